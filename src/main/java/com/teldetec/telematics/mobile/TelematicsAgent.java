package com.teldetec.telematics.mobile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldetec.location.mobile.LocationAgent;
import com.teldetec.location.mobile.LocationInterface;
import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LogID;
import com.teldetec.secureaccess.ble.log.LoggingInterface.LogLevel;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.utils.ScannerInterface;
import com.teldetec.tacs.mobile.log.LogContextBase;
import com.teldetec.tacs.mobile.log.TacsLogID;
import com.teldetec.tacs.mobile.log.TacsLogParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import static com.teldetec.secureaccess.ble.utils.MutexProvider.MUTEX;
import static com.teldetec.telematics.mobile.TelematicsInterface.TelematicsStatusCode.ERROR_DENIED;
import static com.teldetec.telematics.mobile.TelematicsInterface.TelematicsStatusCode.ERROR_NOT_CONNECTED;
import static com.teldetec.telematics.mobile.TelematicsInterface.TelematicsStatusCode.ERROR_NOT_SUPPORTED;
import static com.teldetec.telematics.mobile.TelematicsInterface.TelematicsStatusCode.ERROR_PERMISSION_EXPIRED;
import static com.teldetec.telematics.mobile.TelematicsInterface.TelematicsStatusCode.ERROR_REMOTE_FAILED;

/**
 * Class implementing the required functionality for requesting of vehicle telematics data in accordance with a received
 * access lease instance.
 * <p>
 * The implementation uses the features offered by a given CAM-SORC API interceptor.
 */
public class TelematicsAgent extends LogContextBase implements TelematicsInterface {
    /**
     * Symbolic name of service grant required for retrieval of vehicle telematics data from the onboard device.
     */
    private static final short SG_TELEMATICS_DATA = 9;

    /** Units for vehicle-reported distances */
    private static final String ODOMETER_DEFAULT_UNIT = "meter";

    /** Units for vehicle-reported absolute fuel level */
    private static final String FUEL_ABSOLUTE_DEFAULT_UNIT = "liter";

    /** Units for vehicle-reported fuel tank filling percentage */
    private static final String FUEL_PERCENT_DEFAULT_UNIT = "percent";

    /** Response state notifier for fuel level report containing no fuel level values */
    private static final int FUEL_LEVEL_FLAG_NONE = 0;

    /** Response state notifier for valid fuel level report containing only absolute fuel level */
    private static final int FUEL_LEVEL_FLAG_ABSOLUTE_ONLY = 2;

    /** Response state notifier for valid fuel level report containing only relative fuel tank level */
    private static final int FUEL_LEVEL_FLAG_PERCENT_ONLY = 1;

    /** Response state notifier for valid fuel level report containing absolute and relative values */
    private static final int FUEL_LEVEL_FLAG_BOTH = 3;

    /**
     * Simple class name used as the debug log tag.
     */
    private static final String TAG = TelematicsAgent.class.getSimpleName();

    /** Target consuming provider implementation */
    private TelematicsCallback telematicsCallback;

    /** CAM-SORC-API instance used for accessing onboard device */
    private SorcInterface sorcInterface;

    /** Instance of {@link LocationInterface} implementation */
    private LocationInterface locationInterface;

    /**
     * Set containing all telematics data types waiting for provisioning by a currently in-progress
     * function call proxied to the BLE CAM-SORC.
     */
    private Set<TelematicsDataType> pendingRequests = new HashSet<>();

    /** Boolean indicator of whether a retrieval operation is currently in progress */
    private boolean callInProgress = false;

    /** Helper utility for JSON de/serialization */
    private Gson gson = new GsonBuilder().create();

    /**
     * Generate a Telematics interface given a callback for data consuming and a CAM-SORC API for serial
     * communication with a vehicle.
     *
     * @param callback callback consumer for receipt of telematics data from the onboard device
     * @param sorcInterface preinitialized instance of CAM-SORC-API interface
     */
    public TelematicsAgent(TelematicsCallback callback, SorcInterface sorcInterface){
        telematicsCallback = callback;
        this.sorcInterface = sorcInterface;

        // The location agent shares the callback and SORC interface, so location results reach the
        // same consumer as telematics results.
        locationInterface = new LocationAgent(telematicsCallback, sorcInterface);

        // Register this class as an interceptor which will receive instructions and result notifications for requested
        // service grants under the given symbolic name
        sorcInterface.configureInterceptor(this, SorcInterceptor.Action.REGISTER);

        BLELogUtils.debug(TAG, "Telematics initialized");
    }

