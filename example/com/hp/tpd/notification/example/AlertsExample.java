// The web layer's part, as an example: gives the stand-ins their state, opens a session and calls each operation once.
package com.hp.tpd.notification.example;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.notification.logic.tpd.DeviceAlertsLogicV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDEventManager;
import com.tpd.inform.api.TPDFeature;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlert.Category;
import com.tpd.inform.data.event.TPDApplicationAlertType;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDVolume;

import java.net.URI;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * giveState is public and static so the test class can rebuild the same data before each test, and
 * main needs it to run first: each later call finds its session, systems and alerts in what it
 * registers.
 */
public class AlertsExample {

	/**
	 * Registers WWN-A with LOCALIZED_ALERTS and WWN-B with no features, the volumes and CPG that
	 * alerts name as their objects, five alerts and session token-1. Each add takes the object's
	 * UID, then its array UID. alert-5 sits under GLOBAL-ALL, which is no registered array, and
	 * names no object. Running it again puts the same keys with new objects, so an alert that was
	 * changed or removed is back to NEW.
	 */
	public static void giveState() {
		TPDApi.getInstance().addArray(new TPDStorageArray("WWN-A", "1600001", EnumSet.of(TPDFeature.LOCALIZED_ALERTS)));
		TPDApi.getInstance().addArray(new TPDStorageArray("WWN-B", "1600002", Set.of()));
		TPDEventManager events = TPDApi.getInstance().getEventManager();
		events.add(new TPDVolume(), "vol-1", "WWN-A");
		events.add(new TPDCpg(), "cpg-1", "WWN-A");
		events.add(new TPDVolume(), "vol-2", "WWN-B");
		events.add(new TPDAlert("vol-1", Category.CUSTOMER, "0x01", List.of(), "Volume vol-1 is degraded"), "alert-1", "WWN-A");
		events.add(new TPDAlert("cpg-1", Category.SERVICE, "CAPACITY_THRESHOLD_EXCEEDED", List.of("cpg-1", "90"), "CPG cpg-1 90% full"), "alert-2", "WWN-A");
		events.add(new TPDAlert("vol-2", Category.CUSTOMER, "0x02", List.of(), "Volume vol-2 is stale"), "alert-3", "WWN-B");
		events.add(new TPDAlert("WWN-B", Category.APPLICATION, "SYSTEM_CONNECTION_LOST", List.of("WWN-B"), "WWN-B lost"), "alert-4", "WWN-B");
		events.add(new TPDAlert(null, Category.APPLICATION, "DATA_COLLECTION_FAILED", List.of("WWN-B", "timeout"), "No data"), "alert-5", "GLOBAL-ALL");
		// token-1 reaches both systems and gets every TPDOperation, so the modify and remove calls
		// in main are allowed.
		SessionCommunicator.addSession("token-1", List.of("WWN-A", "WWN-B"), EnumSet.allOf(TPDOperation.class));
	}

	public static void main(String[] args) throws Exception {
		giveState();
		DeviceAlertsLogicV1 logic = new DeviceAlertsLogicV1();
		URI uri = URI.create("http://localhost/api/v1/alerts");
		print("Object types", new TreeSet<>(logic.getObjectTypes(uri)).toString());
		print("Volume alerts", logic.getAlertWrappers(uri, "token-1", "volume", null, null, null, null, null));
		print("Alert-3", logic.getAlertWrapperByUID(uri, "token-1", "alert-3"));
		// The nine-argument overload names one system first, and its last three flags pick the
		// customer, service and application categories. Only alert-2, a service alert, is expected
		// here.
		print("WWN-A service alerts", logic.getAlertWrappers(uri, "token-1", "WWN-A", null, null, null, false, true, false));
		print("Alert-5 of GLOBAL-ALL", logic.getAlertWrapper(uri, "token-1", "GLOBAL-ALL", "alert-5"));
		logic.setAlertState(uri, "token-1", "WWN-A", "alert-1", new JsonActionParameters<>("{\"alertState\":\"ACKNOWLEDGED\"}"));
		logic.remove(uri, "token-1", "WWN-B", "alert-3");
		// This runs after the acknowledge and remove calls, so the new-only listing no longer
		// shows alert-1 or alert-3.
		print("New only, after acknowledging alert-1 and removing alert-3", logic.getAlertWrappers(uri, "token-1", null, null, true, null, null, null));
		AlertV1 alert = logic.getAlertWrapper(uri, "token-1", "WWN-A", "alert-2");
		// localizeAlert changes the message on the alert object it is given, so printing that same
		// object afterwards shows the new text.
		logic.localizeAlert(uri, "token-1", alert);
		print("Alert-2 localized", alert);
		logic.createAlert(uri, "token-1", "GLOBAL-ALL", TPDApplicationAlertType.SYSTEM_CONNECTION_LOST, List.of("WWN-C"));
		print("GLOBAL-ALL after creating an alert", logic.getAlertWrappers(uri, "token-1", "GLOBAL-ALL", null, null, null, null, null, null));
		try {
			logic.getAlertWrappers(uri, "token-1", "spaceship", null, null, null, null, null);
		} catch (BaseException ex) {
			System.out.println("Mistake, an unknown object type: " + ex.getStatus() + " " + ex.getMessage());
		}
	}

	/**
	 * A String, or a single alert, is not Iterable, so it is wrapped in a one-item list. Alerts
	 * print as ID, WWN, serial number, state and message, and anything else prints through
	 * toString.
	 */
	private static void print(String title, Object result) {
		System.out.println(title + ":");
		for (Object item : result instanceof Iterable<?> items ? items : List.of(result)) {
			System.out.println("  " + (item instanceof AlertV1 alert ? alert.getId() + " " + alert.getSystemWWN() + " "
					+ alert.getArraySerialNumber() + " " + alert.getState() + " " + alert.getMessage() : item));
		}
	}
}
