/*
 * Builds an alert bean from a TPDAlert by copying its fields in the constructor.
 */
package com.hp.tpd.notification.web.v1.wrappers.alerts;

import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.web.v1.model.ArrayAlertState;
import com.tpd.inform.data.event.TPDAlert;

public class AlertWrapperV1 extends AlertV1 {

	public AlertWrapperV1(TPDAlert alert) {
		setId(alert.getUID());
		setSystemWWN(alert.getArrayUID());
		// The source state is matched by its enum constant name.
		setState(ArrayAlertState.getState(alert.getState().name()));
		setMessageCode(alert.getMessageCode());
		setMessageParameters(alert.getMessageParameters());
		setMessage(alert.getMessage());
	}
}
