package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import lombok.AccessLevel;
import lombok.Getter;

/**
 * Bulk inquiry transfer message sent by the client to the peripheral.
 */
@Getter(AccessLevel.PUBLIC)
public final class BulkTransmitMessage implements PTSMessage {

    /** The ID of this message. */
    public static final int MESSAGE_ID = 0x60;

    private byte[] bulkId;

    private int type;

    private byte[] metadata;

    private byte[] content;


    /**
     * A bulk id that is not 16 bytes long is replaced by 16 zero bytes, and a null id throws.
     */
    public BulkTransmitMessage(byte[] bulkId, int type, byte[] metadata, byte[] content) {
        this.bulkId = bulkId;
        if(bulkId.length != 16) {
            this.bulkId = new byte[16];
        }
        this.type = type;
        this.metadata = metadata;
        this.content = content;
    }

    @Override
    public byte[] getMessageData() {
        // version 2
        byte[] msg = new byte[26 + metadata.length + (4 + content.length)];

        // set message type
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);

        // set protocol version to 2
        ByteUtils.writeUInt8(msg, 2, 1);

        // set bulk id
        ByteUtils.writeByteArray(msg, bulkId, 2);

        // set type
        ByteUtils.writeUInt32(msg, type, 18);

        // set metadata
        ByteUtils.writeSizeAndData(msg, metadata, 22);

        // set content
        ByteUtils.writeSizeAndData(msg, content, 22+(metadata.length+4));

        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
