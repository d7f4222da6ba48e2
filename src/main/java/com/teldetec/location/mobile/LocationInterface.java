package com.teldetec.location.mobile;

import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.tacs.mobile.log.LogContext;

/**
 * Extension to the telematics API providing location data. The result of a request is
 * delivered through the TelematicsCallback reportLocationStatus() callback.
 */
public interface LocationInterface extends SorcInterceptor, LogContext {

    /**
     * Requests location data. The result is delivered asynchronously through the
     * TelematicsCallback reportLocationStatus() callback.
     *
     * A call is ignored (with a warning log event) if a request is currently in progress.
     */
    void getLocationData();


    /* === locationData === */
    class LocationData {

        /**
         * locationStatusCode is always set. The other fields stay null unless the status is
         * SUCCESS.
         */
        private LocationStatusCode locationStatusCode;
        private String timeStamp;
        private Double latitude;
        private Double longitude;
        private Double accuracy;

        /**
         * Both constructors are package-private, so instances are created only inside this
         * package.
         */
        LocationData(LocationStatusCode locationStatusCode) {
            this.locationStatusCode = locationStatusCode;
        }

        /**
         * This constructor always yields SUCCESS, and LocationAgent passes only validated,
         * non-null values to it.
         */
        LocationData(String timeStamp, Double latitude, Double longitude, Double accuracy) {
            this.locationStatusCode = LocationStatusCode.SUCCESS;
            this.timeStamp = timeStamp;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getAccuracy() {
            return accuracy;
        }

        public LocationStatusCode getLocationStatusCode() {
            return locationStatusCode;
        }
    }


    /* === location status code === */
    enum LocationStatusCode {
           /**
            * LocationAgent maps DENIED to ERROR_NOT_SUPPORTED and INVALID_TIME_FRAME to
            * ERROR_PERMISSION_EXPIRED. Incomplete or non-finite response fields map to
            * ERROR_DATA_UNAVAILABLE.
            */
           SUCCESS,
           ERROR_NOT_CONNECTED,
           ERROR_NOT_SUPPORTED,
           ERROR_REMOTE_FAILED,
           ERROR_PERMISSION_EXPIRED,
           ERROR_DATA_UNAVAILABLE
    }

}
