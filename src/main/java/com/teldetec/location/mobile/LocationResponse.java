package com.teldetec.location.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * JSON response object for a request to retrieve location data .
 *
 * The variables must be instance (not primitive) types to provide means to parse null values
 * correctly (otherwise they would be set with the default primitive value <b>0</b>).
 */
class LocationResponse {
    /**
     * The serialized names must match the JSON keys exactly. A missing key leaves the field null,
     * which fails validation.
     */
    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("latitude")
    Double latitude = null;

    @SerializedName("longitude")
    Double longitude = null;

    @SerializedName("accuracy")
    Double accuracy = null;

}
