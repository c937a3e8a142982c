// Stand-in for the storage array API's remote copy group.
package com.tpd.inform.data.rc;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDRemoteCopy extends TPDBaseObject {
}
