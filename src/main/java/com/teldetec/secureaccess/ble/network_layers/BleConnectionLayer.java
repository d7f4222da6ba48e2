/*
 * Drives one BLE GATT link through a worker thread that runs connect, disconnect, send and
 * confirm-send commands one at a time from an unbounded FIFO queue, with shared fields guarded by
 * a shared mutex. Public async methods only enqueue. GATT callbacks then carry setup forward
 * through service discovery, an MTU request and a notification descriptor write, and the layer
 * normally becomes CONNECTED when that write completes. Sends are serialized by gattBusy, which is
 * set per write and cleared by a confirm-send command queued from onCharacteristicWrite. Failed
 * attempts are retried with growing delays until the configured retry window ends, and the worker
 * abandons attempts whose callbacks stall.
 */
package com.teldetec.secureaccess.ble.network_layers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.teldetec.secureaccess.ble.BleAdapterConfig;
import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.SorcInterfaceConfig;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.utils.ByteUtils;
import com.teldetec.secureaccess.ble.utils.MutexProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The BleConnectionLayer makes a BLE connection to the peripheral.
 * The layer object uses a blocking queue to queue up incoming async calls.
 * Async calls are dequeued one after the other in a worker thread.
 */

public class BleConnectionLayer implements ConnectionInterface {

    /**
     * Kinds of work the AsyncWriter thread performs; CMD_CONFIRM_SEND is queued by
     * onCharacteristicWrite, not by callers of the public methods.
     */
    enum CommandCode {
        CMD_CONNECT,
        CMD_DISCONNECT,
        CMD_SEND,
        CMD_CONFIRM_SEND
    }

    // Subtracted from the negotiated MTU to get the usable payload size
    private static final int BLENO_MTU_OFFSET = 3;

    /**
     * Starting payload size for writes until onMtuChanged replaces it; getMaxDataSize returns it,
     * and writeData rejects larger packets.
     */
    private static final int BT_MIN_GUARANTEED_MTU = 20;

    static final String TAG = BleConnectionLayer.class.getSimpleName();

    // Timeout for waiting on an Android GATT callback while connecting.
    private static final int ANDROID_CALLBACK_TIMEOUT_MS = 5000;

    // hex value comes from Android BT: BLE_HCI_REMOTE_USER_TERMINATED_CONNECTION = 0x13
    private static final int REMOTE_DEVICE_FORCE_DISCONNECT = 19;

    // hex value comes from Android BT: BLE_HCI_RESPONSE_TIMEOUT = 0x22
    private static final int BLE_HCI_RESPONSE_TIMEOUT = 34;

    // Retry delays after failed connection attempts; the last value is used for all further attempts.
    private static final long[] CONNECTION_RETRY_DELAY_MS = new long[]{100, 1000, 2000, 5000};
    private static final long MINIMUM_RECONNECT_DELAY = 100; // NOTE: wait time after a delayed command was put back into the queue

    // GATT status codes after which the device cache gets refreshed
    private enum GattErrorCode {
        /**
         * Matched against the status passed to retryConnection; any of these causes
         * refreshDeviceCache to run before the failed client is closed.
         */
        GATT_ERROR(0x85),
        GATT_INTERNAL_ERROR(0x81),
        // 0x3E definition : HCI_ERR_CONN_FAILED_TO_BE_ESTABLISHED 0x3E /* Connection Failed to be Established */
        BLE_HCI_CONN_FAILED_TO_BE_ESTABLISHED(0x3E),
        GATT_BUSY(0x84);

        private int errorCode;

        public int code() {
            return errorCode;
        }

        private GattErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    Context context;
    BluetoothDevice device;

    /**
     * Moves DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING and back to DISCONNECTED;
     * retryConnection drops CONNECTING back to DISCONNECTED before queuing another connect.
     * Commands and callbacks check it to ignore work that no longer fits the current phase.
     */
    private LayerState state = LayerState.DISCONNECTED;

    /**
     * Start of the current connect sequence; the retry window from getMaxConnectionRetryTimeMsec
     * is measured from here, and disconnectAsync sets it to 0.
     */
    private long connectionStartTimestamp = 0;
    /**
     * Failed attempts in the current sequence; selects the entry of CONNECTION_RETRY_DELAY_MS for
     * the next retry.
     */
    private int connectionAttemptCounter = 0;

    // NOTE: shared global mutex from MutexProvider
    private final Object mutex = MutexProvider.MUTEX;

