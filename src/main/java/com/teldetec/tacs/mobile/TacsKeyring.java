package com.teldetec.tacs.mobile;

import java.util.List;

/**
 * Represents a keyring of access grants for TACS.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TacsKeyring {
    // These are plain public fields with no checks; any of them may be null unless craftKeyring
    // built the keyring.
    public String tacsLeaseTokenTableVersion;
    public String tacsSorcBlobTableVersion;
    public List<TacsLeaseTokenTableEntry> tacsLeaseTokenTable;
    public List<TacsSorcBlobTableEntry> tacsSorcBlobTable;
}
