// Stand-in for the storage array API's base object: its UID and the UID of the array it is on.
package com.tpd.inform.data.base;

public class TPDBaseObject {
	private String uid;
	private String arrayUID;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getArrayUID() {
		return arrayUID;
	}

	public void setArrayUID(String arrayUID) {
		this.arrayUID = arrayUID;
	}
}
