// Stand-in for the storage array API's QoS configuration.
package com.tpd.inform.data.provisioning;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDQos extends TPDBaseObject {
}
