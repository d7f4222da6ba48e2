/*
 * Contract for a BLE session with a SORC: open it with a device, a lease token and a BLOB, queue
 * bulk messages and service grants, close it, and receive results and status through
 * BleSessionCallback.
 */
package com.teldetec.secureaccess.ble.network_layers;

import android.bluetooth.BluetoothDevice;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulk;
import com.teldetec.secureaccess.ble.model.mobile_bulk.MobileBulkResponse;

/**
 * SessionInterface
 *
 * Interface for connecting to SORCs via the BLE protocol
 */
public interface SessionInterface {

    boolean enqueueBulk(MobileBulk message);
    void enqueueServiceGrant(short serviceCode);
    void closeConnection();

    void openConnection(BluetoothDevice device, LeaseToken leaseToken, LeaseTokenBlob leaseTokenBlob);


    /**
     * Results for bulk messages and service grants, connection status, signal strength and
     * interface errors come back through these methods.
     */
    interface BleSessionCallback {
        void onBulkResponse(MobileBulkResponse message);
        void onConnectionStateChanged(SorcInterface.SorcStatusCode statusCode, SorcInterface.SorcErrorCode errCode);
        void onServiceGrantResult(short serviceCode, SorcInterface.ServiceGrantResultCode resultCode, String message);
        void onSignalStrengthChange(int rssi);
        void onError(SorcInterface.InterfaceErrorCode errCode);
    }
}
