/*
 * Fills in an alert's display message from a shared resource bundle, keyed by the alert's message
 * code and formatted with the alert's parameters, for one alert or a whole collection.
 */
package com.hp.tpd.notification.intercomm;

import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.collections.FilterableCollection;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class AlertsLocalizationUtil {

	/**
	 * Loaded once at class initialization for the default locale; a missing bundle fails class
	 * loading.
	 */
	private static final ResourceBundle messages = ResourceBundle
			.getBundle("com.hp.tpd.notification.intercomm.AlertMessages");

	public static void localizeAlert(AlertV1 alert) {
		String messageCode = alert.getMessageCode();
		// Alerts with a null or unknown code keep their existing message.
		if (messageCode != null && messages.containsKey(messageCode)) {
			// Parameters fill {0}, {1} and so on in order: "Disk {0} failed" with ["7"] gives
			// "Disk 7 failed".
			alert.setMessage(MessageFormat.format(messages.getString(messageCode), alert.getMessageParameters().toArray()));
		}
	}

	public static void localizeAlerts(FilterableCollection<? extends AlertV1> alerts) {
		alerts.forEach(AlertsLocalizationUtil::localizeAlert);
	}
}
