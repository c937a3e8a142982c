// Stand-in for the maker's shared web model of an alert's state on an array.
package com.hp.tpd.share.web.v1.model;

public enum ArrayAlertState {
	NEW, ACKNOWLEDGED, FIXED, RSLVD_BY_SYSTEM, UNKNOWN;

	public static ArrayAlertState getState(String name) {
		for (ArrayAlertState state : values()) {
			if (state.name().equalsIgnoreCase(name)) {
				return state;
			}
		}
		return UNKNOWN;
	}
}
