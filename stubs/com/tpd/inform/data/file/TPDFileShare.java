// Stand-in for the storage array API's file share.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDFileShare extends TPDBaseObject {
}
