package com.teldetec.secureaccess.ble.model.mobile_bulk;

import com.teldetec.secureaccess.ble.model.messages.BulkTransmitMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.nio.charset.Charset;

/**
 * Bulk type set up for mobile client: sending binary data to the registered SORC device.
 */
public final class MobileBulk {

    private int type;
    private byte[] bulkId;
    private byte[] metadata;
    private byte[] content;


    /**
     * Sets up a bulk, which can be used to transmit data to a registered SORC device.
     * @param bulkId String representation of the bulk unique identifier (for example, unique transfer id assigned by backend)
     * @param type Subclass of the bulk.
     * @param metadata Metadata assigned to this bulk.
     * @param content Binary contents of the bulk.
     */
    public MobileBulk(String bulkId, int type, String metadata, byte[] content) {
        // The string id is stored in raw UUID byte form.
        this.bulkId = ByteUtils.getRawUuidFromString(bulkId);
        this.type = type;
        // Metadata is sent as US-ASCII. Characters outside ASCII become the charset's replacement
        // byte, and a null metadata throws.
        this.metadata = metadata.getBytes(Charset.forName("US-ASCII"));
        // The array is kept as given, not copied.
        this.content = content;
    }

    public BulkTransmitMessage toMessage() {
        return new BulkTransmitMessage(this.bulkId, this.type, this.metadata, this.content);
    }

}
