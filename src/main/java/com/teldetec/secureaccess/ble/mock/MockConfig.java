/*
 * Holds the mock simulation settings: the scenario, simulated durations in milliseconds, and a map
 * from service grant request ID to the result the mock should report. Fields are public and are
 * read and overwritten directly, for example by MockBleScanner.
 */
package com.teldetec.secureaccess.ble.mock;

import com.teldetec.secureaccess.ble.MockController;
import com.teldetec.secureaccess.ble.SorcInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration mock interface.
 *
 */

public final class MockConfig
{
    // ========== mock setup ========== //
    public MockController.SimulationScenario scenario = MockController.SimulationScenario.BLE_CONNECTS_IN_TIME;
    /**
     * During a simulated search, a SORC becomes AVAILABLE once more than this many milliseconds
     * have passed, except in the overdue and never-found scenarios.
     */
    public int simulateScanTime = 250;
    public int simulateBlobTransferTime = 0;
    public int simulatedTimeToConnect = 150;
    public int simulatedTimeForCRAM = 250;
    public int millisecsToDisconnect = 0;
    public Map<Short, SorcInterface.ServiceGrantResultCode> simulatedSgResults = new HashMap<>();

    /**
     * Preloads request IDs 0 to 30 (31 entries) with SUCCESS. A later put for the same ID replaces
     * that entry.
     */
    public MockConfig(){
        // fill test service grant IDs 0x00-0x1E with success,
        for (Short iService = 0; iService <= 30; iService++)
        {
            simulatedSgResults.put(iService, SorcInterface.ServiceGrantResultCode.SUCCESS);
        }
    }


}
