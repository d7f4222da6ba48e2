package com.teldetec.secureaccess.ble;

import com.teldetec.secureaccess.ble.utils.ScannerInterface;

import java.util.Set;
import java.util.UUID;

/**
 * Implemented by components that claim service grants or scan results, and registered or updated
 * through SorcInterface.configureInterceptor.
 */
public interface SorcInterceptor {

    /**
     * Carried as the response of a FAILED service grant result. LocationAgent compares against it
     * with equals to report ERROR_NOT_CONNECTED instead of a remote failure.
     */
    String NOT_CONNECTED_FLAG = "Not connected";

    enum Action {
        REGISTER,
        UNREGISTER,
        UPDATE
    }

    /**
     * Get the name for this interceptor.
     */
    String name();

    /**
     * Is this SorcInterceptor requesting the service grant with the given serviceGrant short?
     */
    boolean isRequestingServiceGrant(short serviceGrant);

    /**
     * Is this SorcInterceptor reserving the service grant with the given serviceGrant short?
     */
    boolean isReservedServiceGrant(short serviceGrant);

    /**
     * Consume the service grant result of the given type if applicable.
     */
    boolean consumeServiceGrantResult(short serviceGrant,
                                      SorcInterface.ServiceGrantResultCode serviceGrantResultCode, String response);

    /**
     * Consume the scan result if applicable.
     */
    boolean consumeScanResult(ScannerInterface.ScanResult scanResult);

    /**
     * Get the IDs of the devices that are consuming (service grant result or scan result).
     */
    Set<UUID> getConsumedDeviceIds();

    /**
     * Called to handle any cleanup work related to Sorc disconnect.
     */
    void handleDisconnect();
}
