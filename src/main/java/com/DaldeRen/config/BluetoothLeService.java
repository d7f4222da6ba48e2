/*
 * Runs a bound Android service that owns one GATT connection and turns its callbacks into
 * broadcasts limited to this app's package. Control passes step by step. Connect starts the link,
 * and a connected state starts service discovery. Discovery success is broadcast so the caller can
 * call initializeIndications. From then on, each descriptor write or characteristic write starts
 * the next one from its callback, so only one GATT operation is pending at a time. Indications are
 * enabled first in a fixed chain, and then the authorization token is sent in chunks. Indicated
 * challenge bytes are kept for writeCommand, while other characteristic values are broadcast with
 * their bytes attached.
 */
package com.DaldeRen.config;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();
    /**
     * The action strings are private, so receivers must match these literal values. Every
     * broadcast also calls setPackage, so only this app receives it.
     */
    private final static String ACTION_GATT_CONNECTED =
            "com.invers.example.bluetooth.le.ACTION_GATT_CONNECTED";
    private final static String ACTION_GATT_DISCONNECTED =
            "com.invers.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    private final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.invers.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    /**
     * Key under which a characteristic's raw byte value is attached to the value broadcasts.
     */
    private final static String EXTRA_DATA =
            "com.invers.example.bluetooth.le.EXTRA_DATA";
    private final static String ACTION_STATUS_1_AVAILABLE =
            "com.invers.example.bluetooth.le.ACTION_STATUS_1_AVAILABLE";

    private final static String ACTION_CARD_MONITORING =
            "com.invers.example.bluetooth.le.ACTION_CARD_MONITORING";
    private final static String ACTION_DRIVING_INFORMATION_1 =
            "com.invers.example.bluetooth.le.ACTION_DRIVING_INFORMATION_1";
    private final static String ACTION_GPS_1 =
            "com.invers.example.bluetooth.le.ACTION_GPS_1";

    private final static String ACTION_DEBUG_AVAILABLE =
            "com.invers.example.bluetooth.le.ACTION_DEBUG_AVAILABLE";
    private final static String ACTION_INIT_READY =
            "com.invers.example.bluetooth.le.ACTION_INIT_READY";
    private final static String ACTION_INDICATIONS_INITIALIZED =
            "com.invers.example.bluetooth.le.ACTION_INDICATIONS_INITIALIZED";

    /**
     * Standard Client Characteristic Configuration descriptor; writing it tells the peer to start
     * or stop sending updates for its characteristic.
     */
    private final static UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Single GATT client shared by all methods; it stays null until connect runs. The write, read,
     * notification and discovery methods return early while it is null.
     */
    private BluetoothGatt mBluetoothGatt;
    private final IBinder mBinder = new LocalBinder();

    /**
     * Remaining token chunks. The head is removed as each chunk is written, so an empty list means
     * the whole token has been sent.
     */
    private List<byte[]> mDividedTokenList;
    /**
     * Last value indicated on the command challenge characteristic. writeCommand feeds it into the
     * safe command, so it relies on an earlier indication having set it.
     */
    private byte[] commandChallenge;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the indication chain with the command challenge characteristic, and the rest follow
     * from onDescriptorWrite. Call it after ACTION_GATT_SERVICES_DISCOVERED, because the service
     * lookup needs discovered services.
     */
    public void initializeIndications() {
        setCharacteristicNotification(BLEConstants.UUID_COMMAND_CHALLENGE, true);
    }

    private void onIndicationsInitialized() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_INDICATIONS_INITIALIZED);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Decodes the Base64 token, splits it into chunks and writes the first one. Each later chunk
     * is sent from onCharacteristicWrite after the previous write succeeds. Calling this again
     * replaces any chunks not yet sent.
     */
    public void startAuthentication(String authToken) {

        mDividedTokenList = Tools.divideArray(Tools.decodeBase64(authToken));

        writeNextPartToken();
    }

    private void onServiceDiscoveryReady() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_GATT_SERVICES_DISCOVERED);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * While chunks remain, writes the next one and waits for its write callback. Once none remain,
     * reports ACTION_INIT_READY and enables card monitoring indications, whose descriptor write
     * ends the chain.
     */
    private void writeNextPartToken() {
        if (mDividedTokenList.isEmpty()) {
            broadcastUpdate(ACTION_INIT_READY);
            setCharacteristicNotification(BLEConstants.UUID_CARD_MONITORING, true);
        } else {
            writeValue(BLEConstants.UUID_AUTHORIZE_PHONE, mDividedTokenList.remove(0));
        }
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                    "onConnectionStateChange:: newState: "+newState);
            // Discovery is started on the stored client right after the connected broadcast; its
            // result arrives in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED);
                Log.i(TAG, "Connected to GATT server.");
                Log.i(TAG, "Attempting to start service discovery:" +
                        mBluetoothGatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server.");
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only success is broadcast. A failed discovery is just logged, so receivers get no
            // signal and discovery has to be started again through discoverServices.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                        "onServicesDiscovered:: newState: "+status);
                onServiceDiscoveryReady();
            } else {
                CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                        "onServicesDiscovered:: newState: "+status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                    "onDescriptorWrite:: descriptor: "+descriptor.toString());

            // Chain order is command challenge, then debug, then status 1. The status 1 write
            // falls to the last branch and broadcasts ACTION_INDICATIONS_INITIALIZED. The write
            // status is not checked, so a failed descriptor write still moves the chain on.
            if (BLEConstants.UUID_COMMAND_CHALLENGE.equals(descriptor.getCharacteristic().getUuid())) {
                setCharacteristicNotification(BLEConstants.UUID_DEBUG, true);

            } else if (BLEConstants.UUID_DEBUG.equals(descriptor.getCharacteristic().getUuid())) {
                setCharacteristicNotification(BLEConstants.UUID_STATUS_1, true);

            } else if (BLEConstants.UUID_CARD_MONITORING.equals(descriptor.getCharacteristic().getUuid())) {
                // card monitoring is the last indication; nothing follows it
            } else {
                onIndicationsInitialized();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                    "onCharacteristicRead:: characteristic: "+characteristic.toString()+" status:"+status);
            // Values from reads are broadcast only when the read succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                    "onCharacteristicChanged:: characteristic: "+characteristic.toString());
            // Challenge indications are stored for the next writeCommand instead of being
            // broadcast. Any other changed value is broadcast according to its UUID.
            if(characteristic.getUuid().equals(BLEConstants.UUID_COMMAND_CHALLENGE)){
                commandChallenge = characteristic.getValue();
            }else{
                broadcastUpdate(characteristic);
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            CommonUtilities.writeLogs(BluetoothLeService.this,"=================BluetoothLeService : =================\n" +
                    "onCharacteristicWrite:: characteristic: "+characteristic.toString());
            // A failed write ends the chain, so no further chunk is sent and ready is not
            // reported; the link is dropped so the screen gets ACTION_GATT_DISCONNECTED.
            if (BLEConstants.UUID_AUTHORIZE_PHONE.equals(characteristic.getUuid())) {
                // Writes to other characteristics, such as commands, pass through without starting
                // anything.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    writeNextPartToken();
                } else {
                    disconnect();
                }
            }
        }
    };


    /**
     * Writes to a characteristic of the car control service; the outcome comes back in
     * onCharacteristicWrite. Services must be discovered first, because the lookup result is used
     * without a null check.
     */
    public void writeValue(UUID charUuid, byte[] value) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        CommonUtilities.writeLogs(BluetoothLeService.this,"BluetoothLeService:: writeValue(): BluetoothGattService: "
        +mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE));
        CommonUtilities.writeLogs(BluetoothLeService.this,"BluetoothLeService:: writeValue(): BluetoothGattCharacteristic: "
        +mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE).getCharacteristic(charUuid));

        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE)
                .getCharacteristic(charUuid);
        characteristic.setValue(value);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Wraps the command bytes with the stored challenge and the decoded session key, then writes
     * the result to the command phone characteristic.
     */
    public void writeCommand(byte[] command, String sessionKey) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        // Diagnostic logging runs only when CommonUtilities.isLive is set. An exception raised
        // while building these messages is logged and swallowed, so the write below is still
        // attempted.
        if(CommonUtilities.isLive) {
            try {
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): command: " + command.toString());
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): commandChallenge: " + commandChallenge.toString());
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): safeCommand: " +
                        Tools.generateSafeCommand(command, commandChallenge,
                                Tools.decodeBase64(sessionKey)).toString());
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): BluetoothGattService: " +
                        mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE));
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): BluetoothGattCharacteristic: " +
                        mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE)
                                .getCharacteristic(BLEConstants.UUID_COMMAND_PHONE));
            } catch (Exception e) {
                if(CommonUtilities.isLive)
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "writeCommand(): Exception: " + e);
                e.printStackTrace();
            }
        }
        // The safe command is computed here independently of the logging block, so it is built
        // whether or not logging ran.
        byte[] safeCommand = Tools.generateSafeCommand(command, commandChallenge,
                Tools.decodeBase64(sessionKey));
        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(BLEConstants.UUID_CAR_CONTROL_SERVICE)
                .getCharacteristic(BLEConstants.UUID_COMMAND_PHONE);
        characteristic.setValue(safeCommand);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Enables the characteristic locally, then writes its configuration descriptor to the peer;
     * completion in onDescriptorWrite drives the next step of the chain. Characteristics are
     * looked up only in the car information service.
     */
    public void setCharacteristicNotification(UUID charUuid, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        CommonUtilities.writeLogs(BluetoothLeService.this,"BluetoothLeService:: " +
                "setCharacteristicNotification(): BluetoothGattService: " +
                mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE));
        CommonUtilities.writeLogs(BluetoothLeService.this,"BluetoothLeService:: " +
                "setCharacteristicNotification(): BluetoothGattCharacteristic: " +
                mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE).getCharacteristic(charUuid));
        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE)
                .getCharacteristic(charUuid);
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CONFIG_DESCRIPTOR);

        // Without a configuration descriptor nothing is written, so onDescriptorWrite never fires
        // and the chain stops at this characteristic.
        if(descriptor != null) {
            CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                    "setCharacteristicNotification(): descriptor: " + descriptor.toString() );
            // Enabling requests indications rather than notifications. Disabling writes the
            // notifications-off value, which clears both bits.
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }else{
            CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                    "setCharacteristicNotification(): descriptor == null" );
        }
    }

    /**
     * Returns whether the read was started. The value arrives later in onCharacteristicRead and is
     * broadcast only on success.
     */
    public boolean readCharacteristic(UUID charUuid) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        if(CommonUtilities.isLive) {
            try {
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "readCharacteristic(): charUUID: " + charUuid);
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "readCharacteristic(): BluetoothGattService: " +
                        mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE));
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "readCharacteristic(): BluetoothGattCharacteristic: " +
                        mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE)
                                .getCharacteristic(charUuid));
            } catch (Exception e) {
                if(CommonUtilities.isLive)
                CommonUtilities.writeLogs(BluetoothLeService.this, "BluetoothLeService:: " +
                        "readCharacteristic(): Exception: " + e);
                e.printStackTrace();
            }
        }
        BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(BLEConstants.UUID_CAR_INFORMATION_SERVICE)
                .getCharacteristic(charUuid);
        return mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Maps each known characteristic to its action and attaches the raw bytes under EXTRA_DATA.
     * The UUID checks are separate ifs, so a UUID that matches none of them leaves the intent
     * without an action or extra.
     */
    private void broadcastUpdate(final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent();
        if (BLEConstants.UUID_STATUS_1.equals(characteristic.getUuid())) {
            intent.setAction(ACTION_STATUS_1_AVAILABLE);


            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

       if (BLEConstants.UUID_DEBUG.equals(characteristic.getUuid())) {
            intent.setAction(ACTION_DEBUG_AVAILABLE);

            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        if (BLEConstants.UUID_CARD_MONITORING.equals(characteristic.getUuid())) {
            intent.setAction(ACTION_CARD_MONITORING);

            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        if (BLEConstants.UUID_DRIVING_INFORMATION_1.equals(characteristic.getUuid())) {
            intent.setAction(ACTION_DRIVING_INFORMATION_1);

            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        if (BLEConstants.UUID_GPS_1.equals(characteristic.getUuid())) {
            intent.setAction(ACTION_GPS_1);

            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Lets a component bound in the same process call this service's methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    /**
     * Must succeed before the write, read and notification methods, since they return early while
     * the adapter is null. The manager is cached, but the adapter is fetched again on every call.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * With no client yet, opens a new one without auto-connect. If the stored client's device has
     * the same name as the given one, that client is reconnected; otherwise it is closed and a new
     * one is opened. Devices are matched by name, so a null name on either side always leads to a
     * new client.
     */
    public void connect(BluetoothDevice device) {

        if (mBluetoothGatt == null) {
            mBluetoothGatt = device.connectGatt(BluetoothLeService.this, false, mGattCallback);
            return;
        }
        if (mBluetoothGatt.getDevice() != null && device.getName() != null
                && device.getName().equals(mBluetoothGatt.getDevice().getName())) {

            mBluetoothGatt.connect();
        } else {
            mBluetoothGatt.close();
            mBluetoothGatt = device.connectGatt(BluetoothLeService.this, false, mGattCallback);
        }
    }

    /**
     * Only requests the disconnect; the client stays open and is kept for a later connect.
     * ACTION_GATT_DISCONNECTED follows from onConnectionStateChange.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Asks the system manager rather than the stored client, so it can check any device. Returns
     * false until initialize has set the manager.
     */
    public boolean checkIsDeviceConnected(BluetoothDevice device) {
        if (mBluetoothManager == null) return false;
        return mBluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Lets a caller retry discovery. False means either no client exists or the request was not
     * started.
     */
    public boolean discoverServices() {
        if (mBluetoothGatt == null){
            return false;
        }
        return mBluetoothGatt.discoverServices();

    }
}
