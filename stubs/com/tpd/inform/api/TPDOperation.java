// Stand-in for the storage array API's operations a session may be authorized for.
package com.tpd.inform.api;

public enum TPDOperation {
	ALERT_MODIFY, ALERT_REMOVE
}
