package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Locale;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Bulk inquiry response message sent by the peripheral to the client.
 */
@Setter(AccessLevel.PRIVATE)
@Getter(AccessLevel.PUBLIC)
public final class BulkResponseMessage implements STPMessage {

    /** The ID of this message. */
    public static final int MESSAGE_ID = 0x61;

    // bulk id is a raw 128 bit UUID, anchor and revision are ASCII strings
    private byte[] bulkId;
    private byte[] anchor;
    private byte[] revision;
    private int message;


    /**
     * Anchor and revision are stored as US-ASCII bytes, matching what parse produces.
     */
    public static BulkResponseMessage newInstance(String bulkId, String anchor, String revision, int message) {
        BulkResponseMessage response = new BulkResponseMessage();
        response.setBulkId(ByteUtils.getRawUuidFromString(bulkId));
        response.setAnchor(anchor.getBytes(Charset.forName("US-ASCII")));
        response.setRevision(revision.getBytes(Charset.forName("US-ASCII")));
        response.setMessage(message);
        return response;
    }

    @Override
    public void parse(byte[] data) {
        // Any failure, including an unsupported version, is logged and rethrown as an
        // IllegalArgumentException. Fields assigned before the failure keep their new values
        // and the rest keep their old ones.
        try {
            int version = ByteUtils.readUInt8(data, 1);

            // version 1 and 2 share the same structure
            // only the revision parsing is different
            if (version == 1 || version == 2) {
                // Bytes 2 to 17 hold the 16-byte bulk id, and the anchor length starts at 0x12.
                bulkId = new byte[0x10];
                System.arraycopy(data, 2, bulkId, 0, bulkId.length);

                int anchorTempInt = ByteUtils.readUInt32(data, 0x12);
                // The anchor follows a 22-byte (0x16) header. readUInt32 returns a signed int, so a
                // length above 2^31-1 comes back negative and is rejected. For example, a 30-byte
                // message allows an anchor of at most 8 bytes.
                if (anchorTempInt < 0 || anchorTempInt > data.length - 0x16) {
                    throw new IndexOutOfBoundsException(String.format(Locale.US,
                            "Anchor length '%d' exceeds message length", anchorTempInt));
                }

                // parse anchor (this is a string)
                this.anchor = new byte[anchorTempInt];
                System.arraycopy(data, 0x16, this.anchor, 0, anchor.length);

                // parse revision (UINT64 and UINT32)
                int revisionOffset;
                // Version 1 sends the revision as an 8-byte number. It is kept as decimal text so
                // both versions expose ASCII bytes.
                if(version==1) {
                    // version 1 handling
                    long revisionTemp = ByteUtils.readUInt64(data, 0x16+anchorTempInt);
                    this.revision = String.valueOf(revisionTemp).getBytes(Charset.forName("US-ASCII"));
                    revisionOffset = 8;
                }
                else {
                    int revisionTemp = ByteUtils.readUInt32(data, 0x16+anchorTempInt);
                    // 0x1A is 0x16 plus the 4-byte revision length field itself.
                    if (revisionTemp < 0 || revisionTemp > data.length - 0x1A - anchorTempInt) {
                        throw new IndexOutOfBoundsException(String.format(Locale.US,
                                "Revision length '%d' exceeds message length", revisionTemp));
                    }

                    this.revision = new byte[revisionTemp];
                    System.arraycopy(data, 0x1A+anchorTempInt, this.revision, 0, revision.length);
                    revisionOffset = 4 + revisionTemp;
                }

                // parse message information (UINT32)
                this.message = ByteUtils.readUInt32(data, 0x16+anchorTempInt+revisionOffset);
            } else {
                throw new UnsupportedEncodingException(String.format(Locale.US,
                        "Received unsupported bulk protocol version '%d'", version));
            }
        } catch (Exception ex) {
            BLELogUtils.error("BulkResponseMessage", ex);
            throw new IllegalArgumentException("Unable to parse bulk response message", ex);
        }
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }

    @Override
    public boolean needAck() {
        return false;
    }
}
