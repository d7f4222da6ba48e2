package com.teldetec.secureaccess.ble.mock;

import android.bluetooth.BluetoothDevice;

import com.teldetec.secureaccess.ble.MockController;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.SorcInterfaceConfig;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.utils.MutexProvider;
import com.teldetec.secureaccess.ble.utils.ScannerInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Mockup {@link ScannerInterface BLE scanner} service, that supports setting up and publishing of scan results, simulation of scan operations, and
 * triggering provided scan events.
 */
public class MockBleScanner implements ScannerInterface, MockController
{

    private static final String TAG = "MockBleScanner";

    /** Configuration holding the mock settings and the search thresholds. */
    private SorcInterfaceConfig m_config;

    /** Flag that controls the execution of the scanning thread. Scanning will stop on the next published data.  */
    private boolean m_scannerRunning = false;

    /** Object used to synchronize scanning iterations (insertion/removal of SORCs, and changes to data being reported e.g. signal update). */
    private final Object m_mutex = MutexProvider.MUTEX;

    /** List of management controllers for each scannable SORC. */
    private Map<UUID, MockScanResult> m_managedSorcs = new HashMap<>();

    /** Reference to the thread that simulates the BLE scans */
    private Thread m_scanThread;

    /**
     * The callback used to publish scanning changes.
     */
    private Callback m_callback;

    /**
     * Creates the mock {@link ScannerInterface} that publishes data for the mock contents.
     *
     * @param callback is the callback that will be signaled upon data changes.
     * @param config is the configuration holding the mock settings.
     */
    public MockBleScanner(Callback callback, SorcInterfaceConfig config)
    {
        m_callback = callback;
        m_config = config;
    }

