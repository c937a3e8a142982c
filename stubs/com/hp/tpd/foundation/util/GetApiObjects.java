// Stand-in for the maker's foundation helper that gathers an array API's objects, as web wrappers, from the systems a session reaches.
package com.hp.tpd.foundation.util;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public abstract class GetApiObjects<W, A extends TPDBaseObject> {
	private final String objectDescription;

	public GetApiObjects(String objectDescription) {
		this.objectDescription = objectDescription;
	}

	protected abstract Iterable<A> getApiObjects(TPDStorageArray array, URI baseUri, String sessionToken)
			throws BaseException;

	protected abstract A getApiObject(TPDStorageArray array, String objectUID, URI baseUri) throws BaseException;

	protected abstract W newWrapper(A apiObject, TPDStorageArray array, URI baseUri)
			throws BaseException, TPDException;

	public List<W> getWrappers(URI baseUri, String sessionToken) throws BaseException {
		List<W> wrappers = new ArrayList<>();
		for (String systemWWN : SessionCommunicator.getAccessibleSystems(baseUri, sessionToken)) {
			wrappers.addAll(getWrappers(baseUri, sessionToken, systemWWN));
		}
		return wrappers;
	}

	public List<W> getWrappers(URI baseUri, String sessionToken, String systemWWN) throws BaseException {
		SessionCommunicator.validateSystemAccessible(baseUri, sessionToken, systemWWN);
		TPDStorageArray array = TPDApi.getInstance().getArray(systemWWN);
		List<W> wrappers = new ArrayList<>();
		for (A apiObject : getApiObjects(array, baseUri, sessionToken)) {
			wrappers.add(wrap(apiObject, array, baseUri));
		}
		return wrappers;
	}

	public W getWrapperWithUID(URI baseUri, String sessionToken, String objectUID) throws BaseException {
		for (String systemWWN : SessionCommunicator.getAccessibleSystems(baseUri, sessionToken)) {
			TPDStorageArray array = TPDApi.getInstance().getArray(systemWWN);
			A apiObject = find(array, objectUID, baseUri);
			if (apiObject != null) {
				return wrap(apiObject, array, baseUri);
			}
		}
		throw ErrorsUtil.makeObjectForbidden(objectDescription, objectUID);
	}

	public W getWrapper(URI baseUri, String sessionToken, String systemWWN, String objectUID) throws BaseException {
		A apiObject = getApiObject(baseUri, sessionToken, systemWWN, objectUID);
		return wrap(apiObject, TPDApi.getInstance().getArray(systemWWN), baseUri);
	}

	public A getApiObject(URI baseUri, String sessionToken, String systemWWN, String objectUID)
			throws BaseException {
		SessionCommunicator.validateSystemAccessible(baseUri, sessionToken, systemWWN);
		A apiObject = find(TPDApi.getInstance().getArray(systemWWN), objectUID, baseUri);
		if (apiObject == null) {
			throw ErrorsUtil.makeObjectForbidden(objectDescription, objectUID);
		}
		return apiObject;
	}

	private A find(TPDStorageArray array, String objectUID, URI baseUri) throws BaseException {
		A apiObject = getApiObject(array, objectUID, baseUri);
		return apiObject != null && array.getUID().equals(apiObject.getArrayUID()) ? apiObject : null;
	}

	private W wrap(A apiObject, TPDStorageArray array, URI baseUri) throws BaseException {
		try {
			return newWrapper(apiObject, array, baseUri);
		} catch (TPDException ex) {
			throw new BaseException(ex);
		}
	}
}
