/*
 * Outgoing heartbeat with id 0x0C whose payload is a single byte holding that id; a new array is
 * built on each getMessageData call.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

public class HeartBeatRequestMessage implements PTSMessage {

    private static final int MESSAGE_ID = 0x0C;

    public HeartBeatRequestMessage() {
    }

    @Override
    public byte[] getMessageData() {
        byte[] msg = new byte[1];
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
