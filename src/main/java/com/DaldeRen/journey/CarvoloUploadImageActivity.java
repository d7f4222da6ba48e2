/*
 * Runs in one of two modes picked by the "type" extra: "1" shows a four-slot camera grid, and "2"
 * loads a given URL in a WebView and waits for the page to report an outcome through a JavaScript
 * bridge. Any other value finishes at once. In the first mode each slot opens the image picker
 * with its own request code, and onActivityResult stores the returned file for that slot. Save
 * needs all four files; it Base64-encodes them and posts them to the server, and Skip calls a
 * separate endpoint instead. In the web mode the page's file chooser passes through a
 * camera-permission check and an activity-result launcher, with pending callbacks held in fields
 * between those steps. JSBridge passes on a message only when both the message origin and the
 * current page origin are in a fixed allowlist.
 */
package com.DaldeRen.journey;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.StartTripCarDetails;
import com.DaldeRen.serverAccess.ServerCall;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the four slot containers and both buttons share the
 * single onClick handler below.
 */
public class CarvoloUploadImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Previews are paired by slot, not by name: imgFrontRight shows the top-left capture,
     * imgBackLeft the top-right, imgFrontLeft the bottom-left and imgBackRight the bottom-right,
     * as onActivityResult and getViews show.
     */
    private ImageView goImage, imgFrontRight, imgBackLeft, imgFrontLeft, imgBackRight;
    private Toolbar toolbar;
    private TextView txtMsg, txtHeader;
    /**
     * Set to true only when EXTRA_TYPE is "1". It decides whether Cancel calls the skip endpoint
     * or just behaves like Back.
     */
    private boolean isForCarvolo = false;
    private ConstraintLayout consTopLeft, consTopRight, consBottomLeft, consBottomRight, uploadImageCont;

    private Activity mActivity;
    /**
     * Set only in onActivityResult when a slot's capture comes back OK. All four non-null allows
     * the upload, and any one non-null makes Back ask before discarding.
     */
    private File fileTopLeft, fileTopRight, fileBottomLeft, fileBottomRight;
    private Uri fileUriTopLeft, fileUriTopRight, fileUriBottomLeft, fileUriBottomRight;
    private Button btnSave,btnCancel;
    private Dialog dialog;
    /**
     * Booking id from the intent, or an empty string when the extra is absent. It is sent with
     * both the upload and the skip requests.
     */
    private String bookinId = "";
    /**
     * True only when the extra is present and equals the string "1". It picks the dialog wording
     * and whether a result is set after invalid-link or error messages from the page.
     */
    private boolean isFromStartJourney=false;
    /**
     * Page loaded in web mode. After a "success" message it is also saved to preferences.
     */
    private String url = "";
    private WebView mWebView;
    /**
     * WebView callback for the chooser that is open now. launchFileChooser sets it, and
     * fileChooserLauncher's result answers it and clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Content URI of the temp file the camera app writes into. It is used as the chosen file when
     * the result intent carries no data, and cleared after each chooser result.
     */
    private Uri cameraPhotoUri;
    /**
     * Held while the camera permission request is in flight, so the grant callback can resume the
     * same chooser request.
     */
    private ValueCallback<Uri[]> pendingFileChooserCallback;
    private Intent pendingFileChooserIntent;
    private ActivityResultLauncher<String> requestCameraPermissionLauncher;
    private ActivityResultLauncher<Intent> fileChooserLauncher;
    private OnFileChooserListener onFileChooser;
    private EuBookingDetail bookingDetail;
    private JSBridge jsBridge;

    public static final String EXTRA_IS_REQUIRED = "EXTRA_REQUIRED";
    public static final String EXTRA_BOOKING_ID = "EXTRA_BOOKING_ID";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_FROM_START_JOURNEY = "EXTRA_FROM_START_JOURNEY";

    /**
     * Passed to the image picker and echoed back to onActivityResult, which uses them to tell
     * which slot the photo belongs to.
     */
    private static final int RC_TOP_LEFT = 1;
    private static final int RC_TOP_RIGHT = 2;
    private static final int RC_BOTTOM_LEFT = 3;
    private static final int RC_BOTTOM_RIGHT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carvolo_upload_image);
        mActivity = CarvoloUploadImageActivity.this;
        // Must run before the mode branches below, because setUpCarVolo and the web branch both
        // use the views it looks up. It also creates the progress dialog from mActivity, which is
        // why mActivity is assigned first.
        getViews();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        toolbar = findViewById(R.id.toolbar);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.parentCont));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        // A missing extra gives an empty string rather than null, so the request parameters never
        // hold null for booking_id.
        bookinId = getIntent().hasExtra(EXTRA_BOOKING_ID) ? getIntent().getStringExtra(EXTRA_BOOKING_ID) : "";
        isFromStartJourney = getIntent().hasExtra(EXTRA_FROM_START_JOURNEY) && Objects.equals(getIntent().getStringExtra(EXTRA_FROM_START_JOURNEY),"1");
        CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: EXTRA_TYPE>>"+getIntent().getStringExtra(EXTRA_TYPE)+"bookinId>>"+bookinId + " isFromStartJourney>>"+ isFromStartJourney );
        // Comparing with "1".equals(...) keeps a missing type, which is null, from throwing. A
        // null type falls through to the final else and closes the screen.
        if("1".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            isForCarvolo = true;
            uploadImageCont.setVisibility(View.VISIBLE);
            setUpCarVolo();
        } else if("2".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            url = getIntent().hasExtra(EXTRA_URL) ? getIntent().getStringExtra(EXTRA_URL) : "";
            CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: EXTRA_TYPE>>"+getIntent().getStringExtra(EXTRA_TYPE)+"bookinId>>"+bookinId + " isFromStartJourney>>"+ isFromStartJourney + " url>>"+url);
            // Registers the activity-result launchers and loads the page. Registering here is
            // allowed because it still happens inside onCreate, before the activity is started.
            setupWebView();
            uploadImageCont.setVisibility(View.GONE);
            goImage.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared dashboard menu and hides logout, search and help, so only the menu's
        // other items appear here.
        getMenuInflater().inflate(R.menu.dashboard_, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        return true;
    }

    /**
     * The home arrow is sent through onBackPressed so the discard-photos check applies to it as
     * well.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: onOptionsItemSelected>>R.id.action_logout");
            // Logout asks for confirmation first. On OK it starts the logout task when online and
            // shows the no-internet alert otherwise, then closes the dialog either way.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setIcon(R.mipmap.app_icon);
            alertDialogBuilder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (CommonUtilities.isConnectingToInternet(mActivity)) {
                        new CommonUtilities.ValidateLogout(mActivity).execute();
                    } else {
                        CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                    }
                    dialog.cancel();
                }
            });

            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // Skips showing the dialog when the activity is already finishing, since its window is
            // going away.
            if (!mActivity.isFinishing()) {
                alertDialog.show();
            }
            return true;

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getViews() {
        // Progress dialog shared by the upload and skip requests. Each shows it before its request
        // and dismisses it in both success and error.
        dialog = new Dialog(mActivity);
        txtMsg = findViewById(R.id.txtMsg);
        txtHeader = findViewById(R.id.txtHeader);

        goImage = findViewById(R.id.goImage);

        consTopLeft = findViewById(R.id.consTopLeft);
        consTopRight = findViewById(R.id.consTopRight);
        consBottomLeft = findViewById(R.id.consBottomLeft);
        consBottomRight = findViewById(R.id.consBottomRight);
        mWebView = findViewById(R.id.activity_main_webview);

        uploadImageCont = findViewById(R.id.uploadImageCont);
        imgFrontRight = findViewById(R.id.imgFrontRight);
        imgBackLeft = findViewById(R.id.imgBackLeft);
        imgFrontLeft = findViewById(R.id.imgFrontLeft);
        imgBackRight = findViewById(R.id.imgBackRight);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);

        consTopLeft.setOnClickListener(this);
        consTopRight.setOnClickListener(this);
        consBottomLeft.setOnClickListener(this);
        consBottomRight.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);

        // Tapping a preview fires its slot container's click, so a photo can be retaken after the
        // container has been hidden.
        imgFrontRight.setOnClickListener(v -> consTopLeft.callOnClick());
        imgBackLeft.setOnClickListener(v -> consTopRight.callOnClick());
        imgFrontLeft.setOnClickListener(v -> consBottomLeft.callOnClick());
        imgBackRight.setOnClickListener(v -> consBottomRight.callOnClick());
    }

    private void setUpCarVolo() {
        // Sets the wording for the capture flow. Save is labelled for submitting the photos and
        // Cancel becomes Skip.
        txtHeader.setText(getString(R.string.before_before_you_start_trip));
        txtMsg.setText(getString(R.string.before_before_you_driving_away));
        btnSave.setText(R.string.submit_photos);
        btnCancel.setText(R.string.skip);
        btnSave.setVisibility(View.VISIBLE);
        goImage.setVisibility(View.GONE);
        // With EXTRA_IS_REQUIRED equal to "1" the Skip button is hidden, so the only ways out are
        // submitting all four photos or going back.
        if("1".equals(getIntent().getStringExtra(EXTRA_IS_REQUIRED))) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                // In capture mode Cancel tells the server the photos were skipped. In any other
                // mode it acts as Back.
                if(isForCarvolo) {
                    callSkipCarvoloFeedback();
                } else {
                    onBackPressed();
                }
                break;
            }

            case R.id.btnSave: {
                // Connectivity is checked before completeness. Offline, the user sees the internet
                // alert even when slots are empty.
                if (CommonUtilities.isConnectingToInternet(mActivity)) {
                    // All four slots must hold a file. With only three, for example, the
                    // minimum-upload message is shown and nothing is sent.
                    if(fileTopLeft != null && fileTopRight != null && fileBottomLeft != null && fileBottomRight != null) {
                        callCarVoloUploadImage();
                    } else {
                        CommonUtilities.alertdialog(mActivity,getString(R.string.msg_min_upload_image));
                    }
                } else {
                    CommonUtilities.alertdialog(mActivity,getString(R.string.val_internet));
                }
                break;
            }

            case R.id.consTopLeft: {
                openCamera(RC_TOP_LEFT);
                break;
            }

            case R.id.consTopRight: {
                openCamera(RC_TOP_RIGHT);
                break;
            }

            case R.id.consBottomLeft: {
                openCamera(RC_BOTTOM_LEFT);
                break;
            }

            case R.id.consBottomRight: {
                openCamera(RC_BOTTOM_RIGHT);
                break;
            }


        }
    }

    @Override
    public void onBackPressed() {
        CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: onBackPressed");
        // If any slot already has a photo, Back asks first, and only the positive answer leaves.
        // In web mode no slot is ever filled, so Back proceeds at once.
        if(fileTopLeft != null || fileTopRight != null || fileBottomLeft != null || fileBottomRight != null) {
            CommonUtilities.alertDialog(mActivity, mActivity.getResources().getString(R.string.msg_lose_images), mActivity.getResources().getString(R.string.yes), mActivity.getResources().getString(R.string.no), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: onBackPressed>> alertDialog BUTTON_POSITIVE");
                    // The lambda calls super.onBackPressed so the check in this override is not
                    // run again.
                    super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with an intent is handled. A cancelled capture leaves the slot as it
        // was, and an error result goes to the branch at the end.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case RC_TOP_LEFT: {
                    fileUriTopLeft = data.getData();
                    // The File is built from the returned URI's path. It is what
                    // convertImageToBase64 later reads during the upload.
                    fileTopLeft = new File(data.getData().getPath());
                    // Hiding the container without removing it keeps the grid layout and shows the
                    // preview underneath. The preview's own click still reopens the camera.
                    consTopLeft.setVisibility(View.INVISIBLE);
                    // A preview failure is only printed, so the slot keeps its stored file and
                    // still counts toward the upload.
                    try {
                        Picasso.get().load(fileUriTopLeft).into(imgFrontRight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case RC_TOP_RIGHT: {
                    fileUriTopRight = data.getData();
                    fileTopRight = new File(data.getData().getPath());
                    consTopRight.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriTopRight).into(imgBackLeft);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case RC_BOTTOM_LEFT: {
                    fileUriBottomLeft = data.getData();
                    fileBottomLeft = new File(data.getData().getPath());
                    consBottomLeft.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriBottomLeft).into(imgFrontLeft);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case RC_BOTTOM_RIGHT: {
                    fileUriBottomRight = data.getData();
                    fileBottomRight = new File(data.getData().getPath());
                    consBottomRight.setVisibility(View.INVISIBLE);
                    try {
                        Picasso.get().load(fileUriBottomRight).into(imgBackRight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

            // Shows Save once all four slots have files. setUpCarVolo has already made it visible
            // in capture mode.
            if(fileTopLeft != null && fileTopRight != null && fileBottomLeft != null && fileBottomRight != null) {
                btnSave.setVisibility(View.VISIBLE);
            }

         } else if (resultCode == ImagePicker.RESULT_ERROR) {
                // The picker's error text is read from the result intent and shown as a toast, and
                // no slot changes.
                CommonUtilities.ShowToast(mActivity,ImagePicker.Companion.getError(data));
         }
    }

    private void openCamera(int requestCode) {
        // Restricting the picker to the camera means each slot holds a fresh photo. The request
        // code is passed through so the result reaches onActivityResult for that slot.
        ImagePicker.Companion.with(mActivity)
                .cameraOnly()	//User can only capture image using Camera
                .compress(1024)			//Final image size will be less than 1 MB
                .start(requestCode);
    }

    private void callCarVoloUploadImage() {
        // Shown only if the dialog exists, is not already up and the activity is still alive. This
        // avoids a second show and showing on a closing window.
        if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
            dialog.show();
        }

        // The four images are joined with "~" in a fixed order: top-left, top-right, bottom-left,
        // bottom-right. For encodings A, B, C and D the field becomes "A~B~C~D", so the receiving
        // side must split in that same order.
        String images = CommonUtilities.convertImageToBase64(fileTopLeft) + "~"
                + CommonUtilities.convertImageToBase64(fileTopRight) + "~"
                + CommonUtilities.convertImageToBase64(fileBottomLeft) + "~"
                + CommonUtilities.convertImageToBase64(fileBottomRight);

        Map<String, String> params = new HashMap<>();
        params.put("booking_id", bookinId);
        // Customer id is read from stored preferences rather than from the intent.
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        params.put("carvaloo_feedback_image", images);
        // Posts to the "save_carvaloo_feedback" endpoint. The result arrives in one of the two
        // callbacks below.
        ServerCall.getResponse(mActivity, "save_carvaloo_feedback", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Parses the reply into StartTripCarDetails. The status check then reads
                // response.status and, on success, response.car_info.message.
                StartTripCarDetails startTripCarDetails = new Gson().fromJson(result, StartTripCarDetails.class);
                CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: callCarVoloUploadImage>> params>>"+params+ "onSuccess>>"+startTripCarDetails);
                // Only the exact status "Success" shows the server's message, returns RESULT_OK
                // and closes the screen. Any other status dismisses the dialog and leaves the
                // photos in place for another try.
                if (startTripCarDetails.response.status.equals("Success")) {
                    CommonUtilities.ShowToast(mActivity, startTripCarDetails.response.car_info.message);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onError(String volleyError) {
                // On a network error the failure is logged and the dialog dismissed. The screen
                // stays open with its photos, so Save can be pressed again.
                CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: callCarVoloUploadImage>> params>>"+params+" onError>>"+volleyError);
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Package-private, not private. It sends the booking and customer ids to the skip endpoint
     * without images.
     */
    void callSkipCarvoloFeedback() {
        if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("booking_id", bookinId);
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        ServerCall.getResponse(mActivity, "skip_carvaloo_feedback", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StartTripCarDetails startTripCarDetails = new Gson().fromJson(result, StartTripCarDetails.class);
                CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: callSkipCarvoloFeedback>> params>>"+params+ "onSuccess>>"+startTripCarDetails);
                // A "Success" status also returns RESULT_OK, so the caller gets the same result
                // code after a skip as after an upload.
                if (startTripCarDetails.response.status.equals("Success")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onError(String volleyError) {
                CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: callSkipCarvoloFeedback>> params>>"+params+"onError>>"+volleyError);
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // On a grant, resumes the chooser stored before the request. On a denial, answers the
        // stored callback with null so the page's file input is released, clears the pending pair,
        // then offers to open the app settings.
        requestCameraPermissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        isGranted -> {
                            CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: setupWebView>> url>>"+url+" requestCameraPermissionLauncher>> isGranted>>"+isGranted);
                            if (isGranted) {
                                if (pendingFileChooserCallback != null && pendingFileChooserIntent != null) {
                                    launchFileChooser(
                                            pendingFileChooserCallback,
                                            pendingFileChooserIntent
                                    );
                                }
                            } else {
                                if (pendingFileChooserCallback != null) {
                                    pendingFileChooserCallback.onReceiveValue(null);
                                    pendingFileChooserCallback = null;
                                    pendingFileChooserIntent = null;
                                }

                                CommonUtilities.alertDialog(this, getString(R.string.error_permission_msg),
                                        getString(R.string.ok),
                                        getString(R.string.cancel),
                                        (dialog, which) -> {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                CommonUtilities.goToAppSettings(this);
                                            }
                                        });
                            }
                        });

        // Turns the chooser's result into the Uri array WebView expects. The checks run in order:
        // no intent but a camera URI gives the photo, ClipData gives every item, a single data URI
        // gives that, and otherwise the camera URI is the fallback. Any result other than OK
        // yields null.
        fileChooserLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            Uri[] results = null;

                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                // Example: the user takes a photo and the camera app returns OK
                                // with no intent. The array then holds just cameraPhotoUri, the
                                // file the camera wrote to.
                                if (data == null && cameraPhotoUri != null) {
                                    results = new Uri[]{cameraPhotoUri};
                                } else if (data != null && data.getClipData() != null) {
                                    int count = data.getClipData().getItemCount();
                                    results = new Uri[count];
                                    for (int i = 0; i < count; i++) {
                                        results[i] = data.getClipData().getItemAt(i).getUri();
                                    }
                                } else if (data != null && data.getData() != null) {
                                    results = new Uri[]{data.getData()};
                                } else if (cameraPhotoUri != null) {
                                    results = new Uri[]{cameraPhotoUri};
                                }
                            }

                            // The callback is answered even when results is null. WebView treats
                            // null as a cancelled pick.
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(results);
                            }

                            // Both fields are cleared after every result, so a later chooser
                            // cannot reuse a stale callback or photo URI.
                            filePathCallback = null;
                            cameraPhotoUri = null;
                        });

        // Camera permission is checked here because the chooser always offers camera capture.
        // Without the permission the request is stored and the grant callback picks it up.
        onFileChooser = (valueCallback, intent) -> {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    launchFileChooser(valueCallback, intent);
                } else {
                    pendingFileChooserCallback = valueCallback;
                    pendingFileChooserIntent = intent;
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
        };


        WebView webView = mWebView;
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for both the page and the injected message listener. DOM storage
        // is enabled for the page's own scripts.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // The page's accept types in fileChooserParams are not used. The request is always
                // for any openable file, one at a time.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // Returning true tells WebView the callback will be answered later, through the
                // permission, launcher and result steps. With no callback it returns false and
                // WebView handles the input itself.
                if (filePathCallback != null) {
                    onFileChooser.onFileChooser(filePathCallback, intent);
                    return true;
                }

                return false;
            }

        });

        // Receives the page's messages after JSBridge has checked the origins. Only type
        // "carvaloo_feedback" is acted on, and other types or unknown payloads are ignored.
        jsBridge =
                    new JSBridge(
                            this,
                            new JSBridge.OnMessageReceivedListener() {
                                @Override
                                public void onMessageReceived(String type, String payload) {
                                    CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: setupWebView>> url>>"+url+"JSBridge onMessageReceived>> type>>"+ type+"payload>>"+payload);
                                    if ("carvaloo_feedback".equals(type)) {
                                        switch (payload) {
                                            case "success":
                                                // On "success" the page URL is stored under a
                                                // preference key and the screen closes without
                                                // calling setResult.
                                                CommonUtilities.setPreference(mActivity, "pref_stored_Url_after_sucess", url);
                                                finish();
                                                break;
                                            case "invalid_link":
                                                // Wording depends on the entry point. From the
                                                // start-journey flow it only says the link is
                                                // invalid; otherwise it adds that the user will
                                                // continue to the next step.
                                                String invalidLinkMsg = isFromStartJourney?"This link is invalid or has expired.":"This link is invalid or has expired. You\u2019ll now continue to the next step";
                                                // Bridge methods are called off the main thread, so
                                                // the dialog is posted to the UI thread. It is
                                                // skipped if the activity is finishing or already
                                                // destroyed.
                                                runOnUiThread(() -> {
                                                    if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                                        CommonUtilities.alertDialog(mActivity, invalidLinkMsg, mActivity.getResources().getString(R.string.ok), "", (dialog, which) -> {
                                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                                // From start-journey the screen just closes.
                                                                // Otherwise RESULT_OK is set first so the caller
                                                                // moves on to its next step.
                                                                if(isFromStartJourney) {
                                                                    finish();
                                                                } else {
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                                break;
                                            case "error":
                                                // Same split as for invalid links. Outside
                                                // start-journey the message says the user will be
                                                // redirected, and OK returns RESULT_OK.
                                                String errorMsg = isFromStartJourney ? "An unexpected error occurred while processing request." : "An unexpected error occurred while processing request. You'll be redirected to continue.";
                                                runOnUiThread(() -> {
                                                    if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                                        CommonUtilities.alertDialog(mActivity, errorMsg, mActivity.getResources().getString(R.string.ok), "", (dialog, which) -> {
                                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                                if(isFromStartJourney) {
                                                                    finish();
                                                                } else {
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onUntrustedOrigin(String origin) {
                                    // Logs the rejected origin and shows it in a dialog. Its
                                    // positive button closes the screen with RESULT_OK.
                                    CommonUtilities.writeLogs(mActivity,"CarvoloUploadImageActivity  :: setupWebView>> url>>"+url+" JSBridge onUntrustedOrigin>>"+origin);
                                    runOnUiThread(() -> {
                                        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                            CommonUtilities.alertDialog(mActivity, "Untrusted origin detected: " + origin, mActivity.getResources().getString(R.string.yes), "", (dialog, which) -> {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    setResult(Activity.RESULT_OK);
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
        // Registered under the name "Android", which is the window.Android object the script
        // injected in onPageFinished calls.
        webView.addJavascriptInterface(jsBridge, "Android");

        webView.setWebViewClient(
                    new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            // The page origin is updated when a load starts and again when it
                            // finishes. The bridge therefore checks messages against the page that
                            // is currently loading or loaded, including after redirects.
                            jsBridge.setPageUrl(url);
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onReceivedError(
                                WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            jsBridge.setPageUrl(url);
                            super.onPageFinished(view, url);

                            // Forward window.postMessage events from the page to the "Android" bridge
                            if (view != null) {
                                // Injected after every finished load. The script sends the event's
                                // origin and its data, made into a string by JSON.stringify, to
                                // onMessage. Events with no data are dropped inside the page.
                                view.evaluateJavascript(
                                        "" + "(function() {" + "  window.addEventListener('message', function(event) {" + "    if (event && event.data) {" + "      window.Android.onMessage(event.origin, JSON.stringify(event.data));" + "    }" + "  }, false);" + "})();",
                                        null
                                );
                            }
                        }
                    }
            );

        // Loads the URL taken from the intent. It is an empty string when EXTRA_URL was absent.
        webView.loadUrl(url);
    }


    private void launchFileChooser(
            ValueCallback<Uri[]> valueCallback,
            Intent intent) {

        // The callback is stored before anything can fail, so both the result launcher and the
        // IOException path below can answer it.
        filePathCallback = valueCallback;

        try {
            // Empty temp file in the app's external Pictures directory that the camera app writes
            // the photo into. If it cannot be created, the chooser is not launched and the stored
            // callback is answered with null.
            File photoFile =
                    File.createTempFile(
                            "photo_",
                            ".jpg",
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES));

            // The authority is the package name plus ".fileProvider" and must match the provider
            // declared for the app. The returned content URI is what the camera app is allowed to
            // write to.
            cameraPhotoUri =
                    FileProvider.getUriForFile(
                            this,
                            getPackageName() + ".fileProvider",
                            photoFile);

            Intent cameraIntent =
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera app saves the photo to that URI and may return no
            // intent. That is why the result handler falls back to cameraPhotoUri.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            cameraIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // The chooser wraps the page's file-pick intent and adds camera capture as an extra
            // initial option, so one dialog offers both choices.
            Intent chooser =
                    new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INTENT, intent);
            chooser.putExtra(Intent.EXTRA_TITLE, "Choose file or take photo");
            chooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    new Intent[]{cameraIntent});

            // Read and write grants on the chooser go with the launch. The camera intent carries
            // the same flags for its output URI.
            chooser.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            fileChooserLauncher.launch(chooser);

        } catch (IOException e) {
            e.printStackTrace();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
    }

    /**
     * Lets the WebChromeClient pass a file request to the permission check without knowing about
     * it. The lambda in setupWebView is its only implementation here.
     */
    public interface OnFileChooserListener {
        void onFileChooser(
                ValueCallback<Uri[]> filePathCallback,
                Intent intent
        );
    }

    /**
     * Object exposed to page JavaScript. It checks where each message came from, then passes its
     * type and payload to the listener.
     */
    public static class JSBridge {

        public interface OnMessageReceivedListener {
            void onMessageReceived(String type, String payload);

            void onUntrustedOrigin(String origin);
        }

        private final OnMessageReceivedListener listener;
        private final Context context;
        /**
         * Volatile because WebViewClient callbacks write it on the main thread while onMessage
         * reads it on the bridge thread.
         */
        private volatile String pageOrigin;

        public JSBridge(
                Context context,
                OnMessageReceivedListener listener
        ) {
            this.context = context;
            this.listener = listener;
        }

        void setPageUrl(String pageUrl) {
            pageOrigin = originOf(pageUrl);
        }

        private static String originOf(String pageUrl) {
            if (pageUrl == null) {
                return null;
            }
            Uri uri = Uri.parse(pageUrl);
            if (uri.getScheme() == null || uri.getHost() == null) {
                return null;
            }
            String origin = uri.getScheme() + "://" + uri.getHost();
            return uri.getPort() == -1 ? origin : origin + ":" + uri.getPort();
        }

        @JavascriptInterface
        public void onMessage(String origin, String data) {
            // Both the origin the page reports and the origin of the loaded page must exactly
            // match an allowlist entry. An explicit port or a different scheme therefore fails the
            // match.
            List<String> trustedOrigins =
                    List.of("https://feedback.carvaloo.com");

            // Reads the volatile field once, so the null check and the list check both use the
            // same value even if a new load begins meanwhile.
            String currentPageOrigin = pageOrigin;
            if (origin == null || !trustedOrigins.contains(origin)
                    || currentPageOrigin == null || !trustedOrigins.contains(currentPageOrigin)) {
                CommonUtilities.log("WebViewMessage ::untrusted origin: " + origin);
                listener.onUntrustedOrigin(origin);
                return;
            }

            try {
                // The data must be a JSON object; missing "type" or "payload" keys become empty
                // strings. Data that was a plain string arrives JSON-quoted, is not an object, and
                // is dropped after the exception is printed.
                JSONObject json = new JSONObject(data);
                String type = json.optString("type");
                String payload = json.optString("payload");
                listener.onMessageReceived(type, payload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
