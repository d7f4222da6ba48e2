/*
 * Decodes an incoming message with id 0x02 into two 16-byte halves, which getB1 and getB2 return
 * as the internal arrays.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.STPMessage;

public class ResponseChallengeSorcToMobileMessage implements STPMessage {
    public static final int MESSAGE_ID = 0x02;

    private byte[] firstPart;
    private byte[] secondPart;

    public ResponseChallengeSorcToMobileMessage() {
        this.firstPart = new byte[16];
        this.secondPart = new byte[16];
    }

    @Override
    public void parse(byte[] rawData) {
        // Only a 33-byte frame is read: byte 0 is skipped, and bytes 1–16 and 17–32 fill the
        // halves; any other length keeps the earlier contents, zeros at first.
        if (rawData.length == 33) {
            System.arraycopy(rawData, 1, this.firstPart, 0, 16);
            System.arraycopy(rawData, 17, this.secondPart, 0, 16);
        }
    }

    public byte[] getB1() {
        return firstPart;
    }

    public byte[] getB2() {
        return secondPart;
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
