/*
 * Builds a TacsKeyring with exactly one lease-token entry and one SORC blob entry from the given
 * arguments, in the shape useAccessGrant expects.
 */
package com.teldetec.tacs.mobile;

import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;

import java.util.ArrayList;

public final class TacsUtils {

    public static TacsKeyring craftKeyring(LeaseToken token, LeaseTokenBlob blob, String vehicleAccessGrantId, String externalVehicleReference, String keyholderId) {
        TacsKeyring keyring = new TacsKeyring();

        keyring.tacsLeaseTokenTableVersion = "0";
        keyring.tacsSorcBlobTableVersion = "0";
        keyring.tacsLeaseTokenTable = new ArrayList<>();
        keyring.tacsSorcBlobTable = new ArrayList<>();

        // The two entries share no field, so the grant id and vehicle reference are stored side by
        // side; no argument is checked, and nulls are stored as given.
        TacsLeaseTokenTableEntry tokenEntry = new TacsLeaseTokenTableEntry();
        tokenEntry.vehicleAccessGrantId = vehicleAccessGrantId;
        tokenEntry.leaseToken = token;
        keyring.tacsLeaseTokenTable.add(tokenEntry);

        TacsSorcBlobTableEntry blobEntry = new TacsSorcBlobTableEntry();
        blobEntry.externalVehicleRef = externalVehicleReference;
        blobEntry.keyholderId = keyholderId;
        blobEntry.tenantId = "";
        blobEntry.blob = blob;
        keyring.tacsSorcBlobTable.add(blobEntry);

        return keyring;
    }

    /**
     * The private constructor keeps this a static-only helper.
     */
    private TacsUtils() {}
}
