/*
 * Base click listener that passes a click on to onSingleClick only when more than one second of
 * uptime has passed since the last click it passed on; quicker clicks are dropped and do not reset
 * the timer.
 */
package com.DaldeRen.config;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000; // 1 second
    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - mLastClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }

        mLastClickTime = currentTime;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
