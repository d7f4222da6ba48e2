package com.DaldeRen.config;

import android.bluetooth.BluetoothDevice;

/**
 * EventBus event from the Bluetooth scan: type is the scan's purpose as given to the scanning
 * screen, device the device found, or null when the scan ended without one.
 */
public class BluetoothEvents {
    int type;
    BluetoothDevice device;

    public BluetoothEvents(int type, BluetoothDevice device) {
        this.type = type;
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
