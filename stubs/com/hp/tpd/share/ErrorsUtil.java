// Stand-in for the maker's shared error helpers.
package com.hp.tpd.share;

public class ErrorsUtil {

	public static BaseException makeObjectForbidden(String description, String uid) {
		return new BaseException("Access to " + description + " " + uid + " is forbidden", 403);
	}
}
