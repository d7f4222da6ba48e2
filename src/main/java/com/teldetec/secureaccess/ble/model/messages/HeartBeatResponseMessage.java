/*
 * Incoming heartbeat reply with id 0x0D that carries no fields; parse ignores its bytes and
 * needAck reports that no acknowledgement is expected.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.STPMessage;

public class HeartBeatResponseMessage implements STPMessage {

    public static final int MESSAGE_ID = 0x0D;

    public HeartBeatResponseMessage() {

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
