/*
 * The photo area opens the camera through ImagePicker, with RC_PARKING as the request code.
 * onActivityResult keeps the returned file and swaps the empty prompt for a preview. Submit checks
 * the connection and that a photo exists, then builds a multipart form and sends it through the
 * Retrofit service while a progress dialog shows. A "Success" status shows the server message as a
 * toast, opens the checklist and closes this screen. Any other status shows the server's message,
 * and a failed or empty response shows a generic alert.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
import com.DaldeRen.model.LoginRespose;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the car return, after the photos of the car (CarImageActivity): one photo of
 * the parking spot, sent to upload_eu_photos as "parking_car[]" (trip_type "4"). A saved photo
 * opens the checklist (ChecklistActivity), the last step before locking the car.
 */
public class ParkingSlotActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult ignores results that come back with any other request code.
     */
    private static final int RC_PARKING = 1;

    private Activity mActivity;
    private Dialog dialog;
    /**
     * consParking is the empty prompt shown before a photo, and consParking1 holds the preview
     * shown after one.
     */
    private ConstraintLayout consParking, consParking1;
    private ImageView imgParkingSpot;
    /**
     * This stays null until the camera returns a photo, and submit refuses to send while it is
     * null. A retake replaces it.
     */
    private File fileParking;
    private LoginRespose loginRespose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_slot);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        mActivity = this;
        dialog = new Dialog(mActivity);
        // The login response is used only as the fallback source of the booking id.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(mActivity, "customer_detail"), LoginRespose.class);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);

        consParking = findViewById(R.id.consParking);
        consParking1 = findViewById(R.id.consParking1);
        imgParkingSpot = findViewById(R.id.imgParkingSpot);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        consParking.setOnClickListener(this);
        // The preview retakes the photo.
        consParking1.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.consParking || id == R.id.consParking1) {
            // The picker is camera-only, so no existing gallery image can be chosen.
            ImagePicker.Companion.with(mActivity)
                    .cameraOnly()
                    .compress(1024)
                    .start(RC_PARKING);
        } else if (id == R.id.btnCancel) {
            onBackPressed();
        } else if (id == R.id.btnSubmit) {
            // The connection is checked before the photo, so when offline only the internet alert
            // appears, even if no photo has been taken.
            if (!CommonUtilities.isConnectingToInternet(mActivity)) {
                CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
            } else if (fileParking == null) {
                CommonUtilities.alertdialog(mActivity, getString(R.string.msg_min_upload_image));
            } else {
                callUploadParkingPhoto();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PARKING) {
            return;
        }
        // A cancelled camera returns neither RESULT_OK nor an error, so any earlier photo and
        // preview stay as they were.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The Uri's path is used as the file to upload, and the same Uri feeds the preview.
            fileParking = new File(uri.getPath());
            consParking.setVisibility(View.GONE);
            consParking1.setVisibility(View.VISIBLE);
            // A preview failure is only logged, so the file stored above can still be submitted.
            try {
                Picasso.get().load(uri).into(imgParkingSpot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // The picker's own error text is shown as a toast, and fileParking keeps its previous
            // value.
            CommonUtilities.ShowToast(mActivity, ImagePicker.Companion.getError(data));
        }
    }

    private void callUploadParkingPhoto() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        // Same booking id rule as the car photos: the stored one, else the login response's.
        builder.addFormDataPart("booking_id", TextUtils.isEmpty(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_id)) ? loginRespose.response.user_info.eu_booking_id : CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_id));
        builder.addFormDataPart("upload_type", "2");
        builder.addFormDataPart("trip_type", "4");

        builder.addFormDataPart("device_type", "2");
        // The udid and security_token values come from the security preferences, while token comes
        // from the ordinary reg_id preference.
        builder.addFormDataPart("udid", CommonUtilities.getSecurity_Preference(mActivity, "udid"));
        builder.addFormDataPart("token", CommonUtilities.getPreference(mActivity, "reg_id"));
        builder.addFormDataPart("security_token", CommonUtilities.getSecurity_Preference(mActivity, "security_token"));
        builder.addFormDataPart("app_version", "2.1.1");
        // The photo goes under the array-style field name parking_car[] as a single element, named
        // after the file the picker produced.
        builder.addPart(MultipartBody.Part.createFormData("parking_car[]", fileParking.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), fileParking)));

        // The dialog is shown before the request is queued and dismissed first thing in both
        // callbacks. The dismissal is wrapped in a try because the window may already be gone.
        dialog.show();
        ApiClient.getApiService(mActivity).uploadEuPhotos(builder.build()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-2xx code, an empty body or a body without a response object all fall
                // through to the generic alert.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    CommonResponse commonResponse = response.body();
                    if ("Success".equals(commonResponse.getResponse().getStatus())) {
                        CommonUtilities.ShowToast(mActivity, commonResponse.getResponse().getMsg());
                        startActivity(new Intent(mActivity, ChecklistActivity.class));
                        // Finishing here means Back from the checklist does not return to a photo
                        // that has already been uploaded.
                        finish();
                    } else if (!mActivity.isFinishing()) {
                        CommonUtilities.alertdialog(mActivity, commonResponse.getResponse().getMsg());
                    }
                } else if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No alert is shown if the screen is already closing when the failure arrives.
                if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }
        });
    }
}