    private BleAdapterConfig config;
    private SorcInterfaceConfig interfaceConfig;
    /**
     * When positive, the worker sleeps this many milliseconds after every poll, including polls
     * that return no command.
     */
    private int messageDelay;
    private ConnectionLayerCallback callback;

    /**
     * Package-private so ConnectRunnable can set it; null when no client is open, which disconnect
     * uses to report DISCONNECTED at once instead of waiting for an OS callback.
     */
    BluetoothGatt gatt = null;

    /**
     * Looked up in finalizeCharacteristics from the configured service and write ids; writeData
     * uses it for every outgoing packet.
     */
    private BluetoothGattCharacteristic characteristicWrite;

    // NOTE: maximum payload size per write, updated in onMtuChanged.
    private int bleMtuSize = BT_MIN_GUARANTEED_MTU;

    /**
     * Queue entry. data is set only for CMD_SEND, and scheduleExecutionTime only for retried
     * connects, where 0 means the command runs as soon as it is dequeued.
     */
    private class AsyncCommand {
        private CommandCode command;
        private byte[] data = null;
        private long scheduleExecutionTime = 0;

        AsyncCommand(CommandCode command) {
            this.command = command;
        }

        AsyncCommand(CommandCode command, long scheduleExecutionTime) {
            this.command = command;
            this.scheduleExecutionTime = scheduleExecutionTime;
        }

        AsyncCommand(byte[] data) {
            this.command = CommandCode.CMD_SEND;
            this.data = data;
        }
    }

    /**
     * Producers are the public methods, retryConnection and GATT callbacks; AsyncWriter is the
     * only consumer.
     */
    private LinkedBlockingQueue<AsyncCommand> cmdQueue =
            new LinkedBlockingQueue<>(); // NOTE: this is an unbounded blocking queue with FIFO impl.

    /**
     * True while a characteristic or descriptor write is outstanding. handleSendCommand and
     * setCharacteristicNotification set it, and handleConfirmSendCommand and onDescriptorWrite
     * clear it. It holds back both new sends and the switch to CONNECTED.
     */
    private boolean gattBusy = false;
    /**
     * Loop flag of the worker. finalizeDisconnect and an expired connect command clear it, and the
     * thread then ends after its current pass; it is set to true only here.
     */
    private boolean asyncRunnerActive = true;

    /**
     * Time of the last setup callback or connection start; the worker abandons a CONNECTING
     * attempt after ANDROID_CALLBACK_TIMEOUT_MS with no newer stamp.
     */
    private long lastActivityTimestamp = 0;

    /**
     * Starts the worker thread at once, so it is already polling before any command is queued.
     */
    BleConnectionLayer(Context context, BluetoothDevice device, SorcInterfaceConfig interfaceConfig) {
        this.context = context;
        this.device = device;
        this.interfaceConfig = interfaceConfig;

        // Service and characteristic ids always come from the default adapter config.
        config = BleAdapterConfig.DEFAULT_CONFIG;
        messageDelay = interfaceConfig.getMessageDelay();

        // Start Queued processor thread
        new Thread(new AsyncWriter()).start();
    }

