// Stand-in for Google Analytics v4's Tracker (com.google.android.gms.analytics.Tracker):
// sends hits tagged with the current screen name; sent hits are kept in memory, in order, so that
// they can be observed.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";
    public static final String KEY_SCREEN_NAME = "screen_name";

    private final int configResId;
    private String screenName;
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) {
            sent.put(KEY_SCREEN_NAME, screenName);
        }
        synchronized (sentHits) {
            sentHits.add(Collections.unmodifiableMap(sent));
        }
        Log.d(TAG, "send " + sent);
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return Collections.unmodifiableList(new ArrayList<>(sentHits));
        }
    }
}
