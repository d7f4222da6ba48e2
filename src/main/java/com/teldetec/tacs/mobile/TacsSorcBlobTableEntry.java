package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;

/**
 * Contains a lease token blob with additional reference information
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TacsSorcBlobTableEntry {
    // craftKeyring sets tenantId to an empty string rather than leaving it null.
    public String externalVehicleRef;
    public String tenantId;
    public String keyholderId;
    public LeaseTokenBlob blob;
}