    @Override
    public void setCallback(ConnectionLayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Schedules an asynchronous connect to the peripheral.
     */
    @Override
    public void connectAsync() {
        // A connect is accepted only while DISCONNECTED, so repeated calls during a connection are
        // ignored. Resetting the timestamp and counter opens a fresh retry window.
        synchronized (mutex) {
            if (state != LayerState.DISCONNECTED)
                return;

            BLELogUtils.debug(TAG, "Scheduled async connect.");

            connectionStartTimestamp = System.currentTimeMillis();
            connectionAttemptCounter = 0;

            cmdQueue.offer(new AsyncCommand(CommandCode.CMD_CONNECT));
        }
    }

    /**
     * Schedules an asynchronous disconnect from the peripheral.
     */
    @Override
    public void disconnectAsync() {
        synchronized (mutex) {
            // A disconnect is queued only while CONNECTING or CONNECTED.
            if (state == LayerState.DISCONNECTING || state == LayerState.DISCONNECTED) {
                return;
            }

            // reset connectionAttemptCounter parameters
            connectionStartTimestamp = 0;
            connectionAttemptCounter = 0;
            // schedule disconnect
            BLELogUtils.debug(TAG, "Scheduled async disconnect.");
            // Because the start time was zeroed, a connect still ahead in the queue fails the
            // window check in handleConnectCommand, and retryConnection schedules no more
            // attempts; this disconnect runs after commands already queued.
            cmdQueue.offer(new AsyncCommand(CommandCode.CMD_DISCONNECT));
        }
    }

    /**
     * Writes data asynchronously to the BLE peripheral.
     * If connection is open we queue the data to a blocking queue for writing to the peripheral.
     * @param data data to send peripheral
     * @return true if data was queued, false if connection was closed
     */
    @Override
    public boolean writeDataAsync(byte[] data) {
        synchronized (mutex) {

            // Sends are refused outside CONNECTED rather than queued, so callers must wait for
            // onConnected. The packet size is not checked against the MTU until writeData runs on
            // the worker.
            if (state != LayerState.CONNECTED) {
                return false;
            }
            // we may send data only if we are connected
            cmdQueue.offer(new AsyncCommand(data));
            return true;
        }
    }

    /**
     * With this method we request a new MTU size from OS. Will return true if successfully requested an OS level MTU change.
     * Be careful! This method uses an Android API to set the MTU size!
     * @param  mtuSize the new bytes of the new MTU size
     * @return true if successfully requested an OS level MTU change, false if failed to change MTU.
     */
    @Override
    public boolean requestMtuSizeChange(int mtuSize) {
        // Uses the current gatt field; with no client open, requestBigMtu catches the failure and
        // this returns false.
        return requestBigMtu(gatt, mtuSize);
    }

    /**
     * Returns the MTU size which is limited on the OS level,
     * it is used by higher level protocol implementations like accessService and SorcInterface, too.
     * @return the max value in bytes of data size which should be written on characteristics of peripheral
     */
    @Override
    public int getMaxDataSize() {
        // After an MTU change this is already reduced by BLENO_MTU_OFFSET, so it counts payload
        // bytes, not the raw value reported by onMtuChanged.
        return bleMtuSize;
    }

    /**
     * Disconnects from the peripheral.
     */
    private void disconnect() {

        // Called from the worker and from GATT callbacks. Clearing the queue drops pending sends
        // and connects so nothing runs against a closing link. Completion then arrives through
        // onConnectionStateChange and finalizeDisconnect, or through the worker's forced close if
        // no callback comes.
        synchronized (mutex) {
            if (state == LayerState.DISCONNECTING || state == LayerState.DISCONNECTED) {
                return;
            }

            // clear connecting command queue and wait just for disconnect ...
            cmdQueue.clear();
            state = LayerState.DISCONNECTING;

            if (gatt != null) {
                BLELogUtils.debug(TAG, "BleConnectionLayer::disconnect()");
                try {
                    gatt.disconnect();
                } catch (Exception e) {
                    BLELogUtils.error(TAG, e);
                }
            } else {
                // NOTE: gatt maybe is not set if it can't establish a connection. In this case, no feedback is given from it.
                state = BleConnectionLayer.LayerState.DISCONNECTED;
                // With no client there is no OS callback to wait for, so the disconnect is
                // finished here.
                callback.onDisconnected();
            }
        }
    }

    /**
     * Called from onConnectionStateChange once the link is up; starts service discovery, whose
     * result arrives in onServicesDiscovered. A refused start counts as a failed attempt and is
     * retried, while an exception ends the attempt with DEVICE_ERROR and no retry.
     */
    private void finalizeConnect() {
        if (state == LayerState.CONNECTING) {
            BLELogUtils.debug(TAG, "BLE connection established, now discovering services ...");
            try {
                if (!gatt.discoverServices()) {
                    if (!retryConnection(0)) {
                        callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                    }
                    return;
                }
            } catch (Exception e) {
                BLELogUtils.error(TAG, e);
                callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                return;
            }
        }
    }

    /**
     * Final step of the disconnect paths: closes and drops the client, marks DISCONNECTED, stops
     * the worker loop and reports onDisconnected. It is reached from a successful disconnect
     * callback, from error statuses, and from the worker's timeout in DISCONNECTING.
     */
    private void finalizeDisconnect() {
        synchronized (mutex) {
            BLELogUtils.debug(TAG, "Finalizing disconnect");
            if (gatt != null) {
                // close gatt
                try {
                    BLELogUtils.debug(TAG, "Closing GATT");
                    gatt.close();
                } catch (Exception e) {
                    BLELogUtils.debug(TAG, "Error : " + e.getMessage());
                }
            }
            state = LayerState.DISCONNECTED;
            gatt = null;

            // The worker thread ends after this pass, so this layer object processes no further
            // queued commands.
            asyncRunnerActive = false;

            callback.onDisconnected();
        }
    }

    /**
     * Reached after onMtuChanged succeeds or after the MTU request is refused. For the service
     * with the configured id, it stores the write characteristic and enables notifications on the
     * notify characteristic. setCharacteristicNotification sets gattBusy, so updateConnectedStatus
     * normally does nothing here and onDescriptorWrite completes the switch. If no service
     * matches, the layer stays CONNECTING until the worker's callback timeout triggers a retry.
     */
    private void finalizeCharacteristics() {
        if (state != LayerState.CONNECTING) {
            return;
        }
        List<BluetoothGattService> services;
        BLELogUtils.debug(TAG, "Now setting up characteristic notification for all services ...");
        try {
            services = gatt.getServices();
            for (BluetoothGattService service : services) {
                if (service.getUuid().equals(config.getServiceId())) {
                    characteristicWrite = service.getCharacteristic(config.getWriteId());
                    BluetoothGattCharacteristic characteristicRead = service.getCharacteristic(config.getNotifyId());

                    setCharacteristicNotification(characteristicRead, true);
                    updateConnectedStatus();
                }
            }
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
            // An exception during this setup ends the attempt with a disconnect rather than a
            // retry.
            disconnect();
        }
    }

    /**
     * Switches to CONNECTED once no write is pending. Commands queued during setup, such as a
     * pending connect retry, are discarded at that moment, so the queue starts empty for the new
     * link.
     */
    private void updateConnectedStatus() {
        synchronized (mutex) {
            if (!gattBusy && state != LayerState.CONNECTED) {
                state = LayerState.CONNECTED;
                if (cmdQueue != null && !cmdQueue.isEmpty()) {
                    cmdQueue.clear();
                }
                if (callback != null) {
                    BLELogUtils.debug(TAG, "Connection layer is now connected.");
                    callback.onConnected();
                }
            }
        }
    }

    /**
     * Turns a failed CONNECTING attempt into a delayed CONNECT command. It returns false when the
     * layer isn't CONNECTING or when the next delay would pass the retry window, and callers then
     * report DEVICE_ERROR. The argument is the GATT status, or 0 for local failures.
     */
    private boolean retryConnection(int lastSorcGattStatus) {
        synchronized (mutex) {
            if (state != LayerState.CONNECTING) {
                return false;
            }

            BLELogUtils.debug(TAG, "Trying to recover  ...");

            connectionAttemptCounter++;

            // NOTE: after these error codes the cached GATT services are cleared, so they get discovered again.
            if ( lastSorcGattStatus == GattErrorCode.GATT_ERROR.code() ||
                    lastSorcGattStatus == GattErrorCode.GATT_INTERNAL_ERROR.code() ||
                    lastSorcGattStatus == GattErrorCode.BLE_HCI_CONN_FAILED_TO_BE_ESTABLISHED.code() ||
                    lastSorcGattStatus == GattErrorCode.GATT_BUSY.code() ) {
                BLELogUtils.trace(TAG, String.format(Locale.US, "Refreshing device cache after code %d", lastSorcGattStatus));
                // Refresh peripheral cache
                refreshDeviceCache(gatt);
            }

            // Tears the failed client down before another is opened, with a 100 ms pause between
            // disconnect and close. This runs while holding the mutex, so the worker and
            // synchronized callbacks wait meanwhile.
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    Thread.sleep(100);
                    gatt.close();
                } catch (Exception e) {
                    BLELogUtils.trace(TAG, "Close GATT Failed");
                }
            }

            // DISCONNECTED lets the queued connect pass the state check in handleConnectCommand.
            state = LayerState.DISCONNECTED;

            gatt = null;

            // NOTE: avoid IndexOutOfBounds
            int retryDelayIndex = connectionAttemptCounter - 1 >= CONNECTION_RETRY_DELAY_MS.length ? CONNECTION_RETRY_DELAY_MS.length - 1 : connectionAttemptCounter - 1;

            // For example, the first failure gives counter 1, index 0 and 100 ms, and the fourth
            // gives 5000 ms. The fifth and later attempts also get 5000 ms because the index is
            // capped at 3.
            long retryDelay = CONNECTION_RETRY_DELAY_MS[retryDelayIndex];

            // Retries only if the next attempt would start inside the window. With a 10000 ms
            // window starting at t=0, a failure at t=9500 with a 1000 ms delay gives 10500, which
            // is not below 10000, so no retry is scheduled.
            if (System.currentTimeMillis() + retryDelay < connectionStartTimestamp + interfaceConfig.getMaxConnectionRetryTimeMsec()) {
                BLELogUtils.debug(TAG, String.format(Locale.US, "Scheduling connection attempt #%d in %d ms", connectionAttemptCounter + 1, retryDelay));
                // The worker keeps re-queuing this command until its time has come, so the delay
                // is kept without blocking here.
                long scheduleExecutionTime = System.currentTimeMillis() + retryDelay;
                cmdQueue.offer(new AsyncCommand(CommandCode.CMD_CONNECT, scheduleExecutionTime));
                return true;
            }

            BLELogUtils.debug(TAG, "Recovery not possible, no more attempts left.");
            return false;
        }
    }

