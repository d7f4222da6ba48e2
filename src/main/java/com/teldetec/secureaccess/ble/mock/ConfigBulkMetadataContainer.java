package com.teldetec.secureaccess.ble.mock;

import com.google.gson.annotations.SerializedName;

/**
 * The data structure for storing the content of the config bulk metadata container.
 *
 */
class ConfigBulkMetadataContainer {

    /**
     * Gson matches JSON keys by these names, so renaming the Java fields doesn't change the
     * expected JSON.
     */
    @SerializedName("configBulkMetadata")
    ConfigBulkMetadata configBulkMetadata;
    public class ConfigBulkMetadata {

        @SerializedName("revision")
        String revision = "";

        @SerializedName("anchor")
        String anchor = "";

        @SerializedName("signature")
        String signature = "";

        @SerializedName("firmwareVersion")
        String firmwareVersion = "";

        @SerializedName("deviceId")
        String deviceId = "";

    }


}