    @Override
    public void queryLocation(){
        // A pure pass-through. Location requests never touch pendingRequests or callInProgress.
        locationInterface.getLocationData();
    }

    @Override
    public void queryTelematicsData(Collection<TelematicsDataType> dataTypes) {
        // The check of callInProgress and the enqueue happen under one lock, so two concurrent
        // queries cannot both enqueue the service grant.
        synchronized (MUTEX) {
            // Locally remember which telematics data was requested
            pendingRequests.addAll(dataTypes);

            // A query made while one is outstanding is not sent again. Its types join the set and
            // are answered by the outstanding response, and duplicates collapse.
            if (callInProgress) {
                postLogEvent(TacsLogID.telematicsRequested, LogLevel.WARNING,
                        "Redundant request for telematics data. Added any new data types to pending request");
            }
            else {
                postLogEvent(TacsLogID.telematicsRequested, LogLevel.INFO, "Telematics data requested from CAM");

                // Mark the call as in progress before forwarding the request
                callInProgress = true;

                // The flag is already set here, so isRequestingServiceGrant() claims this grant
                // once its result arrives.
                sorcInterface.enqueueServiceGrant(SG_TELEMATICS_DATA);
            }
        }
    }
    // --------------------------------------- Implementation of SorcInterceptor --------------------------------------

    @Override
    public String name() {
        // The canonical class name serves as the interceptor name.
        return TelematicsAgent.class.getCanonicalName();
    }

    @Override
    public boolean isReservedServiceGrant(short grantId) {
        // Grant 9 counts as reserved whether or not a call is in progress.
        return SG_TELEMATICS_DATA == grantId;
    }

    @Override
    public boolean isRequestingServiceGrant(short grantId) {
        // The grant is only claimed while a query is outstanding.
        return SG_TELEMATICS_DATA == grantId && callInProgress;
    }

    @Override
    public boolean consumeServiceGrantResult(short grantId, SorcInterface.ServiceGrantResultCode result, String serializedData){
        // Results arriving with no call in progress, for example after a disconnect reset, are not
        // consumed and return false.
        if (SG_TELEMATICS_DATA == grantId && callInProgress) {
            switch(result){
                case SUCCESS:
                    // Any exception from parsing or decoding, including a null baseResponse inside
                    // decode, turns every pending type into ERROR_REMOTE_FAILED.
                    try {
                        // Interpret serialized response from onboard device
                        TelematicsResponse baseResponse = gson.fromJson(serializedData, TelematicsResponse.class);

                        // One entry is made per pending type. With nothing pending the list stays
                        // empty, and finalizeResponse logs a failure.
                        Collection<TelematicsData> nestedResult = new ArrayList<>();

                        // Decode response and redirect decoded data to caller
                        for (TelematicsDataType type: pendingRequests) {
                            nestedResult.add(decode(type, baseResponse));
                        }

                        // The overall response string is "SUCCESS" even when single types carry
                        // ERROR_NOT_SUPPORTED or ERROR_REMOTE_FAILED.
                        finalizeResponse(nestedResult, result.name());
                    } catch (Exception e) { handleInterfaceError(ERROR_REMOTE_FAILED); }
                    break;

                // callInProgress stays set and the callback is not invoked, so the request remains
                // open for a later result.
                case PENDING: /* Assume still performing and ignore result */ break;

                case INVALID_TIME_FRAME: handleInterfaceError(ERROR_PERMISSION_EXPIRED); break;

                case DENIED: handleInterfaceError(ERROR_DENIED); break;

                case FAILED:
                    // Only the exact NOT_CONNECTED_FLAG text maps to ERROR_NOT_CONNECTED. Any other
                    // failure text is reported as a remote failure.
                    if (SorcInterceptor.NOT_CONNECTED_FLAG.equals(serializedData)) { handleInterfaceError(ERROR_NOT_CONNECTED); }
                    else { handleInterfaceError(ERROR_REMOTE_FAILED); }
                    break;

                default: handleInterfaceError(ERROR_REMOTE_FAILED); break;
            }

            // True is returned for every result of this grant while a call is in progress, PENDING
            // included.
            return true;
        }

        return false;
    }

    /**
     * This interceptor handles no scan results and claims no device IDs.
     */
    @Override
    public boolean consumeScanResult(ScannerInterface.ScanResult scanResult) { return false; }

    @Override
    public Set<UUID> getConsumedDeviceIds() { return new HashSet<>(); }

