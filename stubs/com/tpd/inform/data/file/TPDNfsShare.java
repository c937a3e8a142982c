// Stand-in for the storage array API's NFS share.
package com.tpd.inform.data.file;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDNfsShare extends TPDBaseObject {
}
