package com.teldetec.telematics.mobile;

import com.teldetec.location.mobile.LocationInterface;
import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.tacs.mobile.log.LogContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Interface prefix definitions for implementation responsible for requesting and processing of vehicle Telematics data
 * according to a given access lease.
 * <p>
 * The interface specifies all resources needed to implement the necessary operations, but does not define technical
 * details such as the actual communication and transfer protocol.
 *
 * @see SorcInterface
 */
public interface TelematicsInterface extends SorcInterceptor, LogContext {
    /**
     * Retrieve geo-location data of the associated vehicle from a given onboard device and pass it to
     * the registered consumer callback.
     * <p>
     * Location interface handles additional states and content different from other requests, which is why a separate
     * interface handler is included. The Telematics interface offers a pass-through for the latter.
     *
     * @see SorcInterface
     */
    void queryLocation();

    /**
     * Request specific data categories from a given onboard device and pass them to the registered consumer callback.
     * <p>
     * If a previous request is currently pending, the requested data categories are added to it.
     *
     * @param dataTypes collection of symbolic values for data category being requested
     */
    void queryTelematicsData(Collection<TelematicsDataType> dataTypes);

    /**
     * Enumeration of the telematics data categories that are available for a vehicle-access instance.
     * <p>
     * Each value corresponds to a data provision option defined by the backend protocol.
     */
    enum TelematicsDataType {
        /**
         * Declaration order sets the order of the default list that buildRequest returns when no
         * types are found.
         */
        ODOMETER,
        FUEL_LEVEL_ABSOLUTE,
        FUEL_LEVEL_PERCENTAGE;

        /**
         * Assemble a collection of requested data types for application to Telematics instance query or vice versa.
         * <p>
         * The input set may contain explicit {@link TelematicsDataType} entries as well as assorted values from which
         * appropriate ones are extracted. If no such items are detected, the method will return all enumerated values
         * instead.
         *
         * @param objects variadic set of input arguments which will be iterated through and interpreted, where possible
         *
         * @return a collection of {@link TelematicsDataType} terms
         *
         * @see TelematicsAgent#queryTelematicsData(Collection)
         */
        public static Collection<TelematicsDataType> buildRequest(Object... objects){
            // A set collapses duplicates. For example, buildRequest(ODOMETER, ODOMETER, "x") gives
            // just ODOMETER, while buildRequest("x") gives all three types.
            Set<TelematicsDataType> requestedCategories = new HashSet<>();

            // Filter through provided request elements and return instances of desired event types
            for (Object item: objects) {
                // Items of any other type, and null items, are skipped without error.
                if (item instanceof TelematicsDataType) { requestedCategories.add((TelematicsDataType)item); }
            }

            // Default to all data types if none were requested
            if (requestedCategories.isEmpty()) { return Arrays.asList(TelematicsDataType.values()); }

            // The order of the returned set is not defined. The default list from Arrays.asList is
            // fixed-size.
            return requestedCategories;
        }
    }

    /**
     * Enumeration of the status conditions that may be returned as part of a response to a telematics based on the
     * specific situation.
     */
    enum TelematicsStatusCode {
        /**
         * The value constructor only ever sets SUCCESS. Every other code comes through the error
         * constructor.
         */
        SUCCESS,
        /** Onboard Device is not currently connected to mobile */
        ERROR_NOT_CONNECTED,
        /** Onboard device does not support the requested function */
        ERROR_NOT_SUPPORTED,
        /** Onboard device denied provisioning of requested data by the access lease */
        ERROR_DENIED,
        /** Access Lease is outside its valid time frame according to onboard device */
        ERROR_PERMISSION_EXPIRED,
        /** Error during backend transaction or response from onboard device */
        ERROR_REMOTE_FAILED
    }

    /**
     * Implementation-specific representation for a subset of back-end data related to individual telematics
     * entry in the defined {@link TelematicsDataType} categories.
     *
     * No constraints or validation is performed on the value.
     */
    class TelematicsData {
        private TelematicsDataType dataType;
        private TelematicsStatusCode code;
        private String timestampStr;
        private String valueStr;
        private String unitStr;

        /**
         * Error entries leave the timestamp, value and unit null.
         */
        public TelematicsData(TelematicsDataType dataType, TelematicsStatusCode code){
            this.dataType = dataType;
            this.code = code;
        }

        /**
         * This constructor always sets SUCCESS, whatever the value holds.
         */
        public TelematicsData(TelematicsDataType dataType, String timestampStr, String valueStr, String unitStr){
            this.dataType = dataType;
            this.code = TelematicsStatusCode.SUCCESS;

            this.timestampStr = timestampStr;
            this.valueStr = valueStr;
            this.unitStr = unitStr;
        }

        public TelematicsDataType type() { return dataType; }

        public TelematicsStatusCode statusCode() { return code; }

        /**
         * Null for entries built with an error code, as are value() and unit().
         */
        public String timestamp() { return timestampStr; }

        public String value() { return valueStr; }

        public String unit() { return unitStr; }
    }

    /**
     * Interface prefix definitions for Telematics data handling components to provide telematics data to appropriate
     * receiving interfaces.
     * <p>
     * This is intended as a notification callback to pass delayed events such as telematics response and vehicle
     * location events outside the {@link TelematicsInterface} and for custom class implementations to map results to
     * a given protocol and deliver to back end.
     */
    interface TelematicsCallback {
        /**
         * Passes a collection of telematics data values to a given consumer, regardless of the actual number of
         * requested items.
         * <p>
         * It is up to the implementation to identify the source of each return message and interpret the returned
         * object instances.
         *
         * @param telematics collection of de-serialized onboard device data readings
         */
        void updateTelematicsData(Collection<TelematicsData> telematics);

        /**
         * Invoked by implementations of {@link TelematicsInterface} as a result of a call to
         * {@link TelematicsAgent#queryLocation()} once a vehicle location result was received and needs to be
         * processed.
         * <p>
         * Passed object shall have its values set regardless of success and error messages.
         *
         * @param locationData de-serialized location data received from onboard device
         */
        void reportLocationStatus(LocationInterface.LocationData locationData);
    }
}
