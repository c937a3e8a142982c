// Stand-in for the storage array API's node power supply.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDNodePowerSupply extends TPDBaseObject {
}
