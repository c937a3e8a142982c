// Stand-in for the storage array API's drive magazine.
package com.tpd.inform.data.cage;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDMagazine extends TPDBaseObject {
}
