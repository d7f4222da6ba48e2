/*
 * Incoming message with id 0x09 that carries no fields: parse ignores its input and needAck
 * reports that no acknowledgement is expected in return.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.STPMessage;

public class BlobAckMessage implements STPMessage {

    public static final int MESSAGE_ID = 0x09;

    public BlobAckMessage() {

    }

    @Override
    public void parse(byte[] rawData) {
        // noop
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
