// Stand-in for the push handler of the legacy com.appboy package
// (com.appboy.AppboyFirebaseMessagingService), which the served Braze base SDK
// (com.braze:android-sdk-base) no longer has. It claims Braze pushes (data key "_ab" equal to
// "true") so that the app does not treat them as its own. The base SDK offers no public call that
// takes a received push (that and the notification display live in the Braze UI SDK, which is not
// part of this build), so a claimed push is logged and kept in memory.
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppboyFirebaseMessagingService {

    private static final String TAG = "AppboyFcmService";

    private static final List<Map<String, String>> handledMessages = new ArrayList<>();

    private AppboyFirebaseMessagingService() {
    }

    /** True when the message is a Braze push (and so was taken here), false for any other message. */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null || !"true".equals(remoteMessage.getData().get("_ab"))) {
            return false;
        }
        synchronized (handledMessages) {
            handledMessages.add(remoteMessage.getData());
        }
        Log.i(TAG, "Braze push received: " + remoteMessage.getData());
        return true;
    }

    /** The Braze pushes taken so far, oldest first. */
    public static List<Map<String, String>> getHandledMessages() {
        synchronized (handledMessages) {
            return Collections.unmodifiableList(new ArrayList<>(handledMessages));
        }
    }
}
