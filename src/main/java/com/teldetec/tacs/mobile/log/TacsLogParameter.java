package com.teldetec.tacs.mobile.log;

/**
 * Enumeration of the different log parameter keys supported by the application.
 * <p>
 * A few generic parameters are common for any kind of application given the generic backend functionality in-use.
 * See associated documentation for possible extensions.
 */
public enum TacsLogParameter {
    /** {@link String} for ID of the access grant under which the action was initiated */
    accessGrantID,
    /** {@link String} for reference string for the vehicle to which log is related */
    vehicleRef,
    /** {@link String} for ID of the current access lease token as received on interface initialization */
    leaseTokenID,
    /** {@link com.teldetec.tacs.mobile.auxiliaries.DoorsInterface.DoorStatusCode} for result of a vehicle doors status query */
    doorStatus,
    /** {@link com.teldetec.tacs.mobile.auxiliaries.EngineInterface.EngineStatusCode} for result of a vehicle engine status query */
    engineStartStatus,
    /** {@link com.teldetec.location.mobile.LocationInterface.LocationEventCode} for tracking whether the onboard device is reporting the vehicle location */
    locationStatus,
    /** {@link com.teldetec.location.mobile.LocationInterface.LocationData} for last known position of the vehicle reported by the onboard device */
    data,
    /** {@link String} containing textual result of telematics data query */
    telematicsStatus,
    /** {@link String} containing a list of the received telematics data and their values */
    telematicsValues,
    /** Identifier of a vehicle keyholder */
    keyholderID,
    /** {@link Integer} that represents a configured timeout for a function */
    timeout,
    /** {@link String} for text of a thrown exception or reported error */
    error,
    /** {@link String} for status of device condition to be reported as part of the log */
    deviceStatus,
    /** {@link String} for TACS-SW version */
    tacsVersion
}
