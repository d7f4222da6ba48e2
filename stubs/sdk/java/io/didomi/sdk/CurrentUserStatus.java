// Stand-in for the consent SDK's view of the user's choices (io.didomi.sdk.CurrentUserStatus): one VendorStatus per
// vendor the user has enabled or disabled.
package io.didomi.sdk;

import java.util.Collections;
import java.util.Map;

public final class CurrentUserStatus {

    private final Map<String, VendorStatus> vendors;

    CurrentUserStatus(Map<String, VendorStatus> vendors) {
        this.vendors = Collections.unmodifiableMap(vendors);
    }

    /** Vendor id to its status. */
    public Map<String, VendorStatus> getVendors() {
        return vendors;
    }

    public static final class VendorStatus {
        private final String id;
        private final boolean enabled;

        VendorStatus(String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        public String getId() {
            return id;
        }

        public boolean getEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            return "VendorStatus(id=" + id + ", enabled=" + enabled + ")";
        }
    }
}
