/*
 * Carries any frame as an id plus payload: parse keeps the first byte as id and copies the rest
 * into data, so {0x0C, 1, 2} gives id 12 and data {1, 2}.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;

import java.util.Arrays;

/**
 * This is a generic message to be able to send raw message to any service/characteristic.
 *
 */
public class RawMessage implements STPMessage, PTSMessage {

    private int id;

    private byte[] data;

    @Override
    public void parse(byte[] msg) {
        // Bytes are signed, so 0x80 gives id -128; an empty frame changes nothing and a one-byte
        // frame keeps the old data.
        if (msg.length > 0) {
            this.id = msg[0];
        }

        if (msg.length > 1) {
            this.data = Arrays.copyOfRange(msg, 1, msg.length);
        }
    }

    @Override
    public byte[] getMessageData() {
        return this.data;
    }

    @Override
    public int getMessageId() {
        return this.id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean needAck() {
        return false;
    }
}
