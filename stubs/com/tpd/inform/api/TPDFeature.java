// Stand-in for the storage array API's firmware features.
package com.tpd.inform.api;

import com.tpd.inform.data.array.TPDStorageArray;

public enum TPDFeature {
	LOCALIZED_ALERTS;

	public boolean isEnabled(String systemUID) {
		TPDStorageArray array = TPDApi.getInstance().getArray(systemUID);
		return array != null && array.getFeatures().contains(this);
	}
}
