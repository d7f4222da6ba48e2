package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.SorcInterceptor;
import com.teldetec.tacs.mobile.log.LogContext;

public interface VehicleAccessInterface extends SorcInterceptor, LogContext {

    /**
     * Always receives both current statuses, even when only one of them was requested or changed.
     */
    interface AccessCallback {

        void reportAccessChange(final DoorStatus doorStatus,
                                final ImmobilizerStatus immobilizerStatus);

    }

    void lockDoors();

    void unlockDoors();

    /**
     * true blocks engine start, and false allows it.
     */
    void controlImmobilizer(final boolean engineDisabled);

    /**
     * Results arrive later through AccessCallback, in one report once both statuses have come in.
     */
    void requestCurrentVehicleStatus();

    enum DoorStatus {

        /**
         * When the doors are locked
         */
        DOORS_LOCKED,

        /**
         * When the doors are unlocked
         */
        DOORS_UNLOCKED,

        /**
         * Default, if the status is not retrieved yet
         */
        DOORS_UNKNOWN,

        /**
         * If the doors cannot be operated, because the SG lease expired
         */
        DOORS_LEASE_EXPIRED,

        /**
         * If the doors cannot be operated, because the permission for the service grant was denied
         */
        DOORS_NOT_PERMITTED,

        /**
         * A special case, when the vehicle reports that the key was destroyed and the doors
         * can no longer be operated
         */
        DOORS_INOPERABLE_KEY_DESTROYED,

        /**
         * If the request to operate the doors failed
         */
        DOORS_ERROR

    }

    /**
     * Mirrors DoorStatus value for value. A successful ENABLED or DISABLED maps to POSSIBLE or
     * IMPOSSIBLE. UNKNOWN is the initial value and the value after a disconnect.
     */
    enum ImmobilizerStatus {

        VEHICLE_START_POSSIBLE,

        VEHICLE_START_IMPOSSIBLE,

        VEHICLE_START_UNKNOWN,

        VEHICLE_START_LEASE_EXPIRED,

        VEHICLE_START_NOT_PERMITTED,

        VEHICLE_START_IMPOSSIBLE_KEY_DESTROYED,

        VEHICLE_START_ERROR

    }

}
