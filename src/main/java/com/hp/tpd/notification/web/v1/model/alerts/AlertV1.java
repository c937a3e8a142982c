/*
 * Mutable bean for one alert: identifiers, state, a message code with its parameters, and the
 * message text the code resolves to.
 */
package com.hp.tpd.notification.web.v1.model.alerts;

import com.hp.tpd.share.web.v1.model.ArrayAlertState;

import java.util.List;

public class AlertV1 {
	private String id;
	private String systemWWN;
	/**
	 * The TPDAlert-based constructor never sets this, so it stays null there.
	 */
	private String arraySerialNumber;
	private ArrayAlertState state;
	/**
	 * Key looked up in the localization bundle; null skips localization.
	 */
	private String messageCode;
	/**
	 * Positional arguments for the bundle pattern; must be non-null whenever the code matches a
	 * bundle key.
	 */
	private List<String> messageParameters;
	/**
	 * Replaced by the formatted bundle text when the code is found, otherwise kept as set.
	 */
	private String message;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSystemWWN() {
		return systemWWN;
	}

	public void setSystemWWN(String systemWWN) {
		this.systemWWN = systemWWN;
	}

	public String getArraySerialNumber() {
		return arraySerialNumber;
	}

	public void setArraySerialNumber(String arraySerialNumber) {
		this.arraySerialNumber = arraySerialNumber;
	}

	public ArrayAlertState getState() {
		return state;
	}

	public void setState(ArrayAlertState state) {
		this.state = state;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public List<String> getMessageParameters() {
		return messageParameters;
	}

	public void setMessageParameters(List<String> messageParameters) {
		this.messageParameters = messageParameters;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
