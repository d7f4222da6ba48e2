/*
 * Tracks a set of device UUIDs through Bluetooth LE advertisements and reports whether each one is
 * available. setScanFilter chooses which IDs are managed. startScan starts the OS scan and a
 * processor thread, falling back to the older adapter API if the newer one throws. Every
 * advertisement is parsed for a 16-byte UUID and applied to the matching BleScanResult. Once per
 * second the processor thread checks each result for expiry, overdue and abort timeouts, restarts
 * the OS scan when a result asks for it, and stops everything once every search has aborted. All
 * state is guarded by the shared MutexProvider lock.
 */
package com.teldetec.secureaccess.ble.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.SorcInterfaceConfig;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Implements the legacy LeScanCallback itself so that the fallback path can pass this object to
 * startLeScan and stopLeScan.
 */
public class BleScanner implements BluetoothAdapter.LeScanCallback, ScannerInterface {

    /** Minimum interval between two scan restart requests, in milliseconds. */
    private static final int SCAN_RESTART_INTERVAL_MS = 5000;

    // Company ID bytes expected in the advertisement right before the device UUID.
    private static final byte COMPANY_ID_LOW_BYTE = (byte)0x07;
    private static final byte COMPANY_ID_HIGH_BYTE = (byte)0x0A;

    /**
     * If bytes 5 and 6 of the advertisement hold the company ID, the UUID starts at byte 7;
     * otherwise the UUID is read from byte 5 onward.
     */
    private static final int UUID_OFFSET_WITH_ID = 7;
    private static final int UUID_OFFSET_LEGACY = 5;
    private static final int UUID_BYTE_SIZE = 16;

    private static final String TAG = "BleScanner";

    private Callback callback;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner androidBleScanner;
    private ScanSettings settings;
    private List<ScanFilter> filters;
    /**
     * A static lock object, so the scanner serializes with any other code that synchronizes on
     * MutexProvider.MUTEX; both Bluetooth callbacks and the processor thread take it.
     */
    private final Object mutex = MutexProvider.MUTEX;
    /**
     * Maps each managed ID to its state. setScanFilter replaces the whole map, and only IDs in it
     * are ever matched against advertisements.
     */
    private Map<UUID, BleScanResult> managedDevices = new HashMap<>();
    private boolean scannerRunning = false;
    private ScanCallback androidScannerCallback;
    /**
     * The processor thread that is currently allowed to run. A processor that finds another
     * thread, or null, here exits, which is how stopScan and a later startScan retire old threads.
     */
    private Thread scanThread;
    private SorcInterfaceConfig config;

    /**
     * With a null adapter or callback, initialize is skipped and only a warning is logged.
     */
    public BleScanner(Callback callback, BluetoothAdapter bluetoothAdapter, SorcInterfaceConfig sorcInterfaceConfig) {
        this.callback = callback;
        this.bluetoothAdapter = bluetoothAdapter;
        this.config = sorcInterfaceConfig;

        if (this.bluetoothAdapter == null || this.callback == null) {
            BLELogUtils.warn(TAG, "Scanner failed initialization!");
        } else {
            initialize();
        }
    }

    /**
     * Replaces the managed ID set. A null or empty set clears everything and stops the scan;
     * otherwise existing results are kept for IDs that are still present. Listeners are notified
     * here only if scanning continues afterward.
     */
    public void setScanFilter(Set<UUID> ids) {

        // Empty filter - forget all SORCs and stop scanning.
        if (ids == null || ids.isEmpty()) {
            synchronized (mutex) {
                managedDevices.clear();
                stopScan();
            }
        }

        // Have IDs, use as filter and preserve SORCs in the filter.
        else {

            synchronized (mutex) {

                // Example: managed {A,B} and new set {B,C}. A's state is dropped, B keeps its
                // status, last-seen time and device, and C starts UNAVAILABLE, or SEARCHING if the
                // scan is running.
                Map<UUID, BleScanResult> sorcsKept = new HashMap<>();

                for (UUID id : ids) {

                    // Carry over previous data if available.
                    BleScanResult scanResult;
                    if (managedDevices.containsKey(id)) {
                        scanResult = managedDevices.get(id);
                    } else {
                        scanResult = new BleScanResult(id);
                    }

                    sorcsKept.put(id, scanResult);

                    // Save ourselves the hassle of starting the search in the result processor.
                    if (scannerRunning) {
                        // startSearch also resets the timers of carried-over results, so the abort
                        // and overdue thresholds count from this call.
                        scanResult.startSearch();
                    }
                }

                managedDevices = sorcsKept;

            }
        }

        if (scannerRunning) {
            signalCallback();
        }

    }

