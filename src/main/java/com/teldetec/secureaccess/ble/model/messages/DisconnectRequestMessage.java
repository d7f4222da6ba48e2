package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

/**
 * <p>This message indicates that the client is about to disconnect
 * cleanly from the wireless device.</p>
 *
 */
public class DisconnectRequestMessage implements PTSMessage, STPMessage {

    /**
     * the id of this message type.
     */
    public static final int MESSAGE_ID = 0x0E;

    @Override
    public byte[] getMessageData() {
        // The outgoing message is only the id byte. Incoming copies have nothing further to read,
        // so parse ignores them.
        byte[] msg = new byte[1];
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }

    @Override
    public boolean needAck() {
        return false;
    }

    @Override
    public void parse(byte[] rawData) {
        // noop
    }
}
