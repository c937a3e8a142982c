/*
 * Checks DeviceAlertsLogicV1 against the data from AlertsExample.giveState, which is rebuilt
 * before each test, plus a session token-ro that reaches only WWN-A and may do no operation. The
 * helpers choose the all-systems or one-system listing by whether systemWWN is null, reduce a
 * result to a set of alert IDs, and turn an expected BaseException into its HTTP status. The data
 * lives in static singletons shared by every test, so a test must not leave behind objects that
 * giveState does not overwrite.
 */
package com.hp.tpd.notification.logic.tpd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.notification.example.AlertsExample;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.web.v1.model.ArrayAlertState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDApplicationAlertType;

import java.net.URI;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class DeviceAlertsLogicV1Test {
	private static final URI uri = URI.create("http://localhost/api/v1/alerts");
	private final DeviceAlertsLogicV1 logic = new DeviceAlertsLogicV1();

	/**
	 * Putting the same UIDs again undoes acknowledgements and removals made by an earlier test.
	 * The empty operation set lets token-ro read WWN-A but lets the refusal tests expect 403 when
	 * it tries to modify or remove.
	 */
	@BeforeEach
	void giveState() {
		AlertsExample.giveState();
		SessionCommunicator.addSession("token-ro", List.of("WWN-A"), Set.of());
	}

	/**
	 * c, s and a are the customer, service and application flags. Returning a set makes the checks
	 * ignore order. For example, ids("WWN-A", null, null, null, false, true, false) gives
	 * {alert-2}.
	 */
	private Set<String> ids(String systemWWN, String type, String uids, Boolean newOnly, Boolean c, Boolean s, Boolean a)
			throws BaseException {
		return (systemWWN == null ? logic.getAlertWrappers(uri, "token-1", type, uids, newOnly, c, s, a)
				: logic.getAlertWrappers(uri, "token-1", systemWWN, type, uids, newOnly, c, s, a)).stream()
				.map(AlertV1::getId).collect(Collectors.toSet());
	}

	private AlertV1 get(String systemWWN, String alertUID) throws BaseException {
		return logic.getAlertWrapper(uri, "token-1", systemWWN, alertUID);
	}

	/**
	 * state is spliced in as raw JSON, so callers add the quotes themselves, and "{" yields a body
	 * that cannot be parsed.
	 */
	private void setState(String token, String systemWWN, String alertUID, String state) throws BaseException {
		logic.setAlertState(uri, token, systemWWN, alertUID, new JsonActionParameters<>("{\"alertState\":" + state + "}"));
	}

	private static int status(Executable call) {
		return assertThrows(BaseException.class, call).getStatus();
	}

	@Test
	void listsObjectTypes() {
		assertTrue(logic.getObjectTypes(uri).containsAll(Set.of("volume", "provisioning", "remotecopy", "system")));
	}

	@Test
	void listsAlertsOfEverySystemAndGlobal() throws BaseException {
		List<AlertV1> alerts = logic.getAlertWrappers(uri, "token-1", null, null, null, null, null, null);
		// The listing order is not asserted, so the alerts are sorted first. Index 2 is then
		// alert-3 on WWN-B, whose serial is 1600002.
		alerts.sort(Comparator.comparing(AlertV1::getId));
		assertEquals(List.of("alert-1", "alert-2", "alert-3", "alert-4", "alert-5"), alerts.stream().map(AlertV1::getId).toList());
		assertEquals("1600002", alerts.get(2).getArraySerialNumber());
		assertEquals(Set.of("alert-1", "alert-3"), ids(null, "volume", null, null, null, null, null));
		// Turning off the application flag drops alert-4 and alert-5, leaving three of the five
		// alerts.
		assertEquals(Set.of("alert-1", "alert-2", "alert-3"), ids(null, null, null, null, null, null, false));
	}

	@Test
	void getsAlertByUIDOnAnySystem() throws BaseException {
		AlertV1 alert = logic.getAlertWrapperByUID(uri, "token-1", "alert-3");
		assertEquals(List.of("WWN-B", "1600002"), List.of(alert.getSystemWWN(), alert.getArraySerialNumber()));
	}

	@Test
	void listsAndGetsAlertsOfOneSystemOrGlobal() throws BaseException {
		assertEquals(Set.of("alert-1", "alert-2"), ids("WWN-A", null, null, null, null, null, null));
		assertEquals(Set.of("alert-5"), ids("GLOBAL-ALL", null, null, null, null, null, null));
		// alert-5, the only GLOBAL-ALL alert, is an application alert, so with that category off
		// nothing is left.
		assertEquals(Set.of(), ids("GLOBAL-ALL", null, null, null, null, null, false));
		assertEquals("CPG cpg-1 90% full", get("WWN-A", "alert-2").getMessage());
		assertEquals("No data", get("GLOBAL-ALL", "alert-5").getMessage());
	}

	@Test
	void setsEachAlertState() throws BaseException {
		// ArrayAlertState.getState ignores case, so "fixed" maps to FIXED. Each of the four states
		// is set and then read back.
		for (String state : List.of("fixed", "RSLVD_BY_SYSTEM", "acknowledged", "new")) {
			setState("token-1", "WWN-A", "alert-1", "\"" + state + "\"");
			assertEquals(ArrayAlertState.getState(state), get("WWN-A", "alert-1").getState());
		}
		setState("token-1", "GLOBAL-ALL", "alert-5", "\"FIXED\"");
		assertEquals(ArrayAlertState.FIXED, get("GLOBAL-ALL", "alert-5").getState());
	}

	@Test
	void removesAlert() throws BaseException {
		logic.remove(uri, "token-1", "WWN-A", "alert-1");
		assertEquals(Set.of("alert-2"), ids("WWN-A", null, null, null, null, null, null));
	}

	@Test
	void localizesAlertsWhereTheSystemHasTheFeature() throws BaseException {
		AlertV1 alert = get("WWN-A", "alert-2");
		AlertV1 withoutFeature = get("WWN-B", "alert-4");
		logic.localizeAlert(uri, "token-1", alert);
		// WWN-B lacks LOCALIZED_ALERTS, so this call is expected to leave "WWN-B lost" as it is,
		// while localizeAlerts below is expected to localize the same alert anyway.
		logic.localizeAlert(uri, "token-1", withoutFeature);
		assertEquals(List.of("Used capacity of cpg-1 is above 90 percent.", "WWN-B lost"),
				List.of(alert.getMessage(), withoutFeature.getMessage()));
		FilterableCollection<AlertV1> alerts = new FilterableCollection<>();
		alerts.add(withoutFeature);
		logic.localizeAlerts(uri, "token-1", alerts);
		assertEquals("The connection to system WWN-B was lost.", withoutFeature.getMessage());
	}

	@Test
	void createsApplicationAlertOnSystemOrGlobal() throws BaseException {
		AlertV1 created = logic.createAlert(uri, "token-1", "WWN-A", TPDApplicationAlertType.DATA_COLLECTION_FAILED, List.of());
		AlertV1 global = logic.createAlert(uri, "token-1", "GLOBAL-ALL", TPDApplicationAlertType.SYSTEM_CONNECTION_LOST, List.of());
		assertEquals(Set.of(created.getId()), ids("WWN-A", null, null, null, false, false, true));
		assertEquals(Set.of("alert-5", global.getId()), ids("GLOBAL-ALL", null, null, null, null, null, null));
		assertEquals("DATA_COLLECTION_FAILED", get("WWN-A", created.getId()).getMessageCode());
		// Created alerts get random UUIDs that giveState never overwrites. Without these removals
		// they would remain in the shared event manager and break tests that expect exactly five
		// alerts.
		logic.remove(uri, "token-1", "WWN-A", created.getId());
		logic.remove(uri, "token-1", "GLOBAL-ALL", global.getId());
	}

	@Test
	void filtersByObjectTypeAndObjectUIDs() throws BaseException {
		assertEquals(Set.of("alert-1"), ids("WWN-A", "volume", null, null, null, null, null));
		assertEquals(Set.of("alert-1", "alert-2"), ids("WWN-A", "provisioning", null, null, null, null, null));
		// A fully qualified class name narrows the match to TPDCpg, whereas "provisioning" above
		// also matches the volume alert.
		assertEquals(Set.of("alert-2"), ids("WWN-A", "com.tpd.inform.data.provisioning.TPDCpg", null, null, null, null, null));
		assertEquals(Set.of("alert-2"), ids("WWN-A", null, "cpg-1", null, null, null, null));
		// vol-2's alert-3 is on WWN-B, so within WWN-A only alert-1 matches.
		assertEquals(Set.of("alert-1"), ids("WWN-A", "provisioning", "vol-1, vol-2", null, null, null, null));
		assertEquals(400, status(() -> ids("WWN-A", "spaceship", null, null, null, null, null)));
		assertEquals(400, status(() -> ids("WWN-A", null, "nothing", null, null, null, null)));
	}

	@Test
	void filtersNewOnlyAndByCategory() throws BaseException {
		((TPDAlert) TPDApi.getInstance().getEventManager().getObject("alert-1")).setState(TPDAlert.State.ACKNOWLEDGED);
		assertEquals(Set.of("alert-2"), ids("WWN-A", null, null, true, null, null, null));
		assertEquals(Set.of(), ids("WWN-A", "volume", null, true, null, null, null));
		assertEquals(Set.of("alert-1"), ids("WWN-A", null, null, null, true, false, false));
		assertEquals(Set.of("alert-2"), ids("WWN-A", null, null, null, false, true, false));
		assertEquals(Set.of("alert-4"), ids("WWN-B", null, null, null, false, false, true));
	}

	@Test
	void refusesWhatTheSessionMayNotReachOrDo() {
		assertEquals(401, status(() -> logic.getAlertWrappers(uri, "unknown", null, null, null, null, null, null)));
		assertEquals(403, status(() -> logic.getAlertWrappers(uri, "token-ro", "WWN-B", null, null, null, null, null, null)));
		// token-1 reaches WWN-A, but alert-3 belongs to WWN-B, so asking for it under WWN-A is
		// refused with 403.
		assertEquals(403, status(() -> get("WWN-A", "alert-3")));
		assertEquals(403, status(() -> setState("token-ro", "WWN-A", "alert-1", "\"FIXED\"")));
		assertEquals(403, status(() -> logic.remove(uri, "token-ro", "WWN-A", "alert-1")));
		assertEquals(401, status(() -> logic.getAlertWrapper(uri, "unknown", "GLOBAL-ALL", "alert-5")));
		assertEquals(401, status(() -> logic.getAlertWrappers(uri, "unknown", "GLOBAL-ALL", null, null, null, null, null, null)));
		assertEquals(403, status(() -> setState("token-ro", "GLOBAL-ALL", "alert-5", "\"FIXED\"")));
		assertEquals(403, status(() -> logic.remove(uri, "token-ro", "GLOBAL-ALL", "alert-5")));
	}

	@Test
	void refusesAnIllegalState() {
		assertEquals(400, status(() -> setState("token-1", "WWN-A", "alert-1", "\"CLOSED\"")));
		// "CLOSED" is JSON that parses but names no state, while "{" is malformed; both are
		// expected to give 400.
		assertEquals(400, status(() -> setState("token-1", "WWN-A", "alert-1", "{")));
	}
}
