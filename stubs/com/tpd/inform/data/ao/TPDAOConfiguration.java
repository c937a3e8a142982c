// Stand-in for the storage array API's adaptive optimization configuration.
package com.tpd.inform.data.ao;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDAOConfiguration extends TPDBaseObject {
}
