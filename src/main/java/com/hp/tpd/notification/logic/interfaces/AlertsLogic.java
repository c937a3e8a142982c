package com.hp.tpd.notification.logic.interfaces;

import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModule;
import com.tpd.inform.data.event.TPDApplicationAlertType;

import java.net.URI;
import java.util.List;
import java.util.Set;

/**
 * Interface to get alerts from storage array
 *
 */
public interface AlertsLogic extends LogicModule {

	/**
	 * @param requestURI
	 * @param sessionToken
	 * @param objectType
	 *            Filter on object type
	 * @param objectUIDs
	 *            Filter on a comma seperated list of object UIDs
	 * @param newOnly
	 *            Set to true to return alerts that are new only
	 * @param includeCustomer
	 *            Set to true to include customer alerts
	 * @param includeService
	 *            Set to true to include service alerts
	 * @param includeApplication
	 *            Set to true to include global application alerts
	 * @return List containing the matching alerts
	 * @throws BaseException
	 */
	public List<AlertV1> getAlertWrappers(URI requestURI, String sessionToken, String objectType, String objectUIDs,
			Boolean newOnly, Boolean includeCustomer, Boolean includeService, Boolean includeApplication)
					throws BaseException;

	/**
	 * @param requestURI
	 * @param sessionToken
	 * @param id
	 *            - alert ID
	 * @return AlertV1 for the alert with the given ID
	 * @throws BaseException
	 */
	public AlertV1 getAlertWrapperByUID(URI requestURI, String sessionToken, String id) throws BaseException;

	/**
	 * @param requestURI
	 * @param sessionToken
	 * @param systemWWN
	 *            the system WWN, or "GLOBAL-ALL" for global application alerts
	 * @param objectType
	 *            Filter on object type
	 * @param objectUIDs
	 *            Filter on a comma seperated list of object UIDs
	 * @param newOnly
	 *            Set to true to return alerts that are new only
	 * @param includeCustomer
	 *            Set to true to include customer alerts
	 * @param includeService
	 *            Set to true to include service alerts
	 * @param includeApplication
	 *            Set to true to include global application alerts
	 * @return List containing the matching alerts of the system
	 * @throws BaseException
	 */
	public List<AlertV1> getAlertWrappers(URI requestURI, String sessionToken, String systemWWN, String objectType,
			String objectUIDs, Boolean newOnly, Boolean includeCustomer, Boolean includeService,
			Boolean includeApplication) throws BaseException;

	/**
	 * @param requestURI
	 * @param sessionToken
	 * @param systemWWN
	 * @param id
	 *            - alert ID
	 * @return AlertV1 for the alert with the given ID
	 * @throws BaseException
	 */
	public AlertV1 getAlertWrapper(URI requestURI, String sessionToken, String systemWWN, String id)
			throws BaseException;

	/**
	 * Sets the new state for the alert with the given ID.
	 * 
	 * @param requestURI
	 *            the request URI
	 * @param sessionToken
	 *            the session token
	 * @param systemWWN
	 *            the system WWN
	 * @param alertUID
	 *            the alert UID
	 * @param actionParameter
	 *            the action parameter, which should be of type AlertSetWrapperV1 or convertible to that type
	 * @throws BaseException
	 *             when an internal error occurs.
	 */
	public void setAlertState(URI requestURI, String sessionToken, String systemWWN, String alertUID,
			JsonActionParameters<AlertSetV1> actionParameter)
					throws BaseException;

	/**
	 * Removes an alert with the given ID from an associated array.
	 * 
	 * @param requestURI
	 *            the request URI
	 * @param sessionToken
	 *            the session token
	 * @param systemWWN
	 *            the system WWN
	 * @param alertUID
	 *            the alert UID
	 * @throws BaseException
	 *             when an internal error occurs.
	 */
	public void remove(URI requestURI, String sessionToken, String systemWWN, String alertUID)
			throws BaseException;

	/**
	 * Returns a list of valid alert object types.
	 * 
	 * @param requestURI
	 *            the request URI
	 * @return the object types
	 */
	Set<String> getObjectTypes(URI requestURI);

	/**
	 * Localizes a list of alerts
	 * 
	 * @param requestURI
	 * @param sessionToken
	 * @param wrappers
	 * @throws BaseException
	 */
	public <T extends AlertV1> void localizeAlerts(URI requestURI, String sessionToken,
			FilterableCollection<T> wrappers)
					throws BaseException;

	/**
	 * Localizes an alert
	 * 
	 * @param requestURI
	 * @param sessionToken
	 * @param alert
	 * @throws BaseException
	 */
	void localizeAlert(URI requestURI, String sessionToken, AlertV1 alert) throws BaseException;

	/**
	 * Creates an application alert by type for the given system
	 * 
	 * @param requestURI
	 * @param sessionToken
	 * @param systemWWN
	 *            the system WWN, or "GLOBAL-ALL" for a global application alert
	 * @param alertType
	 *            alert type enumeration
	 * @param messageParameters
	 *            alert message parameters
	 * @return the created alert
	 * @throws BaseException
	 */
	public AlertV1 createAlert(URI requestURI, String sessionToken, String systemWWN,
			TPDApplicationAlertType alertType, List<String> messageParameters) throws BaseException;

}
