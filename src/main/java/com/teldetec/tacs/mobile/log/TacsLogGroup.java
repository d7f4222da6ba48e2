package com.teldetec.tacs.mobile.log;

import com.teldetec.secureaccess.ble.log.LogFormatter;
import com.teldetec.secureaccess.ble.log.LogGroup;

/**
 * Enumeration of the different log categories supported by the application.
 * <p>
 * Each log group is intended to distinguish a particular group of event log regarding their meaning.
 */
public enum TacsLogGroup implements LogGroup {
    /** TACS-SW configuration (onboard device registration) */
    Setup,
    /** Mobile Device asynchronous actions (e.g. requested access to Bluetooth radio) */
    Bluetooth,
    /** BLE SORC-scan operation */
    Discovery,
    /** SORC-connect operation (from internal libraries down to BLE) */
    Connection,
    /** Physical vehicle access operations */
    VehicleAccess,
    /** Vehicle Telematics operations */
    Telematics,
    /** Keyholder operations */
    Keyholder;

    static {
        // This runs once, when the enum class is first initialized. The formatter knows these
        // groups only after some constant has been touched.
        LogFormatter.registerLogGroups(TacsLogGroup.class);
    }

    /**
     * Returns the plain constant name. TacsLogID.groupName() passes it into every event, so
     * renaming a group changes the logged text.
     */
    @Override
    public String toString() { return name(); }
}
