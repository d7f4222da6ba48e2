/*
 * Receives Firebase registration tokens and push messages. onNewToken saves the token as "reg_id".
 * onMessageReceived offers each message first to the Braze SDK and then to the Marketing Cloud
 * SDK. If neither takes it, it copies the data fields into instance fields, updates the saved
 * customer details for types "4" and "7", and then acts on the message. When the app is in the
 * background, sendNotification posts a system notification; when it is in the foreground,
 * openNotificationAlert starts NotificationAlert_Activity. Type "23" instead posts an
 * AuthorizedDriversEvent on EventBus, and messages for another customer_id are ignored unless they
 * are type "23".
 */
package com.DaldeRen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.DaldeRen.Notification.NotificationDetails;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.myprofile.AuthorizedDriversEvent;
import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set in sendNotification for some types: a random 1 to 100 for types "8" and "3", and 9999
     * for types "7" and "13" and for the last fallback branch.
     */
    public int notifyID;
    Gson gson = new Gson();
    /**
     * Parsed from "customer_detail" on every data message; the fallback branch of sendNotification
     * reads current_trip from it.
     */
    LoginRespose loginRespose;
    /**
     * These fields carry the latest payload from onMessageReceived into openNotificationAlert and
     * sendNotification. Every data push overwrites them, except n_h_id and screen_name.
     */
    String notifType = "", customer_id = "", notifBooking_id = "", report_submitted = "", message_id = "", notifMsg = "",
            notifTitle = "", notifBtitle = "", b_url = "", n_h_id = "", screen_name = "", feedback_url = "";
    /**
     * Read with the key CommonUtilities.key_display_call_center and passed on to the alert
     * activity and to type "20" notifications.
     */
    private String displayCallCenter;

    /**
     * An empty token is ignored, so the saved "reg_id" keeps its previous value.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        if (!TextUtils.isEmpty(s)) {

            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "reg_id", s);
        }

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.e(TAG, "firebase :-- " + remoteMessage.getData().toString());

        // The Braze call returns true when it has handled the message, so the app's own handling
        // runs only for messages it declines.
        if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {

            if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
                // requestSdk calls ready once the SDK is available, which can be after this method
                // has returned; the message is handed to the push manager then.
                SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
                    @Override
                    public void ready(@NonNull SFMCSdk sdk) {
                        sdk.mp(pmi -> pmi.getPushMessageManager().handleMessage(remoteMessage));
                    }
                });
            } else if (remoteMessage.getData().size() > 0) {
                // Runs only for messages with a non-empty data map; messages without data fields
                // do nothing here.
                loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);


                // get returns null for keys missing from the payload, so any of these fields can
                // be null after this block.
                customer_id = remoteMessage.getData().get("customer_id");
                notifType = remoteMessage.getData().get("type");
                notifBooking_id = remoteMessage.getData().get("booking_id");
                report_submitted = remoteMessage.getData().get("report_submitted");
                notifMsg = remoteMessage.getData().get("message");
                message_id = remoteMessage.getData().get("push_message_id");
                displayCallCenter = remoteMessage.getData().get(CommonUtilities.key_display_call_center);
                notifTitle = remoteMessage.getData().get("title");
                notifBtitle = remoteMessage.getData().get("b_title");
                b_url = remoteMessage.getData().get("b_url");
                feedback_url = remoteMessage.getData().get("feedback_url");
                // Only type "24" reads these keys, and only the type "24" branch of
                // sendNotification forwards them in its intent.
                if (notifType != null && notifType.equals("24")) {
                    n_h_id = remoteMessage.getData().get("n_h_id");
                    screen_name = remoteMessage.getData().get("screen_name");

                }


                // Reset on every data message; only the background type "4" path below sets it to
                // "true".
                CommonUtilities.setPreference(MyFirebaseMessagingService.this, "is_from_notification", "false");
                // Acts only when the payload's customer_id equals the saved "customer_id"; a
                // missing customer_id goes to the else branch, where only type "23" does anything.
                if (customer_id != null && customer_id.equals(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_id"))) {
                    // In the background the state is updated and a system notification is posted;
                    // in the foreground the alert activity is opened directly.
                    if (CommonUtilities.isAppIsInBackground(this)) {
                        if (notifType.equals("4")) {


                            // Type "4" saves booking_id and current_trip. For example, booking_id
                            // "118" with report_submitted "1" saves current_trip "118" and
                            // report_submitted 1 into customer_detail.
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "booking_id", notifBooking_id);
                            LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_detail"), LoginRespose.class);

                            // A non-empty report_submitted must be a decimal integer, or parseInt
                            // throws and no notification is posted.
                            loginRespose.getResponse().getUser_info().current_trip = notifBooking_id;
                            if (!TextUtils.isEmpty(report_submitted)) {
                                loginRespose.getResponse().getUser_info().report_submitted = Integer.parseInt(report_submitted);
                            }
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "customer_detail", gson.toJson(loginRespose));
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "is_from_notification", "true");
                        } else if (notifType.equals("7")) {

                            // Type "7" removes the saved transaction id and sets current_trip back
                            // to "0".
                            CommonUtilities.RemovePreference(MyFirebaseMessagingService.this, CommonUtilities.key_transaction_id);
                            LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_detail"), LoginRespose.class);
                            loginRespose.getResponse().getUser_info().current_trip = "0";
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "customer_detail", gson.toJson(loginRespose));

                        } else if (notifType.equals("23")) {

                            EventBus.getDefault().post(new AuthorizedDriversEvent(true, customer_id));
                            // Returning here means type "23" never gets a system notification; it
                            // only posts the event.
                            return;
                        }


                        // Reached for every background type except "23", including "4" and "7"
                        // after their state updates.
                        sendNotification();
                    } else {
                        // In the foreground, types "4" and "7" make the same updates as in the
                        // background before opening the alert. Type "8" still gets a system
                        // notification, type "23" only posts the event, and every other type opens
                        // the alert.
                        if (notifType.equals("4")) {

                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "booking_id", notifBooking_id);
                            LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_detail"), LoginRespose.class);
                            loginRespose.getResponse().getUser_info().current_trip = notifBooking_id;
                            if (!TextUtils.isEmpty(report_submitted)) {
                                loginRespose.getResponse().getUser_info().report_submitted = Integer.parseInt(report_submitted);
                            }
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "customer_detail", gson.toJson(loginRespose));
                            openNotificationAlert();
                        } else if (notifType.equals("7")) {
                            CommonUtilities.RemovePreference(MyFirebaseMessagingService.this, CommonUtilities.key_transaction_id);
                            LoginRespose loginRespose = gson.fromJson(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_detail"), LoginRespose.class);
                            loginRespose.getResponse().getUser_info().current_trip = "0";
                            CommonUtilities.setPreference(MyFirebaseMessagingService.this, "customer_detail", gson.toJson(loginRespose));
                            openNotificationAlert();
                        } else if (notifType.equals("8")) {

                            sendNotification();
                        } else if (notifType.equals("23")) {

                            EventBus.getDefault().post(new AuthorizedDriversEvent(true, customer_id));
                        } else if (notifType.equals("27")) {
                            openNotificationAlert();
                        } else {
                            openNotificationAlert();
                        }
                    }
                } else {

                    // For another customer, only type "23" does anything: it posts the event with
                    // the payload's customer_id.
                    if (notifType.equals("23")) {

                        EventBus.getDefault().post(new AuthorizedDriversEvent(true, customer_id));
                    }
                }
            }
        }
    }


    /**
     * Passes the current payload fields as extras. FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from a service rather than from an activity.
     */
    private void openNotificationAlert() {
        Intent i = new Intent(this, NotificationAlert_Activity.class);
        i.putExtra("msg", notifMsg);
        i.putExtra("type", notifType);
        i.putExtra("booking_id", notifBooking_id);
        i.putExtra("push_message_id", message_id);
        i.putExtra("display_call_center", displayCallCenter);
        i.putExtra("title", notifTitle);
        i.putExtra("b_title", notifBtitle);
        i.putExtra("b_url", b_url);
        i.putExtra("n_h_id", n_h_id);
        i.putExtra("screen_name", screen_name);
        i.putExtra("feedback_url", feedback_url);
        // report_submitted is added only when it is non-empty, so the receiver can tell it is
        // absent by checking for the extra.
        if (report_submitted != null && !report_submitted.equals("")) {
            i.putExtra("report_submitted", report_submitted);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Picks the target activity from notifType by checking conditions in a fixed order, where the
     * first match wins. It wraps the intent in a PendingIntent and posts the notification. An
     * empty saved customer_id always leads to SplashScreen, whatever the type.
     */
    private void sendNotification() {
        PendingIntent pendingIntent;
        Intent intent;

        if (TextUtils.isEmpty(CommonUtilities.getPreference(MyFirebaseMessagingService.this, "customer_id"))) {

            intent = new Intent(this, SplashScreen.class);

        } else if (!TextUtils.isEmpty(notifType) && (notifType.equals("8")) || "3".equals(notifType)) {

            // nextInt(100) gives 0 to 99, so the id is 1 to 100.
            notifyID = new Random().nextInt(100) + 1;
            intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", notifMsg);
            intent.putExtra("push_message_id", message_id);
            intent.putExtra("frompushnotify", 1);
            intent.putExtra("fromNotification", "fromNotification");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("7") || notifType.equals("13")) {
            notifyID = 9999;
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("fromNotification", "fromNotification");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("15")) {
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("fromNotification", "fromNotification");
            intent.putExtra("type", notifType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("20")) {
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("fromNotification", "fromNotification");
            intent.putExtra("booking_id", notifBooking_id);
            intent.putExtra("display_call_center", displayCallCenter);
            intent.putExtra("type", notifType);
            intent.putExtra("msg", notifMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("27")) {
            intent = new Intent(this, SplashScreen.class);
        } else if (!NotificationAlert_Activity.currentHandledTypes.contains(notifType)) {
            intent = new Intent(this, Dashboard_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("25")) {

            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("type", notifType);
            intent.putExtra("msg", notifMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("26")) {
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("type", notifType);
            intent.putExtra("msg", notifMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (!TextUtils.isEmpty(notifType) && notifType.equals("24")) {
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("type", notifType);
            intent.putExtra("msg", notifMsg);
            intent.putExtra("n_h_id", n_h_id);
            intent.putExtra("screen_name", screen_name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else {
            notifyID = 9999;
            intent = new Intent(this, Dashboard_Activity.class);
            intent.putExtra("msg", notifMsg);
            intent.putExtra("type", notifType);
            intent.putExtra("booking_id", notifBooking_id);
            intent.putExtra("fromNotification", "fromNotification");

            if (report_submitted != null && !report_submitted.equals("")) {
                intent.putExtra("report_submitted", report_submitted);
            }
            // Marks that a different trip is in progress. For example, current_trip "120" with
            // notifBooking_id "118" adds the extra, and current_trip "0" does not.
            if (!loginRespose.response.user_info.current_trip.equals("0")
                    && !loginRespose.response.user_info.current_trip.equals(notifBooking_id)) {

                intent.putExtra("currentJourney", "currentJourney");
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification for the same target
        // activity reuses the existing PendingIntent and replaces its extras.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // Both are "10", so the builder and setChannelId point at the channel created below.
        String groupId = "10";
        String channel = "10";

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, groupId)
                        .setSmallIcon(R.mipmap.app_icon_tranparent)
                        .setContentTitle(TextUtils.isEmpty(notifTitle) ? getString(R.string.app_name) : notifTitle)
                        .setContentText(notifMsg)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notifMsg))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId(channel)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        NotificationChannel notificationChannel = new NotificationChannel(channel,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose id already exists does not reset its importance, so calling
        // this on each notification keeps any changes the user made.
        notificationManager.createNotificationChannel(notificationChannel);

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
