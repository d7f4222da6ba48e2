package com.teldetec.secureaccess.ble;

/**
 * This interface was designed to test the BLE internal mechanism simulating different
 * scenarios.
 */
public interface MockController {

    /**
     * Enumeration to support different testing scenarios.
     */
    enum SimulationScenario {
        /**
         * A scenario is chosen with setSimulatedScenario. Builder.build turns on mockup mode only
         * for LinkType.BLE_TEST_SORC. All timing setters of this interface take milliseconds.
         */
        BLE_CONNECTS_IN_TIME,
        BLE_CONNECTS_WITH_SEARCH_OVERDUE,
        BLE_NEVER_FOUND,
        BLE_ERROR_TOO_MANY_ATTEMPTS,
        BLE_ERROR_NOT_SUPPORTED,
        BLE_ERROR_TURNED_OFF,
        BLE_ERROR_NO_PERMISSION,
        BLE_ERROR_KEY_DESTROYED,
        BLE_ERROR_MODE_PRECONDITIONS,
        BLE_ERROR_BULK_TRANSFER_FAIL,
    }

    /**
     * Mock control test setter.
     */
    void setSimulatedScenario(SimulationScenario sc);

    /**
     * Mock control test setter for the simulated time to connect.
     */
    void setSimulateTimeToConnect(int msec);

    /**
     * Mock control test setter for the simulated time to scan.
     */
    void setSimulateTimeToScan(int msec);

    /**
     * Mock control test setter for the simulated CRAM duration.
     */
    void setSimulateTimeForCRAM(int msec);

    /**
     * Mock control test setter for the simulated blob transfer duration.
     */
    void setSimulateBlobTransfer(int msec);

    /**
     * Mock control test setter for the simulated connection termination.
     */
    void setSimulatedConnectionTermination(int msec);

    /**
     * Mock control test setter for the simulated result code of a service grant request.
     */
    void setSimulatedServiceGrantResponse(short serviceGrant, SorcInterface.ServiceGrantResultCode resultCode);


}
