// Stand-in for the storage array API's event manager: alerts and the objects they are about, in memory by UID.
package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDAlert.Category;
import com.tpd.inform.data.event.TPDAlert.State;
import com.tpd.inform.data.event.TPDApplicationAlertType;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.datastore.immutable.IList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TPDEventManager {
	private final Map<String, TPDBaseObject> objects = new LinkedHashMap<>();

	public synchronized <T extends TPDBaseObject> T add(T object, String uid, String arrayUID) {
		object.setUID(uid);
		object.setArrayUID(arrayUID);
		objects.put(uid, object);
		return object;
	}

	public synchronized TPDBaseObject getObject(String uid) {
		return objects.get(uid);
	}

	public IList<TPDAlert> getAlerts(TPDStorageArray array, Boolean newOnly) {
		return getAlerts(array.getUID(), EnumSet.allOf(Category.class), newOnly);
	}

	public IList<TPDAlert> getAlerts(TPDStorageArray array, Boolean includeCustomer, Boolean includeService,
			Boolean includeApplication, Boolean newOnly) {
		Set<Category> categories = EnumSet.noneOf(Category.class);
		if (includeCustomer) {
			categories.add(Category.CUSTOMER);
		}
		if (includeService) {
			categories.add(Category.SERVICE);
		}
		if (includeApplication) {
			categories.add(Category.APPLICATION);
		}
		return getAlerts(array.getUID(), categories, newOnly);
	}

	public IList<TPDAlert> getGlobalApplicationAlerts(Boolean newOnly) {
		return getAlerts("GLOBAL-ALL", EnumSet.of(Category.APPLICATION), newOnly);
	}

	private synchronized IList<TPDAlert> getAlerts(String arrayUID, Set<Category> categories, Boolean newOnly) {
		List<TPDAlert> alerts = new ArrayList<>();
		for (TPDBaseObject object : objects.values()) {
			if (object instanceof TPDAlert alert && arrayUID.equals(alert.getArrayUID())
					&& categories.contains(alert.getCategory()) && (!Boolean.TRUE.equals(newOnly) || alert.isNew())) {
				alerts.add(alert);
			}
		}
		return IList.adapt(alerts);
	}

	public void markNew(TPDAlert alert) throws TPDException {
		setState(alert, State.NEW);
	}

	public void acknowledge(TPDAlert alert) throws TPDException {
		setState(alert, State.ACKNOWLEDGED);
	}

	public void markFixed(TPDAlert alert) throws TPDException {
		setState(alert, State.FIXED);
	}

	public void markAutoFixed(TPDAlert alert) throws TPDException {
		setState(alert, State.RSLVD_BY_SYSTEM);
	}

	private synchronized void setState(TPDAlert alert, State state) throws TPDException {
		checkHeld(alert);
		alert.setState(state);
	}

	public synchronized void remove(TPDAlert alert) throws TPDException {
		checkHeld(alert);
		objects.remove(alert.getUID());
	}

	private void checkHeld(TPDAlert alert) throws TPDException {
		if (alert == null || objects.get(alert.getUID()) != alert) {
			throw new TPDException("No such alert");
		}
	}

	public synchronized TPDAlert create(String systemWWN, TPDApplicationAlertType type, List<String> messageParameters) {
		TPDAlert alert = new TPDAlert(systemWWN, Category.APPLICATION, type.name(), messageParameters,
				type.name() + " " + messageParameters);
		return add(alert, UUID.randomUUID().toString(), systemWWN);
	}
}
