/*
 * Holds the service, write characteristic and notify characteristic UUIDs for the BLE adapter. A
 * new instance starts with built-in defaults, and each id can be replaced separately from a string
 * or a UUID. A shared default instance and a fixed notification descriptor id are exposed as
 * constants.
 */
package com.teldetec.secureaccess.ble;

import java.util.UUID;

public final class BleAdapterConfig {

    private static final String DEFAULT_SERVICE_ID = "d1cf0603-b501-4569-a4b9-e47ad3f628a5";
    private static final String DEFAULT_WRITE_CHARACTERISTIC_ID = "c8e58f23-9417-41c6-97a8-70f6b2c8cab9";
    private static final String DEFAULT_NOTIFY_CHARACTERISTIC_ID = "d1d7a6b6-457e-458a-b237-a9df99b3d98b";
    private static final String NTFY_ID = "00002902-0000-1000-8000-00805f9b34fb";


    public static final boolean REFLECTION_API_USAGE = true;
    /**
     * One shared instance with public setters, so changing it affects every holder of
     * DEFAULT_CONFIG.
     */
    public final static BleAdapterConfig DEFAULT_CONFIG = new BleAdapterConfig();
    public static final UUID NOTIFICATION_DESCRIPTOR_ID = UUID.fromString(NTFY_ID);


    private UUID serviceId;
    private UUID notifyId;
    private UUID writeId;


    /**
     * Defaults go through the string setters, so a malformed constant would throw here and also
     * during class initialisation through DEFAULT_CONFIG.
     */
    public BleAdapterConfig() {
        setServiceId(DEFAULT_SERVICE_ID);
        setWriteId(DEFAULT_WRITE_CHARACTERISTIC_ID);
        setNotifyId(DEFAULT_NOTIFY_CHARACTERISTIC_ID);
    }

    /**************************************
     *            BUILDER METHODS         *
     **************************************/
    public void setServiceId(String serviceId) {
        // UUID.fromString throws IllegalArgumentException for malformed text, and the previous id
        // then stays in place.
        this.serviceId = UUID.fromString(serviceId);
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = UUID.fromString(notifyId);
    }

    public void setWriteId(String writeId) {
       this.writeId = UUID.fromString(writeId);
    }

    /**
     * The UUID overloads store the value as given, null included, without any parsing.
     */
    public void setServiceId(UUID serviceId) {
       this.serviceId = serviceId;
    }

    public void setNotifyId(UUID notifyId) {
        this.notifyId = notifyId;
    }

    public void setWriteId(UUID writeId) {
        this.writeId = writeId;
    }

    /**************************************
     *             INTERFACE              *
     **************************************/

    public UUID getServiceId() {
        return serviceId;
    }

    public UUID getNotifyId() {
        return notifyId;
    }

    public UUID getWriteId() {
        return writeId;
    }

}
