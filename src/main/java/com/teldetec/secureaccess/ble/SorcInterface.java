package com.teldetec.secureaccess.ble;

import android.content.Context;

import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulk;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulkResponse;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Interface to search for, connect to and communicate with SORCs. Status updates are
 * reported through the registered SorcCallback.
 */
public interface SorcInterface {

    /* =======================================================================
     *
     *               B L E   -  I N T E R F A C E (SORC SPEC)
     *
     * ======================================================================= */

    /* === INTERFACE ERROR CODE === */
    enum InterfaceErrorCode {
        
        NO_ERROR,
        UNAVAILABLE,
        PERMISSION_ERROR,
        DEVICE_DEACTIVATED,
        PERFORMACE_WARNING,
        SG_QUEUE_LIMIT_REACHED,
        DEVICE_ERROR,
        BLUETOOTH_TURNED_ON
    }

    /* === SORC SATUS CODE === */
    enum SorcStatusCode {
        UNAVAILABLE,
        SEARCHING,
        SEARCHING_OVERDUE,
        AVAILABLE,
        CONNECTING,
        CRAM_STAGE,
        BLOB_TRANSFER,
        CONNECTED,
        DISCONNECTING,
        REMOVED,
        ERROR
    }

    /* === SORC ERROR CODE === */
    enum SorcErrorCode {

        /** No error. */
        NO_ERROR,

        /** Link layer error. */
        LINK_LAYER_ERROR,

        /** The BT interface is gone. */
        BT_INTERFACE_GONE,

        /** A security violation has been detected. */
        SECURITY_ERROR,

        /** Lease has expired. */
        LEASE_EXPIRED,

        /** The SORC closed the connection. */
        REMOTE_CLOSE,

        /** The SORC reported an error. */
        REMOTE_ERROR,

        /** The SORC is gone. */
        REMOTE_GONE,

        /** Automatic reconnect failed. */
        AUTO_RECONNECT_FAIL,

        /** Connecting failed finally. */
        CONNECT_FINAL_FAIL

    }

    /* === SERVICE GRANT RESULT CODE === */
    enum ServiceGrantResultCode {
        /**
         * LocationAgent treats PENDING as non-final and keeps waiting; every other code ends its
         * request.
         */
        SUCCESS,
        PENDING,
        FAILED,
        INVALID_TIME_FRAME,
        DENIED
    }

    /* === LINK TYPE === */
    enum LinkType {
        BLE,
        BLE_TEST_SORC
    }


    /* =======================================================================
     *
     *                         I N T E R F A C E
     *
     * ======================================================================= */

    /**
     * Command to configure and register an interceptor or update the configuration for
     * an already registered interceptor.
     */
    void configureInterceptor(SorcInterceptor interceptor, SorcInterceptor.Action action);
    /**
     * Retrieves the currently registered SORCs.
     * @return A collection of SorcStatus objects which represent currently registered SORCs and
     * their IDs.
     */
    Collection<SorcStatus> getAllStatusReports();

    /**
     * Retrieves the info regarding the currently registered SORC that is active.
     * @return A SorcStatus which represent the currently active SORC and its ID.
     */
    SorcStatus getCurrentSorc();

    /* === BASIC INTERFACE === */

    /**
     * Provide the initial set of service grants.
     *
     * @param initialServiceGrants initial service grants
     */
    void setInitialServiceGrants(List<Short> initialServiceGrants);

    /**
     * Enqueues a request for the given service grant.
     */
    void enqueueServiceGrant(short serviceGrant);

    /**
     * Enqueues a mobile bulk.
     */
    boolean enqueueBulk(MobileBulk mobileBulk);

    /**
     * Registers the handler for mobile bulk responses.
     */
    void registerBulkHandler(BulkCallback bulkCallback);

    @Deprecated
    void enqueueSorcLogRequest();


    /* === INTERFACE ERROR CODE === */

    /**
     * Overall status report which does not address a specific SORC.
     *
     * @return InterfaceErrorCode status
     */
    InterfaceErrorCode getInterfaceStatus();

    LoggingInterface getLoggingInterface();

    MockController getMockController();


    /* === INTERFACE FACTORY === */

    /**
     * A builder class to configure and build a new SorcInterface with specific parameters.
     */
    @SuppressWarnings("unused")
    class Builder {

        /**
         * Defaults are a real BLE link with null callback and context. build passes context and
         * callback on as set, without checking them.
         */
        private LinkType linkType = LinkType.BLE;
        private SorcCallback sorcCallback = null;
        private Context context = null;
        /**
         * Every configuration setter writes into this one object, which build hands to
         * SorcManager.
         */
        private SorcInterfaceConfig bleCfg = new SorcInterfaceConfig();


        /**
         * Selects a real BLE connection or a test SORC.
         */
        public Builder setLinkType(LinkType linkType) {
            this.linkType = linkType;
            return this;
        }

