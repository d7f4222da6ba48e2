package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.model.lease.LeaseToken;

/**
 * Contains a lease token and an unique access grant reference.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TacsLeaseTokenTableEntry {
    // Nothing here enforces that vehicleAccessGrantId is unique or non-null.
    public String vehicleAccessGrantId;
    public LeaseToken leaseToken;
}
