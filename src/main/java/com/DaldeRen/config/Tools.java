/*
 * Builds authenticated command frames, splits byte arrays into length-prefixed chunks, decodes
 * Base64 and token error codes, and checks whether location can be used. generateSafeCommand pads
 * a command to 10 bytes and appends the first 10 bytes of an HMAC-SHA1 keyed with the token,
 * giving a 20-byte result; divideArray cuts any array into pieces of at most 20 bytes, each
 * starting with the count of bytes still left. The class keeps no state beyond its error-code
 * constants, so its methods can be called in any order.
 */
package com.DaldeRen.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tool class with helper functions
 * to deal with raw communication
 * as well as location services
 */
public class Tools {
    /**
     * These codes are read from the first byte of a token error reply, and interpretError maps
     * each one to its own name.
     */
    private static final int TOKEN_ERROR_TIMEOUT = 1;
    private static final int TOKEN_ERROR_TIME_WINDOW = 2;
    private static final int TOKEN_ERROR_HMAC = 3;
    private static final int TOKEN_ERROR_QNR = 4;
    private static final int TOKEN_ERROR_FORMATTING = 5;
    private static final int TOKEN_ERROR_ACCESS_LEVEL = 6;


    /**
     * Interprets token errors based on error code
     *
     * @param tokenError error bytes, the first byte holds the code
     * @return the error name, or null for an unknown code
     */
    public static String interpretError(byte[] tokenError) {
        // Only the first byte is examined; an empty array throws ArrayIndexOutOfBoundsException.
        switch (tokenError[0]) {
            case TOKEN_ERROR_TIMEOUT:
                return "TOKEN_ERROR_TIMEOUT";
            case TOKEN_ERROR_TIME_WINDOW:
                return "TOKEN_ERROR_TIME_WINDOW";
            case TOKEN_ERROR_HMAC:
                return "TOKEN_ERROR_HMAC";
            case TOKEN_ERROR_QNR:
                return "TOKEN_ERROR_QNR";
            case TOKEN_ERROR_FORMATTING:
                return "TOKEN_ERROR_FORMATTING";
            case TOKEN_ERROR_ACCESS_LEVEL:
                return "TOKEN_ERROR_ACCESS_LEVEL";

            default:
                return null;
        }
    }


    /**
     * Returns the bare command, zero-padded to 10 bytes, followed by 10 bytes of MAC; the body is
     * covered by the MAC but is not part of the output, and null is returned if the MAC cannot be
     * computed.
     */
    public static byte[] generateSafeCommand(
            byte[] barecommand,
            byte[] command_body,
            byte[] global_token) {
        // A 3-byte command gets 7 zero bytes of padding; a command longer than 10 bytes throws
        // NegativeArraySizeException here, before the try.
        byte[] separator = new byte[10 - barecommand.length];
        byte[] command = ByteBuffer.allocate(10)
                .put(barecommand)
                .put(separator)
                .array();


        // With a null body the MAC is taken over the command alone.
        byte[] privateInput = command;
        if (command_body != null) {
            privateInput = ByteBuffer.allocate(command.length + command_body.length)
                    .put(command)
                    .put(command_body)
                    .array();
        }

        try {
            byte[] tempOut = hmacSha1(privateInput, global_token);
            // The 20-byte SHA-1 digest is cut down to its first 10 bytes.
            byte[] hmacToAttach = Arrays.copyOfRange(tempOut, 0, 10);


            byte[] output = ByteBuffer.allocate(command.length + hmacToAttach.length)
                    .put(command)
                    .put(hmacToAttach)
                    .array();

            return output;
        } catch (Exception e) {
            CommonUtilities.firebaseLog("Exception while generateSafeCommand: "+e.getMessage());
            // The Crashlytics entry is written only when CommonUtilities.isLive is set, while the
            // line above always logs.
            if (CommonUtilities.isLive)
                FirebaseCrashlytics.getInstance().log("generateSafeCommand:: Exception: " + e);
        }
        return null;
    }

    private static byte[] hmacSha1(byte[] value, byte[] key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
        String type = "HmacSHA1";
        SecretKeySpec secret = new SecretKeySpec(key, type);
        Mac mac = Mac.getInstance(type);
        mac.init(secret);
        byte[] digest = mac.doFinal(value);
        return digest;
    }

    public static byte[] decodeBase64(String base64String) {
        return Base64.decode(base64String, Base64.DEFAULT);
    }

    /**
     * Splits source into chunks of up to 18 bytes, each led by the count of bytes left from its
     * start, low byte first; e.g. 40 bytes give prefixes 40, 22 and 4 over 18, 18 and 4 bytes of
     * data. An empty array gives an empty list.
     */
    public static List<byte[]> divideArray(byte[] source) {
        List<byte[]> result = new ArrayList<>();


        int start = 0;
        while (start < source.length) {
            int end = Math.min(source.length, start + 18);
            // get the current slice
            byte[] slice = Arrays.copyOfRange(source, start, end);

            // remaining length, prefixed to each chunk as two bytes, low byte first
            int dataLength = source.length - start;
            // Only the low 16 bits of the length are kept, so for sources over 65535 bytes the
            // prefix wraps.
            byte[] dataLengthArray = new byte[]{
                    (byte) (dataLength & 0x000000FF),
                    (byte) (dataLength >> 8 & 0x000000FF)
            };

            // write result
            result.add(ByteBuffer.allocate(slice.length + dataLengthArray.length)
                    .put(dataLengthArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .put(slice)
                    .array());
            start += 18;

        }

        return result;
    }

    public static boolean isLocationServicesAvailable(Context context) {
        // Starting as off makes a missing setting count as location being disabled.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean locationServicesEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;


        boolean isCoarseLocation = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;


        boolean isFineLocation = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;

        // Either coarse or fine permission is enough, but the result is true only if location is
        // also switched on.
        boolean permissionsGranted = (isCoarseLocation || isFineLocation);

        return locationServicesEnabled && permissionsGranted;
    }
}
