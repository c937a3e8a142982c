// Stand-in for the storage array API's conditions the application raises alerts for; a constant's name is the alert's message code.
package com.tpd.inform.data.event;

public enum TPDApplicationAlertType {
	SYSTEM_CONNECTION_LOST, CAPACITY_THRESHOLD_EXCEEDED, DATA_COLLECTION_FAILED
}