    /**
     * Refresh android's GATT device cache which leads to re-discover service on Peripheral.
     * @param gatt the GATT instance
     * @return true if refresh successfully executed
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt){
        try {
            // refresh is a hidden BluetoothGatt method, so it is looked up by reflection; if the
            // lookup or the call throws, the result is false.
            Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                return (Boolean) refresh.invoke(gatt);
            }
        }
        catch (Exception e) {
            BLELogUtils.warn(TAG, "An exception occurred while refreshing device cache.");
        }
        return false;
    }

    /**
     * Sends one packet as a write without response on characteristicWrite; completion comes
     * through onCharacteristicWrite, which queues CMD_CONFIRM_SEND. Callers must keep packets to
     * getMaxDataSize bytes, because larger ones throw IllegalArgumentException. A refused write is
     * only logged, and an exception starts a disconnect.
     */
    private void writeData(byte[] data) {
        BLELogUtils.trace(TAG, String.format(Locale.US, "writeData(size = %d / mtu = %d)", data.length, bleMtuSize));

        if (state == LayerState.CONNECTED) {

            if (data.length > bleMtuSize) {
                BLELogUtils.warn(TAG, "MTU size exceeded!");
                throw new IllegalArgumentException("Package is bigger than the MTU.");
            }

            try {
                characteristicWrite.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                if (!characteristicWrite.setValue(data))
                    BLELogUtils.debug(TAG, "Failed to set value of characteristic: " + data.length + " bytes : " + ByteUtils.bytesToHex(data, false));

                if (gatt != null) {
                    if (gatt.writeCharacteristic(characteristicWrite)) {
                        BLELogUtils.trace(TAG, String.format(Locale.US, "writeCharacteristic() for %d bytes OK", data.length));
                    }
                    else {
                        BLELogUtils.debug(TAG, "Failed writing characteristic!");
                    }
                }
            } catch (Exception e) {
                BLELogUtils.debug(TAG, "Error : " + e.getMessage());
                disconnect();
            }
        }
    }

