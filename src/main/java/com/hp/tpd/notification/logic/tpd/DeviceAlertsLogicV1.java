/*
 * Serves alert requests on top of the event manager from TPDApi: listing, fetching, changing
 * state, removing, creating and localizing alerts. Per-system work goes through the inner
 * GetAlerts helper, a GetApiObjects subclass that holds the filter flags and wraps each TPDAlert
 * in an AlertWrapperV1. The pseudo-WWN "GLOBAL-ALL" skips that helper and reads global application
 * alerts straight from the event manager after only a session token check. Object-type filters are
 * resolved through a static table built on first use and shared by all instances. State changes
 * and removals check ALERT_MODIFY or ALERT_REMOVE authorization before touching the alert.
 */
package com.hp.tpd.notification.logic.tpd;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.notification.intercomm.AlertsLocalizationUtil;
import com.hp.tpd.notification.logic.interfaces.AlertsLogic;
import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;
import com.hp.tpd.notification.web.v1.model.alerts.AlertV1;
import com.hp.tpd.notification.web.v1.wrappers.alerts.AlertSetWrapperV1;
import com.hp.tpd.notification.web.v1.wrappers.alerts.AlertWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ErrorsUtil;
import com.hp.tpd.share.collections.FilterableCollection;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.web.v1.model.ArrayAlertState;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDFeature;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.api.internal.tracker.TPDAlertsIndexTracker;
import com.tpd.inform.data.ao.TPDAOConfiguration;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.base.TPDFlashCacheState;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDNodePowerSupply;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDApplicationAlertType;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.file.TPDFileShare;
import com.tpd.inform.data.file.TPDNfsShare;
import com.tpd.inform.data.file.TPDObjectShare;
import com.tpd.inform.data.file.TPDSmbShare;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDPhysicalMemory;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.provisioning.TPDCpg;
import com.tpd.inform.data.provisioning.TPDLd;
import com.tpd.inform.data.provisioning.TPDQos;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.rc.TPDRemoteCopy;
import com.tpd.inform.data.task.TPDTask;
import com.tpd.inform.datastore.immutable.IList;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Manager class to perform alert processing functionality
 *
 */
public class DeviceAlertsLogicV1 implements AlertsLogic {

	/**
	 * Rows are manager names ("provisioning", "system", "remotecopy"), columns are type names and
	 * values are data classes; read it only through getObjectTypeMap, which fills it on first
	 * call.
	 */
	private static Table<String, String, Class<?>> objectTypeMap = null;

	@Override
	public Set<String> getObjectTypes(URI requestURI) {
		// Union of row and column keys, so both a manager name such as "system" and a single type
		// such as "disk" are valid; "remotecopy" is both a row and a column key and the set keeps
		// it once.
		Set<String> objectTypes = new HashSet<String>();
		objectTypes.addAll(getObjectTypeMap().rowKeySet());
		objectTypes.addAll(getObjectTypeMap().columnKeySet());
		return objectTypes;
	}

