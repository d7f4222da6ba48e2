/*
 * Outgoing message with id 0x05; getMessageData returns a new zero-length array, so not even the
 * id byte is in the payload.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;

public class BadResponseMobileToSorcMessage implements PTSMessage {

    private static final int MESSAGE_ID = 0x05;

    public BadResponseMobileToSorcMessage() {
    }

    @Override
    public byte[] getMessageData() {
        return new byte[0];
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
