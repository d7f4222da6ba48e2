/*
 * Converts a received BulkResponseMessage into string and int fields for the mobile client.
 * fromMessage is the only code that fills the fields, and the getters only read them back.
 */
package com.teldetec.secureaccess.ble.model.mobile_bulk;

import com.teldetec.secureaccess.ble.model.messages.BulkResponseMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.nio.charset.Charset;

public final class MobileBulkResponse {

    private String bulkId;
    private String anchor;
    private String revision;
    /**
     * Raw numeric response. BulkConstants.BulkResponseCode.fromInt maps it to a constant, or to
     * UNKNOWN_BULK_RESPONSE_CODE when no code matches.
     */
    private int message;

    public static MobileBulkResponse fromMessage(BulkResponseMessage responseMessage) {
        MobileBulkResponse response = new MobileBulkResponse();
        // The raw bulk id goes back to string UUID form, which mirrors how MobileBulk builds it.
        // Anchor and revision bytes are decoded as US-ASCII.
        response.bulkId = ByteUtils.getStringUuidFromRaw(responseMessage.getBulkId());
        response.anchor = new String(responseMessage.getAnchor(),Charset.forName("US-ASCII"));
        response.revision = new String(responseMessage.getRevision(),Charset.forName("US-ASCII"));
        response.message = responseMessage.getMessage();

        return response;

    }

    public String getBulkId() {
        return bulkId;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getRevision() {
        return revision;
    }

    public int getMessage() {
        return message;
    }
}
