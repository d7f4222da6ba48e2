// Stand-in for Google Analytics for Firebase (com.google.firebase.analytics.FirebaseAnalytics):
// the real one needs a Firebase project configuration and Google Play services. Logged events are
// kept in memory, in order, so that they can be observed.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps each logged event, with a copy of its parameters, in one in-memory list that
 * getLoggedEvents returns as a snapshot, oldest first; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            // Every event is kept under its name as given, unlike the real SDK, which checks event
            // names and drops events whose names break its rules.
            loggedEvents.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    /** The events logged so far, oldest first. */
    public List<LoggedEvent> getLoggedEvents() {
        synchronized (loggedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
        }
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Event names. */
    public static final class Event {
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String REFUND = "refund";

        private Event() {
        }
    }

    /** Event parameter names. */
    public static final class Param {
        public static final String AFFILIATION = "affiliation";
        public static final String COUPON = "coupon";
        public static final String CURRENCY = "currency";
        public static final String DISCOUNT = "discount";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_CATEGORY2 = "item_category2";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEMS = "items";
        public static final String LOCATION_ID = "location_id";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        public static final String TAX = "tax";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";

        private Param() {
        }
    }
}
