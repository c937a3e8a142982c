// Stand-in for the storage array API's flash cache state.
package com.tpd.inform.data.base;

public class TPDFlashCacheState extends TPDBaseObject {
}
