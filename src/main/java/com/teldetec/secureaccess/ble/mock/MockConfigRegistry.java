/*
 * Simulates how configuration revisions are staged and committed per anchor, keeping a committed
 * and a staged revision for each anchor ID in one shared map. processConfigBulkData stages a
 * revision unless it matches the one in use. processApplyBulk later either commits every staged
 * revision or rolls them all back, and reports one combined result. A revision must be staged
 * before an apply call can see it as a change.
 */
package com.teldetec.secureaccess.ble.mock;

import android.util.Log;

import com.teldetec.secureaccess.ble.model.mobile_bulk.BulkConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MockConfigRegistry {
    private static final String TAG = MockConfigRegistry.class.getSimpleName();
    /**
     * Anchor whose committed change makes processApplyBulk report a restart; it is matched
     * ignoring case.
     */
    private static final String CUSTOMER_CONFIG_ANCHOR = "CustomerConfig";
    private static final String NO_REVISION = "";

    /**
     * Created eagerly, so every caller shares this one registry and its map.
     */
    private static MockConfigRegistry instance = new MockConfigRegistry();
    private Map<String, ConfigAnchorStatus> anchorRegistry = new HashMap<>();

    /**
     * Committed and staged revision for one anchor; processApplyBulk copies one onto the other, in
     * a direction set by its reset flag.
     */
    private static class ConfigAnchorStatus {
        String revisionInUse = NO_REVISION;
        String revisionToApply = NO_REVISION;
    }

    public enum ConfigChangeResult {
        MOCK_SORC_RESTART,
        MOCK_SORC_SUCCESS,
        MOCK_SORC_ERROR,
        MOCK_SORC_NO_CHANGE
    }

    private MockConfigRegistry() { }

    public static MockConfigRegistry getInstance() {
        return instance;
    }

    /**
     * Rejects a revision equal to the one in use for a known anchor. Otherwise it stages the
     * revision, overwriting any earlier staged one, so the last call before applying wins.
     */
    public BulkConstants.BulkResponseCode processConfigBulkData(String anchorId, String bulkRevision) {
        if (isConfigRevisionInUse(anchorId, bulkRevision)) {
            return BulkConstants.BulkResponseCode.CONFIG_UPDATE_OLD_REVISION;
        }
        scheduleConfigUpdate(anchorId, bulkRevision);
        return BulkConstants.BulkResponseCode.CONFIG_UPDATE_DOWNLOADED;
    }

    /**
     * With reset, staged revisions are dropped and ERROR is returned. Otherwise each staged
     * revision becomes the one in use. A changed CustomerConfig anchor gives RESTART ahead of
     * other changes, any other change gives SUCCESS, and no anchors or no changes give NO_CHANGE.
     * Example: anchor A in use 1 and staged 2 yields SUCCESS, and a second call then yields
     * NO_CHANGE.
     */
    public ConfigChangeResult processApplyBulk(boolean reset) {
        boolean allRevisionsUnchanged = true;
        boolean customerConfigRestartNeeded = false;

        for (String anchorId : anchorRegistry.keySet()) {
            ConfigAnchorStatus status = anchorRegistry.get(anchorId);
            if (reset) {
                status.revisionToApply = status.revisionInUse;
            } else {
                final boolean revisionUnchanged = status.revisionInUse.equals(status.revisionToApply);
                Log.d(TAG, String.format(Locale.US, "Config %s for anchor %s: Revision %s => %s",
                        (revisionUnchanged ? "stable" : "changed" ),
                        anchorId,
                        status.revisionInUse,
                        status.revisionToApply));
                allRevisionsUnchanged = allRevisionsUnchanged & revisionUnchanged;
                if (CUSTOMER_CONFIG_ANCHOR.equalsIgnoreCase(anchorId) && !revisionUnchanged) {
                    customerConfigRestartNeeded = true;
                }
                status.revisionInUse = status.revisionToApply;
            }
            anchorRegistry.put(anchorId, status);
        }

        if (reset) {
            return ConfigChangeResult.MOCK_SORC_ERROR;
        } else if (customerConfigRestartNeeded)  {
            return ConfigChangeResult.MOCK_SORC_RESTART;
        } else if (!allRevisionsUnchanged) {
            return ConfigChangeResult.MOCK_SORC_SUCCESS;
        } else {
            return ConfigChangeResult.MOCK_SORC_NO_CHANGE;
        }
    }

    private void scheduleConfigUpdate(String anchorId, String revisionId) {
        ConfigAnchorStatus status;
        if (anchorRegistry.containsKey((anchorId))) {
            status = anchorRegistry.get(anchorId);
        } else {
            status = new ConfigAnchorStatus();
        }
        status.revisionToApply = revisionId;
        anchorRegistry.put(anchorId, status);
    }

    private boolean isConfigRevisionInUse(String anchorId, String bulkRevision) {
        if (!anchorRegistry.containsKey((anchorId))) {
            return false;
        } else {
            ConfigAnchorStatus status = anchorRegistry.get(anchorId);
            return bulkRevision.equals(status.revisionInUse);
        }
    }
}
