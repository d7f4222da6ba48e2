package com.teldetec.tacs.mobile;

import android.content.Context;

import com.teldetec.keyholder.mobile.KeyholderInterface;
import com.teldetec.location.mobile.LocationInterface;
import com.teldetec.secureaccess.ble.MockController;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.telematics.mobile.TelematicsInterface;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

/**
 * One implementation receives the SORC, telematics, keyholder and vehicle-access callbacks and
 * also serves as the logging interface. Builder.build() creates it as a TacsAgent.
 */
public interface TacsInterface extends SorcInterface.SorcCallback, TelematicsInterface.TelematicsCallback,
                                       KeyholderInterface.KeyholderCallback, VehicleAccessInterface.AccessCallback, LoggingInterface {
    /**
     * Builder to construct TacsInterface
     */
    class Builder {
        /**
         * This starts with the TacsConfig defaults: mock mode off, signal reporting off, 5000 ms
         * overdue limit, 30000 ms abort limit, no message delay and 10000 ms retry time.
         */
        private TacsConfig config = new TacsConfig();

        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder(TacsInterface.Callback callback, Context context) {
            this.config.callback = callback;
            this.config.context = context;
        }

        /**
         * Enables or disables the mock mode.
         *
         * @param enable If true, mock mode is used.
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder enableMockMode(boolean enable) {
            this.config.useMock = enable;
            return this;
        }

        /**
         * Uses the native SORC interface, reporting to the given legacy callback.
         *
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder useNativeSorcInterface(SorcInterface.SorcCallback legacyCallback) {
            this.config.legacyCallback = legacyCallback;
            return this;
        }

        /**
         * Toggles the reporting of signal quality results from the SORC device.
         *
         * @param enabled true to enable reporting, false to keep it disabled (default: disabled)
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder enableSignalQualityReporting(boolean enabled) {
            this.config.rssiMonitoring = enabled;
            return this;
        }

        /**
         * The value is in milliseconds, with a default of 10000. Neither this nor the other
         * setters check ranges, so zero or negative values are stored as given.
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder setMaxConnectionRetryTime(int time) {
            this.config.maxConnectionRetryTimeMs = time;
            return this;
        }

        /**
         * Sets the timeout to wait before declaring a SORC device as "SEARCHING_OVERDUE".
         * @param overtime timeout in milliseconds
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder setSearchOverdueTimeLimit(long overtime) {
            this.config.searchOverdue = overtime;
            return this;
        }

        /**
         * Sets the timeout to wait before aborting a search for a SORC device.
         * @param limit timeout in milliseconds
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder setSearchAbortTimeLimit(long limit) {
            this.config.searchAbort = limit;
            return this;
        }

        /**
         * Sets the delay to wait between two SORC profile messages in milliseconds.
         *
         * @param delay Number of milliseconds to wait between each message.
         * @return instance of the Builder
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public Builder setMessageDelay(int delay) {
            this.config.messageDelay = delay;
            return this;
        }

        /**
         * Constructs a new TacsInterface using the configuration provided in
         * TacsConfig.
         *
         * @return new TacsInterface object or null if configuration is invalid
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public TacsInterface build() {
            // An incomplete configuration yields null, not an exception, so callers must check the
            // result before use.
            if (!this.config.isValid()) {
                return null;
            }

            return new TacsAgent(this.config);
        }
    }

    /**
     * TacsCallback for TacsInterface
     */
    interface Callback {
        void updateDeviceStatus(BluetoothDeviceStatus status, String info);

        void updateVehicleStatus(VehicleStatus status);
    }

    /**
     * Bluetooth Device Status for TacsCallback and getDeviceStatus()
     */
    enum BluetoothDeviceStatus {
        DEVICE_AVAILABLE,
        DEVICE_NOT_SUPPORTED,
        DEVICE_PERMISSION_ERROR,
        DEVICE_DEACTIVATED,
        DEVICE_QUEUE_LIMIT_REACHED,
        DEVICE_ERROR
    }

    /**
     * Connection Status for updateVehicleStatus()
     */
    enum ConnectionStatus {
        UNAVAILABLE,            //Vehicle is not found. Device status must be checked.
        SEARCHING,              //Vehicle is being searched.
        SEARCHING_OVERDUE,      //Searching vehicle for longer than the search overdue time limit.
        AVAILABLE,              //SORC Device is found and available for connection.
        CONNECTING,             //SORC Device is found and connection is being established.

        /* The following states indicate a consistent connection to SORC device */
        CONNECTED,              //Connection established to SORC Device and ready for communication.
        DISCONNECTING,          //Connection is closed on client side.
        /* ----------------------------------------------------------------------------------- */

        REMOVED,                //SORC Device is removed.

        /* The following states indicate errors inside the mobile and should not occur */
        LEASE_DATA_ERROR,       //Error occurred while data of lease or keyholder was initialized.
        LINK_LAYER_ERROR,       //Error while communication (link layer).
        BT_INTERFACE_GONE,      //Bluetooth hardware interface was not found or not active anymore.
        SECURITY_ERROR,         //Encryption error inside the SORC device.
        LEASE_EXPIRED,          //Lease token is expired. No possibility to connect until new token is available.
        /* ----------------------------------------------------------------------------------- */

        /* The following states indicate a consistent connection to SORC device exists, but something happened.*/
        REMOTE_CLOSE,           //SORC Device closed connection remotely.
        REMOTE_ERROR,           //Remote error occurred (e.g. paring or keyholder init).

        /* ----------------------------------------------------------------------------------- */
        REMOTE_GONE,            //Remote review device (immobilizer vehicle start) is not available anymore.
        AUTO_RECONNECT_FAIL,    //After multiple automated reconnects there was no success.
        CONNECT_FINAL_FAIL;      //If it fails on first time.

        /**
         * Only the eight states from UNAVAILABLE to REMOVED are non-errors. REMOTE_CLOSE and
         * REMOTE_ERROR count as errors even though they are grouped with a consistent connection.
         */
        @SuppressWarnings({"WeakerAccess", "unused"})
        public boolean isError() {
            switch(this) {
                case UNAVAILABLE:
                case SEARCHING:
                case SEARCHING_OVERDUE:
                case AVAILABLE:
                case CONNECTING:
                case CONNECTED:
                case DISCONNECTING:
                case REMOVED:
                    return false;
                case LEASE_DATA_ERROR:
                case LINK_LAYER_ERROR:
                case BT_INTERFACE_GONE:
                case SECURITY_ERROR:
                case LEASE_EXPIRED:
                case REMOTE_CLOSE:
                case REMOTE_ERROR:
                case REMOTE_GONE:
                case AUTO_RECONNECT_FAIL:
                case CONNECT_FINAL_FAIL:
                    return true;
            }
            // This is reached only by a constant missing from both case lists, so a newly added
            // state counts as an error until it is listed.
            return true;
        }

        /**
         * Only CONNECTED returns true; DISCONNECTING does not, though it sits in the
         * consistent-connection group.
         */
        @SuppressWarnings({"WeakerAccess", "ConstantConditions"})
        public boolean isConnected() {
            return CONNECTED.equals(this);
        }
    }

    /**
     * VehicleStatus for Callback-Update (updateVehicleStatus)
     */
     class VehicleStatus {
        /**
         * This is a mutable snapshot of one vehicle. Only the package-private setters below change
         * it, but getTelematicsData hands out the internal set itself.
         */
        private String accessGrantId;
        private String vehicleRef;
        /**
         * Both statuses start at UNAVAILABLE, so before the first update the previous status
         * equals the current one.
         */
        private ConnectionStatus connectionStatus = ConnectionStatus.UNAVAILABLE;
        private ConnectionStatus previousConnectionStatus = ConnectionStatus.UNAVAILABLE;
        private int connectionQuality = 0;
        private String errorMessage = "";
        /**
         * keyholderStatus and locationData stay null until their setters run, and they become null
         * again on setError.
         */
        private KeyholderInterface.KeyholderStatus keyholderStatus = null;
        private VehicleAccessInterface.DoorStatus doorStatus = VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN;
        private VehicleAccessInterface.ImmobilizerStatus immobilizerStatus = VehicleAccessInterface.ImmobilizerStatus.VEHICLE_START_UNKNOWN;
        /**
         * A HashSet drops entries equal to one already held, so duplicate telematics entries
         * collapse into one.
         */
        private Collection<TelematicsInterface.TelematicsData> telematicsData = new HashSet<>();
        private LocationInterface.LocationData locationData = null;

        @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
        VehicleStatus(String grantId, String vRef) {
            this.accessGrantId = grantId;
            this.vehicleRef = vRef;
        }

        @Override
        public String toString() {
            // Locale.US keeps the number formatting independent of the device locale.
            return String.format(Locale.US,
                    "[ VehicleStatus: Grant=%s | Vehicle=%s | RSSI=%d | %s | %s | %s | error: %s ]",
                    this.accessGrantId, this.vehicleRef,
                    this.connectionQuality,
                    this.connectionStatus.name(),
                    this.doorStatus.name(),
                    this.immobilizerStatus.name(),
                    this.errorMessage.isEmpty() ? "NONE" : this.errorMessage);
        }

        //AccessGrantId-Getter
        @SuppressWarnings({"WeakerAccess", "unused"})
        public String getAccessGrantId() {
            return this.accessGrantId;
        }

        //VehicleRef (external vehicle reference)-Getter
        @SuppressWarnings({"WeakerAccess", "unused"})
        public String getVehicleReference() {
            return this.vehicleRef;
        }

        //Connection-Status-Getter (current)
        @SuppressWarnings({"WeakerAccess", "unused"})
        public ConnectionStatus getConnectionStatus() {
            return this.connectionStatus;
        }

        //Connection-Status-Getter (previous)
        @SuppressWarnings({"WeakerAccess", "unused"})
        public ConnectionStatus getPreviousConnectionStatus() {
            return this.previousConnectionStatus;
        }

        //ConnectionQuality-Getter
        public int getConnectionQuality() {
            return this.connectionQuality;
        }

        //Error-Message-Getter
        @SuppressWarnings({"WeakerAccess", "unused"})
        public String getErrorMessage() {
            return this.errorMessage;
        }

        //Status-Getter (Door-Status)
        @SuppressWarnings({"WeakerAccess", "unused"})
        public VehicleAccessInterface.DoorStatus getDoorStatus() {
            return this.doorStatus;
        }

        //Status-Getter (Immobilizer status)
        @SuppressWarnings({"WeakerAccess", "unused"})
        public VehicleAccessInterface.ImmobilizerStatus getImmobilizerStatus() {
            return this.immobilizerStatus;
        }

        /**
         * Telematics-Data-Getter
         *
         * @return Empty set if no data was available, or the data sent by telematics notifications.
         */
        public Collection<TelematicsInterface.TelematicsData> getTelematicsData() {
            return this.telematicsData;
        }

        //Location-Data-Getter
        @SuppressWarnings({"WeakerAccess", "unused"})
        public LocationInterface.LocationData getLocationData() {
            return this.locationData;
        }

        //Keyholder-SORC-Status Getter
        @SuppressWarnings({"WeakerAccess", "unused"})
        public KeyholderInterface.KeyholderStatus getKeyholderStatus() {
            return this.keyholderStatus;
        }

        //Connection-Status-Setter (+ Error and ErrorMessage and other stuff)
        void setError(ConnectionStatus cStatus, String eMsg) {
            // The current status moves to previous before it is overwritten; swapping these lines
            // would lose the old status. Repeating the same status makes both values equal.
            this.previousConnectionStatus = this.connectionStatus;
            this.connectionStatus = cStatus;
            // An error resets all vehicle data to its initial values; only the grant id and
            // vehicle reference are kept.
            this.connectionQuality = 0;
            this.doorStatus = VehicleAccessInterface.DoorStatus.DOORS_UNKNOWN;
            this.immobilizerStatus = VehicleAccessInterface.ImmobilizerStatus.VEHICLE_START_UNKNOWN;
            this.keyholderStatus = null;
            this.locationData = null;
            // A fresh set replaces the old one, so a collection obtained earlier from
            // getTelematicsData keeps its old entries. updateTelematicsData, by contrast, refills
            // in place.
            this.telematicsData = new HashSet<TelematicsInterface.TelematicsData>(); // empty set
            // eMsg must not be null, since toString calls isEmpty on the stored message.
            this.errorMessage = eMsg;
        }

        //Connection-Status-Setter (also sets connectionQuality)
        void updateConnectionStatus(ConnectionStatus cStatus, int cQ) {
            // Unlike setError, this keeps door, immobilizer, keyholder, location and telematics
            // data and only clears the error message.
            this.previousConnectionStatus = this.connectionStatus;
            this.connectionStatus = cStatus;
            this.connectionQuality = cQ;
            this.errorMessage = "";
        }

        //Keyholder-Status-Setter
        void updateKeyholderStatus(KeyholderInterface.KeyholderStatus data) {
            this.keyholderStatus = data;
        }

        //Location-Data-Setter
        void updateLocationData(LocationInterface.LocationData data) {
            this.locationData = data;
        }

        //Door-Status-Setter
        void updateAccessStatus(VehicleAccessInterface.DoorStatus dStatus,
                                VehicleAccessInterface.ImmobilizerStatus iStatus) {
            this.doorStatus = dStatus;
            this.immobilizerStatus = iStatus;
        }

        //Telematics data setter
        void updateTelematicsData(Collection<TelematicsInterface.TelematicsData> data) {
            // The set is refilled in place, so collections returned earlier see the new contents.
            // data must not be this same set, or clear() empties it before addAll. A null data
            // throws only after the set has already been cleared.
            this.telematicsData.clear();
            this.telematicsData.addAll(data);
        }
    }


    /**
     * get Status of BluetoothDeviceStatus
     *
     * @return BluetoothDeviceStatus
     */
    TacsInterface.BluetoothDeviceStatus getDeviceStatus();

    /**
     * KeyholderInterface to access Keyholder functions
     *
     * @return KeyholderInterface
     */
    KeyholderInterface keyholder();

    /**
     * VehicleAccessInterface to access profile functions
     *
     * @return VehicleAccessInterface
     */
    VehicleAccessInterface vehicleAccess();

    /**
     * TelematicsInterface to access Telematics functions
     *
     * @return TelematicsInterface
     */
    TelematicsInterface telematics();

    /**
     * LoggingInterface to access Logging functions
     *
     * @return LoggingInterface
     */
    LoggingInterface logging();

    /**
     * SorcInterface to access SORC functions directly (not recommended)
     *
     * @return SorcInterface
     * @deprecated
     */
    @Deprecated
    SorcInterface nativeSorcInterface();

    /**
     * Closes the Interface.
     */
    void closeInterface();

    /**
     * Uses the given AccessGrant together with the lease data of the given keyring.
     *
     * @param accessGrant AccessGrant which is used for the connection
     * @param keyring keyring holding the lease data
     */
    @SuppressWarnings("unused")
    boolean useAccessGrant(String accessGrant, TacsKeyring keyring);

    /**
     * Get the connection status and some other values for the vehicle.
     */
    VehicleStatus getVehicleStatus();

    /**
     * Starts the search for the SORC devices of the given vehicle references.
     */
    void search(Collection<String> vehicleRefs);

    /**
     * Search for SORC device and automatically try to connect to the vehicle.
     */
    void searchAndConnect();

    /**
     * Method is used to stop all activities:
     * - Search will be aborted
     * - Connection will be closed
     */
    void cancelAll();

    /**
     * Method is used to stop all search activities and connection attempts.
     */
    void cancelSearch();

    /**
     * Method is used to close all connections
     */
    void cancelConnection();

    /**
     * Gives access to the mock controller.
     *
     * @return MockController instance
     */
    MockController getMockController();
}
