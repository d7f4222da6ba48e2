package com.teldetec.tacs.mobile.log;

import com.teldetec.secureaccess.ble.log.LogFormatter;
import com.teldetec.secureaccess.ble.log.LogGroup;
import com.teldetec.secureaccess.ble.log.LogID;

/**
 * Enumeration of the different log message IDs supported by the application.
 * <p>
 * A few generic events are common for any kind of application given the generic backend functionality in-use. See
 * associated documentation for possible extensions.
 */
public enum TacsLogID implements LogID {
    /** TACS-SW configured with Access Grant ID and Lease Token ID */
    interfaceInitialized(TacsLogGroup.Setup),
    /** TACS-SW de-initialized (invalidated) */
    interfaceClosed(TacsLogGroup.Setup),
    /** Access grant accepted */
    accessGrantAccepted(TacsLogGroup.Setup),
    /** Access grant rejected */
    accessGrantRejected(TacsLogGroup.Setup),
    /** Onboard device scan operation initiated by application */
    discoveryStartedByApp(TacsLogGroup.Discovery),
    /** BLE scanner operations started */
    discoveryStarted(TacsLogGroup.Discovery),
    /** BLE scanner operation stopped */
    discoveryStopped(TacsLogGroup.Discovery),
    /** Requested SORC found on-air */
    discoverySuccessful(TacsLogGroup.Discovery),
    /** Onboard device scan operation cancelled by application */
    discoveryCancelledByApp(TacsLogGroup.Discovery),
    /** Onboard device scan unsuccessful */
    discoveryFailed(TacsLogGroup.Discovery),
    /** Onboard device connect operation initiated by application */
    connectionStartedByApp(TacsLogGroup.Connection),
    /** Onboard device connect operation started (direct connection, pairing, etc.) */
    connectionStarted(TacsLogGroup.Connection),
    /** Onboard device connect operation cancelled by application */
    connectionCancelledByApp(TacsLogGroup.Connection),
    /** Connection to onboard device failed */
    connectionFailed(TacsLogGroup.Connection),
    /** Exchanging access lease token data through secure BLOB */
    connectionTransferringBLOB(TacsLogGroup.Connection),
    /** Connection to onboard device established and ready */
    connectionEstablished(TacsLogGroup.Connection),
    /** Disconnected from onboard device */
    connectionDisconnected(TacsLogGroup.Connection),
    /** Telematics data requested from onboard device*/
    telematicsRequested(TacsLogGroup.Telematics),
    /** Telematics data received from onboard device */
    telematicsReceived(TacsLogGroup.Telematics),
    /** CAM could not provide telematics data */
    telematicsRequestFailed(TacsLogGroup.Telematics),
    /** Vehicle location status requested from onboard device*/
    locationRequested(TacsLogGroup.Telematics),
    /** Vehicle location status received from onboard device*/
    locationReceived(TacsLogGroup.Telematics),
    /** Unable to retrieve vehicle location from onboard device*/
    locationRequestFailed(TacsLogGroup.Telematics),
    /** List of vehicle keyholders requested from onboard device*/
    keyholderStatusRequested(TacsLogGroup.Keyholder),
    /** List of vehicle keyholders received from onboard device*/
    keyholderStatusReceived(TacsLogGroup.Keyholder),
    /** Unable to retrieve list of vehicle keyholders from onboard device*/
    keyholderStatusFailed(TacsLogGroup.Keyholder),
    /** Vehicle lock action requested */
    doorsLockRequested(TacsLogGroup.VehicleAccess),
    /** Vehicle doors locked */
    doorsLocked(TacsLogGroup.VehicleAccess),
    /** Failed to close doors and lock vehicle */
    doorsLockFailed(TacsLogGroup.VehicleAccess),
    /** Vehicle unlock action requested */
    doorsUnlockRequested(TacsLogGroup.VehicleAccess),
    /** Vehicle doors unlocked */
    doorsUnlocked(TacsLogGroup.VehicleAccess),
    /** Failed to unlock and open vehicle */
    doorsUnlockFailed(TacsLogGroup.VehicleAccess),
    /** Vehicle start action requested */
    engineEnableRequested(TacsLogGroup.VehicleAccess),
    /** Engine active and idling in default mode */
    engineEnabled(TacsLogGroup.VehicleAccess),
    /** Unable to start vehicle engine (could lead to conditional availability of ignition) */
    engineEnableFailed(TacsLogGroup.VehicleAccess),
    /** Vehicle kill action requested */
    engineDisableRequested(TacsLogGroup.VehicleAccess),
    /** Engine is inactive, ignition disabled */
    engineDisabled(TacsLogGroup.VehicleAccess),
    /** Failed to disable engine */
    engineDisableFailed(TacsLogGroup.VehicleAccess),
    /** Status of vehicle doors requested */
    doorsStatusRequested(TacsLogGroup.VehicleAccess),
    /** Status of vehicle doors received */
    doorsStatusReceived(TacsLogGroup.VehicleAccess),
    /** Failed to retrieve current status of vehicle doors */
    doorsStatusFailed(TacsLogGroup.VehicleAccess),
    /** Status of vehicle engine requested */
    engineStatusRequested(TacsLogGroup.VehicleAccess),
    /** Status of vehicle engine received */
    engineStatusReceived(TacsLogGroup.VehicleAccess),
    /** Failed to retrieve current status of vehicle engine */
    engineStatusFailed(TacsLogGroup.VehicleAccess),
    /** User interaction with mobile Bluetooth functionality powers on radio */
    bluetoothPoweredON(TacsLogGroup.Bluetooth),
    /** Mobile Bluetooth radio was powered down */
    bluetoothPoweredOFF(TacsLogGroup.Bluetooth),
    /** Bluetooth interactions are not permitted by the specific mobile platform */
    bluetoothUnauthorized(TacsLogGroup.Bluetooth),
    /** Bluetooth functionalities are not supported by mobile */
    bluetoothUnsupported(TacsLogGroup.Bluetooth);

    static {
        // This runs after all constants are built. Building them touches TacsLogGroup and runs its
        // own registration, so groups are always registered before these IDs.
        LogFormatter.registerLogIds(TacsLogID.class);
    }

    /**
     * The constant name is the logged identifier, so renaming a constant changes what downstream
     * log consumers see.
     */
    @Override
    public String toString() { return name(); }

    /**
     * Yields the group's constant name, for example "Telematics" for telematicsReceived.
     */
    @Override
    public String groupName() { return group.toString(); }


    /**
     * Set only by the constructor. Every constant passes a TacsLogGroup, so groupName() never hits
     * a null group.
     */
    private LogGroup group;

    /**
     * Enum constructor. Each constant's group is fixed here and cannot change at runtime.
     */
    TacsLogID(LogGroup group) { this.group = group; }
}