    /**
     * Returns a new set, so callers can iterate it without holding the lock; the elements are the
     * live result objects themselves.
     */
    public Collection<ScanResult> getScanResults() {
        synchronized (mutex) {
            Collection<ScanResult> results = new HashSet<>();
            for (BleScanResult scanResult : managedDevices.values()) {
                results.add(scanResult);
            }
            return results;
        }
    }

    public ScanResult getScanResult(UUID sorcId) {
        return managedDevices.get(sorcId);
    }

    /**
     * Does nothing if already running, if no IDs are managed, or if there is no adapter. Otherwise
     * every result enters SEARCHING before the OS scan starts, so advertisements that arrive at
     * once count as discoveries.
     */
    public void startScan() {
        synchronized (mutex) {

            if (scannerRunning) {
                return;
            }

            if (managedDevices.isEmpty()) {
                return;
            }
            if (bluetoothAdapter == null) {
                return;
            }

            // Set before the processor thread starts, because its loop ends as soon as it reads
            // false.
            scannerRunning = true;
            for (BleScanResult result : managedDevices.values()) {
                result.startSearch();
            }

            try {
                BLELogUtils.debug(TAG, "Starting BLE scan...");
                androidBleScanner.startScan(filters, settings, androidScannerCallback);
            } catch (Exception e) {
                BLELogUtils.debug(TAG, "BLE scan for SDK >= 21 failed, using fallback to SDK < 21!");
                bluetoothAdapter.startLeScan(this);
            }

            // Each start creates a new processor thread; the previous one ends once it sees
            // scannerRunning false or another thread in scanThread.
            scanThread = new Thread(resultProcessor);
            scanThread.start();
        }

        signalCallback();
    }

    /**
     * Resets every result to UNAVAILABLE with searchAborted set. Both the legacy and the newer
     * stop calls are made, because startScan may have used either API. If stopping throws, the
     * adapter and scanner references are dropped, after which startScan returns early for lack of
     * an adapter.
     */
    public void stopScan() {

        synchronized (mutex) {

            if (!scannerRunning) {
                return;
            }

            scannerRunning = false;

            for (BleScanResult result : managedDevices.values()) {
                result.stopSearch();
            }

            if (bluetoothAdapter != null) {

                try {
                    BLELogUtils.debug(TAG, "Stopping BLE scan...");
                    bluetoothAdapter.stopLeScan(this);
                    if (androidBleScanner != null) {
                        androidBleScanner.stopScan(androidScannerCallback);
                    }
                } catch (Exception ex) {
                    bluetoothAdapter = null;
                    androidBleScanner = null;
                }
            }

            // Clearing scanThread makes the running processor exit at its next check, even if a
            // new startScan has already set scannerRunning back to true.
            scanThread = null;
        }

        signalCallback();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        manageAndroidScanResults(device, scanRecord, rssi);
    }

    /**
     * Builds the snapshot through getScanResults, which takes the lock itself.
     */
    private void signalCallback() {
        if (callback != null) {
            callback.onBleScanDataChange(getScanResults());
        }
    }

    /**
     * If the OS returns no LE scanner, settings, filters and androidScannerCallback all stay null.
     */
    private void initialize() {

        androidBleScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (androidBleScanner == null) {
            BLELogUtils.warn(TAG, "ERROR: Failed to get BT scanner from OS!");
            return;
        }

        // Defaults, will be used by OS.
        settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // With an empty filter list the OS reports every advertisement, and matching is done in
        // manageAndroidScanResults.
        filters = new ArrayList<>();

        androidScannerCallback = new ScanCallback() {

            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                super.onScanResult(callbackType, result);

                BluetoothDevice device = result.getDevice();
                byte[] scanRecord = null;

                // getScanRecord can return null; the record then stays null and
                // manageAndroidScanResults ignores it.
                try {
                    scanRecord = result.getScanRecord().getBytes();
                } catch (NullPointerException e) {
                    // No scan record available
                }

                manageAndroidScanResults(device, scanRecord, result.getRssi());
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                super.onBatchScanResults(results);

                // Batch results are only logged and are never matched against managed IDs.
                for (android.bluetooth.le.ScanResult result: results) {
                    BLELogUtils.trace(TAG, "Batch scan results : " + result.toString());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                BLELogUtils.trace(TAG, "Scan Failed - Error Code: " + errorCode);
            }
        };
    }

