/*
 * Coordinates Bluetooth LE discovery of SORC devices on Android and keeps at most one session open
 * at a time, behind the SorcInterface facade. App calls such as searchSorcs, searchAndConnectSorc,
 * the cancel methods and the enqueue methods update a map of SorcStatus entries and a scan filter.
 * The scanner reports adverts to onBleScanDataChange, which marks targets AVAILABLE and opens a
 * session for the current SORC; the session then reports back through onConnectionStateChanged,
 * onServiceGrantResult, onBulkResponse and onError. Registered interceptors see scan results and
 * service grant results first and may consume them, and their device IDs are merged into the
 * scanner filter. A broadcast receiver follows the adapter's power state. It tears the scanner
 * down when Bluetooth goes off and replays a postponed search when it comes back, with most state
 * guarded by a monitor shared with the scanner and session classes.
 */
package com.teldetec.secureaccess.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.BLELogUtils.SecAccLogID;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.mock.MockBleScanner;
import com.teldetec.secureaccess.ble.mock.MockSessionLayer;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulk;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulkResponse;
import com.teldetec.secureaccess.ble.network_layers.BleSessionLayer;
import com.teldetec.secureaccess.ble.network_layers.SessionInterface;
import com.teldetec.secureaccess.ble.utils.BleScanner;
import com.teldetec.secureaccess.ble.utils.MutexProvider;
import com.teldetec.secureaccess.ble.utils.ScannerInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Implementation for the main SORC connection interface (facade),
 * that works as a manager for all the underlying classes.
 */
class SorcManager implements SorcInterface, ScannerInterface.Callback, SessionInterface.BleSessionCallback, MockController, LoggingInterface {

    /**
     * Log tag taken from the class name, so every log line from this manager carries the same
     * prefix.
     */
    private static final String TAG = SorcManager.class.getSimpleName();

    /**
     * Printed in debug messages in place of a SORC ID or status when there is no current or new
     * SORC.
     */
    private static final String NULL_STR = "null";

    // Members initialized in the constructor.
    private Context context = null;                                 // For queries to Android.
    /**
     * Also supplies mock-mode settings, the final-fail threshold and the logging threshold; the
     * same object is handed to every scanner and session this class creates.
     */
    private SorcInterfaceConfig config = null;                      // For initialization.
    /**
     * Every SorcStatus change and interface status change goes out through this callback; the
     * private helpers skip the call when it is null.
     */
    private SorcInterface.SorcCallback sorcCallback = null;         // For status updates.
    /**
     * Set by registerBulkHandler; while it is null, enqueueBulk refuses bulks and onBulkResponse
     * drops responses.
     */
    private SorcInterface.BulkCallback bulkCallback = null;         // For bulk responses.

    // State of the manager.
    private boolean sorcManagerInitialized = false;                 // If everything was initialized correctly.
    /**
     * searchSorcs replaces this map with a fresh instance built by getUpdatedMap, so any
     * collection view of it taken earlier stays tied to the old instance. The same SorcStatus
     * objects are also referenced by currentSorc and scheduledConnection, so a status change made
     * through either one shows up here.
     */
    private Map<UUID, SorcStatus> managedSorcs = new HashMap<>();   // All the SORCs in the scope of the manager.
    /**
     * Holds only SORC IDs; interceptor device IDs are merged in by getCombinedFilter whenever the
     * filter is handed to the scanner.
     */
    private Set<UUID> scanFilter = new HashSet<>();                 // Filter for the scanner, should only consist of relevant devices.
    /**
     * handleBluetoothOnline replays this set through searchSorcs once the adapter is back.
     * scannerChanges also compares new requests against it so that a repeated request is not
     * applied twice.
     */
    private Set<UUID> nextFilter = null;                            // If scan is requested before interface becomes available.
    /**
     * Filled from scan results in onBleScanDataChange and read by openConnection to pick the
     * device for the session; entries are dropped when a SORC is switched away from or when
     * Bluetooth goes off.
     */
    private Map<UUID, BluetoothDevice> bleDevices = new HashMap<>();// Maps IDs to BluetoothDevice objects.
    /**
     * Replayed through enqueueServiceGrant each time the current SORC newly reaches CONNECTED, so
     * each SG also passes the interceptor checks.
     */
    private List<Short> initialSgs = new ArrayList<>();             // Automatically enqueued SG on new connection.
    /**
     * Refreshed by getInterfaceStatus on every call, but hasBlockingError reads the cached value
     * without querying the adapter.
     */
    private SorcInterface.InterfaceErrorCode currentStatus = InterfaceErrorCode.UNAVAILABLE; // Current BT status.
    /**
     * Set when Bluetooth goes off while a session is open, so that handleDisconnect routes the
     * lost link to offline handling instead of trying to reconnect.
     */
    private boolean pendingBtLoss = false;                          // Bluetooth turning off.
    /**
     * Counts connect errors in handleInterfaceError and is compared against the config's
     * final-fail threshold. It is reset on a successful connect, on a switch to a different SORC
     * and on any Bluetooth power change.
     */
    private int connectAttemptCounter = 0;                          // Keeps track of failed connects.
    /**
     * Keyed by interceptor name, so registering a second interceptor with the same name replaces
     * the first.
     */
    private Map<String, SorcInterceptor> interceptors = new HashMap<>(); // Other classes intercepting SGs / scans.

    // Connection management of the manager.
    private SessionInterface currentSession = null;         // Current connection session to SORC.
    /**
     * May still be set while no session exists, for example while the SORC is being searched or is
     * blocked by a Bluetooth error.
     */
    private SorcStatus currentSorc = null;                  // Current SORC to connect to now.
    /**
     * Stored on each search-and-connect call and passed to every session opened later, including
     * reconnects after a lost link.
     */
    private LeaseToken currentToken = null;                 // The validity token for current SORC session.
    private LeaseTokenBlob currentBlob = null;              // The session key for the current SORC session.
    /**
     * Set when searchAndConnectSorc arrives during an open session. The switch to it runs once the
     * old session has disconnected, from handleDisconnect or handleInterfaceError.
     */
    private SorcStatus scheduledConnection = null;          // The SORC information for last postponed S&C call.
    /**
     * Becomes null when Bluetooth goes off; hasBlockingError treats a null scanner as blocking,
     * and it is rebuilt by initializeScanner.
     */
    private ScannerInterface scanner = null;                // Interface to receive scan results from Android.
    /**
     * A single monitor is shared process-wide with the scanner and session classes, and Java
     * monitors are reentrant, so methods here that call each other while already holding it do not
     * deadlock.
     */
    private final Object mutex = MutexProvider.MUTEX;       // Monitor object for locks between scanner, session, manager.

    /**
     * Constructor.
     *
     * @param context The Android application context.
     * @param config Configuration and initialization settings.
     * @param callback Status callback.
     */
    SorcManager(Context context, SorcInterfaceConfig config, SorcCallback callback) {
        // Fields are assigned before initialize() runs, because initialize reads config and
        // context and may post events to the log.
        this.config = config;
        this.sorcCallback = callback;
        this.context = context;

        // Registers the Bluetooth state receiver, builds the scanner and sets the initialized
        // flag, so the manager is usable as soon as the constructor returns.
        initialize();
    }

    @Override
    public void closeInterface() {
        // The initialized flag is cleared before cancelAll runs, so cancelConnection logs
        // "Interface closed" when no session is open. With an open session, handleDisconnect
        // treats the following disconnect as intended and does not start a scheduled SORC.
        synchronized (mutex) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is logged as a warning here so that the remaining teardown still runs.
                context.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                BLELogUtils.warn(TAG, "Did not unregister BLE status receiver correctly.");
            }