    /**
     * Creates the client through reflection on the four-argument connectGatt so TRANSPORT_LE can
     * be passed, then calls connect after a 20 ms pause; the result arrives in
     * onConnectionStateChange. If the lookup fails, m is null, the invoke throws
     * NullPointerException, and the catch below treats it as a failed attempt.
     */
    private  void openConnection() {
        synchronized (mutex) {
            BLELogUtils.info(TAG, "openConnection()");
            state = LayerState.CONNECTING;
            // false requests a direct connection attempt rather than a background one that waits
            // for the device to appear.
            boolean autoConnect = false;
            Method m;
            try {
                m = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            } catch (NoSuchMethodException e) {
                BLELogUtils.error(TAG, e);
                m = null;
            }
            try {
                gatt = (BluetoothGatt) m.invoke(device, context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    BLELogUtils.trace(TAG, "Got interrupted while sleeping before gatt.connectAsync() !!");
                }

                BLELogUtils.debug(TAG, "Calling gatt.connectAsync() for SDK > 21");

                gatt.connect();
            } catch (NullPointerException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                BLELogUtils.error(TAG, e);
                // Counts as a failed attempt; DEVICE_ERROR is reported only once the retry window
                // is used up.
                if (!retryConnection(0)) {
                    callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                }
                return;
            }
        }
    }

    /**
     * Receives Android GATT events. The setup-stage handlers refresh lastActivityTimestamp so the
     * worker's stall timeout restarts with each step.
     */
    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BLELogUtils.debug(TAG, String.format(Locale.US, "BT reports connection state change: status = %d, new state = %d", status, newState));

            lastActivityTimestamp = System.currentTimeMillis();

            try {
                super.onConnectionStateChange(gatt, status, newState);
            } catch (Exception e) {
                BLELogUtils.error(TAG, e);
            }

