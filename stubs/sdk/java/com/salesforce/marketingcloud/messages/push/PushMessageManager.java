// Stand-in for Marketing Cloud's push message manager
// (com.salesforce.marketingcloud.messages.push.PushMessageManager): the marketing-cloud push SDK is
// not served. It tells Marketing Cloud messages (those carrying the MARKER_KEY data key) from others
// and records the ones it is given, without posting a notification.
package com.salesforce.marketingcloud.messages.push;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PushMessageManager {

    private static final String TAG = "PushMessageManager";
    /** Data key that marks a message as sent by Marketing Cloud. */
    public static final String MARKER_KEY = "_mc";

    private final List<Map<String, String>> handledMessages = new ArrayList<>();

    public static boolean isMarketingCloudPush(RemoteMessage remoteMessage) {
        return remoteMessage != null && remoteMessage.getData().containsKey(MARKER_KEY);
    }

    /** Takes a Marketing Cloud message; returns false for any other message. */
    public boolean handleMessage(RemoteMessage remoteMessage) {
        if (!isMarketingCloudPush(remoteMessage)) {
            return false;
        }
        synchronized (handledMessages) {
            handledMessages.add(remoteMessage.getData());
        }
        Log.i(TAG, "Marketing Cloud message received: " + remoteMessage.getData());
        return true;
    }

    /** The messages handled so far, oldest first. */
    public List<Map<String, String>> getHandledMessages() {
        synchronized (handledMessages) {
            return Collections.unmodifiableList(new ArrayList<>(handledMessages));
        }
    }
}
