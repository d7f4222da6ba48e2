/*
 * Reads and writes little-endian unsigned integers, ASCII strings, length-prefixed blobs and UUIDs
 * at given offsets in byte arrays, and formats bytes as hex. The writers do no bounds checks, so
 * the caller must size dst. The readers mask each byte with 0xFF so that signed bytes are read as
 * unsigned.
 */
package com.teldetec.secureaccess.ble.utils;

import com.teldetec.secureaccess.ble.log.BLELogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ByteUtils {

    // Private constructor -> import only static methods.
    private ByteUtils() {
    }

    public static void writeByteArray(final byte dst[], final byte src[], final int offset) {
        System.arraycopy(src, 0, dst, offset, src.length);
    }

    /**
     * Writes only the ASCII bytes, with no length or terminator; characters outside US-ASCII
     * become the charset's replacement byte.
     */
    public static void writeString(final byte dst[], final String str, final int offset) {
        byte[] strBytes = str.getBytes(Charset.forName("US-ASCII"));
        System.arraycopy(strBytes, 0, dst, offset, strBytes.length);
    }

    /**
     * Low byte first: 0x1234 at offset 0 gives dst[0]=0x34 and dst[1]=0x12; bits above 16 are
     * dropped.
     */
    public static void writeUInt16(final byte dst[], final int value, final int offset) {
        dst[offset] = (byte) (value & 0x00FF);
        dst[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }

    public static void writeUInt32(final byte dst[], final int value, final int offset) {
        dst[offset] = (byte) (value & 0x00FF);
        dst[offset + 1] = (byte) ((value >> 8) & 0xFF);
        dst[offset + 2] = (byte) ((value >> 16) & 0xFF);
        dst[offset + 3] = (byte) ((value >> 24) & 0xFF);
    }

    /**
     * Writes a 4-byte little-endian length followed by the data, so dst needs offset + 4 +
     * data.length bytes. For example, 3 bytes at offset 0 write 03 00 00 00, then the data at
     * index 4.
     */
    public static void writeSizeAndData(final byte dst[], final byte[] data, final int offset) {
        writeUInt32(dst, data.length, offset);
        writeByteArray(dst, data, offset + 4);
    }

    /**
     * Reads each 8-byte half little-endian, which matches getRawUuidFromString, so the two methods
     * round-trip a UUID.
     */
    public static String getStringUuidFromRaw(byte[] uuid){

        long nPart0 = readUInt64(uuid, 0);
        long nPart1 = readUInt64(uuid, 8);

        return new UUID(nPart0, nPart1).toString();
    }

    public static byte[] getRawUuidFromString(String strUuid){

        // Falls back to the zero UUID if parsing fails
        UUID uid = new UUID(0, 0);

        // Add the dashes if they were omitted
        try {
            // A 32-digit string without dashes is split 8-4-4-4-12 before parsing.
            if(!strUuid.contains("-")){
                strUuid = String.format("%s-%s-%s-%s-%s",
                        strUuid.substring(0, 8),
                        strUuid.substring(8, 12),
                        strUuid.substring(12, 16),
                        strUuid.substring(16, 20),
                        strUuid.substring(20));
            }
            uid = UUID.fromString(strUuid);

        } catch (IllegalArgumentException ecx) {
            BLELogUtils.error("MobileBulk", "Malformed UUID : " + ecx.getMessage());
        }

        // Each half is written least significant byte first.
        ByteBuffer uuidBytes = ByteBuffer.wrap(new byte[16]);
        uuidBytes.order(ByteOrder.LITTLE_ENDIAN);
        uuidBytes.putLong(uid.getMostSignificantBits());
        uuidBytes.putLong(uid.getLeastSignificantBits());
        return uuidBytes.array();
    }

    public static void writeUInt8(final byte dst[], final int value, final int offset) {
        dst[offset] = (byte) (value & 0x00FF);
    }

    public static int readUInt32(final byte[] buffer, final int offset) {
        return (buffer[offset] & 0xFF) +
                ((buffer[offset + 1] & 0xFF) << 8) +
                ((buffer[offset + 2] & 0xFF) << 16) +
                ((buffer[offset + 3] & 0xFF) << 24);
    }

    public static long readUInt64(final byte[] buffer, final int offset) {

        return (buffer[offset] & 0xFFL) +
                ((buffer[offset + 1] & 0xFFL) << 8) +
                ((buffer[offset + 2] & 0xFFL) << 16) +
                ((buffer[offset + 3] & 0xFFL) << 24) +
                ((buffer[offset + 4] & 0xFFL) << 32) +
                ((buffer[offset + 5] & 0xFFL) << 40) +
                ((buffer[offset + 6] & 0xFFL) << 48) +
                ((buffer[offset + 7] & 0xFFL) << 56);
    }
    public static int readUInt16(final byte[] buffer, final int offset) {
        return (buffer[offset] & 0xFF) +
                ((buffer[offset + 1] & 0xFF) << 8);
    }

    public static int readUInt8(final byte buffer) {
        return buffer & 0xFF;
    }

    public static int readUInt8(final byte[] buffer, final int offset) {
        return buffer[offset] & 0xFF;
    }

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    /**
     * Example: {0x0A, 0xFF} gives "0AFF". With addDash, a single dash goes after the first 8
     * digits (4 bytes), and only when the result is longer than 8.
     */
    public static String bytesToHex(byte[] bytes, boolean addDash) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }

        String result = new String(hexChars);
        if (addDash && result.length() > 8)
        {
            result = result.substring(0, 8) + "-" + result.substring(8);
        }
        return result;
    }
}
