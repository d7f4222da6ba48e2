package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

/**
 * Data transfer message from client to wireless device.
 *
 */
public class BlobTransferMessage implements PTSMessage {

    private static final int MESSAGE_ID = 0x0B;
    private byte[] data;

    /**
     * Sets the payload of this message.
     *
     * @param data the data that should be sent to the wireless device.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getMessageData() {
        // The layout is the id byte followed by the payload, so 20 data bytes give a 21-byte
        // message. Calling this before setData throws on the null payload.
        int len = 1 + data.length;
        byte[] msg = new byte[len];

        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        ByteUtils.writeByteArray(msg, data, 1);

        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
