// Stand-in for the maker's sign-in / session service: sessions in memory, each with the systems it reaches and the operations it may do.
package com.hp.tpd.foundation.intercomm;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.tpd.inform.api.TPDOperation;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionCommunicator {

	private record Session(List<String> systemWWNs, Set<TPDOperation> operations) {
	}

	private static final Map<String, Session> sessions = new HashMap<>();

	public static synchronized void addSession(String sessionToken, List<String> systemWWNs,
			Set<TPDOperation> operations) {
		sessions.put(sessionToken, new Session(List.copyOf(systemWWNs), Set.copyOf(operations)));
	}

	private static synchronized Session getSession(String sessionToken) throws BaseException {
		Session session = sessions.get(sessionToken);
		if (session == null) {
			throw new BaseException("Invalid session token", 401);
		}
		return session;
	}

	public static void checkSessionToken(String sessionToken) throws BaseException {
		getSession(sessionToken);
	}

	public static List<String> getAccessibleSystems(URI requestURI, String sessionToken) throws BaseException {
		return getSession(sessionToken).systemWWNs();
	}

	public static void validateSystemAccessible(URI requestURI, String sessionToken, String systemWWN)
			throws BaseException {
		if (!getSession(sessionToken).systemWWNs().contains(systemWWN)) {
			throw ErrorsUtil.makeObjectForbidden("system", systemWWN);
		}
	}

	public static void validateOperationAuthorized(URI requestURI, String sessionToken, String systemWWN,
			String domain, TPDOperation operation) throws BaseException {
		if (!getSession(sessionToken).operations().contains(operation)) {
			throw ErrorsUtil.makeObjectForbidden("operation", operation + " on system " + systemWWN);
		}
	}
}
