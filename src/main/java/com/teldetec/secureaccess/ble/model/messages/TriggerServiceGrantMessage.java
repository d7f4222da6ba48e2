/*
 * Builds the 3-byte outgoing message with id 0x20 that carries a service grant id; the constructor
 * and setter set the id that getMessageData writes.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

public class TriggerServiceGrantMessage implements PTSMessage {
    private static final int MESSAGE_ID = 0x20;
    private short sgId; //service grant ID

    public TriggerServiceGrantMessage(short serviceId) {
        sgId = serviceId;
    }

    public short getServiceGrantId() {
        return sgId;
    }

    public void setServiceGrantId(short sgId) {
        this.sgId = sgId;
    }

    @Override
    public byte[] getMessageData() {
        byte[] msg = new byte[3];
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        // The id takes bytes 1–2 as a 16-bit value in ByteUtils' byte order.
        ByteUtils.writeUInt16(msg, sgId, 1);
        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
