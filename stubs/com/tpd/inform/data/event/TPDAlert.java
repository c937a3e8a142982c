// Stand-in for the storage array API's alert: the object it is about, its category, state and message.
package com.tpd.inform.data.event;

import com.tpd.inform.data.base.TPDBaseObject;

import java.util.List;

public class TPDAlert extends TPDBaseObject {

	public enum Category {
		CUSTOMER, SERVICE, APPLICATION
	}

	public enum State {
		NEW, ACKNOWLEDGED, FIXED, RSLVD_BY_SYSTEM
	}

	private final String objectUID;
	private final Category category;
	private final String messageCode;
	private final List<String> messageParameters;
	private final String message;
	private State state = State.NEW;

	public TPDAlert(String objectUID, Category category, String messageCode, List<String> messageParameters,
			String message) {
		this.objectUID = objectUID;
		this.category = category;
		this.messageCode = messageCode;
		this.messageParameters = messageParameters;
		this.message = message;
	}

	public String getObjectUID() {
		return objectUID;
	}

	public Category getCategory() {
		return category;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public List<String> getMessageParameters() {
		return messageParameters;
	}

	public String getMessage() {
		return message;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public boolean isNew() {
		return state == State.NEW;
	}
}
