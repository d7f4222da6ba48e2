package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

/**
 * Message indicating a binary object request at the peripheral.
 *
 */
public final class BlobRequestMessage implements STPMessage {

    /**
     * the id of this message type.
     */
    public static final int MESSAGE_ID = 0x0A;

    private int blobType;

    /**
     * Held as a long so an unsigned 32-bit value stays non-negative.
     */
    private long blobMsgNumber;


    public BlobRequestMessage() {
        blobType = 0;
        blobMsgNumber = 0;
    }

    /**
     * @return the requested blob message number
     */
    public long getBlobMsgCounter() {
        return blobMsgNumber;
    }

    /**
     * @return the requested blob type
     */
    public int getBlobType() {
        return blobType;
    }


    /**
     * Parses the given byte array.
     */
    @Override
    public void parse(byte[] data) {
        // Only an exact 6-byte payload is read: byte 1 is the type, bytes 2 to 5 the message
        // number. Any other length keeps the previous values.
        if (data.length == 6) {
            blobType = ByteUtils.readUInt8(data, 1);
            blobMsgNumber = ByteUtils.readUInt32(data, 2);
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
