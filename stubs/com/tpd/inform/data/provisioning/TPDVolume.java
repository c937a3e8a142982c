// Stand-in for the storage array API's volume.
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDVolume extends TPDBaseObject {
}