        /**
         * Callback for status updates from the SorcInterface.
         */
        public Builder registerCallback(SorcCallback sorcCallback) {
            this.sorcCallback = sorcCallback;
            return this;
        }

        /**
         * Android Context.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Sets a delay for each sent message.
         */
        public Builder setMessageDelayMsec(int msecDelay) {
            bleCfg.setMessageDelay(msecDelay);
            return this;
        }

        /**
         * Enables the reporting of signal quality.
         * @param enableSignalReports Enables recurring signal reports.
         */
        public Builder enableSignalQualityReporting(boolean enableSignalReports) {
        	bleCfg.enableSignalQualityReports(enableSignalReports);
        	return this;
        }

        /**
         * Set the interval with which heartbeat messages are sent to the SORC.
         */
        public Builder setHeartbeatInterval(int heartbeatMsec) {
            bleCfg.setHeartbeatIntervalMsec(heartbeatMsec);
            return this;
        }
        
        /**
         * The interval after which a Heartbeat failure is reported. 
         */
        public Builder setHeartbeatTimeout(int heartbeatTimeoutMsec) {
            bleCfg.setHeartbeatTimeoutMsec(heartbeatTimeoutMsec);
            return this;
        }

        /**
         * Set the Logging threshold.
         */
        public Builder setLoggingThreshold(LoggingInterface.LogLevel level) {
            bleCfg.setLoggingThreshold(level);
            return this;
        }
        
        /**
         * Enable or disable the graceful shutdown procedure.
         *
         * @param doGracefulShutdown true for graceful shutdown procedure
         */
        public Builder setGracefulShutdown(boolean doGracefulShutdown) {
            bleCfg.setGracefulShutdown(doGracefulShutdown);
            return this;
        }

        /**
         * Set the default maximum transfer unit byte size. Values of 20 or less are raised to 20.
         */
        public Builder setDefaultMtuByteSize(int mtuByteSize) {
            // min MTU limitation.
            if (mtuByteSize <= 20) {
                // Example: 0 or 20 becomes 20, and 23 stays 23.
                mtuByteSize = 20;
            }
            bleCfg.setDefaultMtuByteSize(mtuByteSize);
            return this;
        }

        /**
         * Sets the final fail threshold count on the BLE interface.
         */
        public Builder setFinalFailThresholdRate(int failCount) {
            bleCfg.setFinalFailThresholdCount(failCount);
            return this;
        }

        /**
         * Sets the maximum time for which connect attempts are retried.
         */
        public Builder setMaxConnectionRetryTimeMsec(int maxRetryTimeMsec) {
            bleCfg.setMaxConnectionRetryTimeMsec(maxRetryTimeMsec);
            return this;
        }


        /**
         * Sets the service grant grace period.
         */
        public Builder setServiceGrantGracePeriod(int periodMsec) {
            bleCfg.setServiceGrantGracePeriodMsec(periodMsec);
            return this;
        }


        /**
         * Sets the time-out (in milliseconds) after which a scan result expires.
         */
        public Builder setScanExpirationTime(int scanExpirationTimeMsec) {
            bleCfg.setScanExpirationTimeMsec(scanExpirationTimeMsec);
            return this;
        }

        /**
         * Sets the device id.
         */
        public Builder setDeviceId(String deviceId) {
            bleCfg.setDeviceId(deviceId);
            return this;
        }

        /**
         * Sets the time in milliseconds after which a search is considered overdue.
         */
        public Builder setSearchOverdueTimeLimit(long searchOverdueThresholdMsec) {
            bleCfg.setSearchOverdueThresholdMsec(searchOverdueThresholdMsec);
            return this;
        }

        /**
         * Sets the time in milliseconds after which a search is aborted.
         */
        public Builder setSearchAbortTimeLimit(long searchAbortThresholdMsec) {
            bleCfg.setSearchAbortThresholdMsec(searchAbortThresholdMsec);
            return this;
        }

        /**
         * Sets the maximum size of the transmit queue.
         */
        public Builder setTxQueueSizeLimit(int queueSizeLimit) {
            bleCfg.setQueueSizeLimit(queueSizeLimit);
            return this;
        }

        /**
         * Builds the SorcInterface with the configured parameters.
         */
        public SorcInterface build() {

            // Flags the BLE interface
            bleCfg.setMockupMode(linkType == LinkType.BLE_TEST_SORC);

            // Mockup mode was derived from the link type just above at build time, so setLinkType
            // may be called in any order relative to the other setters.
            return new SorcManager(context, bleCfg, sorcCallback);
        }


    }

    /* === SORC STATUS === */


    class SorcStatus {

        /** SORC this report belongs to */
        private UUID sorcId;

        /** last reported status */
        private SorcStatusCode lastStatus;

        /** Latest status. */
        private SorcStatusCode sorcStatus;

        /** bluetooth signal quality */
        private int connectionQuality;

        /** Error code */
        private SorcErrorCode errorCode;

        /** error message */
        private String errorMessage;

