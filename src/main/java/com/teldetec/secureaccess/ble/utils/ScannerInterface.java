/*
 * Defines the contract between a device scanner and its user: an ID filter, start and stop
 * controls, read access to per-device results, and a callback that receives all results when any
 * of them changes.
 */
package com.teldetec.secureaccess.ble.utils;

import android.bluetooth.BluetoothDevice;

import com.teldetec.secureaccess.ble.SorcInterface;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

public interface ScannerInterface {

    void startScan();

    void stopScan();

    void setScanFilter(Set<UUID> ids);

    Collection<ScanResult> getScanResults();

    ScanResult getScanResult(UUID id);

    interface Callback {

        void onBleScanDataChange(Collection<ScanResult> scanResults);
    }

    interface ScanResult {

        UUID getDeviceId();

        BluetoothDevice getDevice();

        SorcInterface.SorcStatusCode getStatusCode();

        byte[] getRawAdvertisingPayload();

        int getSignalQuality();
    }
}
