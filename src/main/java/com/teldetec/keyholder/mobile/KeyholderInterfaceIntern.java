package com.teldetec.keyholder.mobile;

import com.teldetec.tacs.mobile.TacsKeyring;

/**
 * On success the agent keeps the found keyholder ID; a failed lookup clears it.
 */
public interface KeyholderInterfaceIntern extends KeyholderInterface {

    /**
     * Looks up the keyholder ID for the access grant in the keyring.
     *
     * @param accessGrantId Access Grant ID for which the user want to obtain keyholder ID.
     * @param keyring       Keyring of the current user.
     * @return True, if the keyring was successfully processed, False otherwise.
     */
    boolean useAccessGrant(String accessGrantId, TacsKeyring keyring);
}