    /**
     * Example: in a 31-byte record with 0x0A at index 5 and 0x07 at index 6, the UUID is read from
     * bytes 7 to 22. If that pattern is absent, or the UUID found is not managed, bytes 5 to 20
     * are tried instead. Records shorter than 21 bytes are ignored.
     */
    private void manageAndroidScanResults(final BluetoothDevice device, byte[] scanRecord, int rssi) {

        if (scanRecord != null) {

            byte[] serviceUuid = new byte[UUID_BYTE_SIZE];

            // First we check whether the filter pattern for the new device id is found.
            if (scanRecord.length >= (UUID_BYTE_SIZE + UUID_OFFSET_WITH_ID) &&
                    (scanRecord[UUID_OFFSET_LEGACY]) == COMPANY_ID_HIGH_BYTE &&
                    (scanRecord[UUID_OFFSET_LEGACY + 1]) == COMPANY_ID_LOW_BYTE) {

                System.arraycopy(scanRecord, UUID_OFFSET_WITH_ID, serviceUuid, 0, UUID_BYTE_SIZE);

                UUID id = toDeviceUuid(serviceUuid);

                // Returns for any managed ID even when nothing changed, so a matched record is
                // never read again at the legacy offset.
                boolean deviceUpdated = updateDeviceData(id, device, rssi, scanRecord);

                if (deviceUpdated) {
                    return;
                }
            }

            // Else we check whether the pattern for the legacy id is found.
            if (scanRecord.length >= UUID_BYTE_SIZE + UUID_OFFSET_LEGACY) {
                System.arraycopy(scanRecord, UUID_OFFSET_LEGACY, serviceUuid, 0, UUID_BYTE_SIZE);
                UUID id = toDeviceUuid(serviceUuid);
                updateDeviceData(id, device, rssi, scanRecord);
            }
        }
    }

    /**
     * Returns whether the ID is managed, which is separate from whether anything changed. Only a
     * real change triggers the callback, and that happens after the lock is released.
     */
    private boolean updateDeviceData(UUID id, BluetoothDevice device, int rssi, byte[] scanRecord) {

        boolean idFound = false;
        boolean dataUpdated = false;

        synchronized (mutex) {

            if(managedDevices.containsKey(id)) {
                idFound = true;
                BleScanResult device_data = managedDevices.get(id);
                dataUpdated = device_data.updateData(device, rssi, scanRecord);
            }
        }

        if (dataUpdated) {
            signalCallback();
        }

        return idFound;
    }