	@Override
	public List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String objectType, String objectUIDs,
			Boolean newOnly, Boolean includeCustomer, Boolean includeService, Boolean includeApplication)
					throws BaseException {

		// The helper's wrappers come first; global application alerts are then added to this same
		// list, so the add calls below rely on getWrappers returning a list that accepts
		// additions.
		List<AlertV1> wrappers =	getAlerts(objectType, objectUIDs, newOnly, includeCustomer, includeService,
				includeApplication).getWrappers(baseUri, sessionToken);		
		
		IList<TPDAlert> apiObjects = TPDApi.getInstance().getEventManager().getGlobalApplicationAlerts(newOnly);
		// A null includeApplication counts as include; global alerts are appended only when no
		// objectType or objectUIDs filter was given, e.g. objectType "volume" leaves them out.
		if(apiObjects != null && !Boolean.FALSE.equals(includeApplication) && StringUtils.isEmpty(objectType) && StringUtils.isEmpty(objectUIDs)){
			apiObjects.forEach(apiObject -> wrappers.add(new AlertWrapperV1(apiObject)));
		}
		return wrappers;
	}

	@Override
	public AlertV1 getAlertWrapperByUID(URI baseUri, String sessionToken, String alertUID) throws BaseException {
		return getAlerts().getWrapperWithUID(baseUri, sessionToken, alertUID);
	}
	
	@Override
	public List<AlertV1> getAlertWrappers(URI baseUri, String sessionToken, String systemWWN, String objectType,
			String objectUIDs, Boolean newOnly, Boolean includeCustomer, Boolean includeService,
			Boolean includeApplication) throws BaseException {

		// For "GLOBAL-ALL" only the token is checked, and only global application alerts are
		// returned under the same conditions as above; includeCustomer and includeService have no
		// effect on this path.
		if(StringUtils.equals(systemWWN,"GLOBAL-ALL")){
			SessionCommunicator.checkSessionToken(sessionToken);
			IList<TPDAlert> apiObjects = TPDApi.getInstance().getEventManager().getGlobalApplicationAlerts(newOnly);
			List<AlertV1> wrappers = new ArrayList<AlertV1>();
			if(apiObjects != null && !Boolean.FALSE.equals(includeApplication) && StringUtils.isEmpty(objectType) && StringUtils.isEmpty(objectUIDs)){
				apiObjects.forEach(apiObject -> wrappers.add(new AlertWrapperV1(apiObject)));
			}
			return wrappers;
		}
		// Any other WWN is listed by the helper for that one system with the given filters.
		return getAlerts(objectType, objectUIDs, newOnly, includeCustomer, includeService,
				includeApplication).getWrappers(baseUri, sessionToken, systemWWN);
	}

	@Override
	public AlertV1 getAlertWrapper(URI baseUri, String sessionToken, String systemWWN, String alertUID) throws BaseException {

		// Looks the UID up directly in the event manager; a null result is reported as forbidden
		// rather than not found.
		if(StringUtils.equals(systemWWN,"GLOBAL-ALL")){
			SessionCommunicator.checkSessionToken(sessionToken);
			TPDAlert apiObject = (TPDAlert) TPDApi.getInstance().getEventManager().getObject(alertUID);
			if(apiObject == null){
				throw ErrorsUtil.makeObjectForbidden("alert", alertUID);
			}
			return new AlertWrapperV1(apiObject);
		}
		
		// The unfiltered helper is enough here because single lookups go by UID.
		return getAlerts().getWrapper(baseUri, sessionToken, systemWWN, alertUID);	
	}

	@Override
	public void setAlertState(URI baseUri, String sessionToken, String systemWWN, String alertUID,
			JsonActionParameters<AlertSetV1> actionParameters) throws BaseException {
		TPDAlert alert = null;
		// Global path checks the token then authorization against the "GLOBAL-ALL" WWN; the
		// per-system path first checks that the system is accessible, and the helper fetches the
		// alert only after both checks pass.
		if(StringUtils.equals(systemWWN,"GLOBAL-ALL")){
			SessionCommunicator.checkSessionToken(sessionToken);
			SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.ALERT_MODIFY);
			alert = (TPDAlert)TPDApi.getInstance().getEventManager().getObject(alertUID);
		}
		else{	
			SessionCommunicator.validateSystemAccessible(baseUri, sessionToken, systemWWN);
			SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null, TPDOperation.ALERT_MODIFY);
			alert = getAlerts().getApiObject(baseUri, sessionToken, systemWWN, alertUID);	
		}					
		// The payload is converted only after authorization, so an unauthorized caller gets the
		// authorization error before any payload error.
		AlertSetWrapperV1 alertSetWrapper = actionParameters
				.convert(AlertSetWrapperV1.class);
		try {
			// Each supported state maps to exactly one event-manager call; any other state reaches
			// the default branch and fails with a 400 carrying Notification.0001.
			ArrayAlertState alertState = ArrayAlertState.getState(alertSetWrapper.getAlertState());
			switch (alertState) {
				case NEW:
					TPDApi.getInstance().getEventManager().markNew(alert);
					break;
				case ACKNOWLEDGED:
					TPDApi.getInstance().getEventManager().acknowledge(alert);
					break;
				case FIXED:
					TPDApi.getInstance().getEventManager().markFixed(alert);
					break;
				case RSLVD_BY_SYSTEM:				
					TPDApi.getInstance().getEventManager().markAutoFixed(alert);
					break;

				default:
					throw new BaseException("Illegal state", 400).setExtendedErrorMessage("Notification.0001", new String[0]);
			}
		} catch (TPDException ex) {
			throw new BaseException(ex);
		}
	}

	@Override
	public void remove(URI baseUri, String sessionToken, String systemWWN, String alertUID)
			throws BaseException {
		TPDAlert alert = null;

		// Same two-path check as setAlertState, but against ALERT_REMOVE.
		if (StringUtils.equals(systemWWN, "GLOBAL-ALL")) {
			SessionCommunicator.checkSessionToken(sessionToken);
			SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
					TPDOperation.ALERT_REMOVE);
			alert = (TPDAlert) TPDApi.getInstance().getEventManager().getObject(alertUID);
		} else {
			SessionCommunicator.validateSystemAccessible(baseUri, sessionToken, systemWWN);
			SessionCommunicator.validateOperationAuthorized(baseUri, sessionToken, systemWWN, null,
					TPDOperation.ALERT_REMOVE);
			alert = getAlerts().getApiObject(baseUri, sessionToken, systemWWN, alertUID);
		}

		try {
			TPDApi.getInstance().getEventManager().remove(alert);
		} catch (TPDException ex) {
			throw new BaseException(ex);
		}
	}

	// -----------------------------------------------------------------------------------------
	// Private implementation
	// -----------------------------------------------------------------------------------------	

	private GetApiObjects<AlertV1, TPDAlert> getAlerts() {
		// All filter arguments are null, so GetAlerts keeps its defaults: every category included
		// and newOnly false.
		return new GetAlerts("alert", null, null, null, null, null, null);
	}
	
	private GetApiObjects<AlertV1, TPDAlert> getAlerts(String objectType,
			String objectUIDs, Boolean newOnly, 
			Boolean includeCustomer, Boolean includeService, Boolean includeApplication) {
		return new GetAlerts("alert", objectType, objectUIDs, newOnly, includeCustomer, includeService, includeApplication);
	}
	
	/**
	 * Holds one request's filters; the base class calls getApiObjects, getApiObject and newWrapper
	 * to fetch and wrap alerts per array.
	 */
	private class GetAlerts extends GetApiObjects<AlertV1, TPDAlert>{
		private String objectType = null;
		private String objectUIDs = null;
		/**
		 * Defaults apply whenever the matching constructor argument is null, so these Booleans are
		 * never null when unboxed in getUnfilteredAlerts.
		 */
		private Boolean newOnly = false;
		private Boolean includeCustomer = true;
		private Boolean includeService = true;
		private Boolean includeApplication = true;

		public GetAlerts(String objectDescription) {
			super(objectDescription);
		}
		
		public GetAlerts(String objectDescription, 
				String objectType, String objectUIDs, Boolean newOnly, 
				Boolean includeCustomer, Boolean includeService, Boolean includeApplication) {
			super(objectDescription);
			this.objectType = objectType;
			this.objectUIDs = objectUIDs;
			if(newOnly != null){
				this.newOnly = newOnly;
			}
			if(includeCustomer != null){
				this.includeCustomer = includeCustomer;
			}
			if(includeService != null){
				this.includeService = includeService;
			}
			if(includeApplication != null){
				this.includeApplication = includeApplication;
			}
		}
		
		protected Iterable<TPDAlert> getApiObjects(TPDStorageArray array, URI baseUri, String sessionToken) throws BaseException {
			// Every alert the base class lists for an array passes through the object-type and UID
			// filters.
			return getFilteredAlerts(array);
		}
		
		@Override
		protected TPDAlert getApiObject(TPDStorageArray array, String objectUID, URI baseUri) throws BaseException {
			// The array argument is not used; the UID is resolved through the event manager as a
			// whole.
			return (TPDAlert) TPDApi.getInstance().getEventManager().getObject(objectUID);
		}
		
		@Override
		protected AlertV1 newWrapper(TPDAlert apiObject, TPDStorageArray array, URI baseUri) throws BaseException, TPDException {
			AlertV1 wrapper = new AlertWrapperV1(apiObject);
			// The serial number is looked up from the array UID and set on every wrapper this
			// helper builds.
			wrapper.setArraySerialNumber(TPDApi.getInstance().getArraySerial(array.getArrayUID()));	
			return wrapper;
		}

		private IList<TPDAlert> getFilteredAlerts(TPDStorageArray array) throws BaseException {
			// No type and no UID filter means the category and newOnly filters alone decide the
			// result.
			if (StringUtils.isEmpty(objectType) && StringUtils.isEmpty(objectUIDs)) {
				return getUnfilteredAlerts(array);
			} else {
				Set<Class<?>> objectClasses = getObjectClasses(objectType);
				List<TPDBaseObject> objects = getObjectsFromUIDs(objectUIDs);
				return getFilteredAlerts(array, objectClasses, objects);
			}
		}

		private IList<TPDAlert> getFilteredAlerts(TPDStorageArray array, Collection<Class<?>> objectClasses,
				List<TPDBaseObject> objects) throws BaseException {
			// Cases: no classes and no objects returns the unfiltered list; objects only are
			// matched by the index tracker; classes are expanded one by one into a combined list
			// that is then narrowed to the objects if any were given.
			IList<TPDAlert> unFilteredAlerts = getUnfilteredAlerts(array);
			List<TPDAlert> filteredAlerts = new ArrayList<>();
			if (objectClasses == null && objects.isEmpty()) {
				return unFilteredAlerts;
			} else if (objectClasses == null && !objects.isEmpty()) {
				return IList.adapt(TPDAlertsIndexTracker.getInstance().getAlerts(array.getUID(), objects, unFilteredAlerts, newOnly));
			}
				// Each class's alerts are appended in turn, e.g. "system" runs this loop ten
				// times, once per system class.
				String arrayUID = array.getUID();
				for (Class<?> clazz : objectClasses) {
					filteredAlerts.addAll(TPDAlertsIndexTracker.getInstance().getAlerts(clazz, arrayUID, unFilteredAlerts, newOnly));
				}
				if (!objects.isEmpty()) {
					return IList.adapt(TPDAlertsIndexTracker.getInstance().getAlerts(array.getUID(), objects, filteredAlerts, newOnly));
				} else {
					return IList.adapt(filteredAlerts);
				}
		}

		/**
		 * Splits on commas and trims each part, so "a, b" looks up "a" and "b"; a null or empty
		 * string gives an empty list.
		 */
		private List<TPDBaseObject> getObjectsFromUIDs(String objectUIDs) throws BaseException {
			List<TPDBaseObject> objects = new ArrayList<>();
			if (objectUIDs != null && !objectUIDs.isEmpty()) {
				for (String objectUID : objectUIDs.split(",")) {
					TPDBaseObject object = TPDApi.getInstance().getEventManager().getObject(objectUID.trim());
					if (object == null) {
						// One unknown UID fails the whole request with a 400 and
						// Notification.0002, quoting the part before trimming.
						throw new BaseException("Unable to find object with UID " + objectUID, 400)
								.setExtendedErrorMessage("Notification.0002", new String[] { objectUID });
					}
					objects.add(object);
				}
			}
			return objects;
		}

		/**
		 * Resolution order: a manager row gives all its classes, then a type column gives its
		 * classes, then the string is loaded as a class name. Example: "provisioning" yields ten
		 * classes, "disk" yields TPDSystemDisk, and "remotecopy" matches the row first.
		 */
		private Set<Class<?>> getObjectClasses(String objectType) throws BaseException {
			if (objectType == null) {
				return null;
			}

			try {
				Set<Class<?>> classes = null;
				if (getObjectTypeMap().containsRow(objectType)) {
					classes = new HashSet<Class<?>>();
					classes.addAll(getObjectTypeMap().row(objectType).values());
				}

				if (classes == null) {
					if (getObjectTypeMap().columnKeySet().contains(objectType)) {
						classes = new HashSet<Class<?>>();
						classes.addAll(getObjectTypeMap().column(objectType).values());
					}
				}

				if (classes == null) {
					Class<?> clazz = Class.forName(objectType);
					classes = new HashSet<Class<?>>();
					classes.add(clazz);
				}
				return classes;

			} catch (ClassNotFoundException e) {
				// A name that is neither a table key nor a loadable class becomes a 400 with
				// Notification.0003.
				throw new BaseException("Unknown object type " + objectType, 400)
						.setExtendedErrorMessage("Notification.0003", new String[] { objectType });
			}
		}

		private IList<TPDAlert> getUnfilteredAlerts(TPDStorageArray array) {
			// With all three categories included the shorter overload is used; otherwise the flags
			// are passed so the event manager filters by category.
			if (includeCustomer && includeService && includeApplication) {
				return TPDApi.getInstance().getEventManager().getAlerts(array, newOnly);
			} else {
				return TPDApi.getInstance().getEventManager().getAlerts(array, includeCustomer, includeService,
						includeApplication, newOnly);
			}
		}
	}

	/**
	 * Builds the table on the first call and returns the same instance afterwards; the three
	 * constants name the rows.
	 */
	private synchronized Table<String, String, Class<?>> getObjectTypeMap() {
		final String PROVISIONING_MANAGER = "provisioning";
		final String SYSTEM_MANAGER = "system";
		final String REMOTECOPY_MANAGER = "remotecopy";

		if (objectTypeMap == null) {
			objectTypeMap = HashBasedTable.create();

			// Provisioning
			objectTypeMap.put(PROVISIONING_MANAGER, "volume", TPDVolume.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "cpg", TPDCpg.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "ld", TPDLd.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "aoconfig", TPDAOConfiguration.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "flash-cache", TPDFlashCacheState.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "qos-configs", TPDQos.class);

			// System
			objectTypeMap.put(SYSTEM_MANAGER, "node", TPDControllerNode.class);
			objectTypeMap.put(SYSTEM_MANAGER, "task", TPDTask.class);
			objectTypeMap.put(SYSTEM_MANAGER, "cage", TPDDriveCage.class);
			objectTypeMap.put(SYSTEM_MANAGER, "disk", TPDSystemDisk.class);
			objectTypeMap.put(SYSTEM_MANAGER, "port", TPDPort.class);
			objectTypeMap.put(SYSTEM_MANAGER, "memory", TPDPhysicalMemory.class);
			objectTypeMap.put(SYSTEM_MANAGER, "powersupply", TPDNodePowerSupply.class);
			objectTypeMap.put(SYSTEM_MANAGER, "battery", TPDBattery.class);
			objectTypeMap.put(SYSTEM_MANAGER, "magazine", TPDMagazine.class);
			objectTypeMap.put(SYSTEM_MANAGER, "interfacecard", TPDCageInterfaceCard.class);

			// File shares
			objectTypeMap.put(PROVISIONING_MANAGER, "fileshare", TPDFileShare.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "nfsshare", TPDNfsShare.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "smbshare", TPDSmbShare.class);
			objectTypeMap.put(PROVISIONING_MANAGER, "objshare", TPDObjectShare.class);
			
			objectTypeMap.put(REMOTECOPY_MANAGER, "remotecopy", TPDRemoteCopy.class);			
		}

		return objectTypeMap;
	}

	@Override
	public <T extends AlertV1> void localizeAlerts(URI requestURI, String sessionToken,
			FilterableCollection<T> collection) throws BaseException {
		// No LOCALIZED_ALERTS check is made here; what happens to the collection is left entirely
		// to AlertsLocalizationUtil.
		AlertsLocalizationUtil.localizeAlerts(collection);
	}

	@Override
	public void localizeAlert(URI requestURI, String sessionToken, AlertV1 alert) throws BaseException {
		// When the feature is off for the alert's system, the alert is returned unchanged.
		if (!TPDFeature.LOCALIZED_ALERTS.isEnabled(alert.getSystemWWN())) {
			return;
		}

		AlertsLocalizationUtil.localizeAlert(alert);
	}

	@Override
	public AlertV1 createAlert(URI requestURI,
			String sessionToken,String systemWWN,
			TPDApplicationAlertType alertType, List<String> messageParameters)
					throws BaseException {
		
		// Global creation needs only a valid token; a named system must also be accessible to the
		// session.
		if(StringUtils.equals(systemWWN,"GLOBAL-ALL")){
			SessionCommunicator.checkSessionToken(sessionToken);
		}else{
			SessionCommunicator.validateSystemAccessible(requestURI, sessionToken, systemWWN);
		}
		
		// The WWN is passed through as given, including "GLOBAL-ALL" for a global application
		// alert.
		TPDAlert alert = TPDApi.getInstance().getEventManager().create(systemWWN,alertType, messageParameters);
		return new AlertWrapperV1(alert);
	}
}
