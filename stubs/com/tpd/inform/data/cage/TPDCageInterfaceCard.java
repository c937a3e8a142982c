// Stand-in for the storage array API's cage interface card.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDCageInterfaceCard extends TPDBaseObject {
}
