// Stand-in for the storage array's client API: the arrays it reaches and their event manager, in memory.
package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;

import java.util.HashMap;
import java.util.Map;

public class TPDApi {
	private static final TPDApi instance = new TPDApi();

	private final TPDEventManager eventManager = new TPDEventManager();
	private final Map<String, TPDStorageArray> arrays = new HashMap<>();

	public static TPDApi getInstance() {
		return instance;
	}

	public TPDEventManager getEventManager() {
		return eventManager;
	}

	public synchronized void addArray(TPDStorageArray array) {
		arrays.put(array.getUID(), array);
	}

	public synchronized TPDStorageArray getArray(String uid) {
		return arrays.get(uid);
	}

	public String getArraySerial(String arrayUID) throws TPDException {
		TPDStorageArray array = getArray(arrayUID);
		if (array == null) {
			throw new TPDException("Unknown array " + arrayUID);
		}
		return array.getSerialNumber();
	}
}
