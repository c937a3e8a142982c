// Stand-in for the storage array API's object share.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDObjectShare extends TPDBaseObject {
}
