/*
 * Mutable settings that TacsInterface.Builder fills in and hands to TacsAgent; build() returns
 * null when isValid finds context or callback unset.
 */
package com.teldetec.tacs.mobile;

import android.content.Context;

import com.teldetec.secureaccess.ble.SorcInterface;

class TacsConfig {
    Context context = null;
    TacsInterface.Callback callback = null;
    SorcInterface.SorcCallback legacyCallback = null;
    boolean useMock = false;
    boolean rssiMonitoring = false;
    /**
     * Both search limits are in milliseconds.
     */
    long searchOverdue = 5000L;
    long searchAbort = 30000L;
    int messageDelay = 0;
    int maxConnectionRetryTimeMs = 10000;

    boolean isValid() {
        return context != null && callback != null;
    }
}
