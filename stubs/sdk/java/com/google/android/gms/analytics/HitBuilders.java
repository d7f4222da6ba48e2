// Stand-in for Google Analytics v4's HitBuilders (com.google.android.gms.analytics.HitBuilders):
// builds the parameter map of a hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static final String KEY_HIT_TYPE = "hit_type";

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(KEY_HIT_TYPE, "screenview");
            return hit;
        }
    }
}
