// Stand-in for the storage array API's task.
package com.tpd.inform.data.task;

import com.tpd.inform.data.base.TPDBaseObject;

public class TPDTask extends TPDBaseObject {
}