    @Override
    public void handleDisconnect() {
        // A disconnect drops the outstanding request without invoking the callback for its pending
        // types.
        synchronized (MUTEX) {
            callInProgress = false;
            pendingRequests.clear();
        }
    }

    @Override
    public void setLogContext(String accessLogContext, String vehicleLogContext){
        super.setLogContext(accessLogContext, vehicleLogContext);

        // Forwarded so that location log events carry the same access and vehicle context.
        locationInterface.setLogContext(accessLogContext, vehicleLogContext);
    }

    // --------------------------------------------- Internal functions -----------------------------------------------

    /**
     * Post a log event that is related to the current CAM-SORC instance with an additional context status.
     *
     * @param logId         ID for the specific log message
     * @param severity      severity of the corresponding condition
     * @param message       writer-provided message for the log event
     * @param statusString  additional string for related parameter
     */
    private void postLogEvent(LogID logId, LogLevel severity, String message, String statusString){
        // Reset and initialize current log event builder
        SorcInterface.SorcStatus status = sorcInterface.getCurrentSorc();
        // The builder starts with the access and vehicle context. The SORC ID is added only while
        // a SORC is current.
        LogEventBuilder builder = getInitializedBuilder(logId, severity, message);

        // Attach additional information about connected onboard device, if any
        if (null != status) { builder.addParameter(SecAccLogParameter.sorcID, status.getSorcId().toString()); }

        // Attach additional information related to the receipt or transmission of data from or to the onboard device
        if (null != statusString) { builder.addParameter(TacsLogParameter.telematicsStatus, statusString); }

        // Post message
        BLELogUtils.postLogEvent(builder.buildEvent());
    }

    /**
     * Post log event without additional status parameter.
     *
     * @param logId     ID for the specific log message
     * @param severity  severity of the corresponding condition
     * @param message   writer-provided message for the log event
     *
     * @see #postLogEvent(LogID, LogLevel, String, String)
     */
    private void postLogEvent(LogID logId, LogLevel severity, String message) { postLogEvent(logId, severity, message, null); }

    /**
     * Generate and return previously requested data types with given status code for any general errors.
     * @param error status code associated to the error event to be conveyed to the caller
     */
    private void handleInterfaceError(TelematicsStatusCode error){
        // The entries are collected under the mutex, but finalizeResponse takes the lock again on
        // its own to clear the state.
        Collection<TelematicsData> nestedResult = new ArrayList<>();

        synchronized (MUTEX) {
            // No need to differentiate variable responses here as identical error message handled for all data types
            for (TelematicsDataType type: pendingRequests) {
                nestedResult.add(new TelematicsData(type, error));
            }
        }

        finalizeResponse(nestedResult, error.name());
    }

    /**
     * Decodes stored base response through its provided template and generates a nested entry for the given data type.
     * <p>
     * Invalid responses are reported as {@link TelematicsStatusCode#ERROR_REMOTE_FAILED}.
     *
     * @param type requested telematics data type for which the response should be extracted
     * @param response received base response from CAM to be decoded
     * @see TelematicsResponse
     */
    private TelematicsData decode(TelematicsDataType type, TelematicsResponse response){
        // Pass-through of invalid response to caller
        if (!validateResponse(response)) {
            // An invalid base response makes every requested type fail the same way.
            return new TelematicsData(type, ERROR_REMOTE_FAILED);
        }

        // Successive decoding of specific data types from base template according to possible returned values
        switch(type) {
            case ODOMETER:
                // Double.toString formats the value, for example 12345.0 becomes "12345.0" with
                // unit "meter".
                if (null != response.vehicle_can_odometer) {
                    return new TelematicsData(type, response.timestamp, response.vehicle_can_odometer.toString(), ODOMETER_DEFAULT_UNIT);
                }
                else {
                    return new TelematicsData(type, ERROR_NOT_SUPPORTED);
                }

            case FUEL_LEVEL_ABSOLUTE:
                // Needs a value and flag 2 or 3. For example, flag 3 with no absolute value still
                // yields ERROR_NOT_SUPPORTED.
                if (null != response.fuel_level_absolute && FUEL_LEVEL_FLAG_NONE != response.flag_fuel_level && FUEL_LEVEL_FLAG_PERCENT_ONLY != response.flag_fuel_level) {
                    return new TelematicsData(type, response.timestamp, response.fuel_level_absolute.toString(), FUEL_ABSOLUTE_DEFAULT_UNIT);
                } else {
                    return new TelematicsData(type, ERROR_NOT_SUPPORTED);
                }

            case FUEL_LEVEL_PERCENTAGE:
                // Needs a value and flag 1 or 3. Flag 0 or 2 yields ERROR_NOT_SUPPORTED even when
                // a percentage is present.
                if (null != response.fuel_level_percentage && FUEL_LEVEL_FLAG_NONE != response.flag_fuel_level && FUEL_LEVEL_FLAG_ABSOLUTE_ONLY != response.flag_fuel_level) {
                    return new TelematicsData(type, response.timestamp, response.fuel_level_percentage.toString(), FUEL_PERCENT_DEFAULT_UNIT);
                } else {
                    return new TelematicsData(type, ERROR_NOT_SUPPORTED);
                }

            // Covers any data type added later without a decoding branch.
            default:  return new TelematicsData(type, ERROR_NOT_SUPPORTED);
        }
    }

