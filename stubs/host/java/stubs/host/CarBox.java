// Stand-in for the car's Bluetooth box (the box behind config.BluetoothLeService): a GATT peer on
// Robolectric's Bluetooth shadows, which connect, discover, write and read but do not answer as a
// device. It advertises under its name (the booking's device_qnr), checks the authentication token
// the phone writes, sends command challenges, carries out the commands signed with the session key
// and reports the central lock, immobilizer and key holder.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The box's GATT profile: the car-control service (authorize phone, command phone: writes) and the
 * car-information service (command challenge, status 1, debug, card monitoring: indications with
 * their configuration descriptor; status 1 and card monitoring also read).
 * <p>
 * The phone writes the token in chunks, each led by the two-byte little-endian count of the bytes
 * left; a token equal to the one issued for the booking authenticates it and a challenge follows.
 * A command is ten bytes (the command mask, little-endian, padded with zeros) and the first ten
 * bytes of HMAC-SHA1(command + challenge) under the session key; each command gets a new
 * challenge. Status 1 is [0, central lock, immobilizer]: 01 locked / immobilizer on, 02 open /
 * immobilizer off. Card monitoring is [01] key out, [02] key in the holder. A wrong token or
 * signature is reported on the debug characteristic ([03], an HMAC error).
 */
public final class CarBox {

    static final UUID CONTROL_SERVICE = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4");
    static final UUID AUTHORIZE_PHONE = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4");
    static final UUID COMMAND_PHONE = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4");
    static final UUID INFORMATION_SERVICE = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4");
    static final UUID COMMAND_CHALLENGE = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4");
    static final UUID STATUS_1 = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4");
    static final UUID DEBUG = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4");
    static final UUID CARD_MONITORING = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4");
    static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final int CENTRAL_LOCK_CLOSE = 1, CENTRAL_LOCK_OPEN = 2, IMMOBILIZER_LOCK = 4, IMMOBILIZER_UNLOCK = 8;
    static final byte LOCKED = 1, OPEN = 2;
    static final byte TOKEN_ERROR_HMAC = 3;

    private final String name;
    private final byte[] token;
    private final byte[] sessionKey;
    private final BluetoothDevice device;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private byte central = LOCKED;
    private byte immobilizer = LOCKED;
    private boolean keyIn = true;

    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattService information;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int expected = -1;
    private boolean authenticated;
    private byte[] challenge;
    private int commands;

    /**
     * @param name       the name it advertises (the booking's device_qnr)
     * @param token      the authentication token issued for the booking
     * @param sessionKey the key its commands are signed with
     */
    public CarBox(String name, byte[] token, byte[] sessionKey) {
        this.name = name;
        this.token = token.clone();
        this.sessionKey = sessionKey.clone();
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public BluetoothDevice device() {
        return device;
    }

    /** Starts advertising: scans started from now on find the box. */
    public void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(advertisement());
    }

