/*
 * Collects four camera photos of a car and uploads them as one multipart form, either before a
 * trip starts or before the car is returned. The intent extra picks the mode in onCreate, which
 * fixes both the multipart field name and the trip type sent to the server. Each tap on a corner
 * panel opens the camera with its own request code. onActivityResult stores each result per corner
 * and shows the save button once all four files exist. The upload posts a BookingEvents on success
 * and opens the next screen, while licence events on EventBus can close this screen at any time it
 * is registered.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.api.ApiClient;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CommonResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.LoginRespose;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarImageActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Intent extra key. A value of "1" selects the pick-up mode, and any other value, including a
     * missing extra, selects the return mode.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Request codes passed to the image picker and matched again in onActivityResult; they must
     * stay distinct so each result lands in the right corner.
     */
    private static final int RC_TOP_LEFT = 1;
    private static final int RC_TOP_RIGHT = 2;
    private static final int RC_BOTTOM_LEFT = 3;
    private static final int RC_BOTTOM_RIGHT = 4;

    private Activity mActivity;
    private Dialog dialog;
    /**
     * Progress dialog shown for the upload and dismissed first in both Retrofit callbacks.
     */
    private Dialog dialog1;
    private TextView txtMsg, txtHeader;
    private Toolbar toolbar;
    private ConstraintLayout consTopLeft, consTopRight, consBottomLeft, consBottomRight;
    private ImageView imgFrontLeft, imgFrontRight, imgBackLeft, imgBackRight;
    /**
     * Each stays null until a photo was taken for that corner; the back-press guard and the save
     * button both rely on that.
     */
    private File fileTopLeft, fileTopRight, fileBottomLeft, fileBottomRight;
    private Uri fileUriTopLeft, fileUriTopRight, fileUriBottomLeft, fileUriBottomRight;
    private Button btnSave;
    /**
     * Set once in onCreate from the mode. uploadKey is the field name repeated for every photo,
     * and tripType is sent as trip_type and also picks the screen that follows a successful
     * upload.
     */
    private String uploadKey, tripType;
    private LoginRespose loginRespose;
    /**
     * Supplies the bluetooth and device-type fields that decide which screen follows a pick-up
     * upload.
     */
    private EuBookingDetail bookingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        mActivity = CarImageActivity.this;
        dialog1 = new Dialog(mActivity);
        getViews();

        // loginRespose provides the fallback booking id for the upload when the booking id
        // preference is empty.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "customer_detail"), LoginRespose.class);
        bookingDetail = new Gson().fromJson(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);
        // Logging is wrapped so a failure while serialising or writing the log cannot stop
        // onCreate.
        try
        {
            CommonUtilities.writeLogs(CarImageActivity.this, "CarImageActivity :: onCreate >>> bookingDetail::" +new Gson().toJson(bookingDetail));
            CommonUtilities.writeLogs(CarImageActivity.this, "CarImageActivity :: onCreate >>> pref_eu_booking_id:: " +CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_id));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(CarImageActivity.this, R.color.white));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);

        // Comparing on the constant "1" needs no null check when the extra is absent. The pick-up
        // mode keeps the layout's message text, while the return mode replaces it.
        if("1".equals(getIntent().getStringExtra(EXTRA_TYPE)))
        {
            txtHeader.setText(getString(R.string.before_you_leave));
            uploadKey = "open_car[]";
            tripType = "2";
        }
        else
        {
            txtHeader.setText(getString(R.string.before_returning_your_car));
            uploadKey = "close_car[]";
            tripType = "3";
            txtMsg.setText(getString(R.string.please_submit_photos_car_to_us_our_records_and_yours));
        }
    }

    /**
     * EventBus delivers BackgroundEvents here while registered. Type 1 carries a licence status
     * and closes the screen for any status other than 1, type 2 closes it unconditionally, and
     * other types, such as the 3 posted by the licence service, are ignored.
     */
    @Subscribe
    public void onEvent(BackgroundEvents events)
    {
        if(events != null)
        {
            CommonUtilities.writeLogs(CarImageActivity.this, "CarImageActivity :: BackgroundEvents() :: events>>> " +new Gson().toJson(events));

            if(events.getEventType() == 1)
            {
                if(events.getEuLicenceStatus() != 1)
                {
                    finish();
                }
            }
            else if(events.getEventType() == 2)
            {
                finish();
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Guarded because onStart runs again after every return from the camera, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering only here, not in onStop, keeps events arriving while the camera covers
        // this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reuses a shared menu and hides search and help, so only that menu's other items remain.
        getMenuInflater().inflate(R.menu.dashboard_, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_logout)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    // Connectivity is checked when OK is tapped; in both branches the confirmation
                    // dialog is then closed.
                    if (CommonUtilities.isConnectingToInternet(mActivity))
                    {
                        new CommonUtilities.ValidateLogout(mActivity).execute();
                    }
                    else
                    {
                        CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                    }
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();

            // Skips showing the dialog if the activity is already finishing, when its window may
            // be gone.
            if (!mActivity.isFinishing())
            {
                alert.show();
            }
            return true;
        }
        else if(item.getItemId() == android.R.id.home)
        {
            // Routed through onBackPressed so the toolbar arrow gets the same unsaved-photo check
            // as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds views and wires clicks. It must run before onCreate sets the header and message text,
     * since txtHeader and txtMsg are assigned here.
     */
    private void getViews()
    {
        dialog = new Dialog(mActivity);

        txtMsg = findViewById(R.id.txtMsg);
        txtHeader = findViewById(R.id.txtHeader);
        consTopLeft = findViewById(R.id.consTopLeft);
        consTopRight = findViewById(R.id.consTopRight);
        consBottomLeft = findViewById(R.id.consBottomLeft);
        consBottomRight = findViewById(R.id.consBottomRight);
        imgFrontRight = findViewById(R.id.imgFrontRight);
        imgBackLeft = findViewById(R.id.imgBackLeft);
        imgFrontLeft = findViewById(R.id.imgFrontLeft);
        imgBackRight = findViewById(R.id.imgBackRight);
        btnSave = findViewById(R.id.btnSave);

        consTopLeft.setOnClickListener(this);
        consTopRight.setOnClickListener(this);
        consBottomLeft.setOnClickListener(this);
        consBottomRight.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        findViewById(R.id.btnCancel).setOnClickListener(this);

        // Once a photo is taken its panel becomes invisible, so tapping the preview forwards to
        // the panel's handler to retake it. The pairs match onActivityResult: top-left panel with
        // imgFrontRight, top-right with imgBackLeft, bottom-left with imgFrontLeft, bottom-right
        // with imgBackRight.
        imgFrontRight.setOnClickListener(view -> {
            consTopLeft.callOnClick();
        });

        imgBackLeft.setOnClickListener(view -> {
            consTopRight.callOnClick();
        });

        imgFrontLeft.setOnClickListener(view -> {
            consBottomLeft.callOnClick();
        });

        imgBackRight.setOnClickListener(view -> {
            consBottomRight.callOnClick();
        });
    }

    @Override
    public void onClick(View v)
    {
        // Each corner panel maps to its own request code; save uploads only when a connection is
        // available, otherwise it shows an alert and keeps the photos.
        switch (v.getId())
        {
            case R.id.consTopLeft:
                openCamera(RC_TOP_LEFT);
                break;

            case R.id.consTopRight:
                openCamera(RC_TOP_RIGHT);
                break;

            case R.id.consBottomLeft:
                openCamera(RC_BOTTOM_LEFT);
                break;

            case R.id.consBottomRight:
                openCamera(RC_BOTTOM_RIGHT);
                break;

            case R.id.btnCancel:
                onBackPressed();
                break;

            case R.id.btnSave:
                if (CommonUtilities.isConnectingToInternet(mActivity))
                {
                    callUploadEuPhotos();
                }
                else
                {
                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Leaves directly when no photo has been taken; otherwise it asks first, so taken photos
        // are discarded only after confirmation.
        if(fileTopLeft == null && fileTopRight == null && fileBottomLeft == null && fileBottomRight == null)
        {
            super.onBackPressed();
        }
        else
        {
            CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.msg_lose_images), mActivity.getResources().getString(R.string.yes), mActivity.getResources().getString(R.string.no),
                    (dialog, which) -> {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    // Calls the activity's super directly, so leaving after confirmation does not
                    // run this guard and prompt again.
                    super.onBackPressed();
                }
            });
        }
    }

    private void openCamera(int requestCode)
    {
        // Camera only, with the picker asked to compress to 1024 (its size limit in KB); the
        // request code comes back with the result in onActivityResult.
        ImagePicker.Companion.with(mActivity)
                .cameraOnly()
                .compress(1024)
                .start(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture returns neither OK nor the picker's error code, so nothing changes
        // and earlier photos stay.
        if(resultCode == Activity.RESULT_OK && data != null)
        {
            switch (requestCode) {
                case RC_TOP_LEFT:
                    fileUriTopLeft = data.getData();
                    // The File built from the URI's path is what gets uploaded, while the URI
                    // itself is given to Picasso for the preview.
                    fileTopLeft = new File(data.getData().getPath());
                    // Hiding the panel reveals the preview beneath it; INVISIBLE keeps its space,
                    // so the layout does not shift.
                    consTopLeft.setVisibility(View.INVISIBLE);
                    // Picasso loads in the background; the catch only covers errors raised while
                    // starting the load.
                    try {
                       Picasso.get().load(fileUriTopLeft).into(imgFrontRight);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                break;

                case RC_TOP_RIGHT:
                    fileUriTopRight = data.getData();
                    fileTopRight = new File(data.getData().getPath());
                    consTopRight.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriTopRight).into(imgBackLeft);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                break;

                case RC_BOTTOM_LEFT:
                    fileUriBottomLeft = data.getData();
                    fileBottomLeft = new File(data.getData().getPath());
                    consBottomLeft.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriBottomLeft).into(imgFrontLeft);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                break;

                case RC_BOTTOM_RIGHT:
                    fileUriBottomRight = data.getData();
                    fileBottomRight = new File(data.getData().getPath());
                    consBottomRight.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriBottomRight).into(imgBackRight);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }

            // Checked after every result, so the button appears on whichever result fills the last
            // corner, e.g. photos taken in order 2, 1, 4, 3 show it after code 3.
            if(fileTopLeft != null && fileTopRight != null && fileBottomLeft != null && fileBottomRight != null)
            {
                btnSave.setVisibility(View.VISIBLE);
            }
        }
        else if (resultCode == ImagePicker.RESULT_ERROR)
        {
            // The picker puts its error text in the returned data, which is shown as a toast.
            CommonUtilities.ShowToast(mActivity, ImagePicker.Companion.getError(data));
        }
    }

    /**
     * Builds one multipart form with customer, booking and device fields plus the four photos,
     * then sends it asynchronously with Retrofit, whose callbacks run on the main thread so they
     * can touch views and start activities.
     */
    private void callUploadEuPhotos()
    {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("customer_id",CommonUtilities.getPreference(mActivity, "customer_id"));
        // Prefers the booking id saved in preferences and falls back to the one in the stored
        // login response when that preference is empty or missing.
        builder.addFormDataPart("booking_id", TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_id)) ? loginRespose.response.user_info.eu_booking_id :CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_id));
        builder.addFormDataPart("upload_type", "2");
        builder.addFormDataPart("trip_type", tripType);

        builder.addFormDataPart("device_type","2");
        // udid and security_token come from the security preferences, while token is read from
        // reg_id in the normal preferences.
        builder.addFormDataPart("udid",CommonUtilities.getSecurity_Preference(mActivity,"udid"));
        builder.addFormDataPart("token",CommonUtilities.getPreference(mActivity, "reg_id"));
        builder.addFormDataPart("security_token",CommonUtilities.getSecurity_Preference(mActivity, "security_token"));
        builder.addFormDataPart("app_version","2.1.1");

        // Adds one part per corner in fixed order top-left, top-right, bottom-left, bottom-right,
        // all under the same field name. All four files must be non-null here, which the save
        // button's visibility rule ensures.
        for (File file : new File[]{fileTopLeft, fileTopRight, fileBottomLeft, fileBottomRight})
            builder.addPart(MultipartBody.Part.createFormData(uploadKey, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));

        Call<CommonResponse> call = ApiClient.getApiService(mActivity).uploadEuPhotos(builder.build());

        // Shown just before enqueue; each callback dismisses it before handling the result.
        dialog1.show();
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
            {
                try {
                    // Dismissal is wrapped because the dialog's window may already be gone when
                    // the response arrives.
                    if (dialog1.isShowing()) {
                        dialog1.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An HTTP error shows the status message, and a success with no body or no
                // response object shows a generic alert.
                if(response.isSuccessful())
                {
                    if(response.body() != null && response.body().getResponse() != null)
                    {
                        CommonResponse commonResponse = response.body();
                        // Here the toast is shown only for a success, and skipped when the
                        // activity is finishing.
                        if(!mActivity.isFinishing() && commonResponse.getResponse().getStatus().equals("Success"))
                        {
                            CommonUtilities.ShowToast(mActivity, commonResponse.getResponse().getMsg());
                        }

                        // Only a status of exactly "Success" advances; any other status shows the
                        // server message and keeps the photos for another try.
                        if(commonResponse.getResponse().getStatus().equals("Success"))
                        {
                            // Trip type 2 is the pick-up mode: it posts BookingEvents 3 and opens
                            // a lock or discovery screen. The return mode posts BookingEvents 4
                            // and opens the parking screen.
                            if(tripType.equals("2"))
                            {
                                EventBus.getDefault().post(new BookingEvents(3, ""));
                                if(bookingDetail.getResponse().getBooking_info().getBooking_info().getIs_bluetooth_car() == 1)
                                {
                                    // With is_bluetooth_car 1 and vehicle_device_type "3" the lock
                                    // screen opens; with 1 and any other or empty type,
                                    // DiscoverDevice opens; any other flag value opens the lock
                                    // screen.
                                    if(!TextUtils.isEmpty(bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type) && bookingDetail.getResponse().getBooking_info().getBooking_info().vehicle_device_type.equalsIgnoreCase("3"))
                                    {
                                        startActivity(new Intent(mActivity, CarLockUnlockActivity.class).putExtra("type", "1"));
                                    }
                                    else
                                    {
                                        startActivity(new Intent(mActivity, DiscoverDevice.class).putExtra("type", "1"));
                                    }
                                }
                                else
                                {
                                    startActivity(new Intent(mActivity, CarLockUnlockActivity.class).putExtra("type", "1"));
                                }
                            }
                            else
                            {
                                EventBus.getDefault().post(new BookingEvents(4, ""));
                                startActivity(new Intent(mActivity, ParkingSlotActivity.class));
                            }
                            // finish is called directly, so leaving after a successful upload
                            // skips the lose-photos prompt in onBackPressed.
                            finish();
                        }
                        else
                        {
                            CommonUtilities.ShowToast(mActivity, commonResponse.getResponse().getMsg());
                        }
                    }
                    else
                    {
                        if(!mActivity.isFinishing())
                            CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                    }
                }
                else
                {
                    CommonUtilities.ShowToast(mActivity, response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t)
            {
                try
                {
                    if (dialog1.isShowing())
                    {
                        dialog1.dismiss();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The alert is skipped once the activity is finishing, as in the empty-body case.
                if(!mActivity.isFinishing())
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
            }
        });
    }
}
