// Stand-in for the storage array API's battery.
package com.tpd.inform.data.env;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDBattery extends TPDBaseObject {
}
