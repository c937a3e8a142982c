// Stand-in for the storage array API's exception.
package com.tpd.inform.data.exception;

public class TPDException extends Exception {

	public TPDException(String message) {
		super(message);
	}
}