    /**
     * Polls every 50 ms, so each threshold is met up to one tick late. The loop ends on the first
     * check after m_scannerRunning turns false, or on interrupt.
     */
    private Runnable scanSimulator = new Runnable()
    {
        @Override
        public void run()
        {
            while (m_scannerRunning)
            {
                boolean needSignal = false;

                // Only the updates run under the lock; the callback is signalled after the lock is
                // released.
                synchronized (m_mutex)
                {
                    if (m_scanThread != Thread.currentThread())
                    {
                        return;
                    }
                    // publish scan results for all monitored sorcs
                    for (MockScanResult scanResult : m_managedSorcs.values())
                    {
                        // update scan result & determine whether scan was completed or aborted
                        if (scanResult.updateData(m_config))
                        {
                            needSignal = true;
                        }
                    }
                }
                // if data has changed, signal callback
                if (needSignal)
                {
                    // signalCallback takes the lock again to copy the results, then calls the
                    // callback without holding it.
                    signalCallback();
                }
                // wait for 50 millisecond
                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    BLELogUtils.error(TAG, e);
                    return;
                }
            }
        }
    };

    // ========== from MockController ========== //
    @Override
    public void setSimulatedScenario(SimulationScenario scenario)
    {
        // updateData reads scenario and simulateScanTime through getMockConfig() on every tick
        // instead of caching them.
        m_config.getMockConfig().scenario = scenario;
    }


    @Override
    public void setSimulateTimeToConnect(int timeToConnect)
    {
        m_config.getMockConfig().simulatedTimeToConnect = timeToConnect;
    }

    @Override
    public void setSimulateTimeToScan(int scanTime)
    {
        m_config.getMockConfig().simulateScanTime = scanTime;
    }

    @Override
    public void setSimulateTimeForCRAM(int timeForCRAM)
    {
        m_config.getMockConfig().simulatedTimeForCRAM = timeForCRAM;
    }

    @Override
    public void setSimulateBlobTransfer(int blobTransferTime)
    {
        m_config.getMockConfig().simulateBlobTransferTime = blobTransferTime;
    }

    @Override
    public void setSimulatedConnectionTermination(int millisecsToDisconnect)
    {
        m_config.getMockConfig().millisecsToDisconnect = millisecsToDisconnect;
    }

    @Override
    public void setSimulatedServiceGrantResponse(short requestID, SorcInterface.ServiceGrantResultCode code)
    {
        // Overwrites any existing result for the same request ID; IDs 0 to 30 start out as
        // SUCCESS.
        m_config.getMockConfig().simulatedSgResults.put(requestID, code);
    }

    // ========== from ScannerInterface ========== //
    @Override
    public void setScanFilter(Set<UUID> deviceIds)
    {
        // A null or empty filter drops all results and stops scanning; stopScan does nothing if
        // the scanner isn't running.
        if ((deviceIds == null) || deviceIds.isEmpty())
        {
            synchronized (m_mutex)
            {
                m_managedSorcs.clear();
            }
            stopScan(); // no sense of scanning with when there is no expectation for a result
        }
        else
        {
            synchronized (m_mutex)
            {
                // allocate a new map of SORCs
                Map<UUID, MockScanResult> sorcsToScan = new HashMap<>();
                for (UUID deviceId : deviceIds)
                {
                    MockScanResult scanResult;

                    // if a SORC with corresponding deviceId has been added earlier, use the existing object
                    if (m_managedSorcs.containsKey(deviceId))
                    {
                        // Reusing the object keeps its status and search start time, so a SORC
                        // still in the filter neither restarts discovery nor loses AVAILABLE.
                        scanResult = m_managedSorcs.get(deviceId);
                    }
                    else
                    {
                        scanResult = new MockScanResult(deviceId);
                    }
                    // Any ID missing from deviceIds is left out of the new map and drops from the
                    // results without a discoveryStopped event.
                    sorcsToScan.put(deviceId, scanResult);
                    // start scanning if global scanning is on & the SORC wasn't scanning or not already available
                    if (m_scannerRunning)
                    {
                        // A no-op for results already AVAILABLE, SEARCHING or SEARCHING_OVERDUE,
                        // so only new or failed entries begin a fresh search.
                        scanResult.startSearch();
                    }
                }

                // update list of managed SORCs
                m_managedSorcs = sorcsToScan;
            }
        }
        // data has changed due to a change to the scan filter, signal callback
        signalCallback();
    }

    @Override
    public Collection<ScanResult> getScanResults()
    {
        synchronized (m_mutex)
        {
            // A new set so callers can iterate outside the lock. Its entries are still the live
            // result objects and keep changing. MockScanResult keeps identity equality, so no
            // entries merge.
            Collection<ScanResult> copy = new HashSet<>();
            for (ScanResult r : m_managedSorcs.values())
            {
                copy.add(r);
            }

            return copy;
        }
    }

    @Override
    public ScanResult getScanResult(UUID deviceId)
    {
        return m_managedSorcs.get(deviceId);
    }

    @Override
    public void startScan()
    {
        synchronized (m_mutex)
        {
            // Scanning needs a non-empty filter, so setScanFilter must come first. A second call
            // while running starts no second thread.
            if (m_scannerRunning || m_managedSorcs.isEmpty())
            {
                return;
            }
            m_scannerRunning = true;

            for (MockScanResult scanResult : m_managedSorcs.values())
            {
                // Every SORC is marked SEARCHING before the thread starts, so the first tick
                // measures from this moment.
                scanResult.startSearch();
            }
            m_scanThread = new Thread(scanSimulator);
            m_scanThread.start();
        }
        // data has changed as a result of discovery state - signal callback
        signalCallback();
    }

    @Override
    public void stopScan()
    {
        synchronized (m_mutex)
        {
            if (!m_scannerRunning)
            {
                return;
            }
            // The thread is not joined; it sees the flag on its next check, within about 50 ms.
            m_scannerRunning = false;

            for (MockScanResult scanResult : m_managedSorcs.values())
            {
                // Every result returns to UNAVAILABLE and logs discoveryStopped, including results
                // already found.
                scanResult.stopSearch();
            }
            m_scanThread = null;
        }
        // data has changed as a result of discovery state - signal callback
        signalCallback();
    }

    /**
     * Publishes updates to registered callbacks.
     */
    private void signalCallback()
    {
        if (m_callback != null)
        {
            // Runs on the thread that caused the change: the caller for filter and start/stop, the
            // scan thread for timed updates.
            m_callback.onBleScanDataChange(getScanResults());
        }
    }

    /**
     * Represents a scan result item.
     */
    private static class MockScanResult implements ScanResult
    {
        /**
         * 0 while no search is in progress.
         */
        private long searchStarted = 0;
        private UUID deviceId;
        private int signalQuality = 0;
        private byte[] mockRawData = null;
        private SorcInterface.SorcStatusCode statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;

        /**
         * Creates a scan result item with a mock advertising payload containing the device id
         * @param deviceId
         */
        MockScanResult(UUID deviceId)
        {
            this.deviceId = deviceId;
            // Builds a fixed mock advertising payload with the device id spliced in as 32 hex
            // digits with the dashes removed. The whole string must stay valid hex of even length.
            this.mockRawData = hexStringToByteArray("0201061BFF0A07" + deviceId.toString().replace("-","") + "03600000001600000B084B657920486F6C64657203030A18");
        }

        /**
         * Returns the signal quality of the package. The mock interface always reports 0.
         * @returns the quality of the transmission
         */
        @Override
        public int getSignalQuality()
        {
            return signalQuality;
        }

        /**
         * Returns the device id that send the package
         * @returns the id of th sender
         */
        @Override
        public UUID getDeviceId()
        {
            return deviceId;
        }

        /**
         * Returns the simulated discovery status of the SORC.
         * @returns the status code.
         */
        @Override
        public SorcInterface.SorcStatusCode getStatusCode()
        {
            return statusCode;
        }

        /**
         * Returns the pure data structure of the package, built when this item was created.
         * @returns the data that the sender has transmitted
         */
        @Override
        public byte[] getRawAdvertisingPayload()
        {
            // Returns the internal array itself, so a caller that modifies it changes what later
            // callers see.
            return mockRawData;
        }

        /**
         * Transform a hex string representation to a byte array.
         * @param s is the hex representation of the bytes. The format is like
         *          value.byte[i] = "FE" <=> value.string[i,i+1] = "FE"
         * @return the byte array representation
         */
        byte[] hexStringToByteArray(String s)
        {
            // Two hex digits per byte; an odd trailing digit is ignored. Values above 7F wrap when
            // cast, e.g. "FE" becomes -2.
            int len = s.length();
            byte[] data = new byte[len / 2];
            for (int iByte = 0; iByte < len / 2; iByte++)
            {
                data[iByte] = (byte) Integer.parseInt(s.substring(iByte * 2, iByte * 2 + 2), 16);
            }
            return data;
        }

        /**
         * Starts a 'search' by placing the preset time stamp and the {@link SorcInterface.SorcStatusCode}
         */
        void startSearch()
        {
            // A no-op while a search is running or the SORC is found, so repeated calls neither
            // reset the clock nor repeat discoveryStarted.
            if (statusCode != SorcInterface.SorcStatusCode.AVAILABLE
                && statusCode != SorcInterface.SorcStatusCode.SEARCHING
                && statusCode != SorcInterface.SorcStatusCode.SEARCHING_OVERDUE)
            {
                BLELogUtils.postLogEvent(
                        new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryStarted, LoggingInterface.LogLevel.INFO, "Discovery started")
                                .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                .buildEvent());
                searchStarted = System.currentTimeMillis();
                statusCode = SorcInterface.SorcStatusCode.SEARCHING;
            }
        }

        /**
         * Stops a 'search' by placing the {@link SorcInterface.SorcStatusCode#UNAVAILABLE} and setting the
         * parameters to their default values
         */
        void stopSearch()
        {
            BLELogUtils.postLogEvent(
                    new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryStopped, LoggingInterface.LogLevel.INFO, "Discovery stopped")
                                .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                .buildEvent());
            // UNAVAILABLE also makes updateData ignore this result until startSearch runs again.
            searchStarted = 0;
            signalQuality = 0;
            statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
        }


        /**
         * Advances the search by recalculating the {@link SorcInterface.SorcStatusCode}.
         *
         * @param mockConfiguration is the configuration that services this scenario.
         *
         * @return <tt>true</tt> when there was an update to the data that need to be published.
         */
        boolean updateData(SorcInterfaceConfig mockConfiguration)
        {
            // AVAILABLE stays until stopSearch; found SORCs are never aged out.
            if (statusCode == SorcInterface.SorcStatusCode.AVAILABLE)
            {
                return false;
            }
            // get number of milliseconds since start of search
            long millisSinceSearchStart = System.currentTimeMillis() - searchStarted;
            if (statusCode == SorcInterface.SorcStatusCode.UNAVAILABLE)
            {
                return false;                       // limit overhead - thread returns after the scan is stopped
            }
            else if (statusCode == SorcInterface.SorcStatusCode.SEARCHING_OVERDUE)
            {
                // E.g. overdue 2000 ms and abort 6000 ms give 4000 ms. While abort exceeds
                // overdue, the midpoint comes first, so the found check wins before the abort
                // check below.
                long splitDelayParam = (mockConfiguration.getSearchAbortThresholdMsec() + mockConfiguration.getSearchOverdueThresholdMsec()) / 2;
                // in the search overdue scenario the SORC is found halfway between the overdue and the abort threshold
                if (mockConfiguration.getMockConfig().scenario == MockController.SimulationScenario.BLE_CONNECTS_WITH_SEARCH_OVERDUE && (millisSinceSearchStart > splitDelayParam))
                {
                    BLELogUtils.postLogEvent(
                            new LogEventBuilder(BLELogUtils.SecAccLogID.discoverySuccessful, LoggingInterface.LogLevel.INFO, "Discovery successful")
                                    .addParameter(SecAccLogParameter.sorcID, this.deviceId.toString())
                                    .buildEvent());
                    statusCode = SorcInterface.SorcStatusCode.AVAILABLE;
                    return true;
                }
                else if (millisSinceSearchStart > mockConfiguration.getSearchAbortThresholdMsec())
                {
                    // In every other scenario an overdue search ends here as discoveryFailed. This
                    // includes BLE_CONNECTS_IN_TIME when simulateScanTime exceeds the overdue
                    // threshold.
                    BLELogUtils.postLogEvent(
                            new LogEventBuilder(BLELogUtils.SecAccLogID.discoveryFailed, LoggingInterface.LogLevel.INFO, "Failed to find SORC before timeout")
                                    .addParameter(SecAccLogParameter.sorcID, this.getDeviceId().toString())
                                    .buildEvent());
                    statusCode = SorcInterface.SorcStatusCode.UNAVAILABLE;
                    return true;    // data has changed - publish them
                }
            }
            else
            {   // SEARCHING
                // BLE_NEVER_FOUND and BLE_CONNECTS_WITH_SEARCH_OVERDUE never succeed in this
                // branch; they can only move on to SEARCHING_OVERDUE.
                if ((mockConfiguration.getMockConfig().scenario != MockController.SimulationScenario.BLE_CONNECTS_WITH_SEARCH_OVERDUE)
                    && (mockConfiguration.getMockConfig().scenario != MockController.SimulationScenario.BLE_NEVER_FOUND)
                    && (millisSinceSearchStart > mockConfiguration.getMockConfig().simulateScanTime))
                {
                    BLELogUtils.postLogEvent(
                            new LogEventBuilder(BLELogUtils.SecAccLogID.discoverySuccessful, LoggingInterface.LogLevel.INFO, "Discovery successful")
                                    .addParameter(SecAccLogParameter.sorcID, this.deviceId.toString())
                                    .buildEvent());
                    statusCode = SorcInterface.SorcStatusCode.AVAILABLE;
                    return true;
                }
                else if (millisSinceSearchStart > mockConfiguration.getSearchOverdueThresholdMsec())
                {
                    // The overdue transition posts no log event, only a callback signal.
                    statusCode = SorcInterface.SorcStatusCode.SEARCHING_OVERDUE;
                    return true;    // data has changed - publish them
                }
            }
            return false;
        }

        @Override
        public BluetoothDevice getDevice() {
            // The mock has no real BluetoothDevice, so callers always get null.
            return null;
        }
    }

}