    /**
     * ByteBuffer is big-endian by default, so bytes 0 to 7 become the most significant half,
     * unlike the little-endian readers in ByteUtils.
     */
    private UUID toDeviceUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        long high = buffer.getLong();
        long low = buffer.getLong();
        return new UUID(high, low);
    }

    /**
     * Stops, cancels discovery, waits 250 ms, then starts again if this processor is still the
     * running one. Failures while stopping are only
     * logged, so the start is still attempted.
     */
    private void restartAndroidScanner() {

        try {
            BLELogUtils.debug(TAG, "Restarting BLE scan...");
            bluetoothAdapter.stopLeScan(this);
            androidBleScanner.stopScan(androidScannerCallback);
            bluetoothAdapter.cancelDiscovery();
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
        }

        try {
            Thread.sleep(250);
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
        }

        // Checked under the lock after the pause, so a stopScan or a new startScan during the 250
        // ms sleep keeps this older processor from starting the OS scan again.
        synchronized (mutex) {
            if (!scannerRunning || scanThread != Thread.currentThread()) {
                return;
            }
            try {
                androidBleScanner.startScan(filters, settings, androidScannerCallback);
            } catch (Exception e) {
                BLELogUtils.debug(TAG, "BLE scan for SDK >= 21 failed, using fallback to SDK < 21!");
                bluetoothAdapter.startLeScan(this);
            }
        }
    }

    /**
     * Flags are gathered under the lock and acted on after it is released, because stopScan,
     * signalCallback and restartAndroidScanner take the lock or sleep themselves. The loop ends
     * when scannerRunning is false, when another thread owns scanThread, or after all searches
     * have aborted.
     */
    private Runnable resultProcessor = new Runnable() {

        @Override
        public void run() {

            while (scannerRunning) {

                boolean timeoutOccured = false;
                // Stays true when the map is empty, so a processor with no managed IDs stops the
                // scan.
                boolean allSearchesAbortd = true;
                boolean restartscan = false;

                synchronized (mutex) {

                    if (scanThread != Thread.currentThread()) {
                        return;
                    }

                    for (BleScanResult scanResult : managedDevices.values()) {

                        boolean statusChanged = scanResult.checkForTimeouts(
                                config.getScanExpirationTimeMsec(),
                                config.getSearchOverdueThresholdMsec(),
                                config.getSearchAbortThresholdMsec());

                        if (statusChanged) {
                            timeoutOccured = true;
                        }

                        if (!scanResult.hasSearchAborted()) {
                            allSearchesAbortd = false;
                        }

                        if (scanResult.shouldRestartScan()) {
                            restartscan = true;
                        }
                    }
                }

                if (allSearchesAbortd) {
                    stopScan();
                    return;
                }

                if (timeoutOccured) {
                    signalCallback();
                }

                if (restartscan) {
                    restartAndroidScanner();
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    BLELogUtils.error(TAG, e);
                }
            }
        }
    };

    /**
     * A state machine for each ID. startSearch moves UNAVAILABLE to SEARCHING, and updateData
     * moves any state to AVAILABLE. checkForTimeouts moves AVAILABLE back to SEARCHING, SEARCHING
     * to SEARCHING_OVERDUE, and either searching state to UNAVAILABLE. stopSearch forces
     * UNAVAILABLE.
     */
    private static class BleScanResult implements ScanResult {

        private UUID deviceId;
        private BluetoothDevice device = null;
        private SorcInterface.SorcStatusCode statusCode;
        private long lastSeen = 0;
        private long searchStarted = 0;
        private long lastRestartRequest = 0;
        private int signalQuality = 0;
        private byte[] rawData = null;
        private boolean searchAborted = false;
        private boolean restartScan = false;

        BleScanResult(final UUID deviceId) {
            this.statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
            this.deviceId = deviceId;
        }

        public int getSignalQuality() {
            return signalQuality;
        }

        public UUID getDeviceId() {
            return deviceId;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public SorcInterface.SorcStatusCode getStatusCode() {
            return statusCode;
        }

        @Override
        public byte[] getRawAdvertisingPayload() {
            return rawData;
        }

        boolean hasSearchAborted() {
            return searchAborted;
        }

        void startSearch() {

            // The timers restart even when the status below is left unchanged.
            lastRestartRequest = searchStarted = System.currentTimeMillis();
            searchAborted = false;

            // No discovery-started event is posted for a result that is already available or
            // searching.
            if (statusCode == SorcInterface.SorcStatusCode.AVAILABLE ||
                    statusCode == SorcInterface.SorcStatusCode.SEARCHING ||
                    statusCode == SorcInterface.SorcStatusCode.SEARCHING_OVERDUE) {
                return;
            }

            BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryStarted, LoggingInterface.LogLevel.INFO, "Discovery started")
                    .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                    .buildEvent());
            statusCode = SorcInterface.SorcStatusCode.SEARCHING;
        }

        /**
         * Keeps rawData and deviceId; every other field goes back to its initial value, and
         * searchAborted is set.
         */
        void stopSearch() {

            device = null;
            lastSeen = 0;
            searchStarted = 0;
            lastRestartRequest = 0;
            restartScan = false;
            signalQuality = 0;
            searchAborted = true;

            BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryStopped, LoggingInterface.LogLevel.INFO, "Discovery stopped")
                    .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                    .buildEvent());
            statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
        }

        /**
         * Called for every matching advertisement. lastSeen and the raw payload are always
         * refreshed, but true is returned only if the status, RSSI or device address changed,
         * which limits callbacks to real changes. An UNAVAILABLE result also becomes AVAILABLE
         * here, without the discovery-successful event.
         */
        boolean updateData(BluetoothDevice device, int rssi, byte[] rawData) {

            lastSeen = System.currentTimeMillis();
            this.rawData = rawData;

            boolean updated = false;

            if (statusCode != SorcInterface.SorcStatusCode.AVAILABLE) {

                if (statusCode == SorcInterface.SorcStatusCode.SEARCHING || statusCode == SorcInterface.SorcStatusCode.SEARCHING_OVERDUE) {
                    BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoverySuccessful, LoggingInterface.LogLevel.INFO, "Discovery successful")
                            .addParameter(SecAccLogParameter.sorcID, this.deviceId.toString())
                            .buildEvent());
                }
                statusCode = SorcInterface.SorcStatusCode.AVAILABLE;
                updated = true;
                searchAborted = false;
            }

            if (rssi != signalQuality) {
                signalQuality = rssi;
                updated = true;
            }

            // Addresses are compared case-insensitively; a different address replaces the stored
            // device.
            if (this.device == null || !device.getAddress().equalsIgnoreCase(this.device.getAddress())) {
                this.device = device;
                updated = true;
            }

            return updated;
        }

        boolean shouldRestartScan() {
            return restartScan;
        }

        /**
         * A zero threshold disables its check, and true means the status changed. Example with
         * overdue 10000 and abort 30000, search started at 0: at 10001 the result becomes
         * SEARCHING_OVERDUE and requests a restart. It then requests another restart whenever more
         * than 5000 ms have passed since the last one. After 30000 it becomes UNAVAILABLE with
         * searchAborted set.
         */
        boolean checkForTimeouts(long expirationTimeMs, long searchOverdueThresholdMs, long searchAbortThresholdMs) {

            long now = System.currentTimeMillis();
            // Cleared on each call, so a restart request lasts for one processor pass only.
            restartScan = false;

            switch (statusCode) {

                case AVAILABLE:

                    if (expirationTimeMs == 0) {
                        return false;
                    } else if (now - lastSeen > expirationTimeMs) {
                        BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryLost, LoggingInterface.LogLevel.DEBUG, "Previously available SORC was lost")
                                .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                .buildEvent());
                        // searchStarted is not reset, so the overdue and abort thresholds still
                        // count from the last startSearch.
                        statusCode = SorcInterface.SorcStatusCode.SEARCHING;
                        return true;
                    }
                    return false;

                case SEARCHING:

                    // Without an overdue threshold, a plain SEARCHING result requests a restart
                    // every SCAN_RESTART_INTERVAL_MS instead.
                    if (searchOverdueThresholdMs == 0) {

                        if (lastRestartRequest + SCAN_RESTART_INTERVAL_MS < now) {
                            restartScan = true;
                            lastRestartRequest = now;
                        }
                    }

                    if (searchOverdueThresholdMs == 0 && searchAbortThresholdMs == 0) {
                        return false;

                    } else if (searchAbortThresholdMs > 0 && (now - searchStarted) > searchAbortThresholdMs) {
                        statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
                        searchAborted = true;
                        BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryFailed, LoggingInterface.LogLevel.INFO, "Failed to find SORC before timeout")
                                .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                .buildEvent());
                        return true;

                    } else if (searchOverdueThresholdMs > 0 && (now - searchStarted) > searchOverdueThresholdMs) {
                        statusCode = SorcInterface.SorcStatusCode.SEARCHING_OVERDUE;
                        restartScan = true;
                        lastRestartRequest = now;
                        return true;
                    }

                    return false;

                case SEARCHING_OVERDUE:

                    if (lastRestartRequest + SCAN_RESTART_INTERVAL_MS < now) {
                        restartScan = true;
                        lastRestartRequest = now;
                    }

                    if (searchAbortThresholdMs > 0 && (now - searchStarted) > searchAbortThresholdMs) {
                        statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
                        BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryFailed, LoggingInterface.LogLevel.INFO, "Failed to find SORC before timeout")
                                .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                .buildEvent());
                        searchAborted = true;
                        return true;
                    }

                    return false;

                default:
                    return false;
            }
        }
    }
}
