/*
 * Builds the 125-byte outgoing challenge message with id 0x01 from three UUIDs and a challenge
 * array. All four setters must run before getMessageData, since a null id throws a
 * NullPointerException there.
 */
package com.teldetec.secureaccess.ble.model.messages;

import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.util.UUID;

public class ChallengeMobileToSorcMessage implements PTSMessage {

    private static final int MESSAGE_ID = 0x01;
    private UUID deviceId;
    private UUID sorcId;
    private UUID ltId;
    private byte[] challenge;

    public ChallengeMobileToSorcMessage() {
    }


    /**
     * Unlike the sorc and lt id setters, which throw on malformed text, this one never throws.
     */
    public void setDeviceId(String deviceId) {
        try {
            this.deviceId = UUID.fromString(deviceId);
        } catch (Exception e) {
            // fall back to an all-zero id
            this.deviceId = new UUID(0, 0);
        }
    }

    public void setSorcId(String sorcId) {
        this.sorcId = UUID.fromString(sorcId);
    }

    public void setLtId(String ltId) {
        this.ltId = UUID.fromString(ltId);
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    @Override
    public byte[] getMessageData() {
        // The id sits at byte 0, then each UUID's 36-character text fills a slot starting at 1, 37
        // and 73 (1+36, 37+36), leaving bytes 109–124, 16 bytes, for the challenge.
        byte[] msg = new byte[0x7d];
        ByteUtils.writeUInt8(msg, MESSAGE_ID, 0);
        ByteUtils.writeString(msg, deviceId.toString(), 0x001);
        ByteUtils.writeString(msg, sorcId.toString(), 0x025);
        ByteUtils.writeString(msg, ltId.toString(), 0x049);
        ByteUtils.writeByteArray(msg, challenge, 0x06d);
        return msg;
    }

    @Override
    public int getMessageId() {
        return MESSAGE_ID;
    }
}
