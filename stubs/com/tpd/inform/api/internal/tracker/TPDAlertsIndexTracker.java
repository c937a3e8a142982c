// Stand-in for the storage array API's alert index: picks from given alerts those about objects of a class, or about some objects.
package com.tpd.inform.api.internal.tracker;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.TPDAlert;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class TPDAlertsIndexTracker {
	private static final TPDAlertsIndexTracker instance = new TPDAlertsIndexTracker();

	public static TPDAlertsIndexTracker getInstance() {
		return instance;
	}

	public List<TPDAlert> getAlerts(Class<?> objectClass, String arrayUID, Iterable<TPDAlert> alerts,
			Boolean newOnly) {
		return select(arrayUID, alerts, newOnly,
				alert -> objectClass.isInstance(TPDApi.getInstance().getEventManager().getObject(alert.getObjectUID())));
	}

	public List<TPDAlert> getAlerts(String arrayUID, List<TPDBaseObject> objects, Iterable<TPDAlert> alerts,
			Boolean newOnly) {
		return select(arrayUID, alerts, newOnly,
				alert -> objects.stream().anyMatch(object -> object.getUID().equals(alert.getObjectUID())));
	}

	private List<TPDAlert> select(String arrayUID, Iterable<TPDAlert> alerts, Boolean newOnly,
			Predicate<TPDAlert> about) {
		List<TPDAlert> selected = new ArrayList<>();
		for (TPDAlert alert : alerts) {
			if (arrayUID.equals(alert.getArrayUID()) && (!Boolean.TRUE.equals(newOnly) || alert.isNew())
					&& about.test(alert)) {
				selected.add(alert);
			}
		}
		return selected;
	}
}
