/*
 * Contract for the link beneath the transport layer: asynchronous connect, disconnect and raw
 * frame writes whose outcomes arrive through ConnectionLayerCallback; the transport treats a false
 * writeDataAsync result as a device error and sizes frames from getMaxDataSize.
 */
package com.teldetec.secureaccess.ble.network_layers;

import androidx.annotation.NonNull;

import com.teldetec.secureaccess.ble.SorcInterface;

public interface ConnectionInterface {
    void connectAsync();
    void disconnectAsync();
    boolean writeDataAsync(@NonNull byte[] data);
    void setCallback(@NonNull ConnectionLayerCallback callback);
    int getMaxDataSize();
    boolean requestMtuSizeChange(int mtu);

    enum LayerState {DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING}

    interface ConnectionLayerCallback {
        void onDataReceived(@NonNull byte[] data);
        void onWriteDone();
        void onConnected();
        void onDisconnected();
        void onError(@NonNull SorcInterface.InterfaceErrorCode error);
        void onSignalStrengthChange(int rssi);
    }
}
