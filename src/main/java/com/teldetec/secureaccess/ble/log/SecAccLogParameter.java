package com.teldetec.secureaccess.ble.log;

/**
 * Available parameters for use in {@link LoggingInterface.LogEvent} and {@link LogEventBuilder}.
 */
public enum SecAccLogParameter {
	/**
	 * Keys reach events as name(), so renaming a constant renames the logged key.
	 */
	initialLogLevel,
	bleDeviceStatus,
	mockMode,
	androidSdkVersion,
	phoneModel,
	sorcID,
	serviceGrantID,
	serviceGrantResult,
	serviceGrantPayload,
	blobTableVersion,
	secureAccessVersion
}
