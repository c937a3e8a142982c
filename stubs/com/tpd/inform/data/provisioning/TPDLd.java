// Stand-in for the storage array API's logical disk.
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDLd extends TPDBaseObject {
}
