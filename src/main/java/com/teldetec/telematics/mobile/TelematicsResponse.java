package com.teldetec.telematics.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * Class representation for a telematics data response received from the onboard device.
 * <p>
 * These internal instances shall not be returned to the user in any of the public API functions.
 */
class TelematicsResponse {
    /**
     * Flag to denote which fuel level values the response contains.
     * A value of 0 denotes that no fuel level value is provided.
     * A value of 1 denotes that only the percentage fuel level is provided.
     * A value of 2 denotes that only the absolute fuel level is provided.
     * A value of 3 denotes that both fuel level values are provided.
     * <p>
     * Possible values include 0, 1, 2, and 3.
     */
    @SerializedName("flag_fuel_level")
    Integer flag_fuel_level;

    /** Time stamp of the reported data */
    @SerializedName("timestamp")
    String timestamp;

    /** Fuel tank filling percentage */
    @SerializedName("fuel_level_percentage")
    Double fuel_level_percentage = null;

    /** Absolute Fuel level value */
    @SerializedName("fuel_level_absolute")
    Double fuel_level_absolute = null;

    /** Odometer from vehicle CAN bus as float value in meter */
    @SerializedName("vehicle_can_odometer")
    Double vehicle_can_odometer = null;
}
