/*
 * Drives door locking and the engine immobilizer by sending service grants through a SorcInterface
 * and turning the results into DoorStatus and ImmobilizerStatus values. The constructor registers
 * the agent as an interceptor. Each command checks that the current SORC is CONNECTED, marks its
 * grant ID pending in pendingSgRequests and then enqueues it. Results come back through
 * consumeServiceGrantResult, which clears the pending flag and updates the shared status fields.
 * It then either reports both statuses to the AccessCallback or enqueues a follow-up status grant
 * and reports once that result arrives. handleDisconnect clears all pending grants and resets both
 * statuses to unknown.
 */
package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LogID;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.utils.MutexProvider;
import com.teldetec.secureaccess.ble.utils.ScannerInterface;
import com.teldetec.tacs.mobile.log.LogContextBase;
import com.teldetec.tacs.mobile.log.TacsLogID;
import com.teldetec.tacs.mobile.log.TacsLogParameter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application logic for locking the doors and controlling the {@link VehicleAccessInterface.ImmobilizerStatus}
 */
public class VehicleAccessAgent extends LogContextBase implements VehicleAccessInterface {

    /**
     * Log tag passed to BLELogUtils for the debug and error lines written by this class.
     */
    private static final String TAG = VehicleAccessAgent.class.getSimpleName();

    /* service grant IDs */
    private static final short SERVICE_GRANT_ID_DOOR_UNLOCK = 0x0001;
    /**
     * These IDs are the keys of pendingSgRequests, the values passed to enqueueServiceGrant, and
     * the cases in consumeServiceGrantResult and logServiceGrantResult. A new grant ID must be
     * added to both switches, or its results are not handled and not logged.
     */
    private static final short SERVICE_GRANT_ID_DOOR_LOCK = 0x0002;
    private static final short SERVICE_GRANT_ID_DOOR_STATUS = 0x0003;
    private static final short SERVICE_GRANT_ID_ENGINE_ENABLE = 0x0004;
    private static final short SERVICE_GRANT_ID_ENGINE_DISABLE = 0x0005;
    private static final short SERVICE_GRANT_ID_ENGINE_STATUS = 0x0006;

    /**
     * The vehicle's result message is compared with these flags using String.equals, so only an
     * exact, case-sensitive match counts; any other text on a SUCCESS result makes the status
     * unknown.
     */
    private static final String DOORS_LOCKED_FLAG = "LOCKED";
    private static final String DOORS_UNLOCKED_FLAG = "UNLOCKED";
    private static final String ENGINE_START_POSSIBLE_FLAG = "ENABLED";
    private static final String ENGINE_START_IMPOSSIBLE_FLAG = "DISABLED";
    /**
     * Checked before the result code in both update methods, so this message wins over any result
     * code.
     */
    private static final String KEY_DESTROYED_FLAG = "KEY_DESTROYED";

    /**
     * Error parameter attached to the log event when a command or status request is dropped
     * because no connected SORC is available.
     */
    private static final String ERROR_NOT_CONNECTED = "ERROR_NOT_CONNECTED";

    /**
     * Receives reportAccessChange with both current statuses once a consumed grant result no
     * longer waits on a follow-up status grant.
     */
    private VehicleAccessInterface.AccessCallback callback;

    /**
     * Grant ID to pending flag. True means a request was enqueued and its result has not been
     * consumed yet, false means the result was consumed, and a missing key means the grant has not
     * been requested since the last disconnect.
     */
    private Map<Short, Boolean> pendingSgRequests = new ConcurrentHashMap<>();

    private SorcInterface sorcInterface;

    /**
     * Starts at DOORS_UNKNOWN and returns to it on handleDisconnect; it is only changed by
     * updateDoorStatus.
     */
    private VehicleAccessInterface.DoorStatus doorStatus = DoorStatus.DOORS_UNKNOWN;

    /**
     * Starts at VEHICLE_START_UNKNOWN and returns to it on handleDisconnect; it is only changed by
     * updateImmobilizerStatus.
     */
    private ImmobilizerStatus immobilizerStatus = ImmobilizerStatus.VEHICLE_START_UNKNOWN;

    /**
     * Both fields are assigned before registration, so callbacks from the SORC layer that arrive
     * right after registering find a usable callback and interface.
     */
    VehicleAccessAgent(final VehicleAccessInterface.AccessCallback callback,
                       final SorcInterface sorcInterface) {
        this.callback = callback;
        this.sorcInterface = sorcInterface;

        // register at SORC
        sorcInterface.configureInterceptor(this, SorcInterceptor.Action.REGISTER);

        BLELogUtils.debug(TAG, "Vehicle access initialized");
    }

