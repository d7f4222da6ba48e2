/*
 * Acknowledgement with id 0x40 usable in both directions: parse ignores incoming bytes, and
 * getMessageData returns a new zero-length array, so the outgoing payload omits even the id byte.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;

public class ClAckMessage implements STPMessage, PTSMessage {

    private static final int MESSAGE_ID = 0x40;

    public ClAckMessage() {

    }

    @Override
    public void parse(byte[] rawData) {
        // noop
    }

    @Override
    public byte[] getMessageData() {
        return new byte[0];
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