        /**
         * A new status starts as UNAVAILABLE for both the current and the last status, with
         * quality 0, NO_ERROR and an empty message.
         */
        SorcStatus(UUID sorcId) {
            this.sorcId = sorcId;
            this.lastStatus = SorcStatusCode.UNAVAILABLE;
            this.sorcStatus = SorcStatusCode.UNAVAILABLE;
            this.connectionQuality = 0;
            this.errorCode = SorcErrorCode.NO_ERROR;
            this.errorMessage = "";
        }

        /**
         * Update the status of this SorcStatus.
         * @param sorcStatus update status
         * @return returns true if the status changed
         */
        public boolean updateSorcStatus(SorcStatusCode sorcStatus){
            // The previous value always moves into lastStatus, even when unchanged. After two
            // identical updates, lastStatus equals sorcStatus.
            this.lastStatus = this.sorcStatus;
            this.sorcStatus = sorcStatus;
            // set the error code to NO_ERROR as conservative value
            this.errorCode = SorcErrorCode.NO_ERROR;

            // Example: AVAILABLE to CONNECTING returns true, while CONNECTING to CONNECTING
            // returns false.
            return this.lastStatus != this.sorcStatus;
        }

        /**
         * Update the status of this SorcStatus to ERROR with the given error code.
         * @param errorCode error code
         * @return returns true if the status changed or if the error code differs from NO_ERROR
         */
        public boolean updateSorcStatus(SorcErrorCode errorCode){
            // get whether we would be changing to ERROR when updating the status
            boolean changed = updateSorcStatus(SorcStatusCode.ERROR);
            // the error code was just reset to NO_ERROR, so any other error code counts as a change
            changed |= this.errorCode != errorCode;
            // set new error code
            this.errorCode = errorCode;
            // Example: repeating LINK_LAYER_ERROR while already in ERROR still returns true,
            // because the code was reset in between. Only NO_ERROR while already in ERROR returns
            // false.
            return changed;
        }

        @Override
        public String toString() {
            // Locale.US keeps the output independent of the device locale. sorcId, sorcStatus and
            // errorCode must be non-null here, although the setters allow null.
            return String.format(Locale.US, "[SORC | ID=%s | status=%s | error=%s]",
                    sorcId.toString(), sorcStatus.toString(), errorCode.toString());
        }

        public UUID getSorcId() {
            return sorcId;
        }

        public void setSorcId(UUID sorcId) {
            this.sorcId = sorcId;
        }

        public SorcStatusCode getSorcStatus() {
            return sorcStatus;
        }

        /**
         * Unlike updateSorcStatus, this does not move the old value into lastStatus and does not
         * reset errorCode.
         */
        public void setSorcStatus(SorcStatusCode sorcStatus) {
            this.sorcStatus = sorcStatus;
        }

        public int getConnectionQuality() {
            return connectionQuality;
        }

        public void setConnectionQuality(int connectionQuality) {
            this.connectionQuality = connectionQuality;
        }

        public SorcErrorCode getErrorCode() {
            return errorCode;
        }

        /**
         * Sets the code without touching the status, so no change is detected the way
         * updateSorcStatus(SorcErrorCode) does it.
         */
        public void setErrorCode(SorcErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public SorcStatusCode getLastStatus() {
            return lastStatus;
        }

        public void setLastStatus(SorcStatusCode lastStatus) {
            this.lastStatus = lastStatus;
        }
    }

    /* === SORC CALLBACK === */

    interface SorcCallback {

        /**
         * Reports the status of a SORC.
         */
        void updateSorcStatus(SorcStatus sorcStatus);

        /**
         * The result of a service grant request is reported here.
         */
        void updateServiceGrantStatus(UUID sorcID, short serviceGrant, ServiceGrantResultCode resultCode,
                                      String response);

        /**
         * Status report on the BT interface.
         * 
         * @param errorCode BLE interface status
         * @param msgTag string code or message to identify updates in the interface
         */
        void updateInterfaceStatus(InterfaceErrorCode errorCode, String msgTag);

    }

    /* === BULK CALLBACK === */

    interface BulkCallback {

        /**
         * Handles the response to a mobile bulk.
         */
        void handleBulkResponse(MobileBulkResponse bulkResponse);
    }


    /* === BASIC INTERFACE === */

    /**
     * Starts searching for the given SORCs.
     */
    void searchSorcs(List<UUID> sorcIDs);


    /** Starts searching for a single SORC and connects to it with the given lease. */
    void searchAndConnectSorc(UUID sorcID, LeaseToken leaseToken, LeaseTokenBlob leaseTokenBlob);

    /**
     * Cancels the connection.
     */
    void cancelConnection();


    /**
     * Cancels a running SORC search.
     */
    void cancelSearch();

    /**
     * Call to cancel all operations.
     */
    void cancelAll();


    /**
     * Closes the interface.
     */
    void closeInterface();


    void enableSignalQualityReporting(boolean enabled);

}
