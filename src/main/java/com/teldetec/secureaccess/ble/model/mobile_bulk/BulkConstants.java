package com.teldetec.secureaccess.ble.model.mobile_bulk;

/**
 * Constants for mobile bulk transmission.
 */
public final class BulkConstants {
    /**Default API length of a BulkCodeRaw object. Do NOT use this value in a BulkCode object.*/
    public static final int RAW_UUID_DEFAULT_BYTE_SIZE = 16;

    /**Bulk protocol version of the BulkCollection class.*/
    public static final int BULK_TRANSFER_PROTOCOL_VERSION_V1 = 1;

    /**Extended bulk protocol version of BulkCollection class with partial collected bulk payload & error states*/
    public static final int BULK_TRANSFER_PROTOCOL_VERSION_V2 = 2;

    /**
     * Subclass types of BulkPayload class.
     */
    public enum BulkType {
        /**
         * Corresponds to ConfigUpdateContents class: mobile-to-edge bulk data.
         */
        CONFIG_BULK(10),
        /**
         * Corresponds to ApplyUpdateContents class: edge-to-mobile bulk data.
         */
        APPLY_BULK(20);

        /**
         * Numeric id of the bulk subclass: 10 for config bulks, 20 for apply bulks.
         */
        final int typeId;

        BulkType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }


    /**
     * Response codes for bulk transmission.
     */
    public enum BulkResponseCode {
        /**
         * Used by mobile client to call for undefined values.
         */
        UNKNOWN_BULK_RESPONSE_CODE(-1),
        /**
         * The connected SORC device was not configured for handling bulk data.
         */
        CONFIG_UPDATE_NO_MATCHING_ANCHOR(100),
        /**
         * The connected SORC device was not configured for handling bulk data with such BulkMetadata.revision value.
         */
        CONFIG_UPDATE_SIGNATURE_MISMATCH(101),
        /**
         * The BulkMetadata.firmwareLevel did not match the SORC's FW version.
         */
        CONFIG_UPDATE_FIRMWARE_MISMATCH(102),
        /**
         * A newer version of the config update was already stored on the edge device.
         */
        CONFIG_UPDATE_OLD_REVISION(103),
        /**
         * The Bulk header section was malformed or missing.
         */
        BULK_METADATA_ERROR(104),


        /**
         * A newer version of the bulk is already in the collection storage.
         */
        APPLY_UPDATE_OLD_REVISION(105),
        /**
         * No collected bulk is stored on the edge device, with matching anchor.
         */
        APPLY_UPDATE_NO_MATCHING_ANCHOR(106),
        /**
         * The bulk was collected under an outdated BleInterface specification.
         */
        APPLY_UPDATE_UNKNOWN_STRATEGY(107),
        /**
         * The BulkMetadata.revision did not match the collection's signature (DL update deprecation case).
         */
        APPLY_UPDATE_SIGNATURE_MISMATCH(108),
        /**
         * Configuration contents were malformed.
         */
        CONFIG_UPDATE_CONTENTS_INVALID(109),
        /**
         * Collection contents were malformed.
         */
        APPLY_UPDATE_CONTENTS_INVALID(110),


        /**
         * The config bulk arrived successfully, and it will be stored on the edge controller.
         */
        CONFIG_UPDATE_DOWNLOADED(120),
        /**
         * The controller changed its internal configuration, identified by the BulkMetadata.anchor: the collection applied successfully.
         */
        APPLY_UPDATE_SUCCESS(121),
        /**
         * The controller could not change its internal configuration, identified by the BulkMetadata.anchor: the collection failed to apply.
         * A potential way of recovery would be to download an earlier bulk collection from the remote, and upgrade.
         */
        APPLY_UPDATE_FAILURE(122),


        /**
         * If an existing config bulk was stored on the edge device, it will be dropped and replaced with the newer one.
         */
        CONFIG_UPDATE_DISCARDED(125),
        /**
         * The edge controller has rejected to apply the collected bulk.
         */
        APPLY_UPDATE_DISCARDED(126),
        /**
         * The config bulk update was collected from the edge device, and can be now sent to the remote backend.
         */
        CONFIG_UPDATE_COLLECTED(127),
        /**
         * The mobile client is not ready to apply the newer collection of modifications to the edge.
         * The controller will wait for the mobile client to send over the collected config update files.
         */
        APPLY_UPDATE_COLLECTING_CONFIGS(130),
        /**
         * The mobile client is ready to apply the collection, depending on the edge state.
         */
        APPLY_UPDATE_WAITING_FOR_APPLICATION(131),
        /**
         * The application of the bulk collection was SUCCESSFUL, the application logic of the collection was triggered:
         * for example, successfully entered programming mode, key was changed, updated Knowledge Base, etc...
         * However, the registry/storage of such actions has not been executed yet: the edge device is waiting for validation & registry from the mobile side.
         */
        APPLY_UPDATE_APPLICATION_SUCCESS(132),
        /**
         * The application of the bulk collection was UNSUCCESSFUL: corrupted files, data, etc...
         */
        APPLY_UPDATE_APPLICATION_FAILURE(134),
        /**
         * The collection application was successful, and the edge device will register the collection in its installed bulk storage.
         */
        APPLY_UPDATE_REGISTRY_UPDATE_SUCCESS(135),
        /**
         * The collection application was unsuccessful, and the edge device will DISCARD the collection from its storage.
         * Also, the effects of the collection application are reverted on the edge device.
         */
        APPLY_UPDATE_REGISTRY_UPDATE_FAILURE(136),

        /**
         * The bulk transfer must be restarted as the SORC device was disconnected or did not respond for the bulk chunks.
         */
        CONFIG_UPDATE_BLE_TRANSFER_ERROR(137),

        /**
         * The mobile SDK uses a different version of the bulk transfer protocol than the SORC device.
         */
        CONFIG_UPDATE_BLE_VERSION_MISMATCH(138),

        /**
         * The same config update was already downloaded on SORC device and it is in queue to be sent to the cloud.
         */
        CONFIG_UPDATE_ALREADY_IN_STORAGE(139),
        /**
         * The same apply update was already completed on SORC device to be sent to the cloud.
         */
        APPLY_UPDATE_ALREADY_IN_STORAGE(140);


        /**
         * Numeric value exchanged with the SORC device. Each constant needs a distinct value,
         * because fromInt returns the first declared match.
         */
        private final int code;

        BulkResponseCode(int code) {
            this.code = code;
        }

        /**
         * Returns the numeric value of this response code.
         * @return numeric value of this response code.
         */
        public int getCode() {
            return this.code;
        }

        /**
         * Returns the response code represented by the number.
         * @param responseCode Integer representation of a bulk response code.
         * @return response code represented by the number.
         */
        public static BulkResponseCode fromInt(int responseCode) {
            // Linear scan over all constants. values() returns a fresh array copy on every call.
            BulkResponseCode[] bulkResponseCodes = BulkResponseCode.values();
            for(BulkResponseCode bulkResponseCode : bulkResponseCodes) {
                if(bulkResponseCode.getCode() == responseCode) {
                    return bulkResponseCode;
                }
            }
            // Any number without a constant maps here, including gaps in the range such as 123,
            // 124, 128, 129 or 133. An explicit -1 also maps here.
            return UNKNOWN_BULK_RESPONSE_CODE;
        }

    }

    /**
     * Holder for constants only; it cannot be instantiated.
     */
    private BulkConstants(){};
}