            // Events for a layer that is already DISCONNECTED are ignored. Only this check holds
            // the mutex; the handling below runs without it.
            synchronized (mutex) {
                if (state == LayerState.DISCONNECTED) {
                    return;
                }
            }

            // Keeps gatt pointing at the client that reported this event.
            BleConnectionLayer.this.gatt = gatt;

            // A successful status either moves setup forward or completes a disconnect; any other
            // status goes to handleBluetoothErrorStates.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    finalizeConnect();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    finalizeDisconnect();
                }
            } else {
                handleBluetoothErrorStates(status, newState);
            }
        }

        // Remote termination and HCI response timeout always end the link and report DEVICE_ERROR.
        // Other statuses depend on the state: a CONNECTING failure is retried with the status so
        // the cache-refresh codes take effect, a CONNECTED link reported as down is finalized
        // directly, and a pending disconnect is completed.
        private void handleBluetoothErrorStates(int status, int newState) {

            String statusString = Integer.toString(status);

            if (status == REMOTE_DEVICE_FORCE_DISCONNECT) {
                statusString = "REMOTE_DEVICE_FORCE_DISCONNECT";
            } else if (status == BLE_HCI_RESPONSE_TIMEOUT) {
                statusString = "BLE_HCI_RESPONSE_TIMEOUT";
            }

            BLELogUtils.debug(TAG, String.format(Locale.US, "GATT Reported new status %s with new state %d", statusString, newState));

            if (status == REMOTE_DEVICE_FORCE_DISCONNECT || status == BLE_HCI_RESPONSE_TIMEOUT) {
                if (state == LayerState.DISCONNECTING) {
                    finalizeDisconnect();
                } else {
                    disconnect();
                }
                callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
            } else {
                switch (state) {
                    case CONNECTING:
                        if (!retryConnection(status)) {
                            callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                        }
                        break;
                    case CONNECTED:
                        // With the link already reported down there is nothing left to disconnect,
                        // so the teardown is finished directly.
                        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                            finalizeDisconnect();
                        } else {
                            disconnect();
                        }
                        break;
                    case DISCONNECTING:
                        finalizeDisconnect();
                        break;
                    case DISCONNECTED:
                        callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                        break;
                    default:
                        break;
                }
            }
        }

        // Next setup step after finalizeConnect. On success it requests the configured default
        // MTU, and if that request is refused, setup continues with the current payload size
        // without waiting for onMtuChanged. A failed discovery does nothing here, which leaves the
        // worker's callback timeout to retry.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // services have been discovered, now request a new MTU size.
            try {
                super.onServicesDiscovered(gatt, status);
            } catch (Exception e) {
                BLELogUtils.debug(TAG, "Error: " + e.getMessage());
            }

            BLELogUtils.debug(TAG, "Received onServicesDiscovered() in callback from Android, now requesting default MTU size 155 ...");

            lastActivityTimestamp = System.currentTimeMillis();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (!requestMtuSizeChange(interfaceConfig.getDefaultMtuByteSize())) {
                    BLELogUtils.debug(TAG, String.format(Locale.US, "MTU request failed (API Level 21+), using default MTU size %d", getMaxDataSize()));
                    finalizeCharacteristics();
                }
            }
        }

        // The confirmation goes through the queue instead of clearing gattBusy here. It is
        // therefore handled on the worker after commands already queued, and onWriteDone is called
        // from the worker thread.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            BLELogUtils.trace(TAG, "onWrite() done");

            try {
                super.onCharacteristicWrite(gatt, characteristic, status);
            } catch (Exception e) {
                BLELogUtils.debug(TAG, "Error : " + e.getMessage());
            }

            synchronized (mutex) {
                cmdQueue.offer(new AsyncCommand(CommandCode.CMD_CONFIRM_SEND));
            }
        }

        // Notifications are passed straight to the callback under the mutex, in any state, without
        // going through the queue.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            try {
                super.onCharacteristicChanged(gatt, characteristic);
            } catch (Exception e) {
                BLELogUtils.error(TAG, e);
            }

            synchronized (mutex) {
                BLELogUtils.trace(TAG, "Got characteristic change notification : " + characteristic.getUuid().toString());
                if (callback != null) {
                    BLELogUtils.trace(TAG, "Incoming payload = " + ByteUtils.bytesToHex(characteristic.getValue(), false));
                    callback.onDataReceived(characteristic.getValue());
                }
            }
        }

        // Completes the notification setup write by clearing gattBusy and letting
        // updateConnectedStatus finish the connection; the status value is only logged.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            try {
                super.onDescriptorWrite(gatt, descriptor, status);
            } catch (Exception e) {
                BLELogUtils.error(TAG, e);
            }

            synchronized (mutex) {
                BLELogUtils.debug(TAG, "Descriptor written status = " + status);
                lastActivityTimestamp = System.currentTimeMillis();
                gattBusy = false;
                updateConnectedStatus();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // Reached after the readRemoteRssi call that follows each send while signal reporting
            // is enabled.
            if (interfaceConfig.isSignalQualityReportingEnabled() && callback != null) {
                callback.onSignalStrengthChange(rssi);
            }
        }

        // Stores the payload size before setup continues; for example, an MTU of 158 gives
        // bleMtuSize 155. The size is stored even when the status is not success, and the layer
        // then disconnects.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            try {
                super.onMtuChanged(gatt, mtu, status);
            } catch (Exception e) {
                BLELogUtils.error(TAG, e);
            }

            bleMtuSize = mtu - BLENO_MTU_OFFSET;
            lastActivityTimestamp = System.currentTimeMillis();

            // first we change the actual MTU, then we finalize the characteristics
            BLELogUtils.debug(TAG, String.format(Locale.US, "Android onMtuChanged() callback, new mtu=%d, sorcStatus=%d", bleMtuSize, status));

            if (status == BluetoothGatt.GATT_SUCCESS) {
                finalizeCharacteristics();
            } else {
                disconnect();
            }
        }
    };

    // NOTE: worker that processes the queued commands one after the other
    private class AsyncWriter implements Runnable {
        /**
         * Each pass waits up to 500 ms for a command, sleeps messageDelay if set, then acts while
         * holding the mutex. A pass with no command serves as a watchdog tick for stalled
         * disconnects and connects.
         */
        @Override
        public void run() {
            // handleConnectCommand stamps this after each openConnection, so the CONNECTING
            // timeout counts from the attempt.
            lastActivityTimestamp = 0;
            while(asyncRunnerActive) {
                AsyncCommand cmd;
                long nextDelay = 0;
                try {
                    // The 500 ms limit makes the loop wake regularly even with an empty queue,
                    // which drives the timeouts below and the asyncRunnerActive check.
                    cmd = cmdQueue.poll(500, TimeUnit.MILLISECONDS);
                    if(messageDelay > 0) {
                        Thread.sleep(messageDelay);
                    }
                } catch (InterruptedException e) {
                    continue;
                }

                synchronized (mutex) {
                    if (cmd == null) {
                        // An empty poll while DISCONNECTING means no callback has completed the
                        // disconnect within about 500 ms, so the client is closed by force.
                        if (state == LayerState.DISCONNECTING) {
                            BLELogUtils.debug(TAG, "Timeout while waiting on Android OS GATT disconnect, forcing GATT close.");
                            finalizeDisconnect();
                        } else if (state == LayerState.CONNECTING) {
                            // With the 5000 ms timeout, an attempt stamped at t=0 is abandoned on
                            // the first empty poll after t=5000 and passed to retryConnection.
                            if (System.currentTimeMillis() - lastActivityTimestamp > ANDROID_CALLBACK_TIMEOUT_MS) {
                                BLELogUtils.debug(TAG, "Timeout while waiting on an Android OS GATT callback, aborting connection attempt.");
                                if (!retryConnection(0)) {
                                    callback.onError(SorcInterface.InterfaceErrorCode.DEVICE_ERROR);
                                }
                            }
                        }
                        continue;
                    }

                    // A retried connect with a future time goes to the back of the queue, so
                    // commands behind it run first, and the loop then sleeps
                    // MINIMUM_RECONNECT_DELAY outside the mutex.
                    if (System.currentTimeMillis() < cmd.scheduleExecutionTime) {
                        BLELogUtils.debug(TAG, "Queued command needs delay ...");

                        // commands gets delayed - put it back and wait the necessary timeframe
                        try {
                            cmdQueue.put(cmd);
                        } catch (InterruptedException e) {
                            BLELogUtils.debug(TAG, "Sleep interrupted.");
                        }

                        // wait or we spin lock
                        nextDelay = MINIMUM_RECONNECT_DELAY;
                    } else {
                        BLELogUtils.trace(TAG, "Async processing command " + cmd.command.name());

                        switch (cmd.command) {
                            case CMD_CONNECT:
                                handleConnectCommand();
                                break;

                            case CMD_DISCONNECT:
                                handleDisconnectCommand();
                                break;

                            case CMD_SEND:
                                handleSendCommand(cmd);
                                break;

                            case CMD_CONFIRM_SEND:
                                handleConfirmSendCommand();
                                break;
                        }
                    }
                }

                if (nextDelay > 0) {
                    // Wait after releasing mutex to avoid spinlocking the command thread.
                    try {
                        Thread.sleep(nextDelay);
                    } catch (InterruptedException e) {
                        BLELogUtils.trace(TAG, "Sleep interrupted.");
                    }
                }
            }
            BLELogUtils.debug(TAG, "Leaving runner ...");
        }

        /**
         * Opens a connection only from DISCONNECTED and only inside the retry window. A connect
         * found after the window has closed, including after disconnectAsync zeroed the start
         * time, stops the worker instead.
         */
        private void handleConnectCommand() {
            // if connection timeout hasn't passed yet AND we are disconnected then try to connect ...
            if (state == LayerState.DISCONNECTED) {
                if (System.currentTimeMillis() <= (connectionStartTimestamp + interfaceConfig.getMaxConnectionRetryTimeMsec())) {
                    openConnection();
                    lastActivityTimestamp = System.currentTimeMillis();
                } else {
                    asyncRunnerActive = false;
                }
            }
            return;
        }

        private void handleDisconnectCommand() {
            // A disconnect queued before setup finished still applies to a CONNECTING layer.
            if (state != LayerState.CONNECTING &&  state != LayerState.CONNECTED) {
                return;
            }

            disconnect();
        }

        /**
         * Keeps one write outstanding at a time. While gattBusy is set, the command goes to the
         * back of the queue and the worker pauses 50 ms, still holding the mutex. Sends found
         * outside CONNECTED are dropped without notice.
         */
        private void handleSendCommand(AsyncCommand cmd) {
            if (state == LayerState.CONNECTED) {
                if (gattBusy) {
                    // sleep -> requeue
                    cmdQueue.offer(cmd);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                } else {
                    // Set before the write so the next send waits for the CMD_CONFIRM_SEND queued
                    // by onCharacteristicWrite.
                    gattBusy = true;
                    writeData(cmd.data);
                    // read remote rssi, from write
                    if(gatt != null && interfaceConfig.isSignalQualityReportingEnabled()) {
                        try {
                            gatt.readRemoteRssi();
                        } catch (Exception e) {
                            BLELogUtils.error(TAG, e);
                        }
                    }
                }
            }
            return;
        }

        private void handleConfirmSendCommand() {
            // Frees the write slot and tells the upper layer it may send the next packet; this
            // also runs when no send is pending.
            gattBusy = false;
            if (callback != null) {
                callback.onWriteDone();
            }
            return;
        }
    }

    /**
     * Set Callback for characteristic notification.
     *
     * @param characteristic the characteristic to enable notifications for
     * @param isEnabled whether notifications get enabled or disabled
     * @return true if characteristic was set as callback for notifications
     */
    private boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean isEnabled) {
        // Enables local delivery, then writes the notification descriptor from BleAdapterConfig;
        // that write completes in onDescriptorWrite. gattBusy is set just before the write and
        // stays set if the write is refused, which holds back the switch to CONNECTED.
        try {
            gatt.setCharacteristicNotification(characteristic, isEnabled);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleAdapterConfig.NOTIFICATION_DESCRIPTOR_ID);
            descriptor.setValue(isEnabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            BLELogUtils.debug(TAG, "Writing descriptor to Android API ...");
            gattBusy = true;
            return gatt.writeDescriptor(descriptor);
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
            return false;
        }
    }

    /**
     * Use the BluetoothGatt instance to request a new Android BLE stack MTU size. It is only supported for SDK >= API 21.
     *
     * @param gatt the GATT instance
     * @param requestedMtu the requested MTU size
     * @return indicate whether the operation was successful
     */
    private boolean requestBigMtu(BluetoothGatt gatt, int requestedMtu) {
        // The return value only says whether the request was accepted; the negotiated value
        // arrives later in onMtuChanged. Any exception, including one from a null gatt, gives
        // false.
        BLELogUtils.debug(TAG, String.format(Locale.US, "Requesting new MTU size from GATT: %d", requestedMtu));
        try {
            return gatt.requestMtu(requestedMtu);
        } catch (Exception e) {
            BLELogUtils.error(TAG, e);
            return false;
        }
    }
}
