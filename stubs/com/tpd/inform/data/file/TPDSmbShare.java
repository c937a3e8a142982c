// Stand-in for the storage array API's SMB share.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDSmbShare extends TPDBaseObject {
}