            sorcManagerInitialized = false;
            cancelAll();
        }
    }

    @Override
    public void setInitialServiceGrants(List<Short> serviceGrants) {
        // A null list or a closed manager leaves the previous grants in place; the list is copied
        // so later changes by the caller do not affect it.
        synchronized (mutex) {
            if (serviceGrants != null && sorcManagerInitialized) {
                initialSgs = new ArrayList<>(serviceGrants);
            }
        }
    }

    @Override
    public void searchSorcs(List<UUID> sorcs) {
        // Outcomes in order: ignore when closed; refresh the filter only when every requested ID
        // is an interceptor device; ignore when nothing would change; postpone when Bluetooth is
        // blocked; otherwise rebuild the filter and the SORC map, then start or pause the scanner.
        synchronized (mutex) {
            if (!sorcManagerInitialized) {
                return;
            } else if (sorcs != null && !sorcs.isEmpty() && getNonSorcDevices().containsAll(sorcs)) {
                // Requests made up only of interceptor device IDs never enter scanFilter or
                // managedSorcs; they only make sure the combined filter is applied and the scanner
                // runs.
                scanner.setScanFilter(getCombinedFilter());
                scanner.startScan();
                return;
            } else if (!scannerChanges(sorcs)) {
                return;
            }

            // The request is remembered in nextFilter rather than scanFilter, and
            // handleBluetoothOnline replays it. A null or empty request while blocked is dropped
            // and nothing is reported.
            if (hasBlockingError()) {
                if (sorcs != null && !sorcs.isEmpty()) {
                    nextFilter = new HashSet<>(sorcs);
                    BLELogUtils.postLogEvent(SecAccLogID.discoveryStartedByApp, LogLevel.WARNING,
                            "Discovery started by app, but BLE device is not yet available, waiting for device ON");
                    interfaceStatusCallback(currentStatus, "Failure to start scanner because BT is unavailable, waiting for device ...");
                }
                return;
            }

            scanFilter.clear();
            if (sorcs != null) { scanFilter.addAll(sorcs); }
            // Re-adds the current SORC when it is still being sought, so a new search list never
            // stops the search for a pending connection.
            addCurrentSorcToScanFilter();
            scanner.setScanFilter(getCombinedFilter());

            // Clears any postponed request, since the new one now applies directly.
            nextFilter = null;
            // Must run after scanFilter is rebuilt, because getUpdatedMap decides which SORCs
            // stay, which are marked REMOVED and which are newly created from the filter contents.
            managedSorcs = getUpdatedMap();

            // Check if we would just scan for current connection.
            if (currentSorc == null || currentSorc.getSorcStatus() != SorcStatusCode.CONNECTED || scanFilter.size() != 1 || !scanFilter.contains(currentSorc.getSorcId()) || !getNonSorcDevices().isEmpty()) {
                BLELogUtils.postLogEvent(SecAccLogID.discoveryStartedByApp, LogLevel.INFO,
                        "Discovery started by app");
                scanner.startScan();
                interfaceStatusCallback(currentStatus, String.format(Locale.ENGLISH,
                        "BLE scanner started for %d/%d SORCs and %d non-SORC devices ...",
                        scanFilter.size(), managedSorcs.size(), getNonSorcDevices().size()));
            }
            else {
                // Only the already connected SORC would be scanned for, so the scanner is paused.
                try {
                    // A NullPointerException from the scanner is logged and swallowed so that the
                    // warning event and status callback below still go out.
                    scanner.stopScan();
                } catch (NullPointerException e) { BLELogUtils.error(TAG, e); }

                BLELogUtils.postLogEvent(new LogEventBuilder(
                        SecAccLogID.discoveryStartedByApp, LogLevel.WARNING,
                        "Discovery started by app for a SORC which is already connected. Ignored.")
                        .addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString())
                        .buildEvent());
                interfaceStatusCallback(currentStatus, String.format(Locale.ENGLISH,
                        "BLE scanner paused %d scans during active connection", scanFilter.size()));
            }
        }
    }

    @Override
    public void searchAndConnectSorc(UUID sorcId, LeaseToken token, LeaseTokenBlob blob) {
        // Declared outside the lock because the final status callback is sent after the monitor is
        // released.
        SorcStatus sorc;
        synchronized (mutex) {
            // In mock mode the token and blob may be null; otherwise all three arguments are
            // required, and a failed check returns without any callback.
            if (!sorcManagerInitialized || !verifyConnectionArguments(sorcId, token, blob)) {
                return;
            }
            if (scanner == null) {
                // The scanner may be null after Bluetooth went off and has not come back yet; it
                // is rebuilt here so later calls on it are valid.
                initializeScanner();
            }
            // A repeat call for the current or scheduled SORC re-drives that SORC and reports its
            // status itself, so no new state is created here.
            if (checkAlreadyInProcess(sorcId)) {
                BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionStartedByApp, LogLevel.WARNING,
                        "Redundant call to searchAndConnect with same ID as already in use")
                        .addParameter(SecAccLogParameter.sorcID, sorcId.toString())
                        .buildEvent());
                return;
            }

            BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionStartedByApp, LogLevel.INFO,
                    "Search & connect requested by app")
                    .addParameter(SecAccLogParameter.sorcID, sorcId.toString())
                    .buildEvent());
            // Token and blob are replaced before any switch, so a scheduled successor connects
            // with the credentials from this call.
            currentToken = token;
            currentBlob = blob;
            if (managedSorcs.containsKey(sorcId)) {
                sorc = managedSorcs.get(sorcId);
                // An AVAILABLE SORC keeps its status so the branch below can connect at once; any
                // other status is replaced by a Bluetooth error or by SEARCHING.
                if (sorc.getSorcStatus() != SorcStatusCode.AVAILABLE) {
                    // btInterfaceDeactivated queries the adapter and refreshes currentStatus, so
                    // the hasBlockingError check in the next branch sees up-to-date data.
                    if (btInterfaceDeactivated()) {
                        sorc.updateSorcStatus(SorcErrorCode.BT_INTERFACE_GONE);
                        BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionFailed,
                                LogLevel.ERROR, "Cannot start search & connect because of a Bluetooth device error")
                                .addParameter(SecAccLogParameter.sorcID, sorcId.toString())
                                .addParameter(SecAccLogParameter.bleDeviceStatus, currentStatus.name())
                                .buildEvent());
                    } else if (hasBlockingError()) {
                        sorc.updateSorcStatus(SorcErrorCode.LINK_LAYER_ERROR);
                        BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionFailed,
                                LogLevel.ERROR, "Cannot start search & connect because of a Bluetooth device error")
                                .addParameter(SecAccLogParameter.sorcID, sorcId.toString())
                                .addParameter(SecAccLogParameter.bleDeviceStatus, currentStatus.name())
                                .buildEvent());
                    } else {
                        sorc.updateSorcStatus(SorcStatusCode.SEARCHING);
                    }
                }
            } else {
                // addNewSorc puts the entry into the map and filter, sets its initial status and
                // starts the scanner when nothing blocks it.
                sorc = addNewSorc(sorcId);
            }
            scanFilter.add(sorc.getSorcId());
            scanner.setScanFilter(getCombinedFilter());

            // With a session open, the new SORC waits: cancelConnection clears scheduledConnection
            // first, so the assignment must come after that call or it would be wiped. The
            // disconnect handlers then switch to it.
            if (currentSession != null) {
                BLELogUtils.debug(TAG, "Switching SORCs, now closing current connection and scheduling successor ...");
                cancelConnection();
                scheduledConnection = sorc;
            }
            else if (hasBlockingError()) {
                BLELogUtils.debug(TAG, "Blocking error, connection put on hold until recovery.");
                // Recorded as current without scanning; handleBluetoothOnline later adds its ID
                // back to the filter and resumes the search.
                currentSorc = sorc;
            }
            else {
                currentSorc = sorc;
                if (sorc.getSorcStatus() == SorcStatusCode.AVAILABLE) {
                    // If the SORC has recently been broadcasting, S&C may immediately start.
                    BLELogUtils.debug(TAG, "SORC already found on scanner, directly opening connection ...");
                    // Reuses the device stored from the earlier advert in bleDevices, so no new
                    // scan is needed.
                    openConnection();
                }
                else {
                    BLELogUtils.debug(TAG, "Connection waiting for scanner to see the target ...");
                    scanner.startScan();
                }
            }
        }

        // Sent after the monitor is released; the early returns above do not reach it.
        sorcStatusCallback(sorc);
    }

    @Override
    public void cancelConnection() {
        synchronized (mutex) {
            // Cleared first so a cancel also drops any successor waiting for the current session
            // to close.
            scheduledConnection = null;
            if (currentSession == null) {
                // Without a session the current SORC is only being searched for;
                // switchCurrentSorc(null) removes it from the map, device table and filter.
                if (currentSorc != null) { switchCurrentSorc(null); }
                if (sorcManagerInitialized) {
                    BLELogUtils.postLogEvent(SecAccLogID.connectionCancelledByApp, LogLevel.WARNING,
                            "Call to cancel connection, but there is no active connection. Ignored.");
                } else {
                    BLELogUtils.postLogEvent(SecAccLogID.interfaceClosed, LogLevel.INFO,
                            "Interface closed");
                }
            }
            else {
                if (sorcManagerInitialized && currentSorc != null) {
                    BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionCancelledByApp,
                            LogLevel.INFO, "Connection canceled")
                            .addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString())
                            .buildEvent());
                }

                // Interceptors are told about the disconnect before the session is asked to close.
                for (SorcInterceptor i : interceptors.values()) {
                    i.handleDisconnect();
                }
                // DISCONNECTING is what handleDisconnect later uses to recognise an intended
                // disconnect; the guard avoids reporting it twice on repeated cancels.
                if (currentSorc != null && currentSorc.getSorcStatus() != SorcStatusCode.DISCONNECTING) {
                    currentSorc.updateSorcStatus(SorcStatusCode.DISCONNECTING);
                    sorcStatusCallback(currentSorc);
                }
                // Closing is asynchronous: the current SORC and session stay set until the session
                // reports a terminal state through onConnectionStateChanged or an error through
                // onError.
                currentSession.closeConnection();
            }
        }
        return;
    }

    @Override
    public void cancelSearch() {
        synchronized (mutex) {
            scanFilter.clear();
            // The current SORC stays in the filter unless it is connected, in error or
            // disconnecting, so cancelling discovery never aborts a pending connection.
            addCurrentSorcToScanFilter();
            nextFilter = null;
            if (scanner != null) { scanner.setScanFilter(getCombinedFilter()); }

            BLELogUtils.postLogEvent(SecAccLogID.discoveryCancelledByApp, LogLevel.INFO,
                    "Discovery canceled for all SORCs");
            try {
                // Other SORCs that were SEARCHING or AVAILABLE become UNAVAILABLE but stay in
                // managedSorcs; entries in any other state keep their status.
                for (SorcStatus s : managedSorcs.values()) {
                    if (currentSorc != null && currentSorc.getSorcId().equals(s.getSorcId())) {
                        continue;
                    }
                    if (s.getSorcStatus() == SorcStatusCode.SEARCHING
                            || s.getSorcStatus() == SorcStatusCode.AVAILABLE) {
                        s.updateSorcStatus(SorcStatusCode.UNAVAILABLE);
                        sorcStatusCallback(s);
                    }
                }
            } catch (ConcurrentModificationException e) {
                BLELogUtils.error(TAG, e);
            }
        }
    }

    @Override
    public void cancelAll() {
        // Any exception is logged and not passed to the caller; an exception from cancelSearch
        // skips cancelConnection.
        try {
            cancelSearch();
            cancelConnection();
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
        }
    }

    @Override
    @Deprecated
    public void enqueueSorcLogRequest() {
        // Does nothing else; callers receive no result for this request.
        BLELogUtils.warn(TAG, "DEPRECATION WARNING: SORC log file requests have been disabled in v2.9.2.");
    }

    @Override
    public void enqueueServiceGrant(short sgId) {
        synchronized (mutex) {
            // Starts false and becomes true if any interceptor reserves this SG ID; the first
            // interceptor that is itself requesting the ID clears the denial and ends the loop.
            boolean denyRequest = false;
            for (SorcInterceptor i : interceptors.values()) {
                denyRequest |= i.isReservedServiceGrant(sgId);
                if (i.isRequestingServiceGrant(sgId)) {
                    // Without a session, only the requesting interceptor is told of the failure,
                    // with the not-connected flag; no log event and no app callback follow.
                    if (currentSession == null) {
                        i.consumeServiceGrantResult(sgId, ServiceGrantResultCode.FAILED, SorcInterceptor.NOT_CONNECTED_FLAG);
                        return;
                    }
                    // A requesting interceptor may use reserved IDs.
                    denyRequest = false;
                    // HashMap iteration order is not defined, so interceptors later in the order
                    // are not consulted once a requesting one is found.
                    break;
                }
            }
            LogEventBuilder builder = new LogEventBuilder(SecAccLogID.serviceGrantRequested, LogLevel.INFO, "Sending service grant request")
                    .addParameter(SecAccLogParameter.serviceGrantID, String.valueOf(sgId));
            if (currentSorc != null && currentSorc.getSorcId() != null) { builder.addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString()); }
            BLELogUtils.postLogEvent(builder.buildEvent());

            // With no session, the app is always told of a failure, and the denial result is not
            // checked.
            if (currentSession == null) {
                BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.serviceGrantRequestFailed, LogLevel.ERROR,
                        "Service grant request failed because BLE session is disconnected.")
                        .addParameter(SecAccLogParameter.serviceGrantID, String.valueOf(sgId))
                        .buildEvent());
                if (currentSorc != null) {
                    // The SORC ID in the callback is the current SORC's when one exists, and a
                    // fixed UUID otherwise.
                    sorcCallback.updateServiceGrantStatus(currentSorc.getSorcId(), sgId, ServiceGrantResultCode.FAILED, "");
                } else {
                    sorcCallback.updateServiceGrantStatus(new UUID(0, 0), sgId, ServiceGrantResultCode.FAILED, "");
                }
            } else if (!denyRequest) {
                // The session owns the SG queue; results come back asynchronously through
                // onServiceGrantResult.
                currentSession.enqueueServiceGrant(sgId);
            } else {
                // A denied request is logged only; neither the app nor an interceptor receives a
                // result for it.
                BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.serviceGrantRequestFailed,
                        LogLevel.ERROR, "Requesting a reserved ID from unknown source was blocked.")
                        .addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString())
                        .addParameter(SecAccLogParameter.serviceGrantID, String.valueOf(sgId))
                        .buildEvent());
            }
        }
    }

    @Override
    public boolean enqueueBulk(MobileBulk bulk) {
        // Bulks are accepted only when a handler for the responses is registered and the current
        // SORC is CONNECTED with a live session; otherwise false is returned and nothing is sent.
        if (bulkCallback == null || currentSession == null || currentSorc == null || currentSorc.getSorcStatus() != SorcStatusCode.CONNECTED) {
            return false;
        }
        // The session's own return value decides whether the bulk was queued.
        return currentSession.enqueueBulk(bulk);
    }

    @Override
    public Collection<SorcStatus> getAllStatusReports() {
        // Return an immutable view of the map.
        synchronized (mutex) {
            // The returned view reads through to this map instance and rejects changes, but
            // searchSorcs swaps in a new map, so a view taken before that call keeps showing the
            // old entries.
            return Collections.unmodifiableCollection(managedSorcs.values());
        }
    }

    @Override
    public SorcStatus getCurrentSorc() {
        // Read without the lock; the returned object is the same live SorcStatus the manager keeps
        // updating.
        return currentSorc;
    }

    @Override
    public InterfaceErrorCode getInterfaceStatus() {
        synchronized (mutex) {
            // Queries the system on every call and overwrites currentStatus. It only yields
            // NO_ERROR, DEVICE_DEACTIVATED or UNAVAILABLE, so a stored DEVICE_ERROR or
            // PERMISSION_ERROR is replaced by whichever of these applies.
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                final BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                final BluetoothAdapter btAdapter = btManager.getAdapter();
                if (btAdapter.isEnabled()) {
                    currentStatus = InterfaceErrorCode.NO_ERROR;
                } else {
                    currentStatus = InterfaceErrorCode.DEVICE_DEACTIVATED;
                }
            } else {
                currentStatus = InterfaceErrorCode.UNAVAILABLE;
            }
            return currentStatus;
        }
    }

    @Override
    public void registerEventCallback(EventLogCallback callback) {
        BLELogUtils.registerLoggerCallback(callback);
        // The init event is posted again so a newly registered callback also receives the
        // interface and device details.
        postInitEvents();
    }

    @Override
    public void setLogLevel(LogLevel minimumLevel) {
        BLELogUtils.setLogFilter(minimumLevel);
    }

    @Override
    public void trackSecureAccess(boolean requestState) {
        BLELogUtils.setTrackSecureAccess(requestState);
    }

    @Override
    public MockController getMockController() {
        // The mock controller is this same object and is exposed only in mock mode.
        if (config.isMockupMode()) { return this; }
        return null;
    }

    @Override
    public void setSimulatedScenario(SimulationScenario scenario) {
        // Stored in the shared mock config, which is handed to each scanner and session created
        // later, and pushed to the live session and scanner when they are mock implementations.
        config.getMockConfig().scenario = scenario;
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulatedScenario(scenario); }
        if (scanner instanceof MockController) { ((MockController) scanner).setSimulatedScenario(scenario); }
    }

    @Override
    public void setSimulateTimeToConnect(int time) {
        // Stored for later sessions and applied to the current session only when it is a mock
        // controller.
        config.getMockConfig().simulatedTimeToConnect = time;
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulateTimeToConnect(time); }
    }

    @Override
    public void setSimulateTimeToScan(int time) {
        config.getMockConfig().simulateScanTime = time;
        // Only the mock scanner class accepts this setting; a real scanner is left untouched.
        if (scanner instanceof MockBleScanner) { ((MockBleScanner) scanner).setSimulateTimeToScan(time); }
    }

    @Override
    public void setSimulateTimeForCRAM(int time) {
        config.getMockConfig().simulatedTimeForCRAM = time;
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulateTimeForCRAM(time); }
    }

    @Override
    public void setSimulateBlobTransfer(int time) {
        config.getMockConfig().simulateBlobTransferTime = time;
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulateBlobTransfer(time); }
    }

    @Override
    public void setSimulatedConnectionTermination(int millis) {
        config.getMockConfig().millisecsToDisconnect = millis;
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulatedConnectionTermination(millis); }
    }

    @Override
    public void setSimulatedServiceGrantResponse(short code, ServiceGrantResultCode result) {
        // Results are stored per SG code, so a later call for the same code replaces the earlier
        // simulated result.
        config.getMockConfig().simulatedSgResults.put(code, result);
        if (currentSession instanceof MockController) { ((MockController)currentSession).setSimulatedServiceGrantResponse(code, result);  }
    }

    @Override
    public void enableSignalQualityReporting(boolean enable) {
        // Only flips the flag in the config; this class neither reads it nor restarts anything.
        config.enableSignalQualityReports(enable);
    }

    @Override
    public void registerBulkHandler(BulkCallback handler) {
        // Replaces any earlier handler; passing null makes enqueueBulk return false and drops bulk
        // responses.
        bulkCallback = handler;
    }

    @Override
    public void configureInterceptor(SorcInterceptor handler, SorcInterceptor.Action action) {
        synchronized (mutex) {
            // REGISTER and UNREGISTER only change the interceptor map; the scanner filter reflects
            // them only after a later UPDATE or any other filter refresh.
            switch (action) {
                case REGISTER:
                    BLELogUtils.trace(TAG, "Interceptor registered: " + handler.name());
                    interceptors.put(handler.name(), handler);
                    break;
                case UPDATE:
                    BLELogUtils.trace(TAG, "Interceptor updated: " + handler.name());
                    if (scanner != null) {
                        // The combined filter is recomputed from each interceptor's consumed IDs,
                        // and scanning starts only when at least one such device is wanted.
                        scanner.setScanFilter(getCombinedFilter());
                        if (!getNonSorcDevices().isEmpty()) {
                            scanner.startScan();
                        }
                    }
                    break;
                case UNREGISTER:
                    BLELogUtils.trace(TAG, "Interceptor unregistered: " + handler.name());
                    interceptors.remove(handler.name());
            }
        }
    }

    @Override
    public void onBleScanDataChange(Collection<ScannerInterface.ScanResult> scanResults) {
        synchronized (mutex) {
            // Each result is offered to every interceptor, because the non-short-circuit OR always
            // evaluates the call; a result consumed by any of them is not treated as a SORC
            // advert.
            for (ScannerInterface.ScanResult sr : scanResults) {
                boolean eaten = false;
                for (SorcInterceptor i : interceptors.values()) {
                    eaten |= i.consumeScanResult(sr);
                }
                if (!eaten && managedSorcs.containsKey(sr.getDeviceId())) {
                    SorcStatus s = managedSorcs.get(sr.getDeviceId());
                    // Adverts for a SORC that is connecting, connected, in CRAM or blob transfer,
                    // disconnecting or in error are ignored, so a late advert cannot overwrite a
                    // connection state.
                    if (!(s.getSorcStatus() == SorcStatusCode.CONNECTING ||
                            s.getSorcStatus() == SorcStatusCode.CONNECTED ||
                            s.getSorcStatus() == SorcStatusCode.CRAM_STAGE ||
                            s.getSorcStatus() == SorcStatusCode.BLOB_TRANSFER ||
                            s.getSorcStatus() == SorcStatusCode.DISCONNECTING ||
                            s.getSorcStatus() == SorcStatusCode.ERROR)) {

                        // The device is stored on each accepted advert so openConnection uses the
                        // most recently seen device object.
                        bleDevices.put(s.getSorcId(), sr.getDevice());
                        // Status and signal quality are only written, and the app only notified,
                        // when the status reported by the scan differs from the stored one.
                        if (s.getSorcStatus() != sr.getStatusCode()) {
                            s.updateSorcStatus(sr.getStatusCode());
                            s.setConnectionQuality(sr.getSignalQuality());
                            sorcStatusCallback(s);
                        }
                        // The current SORC connects as soon as the scanner reports it AVAILABLE;
                        // other SORCs only have their status updated.
                        if (currentSorc != null
                                && s.getSorcId().equals(currentSorc.getSorcId())
                                && currentSorc.getSorcStatus() == SorcStatusCode.AVAILABLE) {
                            openConnection();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConnectionStateChanged(SorcStatusCode status, SorcErrorCode error) {
        synchronized (mutex) {
            // Late callbacks after the session reference was dropped, for example by
            // handleInterfaceError, are ignored.
            if (currentSession == null) {
                return;
            }
            if (currentSorc != null) {
                BLELogUtils.debug(TAG, "Connection state changed from " + currentSorc.getSorcStatus().name() + " to " + status.name());
                boolean changed = false;
                // A non-NO_ERROR code takes precedence over the reported status when updating the
                // SORC.
                if (error == SorcErrorCode.NO_ERROR) {
                    changed = currentSorc.updateSorcStatus(status);
                } else {
                    changed = currentSorc.updateSorcStatus(error);
                }
                // Only the transition into CONNECTED resets the attempt counter, replays the
                // initial SGs and may stop the scanner; repeated CONNECTED reports do not repeat
                // this.
                if ((currentSorc.getLastStatus() != SorcStatusCode.CONNECTED) && currentSorc.getSorcStatus() == SorcStatusCode.CONNECTED) {
                    BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionEstablished, LogLevel.INFO, "Connection successful")
                            .addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString())
                            .buildEvent());
                    connectAttemptCounter = 0;
                    // Runs inside the monitor; enqueueServiceGrant takes the same monitor again,
                    // which the reentrant lock allows.
                    sendInitialServiceGrants();
                    // With at most one filtered ID the only searched SORC is the connected one, so
                    // scanning is no longer needed; a NullPointerException from the scanner is
                    // logged and swallowed.
                    if (scanFilter.size() <= 1) {
                        BLELogUtils.trace(TAG, "Deactivating scanner because only relevant SORC is already connected");
                        try {
                            scanner.stopScan();
                        } catch (NullPointerException e) { BLELogUtils.error(TAG, e); }
                    }
                }
                if (changed) {
                    sorcStatusCallback(currentSorc);
                }
                // ERROR, REMOVED and UNAVAILABLE end the session; handleDisconnect decides between
                // retry, final removal or switching to a scheduled SORC.
                if (currentSorc.getSorcStatus() == SorcStatusCode.ERROR || currentSorc.getSorcStatus() == SorcStatusCode.REMOVED || currentSorc.getSorcStatus() == SorcStatusCode.UNAVAILABLE) {
                    handleDisconnect();
                }
            }
        }
    }

    @Override
    public void onServiceGrantResult(short sgId, ServiceGrantResultCode result, String payload) {
        LogLevel level;
        SecAccLogID logCode;
        // SUCCESS is logged as INFO, PENDING as VERBOSE, and every other result as ERROR under the
        // request-failed log ID.
        switch(result) {
            case SUCCESS: level = LogLevel.INFO; logCode = SecAccLogID.serviceGrantResponseReceived; break;
            case PENDING: level = LogLevel.VERBOSE; logCode = SecAccLogID.serviceGrantResponseReceived; break;
            default: level = LogLevel.ERROR; logCode = SecAccLogID.serviceGrantRequestFailed;
        }

        LogEventBuilder builder = new LogEventBuilder(logCode, level, "Received response to a service grant request")
                .addParameter(SecAccLogParameter.serviceGrantID, String.valueOf(sgId))
                .addParameter(SecAccLogParameter.serviceGrantResult, result.name());
        if (payload != null) { builder.addParameter(SecAccLogParameter.serviceGrantPayload, payload); }
        if (currentSorc != null) { builder.addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString()); }
        BLELogUtils.postLogEvent(builder.buildEvent());

        boolean eaten = false;
        // Every interceptor sees the result; the app callback is skipped when any of them consumed
        // it or when there is no current SORC.
        for (SorcInterceptor i : interceptors.values()) {
            eaten |= i.consumeServiceGrantResult(sgId, result, payload);
        }
        if (!eaten && sorcCallback != null && currentSorc != null) {
            sorcCallback.updateServiceGrantStatus(currentSorc.getSorcId(), sgId, result, payload);
        }
    }

    @Override
    public void onBulkResponse(MobileBulkResponse response) {
        if (bulkCallback != null) { bulkCallback.handleBulkResponse(response); }
    }

    @Override
    public void onError(InterfaceErrorCode code) {
        // Logs the error together with the current SORC and its state before deciding how to
        // handle it.
        BLELogUtils.debug(TAG, code.name() + " for SORC " + (currentSorc == null ? NULL_STR : currentSorc.getSorcId().toString()) + " in state " + (currentSorc == null ? NULL_STR : currentSorc.getSorcStatus().toString()));
        // NO_ERROR, PERFORMACE_WARNING and SG_QUEUE_LIMIT_REACHED are only forwarded to the app;
        // every other code is treated as a failed link and handled by handleInterfaceError.
        switch (code) {
            case NO_ERROR:
                sorcCallback.updateInterfaceStatus(code, "No error.");
                break;
            case PERFORMACE_WARNING:
                sorcCallback.updateInterfaceStatus(code, "Multiple service grant messages enqueued too fast!");
                break;
            case SG_QUEUE_LIMIT_REACHED:
                sorcCallback.updateInterfaceStatus(code, "SG Queue Limit Reached");
                break;
            default:
                handleInterfaceError();
        }
    }

    @Override
    public void onSignalStrengthChange(int signalStrength) {
        synchronized (mutex) {
            // Signal updates are only stored and reported while a session and current SORC both
            // exist.
            if (currentSession != null && currentSorc != null) {
                currentSorc.setConnectionQuality(signalStrength);
                sorcCallback.updateSorcStatus(currentSorc);
            }
        }
    }

    private void handleInterfaceError() {
        // Dropping the session first makes later session callbacks to onConnectionStateChanged
        // return early.
        currentSession = null;
        if (currentSorc != null) {
            // A connected link that fails is reported as LINK_LAYER_ERROR, then immediately as
            // SEARCHING, and the scanner is restarted so the next advert reconnects through
            // onBleScanDataChange.
            if (currentSorc.getSorcStatus() == SorcStatusCode.CONNECTED) {
                BLELogUtils.debug(TAG, "Device error while connected, trying to reconnect ..");
                currentSorc.updateSorcStatus(SorcErrorCode.LINK_LAYER_ERROR);
                sorcStatusCallback(currentSorc);
                currentSorc.updateSorcStatus(SorcStatusCode.SEARCHING);
                sorcStatusCallback(currentSorc);
                scanner.startScan();
            }
            else if (currentSorc.getSorcStatus() == SorcStatusCode.DISCONNECTING) {
                BLELogUtils.debug(TAG, "Device error during disconnect...");
                currentSorc.updateSorcStatus(SorcStatusCode.UNAVAILABLE);
                sorcStatusCallback(currentSorc);
                if (!sorcManagerInitialized) {
                    BLELogUtils.postLogEvent(SecAccLogID.interfaceClosed, LogLevel.INFO, "Interface closed");
                } else if (scheduledConnection != null) {
                    BLELogUtils.trace(TAG, "Switching to scheduled SORC after interface error on disconnect...");
                    switchCurrentSorc(scheduledConnection);
                }
            } else {
                // The counter is compared before it is incremented. Example with a threshold of 3:
                // errors one to three raise AUTO_RECONNECT_FAIL with counts 1, 2 and 3, and the
                // fourth error finds 3 and raises CONNECT_FINAL_FAIL. With a threshold of 0, the
                // first error is already final.
                if (connectAttemptCounter == config.getFinalFailThresholdCount()) {
                    currentSorc.updateSorcStatus(SorcErrorCode.CONNECT_FINAL_FAIL);
                    BLELogUtils.debug(TAG, "Final device error trying to connect " + config.getFinalFailThresholdCount() + "  times, raising CONNECT_FINAL_FAIL");
                } else {
                    connectAttemptCounter++;
                    currentSorc.updateSorcStatus(SorcErrorCode.AUTO_RECONNECT_FAIL);
                    BLELogUtils.debug(TAG, "Device error trying to connect " + connectAttemptCounter + " times, raising AUTO_RECONNECT_FAIL");
                }
                sorcStatusCallback(currentSorc);
                // Scanning stops after a failed connect, so no automatic retry starts from an
                // advert; a new search-and-connect call restarts it through checkAlreadyInProcess.
                scanner.stopScan();
            }
        }
    }

    /**
     * Gets the set of device IDs which are being consumed by the Interceptors and should
     * thus not cause BT connections.
     * @return Any non-SORC devices that may be in Bluetooth range and emit adverts.
     */
    private Set<UUID> getNonSorcDevices() {
        // A new set is built on each call, so callers may change it without touching interceptor
        // state.
        Set<UUID> ids = new HashSet<>();
        for (SorcInterceptor i : interceptors.values()) {
            ids.addAll(i.getConsumedDeviceIds());
        }
        return ids;
    }

    /**
     * Returns the target filter set for the BLE scanner.
     * @return Combined filter out of SORCs to connect and interceptors' target devices.
     */
    private Set<UUID> getCombinedFilter() {
        // A fresh set is built each time, so the scanner never holds a reference to the live
        // scanFilter.
        Set<UUID> filter = new HashSet<>();
        filter.addAll(this.scanFilter);
        filter.addAll(getNonSorcDevices());
        return filter;
    }

    /**
     * Verifies all checks that need to be made before starting a connection.
     * @param sorcId target UUID to connect
     * @param token LeaseToken, may be null in Mockup, otherwise required
     * @param blob LeaseTokenBlob, may be null in Mockup, otherwise required
     * @return True if all verifications were passed, false otherwise.
     */
    private boolean verifyConnectionArguments(UUID sorcId, LeaseToken token, LeaseTokenBlob blob) {
        // Example: in mock mode, (id, null, null) passes; outside mock mode, a missing token or
        // blob fails the check.
        return sorcId != null && (config.isMockupMode() || (token != null && blob != null));
    }

    /**
     * Checks if start connection call is not necessary because
     * the procedure is already in progress or scheduled.
     * It makes an appropriate update to the view, in case this call was initiated by the App.
     * @param sorcId target UUID to check
     * @return True if either in or already processing.
     */
    private boolean checkAlreadyInProcess(UUID sorcId) {
        // Only a request for the current SORC's ID re-drives it; an error is first cleared by
        // moving the SORC to UNAVAILABLE, and the checks below then pick a Bluetooth error or
        // restart the search.
        if (currentSorc != null && sorcId.equals(currentSorc.getSorcId())) {
            // If in error state, a new call to Search & Connect should exit error state.
            // If in unavailable state it might even need to be restarted.
            if (currentSorc.getErrorCode() != SorcErrorCode.NO_ERROR) {
                BLELogUtils.trace(TAG, "Starting new S&C after error " + currentSorc.getErrorCode().toString() + " for SORC " + currentSorc.getSorcId().toString());
                currentSorc.updateSorcStatus(SorcStatusCode.UNAVAILABLE);
            }
            if (btInterfaceDeactivated()) {
                currentSorc.updateSorcStatus(SorcErrorCode.BT_INTERFACE_GONE);
            } else if (hasBlockingError()) {
                currentSorc.updateSorcStatus(SorcErrorCode.LINK_LAYER_ERROR);
            } else if (currentSorc.getSorcStatus() == SorcStatusCode.UNAVAILABLE) {
                BLELogUtils.trace(TAG, "Starting scanner for unavailable SORC...");
                // The scanner is started before the status changes to SEARCHING; this relies on a
                // non-null scanner, which searchAndConnectSorc ensures just before calling here.
                setScanFilterAndStartScanner();
                currentSorc.updateSorcStatus(SorcStatusCode.SEARCHING);
            } else {
                // A SORC already SEARCHING gets its filter and scanner refreshed; in any other
                // state, such as connecting or connected, nothing changes beyond the trace.
                if (currentSorc.getSorcStatus() == SorcStatusCode.SEARCHING) {
                    setScanFilterAndStartScanner();
                }
                BLELogUtils.trace(TAG, String.format(Locale.US, "Redundant call to S&C, already %s ...", currentSorc.getSorcStatus().name()));
            }
            // Called directly on the callback, without the null check used by sorcStatusCallback.
            sorcCallback.updateSorcStatus(currentSorc);
            return true;
        } else if (scheduledConnection != null && sorcId.equals(scheduledConnection.getSorcId())) {
            BLELogUtils.trace(TAG, "Redundant call to S&C, already scheduled...");
            // A repeat call for the scheduled SORC only re-reports its status; the schedule is
            // left unchanged.
            sorcCallback.updateSorcStatus(scheduledConnection);
            return true;
        } else {
            return false;
        }
    }

    private void setScanFilterAndStartScanner() {
        // Requires currentSorc and scanner to be non-null; adding an ID already in the set has no
        // effect.
        scanFilter.add(currentSorc.getSorcId());
        scanner.setScanFilter(getCombinedFilter());
        scanner.startScan();
    }

    /**
     * Handles deletion of a SORC entry or creation for a new one.
     * SORCs that are no longer relevant are marked as removed,
     * relevant ones that are not found yet are set to searching.
     * @return The updated map of managed SORCs.
     */
    private Map<UUID, SorcStatus> getUpdatedMap() {
        Map<UUID, SorcStatus> newMap = new HashMap<>();
        try {
            // Example: managed {A, B}, scanFilter {B, C}, no current or scheduled SORC: A is
            // reported REMOVED and dropped, B is kept (reset to SEARCHING if it was UNAVAILABLE or
            // SEARCHING_OVERDUE) and C is created as SEARCHING.
            for (SorcStatus s : managedSorcs.values()) {
                if (isSorcRelevant(s.getSorcId())) {
                    if (s.getSorcStatus() == SorcStatusCode.UNAVAILABLE || s.getSorcStatus() == SorcStatusCode.SEARCHING_OVERDUE) {
                        // setSorcStatus is used here rather than updateSorcStatus, writing the
                        // status directly before it is reported.
                        s.setSorcStatus(SorcStatusCode.SEARCHING);
                        sorcStatusCallback(s);
                    }
                    newMap.put(s.getSorcId(), s);
                } else {
                    // The removed entry is reset (quality 0, no error) before the final callback,
                    // so the app sees a plain REMOVED record.
                    s.setSorcStatus(SorcStatusCode.REMOVED);
                    s.setConnectionQuality(0);
                    s.setErrorCode(SorcErrorCode.NO_ERROR);
                    s.setErrorMessage("Removed from scan filter.");
                    sorcStatusCallback(s);
                }
            }
        } catch (ConcurrentModificationException e) {
            BLELogUtils.error(TAG, e);
        }

        // Relies on scanFilter already holding the new search list, which searchSorcs sets up
        // before calling here.
        for (UUID id : scanFilter) {
            if (!newMap.containsKey(id)) {
                SorcStatus next = new SorcStatus(id);
                next.setSorcStatus(SorcStatusCode.SEARCHING);
                newMap.put(next.getSorcId(), next);
                sorcStatusCallback(next);
            }
        }
        return newMap;
    }

    private void handleDisconnect() {
        // Interceptors are told first, before any state below is cleared.
        for (SorcInterceptor i : interceptors.values()) {
            BLELogUtils.trace(TAG, "Informing interceptor of disconnect: " + i.name());
            i.handleDisconnect();
        }
        SecAccLogID innerLogID = SecAccLogID.connectionDisconnected;
        LogLevel innerLogLevel = LogLevel.ERROR;
        // The ID and Bluetooth state are captured before the branches below may clear currentSorc,
        // so the final log event can still name the SORC; this requires a non-null current SORC.
        String sorcID = currentSorc.getSorcId().toString();
        String bleStatus = BluetoothAdapter.getDefaultAdapter().isEnabled() ? "enabled" : "disabled";
        String logMessage = BluetoothAdapter.getDefaultAdapter().isEnabled() ? "Connection to remote lost" : "Connection to remote lost after BLE was disabled";

        // A disconnect counts as unintended only while the manager is open and the SORC was not
        // DISCONNECTING before this update; cancelConnection sets DISCONNECTING before it closes
        // the session.
        if (!(currentSorc.getLastStatus() == SorcStatusCode.DISCONNECTING) && sorcManagerInitialized) {
            // A terminal error drops the SORC entirely: scanning stops, the entry leaves the map,
            // and any scheduled successor is discarded. A failure that never reached CONNECTED is
            // logged as a failed connection instead of a lost one.
            if (isTerminalError()) {
                if (!SorcStatusCode.CONNECTED.equals(currentSorc.getLastStatus())) {
                    innerLogID = SecAccLogID.connectionFailed;
                    logMessage = "Connection to remote failed";
                }
                scanner.stopScan();
                if (currentSorc != null) { managedSorcs.remove(currentSorc.getSorcId()); }
                currentSorc = null;
                pendingBtLoss = false;
                currentSession = null;
                scheduledConnection = null;
            } else {
                currentSession = null;
                // A link lost because Bluetooth is going or gone is handed to offline handling
                // instead of a reconnect attempt.
                if (pendingBtLoss || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    BLELogUtils.debug(TAG, "Lost connection after BT was turned off, closing connection ...");
                    pendingBtLoss = false;
                    handleBluetoothOffline();
                } else {
                    // The app sees REMOTE_GONE first, then SEARCHING, as two separate updates.
                    currentSorc.updateSorcStatus(SorcErrorCode.REMOTE_GONE);
                    sorcCallback.updateSorcStatus(currentSorc);
                    currentSorc.updateSorcStatus(SorcStatusCode.SEARCHING);
                    sorcCallback.updateSorcStatus(currentSorc);
                    // The scanner's cached result decides the retry path: if it still shows the
                    // SORC AVAILABLE, a new session opens at once; otherwise the ID is put back
                    // into the filter and the scanner restarted.
                    if (scanner.getScanResult(currentSorc.getSorcId()) != null && scanner.getScanResult(currentSorc.getSorcId()).getStatusCode() == SorcStatusCode.AVAILABLE) {
                        BLELogUtils.debug(TAG, "Lost connection unexpectedly, trying to reconnect ...");
                        openConnection();
                    } else {
                        BLELogUtils.debug(TAG, "Lost connection unexpectedly, trying to find again on scanner ...");
                        setScanFilterAndStartScanner();
                    }
                }
            }
        } else {
            // Intended disconnect or closed manager: the SORC is reported REMOVED and dropped, and
            // a scheduled successor starts only while the manager is still open.
            innerLogLevel = LogLevel.INFO;
            logMessage = "Disconnected successfully";
            // Disconnect was initiated intentionally.
            currentSorc.updateSorcStatus(SorcStatusCode.REMOVED);
            sorcCallback.updateSorcStatus(currentSorc);
            managedSorcs.remove(currentSorc.getSorcId());
            currentSorc = null;
            currentSession = null;
            if (sorcManagerInitialized && scheduledConnection != null) {
                switchCurrentSorc(scheduledConnection);
                // switchCurrentSorc already clears the schedule when it matches; this also clears
                // it when the two objects are not equal.
                scheduledConnection = null;
            }
        }
        BLELogUtils.postLogEvent(new LogEventBuilder(innerLogID, innerLogLevel, logMessage)
                .addParameter(SecAccLogParameter.sorcID, sorcID)
                .addParameter(SecAccLogParameter.bleDeviceStatus, bleStatus)
                .buildEvent());
        // A disconnect that completes after closeInterface also posts the interface-closed event.
        if (!sorcManagerInitialized) {
            BLELogUtils.postLogEvent(SecAccLogID.interfaceClosed, LogLevel.INFO, "Interface closed");
        }
    }

    /**
     * Checks whether the last error code of the current SORC is terminal,
     * or if there is a chance for recovery.
     *
     * @return If the error code for this SORC is terminal.
     */
    private boolean isTerminalError() {
        // With no current SORC, nothing counts as terminal.
        if (currentSorc == null) { return false; }
        // Link, remote and auto-reconnect errors are recoverable; any code not listed, such as
        // CONNECT_FINAL_FAIL or BT_INTERFACE_GONE, is terminal.
        switch (currentSorc.getErrorCode()) {
            case NO_ERROR:
            case LINK_LAYER_ERROR:
            case REMOTE_CLOSE:
            case REMOTE_GONE:
            case REMOTE_ERROR:
            case AUTO_RECONNECT_FAIL:
                return false;
            default:
                return true;
        }
    }

    /**
     * Handles the sequence of steps needed for a change
     * of the current SORC, including cleanup for the old one
     * and maintenance for the status map.
     */
    private void switchCurrentSorc(SorcStatus newSorc) {
        synchronized (mutex) {
            BLELogUtils.debug(TAG, String.format(Locale.US, "Switching SORC from '%s' to '%s'",
                    currentSorc == null ? NULL_STR : currentSorc.getSorcId().toString(),
                    newSorc == null ? NULL_STR : newSorc.getSorcId().toString()));
            if (currentSorc != null) {
                // The attempt counter survives only when the same SORC ID is selected again.
                if (newSorc == null || !currentSorc.getSorcId().equals(newSorc.getSorcId())) {
                    connectAttemptCounter = 0;
                }
                // Remove the old element from list of relevant SORCs and stop polling for data.
                BLELogUtils.debug(TAG, "Removing SORC " + currentSorc.getSorcId().toString());
                // The old SORC leaves the map, the device table, the filter and any postponed
                // filter, so it is no longer tracked or scanned for.
                managedSorcs.remove(currentSorc.getSorcId());
                bleDevices.remove(currentSorc.getSorcId());
                scanFilter.remove(currentSorc.getSorcId());
                if (nextFilter != null) { nextFilter.remove(currentSorc.getSorcId()); }
                if (this.scanner != null) {
                    scanner.setScanFilter(getCombinedFilter());
                }
            }

            // The new SORC is not added to managedSorcs or scanFilter here; a successor scheduled
            // by searchAndConnectSorc is already in the filter.
            currentSorc = newSorc;

            // Now connect to the next requested SORC.
            if (currentSorc != null) {
                // Clearing a matching schedule stops the same SORC from being started again by a
                // later disconnect.
                if (currentSorc.equals(scheduledConnection)) {
                    scheduledConnection = null;
                }
                // An AVAILABLE successor connects using its stored device; otherwise the scanner,
                // rebuilt if Bluetooth had removed it, searches for it.
                if (currentSorc.getSorcStatus() == SorcStatusCode.AVAILABLE) {
                    BLELogUtils.trace(TAG, "Now switching connection to already available new SORC " + newSorc.getSorcId());
                    openConnection();
                } else {
                    BLELogUtils.trace(TAG, "Now scanning for unavailable new SORC " + newSorc.getSorcId());
                    if (scanner == null) {
                        initializeScanner();
                    }
                    scanner.setScanFilter(getCombinedFilter());
                    scanner.startScan();
                }
            }
        }
    }

    /**
     * Initializes setup, scanner and Android callbacks.
     */
    private void initialize() {
        // The log threshold is applied first so that the events posted during setup are filtered
        // by it.
        BLELogUtils.setLogFilter(config.getLoggingThreshold());
        // Without the BLE feature no receiver is registered and the scanner stays null, which
        // hasBlockingError treats as a permanent block; the manager is still marked initialized.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            final BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter btAdapter = btManager.getAdapter();
            final IntentFilter btFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The receiver reports later power changes; the starting state is read once from the
            // adapter below.
            context.registerReceiver(mReceiver, btFilter);

            // The mock scanner replaces the real one in mock mode but receives the same callback
            // target and config.
            if (config.isMockupMode())
                this.scanner = new MockBleScanner(this, config);
            else
                this.scanner = new BleScanner(this, btAdapter, config);

            if (btAdapter.isEnabled()) {
                currentStatus = InterfaceErrorCode.NO_ERROR;
            } else {
                currentStatus = InterfaceErrorCode.DEVICE_DEACTIVATED;
            }
        } else {
            currentStatus = InterfaceErrorCode.UNAVAILABLE;
        }
        sorcManagerInitialized = true;
        // Posted only after the flag is set and currentStatus is known, so the event reports the
        // real starting device state.
        postInitEvents();
    }

    private void postInitEvents() {
        BLELogUtils.postLogEvent(
                new LogEventBuilder(SecAccLogID.interfaceInitialized, LogLevel.INFO, "Interface sorcManagerInitialized")
                        .addParameter(SecAccLogParameter.initialLogLevel, config.getLoggingThreshold().name())
                        .addParameter(SecAccLogParameter.bleDeviceStatus, currentStatus.name())
                        .addParameter(SecAccLogParameter.mockMode, config.isMockupMode() ? "enabled" : "disabled")
                        .addParameter(SecAccLogParameter.androidSdkVersion, String.valueOf(Build.VERSION.SDK_INT))
                        .addParameter(SecAccLogParameter.phoneModel, Build.MANUFACTURER + " (" + Build.MODEL + ")")
                        .addParameter(SecAccLogParameter.secureAccessVersion, String.format(Locale.US, "%s:%s", "com.teldetec.secureaccess.ble", "2.15.1"))
                        .buildEvent()
        );

        // Extra error events are posted when the stored status shows BLE support or permissions
        // are missing.
        if (InterfaceErrorCode.UNAVAILABLE.equals(currentStatus)) {
            BLELogUtils.postLogEvent(
                    new LogEventBuilder(SecAccLogID.bluetoothUnsupported, LogLevel.ERROR, "This device does not support BLE").buildEvent()
            );
        }
        if (InterfaceErrorCode.PERMISSION_ERROR.equals(currentStatus)) {
            BLELogUtils.postLogEvent(
                    new LogEventBuilder(SecAccLogID.bluetoothUnauthorized, LogLevel.ERROR, "Bluetooth permissions are missing").buildEvent()
            );
        }
    }

    /**
     * Checks if the new search request is different from what is currently sought.
     * @param sorcIds Request parameter for searchSorcs
     * @return True if changes are to be enacted.
     */
    private boolean scannerChanges(List<UUID> sorcIds) {
        // Null and empty requests both mean "search nothing" and count as a change only when
        // something is currently searched.
        if (sorcIds == null) {
            return (!scanFilter.isEmpty());
        } else if (!sorcIds.isEmpty()) {
            HashSet<UUID> ids = new HashSet<>(sorcIds);
            // A request equal to the postponed nextFilter is not a change, so repeating it while
            // Bluetooth is off does not log or report again.
            boolean presetsLast = nextFilter != null && nextFilter.equals(ids);
            return !(scanFilter.equals(ids) || presetsLast);
        } else {
            return (!scanFilter.isEmpty());
        }
    }

    /**
     * Checks if the current SORC exists and is not connected, in error or disconnecting
     * before adding its ID.
     */
    private void addCurrentSorcToScanFilter() {
        // A SORC that is connected, in error or disconnecting is left out, so cancelling or
        // replacing a search does not restart scanning for it.
        if (currentSorc != null
                && currentSorc.getSorcStatus() != SorcStatusCode.CONNECTED
                && currentSorc.getSorcStatus() != SorcStatusCode.ERROR
                && currentSorc.getSorcStatus() != SorcStatusCode.DISCONNECTING) {
            scanFilter.add(currentSorc.getSorcId());
        }
    }

    /**
     * Handler for new SORC device.
     *
     * @param sorcId New SORC to manage.
     * @return The status object for that SORC
     */
    private SorcStatus addNewSorc(UUID sorcId) {
        synchronized (mutex) {
            SorcStatus newSorc = new SorcStatus(sorcId);
            // The new entry goes into the map and filter before its status is set, so the later
            // status callback refers to an already tracked SORC.
            managedSorcs.put(sorcId, newSorc);
            scanFilter.add(sorcId);
            if (scanner != null) {
                scanner.setScanFilter(getCombinedFilter());
            }
            if (btInterfaceDeactivated()) {
                newSorc.updateSorcStatus(SorcErrorCode.BT_INTERFACE_GONE);
            } else if (hasBlockingError()) {
                newSorc.updateSorcStatus(SorcErrorCode.LINK_LAYER_ERROR);
            } else {
                newSorc.updateSorcStatus(SorcStatusCode.SEARCHING);
                // Reached only when hasBlockingError is false, which guarantees a non-null
                // scanner.
                scanner.startScan();
            }
            return newSorc;
        }
    }

    /**
     * Checks if the Bluetooth interface is deactivated, unavailable or lacks permissions.
     * @return True if Bluetooth cannot be used.
     */
    private boolean btInterfaceDeactivated() {
        // Each comparison calls getInterfaceStatus again, so the adapter may be queried up to
        // three times and currentStatus is refreshed as a side effect.
        return (getInterfaceStatus() == InterfaceErrorCode.DEVICE_DEACTIVATED
                || getInterfaceStatus() == InterfaceErrorCode.PERMISSION_ERROR
                || getInterfaceStatus() == InterfaceErrorCode.UNAVAILABLE);
    }

    /**
     * Handler for opening a session connection.
     */
    private void openConnection() {
        synchronized (mutex) {
            // Requires a non-null current SORC; the status changes to CONNECTING first, so scan
            // results arriving meanwhile are ignored for it.
            currentSorc.updateSorcStatus(SorcStatusCode.CONNECTING);
            BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.connectionStarted, LogLevel.INFO, "Starting connection")
                    .addParameter(SecAccLogParameter.sorcID, currentSorc.getSorcId().toString())
                    .buildEvent());
            if (config.isMockupMode()) {
                // A new session object is created for each attempt and replaces the reference;
                // results arrive later through the session callbacks on this manager.
                currentSession = new MockSessionLayer(this, config);
                // The device comes from the most recent accepted advert for this SORC, and the
                // token and blob from the last search-and-connect call.
                currentSession.openConnection(bleDevices.get(currentSorc.getSorcId()), currentToken, currentBlob);
            } else {
                currentSession = new BleSessionLayer(context, this, config);
                currentSession.openConnection(bleDevices.get(currentSorc.getSorcId()), currentToken, currentBlob);
            }
        }
    }

    /**
     * Enqueues the initial service grants after a connection was established.
     */
    private void sendInitialServiceGrants() {
        // Each SG goes through enqueueServiceGrant, so interceptor reservation rules and the
        // session check apply to it.
        for (Short sgId : initialSgs) {
            enqueueServiceGrant(sgId);
        }
    }

    /**
     * Figures out whether a given device ID is relevant for the manager.
     * @return True if this device matters for the manager.
     */
    private boolean isSorcRelevant(UUID deviceId) {
        // A SORC counts as relevant if it is the current one, the scheduled one, or in the filter;
        // getUpdatedMap removes any entry that is none of these.
        return (currentSorc != null && deviceId.equals(currentSorc.getSorcId()))
                || (scheduledConnection != null && deviceId.equals(scheduledConnection.getSorcId()))
                || scanFilter.contains(deviceId);
    }

    /**
     * Checks if the current error state for the scanner allows scanning to begin.
     * @return ble device error state
     */
    private boolean hasBlockingError() {
        // Uses the cached status only, so unlike btInterfaceDeactivated it does not query the
        // adapter; a null scanner alone is enough to block.
        return (scanner == null
                || currentStatus == InterfaceErrorCode.UNAVAILABLE
                || currentStatus == InterfaceErrorCode.DEVICE_DEACTIVATED
                || currentStatus == InterfaceErrorCode.PERMISSION_ERROR
                || currentStatus == InterfaceErrorCode.DEVICE_ERROR);
    }

    /**
     * Callback for the Interface state, if necessary.
     */
    private void interfaceStatusCallback(InterfaceErrorCode status, String msg) {
        if (sorcCallback != null) {
            sorcCallback.updateInterfaceStatus(status, msg);
        }
    }

    /**
     * The status of the SorcManager should be logged as well
     * as propagated to the external Callback if the SORC is monitored
     * by the SorcManager.
     * @param status status to monitor and send
     */
    private void sorcStatusCallback(SorcStatus status) {
        // Skips both the trace and the callback when no callback is set.
        if (sorcCallback != null) {
            BLELogUtils.trace(TAG, "SORC ID = " + status.getSorcId().toString() + " changed to status " + status.getSorcStatus().name());
            sorcCallback.updateSorcStatus(status);
        }
    }

    /**
     * Code run once when Bluetooth interface shuts off.
     */
    private void handleBluetoothOffline() {
        BLELogUtils.debug(TAG, "BT deactivated, processing ...");

        // Both TURNING_OFF and OFF broadcasts reach this method; the scanner is discarded, so
        // hasBlockingError reports a block until handleBluetoothOnline rebuilds it.
        synchronized (mutex) {
            connectAttemptCounter = 0;
            if (scanner != null) {
                scanner.stopScan();
                scanner = null;
            }

            if (currentSession == null) {
                // The status guard makes the second of the two off-broadcasts skip the per-SORC
                // updates, so each SORC is reported BT_INTERFACE_GONE once.
                if (currentStatus != InterfaceErrorCode.DEVICE_DEACTIVATED) {
                    bleDevices.clear();
                    try {
                        for (SorcStatus sorc : managedSorcs.values()) {
                            sorc.updateSorcStatus(SorcErrorCode.BT_INTERFACE_GONE);
                            sorcStatusCallback(sorc);
                        }
                    } catch (ConcurrentModificationException e) {
                        BLELogUtils.error(TAG, e);
                    }
                }
            } else {
                // With a session open, the flag is set before cancelAll, so a disconnect reported
                // later is recognised as caused by Bluetooth going off.
                pendingBtLoss = true;
                cancelAll();
            }

            // Set last, so the status guard above sees the value from before this call.
            currentStatus = InterfaceErrorCode.DEVICE_DEACTIVATED;
            interfaceStatusCallback(currentStatus, "Bluetooth deactivated on phone.");
        }
    }

    /**
     * Code run once when Bluetooth interface turns on again.
     */
    private void handleBluetoothOnline() {
        BLELogUtils.debug(TAG, "BT activated, processing ...");

        synchronized (mutex) {
            pendingBtLoss = false;
            connectAttemptCounter = 0;
            // Acts only after an off transition, so a repeated STATE_ON broadcast or a device
            // without BLE changes nothing.
            if (currentStatus == InterfaceErrorCode.DEVICE_DEACTIVATED) {
                try {
                    for (SorcStatus sorc : managedSorcs.values()) {
                        sorc.updateSorcStatus(SorcStatusCode.UNAVAILABLE);
                    }
                } catch (ConcurrentModificationException e) {
                    BLELogUtils.error(TAG, e);
                }

                // The scanner must exist before the current SORC's ID is re-added and scanning
                // resumes.
                initializeScanner();
                addCurrentSorcToScanFilter();
                if (nextFilter != null) {
                    // The postponed set is copied and nextFilter cleared before replay; otherwise
                    // scannerChanges would match the request against nextFilter and skip it. The
                    // status is set to NO_ERROR first so hasBlockingError lets searchSorcs run.
                    List<UUID> pending = new ArrayList<>(nextFilter);
                    nextFilter = null;
                    currentStatus = InterfaceErrorCode.NO_ERROR;
                    searchSorcs(pending);
                } else if (!scanFilter.isEmpty()) {
                    try {
                        for (SorcStatus sorc : managedSorcs.values()) {
                            sorc.updateSorcStatus(SorcStatusCode.SEARCHING);
                            sorcStatusCallback(sorc);
                        }
                    } catch (ConcurrentModificationException e) {
                        BLELogUtils.error(TAG, e);
                    }
                    scanner.setScanFilter(getCombinedFilter());
                    scanner.startScan();
                }

                // The app receives two updates in order: a turned-on notice, then NO_ERROR marking
                // the interface usable again.
                interfaceStatusCallback(InterfaceErrorCode.BLUETOOTH_TURNED_ON, "Bluetooth activated on  phone.");
                currentStatus = InterfaceErrorCode.NO_ERROR;
                interfaceStatusCallback(currentStatus, "Operational.");
            }
        }
    }

    /**
     * Creates a new scanner.
     * @return True if the Bluetooth adapter is enabled.
     */
    private boolean initializeScanner() {
        // Always replaces the current scanner; the returned flag reports whether the adapter is
        // enabled when the scanner is built.
        final BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter btAdapter = btManager.getAdapter();
        if (config.isMockupMode()) {
            scanner = new MockBleScanner(this, config);
        } else {
            scanner = new BleScanner(this, btAdapter, config);
        }
        return btAdapter.isEnabled();
    }

    /**
     * Inner class for detection of Android Bluetooth status changes.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra falls back to ERROR, which matches no case and is ignored,
                // as are the turning-on and other intermediate states.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Taken here so the log event and the on/off handling run as one step against the
                // scanner and session threads.
                synchronized (mutex) {
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.bluetoothPoweredOFF, LogLevel.INFO, "Bluetooth deactivated by user").buildEvent());
                            handleBluetoothOffline();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            BLELogUtils.postLogEvent(new LogEventBuilder(SecAccLogID.bluetoothPoweredON, LogLevel.INFO, "Bluetooth activated by user").buildEvent());
                            handleBluetoothOnline();
                            break;
                    }
                }
            }
        }
    };

    @Override
    public LoggingInterface getLoggingInterface() {
        // Logging controls live on this same object, so the facade and the logging interface share
        // one instance.
        return this;
    }
}
