package com.teldetec.tacs.mobile;

import com.teldetec.keyholder.mobile.KeyholderAgent;
import com.teldetec.keyholder.mobile.KeyholderInterface;
import com.teldetec.keyholder.mobile.KeyholderInterfaceIntern;
import com.teldetec.location.mobile.LocationInterface;
import com.teldetec.secureaccess.ble.MockController;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LogID;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.utils.MutexProvider;
import com.teldetec.tacs.mobile.log.LogContextBase;
import com.teldetec.tacs.mobile.log.TacsLogID;
import com.teldetec.tacs.mobile.log.TacsLogParameter;
import com.teldetec.telematics.mobile.TelematicsAgent;
import com.teldetec.telematics.mobile.TelematicsInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Implementation of {@link TacsInterface}.
 */
final class TacsAgent extends LogContextBase implements TacsInterface {

	private static final String TAG = "TacsAgent";

	private static final String UNKNOWN_VEHICLE = "Unknown vehicle";
	private static final String UNKNOWN_ACCESS_GRANT = "Unknown access grant";

	private TacsConfig config;

	private SorcInterface sorcInterface;
	private TelematicsInterface telematicsInterface;
	private VehicleAccessInterface vehicleAccessInterface;
	private KeyholderInterfaceIntern keyholderInterface;

	/**
	 * Whenever activeAccessGrantId is non-null, this map holds it as a key. useAccessGrant assigns
	 * both together, and only after that grant matched a blob; closeInterface clears both. search,
	 * getVehicleStatus and the switch in useAccessGrant rely on this without a null check.
	 */
	private Map<String, TacsVehicleReference> mapTacsToSorc = new HashMap<>();
	private Map<UUID, VehicleStatus> mapSorcToTacs = new HashMap<>();

	private String activeAccessGrantId;

	/**
	 * Sorc ID of the grant left behind by the last access grant switch. Status updates for it are
	 * filtered in updateSorcStatus until it reports a non-terminal state. While set, postInfoEvent
	 * and postErrorEvent add it as the sorc ID parameter.
	 */
	private UUID cancelledSorcId;

	TacsAgent(TacsConfig config) {
		this.config = config;

		// Registers this agent as the receiver of sorc layer updates. trackSecureAccess and the
		// sub-agents below all use the built sorcInterface, so they must come after it.
		this.sorcInterface = new SorcInterface.Builder()
				.registerCallback(this)
				.setContext(config.context)
				.setMaxConnectionRetryTimeMsec(config.maxConnectionRetryTimeMs)
				.setSearchOverdueTimeLimit(config.searchOverdue)
				.setSearchAbortTimeLimit(config.searchAbort)
				.enableSignalQualityReporting(config.rssiMonitoring)
				.setMessageDelayMsec(config.messageDelay)
				.setLinkType(config.useMock ? SorcInterface.LinkType.BLE_TEST_SORC : SorcInterface.LinkType.BLE)
				.build();

		// secure access tracking is disabled by default
		trackSecureAccess(false);

		// The sub-agents share this sorcInterface and report back to this agent. postInitEvents
		// reads config.useMock and the interface status, so it runs last.
		this.telematicsInterface = new TelematicsAgent(this, sorcInterface);
		this.vehicleAccessInterface = new VehicleAccessAgent(this, sorcInterface);
		this.keyholderInterface = new KeyholderAgent(this, sorcInterface);

		this.postInitEvents();
	}

