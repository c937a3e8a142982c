// Stand-in for the storage array API's physical memory.
package com.tpd.inform.data.node;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDPhysicalMemory extends TPDBaseObject {
}
