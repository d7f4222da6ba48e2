/*
 * Runs as a foreground service that asks the server every 30 seconds whether the licence for the
 * current booking is still valid and posts the answer on EventBus. onCreate registers the
 * notification channel, builds the notification and enters the foreground. onStartCommand starts a
 * Handler loop whose runnable calls the check and reschedules itself. A licence cancelled by
 * threshold becomes BackgroundEvents type 3; any other successful answer becomes type 1 with the
 * licence status, which the car image screen uses to decide whether to close.
 */
package com.DaldeRen.europcar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.EuLicenceInfo;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckLicenceStatus extends Service
{
    private Handler mHandler;
    /**
     * 30 * 1000 ms gives 30 seconds between checks; the first check runs at once when the loop
     * starts.
     */
    private static final long TIME_INTERVAL = 30 * 1000;
    /**
     * A fixed id means the same notification is reused whenever the service is promoted to the
     * foreground.
     */
    private static final int NOTIFICATION_ID = 159;
    private LoginRespose loginRespose;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only used as the fallback booking id when the booking id preference is empty.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(getApplicationContext(), "customer_detail"), LoginRespose.class);
        try
        {
            CommonUtilities.writeLogs(getApplicationContext(), "CheckLicenceStatus :: onCreate >>> pref_eu_booking_id:: " +CommonUtilities.getPreference(getApplicationContext(), CommonUtilities.pref_eu_booking_id));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_tranparent);
        // Notification channel for the foreground service notification
        String channelId = "10";
        String channelDescription = getString(R.string.app_name);

        Notification notification =  new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.app_icon_tranparent)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.gocars_making_sure_your_licence_is_valid))
                .setLargeIcon(icon)
                .setChannelId(channelId).build();

        // Registered on every onCreate; creating a channel with an id that already exists does not
        // add a second one.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        try
        {
            // A failure here is only logged; the service keeps running, and polling still starts
            // in onStartCommand.
            startForeground(NOTIFICATION_ID, notification);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void callEuLicenceValidate()
    {
        Map<String, String> map = new HashMap<>();
        // Same booking id fallback as the upload screen: the preference first, then the stored
        // login response.
        map.put("booking_id", TextUtils.isEmpty(CommonUtilities.getPreference(getApplicationContext(), CommonUtilities.pref_eu_booking_id)) ? loginRespose.response.user_info.eu_booking_id :CommonUtilities.getPreference(getApplicationContext(), CommonUtilities.pref_eu_booking_id));
        map.put("customer_id", CommonUtilities.getPreference(getApplicationContext(), "customer_id"));

        ServerCall.getBackgroundResponse(getApplicationContext(), CommonUtilities.key_eu_validate_licence, map, new ServerCall.VolleyCallback()
        {
            @Override
            public void onSuccess(String response)
            {
                EuLicenceInfo euLicenceInfo = new Gson().fromJson(response, EuLicenceInfo.class);
                // Non-success statuses and unparsable replies post nothing, so listeners keep
                // their current state.
                if(euLicenceInfo != null && "Success".equals(euLicenceInfo.getResponse().getStatus()))
                {
                    // Both flags must be 1 for the cancel event; e.g. is_cancelled 1 with the
                    // threshold flag 0 still posts type 1 with the status.
                    if(euLicenceInfo.getResponse().getEu_licence_info().getEu_cancelled_by_threshold() == 1 && euLicenceInfo.getResponse().getEu_licence_info().getIs_cancelled() == 1)
                    {
                        EventBus.getDefault().post(new BackgroundEvents(3, 0));
                    }
                    else
                    {
                        EventBus.getDefault().post(new BackgroundEvents(1, euLicenceInfo.getResponse().getEu_licence_info().getEu_licence_status()));
                    }
                }
            }

            @Override
            public void onError(String result) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the pending check so the loop does not outlive the service.
        if (mHandler != null && runnable != null)
        {
            mHandler.removeCallbacks(runnable);
        }
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A repeated start removes pending posts and replaces the handler, so only one loop runs.
        // START_STICKY asks the system to recreate the service after it is killed.
        if (mHandler != null)
        {
            mHandler.removeCallbacks(runnable);
        }
        mHandler = new Handler();
        mHandler.post(runnable);

        return START_STICKY;
    }
    /**
     * As a field initializer it exists before any lifecycle method runs. It reads mHandler only
     * when it runs, by which time onStartCommand has set it.
     */
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run() {
            callEuLicenceValidate();
            mHandler.postDelayed(this, TIME_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }
}
