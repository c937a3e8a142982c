// Stand-in for the storage array API's common provisioning group.
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDCpg extends TPDBaseObject {
}
