/*
 * Plain bean carrying one alert-state string through a getter and setter.
 */
package com.hp.tpd.notification.web.v1.model.alerts;

public class AlertSetV1 {
	private String alertState;

	public String getAlertState() {
		return alertState;
	}

	public void setAlertState(String alertState) {
		this.alertState = alertState;
	}
}
