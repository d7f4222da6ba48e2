/*
 * Models one protocol frame with a four-byte header. The first byte holds the type in its high
 * nibble and flag bits in its low nibble, the second holds a sequence number, and the next two
 * hold a 16-bit length, followed by the payload. One constructor parses a raw packet and
 * getRawFrameData rebuilds one, while the setters fill a frame for sending.
 */
package com.teldetec.secureaccess.ble.model;

import com.teldetec.secureaccess.ble.utils.ByteUtils;

import java.util.Arrays;

public class DataFrame {

    /**
     * Bit positions within the four-bit flags nibble, used by setFlag and isFlagSet.
     */
    private static final int FLAG_ACK_NEEDED = 0;
    private static final int FLAG_ACK_PER_FRAME = 1;
    private static final int FLAG_API_VERSION_V4 = 2;

    public static final int TYPE_FRAG = 0;
    public static final int TYPE_SOP = 1;
    public static final int TYPE_EOP = 2;
    public static final int TYPE_SINGLE = 3;
    public static final int TYPE_NACK = 7;
    public static final int TYPE_ACK = 11;

    /**
     * Largest value the one-byte sequence field can carry.
     */
    public static final int MAX_SEQUENCE_NUMBER = 255;

    /**
     * Header length field. It stays -1 in a frame built with the no-argument constructor until
     * setLength is called, and it is written as stored, independent of data.length.
     */
    private int length = -1;
    private int type;
    private int flags;
    private int sequenceNumber;
    private byte[] data;

    public DataFrame() {
        setFlag(FLAG_API_VERSION_V4, true);
    }

    /**
     * Expects at least four bytes. Example: a first byte of 0x35 gives type 3 (TYPE_SINGLE) and
     * flags 5, so bits 0 and 2 are set and isAckNeeded is true.
     */
    public DataFrame(byte[] rawDataPacket) {
        type = (ByteUtils.readUInt8(rawDataPacket, 0) >> 4) & 0xF;
        flags = (ByteUtils.readUInt8(rawDataPacket, 0)) & 0xF;
        sequenceNumber = ByteUtils.readUInt8(rawDataPacket, 1);
        length = ByteUtils.readUInt16(rawDataPacket, 2);
        data = Arrays.copyOfRange(rawDataPacket, 4, rawDataPacket.length);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * On a frame built with the no-argument constructor, setData must be called first, because the
     * payload length sizes the output array.
     */
    public byte[] getRawFrameData() {
        byte[] rawData = new byte[4 + data.length];

        ByteUtils.writeUInt8(rawData, (type << 4) + flags, 0);
        ByteUtils.writeUInt8(rawData, sequenceNumber, 1);
        ByteUtils.writeUInt16(rawData, length, 2);

        System.arraycopy(data, 0, rawData, 4, data.length);

        return rawData;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public boolean isAckNeeded() {
        return isFlagSet(FLAG_ACK_NEEDED);
    }

    public boolean isAckNeededPerFrame() {
        return isFlagSet(FLAG_ACK_PER_FRAME);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSequenceNumber(int packetCounter) {
        this.sequenceNumber = packetCounter;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAckNeeded(boolean isAckNeeded) {
        setFlag(FLAG_ACK_NEEDED, isAckNeeded);
    }

    public void setAckNeededPerFrame(boolean isAckNeededPerFrame) {
        setFlag(FLAG_ACK_PER_FRAME, isAckNeededPerFrame);
    }

    private void setFlag(int index, boolean value) {
        if (value) {
            flags |= 1 << index;
        } else {
            flags &= ~(1 << index);
        }
    }

    private boolean isFlagSet(int index) {
        int mask = 1 << index;
        return ((flags & mask) == mask);
    }
}
