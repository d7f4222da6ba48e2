/*
 * Builds command payloads. Each enum constant has its own bit, generateCommand ORs the bits of the
 * given constants, and the result is written as a four-byte little-endian integer.
 */
package com.DaldeRen.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public enum CloudBoxxCommand {
    CENTRAL_LOCK_OPEN,
    CENTRAL_LOCK_CLOSE,
    IMMOBILIZER_LOCK,
    IMMOBILIZER_UNLOCK,
    BLE_RESET,
    BOARD_RESET,
    GSM_RESET,
    GPRS_RESET,
    TRIGGER_RELAY;

    /**
     * Example: CENTRAL_LOCK_OPEN and IMMOBILIZER_UNLOCK give 2 | 8 = 10, encoded as 0A 00 00 00.
     * No arguments give four zero bytes, and repeating a constant changes nothing.
     */
    public static byte[] generateCommand(CloudBoxxCommand... args){
        int res = 0;
        for (CloudBoxxCommand arg : args) {
            res |= arg.toMask();
        }
        return toByteArray(res);
    }

    /**
     * Bits follow these checks, not declaration order: CENTRAL_LOCK_CLOSE is 1 although
     * CENTRAL_LOCK_OPEN is declared first. Every current constant returns before the final -1.
     */
    public int toMask() {
        if (this == CENTRAL_LOCK_CLOSE) return 1; // 0x0001
        if (this == CENTRAL_LOCK_OPEN) return 2; // 0x0002
        if (this == IMMOBILIZER_LOCK) return 4; // 0x0004
        if (this == IMMOBILIZER_UNLOCK) return 8; // 0x0008
        if (this == BLE_RESET) return 128; // 0x0080
        if (this == BOARD_RESET) return 16; // 0x0010
        if (this == GPRS_RESET) return 64; // 0x0040
        if (this == GSM_RESET) return 32; // 0x0020
        if (this == TRIGGER_RELAY) return 256; // 0x0100

        return -1;
    }

    /**
     * Low byte first, so TRIGGER_RELAY's 256 becomes 00 01 00 00.
     */
    public static byte[] toByteArray(int value) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(value);
        return bb.array();
    }

    public byte[] toByteArray() {
        return toByteArray(this.toMask());
    }
}
