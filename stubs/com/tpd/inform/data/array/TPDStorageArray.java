// Stand-in for the storage array API's array: its WWN is its UID and array UID; a serial number and the features its firmware has.
package com.tpd.inform.data.array;

import com.tpd.inform.api.TPDFeature;
import com.tpd.inform.data.base.TPDBaseObject;

import java.util.Set;

public class TPDStorageArray extends TPDBaseObject {
	private final String serialNumber;
	private final Set<TPDFeature> features;

	public TPDStorageArray(String wwn, String serialNumber, Set<TPDFeature> features) {
		setUID(wwn);
		setArrayUID(wwn);
		this.serialNumber = serialNumber;
		this.features = Set.copyOf(features);
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public Set<TPDFeature> getFeatures() {
		return features;
	}
}