	@Override
	public boolean useAccessGrant(String accessGrantId, TacsKeyring keyring) {
		try {
			// reset log targets until access grant ID and vehicle ref are set
			this.setLogContext(null, null);
			// Only turns true for a lease whose sorc ID also has an entry in the blob table; a
			// lease without a matching blob does not count.
			boolean foundAccessGrantId = false;

			// build internal lookup tables to resolve into IDs needed by underlying layer
			Map<String, TacsVehicleReference> tacsReferences = new HashMap<>();
			Map<UUID, VehicleStatus> sorcReferences = new HashMap<>();

			String vehicleRef = "";
			String sorcRef = "";
			String leaseTokenId = "";

			for (TacsLeaseTokenTableEntry lease : keyring.tacsLeaseTokenTable) {
				UUID sorcId = UUID.fromString(lease.leaseToken.getSorcId()); // can throw IllegalArgumentException

				for (TacsSorcBlobTableEntry tacsSorcBlobTableEntry : keyring.tacsSorcBlobTable) {

					if (sorcId.equals(tacsSorcBlobTableEntry.blob.getSorcUuid())) {
						// check the required access grant ID is included in this keyring
						foundAccessGrantId |= lease.vehicleAccessGrantId.equals(accessGrantId);

						if (lease.vehicleAccessGrantId.equals(accessGrantId)) {
							vehicleRef = tacsSorcBlobTableEntry.externalVehicleRef;
							leaseTokenId = lease.leaseToken.getLeaseTokenId();
							sorcRef = sorcId.toString();
						}

						// build the new set of internal references
						TacsVehicleReference tacsVehicle = new TacsVehicleReference(sorcId, lease.leaseToken, tacsSorcBlobTableEntry.blob);
						// Every lease is paired with every blob of the same sorc ID. A repeated
						// access grant ID or sorc ID overwrites the earlier mapping.
						tacsReferences.put(lease.vehicleAccessGrantId, tacsVehicle);
						sorcReferences.put(sorcId, new VehicleStatus(lease.vehicleAccessGrantId, tacsSorcBlobTableEntry.externalVehicleRef));
					}
				}
			}

			// hand the keyring down to Keyholder
			boolean isConfigured = keyholderInterface.useAccessGrant(accessGrantId, keyring);

			// this prevents switching to a new access grant that is malformed
			if (!isConfigured) {
				// Returning here leaves activeAccessGrantId and both tables untouched.
				return false;
			}

			// only log success if the access grant ID was found in the keyring
			if (foundAccessGrantId) {

				// switch to different access grant by cancelling any active search/connection
				if (activeAccessGrantId != null && !activeAccessGrantId.equals(accessGrantId)) {
					BLELogUtils.info(TAG, "Switching to new access grant, ID = " + accessGrantId);

					// The old grant's status is fetched and marked REMOVED while
					// activeAccessGrantId and both tables still point at the old grant. Moving
					// this below the swap would report the new grant instead, and
					// signalVehicleStatusUpdate would no longer find the old lease.
					UUID cancelSorcId = mapTacsToSorc.get(activeAccessGrantId).getSorcId();
					// Remember the cancelled sorc so that the REMOVED, UNAVAILABLE, DISCONNECTING
					// and ERROR updates caused by cancelAll below are swallowed in
					// updateSorcStatus. Otherwise those updates would overwrite the REMOVED status
					// signalled here.
					cancelledSorcId = cancelSorcId;
					VehicleStatus status = getVehicleStatus();
					if (status != null) {
						status.setError(ConnectionStatus.REMOVED, "Removed after switch to new access grant");
						signalVehicleStatusUpdate(status);
					}
					this.sorcInterface.cancelAll();
				} else {
					// Also reached on the first call, when no grant was active yet; the tables are
					// replaced either way below.
					BLELogUtils.trace(TAG, "Ignoring new access grant use, still the same ID.");
				}

				// Whole maps are replaced, not merged, so grants missing from the new keyring
				// disappear from all lookups.
				mapSorcToTacs = sorcReferences;
				mapTacsToSorc = tacsReferences;
				activeAccessGrantId = accessGrantId;

				setLogContext(activeAccessGrantId, vehicleRef);

				BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.accessGrantAccepted, LoggingInterface.LogLevel.INFO, "New access grant accepted")
						.addParameter(TacsLogParameter.leaseTokenID, leaseTokenId)
						.addParameter(SecAccLogParameter.sorcID, sorcRef)
						.buildEvent());
				return true;
			} else {
				BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.accessGrantRejected, LoggingInterface.LogLevel.ERROR, "accessGrantId was not found in the provided keyring. Check you IDs")
						.addParameter(TacsLogParameter.accessGrantID, accessGrantId)
						.buildEvent());
			}
			return false;
		} catch (Exception e) { // catches parsing errors of the lease table entries
			BLELogUtils.debug(TAG, e.getMessage());
			BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.accessGrantRejected, LoggingInterface.LogLevel.ERROR, "Parsing errors while processing keyring, keyring is malformed")
					.addParameter(TacsLogParameter.accessGrantID, accessGrantId)
					.buildEvent());
		}
		return false;
	}


	@Override
	public void search(Collection<String> accessGrantIds) {

		synchronized (MutexProvider.MUTEX) {
			List<UUID> sorcIds = new ArrayList<>();

			// signal to sorc layer what to discover
			if (accessGrantIds != null && !accessGrantIds.isEmpty()) {

				for (String id : accessGrantIds) {
					// Unknown IDs are skipped with an error event while the known ones are still
					// searched. If none is known, the sorc layer is called with an empty list.
					if (mapTacsToSorc.containsKey(id)) {

						String sorcRef = mapTacsToSorc.get(id).getSorcId().toString();

						BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.discoveryStartedByApp, LoggingInterface.LogLevel.INFO, "Discovery started")
								.addParameter(SecAccLogParameter.sorcID, sorcRef)
								.addParameter(TacsLogParameter.accessGrantID, id)
								.buildEvent());

						sorcIds.add(mapTacsToSorc.get(id).getSorcId());
					} else {
						postErrorEvent(TacsLogID.discoveryFailed, "Discovery failed, accessGrantId not found in keyring");
					}
				}
			} else {
				if (activeAccessGrantId == null) {
					BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.discoveryCancelledByApp, LoggingInterface.LogLevel.WARNING, "App canceled all search by providing empty ID list, but there was nothing to cancel")
							.buildEvent());
					// Nothing is passed to the sorc layer in this case.
					return;
				}
				postInfoEvent(TacsLogID.discoveryStartedByApp, "Discovery started on last selected access grant ID");
				sorcIds.add(mapTacsToSorc.get(activeAccessGrantId).getSorcId());
			}
			// pass down the request to the sorc layer
			this.sorcInterface.searchSorcs(sorcIds);
		}
	}

	@Override
	public void searchAndConnect() {
		synchronized (MutexProvider.MUTEX) {
			// An empty ID is treated like no selection, here and in getVehicleStatus.
			if (activeAccessGrantId != null && !activeAccessGrantId.isEmpty()) {
				TacsVehicleReference vehicle = mapTacsToSorc.get(activeAccessGrantId);

				if (vehicle != null && vehicle.getToken() != null && vehicle.getBlob() != null) {
					postInfoEvent(TacsLogID.connectionStartedByApp, "Interface started search & connect");
					sorcInterface.searchAndConnectSorc(vehicle.getSorcId(), vehicle.getToken(), vehicle.getBlob());
				} else {
					postErrorEvent(TacsLogID.connectionFailed, "Missing lease information");
					// This error status goes straight to the callback and is not stored in
					// mapSorcToTacs, so getVehicleStatus will not return it.
					VehicleStatus error = new VehicleStatus(activeAccessGrantId, UNKNOWN_VEHICLE);
					error.setError(ConnectionStatus.LEASE_DATA_ERROR, "Cannot connect, malformed keyring entries for ID.");
					config.callback.updateVehicleStatus(error);
				}
			} else {
				BLELogUtils.postLogEvent(TacsLogID.connectionFailed, LoggingInterface.LogLevel.ERROR, "Call to searchAndConnect() failed because no access grant ID was selected before");
			}
		}
	}

	@Override
	public void cancelSearch() {
		BLELogUtils.postLogEvent(TacsLogID.discoveryCancelledByApp, LoggingInterface.LogLevel.INFO, "Canceling all discovery");
		this.sorcInterface.cancelSearch();
	}

	@Override
	public void cancelConnection() {
		BLELogUtils.postLogEvent(TacsLogID.connectionCancelledByApp, LoggingInterface.LogLevel.INFO, "Canceling any active connection");
		this.sorcInterface.cancelConnection();
	}

	@Override
	public void cancelAll() {
		cancelSearch();
		cancelConnection();
	}

	@Override
	public void closeInterface() {
		synchronized (MutexProvider.MUTEX) {
			sorcInterface.closeInterface();
			mapTacsToSorc.clear();
			mapSorcToTacs.clear();
			activeAccessGrantId = null;
			setLogContext(null, null);
		}
		BLELogUtils.postLogEvent(TacsLogID.interfaceClosed, LoggingInterface.LogLevel.INFO, "Interface closed.");
	}

	@Override
	public BluetoothDeviceStatus getDeviceStatus() {
		synchronized (MutexProvider.MUTEX) {
			switch (sorcInterface.getInterfaceStatus()) {
				case SG_QUEUE_LIMIT_REACHED:
					return BluetoothDeviceStatus.DEVICE_ERROR;
				case BLUETOOTH_TURNED_ON:
				case NO_ERROR:
				case PERFORMACE_WARNING:
					return BluetoothDeviceStatus.DEVICE_AVAILABLE;
				case DEVICE_ERROR:
					return BluetoothDeviceStatus.DEVICE_ERROR;
				case DEVICE_DEACTIVATED:
					return BluetoothDeviceStatus.DEVICE_DEACTIVATED;
				case UNAVAILABLE:
					return BluetoothDeviceStatus.DEVICE_NOT_SUPPORTED;
				case PERMISSION_ERROR:
					return BluetoothDeviceStatus.DEVICE_PERMISSION_ERROR;
				default:
					return BluetoothDeviceStatus.DEVICE_ERROR;
			}
		}
	}

	/**
	 * Returns the {@link VehicleStatus} of the active access grant, or null if none is selected. The status changes get
	 * pushed to the client from within {@link #updateSorcStatus(SorcInterface.SorcStatus)} by modifying the VehicleStatus
	 * and signaling it to the configured callback.
	 */
	@Override
	public VehicleStatus getVehicleStatus() {
		// The returned object is shared: the update methods below mutate it in place and signal
		// that same instance.
		VehicleStatus vehicleStatus = null;
		synchronized (MutexProvider.MUTEX) {

			if (activeAccessGrantId != null && !activeAccessGrantId.isEmpty()) {
				TacsVehicleReference vehicle = mapTacsToSorc.get(activeAccessGrantId);
				vehicleStatus = mapSorcToTacs.get(vehicle.getSorcId());
			}
		}
		return vehicleStatus;
	}

	// --------------------------------------------------------------------------
	// 						Public access to sub-interfaces
	// --------------------------------------------------------------------------


	@Override
	public TelematicsInterface telematics() {
		return telematicsInterface;
	}

	@Override
	public VehicleAccessInterface vehicleAccess() {
		return vehicleAccessInterface;
	}

	@Override
	public KeyholderInterface keyholder() {
		return keyholderInterface;
	}

	@Override
	public LoggingInterface logging() {
		return this;
	}

	@Override
	public SorcInterface nativeSorcInterface() {
		return sorcInterface;
	}

	@Override
	public MockController getMockController() {
		return sorcInterface.getMockController();
	}

	// --------------------------------------------------------------------------
	// 						Agent API to get updates from the interface below
	// --------------------------------------------------------------------------


	/**
	 * Translates a sorc status update into the vehicle status, logs the change and signals it to the callback.
	 */
	@Override
	public void updateSorcStatus(SorcInterface.SorcStatus sorcStatus) {
		VehicleStatus vehicleStatus;
		synchronized (MutexProvider.MUTEX) {

			// The legacy callback sees every sorc update, including those filtered out below for a
			// cancelled sorc and for sorcs not in the keyring.
			if (config.legacyCallback != null) {
				config.legacyCallback.updateSorcStatus(sorcStatus);
			}

			// for the sorc left behind by an access grant switch: ignore its terminal states, stop tracking it on any other state
			if (cancelledSorcId != null && cancelledSorcId.equals(sorcStatus.getSorcId())) {
				if (sorcStatus.getSorcStatus().equals(SorcInterface.SorcStatusCode.REMOVED)
						|| sorcStatus.getSorcStatus().equals(SorcInterface.SorcStatusCode.UNAVAILABLE)
						|| sorcStatus.getSorcStatus().equals(SorcInterface.SorcStatusCode.DISCONNECTING)
						|| sorcStatus.getSorcStatus().equals(SorcInterface.SorcStatusCode.ERROR)) {
					return;
				}
				// Any other state from that sorc, for example SEARCHING after a new search, ends
				// the filtering for good.
				cancelledSorcId = null;
			}

			vehicleStatus = mapSorcToTacs.get(sorcStatus.getSorcId());
			// unknown sorc: only tracked when a legacy callback is registered
			if (vehicleStatus == null) {
				if (config.legacyCallback != null) {
					// The placeholder grant ID has no lease in mapTacsToSorc, so
					// signalVehicleStatusUpdate leaves this entry as stored here.
					vehicleStatus = new VehicleStatus(UNKNOWN_ACCESS_GRANT, UNKNOWN_VEHICLE);
					mapSorcToTacs.put(sorcStatus.getSorcId(), vehicleStatus);
				} else {
					return;
				}
			}

			// convert connection state and error conditions for interface
			ConnectionStatus status = map(sorcStatus);

			// error states are recorded on the vehicle status and logged with the previous state
			if (status.isError()) {
				vehicleStatus.setError(status, sorcStatus.getErrorMessage());

				LogEventBuilder builder;

				switch (vehicleStatus.getPreviousConnectionStatus()) {
					case SEARCHING:
					case SEARCHING_OVERDUE:
						builder = getInitializedBuilder(TacsLogID.discoveryFailed, LoggingInterface.LogLevel.ERROR, "Failed vehicle discovery");
						break;
					case CONNECTED:
						builder = getInitializedBuilder(TacsLogID.connectionFailed, LoggingInterface.LogLevel.ERROR, "Connection to vehicle lost unexpectedly");
						break;
					case AVAILABLE:
					case CONNECTING:
					case DISCONNECTING:
					case LEASE_DATA_ERROR:
					case LINK_LAYER_ERROR:
					case BT_INTERFACE_GONE:
					case SECURITY_ERROR:
					case LEASE_EXPIRED:
					case REMOTE_CLOSE:
					case REMOTE_ERROR:
					case REMOTE_GONE:
					case AUTO_RECONNECT_FAIL:
					case CONNECT_FINAL_FAIL:
					case REMOVED:
					case UNAVAILABLE:
					default:
						builder = getInitializedBuilder(TacsLogID.connectionFailed, LoggingInterface.LogLevel.ERROR, "Failed connection setup");
						break;
				}

				builder.addParameter(TacsLogParameter.error, vehicleStatus.getConnectionStatus().name());
				builder.addParameter(TacsLogParameter.deviceStatus, getDeviceStatus().name());
				BLELogUtils.postLogEvent(builder.buildEvent());

			} else { // not an error state
				// Only non-error states reach logChangedConnectionStatus.
				vehicleStatus.updateConnectionStatus(status, sorcStatus.getConnectionQuality());
				logChangedConnectionStatus(vehicleStatus, sorcStatus);
			}
		}
		// The callback is invoked after the mutex is released.
		signalVehicleStatusUpdate(vehicleStatus);
	}

	@Override
	public void updateServiceGrantStatus(UUID sorcId, short serviceGrantId, SorcInterface.ServiceGrantResultCode resultCode, String message) {
		synchronized (MutexProvider.MUTEX) {
			if (config.legacyCallback != null) {
				config.legacyCallback.updateServiceGrantStatus(sorcId, serviceGrantId, resultCode, message);
			}
		}
	}

	@Override
	public void reportLocationStatus(LocationInterface.LocationData locationData) {
		VehicleStatus vehicleStatus = null;
		synchronized (MutexProvider.MUTEX) {
			// Without an active grant, vehicleStatus stays null and the signal below does nothing.
			if (activeAccessGrantId != null) {
				vehicleStatus = getVehicleStatus();
				if (vehicleStatus != null) {
					vehicleStatus.updateLocationData(locationData);
				}
			}
		}
		signalVehicleStatusUpdate(vehicleStatus);
	}

	@Override
	public void updateTelematicsData(Collection<TelematicsInterface.TelematicsData> telematicsData) {
		VehicleStatus vehicleStatus = null;
		synchronized (MutexProvider.MUTEX) {
			if (activeAccessGrantId != null) {
				vehicleStatus = getVehicleStatus();
				if (vehicleStatus != null) {
					vehicleStatus.updateTelematicsData(telematicsData);
				}
			}
		}
		signalVehicleStatusUpdate(vehicleStatus);
	}

	@Override
	public void updateKeyholderStatus(KeyholderInterface.KeyholderStatus keyholderStatus) {
		VehicleStatus vehicleStatus = null;
		synchronized (MutexProvider.MUTEX) {
			if (activeAccessGrantId != null) {
				vehicleStatus = getVehicleStatus();
				if (vehicleStatus != null) {
					vehicleStatus.updateKeyholderStatus(keyholderStatus);
				}
			}
		}
		signalVehicleStatusUpdate(vehicleStatus);
	}

	@Override
	public void reportAccessChange(VehicleAccessInterface.DoorStatus doorStatus,
			VehicleAccessInterface.ImmobilizerStatus immobilizerStatus) {
		VehicleStatus vehicleStatus = null;
		synchronized (MutexProvider.MUTEX) {
			if (activeAccessGrantId != null) {
				vehicleStatus = getVehicleStatus();
				if (vehicleStatus != null) {
					vehicleStatus.updateAccessStatus(doorStatus, immobilizerStatus);
				}
			}
		}
		signalVehicleStatusUpdate(vehicleStatus);
	}

	private void logChangedConnectionStatus(VehicleStatus current, SorcInterface.SorcStatus sorcStatus) {

		ConnectionStatus currentState = current.getConnectionStatus();
		ConnectionStatus oldState = current.getPreviousConnectionStatus();

		// Branches are tested in order, so at most one event is posted per update.
		if (ConnectionStatus.CONNECTED.equals(currentState) && ConnectionStatus.CONNECTING.equals(oldState)) {
			postInfoEvent(TacsLogID.connectionEstablished, "Connected to vehicle");
		} else if (ConnectionStatus.CONNECTING.equals(currentState)
				&& ConnectionStatus.AVAILABLE.equals(oldState)) {
			postInfoEvent(TacsLogID.connectionStarted, "Started setup of new connection");
		} else if (ConnectionStatus.CONNECTED.equals(oldState)
				&& (currentState.isError())) {
			postErrorEvent(TacsLogID.connectionDisconnected, "Connection to vehicle lost unexpectedly");
		} else if (ConnectionStatus.DISCONNECTING.equals(oldState)
				&& !currentState.isError()
				&& !ConnectionStatus.CONNECTED.equals(currentState)) {
			postInfoEvent(TacsLogID.connectionDisconnected, "Disconnected from vehicle");
		} else if (ConnectionStatus.SEARCHING.equals(currentState)
				&& !ConnectionStatus.SEARCHING.equals(oldState)) {
			postInfoEvent(TacsLogID.discoveryStarted, "Started searching for a vehicle");
		} else if (ConnectionStatus.UNAVAILABLE.equals(currentState)
				&& (ConnectionStatus.SEARCHING.equals(oldState) || ConnectionStatus.SEARCHING_OVERDUE.equals(oldState))) {
			postInfoEvent(TacsLogID.discoveryFailed, "Failed to find the vehicle within timeout");
		} else if (ConnectionStatus.AVAILABLE.equals(currentState)
				&& (ConnectionStatus.SEARCHING.equals(oldState) || ConnectionStatus.SEARCHING_OVERDUE.equals(oldState))) {
			postInfoEvent(TacsLogID.discoverySuccessful, "Discovered the vehicle");
		} else if (SorcInterface.SorcStatusCode.BLOB_TRANSFER.equals(sorcStatus.getSorcStatus())) {
			BLELogUtils.postLogEvent(getInitializedBuilder(TacsLogID.connectionTransferringBLOB, LoggingInterface.LogLevel.DEBUG, "Started BLOB transfer")
					.buildEvent());
		}
	}

	/**
	 * set {@link SecAccLogParameter#sorcID} and {@link TacsLogParameter#deviceStatus} in addition to {@link
	 * #getInitializedBuilder(LogID, LoggingInterface.LogLevel, String)} and then fire the event at info level. This does
	 * not provide {@link TacsLogParameter#error} and thus only fits to the not-error state.
	 *
	 * @param id     the ID to set into the event.
	 * @param message  the message to set into the event as well.
	 */
	private void postInfoEvent(LogID id, String message) {
		LogEventBuilder builder = getInitializedBuilder(id, LoggingInterface.LogLevel.INFO, message);
		// Java monitors are reentrant, so this does not block when called from updateSorcStatus,
		// which already holds MUTEX. getDeviceStatus below takes the same lock again as well.
		synchronized (MutexProvider.MUTEX) {
			if (cancelledSorcId != null)
				builder.addParameter(SecAccLogParameter.sorcID, cancelledSorcId.toString());
		}
		builder.addParameter(TacsLogParameter.deviceStatus, getDeviceStatus().name());
		BLELogUtils.postLogEvent(builder.buildEvent());
	}

	/**
	 * set {@link SecAccLogParameter#sorcID} and {@link TacsLogParameter#deviceStatus} in addition to {@link
	 * #getInitializedBuilder(LogID, LoggingInterface.LogLevel, String)} and then fire the event at error level. This does
	 * not provide {@link TacsLogParameter#error}.
	 *
	 * @param id     the ID to set into the event.
	 * @param message  the message to set into the event as well.
	 */
	private void postErrorEvent(LogID id, String message) {
		LogEventBuilder builder = getInitializedBuilder(id, LoggingInterface.LogLevel.ERROR, message);
		synchronized (MutexProvider.MUTEX) {
			if (cancelledSorcId != null)
				builder.addParameter(SecAccLogParameter.sorcID, cancelledSorcId.toString());
		}
		builder.addParameter(TacsLogParameter.deviceStatus, getDeviceStatus().name());
		BLELogUtils.postLogEvent(builder.buildEvent());
	}

	/**
	 * Forwards the interface status to the callbacks and logs Bluetooth power changes.
	 */
	@Override
	public void updateInterfaceStatus(SorcInterface.InterfaceErrorCode status, String message) {
		synchronized (MutexProvider.MUTEX) {
			if (config.legacyCallback != null) {
				config.legacyCallback.updateInterfaceStatus(status, message);
			}
			// Both callbacks run while holding the mutex; the Bluetooth power events below are
			// posted after it is released.
			config.callback.updateDeviceStatus(map(status), message);
		}

		if (SorcInterface.InterfaceErrorCode.DEVICE_DEACTIVATED.equals(status)) {
			BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.bluetoothPoweredOFF, LoggingInterface.LogLevel.INFO, "User deactivated Bluetooth")
					.buildEvent());
		}

		if (SorcInterface.InterfaceErrorCode.BLUETOOTH_TURNED_ON.equals(status)) {
			BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.bluetoothPoweredON, LoggingInterface.LogLevel.INFO, "User activated Bluetooth")
					.buildEvent());
		}
	}

	/**
	 * Map sorc layer error code to TACS layer device error codes.
	 *
	 * @param deviceStatus the device status to map.
	 * @return the status for TACS layer.
	 */
	private BluetoothDeviceStatus map(SorcInterface.InterfaceErrorCode deviceStatus) {
		switch (deviceStatus) {
			case PERMISSION_ERROR:
				return BluetoothDeviceStatus.DEVICE_PERMISSION_ERROR;
			case UNAVAILABLE:
				return BluetoothDeviceStatus.DEVICE_NOT_SUPPORTED;
			case DEVICE_DEACTIVATED:
				return BluetoothDeviceStatus.DEVICE_DEACTIVATED;
			case SG_QUEUE_LIMIT_REACHED:
				return BluetoothDeviceStatus.DEVICE_QUEUE_LIMIT_REACHED;
			case NO_ERROR:
			case BLUETOOTH_TURNED_ON:
			case PERFORMACE_WARNING:
				return BluetoothDeviceStatus.DEVICE_AVAILABLE;
			default:
				return BluetoothDeviceStatus.DEVICE_ERROR;
		}
	}

	/**
	 * Translates from the sorc layer status to the {@link ConnectionStatus} of the TACS layer.
	 * <br>
	 * In case of {@link SorcInterface.SorcStatusCode#ERROR} the {@link SorcInterface.SorcErrorCode} gets mapped to
	 * {@link ConnectionStatus} and returned.
	 * <br>
	 *
	 * @param sorcStatus the sorc status to map.
	 * @return the status for TACS layer.
	 */
	private ConnectionStatus map(SorcInterface.SorcStatus sorcStatus) {

		switch (sorcStatus.getSorcStatus()) {
			case SEARCHING:
				return ConnectionStatus.SEARCHING;
			case SEARCHING_OVERDUE:
				return ConnectionStatus.SEARCHING_OVERDUE;
			case AVAILABLE:
				return ConnectionStatus.AVAILABLE;
			case CRAM_STAGE:
			case BLOB_TRANSFER:
			case CONNECTING:
				return ConnectionStatus.CONNECTING;
			case CONNECTED:
				return ConnectionStatus.CONNECTED;
			case DISCONNECTING:
				return ConnectionStatus.DISCONNECTING;
			case REMOVED:
				return ConnectionStatus.REMOVED;
			case ERROR:
				return map(sorcStatus.getErrorCode());
			case UNAVAILABLE:
				return ConnectionStatus.UNAVAILABLE;
		}
		// Reached for any sorc status code not listed above.
		return ConnectionStatus.UNAVAILABLE;
	}

	/**
	 * Map sorc layer error code to TACS layer connection status.
	 *
	 * @param errorCode the sorc error code to map.
	 * @return the status for TACS layer.
	 */
	private ConnectionStatus map(SorcInterface.SorcErrorCode errorCode) {
		switch (errorCode) {
			case SECURITY_ERROR:
				return ConnectionStatus.SECURITY_ERROR;
			case LINK_LAYER_ERROR:
				return ConnectionStatus.LINK_LAYER_ERROR;
			case BT_INTERFACE_GONE:
				return ConnectionStatus.BT_INTERFACE_GONE;
			case LEASE_EXPIRED:
				return ConnectionStatus.LEASE_EXPIRED;
			case REMOTE_CLOSE:
				return ConnectionStatus.REMOTE_CLOSE;
			case REMOTE_ERROR:
				return ConnectionStatus.REMOTE_ERROR;
			case REMOTE_GONE:
				return ConnectionStatus.REMOTE_GONE;
			case AUTO_RECONNECT_FAIL:
				return ConnectionStatus.AUTO_RECONNECT_FAIL;
			case CONNECT_FINAL_FAIL:
				return ConnectionStatus.CONNECT_FINAL_FAIL;
		}
		// Any error code not listed above maps to UNAVAILABLE.
		return ConnectionStatus.UNAVAILABLE;
	}

	/**
	 * Sets the log context for this agent and passes it on to all sub-interfaces.
	 */
	@Override
	public void setLogContext(String accessGrantId, String vehicleRef) {
		// Dereferences the three sub-interfaces, so it must not run before the constructor has
		// assigned them.
		super.setLogContext(accessGrantId, vehicleRef);

		telematicsInterface.setLogContext(accessGrantId, vehicleRef);
		keyholderInterface.setLogContext(accessGrantId, vehicleRef);
		vehicleAccessInterface.setLogContext(accessGrantId, vehicleRef);
	}

	@Override
	/**
	 * Registers the logger callback and posts the init events again.
	 */
	public void registerEventCallback(LoggingInterface.EventLogCallback logger) {
		BLELogUtils.registerLoggerCallback(logger);
		// A logger registered after construction missed the events posted by the constructor, so
		// they are posted again. Each registration repeats them.
		postInitEvents();
	}

	@Override
	public void setLogLevel(LoggingInterface.LogLevel level) {
		BLELogUtils.setLogFilter(level);
	}

	@Override
	public void trackSecureAccess(boolean trackSorcInterface) {
		sorcInterface.getLoggingInterface().trackSecureAccess(trackSorcInterface);
	}

	/**
	 * Post {@link TacsLogID#interfaceInitialized} with {@link TacsLogParameter#tacsVersion} and {@link SecAccLogParameter#mockMode},
	 * plus {@link TacsLogID#bluetoothUnsupported} or {@link TacsLogID#bluetoothUnauthorized} if necessary.
	 */
	private void postInitEvents() {

		BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.interfaceInitialized, LoggingInterface.LogLevel.INFO, "Interface initialized")
				.addParameter(TacsLogParameter.tacsVersion, String.format(Locale.US, "%s:%s", "com.teldetec.tacs", "1.4.1"))
				.addParameter(SecAccLogParameter.mockMode, config.useMock ? "enabled" : "disabled")
				.buildEvent());

		if (SorcInterface.InterfaceErrorCode.UNAVAILABLE.equals(sorcInterface.getInterfaceStatus())) {
			BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.bluetoothUnsupported, LoggingInterface.LogLevel.ERROR, "This device does not support BLE")
					.buildEvent());
		}

		if (SorcInterface.InterfaceErrorCode.PERMISSION_ERROR.equals(sorcInterface.getInterfaceStatus())) {
			BLELogUtils.postLogEvent(new LogEventBuilder(TacsLogID.bluetoothUnauthorized, LoggingInterface.LogLevel.ERROR, "Bluetooth permissions are missing")
					.buildEvent());
		}
	}

	/**
	 * Get the corresponding lease data, keep track of the returned vehicle status data and signal it to the callback.
	 */
	private void signalVehicleStatusUpdate(VehicleStatus vehicleStatus) {
		if (vehicleStatus != null) {
			// Re-stores the status under its lease's sorc ID, so the table holds the instance last
			// sent to the callback. Null is ignored, which lets the update methods pass null when
			// no grant is active.
			synchronized (MutexProvider.MUTEX) {
				TacsVehicleReference lease = mapTacsToSorc.get(vehicleStatus.getAccessGrantId());
				// statuses of unknown access grants have no lease and are already tracked
				if (lease != null) {
					UUID sorcId = lease.getSorcId();
					mapSorcToTacs.put(sorcId, vehicleStatus);
				}
			}

			config.callback.updateVehicleStatus(vehicleStatus);
		}
	}

}
