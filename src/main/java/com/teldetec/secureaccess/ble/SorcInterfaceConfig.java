/*
 * Holds the settings for the BLE interface as plain mutable fields. Each field starts at the
 * default written on its declaration and keeps that value until its setter is called. Every getter
 * returns the current value, and setters store what they receive with no range checks.
 */
package com.teldetec.secureaccess.ble;

import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.mock.MockConfig;

/**
 * Configuration for the {@link SorcInterface}.
 */
public class SorcInterfaceConfig {

    /**
     * Starts as an empty string rather than null, so getDeviceId returns a non-null value unless
     * setDeviceId is given null.
     */
    private String deviceId = "";
    private int heartbeatIntervalMsec = 2000;
    /**
     * By default the timeout is 4000, twice the 2000 interval. Changing one of the two setters
     * does not adjust the other.
     */
    private int heartbeatTimeoutMsec = 4000;
    private int maxConnectionRetryTimeMsec = 10000;
    private int finalFailThresholdCount = 1;
    private int serviceGrantGracePeriodMsec = 50;
    private int scanExpirationTimeMsec = 5000;
    private int defaultMtuByteSize = 155;
    /**
     * The two search thresholds are long, unlike the other millisecond values. By default the
     * abort value (20000) is double the overdue value (10000), and neither setter enforces that
     * order.
     */
    private long searchAbortThresholdMsec = 20000;
    private long searchOverdueThresholdMsec = 10000;
    private boolean mockupMode = false;
    private int queueSizeLimit = 16;
    private boolean gracefulShutdown = false;
    /**
     * Defaults to INFO. It is read and written through getLoggingThreshold and
     * setLoggingThreshold, whose names differ from the field's.
     */
    private LoggingInterface.LogLevel logThreshold = LoggingInterface.LogLevel.INFO;
    /**
     * Off by default. It is set by enableSignalQualityReports and read by
     * isSignalQualityReportingEnabled, which do not follow the get/set naming of the other
     * accessors.
     */
    private boolean reportRssi = false;
    /**
     * Created together with the config and has no setter, so getMockConfig always returns this
     * same instance; callers change mock settings by mutating it.
     */
    private MockConfig mockConfig = new MockConfig();
    /**
     * Defaults to 0, and unlike the other time-related fields its name carries no unit.
     */
    private int messageDelay = 0;

    public int getMessageDelay() {
        return messageDelay;
    }

    public void setMessageDelay(int messageDelay) {
        this.messageDelay = messageDelay;
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }

    /**
     * Enable or disable reporting signal qualities.
     *
     * @param reportRssi If true, signal qualities will be reported, else they will not.
     */
    public void enableSignalQualityReports(boolean reportRssi) {
        this.reportRssi = reportRssi;
    }

    /**
     * Check if signal quality reporting is currently enabled
     *
     * @return True if reporting is enabled, else false
     */
    public boolean isSignalQualityReportingEnabled() {
        return reportRssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getHeartbeatIntervalMsec() {
        return heartbeatIntervalMsec;
    }

    public void setHeartbeatIntervalMsec(int heartbeatIntervalMsec) {
        this.heartbeatIntervalMsec = heartbeatIntervalMsec;
    }

    public int getHeartbeatTimeoutMsec() {
        return heartbeatTimeoutMsec;
    }

    public void setHeartbeatTimeoutMsec(int heartbeatTimeoutMsec) {
        this.heartbeatTimeoutMsec = heartbeatTimeoutMsec;
    }

    public int getMaxConnectionRetryTimeMsec() {
        return maxConnectionRetryTimeMsec;
    }

    public void setMaxConnectionRetryTimeMsec(int maxConnectionRetryTimeMsec) {
        this.maxConnectionRetryTimeMsec = maxConnectionRetryTimeMsec;
    }

    public int getFinalFailThresholdCount() {
        return finalFailThresholdCount;
    }

    public void setFinalFailThresholdCount(int finalFailThresholdCount) {
        this.finalFailThresholdCount = finalFailThresholdCount;
    }

    public int getServiceGrantGracePeriodMsec() {
        return serviceGrantGracePeriodMsec;
    }

    public void setServiceGrantGracePeriodMsec(int serviceGrantGracePeriodMsec) {
        this.serviceGrantGracePeriodMsec = serviceGrantGracePeriodMsec;
    }

    public int getScanExpirationTimeMsec() {
        return scanExpirationTimeMsec;
    }

    public void setScanExpirationTimeMsec(int scanExpirationTimeMsec) {
        this.scanExpirationTimeMsec = scanExpirationTimeMsec;
    }

    public int getDefaultMtuByteSize() {
        return defaultMtuByteSize;
    }

    public void setDefaultMtuByteSize(int defaultMtuByteSize) {
        this.defaultMtuByteSize = defaultMtuByteSize;
    }

    public long getSearchAbortThresholdMsec() {
        return searchAbortThresholdMsec;
    }

    public void setSearchAbortThresholdMsec(long searchAbortThresholdMsec) {
        this.searchAbortThresholdMsec = searchAbortThresholdMsec;
    }

    public long getSearchOverdueThresholdMsec() {
        return searchOverdueThresholdMsec;
    }

    public void setSearchOverdueThresholdMsec(long searchOverdueThresholdMsec) {
        this.searchOverdueThresholdMsec = searchOverdueThresholdMsec;
    }

    public boolean isMockupMode() {
        return mockupMode;
    }

    public void setMockupMode(boolean mockupMode) {
        this.mockupMode = mockupMode;
    }

    public int getQueueSizeLimit() {
        return queueSizeLimit;
    }

    public void setQueueSizeLimit(int queueSizeLimit) {
        this.queueSizeLimit = queueSizeLimit;
    }

    public boolean isGracefulShutdown() {
        return gracefulShutdown;
    }

    public void setGracefulShutdown(boolean gracefulShutdown) {
        this.gracefulShutdown = gracefulShutdown;
    }

    public LoggingInterface.LogLevel getLoggingThreshold() {
        return logThreshold;
    }

    public void setLoggingThreshold(LoggingInterface.LogLevel logThreshold) {
        this.logThreshold = logThreshold;
    }
}
