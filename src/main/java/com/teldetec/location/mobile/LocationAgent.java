/*
 * Requests location data from the connected SORC by enqueueing a dedicated service grant, then
 * turns the grant result into a LocationData handed to the telematics callback. The constructor
 * registers the agent as an interceptor with the SorcInterface, which can then query it through
 * isReservedServiceGrant and isRequestingServiceGrant and pass results to
 * consumeServiceGrantResult. A callInProgress flag links these steps: getLocationData sets it,
 * while finalizeResponse and handleDisconnect clear it, and while it is set new requests are
 * ignored. Successful responses are parsed from JSON with Gson, validated field by field, and
 * every final outcome is logged before the callback runs.
 */
package com.teldetec.location.mobile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.teldetec.telematics.mobile.TelematicsInterface;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LocationAgent extends LogContextBase implements LocationInterface {

    private static final String TAG = LocationAgent.class.getSimpleName();

    /**
     * Service grant id used for location requests; the agent reserves it and only consumes results
     * for this id.
     */
    private static final short SG_LOCATION_DATA = 0x000A;

    private SorcInterface sorcInterface;
    /**
     * Set when a request is enqueued, cleared by a final result or a disconnect; it blocks
     * duplicate requests and decides whether results are claimed.
     */
    private boolean callInProgress = false;
    private Gson gson = new GsonBuilder().create();
    private TelematicsInterface.TelematicsCallback callback;

    public LocationAgent(TelematicsInterface.TelematicsCallback callback, SorcInterface sorcInterface) {
        this.callback = callback;
        this.sorcInterface = sorcInterface;
        // Registers this agent as an interceptor so the SorcInterface can query it and deliver
        // service grant results to it.
        sorcInterface.configureInterceptor(this, SorcInterceptor.Action.REGISTER);
        BLELogUtils.debug(TAG, "Location Agent initialized");
    }

    @Override
    public void getLocationData(){
        // Only one request may be outstanding; a second call before a final result logs a warning
        // and enqueues nothing.
        if (callInProgress) {
            postLogEvent(TacsLogID.locationRequested, LoggingInterface.LogLevel.WARNING,
                    "Redundant call to request location was ignored, previous request still in progress");
            return;
        }
        postLogEvent(TacsLogID.locationRequested, LoggingInterface.LogLevel.INFO,
                "Location data requested from CAM");
        // The flag is set before enqueueing so that a result delivered for the grant is already
        // accepted by consumeServiceGrantResult.
        callInProgress = true;
        sorcInterface.enqueueServiceGrant(SG_LOCATION_DATA);
    }

    @Override
    public String name() {
        return LocationAgent.class.getCanonicalName();
    }

    @Override
    public boolean isReservedServiceGrant(short serviceGrant) {
        return SG_LOCATION_DATA == serviceGrant;
    }

    @Override
    public boolean isRequestingServiceGrant(short serviceGrant) {
        // True only while a request of this agent is outstanding; the grant id alone is not
        // enough.
        return SG_LOCATION_DATA == serviceGrant && callInProgress;
    }

    @Override
    public boolean consumeServiceGrantResult(short serviceGrant,
                                             SorcInterface.ServiceGrantResultCode resultCode, String responseBlob) {
        // Other grants, or results arriving with no request pending, return false and are left to
        // other consumers; everything else is claimed with true, PENDING included.
        if (SG_LOCATION_DATA != serviceGrant || !callInProgress) {
            return false;
        }
        switch (resultCode) {
            case SUCCESS:
                try {
                    // Malformed JSON throws and is caught below as ERROR_REMOTE_FAILED, as is a
                    // null blob, which gives a null object that fails in decode; a blob lacking
                    // latitude parses with latitude null and becomes ERROR_DATA_UNAVAILABLE.
                    LocationResponse locationResponse = gson.fromJson(responseBlob, LocationResponse.class);
                    finalizeResponse(decode(locationResponse), responseBlob);
                } catch (Exception e) {
                    finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_REMOTE_FAILED), null);
                }
                break;
            case FAILED:
                // Only a FAILED result whose text equals NOT_CONNECTED_FLAG means
                // ERROR_NOT_CONNECTED; any other failure text maps to ERROR_REMOTE_FAILED.
                if (SorcInterceptor.NOT_CONNECTED_FLAG.equals(responseBlob)) {
                    finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_NOT_CONNECTED), null);

                } else {
                    finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_REMOTE_FAILED), null);
                }
                break;
            case DENIED:
                finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_NOT_SUPPORTED), null);
                break;
            case INVALID_TIME_FRAME:
                finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_PERMISSION_EXPIRED), null);
                break;
            // PENDING is not final: the flag stays set and no callback fires, so a later result
            // for the same grant is still consumed.
            case PENDING:
                break;
            default:
                finalizeResponse(new LocationData(LocationInterface.LocationStatusCode.ERROR_REMOTE_FAILED), null);
        }
        return true;
    }

    @Override
    public boolean consumeScanResult(ScannerInterface.ScanResult scanResult) {
        return false;
    }

    @Override
    public Set<UUID> getConsumedDeviceIds() {
        return new HashSet<>();
    }

    @Override
    public void handleDisconnect() {
        // Clears the flag without reporting to the callback, so an outstanding request ends
        // silently and a new request becomes possible.
        callInProgress = false;
    }

    /**
     * Adds the current SORC id when one is known; the location code is logged as status, and also
     * as error only at ERROR level, while the blob is logged only together with a code.
     */
    private void postLogEvent(LogID id, LoggingInterface.LogLevel level,
                              String logMessage, String locationCode, String locationBlob) {
        SorcInterface.SorcStatus sorcStatus = sorcInterface.getCurrentSorc();
        LogEventBuilder builder = getInitializedBuilder(id, level, logMessage);
        if (sorcStatus != null) {
            builder.addParameter(SecAccLogParameter.sorcID, sorcStatus.getSorcId().toString());
        }
        if (locationCode != null) {
            if (LoggingInterface.LogLevel.ERROR.equals(level)) {
                builder.addParameter(TacsLogParameter.error, locationCode);
            }
            if (locationBlob != null) {
                builder.addParameter(TacsLogParameter.data, locationBlob);
            }
            builder.addParameter(TacsLogParameter.locationStatus, locationCode);
        }
        BLELogUtils.postLogEvent(builder.buildEvent());
    }

    private void postLogEvent(LogID id, LoggingInterface.LogLevel level,
                              String logMessage) {
        postLogEvent(id, level, logMessage, null, null);
    }

    /**
     * Any failed check yields ERROR_DATA_UNAVAILABLE; a valid response copies all four fields into
     * a SUCCESS LocationData.
     */
    private LocationData decode(LocationResponse locationResponse) {
        if (!validateResponse(locationResponse)) {
            return new LocationData(LocationInterface.LocationStatusCode.ERROR_DATA_UNAVAILABLE);
        }
        return new LocationData(locationResponse.timestamp, locationResponse.latitude, locationResponse.longitude,
                locationResponse.accuracy);
    }

    private boolean validateResponse(LocationResponse locationResponse) {
        // Checks short-circuit, so the first failing field stops evaluation.
        return validateTimeStamp(locationResponse.timestamp)
                && validateCoordinates(locationResponse.latitude, locationResponse.longitude)
                && validateAccuracy(locationResponse.accuracy);
    }

    private boolean validateTimeStamp(String timeStamp) {
        // The timestamp must only be non-null and non-empty; its format is not parsed.
        return timeStamp != null && !timeStamp.isEmpty();
    }

    private boolean validateCoordinates(Double latitude, Double longitude) {
        // Only null, NaN and infinite values are rejected; any finite value, whatever its size, is
        // accepted.
        return latitude != null && !latitude.isNaN() && !latitude.isInfinite()
                && longitude != null && !longitude.isNaN() && !longitude.isInfinite();
    }

    private boolean validateAccuracy(Double accuracy) {
        return accuracy != null && !accuracy.isNaN() && !accuracy.isInfinite();
    }

    private void finalizeResponse(LocationInterface.LocationData locationData, String jsonResponse) {
        // The flag is cleared before logging and the callback, so a callback that calls
        // getLocationData again is not rejected as redundant.
        synchronized (MutexProvider.MUTEX) {
            callInProgress = false;
        }
        // Success logs at INFO with the raw JSON as data; every other status logs at ERROR without
        // the blob.
        if (LocationInterface.LocationStatusCode.SUCCESS.equals(locationData.getLocationStatusCode())) {
            postLogEvent(TacsLogID.locationReceived, LoggingInterface.LogLevel.INFO,
                    "Received new location data from CAM", locationData.getLocationStatusCode().name(), jsonResponse);
        } else {
            postLogEvent(TacsLogID.locationRequestFailed, LoggingInterface.LogLevel.ERROR,
                    "CAM did not provide the requested location data", locationData.getLocationStatusCode().name(), null);
        }
        callback.reportLocationStatus(locationData);
    }

}
