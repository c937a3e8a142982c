// Stand-in for the maker's shared base exception: an error with an HTTP status and an extended error code.
package com.hp.tpd.share;

import com.tpd.inform.data.exception.TPDException;

public class BaseException extends Exception {
	private final int status;
	private String code;

	public BaseException(String message, int status) {
		super(message);
		this.status = status;
	}

	public BaseException(TPDException cause) {
		super(cause.getMessage(), cause);
		this.status = 500;
	}

	public BaseException setExtendedErrorMessage(String code, String[] parameters) {
		this.code = code;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}
}
