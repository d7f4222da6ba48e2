package com.DaldeRen;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class named in the manifest. It holds the analytics tracker that screens send
 * their screen views through.
 */
public class MyApplication extends Application {

    private Tracker mTracker;

    /**
     * Made on first use and kept, so every screen reports through the same tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }
}
