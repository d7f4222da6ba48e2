/*
 * Uploads a list of photos one at a time to the server's checklist upload call, running as a
 * foreground IntentService, and posts a progress notification after each success. onCreate creates
 * notification channel "10" and enters the foreground. onHandleIntent copies the intent's extras
 * into fields and builds the progress notification. uploadImage then works through imagePath from
 * its head, calling itself again after each success or undecodable file. The fields and the
 * counter number are shared by these methods and by every intent the same service instance
 * handles, so number is not reset between intents.
 */
package com.DaldeRen.journey;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UploadImages extends IntentService {
    /**
     * Queue of file paths still to send; uploadImage reads index 0 and removes index 0, so the
     * list shrinks as uploads succeed or files are skipped.
     */
    ArrayList<String> imagePath = new ArrayList<String>();
    String description;
    String cleanliness;
    String bookingId;
    /**
     * 1-based count of the next image. It is sent as image_no and shown on the notification, and
     * it advances only after a successful upload; for example, after two successes it is 3.
     */
    int number = 1;
    Gson gson = new Gson();
    /**
     * Progress notification built per intent in onHandleIntent, then updated and re-posted under
     * id 102 by uploadImage, which therefore must run after it is set.
     */
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    private String selectedOptions;

    public UploadImages() {
        super(UploadImages.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.app_icon);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,"10")
                .setSmallIcon(R.mipmap.app_icon_tranparent)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.gocar_app_is_sending_images_to_server))
                .setLargeIcon(icon)
                        .setChannelId("10");
        final Notification notification = mBuilder.build();
        // The channel must exist before startForeground posts a notification on channel "10"; the
        // per-image notifications reuse the same channel id.
        NotificationChannel mChannel = new NotificationChannel("10", getString(R.string.app_name), importance);

        notificationManager.createNotificationChannel(mChannel);
        try
        {
            // Foreground id 101 differs from progress id 102, so the per-image updates do not
            // replace the foreground notification. A failure here is only logged, and the service
            // keeps running.
            startForeground(101,
                    notification);
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }


    @Override
    public void onDestroy() {
        // Passing true removes the foreground notification when the service ends.
        stopForeground(true);

        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Precondition: the caller supplies these extras. Each handled intent replaces the
        // previous intent's list and text fields.
        imagePath = intent.getExtras().getStringArrayList("imageList");
        description = intent.getExtras().getString("des");
        cleanliness = intent.getExtras().getString("cleanliness");
        bookingId = intent.getExtras().getString("bookingId");
        selectedOptions = intent.getExtras().getString("selectedOptions");

        builder = new NotificationCompat.Builder(this, "10");

        builder.setContentTitle(getString(R.string.image_upload));
        builder.setContentText(getString(R.string.image_is_uploaded_successfully));
        builder.setSmallIcon(R.mipmap.app_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.app_icon));
        // Posted as the summary of group "group", with a badge count that starts at the current
        // value of number.
        builder.setGroupSummary(true);
        builder.setNumber(number);
        builder.setGroup("group");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);
        notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        // With no connection none of the images are sent.
        if (CommonUtilities.isConnectingToInternet(UploadImages.this)) {
            uploadImage();
        }
    }

    /**
     * Sends the head of imagePath with the stored fields, then recurses for the rest. It stops
     * when the list is empty, when the reply is missing or not "Success", or when the connectivity
     * check fails. On a failed reply only the builder text changes and nothing is re-posted. Each
     * recursion adds one stack frame per uploaded or skipped image.
     */
    public void uploadImage()
    {

            if (imagePath.size() > 0) {
                try {
                    ArrayList<BasicNameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("device_type", "2"));
                    // udid and security_token come from the security preference store, and the
                    // booking and customer ids from the ordinary preference store, not from the
                    // intent.
                    params.add(new BasicNameValuePair("udid", CommonUtilities.getSecurity_Preference(UploadImages.this, "udid")));
                    params.add(new BasicNameValuePair("security_token", CommonUtilities.getSecurity_Preference(UploadImages.this, "security_token")));
                    params.add(new BasicNameValuePair("booking_id", CommonUtilities.getPreference(UploadImages.this, "booking_id")));
                    params.add(new BasicNameValuePair("customer_id", CommonUtilities.getPreference(UploadImages.this, "customer_id")));
                    params.add(new BasicNameValuePair("cleanliness_level", cleanliness));
                    params.add(new BasicNameValuePair("image_no", String.valueOf(number)));
                    params.add(new BasicNameValuePair("damage_description", description));
                    params.add(new BasicNameValuePair("is_skip", "0"));
                    // cleanliness_answer is sent only when selectedOptions is non-null and
                    // non-empty.
                    if (!TextUtils.isEmpty(selectedOptions))
                        params.add(new BasicNameValuePair("cleanliness_answer", selectedOptions));

                    Bitmap bitmap = BitmapFactory
                            .decodeFile(imagePath.get(0));

                    // If the file cannot be decoded, nothing is sent for it; the path is dropped
                    // and the chain moves on to the next one.
                    if (bitmap != null) {
                        // Scales to fixed resource dimensions regardless of the source aspect
                        // ratio; filter=true smooths the result.
                        Bitmap b = Bitmap
                                .createScaledBitmap(bitmap,
                                        (int) getResources().getDimension(R.dimen.imageHeight),
                                        (int) (getResources().getDimension(R.dimen.imageWidth)),
                                        true);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        // Quality 100 keeps maximum JPEG quality, so the payload size depends
                        // mainly on the scaled dimensions.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                        byte[] byte_arr = stream.toByteArray();

                        // NO_WRAP yields a single line with no newline characters, so the value
                        // travels as one form field.
                        String image_str = Base64.encodeToString(byte_arr,
                                Base64.NO_WRAP);
                        params.add(new BasicNameValuePair("damage_photo", image_str));

                        // Blocking network call on the IntentService worker thread, so each image
                        // finishes before the next one starts.
                        ResponseModel model = new ServerAccess().UploadCheckList(UploadImages.this, params);

                        if (model != null && model.response.status.equals("Success")) {
                            if (number > 1)
                                builder.setContentText(number + getString(R.string.images_uploaded_successfully));
                            else
                                builder.setContentText(getString(R.string.images_uploaded_successfully));
                            // setNumber receives the pre-increment value. Trace: the first success
                            // shows the plain success text with badge 1 and leaves number at 2.
                            // The second shows the "2"-prefixed text with badge 2 and leaves 3.
                            builder.setNumber(number++);
                            notificationManager.notify(102, builder.build());
                            // The path is removed only after the server confirms, so after a
                            // failed reply that image stays at the head of the list.
                            imagePath.remove(0);
                            // upload the remaining images one by one
                            if (CommonUtilities.isConnectingToInternet(UploadImages.this)) {
                                uploadImage();
                            }
                        } else {
                            builder.setContentText(getString(R.string.image_could_not_uploaded));
                        }
                    } else {
                        imagePath.remove(0);
                        uploadImage();
                    }
                }
                catch (Resources.NotFoundException e) {
                    // Only a missing resource (icon or dimension) is caught here; other exceptions
                    // propagate out of onHandleIntent.
                    e.printStackTrace();

                }

        }
    }
}