    /**
     * Logs the request and then sends the lock grant only when connected. When not connected, the
     * failure is logged and the callback is not called.
     */
    @Override
    public void lockDoors() {

        postLogEvent(TacsLogID.doorsLockRequested,
                LoggingInterface.LogLevel.INFO,
                "Locking doors",
                false,
                null);

        // make sure we're connected to the SORC
        final SorcInterface.SorcStatus currentSorc = sorcInterface.getCurrentSorc();

        // A null status or any code other than CONNECTED counts as not connected. The pending flag
        // is set before enqueuing, so a result that arrives at once is already recognised by
        // isReservedServiceGrant.
        if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

            // mark service grant as a pending request
            pendingSgRequests.put(SERVICE_GRANT_ID_DOOR_LOCK, true);

            // enqueue grant
            sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_DOOR_LOCK);

        } else {
            // The status flags appended here are the last known ones, because nothing was sent and
            // nothing changed.
            postLogEvent(TacsLogID.doorsLockFailed,
                    LoggingInterface.LogLevel.ERROR,
                    "Locking doors failed, vehicle is not connected",
                    true,
                    ERROR_NOT_CONNECTED);
        }
    }

    /**
     * Same flow as lockDoors, using the unlock grant ID and the unlock log IDs.
     */
    @Override
    public void unlockDoors() {

        postLogEvent(TacsLogID.doorsUnlockRequested,
                LoggingInterface.LogLevel.INFO,
                "Unlocking doors",
                false,
                null);

        final SorcInterface.SorcStatus currentSorc = sorcInterface.getCurrentSorc();

        if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

            // mark service grant as a pending request
            pendingSgRequests.put(SERVICE_GRANT_ID_DOOR_UNLOCK, true);

            // enqueue grant
            sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_DOOR_UNLOCK);
        } else {

            postLogEvent(TacsLogID.doorsUnlockFailed,
                    LoggingInterface.LogLevel.ERROR,
                    "Unlocking doors failed, vehicle is not connected",
                    true,
                    ERROR_NOT_CONNECTED);
        }
    }

    /**
     * true sends the engine-disable grant and false sends the engine-enable grant. Each branch
     * logs its own request and its own not-connected failure.
     */
    @Override
    public void controlImmobilizer(final boolean engineDisabled) {

        // make sure we're connected to the SORC
        final SorcInterface.SorcStatus currentSorc = sorcInterface.getCurrentSorc();

        // currentSorc is read once before the branch, so the request log and the connection check
        // refer to the same snapshot.
        if (engineDisabled) {
            // disable the engine

            postLogEvent(TacsLogID.engineDisableRequested,
                    LoggingInterface.LogLevel.INFO,
                    "Disabling engine start",
                    false,
                    null);

            if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

                // mark service grant as a pending request
                pendingSgRequests.put(SERVICE_GRANT_ID_ENGINE_DISABLE, true);

                // enqueue grant
                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_ENGINE_DISABLE);

            } else {
                postLogEvent(TacsLogID.engineDisableFailed,
                        LoggingInterface.LogLevel.ERROR,
                        "Disabling engine start failed, vehicle is not connected",
                        true,
                        ERROR_NOT_CONNECTED);
            }


        } else {
            // enable the engine

            postLogEvent(TacsLogID.engineEnableRequested,
                    LoggingInterface.LogLevel.INFO,
                    "Enabling engine start",
                    false,
                    null);

            if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

                // mark service grant as a pending request
                pendingSgRequests.put(SERVICE_GRANT_ID_ENGINE_ENABLE, true);

                // enqueue grant
                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_ENGINE_ENABLE);

            } else {

                postLogEvent(TacsLogID.engineEnableFailed,
                        LoggingInterface.LogLevel.ERROR,
                        "Enabling engine start failed, vehicle is not connected",
                        true,
                        ERROR_NOT_CONNECTED);
            }
        }
    }

    /**
     * Requests door status and engine status together under the shared mutex. Both grants are
     * marked pending, so whichever result arrives first is held back until the other is consumed,
     * and the callback fires once with both values.
     */
    @Override
    public void requestCurrentVehicleStatus() {

        synchronized (MutexProvider.MUTEX) {

            final SorcInterface.SorcStatus currentSorc = sorcInterface.getCurrentSorc();

            // request current door status
            postLogEvent(TacsLogID.doorsStatusRequested,
                    LoggingInterface.LogLevel.INFO,
                    "Requesting door status",
                    false,
                    null);

            // The same currentSorc snapshot is used for both checks, so either both status grants
            // are enqueued or neither is.
            if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

                // mark grant as a pending request
                pendingSgRequests.put(SERVICE_GRANT_ID_DOOR_STATUS, true);

                // enqueue grant
                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_DOOR_STATUS);

            } else {
                postLogEvent(TacsLogID.doorsStatusFailed,
                        LoggingInterface.LogLevel.ERROR,
                        "Cannot request door status, vehicle is not connected",
                        true,
                        ERROR_NOT_CONNECTED);
            }

            // request engine start status
            postLogEvent(TacsLogID.engineStatusRequested,
                    LoggingInterface.LogLevel.INFO,
                    "Requesting engine start status",
                    false,
                    null);

            if (currentSorc != null && SorcInterface.SorcStatusCode.CONNECTED.equals(currentSorc.getSorcStatus())) {

                // mark grant as a pending request
                pendingSgRequests.put(SERVICE_GRANT_ID_ENGINE_STATUS, true);

                // enqueue grant
                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_ENGINE_STATUS);

            } else {
                postLogEvent(TacsLogID.engineStatusFailed,
                        LoggingInterface.LogLevel.ERROR,
                        "Cannot request engine start status, vehicle is not connected",
                        true,
                        ERROR_NOT_CONNECTED);
            }
        }
    }

    /**
     * @return {@link SorcInterceptor#name()}
     */
    @Override
    public String name() {
        // Identifies this interceptor by its fully qualified class name.
        return VehicleAccessAgent.class.getCanonicalName();
    }

    /**
     * @return {@link SorcInterceptor#consumeScanResult(ScannerInterface.ScanResult)}
     */
    @Override
    public boolean consumeScanResult(final ScannerInterface.ScanResult scanResult) {
        // we don't care about the outcome of a scanning process
        return false;
    }

    /**
     * {@see SorcInterceptor#isReservedServiceGrant(short)}
     */
    @Override
    public boolean isReservedServiceGrant(final short serviceGrant) {

        // Returns true only while a grant is requested but not yet consumed. For example, after
        // lockDoors the lock ID maps to true; after its result is consumed it maps to false, and
        // this returns false.
        synchronized (MutexProvider.MUTEX) {

            // The containsKey check comes first so that get never returns null, which would fail
            // when unboxed to boolean.
            if (pendingSgRequests.containsKey(serviceGrant)) {
                return pendingSgRequests.get(serviceGrant);
            } else {
                return false;
            }
        }
    }

    /**
     * Checks whether we process a given service grant; same as {@link #isReservedServiceGrant(short)}.
     */
    @Override
    public boolean isRequestingServiceGrant(final short serviceGrant) {
        // The SORC layer can ask either question, and the same pending flag answers both.
        return isReservedServiceGrant(serviceGrant);
    }

    /**
     * This method is called when a consumer is asked to {@link SorcInterceptor#consumeServiceGrantResult(short, SorcInterface.ServiceGrantResultCode, String)}.
     * Each service grant result has an ID that is identical to the ID returned with
     * {@link SorcInterceptor#isReservedServiceGrant(short)}.
     * Since multiple consumers can reserve a grant and each result needs to be consumed by each
     * consumer, a pending flag for service grants needs to be set by this consumer.
     * It is always set when the service grant is requested.
     *
     * @return true, if this class is the responsible consumer and has reserved the service grant.
     * If true is returned, {@link VehicleAccessInterface.AccessCallback#reportAccessChange(DoorStatus, ImmobilizerStatus)}
     * is called, unless a follow-up status request is still pending.
     */
    @Override
    public boolean consumeServiceGrantResult(final short grantApiId,
                                             final SorcInterface.ServiceGrantResultCode resultCode,
                                             final String message) {

        // reportDeferred holds back the callback while a follow-up status grant is outstanding.
        // responseReceived becomes the return value and tells the caller whether this interceptor
        // consumed the result.
        boolean reportDeferred = false;
        boolean responseReceived = false;

        synchronized (MutexProvider.MUTEX) {

            if (pendingSgRequests.containsKey(grantApiId)) {
                // A flag that is false means this result was already consumed. Duplicate results
                // are therefore ignored, with no status update and no callback.
                if (pendingSgRequests.get(grantApiId)) {

                    responseReceived = true;

                    // mark as received
                    pendingSgRequests.put(grantApiId, false);

                    // The grant type decides which status is updated and whether a follow-up
                    // status grant is needed before reporting.
                    switch (grantApiId) {
                        case SERVICE_GRANT_ID_ENGINE_DISABLE:
                        case SERVICE_GRANT_ID_ENGINE_ENABLE:

                            // For example, ENGINE_ENABLE with SUCCESS and message "ENABLED" is
                            // reported at once. SUCCESS with any other unmatched message sets
                            // VEHICLE_START_UNKNOWN, so the engine status grant is enqueued and
                            // the report waits for it.
                            if (!updateImmobilizerStatus(
                                    grantApiId,
                                    resultCode,
                                    message)) {

                                // status unclear, request it and report once it arrives
                                reportDeferred = true;

                                // The flag is set before enqueuing so that the follow-up result is
                                // accepted as reserved even if it arrives immediately.
                                pendingSgRequests.put(SERVICE_GRANT_ID_ENGINE_STATUS, true);
                                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_ENGINE_STATUS);
                            }


                            break;

                        // Same handling as the engine case, except that an unclear door result
                        // enqueues the door status grant instead.
                        case SERVICE_GRANT_ID_DOOR_LOCK:
                        case SERVICE_GRANT_ID_DOOR_UNLOCK:

                            if (!updateDoorStatus(
                                    grantApiId,
                                    resultCode,
                                    message)) {

                                // status unclear, request it and report once it arrives
                                reportDeferred = true;

                                pendingSgRequests.put(SERVICE_GRANT_ID_DOOR_STATUS, true);
                                sorcInterface.enqueueServiceGrant(SERVICE_GRANT_ID_DOOR_STATUS);
                            }

                            break;

                        // The door status is always applied. The report is deferred only while an
                        // engine status request is still pending, for example during
                        // requestCurrentVehicleStatus.
                        case SERVICE_GRANT_ID_DOOR_STATUS:

                            updateDoorStatus(grantApiId, resultCode, message);

                            if (pendingSgRequests.containsKey(SERVICE_GRANT_ID_ENGINE_STATUS)
                                    && pendingSgRequests.get(SERVICE_GRANT_ID_ENGINE_STATUS)) {
                                reportDeferred = true;
                            }

                            break;

                        // Mirrors the door status case: the engine status is applied, and the
                        // report waits while a door status result is still pending.
                        case SERVICE_GRANT_ID_ENGINE_STATUS:

                            updateImmobilizerStatus(grantApiId, resultCode, message);

                            if (pendingSgRequests.containsKey(SERVICE_GRANT_ID_DOOR_STATUS)
                                    && pendingSgRequests.get(SERVICE_GRANT_ID_DOOR_STATUS)) {
                                reportDeferred = true;
                            }

                            break;

                        // For any other ID the result is not treated as consumed, and no callback
                        // follows.
                        default:

                            responseReceived = false;
                            break;

                    }
                }
            }
        }

        // Runs after the mutex is released, so the callback is not invoked while holding the lock.
        // It reads the status fields as they are at that moment.
        if (!reportDeferred && responseReceived) {
            callback.reportAccessChange(doorStatus, immobilizerStatus);
        }

        return responseReceived;
    }

    /**
     * This consumer is only interested in service grants
     *
     * @return an empty set
     */
    @Override
    public Set<UUID> getConsumedDeviceIds() {
        // A new empty set is returned on each call, so this interceptor consumes no device data.
        return new HashSet<>();
    }

    /**
     * Clearing the map makes results that arrive after the disconnect count as not reserved, so
     * they are ignored. The statuses are reset without calling the callback.
     */
    @Override
    public void handleDisconnect() {
        synchronized (MutexProvider.MUTEX) {
            this.pendingSgRequests.clear();
            this.doorStatus = DoorStatus.DOORS_UNKNOWN;
            this.immobilizerStatus = ImmobilizerStatus.VEHICLE_START_UNKNOWN;
        }
    }

    /**
     * Builds and posts one log event. The SORC ID is added whenever a current SORC exists,
     * connected or not; both status names are added only when appendStatusFlags is true; the error
     * parameter is added only when errorCode is non-null.
     */
    private void postLogEvent(final LogID logId,
                              final LoggingInterface.LogLevel logLevel,
                              final String message,
                              final boolean appendStatusFlags,
                              final String errorCode) {

        // The SORC is read again here rather than passed in, so the logged ID reflects the moment
        // of logging.
        final SorcInterface.SorcStatus sorcStatus = sorcInterface.getCurrentSorc();
        final LogEventBuilder logEventBuilder = getInitializedBuilder(logId, logLevel, message);

        if (sorcStatus != null) {
            logEventBuilder.addParameter(SecAccLogParameter.sorcID, sorcStatus.getSorcId().toString());
        }

        if (appendStatusFlags && doorStatus != null) {
            logEventBuilder.addParameter(TacsLogParameter.doorStatus, doorStatus.name());
        }
        if (appendStatusFlags && immobilizerStatus != null) {
            logEventBuilder.addParameter(TacsLogParameter.engineStartStatus, immobilizerStatus.name());
        }

        if (errorCode != null) {
            logEventBuilder.addParameter(TacsLogParameter.error, errorCode);
        }

        BLELogUtils.postLogEvent(logEventBuilder.buildEvent());
    }

    /**
     * The vehicle returns states like "LOCKED" and "UNLOCKED" flags, which are stored in an enum.
     * If a successful result carries an unknown flag, "DOORS_UNKNOWN" is stored.
     *
     * @return false, if the door status could not be determined from the result
     */
    private boolean updateDoorStatus(final short grantId,
                                     final SorcInterface.ServiceGrantResultCode resultCode,
                                     final String message) {

        // Stays true unless a SUCCESS message is not recognised or the result code is not one of
        // the handled ones. The caller uses false to trigger a door status request.
        boolean statusKnown = true;

        // door status
        if (KEY_DESTROYED_FLAG.equals(message)) {
            // A key-destroyed message overrides the result code. For example, FAILED with
            // "KEY_DESTROYED" yields DOORS_INOPERABLE_KEY_DESTROYED, not DOORS_ERROR, and
            // statusKnown stays true.
            doorStatus = DoorStatus.DOORS_INOPERABLE_KEY_DESTROYED;
        } else {

            switch (resultCode) {

                case SUCCESS:

                    if (DOORS_LOCKED_FLAG.equals(message)) {
                        doorStatus = DoorStatus.DOORS_LOCKED;
                    } else if (DOORS_UNLOCKED_FLAG.equals(message)) {
                        doorStatus = DoorStatus.DOORS_UNLOCKED;
                    } else {
                        doorStatus = DoorStatus.DOORS_UNKNOWN;
                        statusKnown = false;
                    }
                    break;

                // PENDING leaves doorStatus unchanged and statusKnown true. No follow-up is
                // requested, and the caller reports the previous door status.
                case PENDING:

                    // we don't care
                    break;

                // FAILED, INVALID_TIME_FRAME and DENIED each map to a fixed status and count as
                // known, so they are reported without a follow-up request.
                case FAILED:

                    doorStatus = DoorStatus.DOORS_ERROR;
                    break;

                case INVALID_TIME_FRAME:

                    doorStatus = DoorStatus.DOORS_LEASE_EXPIRED;
                    break;

                case DENIED:

                    doorStatus = DoorStatus.DOORS_NOT_PERMITTED;
                    break;

                // Any unhandled result code leaves doorStatus as it was but returns false. This
                // makes the caller request the door status again.
                default:

                    BLELogUtils.error(TAG, "Unknown service grant result code: " + resultCode.name());
                    statusKnown = false;
                    break;
            }
        }

        // Logging happens after the update on every path, including key destroyed, so the appended
        // status flags show the new value.
        logServiceGrantResult(grantId, resultCode);

        return statusKnown;
    }

    /**
     * The vehicle returns states like "ENABLED" and "DISABLED" flags, which are stored in an enum.
     * If a successful result carries an unknown flag, "VEHICLE_START_UNKNOWN" is stored.
     *
     * @return false, if the engine start status could not be determined from the result
     */
    private boolean updateImmobilizerStatus(final short grantId,
                                            final SorcInterface.ServiceGrantResultCode resultCode,
                                            final String message) {

        // Mirrors updateDoorStatus for the engine: key destroyed first, then the result code, with
        // false returned only for an unmatched SUCCESS message or an unhandled code.
        boolean statusKnown = true;

        // As for the doors, this message takes priority over any result code and counts as a known
        // status.
        if (KEY_DESTROYED_FLAG.equals(message)) {
            immobilizerStatus = ImmobilizerStatus.VEHICLE_START_IMPOSSIBLE_KEY_DESTROYED;
        } else {

            switch (resultCode) {

                case SUCCESS:

                    if (ENGINE_START_POSSIBLE_FLAG.equals(message)) {
                        immobilizerStatus = ImmobilizerStatus.VEHICLE_START_POSSIBLE;
                    } else if (ENGINE_START_IMPOSSIBLE_FLAG.equals(message)) {
                        immobilizerStatus = ImmobilizerStatus.VEHICLE_START_IMPOSSIBLE;
                    } else {
                        immobilizerStatus = ImmobilizerStatus.VEHICLE_START_UNKNOWN;
                        statusKnown = false;
                    }
                    break;

                // PENDING keeps the previous immobilizer status, which the caller then reports.
                case PENDING:

                    // we don't care
                    break;

                case FAILED:

                    immobilizerStatus = ImmobilizerStatus.VEHICLE_START_ERROR;
                    break;

                case INVALID_TIME_FRAME:

                    immobilizerStatus = ImmobilizerStatus.VEHICLE_START_LEASE_EXPIRED;
                    break;

                case DENIED:

                    immobilizerStatus = ImmobilizerStatus.VEHICLE_START_NOT_PERMITTED;
                    break;

                // An unhandled code leaves the status unchanged and returns false, which makes the
                // caller enqueue an engine status grant.
                default:

                    BLELogUtils.error(TAG, "Unknown service grant result code: " + resultCode.name());
                    statusKnown = false;
                    break;
            }
        }

        logServiceGrantResult(grantId, resultCode);

        return statusKnown;
    }

    /**
     * Picks the log ID, level and message from the grant ID and whether the result is SUCCESS.
     * Failed status queries log at WARNING, while failed commands log at ERROR.
     */
    private void logServiceGrantResult(final short serviceGrant,
                                       final SorcInterface.ServiceGrantResultCode resultCode) {

        TacsLogID logId;
        LoggingInterface.LogLevel logLevel;
        String logMessage;

        // An ID outside the six known grants returns early, so no log event is posted for it.
        switch (serviceGrant) {

            case SERVICE_GRANT_ID_DOOR_UNLOCK:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.doorsUnlocked;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Doors unlocked";
                } else {
                    logId = TacsLogID.doorsUnlockFailed;
                    logLevel = LoggingInterface.LogLevel.ERROR;
                    logMessage = "Doors failed to unlock";
                }
                break;

            case SERVICE_GRANT_ID_DOOR_LOCK:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.doorsLocked;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Doors locked";
                } else {
                    logId = TacsLogID.doorsLockFailed;
                    logLevel = LoggingInterface.LogLevel.ERROR;
                    logMessage = "Doors failed to lock";
                }
                break;

            case SERVICE_GRANT_ID_DOOR_STATUS:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.doorsStatusReceived;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Doors status updated";
                } else {
                    logId = TacsLogID.doorsStatusFailed;
                    logLevel = LoggingInterface.LogLevel.WARNING;
                    logMessage = "Failed to receive doors status update";
                }
                break;

            case SERVICE_GRANT_ID_ENGINE_ENABLE:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.engineEnabled;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Engine start enabled";
                } else {
                    logId = TacsLogID.engineEnableFailed;
                    logLevel = LoggingInterface.LogLevel.ERROR;
                    logMessage = "Failed to enable engine start";
                }
                break;

            case SERVICE_GRANT_ID_ENGINE_DISABLE:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.engineDisabled;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Engine start disabled";
                } else {
                    logId = TacsLogID.engineDisableFailed;
                    logLevel = LoggingInterface.LogLevel.ERROR;
                    logMessage = "Failed to disable engine start";
                }
                break;

            case SERVICE_GRANT_ID_ENGINE_STATUS:

                if (SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode)) {
                    logId = TacsLogID.engineStatusReceived;
                    logLevel = LoggingInterface.LogLevel.INFO;
                    logMessage = "Engine start status updated";
                } else {
                    logId = TacsLogID.engineStatusFailed;
                    logLevel = LoggingInterface.LogLevel.WARNING;
                    logMessage = "Failed to receive engine start status update";
                }
                break;

            default:
                return;
        }

        // Status flags are always appended. The error parameter carries the result code name, for
        // example "DENIED", and is left out on SUCCESS.
        postLogEvent(logId,
                logLevel,
                logMessage,
                true,
                SorcInterface.ServiceGrantResultCode.SUCCESS.equals(resultCode) ? null : resultCode.name());

    }
}
