/*
 * Opens a GATT client for a BleConnectionLayer: stores the handle in the owner's gatt field,
 * pauses 20 ms, then calls connect() if a handle came back; an interrupted pause skips connect().
 */
package com.teldetec.secureaccess.ble.network_layers;

import com.teldetec.secureaccess.ble.log.BLELogUtils;

class ConnectRunnable implements Runnable {

    final BleConnectionLayer owner;

    ConnectRunnable(BleConnectionLayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The three-argument connectGatt passes no transport, unlike openConnection.
            owner.gatt = owner.device.connectGatt(owner.context, false,  owner.gattCallback);
            // Short pause before calling connect().
            Thread.sleep(20);
            if(owner.gatt != null) {
                owner.gatt.connect();
            }

        } catch (InterruptedException e) {
            BLELogUtils.trace(BleConnectionLayer.TAG, "Got interrupted while sleeping before gatt.connectAsync()");
        }
    }
}
