package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;

import java.util.UUID;

/**
 * Class with reference to vehicle to identify it
 */
class TacsVehicleReference {
    /**
     * This binds a SORC id to the lease token and blob used with it. There are no setters, so the
     * values stay as constructed, and nulls are stored without checks.
     */
    private UUID sorcId;
    private LeaseToken token;
    private LeaseTokenBlob blob;

    TacsVehicleReference(UUID sorcId, LeaseToken token, LeaseTokenBlob blob) {
        this.sorcId = sorcId;
        this.token = token;
        this.blob = blob;
    }

    /**
     * Getter of SORC Id
     *
     * @return sorcId
     */
    UUID getSorcId() {
        return this.sorcId;
    }

    /**
     * Getter of Lease Token
     *
     * @return Lease Token
     */
    LeaseToken getToken() {
        return this.token;
    }

    /**
     * Getter of Lease Token Blob
     *
     * @return Lease Token Blob
     */
    LeaseTokenBlob getBlob() {
        return this.blob;
    }
}
