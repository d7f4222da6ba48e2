package com.teldetec.secureaccess.ble;

/**
 * The BLE library does not define resources.
 */
public final class R {

    private R() {
        // hidden constructor
    }
}
