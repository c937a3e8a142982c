// Stand-in for the storage array API's drive cage.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDDriveCage extends TPDBaseObject {
}
