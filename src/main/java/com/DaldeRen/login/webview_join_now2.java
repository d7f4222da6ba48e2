/*
 * Shows a web page in a WebView, opened from an intent that must carry a "url" extra and may carry
 * "title", "fromLogin" and "fromLoginInMain". When the title equals one of the two create-account
 * strings, the page loads with device and consent request headers, the toolbar is hidden, and back
 * is blocked until a load error. In that mode the page returns control by navigating to marker
 * URLs, which MyWebViewClient turns into finishing, opening a login screen, or both. ChromeClient,
 * createIntentCameraAndFileChoose, onActivityResult and onRequestPermissionsResult together run
 * image upload: the page's callback is held in mUploadMessage, a chooser with a camera option is
 * started, and a URI or null is handed back, with initIntent resetting the shared state after each
 * round. WebAppInterface takes JSON from page script and forwards it as analytics events.
 */
package com.DaldeRen.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.FirebaseEventModel;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;

import io.didomi.sdk.Didomi;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class webview_join_now2 extends AppCompatActivity {

    private WebView mWebView;
    String url;
    Dialog dialog;
    /**
     * False until the non-sign-up branch of onCreate or onReceivedError sets it; while false, back
     * and the home arrow only dismiss the loading dialog.
     */
    boolean enableOnBack;
    private Toolbar toolbar;
    /**
     * On the "gobacktoapploginemail" marker this picks between just finishing with a result (true)
     * and also opening LoginWithEmailPassword (false).
     */
    private boolean fromLogin;
    /**
     * String form "file:/..." of the capture target made in createIntentCameraAndFileChoose, read
     * back in onActivityResult; null whenever no capture is pending, because initIntent clears it.
     */
    private String mCameraPhotoPath;
    /**
     * On the "gobacktoapplogin" marker this picks between just finishing with a result (true) and
     * also opening LogInActivity (false).
     */
    private boolean fromLoginInMain;

    /**
     * Callback from the page's file input; the page waits until it gets a value, and null means
     * the pick was cancelled. Non-null only between onShowFileChooser and the next initIntent.
     */
    public ValueCallback<Uri[]> mUploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Kept both for the fallback intent in createIntentCameraAndFileChoose and as the sign to
     * onRequestPermissionsResult that a chooser is still waiting for permission.
     */
    WebChromeClient.FileChooserParams mFileChooserParams;
    /**
     * Capture file of the latest chooser round; a length above zero is taken as proof that the
     * camera wrote a photo.
     */
    File photoFile = null;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_terms);

        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        EdgeToEdgeHelper.applyBottomAndSideInsets(findViewById(R.id.mainView));

        if (getIntent() != null && getIntent().hasExtra("fromLogin")) {
            fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        }

        if (getIntent() != null && getIntent().hasExtra("fromLoginInMain")) {
            fromLoginInMain = getIntent().getBooleanExtra("fromLoginInMain", false);
        }

        // A "url" extra is required here, since the extras bundle is dereferenced without a check.
        Bundle mBundle = getIntent().getExtras();
        toolbar = findViewById(R.id.toolbar);
        url = mBundle.getString("url");
        mWebView = findViewById(R.id.activity_main_webview);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebChromeClient(new ChromeClient());
        // Page script reaches WebAppInterface.onDataReceived through the global name GC_Android.
        mWebView.addJavascriptInterface(new WebAppInterface(), "GC_Android");

        // Loading indicator, dismissed by onPageFinished, onReceivedError, the marker URLs or
        // back.
        dialog = new Dialog(this);
        if (!isFinishing())
            dialog.show();

        // The same two-title test recurs in MyWebViewClient for each marker, so the markers only
        // act on the sign-up pages.
        if (getIntent().hasExtra("title") && (getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_personal_account)) || getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_business_account)))) {
            toolbar.setVisibility(View.GONE);
            // Device information is passed to the sign-up page as request headers
            String app_version = "2.1.1";
            String android_version = Build.VERSION.RELEASE;
            // For example, manufacturer "Acme" and model "X1" give "Acme X1".
            String device_name = Build.MANUFACTURER + " " + Build.MODEL;
            // Stays empty, and the appsflyer_id header is left out, when the AppsFlyer instance is
            // null.
            String appsflyer_id = "";
            HashMap<String, String> headers = new HashMap<>();

            headers.put("device_type", "2");
            headers.put("udid", CommonUtilities.getSecurity_Preference(this, "udid"));
            headers.put("app_version", app_version);
            headers.put("device_os_version", android_version);
            headers.put("device_name", device_name);
            if (AppsFlyerLib.getInstance() != null) {
                appsflyer_id = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
                headers.put("appsflyer_id", appsflyer_id);
            }
            headers.put("is_payzone_app", CommonUtilities.value_is_payzone_app);

            // Consent vendor lists are sent only when the preference is on and the Didomi SDK is
            // both initialized and ready; spaces are stripped, so "1, 2" becomes "1,2".
            if (CommonUtilities.getBooleanSecurity_Preference(this, CommonUtilities.pref_enable_didomi) && Didomi.getInstance().isInitialized() && Didomi.getInstance().isReady()) {
                String enableVendorsIDString = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                String disableVendorsIDString = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                headers.put("enable_vendors_ids", enableVendorsIDString);
                headers.put("disable_vendors_ids", disableVendorsIDString);
            }

            // Headers go only with this first request; later navigations in
            // shouldOverrideUrlLoading call loadUrl without them.
            mWebView.loadUrl(url, headers);
            CommonUtilities.writeLogs(this, "webview_join_now2 :: onCreate() :: " + " headers: " + headers + "\n url: " + url);

        } else {
            mWebView.loadUrl(url);
            // Only the sign-up pages lead back themselves; other pages leave by back or the arrow.
            enableOnBack = true;
            // The toolbar acts as the action bar only outside sign-up mode, where it was not
            // hidden.
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
                if (getIntent().hasExtra("title"))
                    getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            }
        }

        //Request for getting permission camera and file access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The returned flag is ignored here; the call is made for its side effect of asking
            // for any missing permission early.
            CommonUtilities.checkMediaImage_and_camera_permission(this);
        } else {
            check_all_permission();
        }
    }

    @Override
    public void onBackPressed() {
        // With enableOnBack false the activity stays, so on sign-up pages the only way out is a
        // marker URL or a load error.
        if (enableOnBack)
            super.onBackPressed();

        // Runs whether or not back was honoured, so a blocked back press still hides the loading
        // dialog.
        if (!isFinishing() && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow goes through onBackPressed, so the same enableOnBack rule applies to it.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    public class WebAppInterface {
        /**
         * Called from page script with a JSON message; each call, even with empty data, also
         * schedules a permission re-check three seconds later.
         */
        @JavascriptInterface
        public void onDataReceived(String jsonData) {
            CommonUtilities.writeLogs(webview_join_now2.this, "webview_join_now2 :: WebAppInterface :: onDataReceived() :: " + jsonData);
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                //Request for getting permission camera and file access
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CommonUtilities.checkMediaImage_and_camera_permission(webview_join_now2.this);
                } else {
                    check_all_permission();
                }
            }, 3000);
            // Every failure, from malformed JSON to a bad cast, is caught and logged, so nothing
            // reaches the calling script.
            try {
                if (!TextUtils.isEmpty(jsonData)) {

                    // A null or empty string skips parsing entirely and nothing is tracked.
                    FirebaseEventModel data = new Gson().fromJson(jsonData, FirebaseEventModel.class);

                    Bundle bundle = new Bundle();
                    
                    // Param values are copied into the Bundle by type; with Gson's default mapping
                    // a JSON number such as {"step":2} arrives as a Double and is stored as 2.0,
                    // while true or a nested object goes through String.valueOf.
                    if (data != null && data.getData() != null && data.getData().getParam() != null) {
                       for (Map.Entry<String, Object> entry : data.getData().getParam().entrySet()) {
                           String key = entry.getKey();
                           Object value = entry.getValue();

                           if (value instanceof String)
                               bundle.putString(key, (String) value);
                           else if (value instanceof Integer)
                               bundle.putInt(key, (Integer) value);
                           else if (value instanceof Double)
                               bundle.putDouble(key, (Double) value);
                           else
                               bundle.putString(key, String.valueOf(value));

                       }
                    }

                    // Appsflyer Event
                    if (data != null && data.getAction() != null && data.getData() != null && data.getData().getEvent_name() != null && data.getAction().equals("appsflyer_event"))
                        CommonUtilities.trackAppsFlyerEventNew(webview_join_now2.this, data.getData().getEvent_name(), data.getData().getParam(), webview_join_now2.this.getClass().getSimpleName());
                    else if (data != null && data.getAction() != null && data.getData() != null && data.getData().getEvent_name() != null && data.getAction().equals("firebase_event") && data.getData().getEvent_name().equals("screen_event")) {
                        // Dispatch order: "appsflyer_event" passes the raw param map to AppsFlyer,
                        // a "firebase_event" named "screen_event" goes here after 500 ms with the
                        // flattened bundle, "firebase_interaction_event" builds a bundle in
                        // firebaseEventTrack, and any other non-empty "firebase_event" is tracked
                        // directly.
                        Handler handler1 = new Handler();
                        handler1.postDelayed(() -> {
                            try {
                                CommonUtilities.trackAppsFirebaseScreenEvent(webview_join_now2.this, bundle);
                            } catch (Exception e) {
                                CommonUtilities.writeLogs(webview_join_now2.this, "webview_join_now2 firebaseScreen " + bundle.getString("screen_name") + " event Exception>>> " + e);
                            }
                        }, 500);
                    } else if (data != null && data.getAction() != null && data.getData() != null && data.getData().getEvent_name() != null && data.getAction().equals("firebase_interaction_event")) {

                        // A missing key yields null; a non-string value or a null param map throws
                        // and is caught by the outer catch.
                        String screen_name = (String) data.getData().getParam().get("screen_name");
                        String screen_class = (String) data.getData().getParam().get("screen_class");
                        String previous_screen_name = (String) data.getData().getParam().get("previous_screen_name");

                        firebaseEventTrack(data.getData().getEvent_name(), screen_name, screen_class, previous_screen_name);
                    } else {
                        // Firebase Event
                        if (data != null && data.getData() != null && data.getData().getEvent_name() != null && data.getAction() != null && !TextUtils.isEmpty(data.getData().getEvent_name()) && data.getAction().equals("firebase_event"))
                            CommonUtilities.trackAppsFirebase(webview_join_now2.this, data.getData().getEvent_name(), bundle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtilities.writeLogs(webview_join_now2.this, "webview_join_now2 :: WebAppInterface :: onDataReceived() :: Exception :: " + e);
            }
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // Any earlier pending callback is cancelled with null first, so an older file input is
            // not left waiting once this one replaces it.
            initIntent(true);

            mUploadMessage = filePathCallback;

            mFileChooserParams = fileChooserParams;
            // If permission is missing, the chooser is not opened here; onRequestPermissionsResult
            // opens it later while mFileChooserParams is still set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (CommonUtilities.checkMediaImage_and_camera_permission(webview_join_now2.this)) {
                    createIntentCameraAndFileChoose();
                }
            } else {
                if (check_all_permission()) {
                    createIntentCameraAndFileChoose();
                }
            }

            // Returning true tells the WebView the app will answer through filePathCallback.
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Uri origin = request.getOrigin();
            String host = Uri.parse(url).getHost();
            if (origin != null && host != null && host.equalsIgnoreCase(origin.getHost()))
                request.grant(request.getResources());
            else
                request.deny();
        }
    }

    /**
     * Names the file IMG_ plus a yyyyMMdd_HHmmss stamp, with createTempFile adding a unique part
     * and ".jpg".
     */
    private File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GoCar");

        // When the public Pictures subfolder neither exists nor can be created, the file goes to
        // the app-specific external files folder instead.
        if (!file.exists() && !file.mkdirs())
            return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(null));

        return File.createTempFile(imageFileName, ".jpg", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only chooser results with a waiting page callback are handled; all other results go to
        // the superclass.
        if (requestCode == REQUEST_SELECT_FILE && mUploadMessage != null) {

            if (resultCode == Activity.RESULT_OK) {

                Uri[] results = null;
                // Check that the response is a good one
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    // A data URI from the picker wins over the camera path.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null && photoFile != null && photoFile.length() > 0) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
                if (mUploadMessage != null) {
                    if (results != null) {
                        mUploadMessage.onReceiveValue(results);
                    } else {
                        // With no URI found here, the platform parses the intent; a null from it
                        // also reaches the page as a cancel.
                        mUploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                }
                // False because the callback was already answered above; passing true would send a
                // second value.
                initIntent(false);

            } else if (mCameraPhotoPath != null) {

                Uri[] results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                // Use the camera photo even without RESULT_OK if the file has content
                if (photoFile != null && photoFile.length() > 0) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(results);
                    }
                    initIntent(false);
                } else {
                    //Request for getting permission camera and file access
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        CommonUtilities.checkMediaImage_and_camera_permission(this);
                    } else {
                        check_all_permission();
                    }
                    // No photo was written: the page is told the pick was cancelled and the empty
                    // capture file is deleted.
                    initIntent(true);
                }
            } else {
                // Cancelled with no capture pending, so the page gets null.
                initIntent(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //To create a intent for camera and file choose
    private void createIntentCameraAndFileChoose() {

        Intent takePictureIntent;

        try {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is built only when an app can handle image capture.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    Log.e("TAG", "Unable to create Image File", ex);
                    CommonUtilities.writeLogs(this, "webview_join_now2 :: createIntentCameraAndFileChoose() createImageFile :: Unable to create Image File : IOException : " + ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The "file:" string is what onActivityResult hands the page, while the camera
                    // app gets the FileProvider content URI below.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();

                    // The authority has to match a provider declared for the app; getUriForFile
                    // throws if the file lies outside its configured paths, and the outer catch
                    // then falls back to the WebView's own chooser intent.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.DaldeRen.fileProvider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    // Without a capture file the camera option is dropped and the chooser offers
                    // only the image picker.
                    takePictureIntent = null;
                }
            }

            // Picker for image content
            Intent fileSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, fileSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            // The camera intent rides as an extra initial choice beside the picker; an empty array
            // leaves the picker alone.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // On select image call onActivityResult method of activity
            startActivityForResult(chooserIntent, REQUEST_SELECT_FILE);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtilities.writeLogs(this, "webview_join_now2 :: createIntentCameraAndFileChoose() :: Exception : " + e);
            try {
                // Fallback uses the intent the WebView builds from the page's accept settings.
                startActivityForResult(mFileChooserParams.createIntent(), REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException a) {
                CommonUtilities.writeLogs(this, "webview_join_now2 :: createIntentCameraAndFileChoose() :: ActivityNotFoundException : " + a);
                // No activity can pick a file, so the page callback is cancelled before the toast.
                initIntent(true);
                Toast.makeText(this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            }
        }
    }

    //Method to check required permissions
    public boolean check_all_permission() {
        // True only when all three permissions are already held; otherwise they are requested and
        // false is returned, with the answer arriving in onRequestPermissionsResult.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!CommonUtilities.hasPermissions(this, permissions)) {
            CommonUtilities.setPermission(this, permissions);
            return false;
        }

        return true;
    }

    //Request permission callback to get result for permissions which you requested
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any request code other than 1 are ignored.
        if (requestCode == 1) {
            boolean all_permission = true;
            // A single denial cancels the pending page callback at once; later calls in the loop
            // find mUploadMessage already null.
            for (int permission1 : grantResults) {
                if (permission1 != PackageManager.PERMISSION_GRANTED) {
                    initIntent(true);
                    all_permission = false;
                }
            }
            // All granted and a chooser still waiting, so it is opened now; an empty grantResults
            // also counts as all granted but does nothing unless a chooser is waiting.
            if (all_permission && mFileChooserParams != null) {
                createIntentCameraAndFileChoose();
            } else if (!all_permission && permissions.length > 0) {
                // The rationale check looks only at the first permission; either branch offers the
                // app settings screen when OK is pressed.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    CommonUtilities.alertDialog(this, getString(R.string.error_permission_msg), getString(R.string.ok), getString(R.string.cancel), (dialog, button) -> {
                        if (button == DialogInterface.BUTTON_POSITIVE)
                            CommonUtilities.goToAppSettings(webview_join_now2.this);
                    });
                } else {
                    CommonUtilities.alertDialog(this, getString(R.string.error_permission_msg), getString(R.string.ok), getString(R.string.cancel), (dialog, button) -> {
                        if (button == DialogInterface.BUTTON_POSITIVE)
                            CommonUtilities.goToAppSettings(webview_join_now2.this);
                    });
                }
            }
        }
    }

    /**
     * Ends a chooser round: with flag true the page first receives null as a cancel, then the
     * callback, params and capture path are always cleared.
     */
    private void initIntent(boolean flag) {
        if (flag && mUploadMessage != null)
            mUploadMessage.onReceiveValue(null);

        mUploadMessage = null;
        mFileChooserParams = null;
        mCameraPhotoPath = null;
        try {
            // An empty or missing capture file is removed; the photoFile reference itself stays
            // set.
            if (photoFile != null && photoFile.length() <= 0)
                photoFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtilities.writeLogs(webview_join_now2.this, "webview_join_now2 :: shouldOverrideUrlLoading() :: " + " url: " + url);
            // The load starts before the marker checks, so a marker URL is also requested just
            // before the activity finishes.
            view.loadUrl(url);
            // Check order matters: a URL ending in "gobacktoapplogin" does not end in
            // "gobacktoapp", and one ending in "gobacktoapploginemail" ends in neither, so each
            // marker reaches only its own branch; the email marker matches anywhere in the URL, as
            // in ".../gobacktoapploginemail?x=1".
            if (url.endsWith("gobacktoapp") && getIntent().hasExtra("title") && (getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_personal_account)) || getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_business_account)))) {

                if (!isFinishing() && dialog.isShowing())
                    dialog.dismiss();

                webview_join_now2.this.finish();

            } else if (url.endsWith("gobacktoapplogin") && getIntent().hasExtra("title") && (getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_personal_account)) || getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_business_account)))) {

                if (!isFinishing() && dialog.isShowing())
                    dialog.dismiss();

                // Sets the shared CommonUtilities.isReload flag to "1" before leaving.
                CommonUtilities.isReload = "1";

                // Both branches return the marker URL as a result; only the second also starts
                // LogInActivity.
                if (fromLoginInMain) {
                    webview_join_now2.this.setResult(RESULT_OK,new Intent().putExtra("fromWebviewSignup",url));
                    webview_join_now2.this.finish();
                } else {
                    webview_join_now2.this.setResult(RESULT_OK,new Intent().putExtra("fromWebviewSignup",url));
                    Intent intent = new Intent(webview_join_now2.this, LogInActivity.class);
                    startActivity(intent);
                    webview_join_now2.this.finish();
                }

            } else if (url.contains("gobacktoapploginemail") && getIntent().hasExtra("title") && (getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_personal_account)) || getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_business_account)))) {

                if (!isFinishing() && dialog.isShowing())
                    dialog.dismiss();

                // Same split as above, except the marker URL is also passed to
                // LoginWithEmailPassword as an extra.
                if (fromLogin) {
                    webview_join_now2.this.setResult(RESULT_OK,new Intent().putExtra("fromWebviewSignup",url));
                    webview_join_now2.this.finish();
                } else {
                    webview_join_now2.this.setResult(RESULT_OK,new Intent().putExtra("fromWebviewSignup",url));
                    Intent intent = new Intent(webview_join_now2.this, LoginWithEmailPassword.class);
                    intent.putExtra("fromWebviewSignup",url);
                    startActivity(intent);
                    webview_join_now2.this.finish();
                }
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload runs for failed subresources such as images or iframes as well as the
            // main page, so any failed resource dismisses the dialog and unblocks back.
            if (error != null) {
                CommonUtilities.writeLogs(webview_join_now2.this, "webview_join_now2 :: onReceivedError() :: " + " getErrorCode: " + error.getErrorCode() + " getDescription: " + error.getDescription());
            }
            super.onReceivedError(view, request, error);
            if (!isFinishing() && dialog.isShowing())
                dialog.dismiss();

            enableOnBack = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each page load, including later navigations, so the dialog closes on the
            // first finished page.
            if (!isFinishing() && dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Builds the registration interaction event from fixed environment values plus the three
     * screen values the page sent.
     */
    private void firebaseEventTrack(String eventName, String screenName, String screenClass, String previous_screen_name) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "registration");
            bundle.putString(CommonUtilities.KEY_SCREEN_CLASS, screenClass);
            bundle.putString(CommonUtilities.KEY_SCREEN_NAME, screenName);
            bundle.putString(CommonUtilities.KEY_ENV_APP_OS, CommonUtilities.ENV_APP_OS_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_APP_VERSION, "2.1.1");
            bundle.putString(CommonUtilities.KEY_ENV_COUNTRY, CommonUtilities.ENV_COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_LANGUAGE, CommonUtilities.ENV_LANGUAGE_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_PLATFORM, CommonUtilities.ENV_PLATFORM_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_WORK, CommonUtilities.ENV_WORK_VALUE);
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, previous_screen_name);
            // Each event carries its own send time from the shared date helper.
            bundle.putString(CommonUtilities.KEY_CUSTOM_TIMESTAMP, CommonUtilities.getCurrentDateTime());
            bundle.putString(CommonUtilities.KEY_METHOD, CommonUtilities.METHOD_VALUE);

            // Lead type is B2C only for the personal-account title; the business title, any other
            // title or no title all give B2B.
            if (getIntent().hasExtra("title") && getIntent().getStringExtra("title").equalsIgnoreCase(getResources().getString(R.string.create_personal_account))) {
                bundle.putString(CommonUtilities.KEY_LEAD_TYPE, "B2C");
            } else {
                bundle.putString(CommonUtilities.KEY_LEAD_TYPE, "B2B");
            }
            bundle.putString(CommonUtilities.KEY_DRIVER_TYPE, "Native driver");

            // Errors while building or sending are logged with the event name and never thrown to
            // the JavaScript caller.
            CommonUtilities.trackAppsFirebaseNew(this, eventName, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(this, "webview_join_now2 firebasenew " + eventName + " event Exception>>> " + e);
        }
    }

}