    /** What a scan finds while the box advertises (its name in the advertising data). */
    private ScanResult advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[nameBytes.length + 2];
        data[0] = (byte) (nameBytes.length + 1);
        data[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, data, 2, nameBytes.length);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, data));
        return new ScanResult(device, record, -60, System.nanoTime());
    }

    public boolean isCentralLockOpen() {
        return central == OPEN;
    }

    public boolean isImmobilizerOff() {
        return immobilizer == OPEN;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** Commands carried out so far. */
    public int commands() {
        return commands;
    }

    public void setKeyInHolder(boolean in) {
        keyIn = in;
        if (information != null) {
            information.getCharacteristic(CARD_MONITORING).setValue(new byte[]{keyIn ? OPEN : LOCKED});
        }
    }

    /** A phone opened a GATT connection: the box answers it once the link is up. */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        phone = shadowOf(gatt).getGattCallback();
        received.reset();
        expected = -1;
        authenticated = false;
        challenge = null;

        BluetoothGattService control = new BluetoothGattService(CONTROL_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control.addCharacteristic(characteristic(AUTHORIZE_PHONE, BluetoothGattCharacteristic.PROPERTY_WRITE, false));
        control.addCharacteristic(characteristic(COMMAND_PHONE, BluetoothGattCharacteristic.PROPERTY_WRITE, false));
        information = new BluetoothGattService(INFORMATION_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        information.addCharacteristic(characteristic(COMMAND_CHALLENGE, BluetoothGattCharacteristic.PROPERTY_INDICATE, true));
        information.addCharacteristic(characteristic(STATUS_1, BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_READ, true));
        information.addCharacteristic(characteristic(DEBUG, BluetoothGattCharacteristic.PROPERTY_INDICATE, true));
        information.addCharacteristic(characteristic(CARD_MONITORING, BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_READ, true));
        information.getCharacteristic(STATUS_1).setValue(status());
        information.getCharacteristic(CARD_MONITORING).setValue(new byte[]{keyIn ? OPEN : LOCKED});
        shadowOf(gatt).addDiscoverableService(control);
        shadowOf(gatt).addDiscoverableService(information);
        shadowOf(gatt).setGattCallback(new Link());
        // The link comes up after connectGatt has returned, as over the air.
        radio.post(() -> shadowOf(gatt).notifyConnection(device.getAddress()));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties, boolean indicates) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (indicates) {
            c.addDescriptor(new BluetoothGattDescriptor(CONFIG_DESCRIPTOR,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    private byte[] status() {
        return new byte[]{0, central, immobilizer};
    }

    /** An indication from the box, delivered to the phone as over the air. */
    private void indicate(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = information.getCharacteristic(uuid);
        c.setValue(value);
        radio.post(() -> phone.onCharacteristicChanged(gatt, c));
    }

    private void newChallenge() {
        challenge = new byte[8];
        random.nextBytes(challenge);
        indicate(COMMAND_CHALLENGE, challenge);
    }

    /** A chunk of the authentication token: [count left (2 bytes, little-endian), data...]. */
    private void tokenChunk(byte[] chunk) {
        if (chunk == null || chunk.length < 2) {
            return;
        }
        int left = (chunk[0] & 0xFF) | (chunk[1] & 0xFF) << 8;
        if (expected < 0) {
            expected = left;
        }
        received.write(chunk, 2, chunk.length - 2);
        if (received.size() >= expected) {
            authenticated = MessageDigest.isEqual(received.toByteArray(), token);
            received.reset();
            expected = -1;
            if (authenticated) {
                newChallenge();
            } else {
                indicate(DEBUG, new byte[]{TOKEN_ERROR_HMAC});
            }
        }
    }

    /** A signed command: ten bytes of command and the first ten bytes of its HMAC. */
    private void command(byte[] signed) {
        if (!authenticated || challenge == null || signed == null || signed.length != 20 || !signatureValid(signed)) {
            indicate(DEBUG, new byte[]{TOKEN_ERROR_HMAC});
            return;
        }
        int mask = (signed[0] & 0xFF) | (signed[1] & 0xFF) << 8 | (signed[2] & 0xFF) << 16 | (signed[3] & 0xFF) << 24;
        if ((mask & CENTRAL_LOCK_OPEN) != 0) {
            central = OPEN;
        }
        if ((mask & CENTRAL_LOCK_CLOSE) != 0) {
            central = LOCKED;
        }
        if ((mask & IMMOBILIZER_UNLOCK) != 0) {
            immobilizer = OPEN;
        }
        if ((mask & IMMOBILIZER_LOCK) != 0) {
            immobilizer = LOCKED;
        }
        commands++;
        newChallenge();
        indicate(STATUS_1, status());
    }

    private boolean signatureValid(byte[] signed) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(sessionKey, "HmacSHA1"));
            mac.update(signed, 0, 10);
            mac.update(challenge);
            byte[] expectedMac = Arrays.copyOf(mac.doFinal(), 10);
            return MessageDigest.isEqual(expectedMac, Arrays.copyOfRange(signed, 10, 20));
        } catch (Exception e) {
            return false;
        }
    }

    /** Between the phone's GATT client and the shadows: the box sees each completed operation. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            phone.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            phone.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The box takes the value before the phone learns the write is done (it then writes the next chunk).
            byte[] value = characteristic.getValue();
            if (AUTHORIZE_PHONE.equals(characteristic.getUuid())) {
                tokenChunk(value);
            } else if (COMMAND_PHONE.equals(characteristic.getUuid())) {
                command(value);
            }
            phone.onCharacteristicWrite(g, characteristic, status);
        }
    }
}