    /**
     * Check validity of generic, non-conditional fields of input CAM response.
     *
     * @param response telematics object de-serialized from a CAM response
     * @return true if object is non-null and its required fields are populated with valid values
     */
    private boolean validateResponse(TelematicsResponse response){
        // A missing flag invalidates the whole response, even when only the odometer was
        // requested.
        if (null == response || null == response.flag_fuel_level) { return false; }

        // Only flags 0 to 3 are accepted. A value such as 4 makes the response invalid.
        switch(response.flag_fuel_level) {
            case FUEL_LEVEL_FLAG_NONE:
            case FUEL_LEVEL_FLAG_ABSOLUTE_ONLY:
            case FUEL_LEVEL_FLAG_BOTH:
            case FUEL_LEVEL_FLAG_PERCENT_ONLY:
                break;
            default:
                return false;
        }

        // A missing or empty timestamp also invalidates the response, since every success entry
        // carries it.
        if (null == response.timestamp || response.timestamp.isEmpty()) { return false; }

        return true;
    }

    /**
     * Reset pending request data structures and forward response or error data to consuming instance for further
     * processing.
     * <p>
     * Calls to this method will block until the shared mutex is released.
     *
     * @param nestedResponse decoded data sets, empty if no data types were pending
     * @param responseString descriptive string for error condition on failed response or success indicator
     */
    private void finalizeResponse(Collection<TelematicsData> nestedResponse, String responseString) {
        // Access and modify sensible variables under service mutex
        synchronized (MUTEX) {
            // Remove any pending request from cache
            pendingRequests.clear();
            // State is reset before logging and before the callback runs outside the lock, so a
            // callback that queries again starts a fresh request.
            callInProgress = false;
        }

        // Write log event
        if (nestedResponse.isEmpty()) {
            // The list is empty only when no types were pending.
            postLogEvent(TacsLogID.telematicsRequestFailed, LogLevel.ERROR, "CAM did not provide any requested telematics data", responseString);
        } else {
            // The SORC status is read once and shared by all events of this response.
            SorcInterface.SorcStatus status = sorcInterface.getCurrentSorc();
            LogEventBuilder builder;

            for (TelematicsData data: nestedResponse) {
                // Record result of each data type query in separate log instances
                if (TelematicsStatusCode.SUCCESS.equals(data.statusCode())) {
                    builder = getInitializedBuilder(TacsLogID.telematicsReceived, LogLevel.INFO, "Received new telematics data from CAM");
                    // Logged as "TYPE=value unit", for example "ODOMETER=12345.0 meter".
                    builder.addParameter(TacsLogParameter.telematicsValues, data.type().name() + "=" + data.value() + " " + data.unit());
                } else {
                    builder = getInitializedBuilder(TacsLogID.telematicsRequestFailed, LogLevel.ERROR, "CAM did not provide the requested telematics data");
                    // Failed types log an unknown value, for example "FUEL_LEVEL_ABSOLUTE=?", with
                    // the status code as the error.
                    builder.addParameter(TacsLogParameter.telematicsValues, data.type().name() + "=?");
                    builder.addParameter(TacsLogParameter.error, data.statusCode().name());
                }

                // The status name is added for both outcomes and is "SUCCESS" for received values.
                builder.addParameter(TacsLogParameter.telematicsStatus, data.statusCode().name());
                // Attach additional information about connected onboard device, if any
                if (null != status) { builder.addParameter(SecAccLogParameter.sorcID, status.getSorcId().toString()); }

                // Post message
                BLELogUtils.postLogEvent(builder.buildEvent());
            }
        }

        // Output response data to parent library
        telematicsCallback.updateTelematicsData(nestedResponse);
    }
}
