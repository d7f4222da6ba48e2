/*
 * Shared constants for the Bluetooth LE link to the car: broadcast action names, a payload extra
 * key, GATT service and characteristic UUIDs, and command masks. The command masks are distinct
 * single bits from 0x0001 to 0x0100, so several can be OR-ed into one int.
 * makeGattUpdateIntentFilter builds the IntentFilter that receivers use to get these broadcasts.
 */
package com.DaldeRen.config;

import android.content.IntentFilter;

import java.util.UUID;

/**
 * Holds only static members and is used through the class name.
 */
public class BLEConstants {
	/**
	 * Every action string is distinct, so a receiver can tell broadcasts apart by comparing the
	 * Intent action with these values.
	 */
	public static final String ACTION_GATT_CONNECTED = "com.invers.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.invers.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.invers.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DRIVING_INFORMATION_1 = "com.invers.example.bluetooth.le.ACTION_DRIVING_INFORMATION_1";
	public static final String ACTION_GPS_1 = "com.invers.example.bluetooth.le.ACTION_GPS_1";
	public static final String ACTION_INIT_READY = "com.invers.example.bluetooth.le.ACTION_INIT_READY";
	public static final String ACTION_STATUS_1_AVAILABLE = "com.invers.example.bluetooth.le.ACTION_STATUS_1_AVAILABLE";
	public static final String ACTION_INDICATIONS_INITIALIZED = "com.invers.example.bluetooth.le.ACTION_INDICATIONS_INITIALIZED";
	public static final String ACTION_DEBUG_AVAILABLE = "com.invers.example.bluetooth.le.ACTION_DEBUG_AVAILABLE";
	public static final String ACTION_CARD_MONITORING = "com.invers.example.bluetooth.le.ACTION_CARD_MONITORING";
	public static final String ACTION_FOR_TOAST = "com.invers.example.bluetooth.le.ACTION_FOR_TOAST";
	/**
	 * Key under which a broadcast carries its payload alongside one of the actions above.
	 */
	public final static String EXTRA_DATA = "com.invers.example.bluetooth.le.EXTRA_DATA";
	/**
	 * Every UUID here shares the same trailing groups and differs only in its first group, so a
	 * typo in that group addresses another entry.
	 */
	public static final UUID UUID_CAR_CONTROL_SERVICE = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_AUTHORIZE_PHONE = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_COMMAND_PHONE = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_CAR_INFORMATION_SERVICE = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_COMMAND_CHALLENGE = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_STATUS_1 = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_DEBUG = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_CARD_MONITORING = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4");

	/**
	 * These two UUIDs have matching actions, ACTION_DRIVING_INFORMATION_1 and ACTION_GPS_1.
	 */
	public static final UUID UUID_DRIVING_INFORMATION_1 = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4");
	public static final UUID UUID_GPS_1 = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4");

	/**
	 * Constants for Car Control Commands
	 */
	/**
	 * Close the central lock of the car
	 */
	public static final int CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_CLOSE = 0x0001;
	/**
	 * Open the central lock of the car
	 */
	public static final int CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_OPEN = 0x0002;
	/**
	 * Activate the car engine immobilizer
	 */
	public static final int CAR_CONTROL_CMD_MASK_IMMOBILIZER_LOCK = 0x0004;
	/**
	 * Deactivate the car engine immobilizer
	 */
	public static final int CAR_CONTROL_CMD_MASK_IMMOBILIZER_UNLOCK = 0x0008;
	/**
	 * Send a reset command to the central board
	 */
	public static final int CAR_CONTROL_CMD_MASK_BOARD_RESET = 0x0010;
	/**
	 * Send a reset command to the gsm module
	 */
	public static final int CAR_CONTROL_CMD_MASK_GSM_RESET = 0x0020;
	/**
	 * Send a reset command to the gprs module
	 */
	public static final int CAR_CONTROL_CMD_MASK_GPRS_RESET = 0x0040;
	/**
	 * Send a reset command to the ble module
	 */
	public static final int CAR_CONTROL_CMD_MASK_BLE_RESET = 0x0080;

	/**
	 * Trigger the relay
	 */
	public static final int CAR_CONTROL_CMD_MASK_TRIGGER_RELAY = 0x0100;

	/**
	 * Returns a new filter on each call that matches nine actions. ACTION_DRIVING_INFORMATION_1
	 * and ACTION_GPS_1 are not added, so a receiver registered with this filter alone does not get
	 * those two broadcasts.
	 */
	public static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_GATT_CONNECTED);
		intentFilter.addAction(ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction(ACTION_INIT_READY);
		intentFilter.addAction(ACTION_STATUS_1_AVAILABLE);
		intentFilter.addAction(ACTION_DEBUG_AVAILABLE);
		intentFilter.addAction(ACTION_CARD_MONITORING);
		intentFilter.addAction(ACTION_FOR_TOAST);
		intentFilter.addAction(ACTION_INDICATIONS_INITIALIZED);
		return intentFilter;
	}

}
