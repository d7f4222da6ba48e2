// Stand-in for Google Analytics v4 for Android (com.google.android.gms.analytics.GoogleAnalytics):
// the real one needs Google Play services. It makes trackers and records which activities are
// started and stopped.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics instance;

    private int startedActivities;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker set up from the given XML configuration resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }

    public synchronized void reportActivityStart(Activity activity) {
        startedActivities++;
        Log.d(TAG, "activity start " + activity.getClass().getSimpleName() + " (" + startedActivities + " started)");
    }

    public synchronized void reportActivityStop(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        Log.d(TAG, "activity stop " + activity.getClass().getSimpleName() + " (" + startedActivities + " started)");
    }
}
