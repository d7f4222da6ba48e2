package com.teldetec.keyholder.mobile;

import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.tacs.mobile.log.LogContext;

public interface KeyholderInterface extends SorcInterceptor, LogContext {
    /**
     * Default timeout used in {@link #queryKeyholderStatus()}
     */
    int DEFAULT_TIMEOUT_MS = 2000;

    /**
     * StatusCode of the operation
     */
    enum StatusCode {
        /**
         * Only DETECTED comes with keyholder data; the other codes leave every field at its zero
         * default.
         */
        KEYHOLDER_DETECTED,
        KEYHOLDER_NOT_DETECTED,
        /**
         * Means the vehicle's BLOB has no keyholder ID, so no scan is made.
         */
        KEYHOLDER_NOT_INSTALLED,
        /**
         * Also reported when a status is queried before any access grant has been used.
         */
        ERROR_KEYRING_LOOKUP_FAILED
    }

    /**
     * Callback interface to handle keyholder input
     */
    interface KeyholderCallback {
        void updateKeyholderStatus(KeyholderStatus status);
    }

    /**
     * Object holding information received from the keyholder
     */
    class KeyholderStatus {
        private boolean keyPresent;
        private boolean cardPresent;
        /**
         * Decoded as a signed 32-bit big-endian value, so it can be negative.
         */
        private int activationCounter;
        /**
         * Decoded from one payload byte, so 0 to 255.
         */
        private int batteryChanges;
        /**
         * In volts, already scaled from the raw reading.
         */
        private double batteryVoltage;
        private StatusCode statusCode;

        KeyholderStatus(StatusCode statusCode) {
            keyPresent = false;
            cardPresent = false;
            activationCounter = 0;
            batteryChanges = 0;
            batteryVoltage = 0;
            this.statusCode = statusCode;
        }

        /**
         * Called only after a valid payload is decoded, and keyPresent is then always true.
         */
        void updateData(boolean keyPresent, boolean cardPresent, int activationCounter, int batteryChanges, double batteryVoltage) {
            this.keyPresent = keyPresent;
            this.cardPresent = cardPresent;
            this.activationCounter = activationCounter;
            this.batteryChanges = batteryChanges;
            this.batteryVoltage = batteryVoltage;
        }

        /**
         * @return The {@link StatusCode} for this object. If the code is NOT detected or any error occurs, then the payload is invalid.
         */
        public StatusCode getStatusCode() {
            return statusCode;
        }

        /**
         * @return A keyfob is present
         */
        public boolean isKeyPresent() {
            return keyPresent;
        }

        /**
         * @return A card is present
         */
        public boolean isCardPresent() {
            return cardPresent;
        }

        /**
         * @return The activation counter value of the keyholder
         */
        public int getActivationCounter() {
            return activationCounter;
        }

        /**
         * @return The number of battery changes of the keyholder
         */
        public int getBatteryChanges() {
            return batteryChanges;
        }

        /**
         * @return The voltage of the battery of the keyholder
         */
        public double getBatteryVoltage() {
            return batteryVoltage;
        }
    }

    /**
     * Queries the SORC for the status of the keyholder. The KeyholderCallback is
     * used to report the keyholder data.
     * In case it takes longer for the keyholder to respond, the duration of the search can be set.
     *
     * @param timeoutInMilliseconds how long to search for the keyholder [ms]
     */
    void queryKeyholderStatus(int timeoutInMilliseconds);

    /**
     * Queries the SORC for the status of the keyholder. The KeyholderCallback is
     * used to report the keyholder data.
     * The search duration is set to {@link KeyholderInterface#DEFAULT_TIMEOUT_MS}
     */
    void queryKeyholderStatus();
}
