/*
 * Builds the 17-byte (0x11) outgoing message with id 0x04: the id at byte 0 followed by the
 * response at bytes 1–16.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

public class ResponseMobileToSorcMessage implements PTSMessage {

    private static final int MESSAGE_ID = 0x04;

    private byte[] response;

    public ResponseMobileToSorcMessage() {
    }

    @Override
    public byte[] getMessageData() {
        // setResponse must be called first; the array leaves room for exactly 16 response bytes
        // after the id.
        byte[] msg = new byte[0x11];
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        ByteUtils.writeByteArray(msg, this.response, 1);
        return msg;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
