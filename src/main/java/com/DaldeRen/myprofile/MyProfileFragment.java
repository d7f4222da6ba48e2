/*
 * Routes profile-screen taps to edit activities, an image pick and crop round trip, the Ixsafen
 * verification workflow or the Didomi consent preferences, and redraws the views through setData
 * and setLicenceStates. A tap stores licenceFlag, uploadUserImage starts the camera or gallery
 * with a request code, onActivityResult sends the picture to CropImage, and the PIC_CROP result
 * reads licenceFlag to choose the upload. Ids returned by the licence, selfie and IDP uploads are
 * kept and sent together by saveLicenceImages. onAttach must set act first, and getUserInfo needs
 * the model that setData loads, which is why onResume checks temCustId.
 */
package com.DaldeRen.myprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.Notification.NotificationSwitch;
import com.DaldeRen.R;
import com.DaldeRen.adapter.AdapterIDPWithId;
import com.DaldeRen.adapter.RecyclerViewClick;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.getIP;
import com.DaldeRen.login.CropImage;
import com.DaldeRen.model.CountryResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.DidomiInfoResponse;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.IxsafenWorkflowRun;
import com.DaldeRen.myWallet.MyRewardsActivity;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.ExitCode;
import com.ixsafen.workflow.IxsafenWorkflow;
import com.ixsafen.workflow.WorkflowConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.LanguageUpdateFailedEvent;
import io.didomi.sdk.events.LanguageUpdatedEvent;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent;
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent;
import io.didomi.sdk.events.NoticeClickViewVendorsEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen hosted by Dashboard_Activity. It shows and edits personal details, the profile
 * picture, licence front and back, selfie and IDP images, and runs Ixsafen verification and Didomi
 * consent changes. Everything displayed comes from the customer_detail preference, which each
 * successful server call rewrites before the views are refreshed.
 */
public class MyProfileFragment extends Fragment implements OnClickListener {

    /**
     * Passed as the type argument to getOutputMediaFileUri. getOutputMediaFile never reads its
     * type parameter, so every capture produces a jpg file whatever this value is.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Content Uri of the file the camera writes to, assigned in uploadUserImage just before
     * ACTION_IMAGE_CAPTURE starts. onCaptureImageResult returns without cropping while it is still
     * null, so a camera result that arrives before any Take Photo choice does nothing.
     */
    public static Uri fileUri;
    /**
     * Absolute path of the last file created by getOutputMediaFile. Camera results hand CropImage
     * this path rather than fileUri, because fileUri is a FileProvider content Uri, not a
     * filesystem path.
     */
    public static String fileImagePath;
    /**
     * Request code that uploadUserImage uses for the camera when the profile picture is tapped;
     * 200 is its gallery counterpart. Licence, selfie and IDP taps use 300 for the camera and 400
     * for the gallery, and onActivityResult tells the two groups apart by these codes.
     */
    private static final int RESULT_SELECT_IMAGE = 100;
    final int CAMERA_CAPTURE = 1;
    /**
     * Request code for the CropImage activity. Both the camera and the gallery path end by
     * starting CropImage with it, and only this result leads to an upload.
     */
    final int PIC_CROP = 3;
    private AdapterIDPWithId mAdapterIDP;
    private RecyclerView mRecyclerIDP;
    private ImageView imgAddIDP;
    /**
     * Base64 JPEG strings waiting to be sent by sendIDPImages. onActivityResult clears it and adds
     * the one newly cropped IDP image, and sendIDPImages clears it again after a successful upload
     * so the same image is not resent.
     */
    private List<String> mIDPList;
    /**
     * IDP entries shown in the horizontal list. The adapter is built over this same list object,
     * so each change here is followed by a notify call to keep the RecyclerView in step.
     */
    private List<LoginRespose.IDP> mList;
    private Button btnSave;
    /**
     * Comma-separated server ids of IDP images uploaded in this session. sendIDPImages appends to
     * it and sends it as old_idp_image; saveLicenceImages sends it as idp_ids and empties it on
     * success.
     */
    StringBuilder idp_ids = new StringBuilder();
    /**
     * Base64 JPEG of the cropped selfie, read by UpdateSelfieImage in its background step.
     */
    String selfie_pic = "";
    /**
     * Progress dialog shared by the four Update*Image tasks: each shows it in onPreExecute and
     * dismisses it in onPostExecute.
     */
    Dialog dialog;
    LinearLayout llFullName, llDateOfBirth, llPhone, llEmail, llVatNumber,
                 llViewVatNum, llAddress, llFavGoBases, llPersonalEmail, llChangeConsent,
                 llIdp;
    ImageView ivLicence, ivLicence2, ivUser, ivSelfie, licenceApprove;
    ProgressBar loaderImage, loaderImageforLicence1, loaderImageforLicence2;
    ProgressBar  loaderImagesForSelfie;
    Gson gson;
    /**
     * Field copy of the cached profile. setData, performDelete, sendIDPImages and the upload tasks
     * reparse it from the customer_detail preference; the click handlers, getUserInfo and
     * logDlUploaded read it, so setData must load it before any of those run.
     */
    LoginRespose model;
    /**
     * Base64 JPEG payloads for the profile picture and the licence front and back, filled in
     * onActivityResult and read by UpdateProfileImage, UpdateLicenceImage and UpdateLicence2Image.
     */
    String profile_pic = "", licence_pic = "", licence_pic2 = "";
    TextView tvAddress;
    private TextView txtUploadLicence;

    TextView tvCustId, tvNotification, tvCompletion, tvCompleteStatement;
    TextView tvFullName, tvFullNameLabel, tvDateOfBirth, tvDateOfBirthLabel, tvPhoneNumber, tvPhoneNumberLabel,
             tvEmail, tvEmailLabel, tvPersonalEmail, tvPersonalEmailLabel, tvAddressLabel, tvCustIdLabel, tvLicenceLabel;
    getIP getip;
    /**
     * Completion percentage as text. It is assigned only in onViewCreated from the cached profile,
     * so setData shows that value even after a server refresh; it stays "0" when no profile was
     * cached.
     */
    String profileCompleted = "0";
    /**
     * Address pieces in display order, rebuilt on each setData call and joined with commas into
     * the address field.
     */
    String[] addressParts;
    TextView tvVatNumber;
    String address;
    LinearLayout llLicenceDetail;
    TextView tvLicenceNoText, tvLicenceExpiryText;
    LinearLayout personalEmailLine, viewLLConsent;

    View viewLicenceDetail;

    private TextView txtCountryName;
    private TextView txtCountryTitle;
    private TextView txtDrivingPermit;
    private TextView txtDrivingPermitTitle;

    private AppCompatTextView txtDisplayUserName;
    private AppCompatTextView txtDisplayVerified;
    private AppCompatTextView txtDisplayTitleGoRewards;
    private AppCompatTextView txtDisplayGoRewards;
    private AppCompatTextView txtTitleProfile;
    private AppCompatTextView txtProfileRemaining;
    private AppCompatTextView btnProfileRemaining;

    private AppCompatTextView tvDisplayCustId;
    private AppCompatTextView tvDisplayCustIdLabel;
    private AppCompatTextView tvDisplayFullNameLabel;
    private AppCompatTextView tvDisplayFullName;
    private AppCompatTextView tvDisplayDateOfBirthLabel;
    private AppCompatTextView tvDisplayDateOfBirth;
    private AppCompatTextView tvDisplayPhoneNumberLabel;
    private AppCompatTextView tvDisplayPhoneNumber;
    private AppCompatTextView tvDisplayEmailLabel;
    private AppCompatTextView tvDisplayEmail;
    private AppCompatTextView tvDisplayPersonalEmailLabel;
    private AppCompatTextView tvDisplayPersonalEmail;
    private AppCompatTextView tvDisplayVatNumberLabel;
    private AppCompatTextView tvDisplayVatNumber;
    private AppCompatTextView tvDisplayAddressLabel;
    private AppCompatTextView tvDisplayAddressLine1;
    private AppCompatTextView txtLicenceDetails;
    private AppCompatImageView imgVerifiedOrNot;
    private AppCompatImageView imgLicence;
    private AppCompatTextView tvLicenceStates;

    ConstraintLayout layoutDisplayTitleGoRewards, layoutDisplayRemainingProfile, layoutLicenceDetails, clLicence;
    LinearLayoutCompat llDisplayVatNumber;

    private CardView btnProfileChange, btnUploadLicence;
    private AppCompatTextView imgUpdateProfile;
    private LinearLayoutCompat layoutUpdate, layoutDisplayInfo;
    private ScrollView scrollLayout;
    GCAppData gCAppData;
    /**
     * Host activity, cast in onAttach. Nearly every method uses it as the Context, so it must be
     * set before onViewCreated runs.
     */
    Dashboard_Activity act;
    /**
     * Debounce window for the consent row: taps that come less than 1000 ms after the last
     * accepted one are ignored.
     */
    private static final int MIN_CLICK_INTERVAL = 1000; //the unit is millisecond
    private long mLastClickTime = 0;
    /**
     * True when the profile's enable_licence_upload is anything other than "0". It starts false
     * and is first set by setData, so licence, selfie and IDP taps show the approval or pending
     * message until setData has run.
     */
    private boolean isLicenceEnabled = false;

    public MyProfileFragment() { //Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.my_profile, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        gson = new Gson();

        // A local model is declared here and shadows the field of the same name. The IDP item
        // listener below captures this local snapshot, while the rest of the class reads the
        // field, which setData fills later.
        LoginRespose model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        // App-wide configuration that supplies the licence status messages and the Ixsafen
        // workflow type; it is parsed once per view.
        gCAppData = new Gson().fromJson(CommonUtilities.getPreference(act, "gc_app_data"), GCAppData.class);

        // Stores the target decode size in shared static fields, which onCaptureImageResult passes
        // to decodeSampledBitmapFromFile.
        CommonUtilities.bitmapWidth = (int) getResources().getDimension(R.dimen.height_100);
        CommonUtilities.bitmapHeight = (int) getResources().getDimension(R.dimen.height_65);

        if (model != null) {
            // Read only here, so a later server refresh does not change the shown percentage until
            // the view is created again.
            profileCompleted = model.response.getUser_info().getProfile_completed();
        }
        llLicenceDetail = (LinearLayout) rootView.findViewById(R.id.llLicenceDetail);
        viewLicenceDetail = rootView.findViewById(R.id.viewLicenceDetail);
        llIdp = rootView.findViewById(R.id.linear_idp);
        txtCountryTitle = rootView.findViewById(R.id.txt_title_country);
        txtCountryName = rootView.findViewById(R.id.txt_country);
        txtDrivingPermit = rootView.findViewById(R.id.txt_driving_permit);
        txtDrivingPermitTitle = rootView.findViewById(R.id.txt_driving_permit_title);

        tvFullName = (TextView) rootView.findViewById(R.id.tvFullName);
        tvDateOfBirth = (TextView) rootView.findViewById(R.id.tvDateOfBirth);
        tvPhoneNumber = (TextView) rootView.findViewById(R.id.tvPhoneNumber);
        tvEmail = (TextView) rootView.findViewById(R.id.tvEmail);
        tvVatNumber = (TextView) rootView.findViewById(R.id.tvVatNumber);
        tvPersonalEmail = (TextView) rootView.findViewById(R.id.tvPersonalEmail);
        tvAddress = (TextView) rootView.findViewById(R.id.tvAddressLine1);
        ivLicence = (ImageView) rootView.findViewById(R.id.ivLicence);
        ivLicence2 = (ImageView) rootView.findViewById(R.id.ivLicence2);
        ivSelfie = (ImageView) rootView.findViewById(R.id.ivSelfie);
        ivUser = (ImageView) rootView.findViewById(R.id.ivUser);
        licenceApprove = (ImageView) rootView.findViewById(R.id.licenceApprove);
        tvCustId = (TextView) rootView.findViewById(R.id.tvCustId);
        tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
        tvCompletion = (TextView) rootView.findViewById(R.id.tvCompletion);
        tvCompleteStatement = (TextView) rootView.findViewById(R.id.tvCompleteStatement);
        tvFullNameLabel = (TextView) rootView.findViewById(R.id.tvFullNameLabel);
        tvDateOfBirthLabel = (TextView) rootView.findViewById(R.id.tvDateOfBirthLabel);
        tvPhoneNumberLabel = (TextView) rootView.findViewById(R.id.tvPhoneNumberLabel);
        tvEmailLabel = (TextView) rootView.findViewById(R.id.tvEmailLabel);
        tvPersonalEmailLabel = (TextView) rootView.findViewById(R.id.tvPersonalEmailLabel);
        tvAddressLabel = (TextView) rootView.findViewById(R.id.tvAddressLabel);
        tvCustIdLabel = (TextView) rootView.findViewById(R.id.tvCustIdLabel);
        tvLicenceNoText = (TextView) rootView.findViewById(R.id.tvLicenceNoText);
        tvLicenceExpiryText = (TextView) rootView.findViewById(R.id.tvLicenceExpiryText);
        tvLicenceLabel = (TextView) rootView.findViewById(R.id.tvLicenceLabel);
        // Opens the notification settings screen; no data is passed along.
        tvNotification.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i=new Intent(act,NotificationSwitch.class);
                startActivity(i);

            }
        });

        llFullName = (LinearLayout) rootView.findViewById(R.id.llFullName);
        llDateOfBirth = (LinearLayout) rootView.findViewById(R.id.llDateOfBirth);
        llPhone = (LinearLayout) rootView.findViewById(R.id.llPhone);
        llEmail = (LinearLayout) rootView.findViewById(R.id.llEmail);
        llVatNumber = (LinearLayout) rootView.findViewById(R.id.llVatNumber);
        llViewVatNum = (LinearLayout) rootView.findViewById(R.id.llViewVatNum);
        llAddress = (LinearLayout) rootView.findViewById(R.id.llAddress);
        llFavGoBases = (LinearLayout) rootView.findViewById(R.id.llFavGoBases);
        llPersonalEmail = (LinearLayout) rootView.findViewById(R.id.llPersonalEmail);
        personalEmailLine = (LinearLayout) rootView.findViewById(R.id.personalEmailLine);
        llChangeConsent = (LinearLayout) rootView.findViewById(R.id.llChangeConsent);
        viewLLConsent = (LinearLayout) rootView.findViewById(R.id.viewLLConsent);
        loaderImage = (ProgressBar) rootView.findViewById(R.id.loaderImage);
        loaderImageforLicence1 = (ProgressBar) rootView.findViewById(R.id.loaderImageforLicence1);
        loaderImageforLicence2 = (ProgressBar) rootView.findViewById(R.id.loaderImageforLicence2);
        loaderImagesForSelfie = (ProgressBar) rootView.findViewById(R.id.loaderImageforSelfie);

        txtDisplayUserName = (AppCompatTextView) rootView.findViewById(R.id.txtDisplayUserName);
        txtDisplayVerified = (AppCompatTextView) rootView.findViewById(R.id.txtDisplayVerified);
        txtDisplayTitleGoRewards = (AppCompatTextView) rootView.findViewById(R.id.txtDisplayTitleGoRewards);
        txtDisplayGoRewards = (AppCompatTextView) rootView.findViewById(R.id.txtDisplayGoRewards);
        txtTitleProfile = (AppCompatTextView) rootView.findViewById(R.id.txtTitleProfile);
        txtProfileRemaining = (AppCompatTextView) rootView.findViewById(R.id.txtProfileRemaining);
        btnProfileRemaining = (AppCompatTextView) rootView.findViewById(R.id.btnProfileRemaining);

        tvDisplayCustId = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayCustId);
        tvDisplayCustIdLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayCustIdLabel);
        tvDisplayFullNameLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayFullNameLabel);
        tvDisplayFullName = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayFullName);
        tvDisplayDateOfBirthLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayDateOfBirthLabel);
        tvDisplayDateOfBirth = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayDateOfBirth);
        tvDisplayPhoneNumberLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayPhoneNumberLabel);
        tvDisplayPhoneNumber = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayPhoneNumber);
        tvDisplayEmailLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayEmailLabel);
        tvDisplayEmail = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayEmail);
        tvDisplayPersonalEmailLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayPersonalEmailLabel);
        tvDisplayPersonalEmail = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayPersonalEmail);
        tvDisplayVatNumberLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayVatNumberLabel);
        tvDisplayVatNumber = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayVatNumber);
        tvDisplayAddressLabel = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayAddressLabel);
        tvDisplayAddressLine1 = (AppCompatTextView) rootView.findViewById(R.id.tvDisplayAddressLine1);
        txtLicenceDetails = (AppCompatTextView) rootView.findViewById(R.id.txtLicenceDetails);
        imgVerifiedOrNot = (AppCompatImageView) rootView.findViewById(R.id.imgVerifiedOrNot);
        tvLicenceStates = (AppCompatTextView) rootView.findViewById(R.id.tvLicenceStates);
        layoutDisplayTitleGoRewards = (ConstraintLayout) rootView.findViewById(R.id.layoutDisplayTitleGoRewards);
        layoutDisplayRemainingProfile = (ConstraintLayout) rootView.findViewById(R.id.layoutDisplayRemainingProfile);
        layoutLicenceDetails = (ConstraintLayout) rootView.findViewById(R.id.layoutLicenceDetails);
        clLicence = (ConstraintLayout) rootView.findViewById(R.id.clLicence);
        llDisplayVatNumber = (LinearLayoutCompat) rootView.findViewById(R.id.llDisplayVatNumber);
        btnProfileChange = (CardView) rootView.findViewById(R.id.btnProfileChange);


        btnUploadLicence = (CardView) rootView.findViewById(R.id.btnUploadLicence);
        txtUploadLicence = (TextView) rootView.findViewById(R.id.txtUploadLicence);
        imgUpdateProfile = (AppCompatTextView) rootView.findViewById(R.id.imgUpdateProfile);
        layoutUpdate = (LinearLayoutCompat) rootView.findViewById(R.id.layoutUpdate);
        layoutDisplayInfo = (LinearLayoutCompat) rootView.findViewById(R.id.layoutDisplayInfo);
        scrollLayout = (ScrollView) rootView.findViewById(R.id.scrollLayout);

        // Handles taps on IDP items in the list. The checks run in order: uploads disabled shows
        // the approval or pending message, a missing licence country or issue date asks for
        // licence details, a first licence issued under two years ago shows an error, and only
        // then does the remove or save dialog open.
        mClickListener = new RecyclerViewClick() {
            @Override
            public void onClick(View view, int position) {
                if (!isLicenceEnabled) {
                    String licenceMessage = "";
                    // Only licence_status "1" and "0" pick a message; any other status shows the
                    // alert with an empty message. The model read here is the local snapshot
                    // captured in onViewCreated.
                    if (model.response.getUser_info().licence_status.equals("1")) {
                        licenceMessage = gCAppData.response.app_data.acc_approve_msg;
                    } else if (model.response.getUser_info().licence_status.equals("0")) {
                        licenceMessage = gCAppData.response.app_data.acc_pending_msg;
                    }
                    CommonUtilities.alertdialog(act, licenceMessage);
                    return;
                }
                // A missing licence country or issue date blocks every image action until licence
                // details are entered.
                if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {
                    CommonUtilities.alertdialog(act, "Please enter first Licence Details.");
                } else {
                    // Reached only with a non-empty issue date, because the condition above
                    // already handled an empty one. The date check is paired with is_first_license
                    // "1", so a driver whose licence is older, or whose licence is not the first,
                    // passes straight to the dialog.
                    if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                        if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                         && model.response.getUser_info().is_first_license.equals("1")) {
                            CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                        } else {
                            showRemoveDialog(position);
                        }
                    } else {
                        showRemoveDialog(position);
                    }
                }
            }
        };

        mRecyclerIDP = (RecyclerView) rootView.findViewById(R.id.recycler_idp);
        // Horizontal and not reversed, so items appear left to right in mList order.
        mRecyclerIDP.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerIDP.setItemAnimator(new DefaultItemAnimator());
        imgAddIDP = (ImageView) rootView.findViewById(R.id.img_add_idp);
        btnSave = (Button) rootView.findViewById(R.id.btn_save);
        imgLicence = rootView.findViewById(R.id.imgLicence);

        // Server limits cached in the security preferences override the defaults of 5 and 2.
        // Integer.valueOf throws NumberFormatException for non-numeric text, which would stop the
        // view setup here.
        String LimitString = CommonUtilities.getSecurity_Preference(act, "pref_idp_limit");
        String LimitStringMin = CommonUtilities.getSecurity_Preference(act, "pref_idp_limit_min");
        if (!TextUtils.isEmpty(LimitString)) {
            idpLimit = Integer.valueOf(LimitString);
        }
        if (!TextUtils.isEmpty(LimitStringMin)) {
            idpMin = Integer.valueOf(LimitStringMin);
        }

        // The title is formatted once here with the min and max; setData may later change idpMin,
        // but this text keeps the values read at this point.
        txtDrivingPermitTitle.setText(getResources().getString(R.string.title_idp_min_max_without, idpMin, idpLimit));
        mList = new ArrayList<>();
        mIDPList = new ArrayList<>();
        // The adapter receives mList itself, so mList must never be replaced by a new list object,
        // only cleared and refilled.
        mAdapterIDP = new AdapterIDPWithId(act, mList, mClickListener);
        mRecyclerIDP.setAdapter(mAdapterIDP);
        // Used by getUserInfo to send the device IP address with each profile request.
        getip = new getIP(act);

        // The email row is tappable only when an email is stored; skipped when no profile is
        // cached.
        if (model != null)
            llEmail.setEnabled(!model.response.getUser_info().email.isEmpty());


        // All rows and buttons share this fragment's onClick, which branches on the view id.
        llFullName.setOnClickListener(MyProfileFragment.this);
        llDateOfBirth.setOnClickListener(MyProfileFragment.this);
        llPhone.setOnClickListener(MyProfileFragment.this);
        llEmail.setOnClickListener(MyProfileFragment.this);
        llVatNumber.setOnClickListener(MyProfileFragment.this);
        llAddress.setOnClickListener(MyProfileFragment.this);
        llFavGoBases.setOnClickListener(MyProfileFragment.this);
        llPersonalEmail.setOnClickListener(MyProfileFragment.this);
        llChangeConsent.setOnClickListener(MyProfileFragment.this);
        btnSave.setOnClickListener(MyProfileFragment.this);
        imgAddIDP.setOnClickListener(this);
        ivUser.setOnClickListener(MyProfileFragment.this);
        ivLicence.setOnClickListener(MyProfileFragment.this);
        ivLicence2.setOnClickListener(MyProfileFragment.this);
        ivSelfie.setOnClickListener(MyProfileFragment.this);
        llLicenceDetail.setOnClickListener(MyProfileFragment.this);
        imgUpdateProfile.setOnClickListener(MyProfileFragment.this);
        btnProfileChange.setOnClickListener(MyProfileFragment.this);
        btnUploadLicence.setOnClickListener(MyProfileFragment.this);
        layoutDisplayTitleGoRewards.setOnClickListener(MyProfileFragment.this);
        btnProfileRemaining.setOnClickListener(MyProfileFragment.this);

        dialog = new Dialog(act);
        // Makes the host call onCreateOptionsMenu here, where the toolbar items are hidden.
        setHasOptionsMenu(true);
        // The consent row and its divider appear only when the Didomi flag is set in the security
        // preferences.
        if (CommonUtilities.getBooleanSecurity_Preference(act, CommonUtilities.pref_enable_didomi)) {
            llChangeConsent.setVisibility(View.VISIBLE);
            viewLLConsent.setVisibility(View.VISIBLE);
        } else {
            llChangeConsent.setVisibility(View.GONE);
            viewLLConsent.setVisibility(View.GONE);
        }
        // Created once per view and kept in a field, because the same instance builds the launch
        // intent and later parses the result.
        ixsafenWorkflow = IxsafenWorkflow.create(act);

        // Registered during view setup; this single launcher is reused by the first run in
        // startVerificationWithIxsafen and by re-runs in callChangeIxsafenWorkFlowApi.
        ixsafenResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    int resultCode = result.getResultCode();
                    Intent resultData = result.getData();

                    // The same ixsafenWorkflow instance that built the launch intent parses the
                    // result.
                    ixsafenWorkflow.handleActivityResult(resultCode, resultData, new IxsafenWorkflow.ResultListener() {

                        @Override
                        public void onUserCompleted() {
                            // If called, the SDK successfully captured the user data.
                            if (Objects.equals(gCAppData.response.app_data.ixsafen_workflow_type, "2")) {
                                callChangeIxsafenWorkFlowApi();
                            } else {
                                CommonUtilities.alertdialog(act, act.getString(R.string.document_uploaded_successfully));
                            }
                        }

                        @Override
                        public void onUserExited(@NonNull ExitCode exitCode) {
                            // If called, the user left the SDK flow; only the exit code is logged.
                            Log.d("===", "onUserExited successful: " + exitCode);
                        }

                        @Override
                        public void onException(@NonNull IxsafenWorkflow.WorkflowException e) {
                            // If called, the SDK encountered an exception.
                            String customerId = CommonUtilities.getPreference(act, "customer_id");
                            // The customer id is passed for both id arguments, together with this
                            // class name, when the SDK exception is reported.
                            CommonUtilities.trackIxsafenException(act, e, customerId, customerId, MyProfileFragment.class.getName());
                        }
                    });
                }
            }
        });
        // Kept so snackbars and the permission-denied message can be anchored to the root view.
        view = rootView;
    }

    /**
     * Offers Remove and Cancel for an image not yet on the server and adds Save Image for a stored
     * one. Because the two lists differ, which 1 means Save only for a stored image; for a local
     * one it is Cancel, so the isLocalImage check guards saveIdp.
     */
    private void showRemoveDialog(final int position) {
        CharSequence[] Rmcharsequnce = mList.get(position).isLocalImage ?
                new CharSequence[]{getString(R.string.remove_idp_image), getString(R.string.cancel)} : new CharSequence[]{getString(R.string.remove_idp_image), getString(R.string.save_image), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setItems(Rmcharsequnce, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    showConfirmDeletion(position);
                }
                if (!mList.get(position).isLocalImage && which == 1) {
                    saveIdp(position);
                }

            }
        });
        if (act != null && !act.isFinishing()) {
            builder.show();
        }
    }

    /**
     * Builds the download URL from BASE_URL, the uploads/idp/ folder and the stored file name, and
     * saves under that same name; for a name x.jpg the image is fetched from BASE_URL plus
     * "uploads/idp/x.jpg".
     */
    private void saveIdp(int position) {
        String image_name = mList.get(position).idp_image;
        String image_url = Uri.parse(CommonUtilities.BASE_URL + "uploads/idp/" + image_name).toString();
        CommonUtilities.downloadImage(act, image_name, image_url);
    }

    /**
     * Asks for confirmation, then deletes only when a connection is available; without one the
     * internet alert is shown and the list stays as it is.
     */
    private void showConfirmDeletion(int index) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.app_name)
                .setIcon(R.mipmap.app_icon)
                .setMessage(getString(R.string.are_you_sure_want_remove_selected_idp_image))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mList.get(index) != null) {
                            if (CommonUtilities.isConnectingToInternet(act)) {
                                performDelete(index);
                            } else {
                                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                            }
                        }
                    }
                }).setNegativeButton(getString(R.string.no), null);

        if (act != null && !act.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Deletes one IDP image on the server by its idp_id. On Success the entry is removed locally
     * and the updated mList is written into the cached profile's idp_image, so a later redraw
     * shows the same list; any other status shows the server message. Network errors are ignored.
     */
    private void performDelete(final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("idp_id", mList.get(index).idp_id);
        ServerCall.getResponse(act, "delete_idp", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose response1 = new Gson().fromJson(result, LoginRespose.class);
                if (response1 != null) {
                    if (response1.response.status.equals("Success")) {
                        mList.remove(index);
                        // Notifying with the removed position lets the RecyclerView animate only
                        // that item instead of redrawing the whole list.
                        mAdapterIDP.notifyItemRemoved(index);
                        model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                        // The cached profile is reparsed first so fields changed elsewhere are
                        // kept, and only idp_image is replaced by the current list.
                        model.response.getUser_info().idp_image = mList;
                        String login_json = gson.toJson(model);
                        CommonUtilities.setPreference(act, "customer_detail", login_json);
                    } else {
                        CommonUtilities.showSnackbar(view, response1.response.msg);
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });

    }


    /**
     * Fetches the full profile for the customer in the loaded model. The model field must already
     * hold a profile, because its customer_id is read first. Passing true also reapplies the
     * vendor settings from the response; only sendVendorsID passes true. Errors are ignored and
     * the screen keeps its current data.
     */
    public void getUserInfo(boolean isEnableDisableConfig) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", model.response.getUser_info().customer_id);
        params.put("IPAddress", getip.NetwordDetect());

        ServerCall.getResponse(act, "get_user_info", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose loginRespose = new Gson().fromJson(result, LoginRespose.class);
                if (loginRespose != null) {
                    if (loginRespose.response.status.equals("Success")) {
                        // The raw response is stored as it is, replacing the whole cached profile,
                        // and setData reparses it from there.
                        CommonUtilities.setPreference(act, "customer_detail", result);
                        setData();
                        if (isEnableDisableConfig) {
                            CommonUtilities.enableORdisableVendors(act, loginRespose, true);
                        }
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Customer id recorded by setData. A non-empty value shows that a profile was loaded, so model
     * is non-null when getUserInfo reads it; onResume and setUserVisibleHint use it to choose
     * between a server refresh and a plain redraw.
     */
    private String temCustId;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(temCustId!=null && !TextUtils.isEmpty(temCustId)){
                getUserInfo(false);
            }
        }
    }

    /**
     * Redraws every section from the cached customer_detail preference. The order matters:
     * is_license_via_ixsafen and isLicenceEnabled must be set before setLicenceStates runs at the
     * end, and temCustId is recorded here so later resumes fetch from the server.
     */
    private void setData() {
        //getting logged in Customer data in CustomerObject
        model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);

        // Nothing is drawn when no profile is cached; the views keep their layout defaults.
        if (model == null) {
            return;
        }
        if (model != null && model.response != null) {
            tvFullName.setText(model.response.getUser_info().getFirst_name() + " "
                    + model.response.getUser_info().getLast_name());
            tvDisplayFullName.setText(model.response.getUser_info().getFirst_name() + " "
                    + model.response.getUser_info().getLast_name());
            txtDisplayUserName.setText(model.response.getUser_info().getFirst_name() + " "
                    + model.response.getUser_info().getLast_name());

            tvDateOfBirth.setText(model.response.getUser_info().date_of_birth);
            tvPhoneNumber.setText(model.response.getUser_info().getPhoneNumber());
            tvDisplayDateOfBirth.setText(model.response.getUser_info().date_of_birth);
            tvDisplayPhoneNumber.setText(model.response.getUser_info().getPhoneNumber());


            tvEmail.setText(model.response.getUser_info().email);
            tvDisplayEmail.setText(model.response.getUser_info().email);
            // The VAT rows show only for profile_type "2" together with registration_type "1"; any
            // other combination hides both rows.
            if (!TextUtils.isEmpty(model.response.getUser_info().getProfile_type())
                    && model.response.getUser_info().getProfile_type().equals("2")) {
                if (!TextUtils.isEmpty(model.response.getUser_info().getRegistration_type())
                        && model.response.getUser_info().getRegistration_type().equals("1")) {
                    if (!TextUtils.isEmpty(model.response.getUser_info().vat_number))
                        tvVatNumber.setText(model.response.getUser_info().vat_number);

                    llVatNumber.setVisibility(View.VISIBLE);
                    llViewVatNum.setVisibility(View.VISIBLE);
                    tvDisplayVatNumber.setText(model.response.getUser_info().vat_number);
                } else {
                    llVatNumber.setVisibility(View.GONE);
                    llViewVatNum.setVisibility(View.GONE);
                }
            } else {
                llVatNumber.setVisibility(View.GONE);
                llViewVatNum.setVisibility(View.GONE);
            }

            // The c_id value is written into the label views; when it is null the labels keep
            // their layout text.
            if (model.response.getUser_info().c_id != null) {
                tvCustIdLabel.setText(model.response.getUser_info().c_id);
                tvDisplayCustIdLabel.setText(model.response.getUser_info().c_id);
            }

            int profile_remaining_count = model.response.getUser_info().profile_remaining_count;
            temCustId = model.response.getUser_info().customer_id;

            String display_profile_remaining = "";
            // Points are shown as, for example, "You have 40 points".
            txtDisplayGoRewards.setText("You have "+ model.response.getUser_info().getTotal_rewards_points() +" points");

            // This only hides the rewards row, for zero or negative points or for a billing type
            // other than "1"; nothing here makes it visible again.
            if (model.response.getUser_info().getTotal_rewards_points()<=0 || !model.response.getUser_info().getBilling_type().equals("1")) {
                layoutDisplayTitleGoRewards.setVisibility(View.GONE);
            }

            // Likewise the remaining-profile banner is only ever hidden here, when no items
            // remain.
            if (profile_remaining_count<=0) {
                layoutDisplayRemainingProfile.setVisibility(View.GONE);
            }

            // Singular for counts under 2: 1 gives "1 item" and 3 gives "3 items".
            String remainingItem = profile_remaining_count + " " + (profile_remaining_count<2 ? "item" : "items");
            display_profile_remaining = "You have " + remainingItem +" remaining to";

            // Locates the count phrase for the bold span. With a count of 3 the text is "You have
            // 3 items remaining to", startSpan is 9 and endSpan is 16, covering "3 items".
            int startSpan = display_profile_remaining.indexOf(remainingItem);
            int endSpan = startSpan + remainingItem.length();

            SpannableString spannableDisplayProfileRemaining = new SpannableString(display_profile_remaining);
            // TypefaceSpan with a Typeface argument exists only from API 28, so older versions
            // fall back to a plain bold StyleSpan over the same range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface ofont = ResourcesCompat.getFont(act, R.font.montserrat_bold);
                Typeface typeface1 = Typeface.create(ofont, Typeface.BOLD);
                spannableDisplayProfileRemaining.setSpan(new TypefaceSpan(typeface1), display_profile_remaining.indexOf(remainingItem), endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableDisplayProfileRemaining.setSpan(new StyleSpan(Typeface.BOLD),display_profile_remaining.indexOf(remainingItem), endSpan,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtProfileRemaining.setText(spannableDisplayProfileRemaining);
        }
        // profileCompleted holds the completion percentage read from the cached profile in
        // onViewCreated.
        tvCompletion.setText(profileCompleted + "% completed");

        // At exactly "100" the completion statement is made invisible but still takes its space;
        // any other value, including null, shows it.
        if (profileCompleted != null && profileCompleted.equals("100")) {
            tvCompleteStatement.setVisibility(View.INVISIBLE);
        } else {
            tvCompleteStatement.setVisibility(View.VISIBLE);
        }

        // Reset on each call so a refresh does not append to the previous address.
        address = "";

        if (model != null) {
            String Cname = "";
            String country_of_nationality_id = "";
            String driving_licence_country = "";
            String country_all_data = CommonUtilities.getSecurity_Preference(act, CommonUtilities.key_all_countries);
            // The country list comes from the cached all-countries preference. Without it, Cname
            // stays empty, and is_license_via_ixsafen and ixsafen_enabled keep their previous
            // values.
            if (country_all_data != null) {
                CountryResponse countryResponse = new Gson().fromJson(country_all_data, CountryResponse.class);
                if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                    country_of_nationality_id = model.response.getUser_info().country_of_nationality;
                    if (!TextUtils.isEmpty(country_of_nationality_id)) {
                        // Linear search for the nationality country name; the first matching id
                        // wins, and Cname stays empty when none matches.
                        for (int i = 0; i < countryResponse.response.countries_info.size(); i++) {
                            if (country_of_nationality_id.equals(countryResponse.response.countries_info.get(i).getCountry_id())) {
                                Cname = countryResponse.response.countries_info.get(i).getCountry_name();
                                break;
                            }
                        }
                    }
                }

                // Must be set before setLicenceStates runs at the end of this method, which reads
                // it to choose between the Ixsafen layout and the manual photo layout.
                is_license_via_ixsafen = model.response.user_info.is_license_via_ixsafen;

                if (countryResponse != null && countryResponse.response != null && countryResponse.response.countries_info != null) {
                    driving_licence_country = model.response.getUser_info().driving_licence_country;
                    // Takes ixsafen_enabled from the licence country's entry. If no entry matches,
                    // the previous value is kept.
                    for (int i = 0; i < countryResponse.response.countries_info.size(); i++) {
                        if (driving_licence_country.equals(countryResponse.response.countries_info.get(i).getCountry_id())) {
                            ixsafen_enabled =  countryResponse.response.countries_info.get(i).getIxsafen_enabled();
                            break;
                        }
                    }
                }

            }

            if (model != null) {
                if (!TextUtils.isEmpty(model.response.user_info.driving_licence_country)) {
                    // getCountryName returns an empty string, so this clears the country text
                    // whenever a licence country is stored.
                    txtCountryName.setText(getCountryName());
                }
                // A server minimum is cached for the next onViewCreated and copied into idpMin;
                // Integer.valueOf throws for non-numeric text.
                if (!TextUtils.isEmpty(model.response.user_info.getIdp_min_limit())) {
                    if (act != null) {
                        CommonUtilities.setSecurity_Preference(act, "pref_idp_limit_min", model.response.user_info.getIdp_min_limit());
                        idpMin = Integer.valueOf(model.response.user_info.getIdp_min_limit());
                    }
                }
            }
            addressParts = new String[]{
                    !TextUtils.isEmpty(model.response.getUser_info().getAddress_line1()) ? model.response.getUser_info()
                            .getAddress_line1() : "",
                    !TextUtils.isEmpty(model.response.getUser_info().getAddress_line2()) ? model.response.getUser_info()
                            .getAddress_line2() : "",

                    !TextUtils.isEmpty(model.response.getUser_info().getCity()) ? model.response.getUser_info().getCity()
                            : "",

                    !TextUtils.isEmpty(model.response.getUser_info().state) ? model.response.getUser_info().state : "",

                    !TextUtils.isEmpty(model.response.getUser_info().getCountry_name()) ? model.response.getUser_info()
                            .getCountry_name() : "",
                    !TextUtils.isEmpty(model.response.getUser_info().getZipcode()) ? model.response.getUser_info().getZipcode() : "",
                    Cname

            };

            // Joins the non-empty parts with ", ". For example, parts A, empty, B, empty, C,
            // empty, empty give "A, B, C, " before trimming.
            for (int i = 0; i < addressParts.length; i++) {

                if (!TextUtils.isEmpty(addressParts[i])) {

                    address = address + addressParts[i] + ", ";
                }
            }

            if (address != null && !address.equals("")) {
                // Drops the trailing ", " after the last part, so "A, B, C, " becomes "A, B, C".
                // An all-empty address stays empty and is not trimmed.
                address = address.substring(0, address.length() - 2);
            }
        }
        tvAddress.setText(address);
        tvDisplayAddressLine1.setText(address);
        // The licence number and expiry rows show unless enable_licence_upload is exactly "0"; a
        // missing licence number is shown as "-".
        if (!"0".equals(model.response.user_info.enable_licence_upload)) {
            if (TextUtils.isEmpty(model.response.getUser_info().license_number)) {
                tvLicenceNoText.setText(act.getString(R.string.txt_licence_number_s, "-"));
            } else {
                tvLicenceNoText.setText(act.getString(R.string.txt_licence_number_s, model.response.getUser_info().license_number));
            }
            tvLicenceExpiryText.setText(act.getString(R.string.txt_expiry_date, model.response.getUser_info().license_expiry));
            llLicenceDetail.setVisibility(View.VISIBLE);
            viewLicenceDetail.setVisibility(View.VISIBLE);
        } else {

            llLicenceDetail.setVisibility(View.GONE);
            viewLicenceDetail.setVisibility(View.GONE);
        }
        // Each stored image is loaded by Picasso from its upload folder under BASE_URL, with a
        // placeholder shown meanwhile. The spinner is hidden on success and on error alike, so a
        // failed load leaves the placeholder, not a spinner. Images with no stored name keep
        // whatever the view already shows.
        if (!TextUtils.isEmpty(model.response.getUser_info().profile_pic)) {
            loaderImage.setVisibility(View.VISIBLE);
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + model.response.getUser_info().profile_pic)
                    .error(R.mipmap.no_user_image).placeholder(R.mipmap.no_user_image).into(ivUser, new Callback() {
                @Override
                public void onSuccess() {
                    loaderImage.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loaderImage.setVisibility(View.GONE);
                }
            });
        }
        // The licence front and back both come from uploads/licence/, each side with its own
        // placeholder.
        if (!TextUtils.isEmpty(model.response.getUser_info().driving_licence)) {
            loaderImageforLicence1.setVisibility(View.VISIBLE);
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().driving_licence)
                    .error(R.mipmap.front_view_licence).placeholder(R.mipmap.front_view_licence).into(ivLicence, new Callback() {
                @Override
                public void onSuccess() {
                    loaderImageforLicence1.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loaderImageforLicence1.setVisibility(View.GONE);
                }
            });
        }

        if (!TextUtils.isEmpty(model.response.getUser_info().driving_licence2)) {
            loaderImageforLicence2.setVisibility(View.VISIBLE);
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().driving_licence2)
                    .error(R.mipmap.back_view_licence).placeholder(R.mipmap.back_view_licence).into(ivLicence2, new Callback() {
                @Override
                public void onSuccess() {
                    loaderImageforLicence2.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loaderImageforLicence2.setVisibility(View.GONE);
                }
            });
        }
        // The selfie comes from uploads/selfie/ with the grey selfie placeholder.
        if (!TextUtils.isEmpty(model.response.getUser_info().selfie_image)) {
            loaderImagesForSelfie.setVisibility(View.VISIBLE);
            Picasso.get().load(CommonUtilities.BASE_URL + "uploads/selfie/" + model.response.getUser_info().selfie_image)
                    .error(R.mipmap.img_selfie_grey).placeholder(R.mipmap.img_selfie_grey).into(ivSelfie, new Callback() {
                @Override
                public void onSuccess() {
                    loaderImagesForSelfie.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loaderImagesForSelfie.setVisibility(View.GONE);
                }
            });
        }

        // The licence details layout is the inverse of the upload flag: shown only when uploads
        // are disabled, hidden otherwise.
        isLicenceEnabled = !model.response.user_info.enable_licence_upload.equals("0");
        layoutLicenceDetails.setVisibility(!model.response.user_info.enable_licence_upload.equals("0") ? View.GONE : View.VISIBLE);

        // Runs after isLicenceEnabled is set, because the visibility of the Ixsafen upload button
        // depends on it.
        setLicenceStates(model);

        // The personal email row shows only for profile_type "2" with is_personal_profile "0";
        // null values take the hidden branch.
        if (model.response.getUser_info().getProfile_type() != null && model.response.getUser_info().getProfile_type().equals("2") && model.response.getUser_info().getIs_personal_profile() != null
                && model.response.getUser_info().getIs_personal_profile().equals("0")) {
            personalEmailLine.setVisibility(View.VISIBLE);
            llPersonalEmail.setVisibility(View.VISIBLE);
        } else {
            personalEmailLine.setVisibility(View.GONE);
            llPersonalEmail.setVisibility(View.GONE);
        }

        // Makes the phrase "contact support" inside the resource text clickable. A tap checks the
        // CALL_PHONE permission; when it is already granted the call dialog opens at once,
        // otherwise a request with code 2 is sent and case 2 of onRequestPermissionsResult opens
        // the dialog on grant.
        createLink(txtLicenceDetails,act.getResources().getString(R.string.to_update_your_licence_details_you_will_need_nto_contact_support),"contact support",new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (isPermissionGranted()) {
                    call_action();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(act.getResources().getColor(R.color.color_065F1F));
            }
        });
    }

    /**
     * Shows the support number from the security preferences and, on Call, dials it directly with
     * ACTION_CALL, which needs CALL_PHONE to have been granted. Any exception from starting the
     * call is caught and only printed. The dialog cannot be cancelled by tapping outside it.
     */
    public void call_action() {
        android.app.AlertDialog.Builder alertBox = new android.app.AlertDialog.Builder(getActivity());
        // set Dialog title
        alertBox.setTitle(R.string.app_name);
        // set the icon
        alertBox.setIcon(R.mipmap.app_icon);
        alertBox.setMessage(CommonUtilities.getSecurity_Preference(getActivity(), "contact_phone"));
        alertBox.setCancelable(false);
        alertBox.setPositiveButton(getString(R.string.call),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        try {
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CommonUtilities.getSecurity_Preference(act, "contact_phone")));
                            startActivity(phoneIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        alertBox.setNegativeButton(getString(R.string.cancel_capital),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        alertBox.create().show();
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it sends a request with code
     * 2 and returns false, so the caller does nothing more on this tap.
     */
    public boolean isPermissionGranted() {
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG","Permission is granted");
            return true;
        } else {
            Log.v("TAG","Permission is revoked");
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CALL_PHONE}, 2);
            return false;
        }
    }

    /**
     * Applies a clickable span and a bold span to textTOclick inside txtContent. The phrase must
     * occur in the text: otherwise indexOf returns -1 and setSpan throws for the negative start.
     * If the phrase occurs twice, the spans run from the first occurrence to the end of the last.
     */
    private void createLink(TextView textView, String txtContent, String textTOclick, ClickableSpan clickableSpan) {

        // spannablestring
        SpannableString spannableString = new SpannableString(txtContent);

        // find offsets
        int nStart = txtContent.indexOf(textTOclick);
        int nEnd = txtContent.lastIndexOf(textTOclick) + textTOclick.length();

        //style span for font
        Typeface ofont = ResourcesCompat.getFont(act, R.font.montserrat_bold);
        Typeface typeface = Typeface.create(ofont, Typeface.BOLD);

        // set the clickable span over the spannable string
        spannableString.setSpan(clickableSpan, nStart, nEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //set bold span
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(new TypefaceSpan(typeface), nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),nStart, nEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // set text as span
        textView.setText(spannableString);
        // set movement method so that click is enabled
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns an empty string for every profile.
     */
    private String getCountryName() {
        return "";
    }

    /**
     * Three views are handled before the switch and each returns early: the edit and
     * remaining-profile buttons open the edit layout, the save button uploads the collected
     * licence ids and returns to display mode, and the upload licence button checks the licence
     * rules before verification. Every other id goes through the switch below, and unknown ids do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgUpdateProfile || view.getId() == R.id.btnProfileRemaining) {
            updateProfileLayoutHideShow(true);
            return;
        } else if (view.getId() == R.id.btnProfileChange) {
            // The save request is asynchronous, so the layout switches back at once while the
            // server call is still running; its result refreshes the profile through getUserInfo.
            saveLicenceImages();
            updateProfileLayoutHideShow(false);
            return;
        } else if (view.getId() == R.id.btnUploadLicence) {
            // The two-year first-licence check applies only when an issue date exists. A missing
            // country or date opens LicenceDetailsChange with ixsafen_enabled "1"; otherwise
            // verification starts with Ixsafen.
            if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                 && model.response.getUser_info().is_first_license.equals("1")) {
                    CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                    return;
                }
            }
            // With country and issue date both present, verification starts directly; the two-year
            // rule above has already been checked.
            if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {
                Intent i = new Intent(act, LicenceDetailsChange.class);
                i.putExtra("ixsafen_enabled", "1");
                startActivity(i);
            } else {
                startVerificationWithIxsafen();

            }
            return;
        }
        // Each edit row only starts its activity; the updated profile is picked up when this
        // fragment resumes and onResume refetches it.
        Intent iEdit;
        switch (view.getId()) {
            case R.id.llFullName:
                iEdit = new Intent(act, FullNameChange.class);
                startActivity(iEdit);
                break;
            case R.id.llDateOfBirth:

                iEdit = new Intent(act, DateofBirthChange.class);
                startActivity(iEdit);

                break;
            case R.id.llPhone:

                iEdit = new Intent(act, PhoneChange.class);
                startActivity(iEdit);

                break;
            case R.id.llEmail:

                iEdit = new Intent(act, EmailChange.class);
                startActivity(iEdit);

                break;
            case R.id.llVatNumber:

                iEdit = new Intent(act, VatNumberChange.class);
                startActivity(iEdit);

                break;

            case R.id.llAddress:

                iEdit = new Intent(act, AddressChange.class);
                startActivity(iEdit);

                break;
            case R.id.llFavGoBases:

                iEdit = new Intent(getActivity(), FavouriteGoBase.class);
                startActivity(iEdit);

                break;

            case R.id.llPersonalEmail:
                iEdit = new Intent(act, EmailPersonalChange.class);
                startActivity(iEdit);

                break;

            // Uploads any IDP images still waiting in mIDPList.
            case R.id.btn_save:
                sendIDPImages();
                break;

            case R.id.img_add_idp:

                // Same gate as the list item listener, but this one reads the model field, which
                // setData refreshes.
                if (!isLicenceEnabled) {
                    String licenceMessage = "";
                    if (model.response.getUser_info().licence_status.equals("1")) {
                        licenceMessage = gCAppData.response.app_data.acc_approve_msg;
                    } else if (model.response.getUser_info().licence_status.equals("0")) {
                        licenceMessage = gCAppData.response.app_data.acc_pending_msg;
                    }
                    CommonUtilities.alertdialog(act, licenceMessage);
                    return;
                }

                if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {
                    CommonUtilities.alertdialog(act, "Please enter first Licence Details.");
                } else {
                    // Rejects a new image once the list holds idpLimit entries: with the default
                    // limit of 5, a list of 5 shows the limit snackbar and no picker opens.
                    if (mList.size() >= idpLimit) {
                        CommonUtilities.showSnackbar(this.view, getString(R.string.error_idp_limit, idpLimit));
                        return;
                    }
                    if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                        if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                         && model.response.getUser_info().is_first_license.equals("1")) {
                            CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                            return;
                        }
                    }
                    // From Android 13 the media images and camera permissions are checked through
                    // CommonUtilities; older versions need camera and storage permissions. When
                    // the check fails, no picker opens on this tap, and check_all_permission also
                    // requests what is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        boolean result = CommonUtilities.checkMediaImage_and_camera_permission(act);
                        if (result) {
                            // licenceFlag 4 marks the IDP image and is read in onActivityResult
                            // after cropping; request codes 300 and 400 select the camera and the
                            // gallery.
                            licenceFlag = 4;
                            uploadUserImage(300, 400);
                        }
                    } else {
                        if (check_all_permission()) {
                            licenceFlag = 4;
                            uploadUserImage(300, 400);
                        }
                    }
                }

                break;

            // The profile picture has no licence gate. licenceFlag 0 and request codes 100 and 200
            // make onActivityResult crop without the flag extra and upload through
            // UpdateProfileImage; the picker never offers Save Image for it.
            case R.id.ivUser:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean result = CommonUtilities.checkMediaImage_and_camera_permission(act);
                    if (result) {
                        licenceFlag = 0;
                        uploadUserImage(RESULT_SELECT_IMAGE, 200);
                    }
                } else {
                    if (check_all_permission()) {
                        licenceFlag = 0;
                        uploadUserImage(RESULT_SELECT_IMAGE, 200);
                    }
                }

                break;

            // Front of the licence: licenceFlag 1, uploaded by UpdateLicenceImage after cropping.
            case R.id.ivLicence:

                if (!isLicenceEnabled) {
                    String licenceMessage = "";
                    if (model.response.getUser_info().licence_status.equals("1")) {
                        licenceMessage = gCAppData.response.app_data.acc_approve_msg;
                    } else if (model.response.getUser_info().licence_status.equals("0")) {
                        licenceMessage = gCAppData.response.app_data.acc_pending_msg;
                    }
                    CommonUtilities.alertdialog(act, licenceMessage);
                    return;
                }

                if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {

                    CommonUtilities.alertdialog(act, "Please enter first Licence Details.");
                } else {
                    if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                        if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                         && model.response.getUser_info().is_first_license.equals("1")) {
                            CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                            return;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        boolean result = CommonUtilities.checkMediaImage_and_camera_permission(act);
                        if (result) {
                            licenceFlag = 1;
                            uploadUserImage(300, 400);
                        }
                    } else {
                        if (check_all_permission()) {
                            licenceFlag = 1;
                            uploadUserImage(300, 400);
                        }
                    }
                }

                break;

            // Back of the licence: licenceFlag 2, uploaded by UpdateLicence2Image after cropping.
            case R.id.ivLicence2:

                if (!isLicenceEnabled) {
                    String licenceMessage = "";
                    if (model.response.getUser_info().licence_status.equals("1")) {
                        licenceMessage = gCAppData.response.app_data.acc_approve_msg;
                    } else if (model.response.getUser_info().licence_status.equals("0")) {
                        licenceMessage = gCAppData.response.app_data.acc_pending_msg;
                    }
                    CommonUtilities.alertdialog(act, licenceMessage);
                    return;
                }

                if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {
                    CommonUtilities.alertdialog(act, "Please enter first Licence Details.");
                } else {
                    if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                        if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                         && model.response.getUser_info().is_first_license.equals("1")) {
                            CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                            return;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        boolean result = CommonUtilities.checkMediaImage_and_camera_permission(act);
                        if (result) {
                            licenceFlag = 2;
                            uploadUserImage(300, 400);
                        }
                    } else {
                        if (check_all_permission()) {
                            licenceFlag = 2;
                            uploadUserImage(300, 400);
                        }
                    }
                }
                break;
            // Selfie: licenceFlag 3, uploaded by UpdateSelfieImage after cropping.
            case R.id.ivSelfie:

                if (!isLicenceEnabled) {
                    String licenceMessage = "";
                    if (model.response.getUser_info().licence_status.equals("1")) {
                        licenceMessage = gCAppData.response.app_data.acc_approve_msg;
                    } else if (model.response.getUser_info().licence_status.equals("0")) {
                        licenceMessage = gCAppData.response.app_data.acc_pending_msg;
                    }
                    CommonUtilities.alertdialog(act, licenceMessage);
                    return;
                }

                if (TextUtils.isEmpty(model.response.getUser_info().driving_licence_country) || TextUtils.isEmpty(model.response.getUser_info().license_issue_date)) {
                    CommonUtilities.alertdialog(act, "Please enter first Licence Details.");
                } else {
                    if (model.response.user_info.license_issue_date != null && !TextUtils.isEmpty(model.response.user_info.license_issue_date)) {
                        if (CommonUtilities.isIssueDateLessThenTwoYer(model.response.getUser_info().license_issue_date)
                         && model.response.getUser_info().is_first_license.equals("1")) {
                            CommonUtilities.alertdialog(act, act.getString(R.string.error_two_year_less_then_licence));
                            return;
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        boolean result = CommonUtilities.checkMediaImage_and_camera_permission(act);
                        if (result) {
                            licenceFlag = 3;
                            uploadUserImage(300, 400);
                        }
                    } else {
                        if (check_all_permission()) {
                            licenceFlag = 3;
                            uploadUserImage(300, 400);
                        }
                    }
                }

                break;

            case R.id.llChangeConsent:
                // Example: a tap accepted at 5000 ms elapsed sets mLastClickTime to 5000; a tap at
                // 5600 is ignored because 600 is under 1000, and since ignored taps do not update
                // the time, a tap at 6100 opens the consent screen again.
                if (SystemClock.elapsedRealtime() - mLastClickTime < MIN_CLICK_INTERVAL) {
                    // Ignores repeated taps
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();
                // Initialises the SDK and shows the vendor preferences; the resulting consent
                // change is sent to the server by the listener set up there.
                initDidomiSdk();
                break;

            case R.id.llLicenceDetail:

                Intent Ilic = new Intent(act, LicenceDetailsChange.class);
                // Opened from the details row with ixsafen_enabled "0"; the upload button passes
                // "1".
                Ilic.putExtra("ixsafen_enabled", "0");
                startActivity(Ilic);
                break;
            // Opens the rewards screen from the points row.
            case R.id.layoutDisplayTitleGoRewards:
                startActivity(new Intent(act, MyRewardsActivity.class));
                break;
        }
    }

    /**
     * Asks the server for a workflow run and launches the Ixsafen SDK with the returned sdk_token
     * and workflow_run_id. When pode_required is "1" a custom dialog is shown first and the SDK
     * starts only from its button; otherwise it starts at once. A non-Success status shows the
     * server message, and network errors are ignored.
     */
    private void startVerificationWithIxsafen() {
        String customerId = CommonUtilities.getPreference(act, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("driver_id", customerId);
        ServerCall.getResponse(act, "ixsafen_workflow_run", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun mRespose = new Gson().fromJson(result, IxsafenWorkflowRun.class);
                if (mRespose != null) {
                    if (mRespose.response.status.equals("Success")) {

                        if (mRespose.response.ixsafen_workflow_data.getPode_required().equals("1")) {
                            CommonUtilities.customDialog(act, mRespose.response.getIxsafen_workflow_data().getPode_title(), mRespose.response.getIxsafen_workflow_data().getPode_description(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Token and run id from the same response must be paired; the
                                    // result returns through ixsafenResultLauncher.
                                    WorkflowConfig config = new WorkflowConfig.Builder(
                                            mRespose.getResponse().getIxsafen_workflow_data().sdk_token,
                                            mRespose.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()
                                    ).build();
                                    Intent intent = ixsafenWorkflow.createIntent(config);
                                    ixsafenResultLauncher.launch(intent);
                                }
                            });
                        } else {
                            WorkflowConfig config = new WorkflowConfig.Builder(
                                    mRespose.getResponse().getIxsafen_workflow_data().sdk_token,
                                    mRespose.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()
                            ).build();
                            Intent intent = ixsafenWorkflow.createIntent(config);
                            ixsafenResultLauncher.launch(intent);
                        }
                    } else {
                        CommonUtilities.showSnackbar(view, mRespose.response.msg);
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Switches between the edit layout and the display layout: true shows the edit layout and the
     * save button, false shows the display layout and the edit button. The scroll runs in a posted
     * Runnable, after the visibility change has been queued, and returns the view to the top.
     */
    private void updateProfileLayoutHideShow(boolean isShownUpdatedLayout) {

        int layoutUpdateVisibility = isShownUpdatedLayout ? View.VISIBLE : View.GONE;
        int layoutDisplayInfoVisibility = isShownUpdatedLayout ? View.GONE : View.VISIBLE;

        layoutUpdate.setVisibility(layoutUpdateVisibility);
        layoutDisplayInfo.setVisibility(layoutDisplayInfoVisibility);

        btnProfileChange.setVisibility(layoutUpdateVisibility);
        imgUpdateProfile.setVisibility(layoutDisplayInfoVisibility);

        scrollLayout.post(new Runnable() {
            public void run() {
                scrollLayout.fling(0);
                scrollLayout.smoothScrollTo(0, 0);
            }

        });
    }

    /**
     * Uploads the waiting IDP images with flag "9", sending the ids already collected as
     * old_idp_image. On Success the cached profile takes the server's idp_image list, the new ids
     * are appended, and mList is refilled from that list. Failures show the generic error unless
     * the host is finishing; network errors are ignored.
     */
    private void sendIDPImages() {
        String customerId = CommonUtilities.getPreference(act, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("idp_image", getIDPImages());
        params.put("user_flag", "1");
        params.put("customer_id", customerId);
        params.put("flag", "9");
        params.put("old_idp_image", idp_ids.toString());
        ServerCall.getResponse(act, "update_profile", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose loginRespose = new Gson().fromJson(result, LoginRespose.class);
                if (loginRespose != null && loginRespose.response.status.equals("Success")) {
                    model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                    model.response.getUser_info().idp_image = loginRespose.response.getUser_info().idp_image;
                    // Example: idp_ids is empty and the server returns "17", giving "17"; a later
                    // upload returning "21" gives "17,21".
                    if (TextUtils.isEmpty(idp_ids)) {
                        idp_ids.append(loginRespose.response.getUser_info().idp_ids);
                    } else {
                        idp_ids.append("," + loginRespose.response.getUser_info().idp_ids);
                    }

                    String login_json = gson.toJson(model);
                    CommonUtilities.setPreference(act, "customer_detail", login_json);
                    // mIDPList is cleared together with mList so btn_save does not send the same
                    // base64 image again.
                    mList.clear();
                    mIDPList.clear();
                    mList.addAll(model.response.getUser_info().idp_image);
                    mAdapterIDP.notifyDataSetChanged();
                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Sends the collected licence front, back, selfie and IDP ids with flag "12". On Success it
     * shows the server message, clears each collected id so a later save starts empty, logs the
     * upload analytics and refetches the profile. Failures show the generic error; network errors
     * are ignored.
     */
    private void saveLicenceImages() {
        Map<String, String> params = getSaveLicenceImagesParam();
        ServerCall.getResponse(act, "update_profile", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose loginRespose = new Gson().fromJson(result, LoginRespose.class);
                if (loginRespose != null && loginRespose.response.status.equals("Success")) {
                    CommonUtilities.ShowToast(act, loginRespose.response.msg);

                    idp_ids.setLength(0);
                    licence_front_id = "";
                    licence_back_id = "";
                    licence_selfie_id = "";

                    // Runs before the refetch, so it checks the image names held by the current
                    // model field.
                    logDlUploaded();
                    getUserInfo(false);
                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {

            }
        });

    }

    /**
     * Empty strings are sent for ids that were not uploaded in this session.
     */
    @NonNull
    private Map<String, String> getSaveLicenceImagesParam() {
        Map<String, String> params = new HashMap<>();
        params.put("idp_ids", idp_ids.toString());
        params.put("licence_front_id", licence_front_id);
        params.put("licence_back_id", licence_back_id);
        params.put("licence_selfie_id", licence_selfie_id);
        params.put("user_flag", "1");
        params.put("customer_id", CommonUtilities.getPreference(act, "customer_id"));
        params.put("flag", "12");
        return params;
    }

    /**
     * Joins the waiting base64 images with "~" as separator: [a, b, c] gives "a~b~c" and an empty
     * list gives "". In the flow of onActivityResult mIDPList holds a single image, so the result
     * is that image alone.
     */
    private String getIDPImages() {
        StringBuilder sb = new StringBuilder();
        for (String idpImage : mIDPList) {
            if (mIDPList.indexOf(idpImage) == 0) {
                sb.append(idpImage);
            } else {
                sb.append("~").append(idpImage);
            }
        }
        return sb.toString();
    }

    /**
     * Returns true only when camera, read storage and write storage are all granted; otherwise it
     * asks for them through CommonUtilities and returns false, and the tap that triggered it opens
     * no picker.
     */
    public boolean check_all_permission() {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!CommonUtilities.hasPermissions(act, permission)) {
            CommonUtilities.setPermission(act, permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Request code 1 here and in the helpers below is handled in onRequestPermissionsResult, which
     * only shows a snackbar on denial.
     */
    private void requestWritePermission() {

        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the shared isPermissionGranted flag before asking for the camera permission;
     * onActivityResult also sets that flag to true and clears it for crop results.
     */
    private void requestCameraPermission() {
        CommonUtilities.isPermissionGranted = true;
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, 1);

    }

    private boolean checkReadPermission() {
        return ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestWriteCameraPermission() {

        CommonUtilities.isPermissionGranted = true;
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

    }

    private boolean checkWritePermission() {

        return ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestReadCameraPermission() {

        CommonUtilities.isPermissionGranted = true;
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

    }

    /**
     * Code 1 only reports a denial with a snackbar on the root view; code 2 opens the call dialog
     * on grant and shows a toast on denial. A grant for code 1 does not reopen the picker, so the
     * user taps again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {

                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Snackbar.make(view, "Permission Denied", Snackbar.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call_action();
                } else {
                    Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Set to 2 for request codes 300 and 400 so CropImage receives the flag extra 2, and reset to
     * 0 when that crop intent is built. Codes 100 and 200 pass its current value, normally 0, so
     * the profile picture crop gets no flag.
     */
    private int flagForLicence = 0;
    /**
     * Which image the current pick is for, set on the tap and read after cropping: 0 profile
     * picture, 1 licence front, 2 licence back, 3 selfie, 4 IDP image. It is never reset, but each
     * tap sets it before a picker opens.
     */
    int licenceFlag;

    /**
     * Decides whether the picker offers Save Image. Flags 0 and 4 give false; 1, 2 and 3 give true
     * only when the matching stored name, dl_1, dl_2 or si_image, is non-empty. Any other flag
     * value gives true.
     */
    public boolean isImageAvailableForDownload() {
        if (licenceFlag == 0) {
            return false;
        } else if (licenceFlag == 1) {
            return !TextUtils.isEmpty(model.response.getUser_info().dl_1);
        } else if (licenceFlag == 2) {
            return !TextUtils.isEmpty(model.response.getUser_info().dl_2);
        } else if (licenceFlag == 3) {
            return !TextUtils.isEmpty(model.response.getUser_info().si_image);
        }
        return licenceFlag != 4;
    }

    /**
     * REQUEST_CAMERA and SELECT_FILE are the request codes for the two pickers. Choices are
     * matched by their text, so renaming an item means changing both the array and the
     * comparisons. Save Image downloads the stored front, back or selfie for licenceFlag 1, 2 or
     * 3.
     */
    public void uploadUserImage(int REQUEST_CAMERA, int SELECT_FILE) {
        final CharSequence[] items;
        if (isImageAvailableForDownload())
            items = new CharSequence[]{"Take Photo", "Choose Existing", "Save Image", "Cancel"};
        else
            items = new CharSequence[]{"Take Photo", "Choose Existing", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(act);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Creates a new timestamped file and its FileProvider Uri before the camera
                    // starts, so the result can later be read through fileImagePath.
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // Grants the camera app read access to the content Uri it receives as its
                    // output target.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    if (act != null && !act.isFinishing())
                        startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose Existing")) {
                    Intent intent;
                    // Android 13 and later use the system photo picker; older versions use
                    // ACTION_PICK on external images. Both go through a chooser with request code
                    // SELECT_FILE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                        intent.setType("image/*");
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    }
                    if (act != null && !act.isFinishing())
                        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    // Cancel only dismisses; licenceFlag keeps the value set by the tap until the
                    // next tap overwrites it.
                    dialog.dismiss();
                } else if ("Save Image".equals(items[item].toString())) {
                    // Save Image uses the dl_1, dl_2 and si_image names, not the driving_licence,
                    // driving_licence2 and selfie_image names used for display.
                    if (licenceFlag == 1) {
                        CommonUtilities.downloadImage(act, model.response.getUser_info().dl_1, Uri.parse(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().dl_1).toString());
                    } else if (licenceFlag == 2) {
                        CommonUtilities.downloadImage(act, model.response.getUser_info().dl_2, Uri.parse(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().dl_2).toString());
                    } else if (licenceFlag == 3) {
                        CommonUtilities.downloadImage(act, model.response.getUser_info().si_image, Uri.parse(CommonUtilities.BASE_URL + "uploads/selfie/" + model.response.getUser_info().si_image).toString());
                    }
                }
            }
        });
        if (!act.isFinishing())
            builder.show();
    }

    /**
     * Uploads the selfie with flag "8" on a background thread and, back on the main thread, merges
     * selfie_image and si_image into the cached profile, stores licence_selfie_id for the next
     * saveLicenceImages and reloads ivSelfie. customer_id is read when the task object is created.
     */
    public class UpdateSelfieImage extends AsyncTask<String, Void, String> {
        String customer_id = CommonUtilities.getPreference(act, "customer_id");
        LoginRespose loginRespose;

        @Override
        protected String doInBackground(String... params) {
            String[] key = {"customer_id", "flag", "selfie_image"};
            String[] value = {customer_id, "8", selfie_pic};
            ServerAccess access = new ServerAccess();
            loginRespose = access.GetUpdateDetails(getActivity(), key, value);
            if (loginRespose != null) {
                if (loginRespose.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // result is "true" only for a Success status. A parsed response with another status
            // shows its message; no response at all shows the generic error unless the host is
            // finishing.
            if (result.equals("true")) {
                model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().selfie_image = loginRespose.response.getUser_info().selfie_image;
                model.response.getUser_info().si_image = loginRespose.response.getUser_info().si_image;
                licence_selfie_id = loginRespose.response.getUser_info().licence_selfie_id;
                String login_json = gson.toJson(model);
                CommonUtilities.setPreference(act, "customer_detail", login_json);
                loaderImagesForSelfie.setVisibility(View.VISIBLE);
                Picasso.get().load(CommonUtilities.BASE_URL + "uploads/selfie/" + model.response.getUser_info().selfie_image)
                        .error(R.mipmap.img_selfie_grey).placeholder(R.mipmap.img_selfie_grey).into(ivSelfie, new Callback() {
                    @Override
                    public void onSuccess() {
                        loaderImagesForSelfie.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loaderImagesForSelfie.setVisibility(View.INVISIBLE);
                    }
                });
                CommonUtilities.ShowToast(act, loginRespose.response.msg);
            } else {
                if (loginRespose != null) {
                    CommonUtilities.ShowToast(act, loginRespose.response.msg);

                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }

        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is skipped while the host is finishing; onPostExecute dismisses
            // it only if it is showing.
            if (!act.isFinishing())
                dialog.show();
        }
    }


    /**
     * Uploads the profile picture with flag "6" and merges profile_pic and licence_status into the
     * cached profile before reloading ivUser. Unlike the other tasks, the server message is shown
     * for both outcomes whenever a response was parsed.
     */
    public class UpdateProfileImage extends AsyncTask<String, Void, String> {
        String customer_id = CommonUtilities.getPreference(act, "customer_id");
        LoginRespose loginRespose;

        @Override
        protected String doInBackground(String... params) {
            String[] key = {"customer_id", "flag", "profile_pic"};
            String[] value = {customer_id, "6", profile_pic};
            ServerAccess access = new ServerAccess();
            loginRespose = access.GetUpdateDetails(getActivity(), key, value);
            if (loginRespose != null) {
                if (loginRespose.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                // Only profile_pic and licence_status are copied from the response; every other
                // cached field keeps its stored value.
                model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().profile_pic = loginRespose.response.getUser_info().profile_pic;
                model.response.getUser_info().licence_status = loginRespose.response.getUser_info().licence_status;
                String login_json = gson.toJson(model);
                CommonUtilities.setPreference(act, "customer_detail", login_json);
                loaderImage.setVisibility(View.VISIBLE);
                Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + model.response.getUser_info().profile_pic)
                        .error(R.mipmap.no_user_image).placeholder(R.mipmap.no_user_image).into(ivUser, new Callback() {
                    @Override
                    public void onSuccess() {
                        loaderImage.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loaderImage.setVisibility(View.INVISIBLE);
                    }
                });

            }
            if (loginRespose != null) {
                CommonUtilities.ShowToast(act, loginRespose.response.msg);

            } else {
                if (!act.isFinishing())
                    CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            }
        }

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Uploads the licence front with flag "5", merges driving_licence, dl_1 and licence_status,
     * stores licence_front_id for saveLicenceImages and redraws the licence status.
     */
    public class UpdateLicenceImage extends AsyncTask<String, Void, String> {
        String customer_id = CommonUtilities.getPreference(act, "customer_id");
        LoginRespose loginRespose;

        @Override
        protected String doInBackground(String... params) {
            String[] key = {"customer_id", "flag", "driving_licence"};
            String[] value = {customer_id, "5", licence_pic};
            ServerAccess access = new ServerAccess();
            loginRespose = access.GetUpdateDetails(getActivity(), key, value);
            if (loginRespose != null) {
                if (loginRespose.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().driving_licence = loginRespose.response.getUser_info().driving_licence;
                model.response.getUser_info().dl_1 = loginRespose.response.getUser_info().dl_1;
                model.response.getUser_info().licence_status = loginRespose.response.getUser_info().licence_status;
                licence_front_id = loginRespose.response.getUser_info().licence_front_id;
                String login_json = gson.toJson(model);
                CommonUtilities.setPreference(act, "customer_detail", login_json);
                loaderImageforLicence1.setVisibility(View.VISIBLE);
                Picasso.get().load(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().driving_licence)
                        .error(R.mipmap.front_view_licence).placeholder(R.mipmap.front_view_licence).into(ivLicence, new Callback() {
                    @Override
                    public void onSuccess() {
                        loaderImageforLicence1.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loaderImageforLicence1.setVisibility(View.INVISIBLE);
                    }
                });
                // The status may have changed with the upload, so badges, labels and the upload
                // button are redrawn from the merged model.
                setLicenceStates(model);
            } else {
                if (loginRespose != null) {
                    CommonUtilities.ShowToast(act, loginRespose.response.msg);
                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Same as UpdateLicenceImage for the back side: flag "5" with key driving_licence2, merging
     * driving_licence2, dl_2 and licence_status and storing licence_back_id.
     */
    public class UpdateLicence2Image extends AsyncTask<String, Void, String> {
        String customer_id = CommonUtilities.getPreference(act, "customer_id");
        LoginRespose loginRespose;

        @Override
        protected String doInBackground(String... params) {
            String[] key = {"customer_id", "flag", "driving_licence2"};
            String[] value = {customer_id, "5", licence_pic2};
            ServerAccess access = new ServerAccess();
            loginRespose = access.GetUpdateDetails(getActivity(), key, value);
            if (loginRespose != null) {
                if (loginRespose.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().driving_licence2 = loginRespose.response.getUser_info().driving_licence2;
                model.response.getUser_info().dl_2 = loginRespose.response.getUser_info().dl_2;
                model.response.getUser_info().licence_status = loginRespose.response.getUser_info().licence_status;
                licence_back_id = loginRespose.response.getUser_info().licence_back_id;
                String login_json = gson.toJson(model);
                CommonUtilities.setPreference(act, "customer_detail", login_json);
                loaderImageforLicence2.setVisibility(View.VISIBLE);
                Picasso.get().load(CommonUtilities.BASE_URL + "uploads/licence/" + model.response.getUser_info().driving_licence2)
                        .error(R.mipmap.back_view_licence).placeholder(R.mipmap.back_view_licence).into(ivLicence2, new Callback() {
                    @Override
                    public void onSuccess() {
                        loaderImageforLicence2.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loaderImageforLicence2.setVisibility(View.INVISIBLE);
                    }
                });
                setLicenceStates(model);
            } else {
                if (loginRespose != null) {
                    CommonUtilities.ShowToast(act, loginRespose.response.msg);
                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Subfolder of the public Pictures directory where camera photos are written.
     */
    private static final String IMAGE_DIRECTORY_NAME = "DriveHub";

    /**
     * Returns a new timestamped image file in the public pictures folder.
     */
    public static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder cannot be created; getOutputMediaFileUri passes the
            // result straight on to FileProvider.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());

        // The name is IMG_ plus the date and the time to the second in the device locale, so two
        // captures within the same second would share one file name.
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");

        // Stored statically so onCaptureImageResult can hand CropImage a path once the camera
        // returns.
        fileImagePath = mediaFile.getAbsolutePath();

        return mediaFile;
    }

    /**
     * Routes results: 100 and 200 are the profile picture camera and gallery, 300 and 400 the
     * licence, selfie and IDP camera and gallery, and PIC_CROP is the cropped image. Only
     * RESULT_OK is handled; a cancelled picker or crop leaves everything as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The shared isPermissionGranted flag is set for every result and cleared only when a crop
        // result with RESULT_OK arrives.
        CommonUtilities.isPermissionGranted = true;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_SELECT_IMAGE) {
                onCaptureImageResult(data, flagForLicence);
            } else if (requestCode == 200) {
                onSelectFromGalleryResult(data, flagForLicence);
            } else if (requestCode == 300) {
                flagForLicence = 2;
                onCaptureImageResult(data, 2);
            } else if (requestCode == 400) {
                flagForLicence = 2;
                onSelectFromGalleryResult(data, 2);
            } else if (requestCode == PIC_CROP) {
                CommonUtilities.isPermissionGranted = false;
                if (CropImage.transferDat != null) {
                    // CropImage hands the cropped bitmap over through its static transferDat. The
                    // preview is scaled to the imageHeight dimension wide by 300 pixels high. The
                    // profile upload sends this scaled copy, while the licence, selfie and IDP
                    // uploads send the full cropped bitmap.
                    Bitmap photo = Bitmap.createScaledBitmap(CropImage.transferDat, (int) getResources().getDimension(R.dimen.imageHeight), 300, false);
                    if (licenceFlag == 0) { //for profile picture
                        ivUser.setImageBitmap(photo);
                        profile_pic = convert_img_base64(photo);
                        // Each branch uploads only with a connection; without one the preview has
                        // already changed but nothing is sent.
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            new UpdateProfileImage().execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    } else if (licenceFlag == 1) { //for licence front
                        ivLicence.setImageBitmap(photo);
                        licence_pic = convert_img_base64(CropImage.transferDat);
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            new UpdateLicenceImage().execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    } else if (licenceFlag == 2) {
                        ivLicence2.setImageBitmap(photo);
                        licence_pic2 = convert_img_base64(CropImage.transferDat);
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            new UpdateLicence2Image().execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    } else if (licenceFlag == 3) {
                        ivSelfie.setImageBitmap(photo);
                        selfie_pic = convert_img_base64(CropImage.transferDat);
                        if(CommonUtilities.isConnectingToInternet(act)) {
                            new UpdateSelfieImage().execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    } else if (licenceFlag == 4) {
                        // Only one IDP image waits at a time: the list is cleared, given the new
                        // image and sent immediately.
                        mIDPList.clear();
                        mIDPList.add(convert_img_base64(CropImage.transferDat));
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            sendIDPImages();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the DATA column and passes that path
     * to CropImage. A missing column throws IllegalArgumentException, which is caught and drops
     * the selection. A cursor with no rows passes an empty path. A cropFlag of 2 adds the flag
     * extra and resets flagForLicence to 0.
     */
    private void onSelectFromGalleryResult(Intent data, int cropFlag) {
        try {
            // A missing result or a result without a data Uri ends the flow without cropping.
            if (data != null && data.getData() != null) {
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = act
                        .managedQuery(selectedImageUri, projection, null, null,
                                null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String selectedImagePath = "";
                if (cursor != null && cursor.moveToFirst()) {
                    selectedImagePath = cursor.getString(column_index);
                }

                Intent mIntent = new Intent(act, CropImage.class);
                mIntent.putExtra("imageUri", selectedImagePath);

                // Licence, selfie and IDP picks pass flag 2 to CropImage and reset flagForLicence
                // so a later profile pick does not inherit it.
                if (cropFlag == 2) {
                    mIntent.putExtra("flag", cropFlag);
                    flagForLicence = 0;
                }
                if (act != null && !act.isFinishing())
                    startActivityForResult(mIntent, PIC_CROP);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the captured camera image on to the crop screen.
     */
    private void onCaptureImageResult(Intent data, int cropFlag) {
        // Nothing happens when no capture file was prepared.
        if (fileUri == null)
            return;

        Bitmap bitmap = decodeSampledBitmapFromFile(fileUri.getPath(),
                CommonUtilities.bitmapWidth, CommonUtilities.bitmapHeight);
        Intent mIntent = new Intent( act, CropImage.class);
        // CropImage receives the filesystem path, not the content Uri.
        mIntent.putExtra("imageUri", fileImagePath);

        if (cropFlag == 2) {
            mIntent.putExtra("flag", cropFlag);
            flagForLicence = 0;
        }
        startActivityForResult(mIntent, PIC_CROP);
    }

    /**
     * Decodes an image scaled down near the requested size in two passes: the first reads only the
     * dimensions, the second decodes with inSampleSize. The factor comes from the height first,
     * then from the width if the image is still too wide. Example: 4000x3000 with 100x65 gives
     * round(3000/65) = 46; 4000/46 = 86 fits within 100, so 46 stays, which the decoder rounds
     * down to 32, about 125x93.
     */
    public static Bitmap decodeSampledBitmapFromFile(String imagePath,
                                                     int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A missing or unreadable file leaves outHeight and outWidth at -1, so the factor stays 1
        // and the second decode returns null.
        BitmapFactory.decodeFile(imagePath, options);
        int imgHeight = options.outHeight;
        int imgWidth = options.outWidth;
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int scaleFactor = 1;
        if (imgHeight > reqHeight) {
            scaleFactor = Math.round((float) imgHeight / (float) reqHeight);
        }
        if ((imgWidth / scaleFactor) > reqWidth) {
            scaleFactor = Math.round((float) imgWidth / (float) reqWidth);
        }

        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Context from onAttach, used for the FileProvider authority and Uri.
     */
    Context mActivity1;

    /**
     * Any Activity host is cast to Dashboard_Activity, so a host of another type would throw
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context mActivity) {
        mActivity1 = mActivity;
        super.onAttach(mActivity);
        if (mActivity instanceof Activity) {
            act = (Dashboard_Activity) mActivity;

        }
    }

    /**
     * The authority is the package name plus ".fileProvider" and must match a provider declared in
     * the manifest, or getUriForFile throws IllegalArgumentException.
     */
    public Uri getOutputMediaFileUri(int type) {
        Uri imageUri;
        imageUri = FileProvider.getUriForFile(mActivity1,
                mActivity1.getApplicationContext().getPackageName() + ".fileProvider", getOutputMediaFile(type));
        return imageUri;
    }

    /**
     * JPEG at quality 100, then Base64 without line breaks so the string travels as one request
     * parameter.
     */
    public String convert_img_base64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encodedImage;
    }

    /**
     * Root view from onViewCreated, used as the anchor for snackbars.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Hides search, logout and help while this fragment is shown. The host menu must contain all
     * three ids, since findItem returns null for a missing one and setVisible would then throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);

    }

    /**
     * Logout asks for confirmation and runs ValidateLogout only with a connection; other items go
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            // set Dialog title
            builder.setTitle(R.string.app_name);
            // set the icon
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (CommonUtilities.isConnectingToInternet(act)) {
                                new CommonUtilities.ValidateLogout(act).execute();
                            } else {
                                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                            }
                            // The dialog closes whether or not logout was started.
                            dialog.cancel();

                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();

                        }
                    });
            AlertDialog alertDialog = builder.create();
            if (!act.isFinishing()) {
                alertDialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers for EventBus only once, since registering an already registered subscriber throws.
     * The first resume draws from the cache and records temCustId; later resumes, such as
     * returning from an edit screen, refetch from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(temCustId!=null && !TextUtils.isEmpty(temCustId)){
            getUserInfo(false);
        } else {
            setData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private RecyclerViewClick mClickListener;
    /**
     * Defaults for the IDP count limits, replaced in onViewCreated by cached values and, for the
     * minimum, by setData.
     */
    Integer idpLimit = 5;
    Integer idpMin = 2;
    /**
     * Server ids returned by the licence front, back and selfie uploads, sent by saveLicenceImages
     * and cleared after it succeeds.
     */
    private String licence_front_id = "";
    private String licence_back_id = "";
    private String licence_selfie_id = "";

    /**
     * Status "1" hides the licence detail row, and with an Ixsafen licence it also hides the upload
     * button and photos. Any other status shows the licence number, using "-" when none is stored,
     * and the expiry date.
     */
    private void setLicenceDetailsView() {
        // Reads is_license_via_ixsafen, so setData must have set it first.
        if ("1".equals(model.response.user_info.licence_status)) {
            llLicenceDetail.setVisibility(View.GONE);
            viewLicenceDetail.setVisibility(View.GONE);
            // if ixsafen must hide upload button
            if (is_license_via_ixsafen.equals("1")) {
                btnUploadLicence.setVisibility(View.GONE);
                clLicence.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.isEmpty(model.response.getUser_info().license_number)) {
                tvLicenceNoText.setText(getString(R.string.txt_licence_number_s, "-"));
            } else {
                tvLicenceNoText.setText(getString(R.string.txt_licence_number_s, model.response.getUser_info().license_number));
            }
            tvLicenceExpiryText.setText(getString(R.string.txt_expiry_date, model.response.getUser_info().license_expiry));
            llLicenceDetail.setVisibility(View.VISIBLE);
            viewLicenceDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the licence upload event to Firebase, AppsFlyer and Braze only when front, back and
     * selfie images are all stored. Each call has its own try block, so one failing tracker does
     * not stop the others.
     */
    private void logDlUploaded() {
        if (model == null || TextUtils.isEmpty(model.response.user_info.driving_licence) || TextUtils.isEmpty(model.response.user_info.driving_licence2) || TextUtils.isEmpty(model.response.user_info.selfie_image)) {
            return;
        }

        try {
                CommonUtilities.trackAppsFirebase(act.getApplicationContext(), getString(R.string.firebase_event_9), new Bundle());
        } catch (Exception e) {
            CommonUtilities.log("error logging events in firebase");
        }
        try {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put(CommonUtilities.KEY_AF_USER_TYPE, CommonUtilities.getUserType(act));
            eventValue.put(CommonUtilities.KEY_AF_USER_ID, CommonUtilities.getUserIdForAppsFlyer(act));
            eventValue.put(CommonUtilities.KEY_AF_SUCCESS, "Yes");
            CommonUtilities.trackAppsFlyerEvent(act, getString(R.string.firebase_event_9), new HashMap<>(eventValue), getClass().getSimpleName());
        } catch (Exception e) {
            CommonUtilities.log("error logging events in Appsflyer");
        }
        try {
            CommonUtilities.trackBrazeEvent(act, getString(R.string.firebase_event_9), null);
        } catch (Exception e) {
            CommonUtilities.log("error logging events in braze");
        }
    }

    /**
     * Kept so the previous listener can be removed before a new one is added and again in
     * onDestroy.
     */
    DidomiEventListener didomiEventListener;
    /**
     * Initialises the Didomi SDK and, once it is ready, replaces the event listener, sets up the
     * UI and opens the vendor preferences. Only consentChanged acts on data; every other event is
     * just logged. Initialisation exceptions are logged, and a load error is logged through
     * onError.
     */
    private void initDidomiSdk() {
        String TAG = getClass().getSimpleName();
        try {
            CommonUtilities.initializeDidomiSDK(act);

            Didomi.getInstance().onReady(() -> {
                // The SDK is ready, you can now interact with it
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: The SDK is ready, you can now interact with it");
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: The SDK is ready Didomi.getInstance().isUserStatusPartial(): " + Didomi.getInstance().isUserStatusPartial());
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());

                if (didomiEventListener != null) {
                    Didomi.getInstance().removeEventListener(didomiEventListener);
                }
                didomiEventListener = new EventListener() {
                    @Override
                    public void consentChanged(@NonNull ConsentChangedEvent consentChangedEvent) {
                        super.consentChanged(consentChangedEvent);
                        try {
                            CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: consentChanged: Didomi.getInstance().getCurrentUserStatus().getVendors(): " + Didomi.getInstance().getCurrentUserStatus().getVendors());
                            // The listener removes itself on the first consent change, so one tap
                            // on the consent row produces at most one save to the server.
                            Didomi.getInstance().removeEventListener(this);

                            // Enabled and disabled vendor ids come from CommonUtilities with
                            // spaces removed, so "a, b" becomes "a,b", and are cached before being
                            // sent.
                            String enabledVendors = CommonUtilities.getVendorsIdFromDidomiSdk(true, true).replace(" ", "");
                            String disableVendors = CommonUtilities.getVendorsIdFromDidomiSdk(false, true).replace(" ", "");
                            CommonUtilities.setPreference(act, CommonUtilities.pref_enabled_didomi_vendors, enabledVendors);
                            // Both lists are cached even when no profile model is loaded; only the
                            // server call depends on model.
                            CommonUtilities.setPreference(act, CommonUtilities.pref_disabled_didomi_vendors, disableVendors);

                            if (model != null) {
                                // Now send the vendor choices to the server
                                sendVendorsID(enabledVendors, disableVendors);
                            }
                        } catch (DidomiNotReadyException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(@NonNull ErrorEvent errorEvent) {
                        super.error(errorEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: error: " + errorEvent);
                    }

                    @Override
                    public void hideNotice(@NonNull HideNoticeEvent hideNoticeEvent) {
                        super.hideNotice(hideNoticeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: hideNotice: " + hideNoticeEvent);
                    }

                    @Override
                    public void hidePreferences(@NonNull HidePreferencesEvent hidePreferencesEvent) {
                        super.hidePreferences(hidePreferencesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: hidePreferences: " + hidePreferencesEvent);
                    }

                    @Override
                    public void languageUpdateFailed(@NonNull LanguageUpdateFailedEvent languageUpdateFailedEvent) {
                        super.languageUpdateFailed(languageUpdateFailedEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: languageUpdateFailed: " + languageUpdateFailedEvent);
                    }

                    @Override
                    public void languageUpdated(@NonNull LanguageUpdatedEvent languageUpdatedEvent) {
                        super.languageUpdated(languageUpdatedEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: languageUpdated: " + languageUpdatedEvent);
                    }

                    @Override
                    public void noticeClickAgree(@NonNull NoticeClickAgreeEvent noticeClickAgreeEvent) {
                        super.noticeClickAgree(noticeClickAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickAgree: " + noticeClickAgreeEvent);
                    }

                    @Override
                    public void noticeClickDisagree(@NonNull NoticeClickDisagreeEvent noticeClickDisagreeEvent) {
                        super.noticeClickDisagree(noticeClickDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickDisagree: " + noticeClickDisagreeEvent);
                    }

                    @Override
                    public void noticeClickMoreInfo(@NonNull NoticeClickMoreInfoEvent noticeClickMoreInfoEvent) {
                        super.noticeClickMoreInfo(noticeClickMoreInfoEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickMoreInfo: " + noticeClickMoreInfoEvent);
                    }

                    @Override
                    public void noticeClickPrivacyPolicy(@NonNull NoticeClickPrivacyPolicyEvent noticeClickPrivacyPolicyEvent) {
                        super.noticeClickPrivacyPolicy(noticeClickPrivacyPolicyEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickPrivacyPolicy: " + noticeClickPrivacyPolicyEvent);
                    }

                    @Override
                    public void noticeClickViewSPIPurposes(@NonNull NoticeClickViewSPIPurposesEvent noticeClickViewSPIPurposesEvent) {
                        super.noticeClickViewSPIPurposes(noticeClickViewSPIPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickViewSPIPurposes: " + noticeClickViewSPIPurposesEvent);
                    }

                    @Override
                    public void noticeClickViewVendors(@NonNull NoticeClickViewVendorsEvent noticeClickViewVendorsEvent) {
                        super.noticeClickViewVendors(noticeClickViewVendorsEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: noticeClickViewVendors: " + noticeClickViewVendorsEvent);
                    }

                    @Override
                    public void preferencesClickAgreeToAll(@NonNull PreferencesClickAgreeToAllEvent preferencesClickAgreeToAllEvent) {
                        super.preferencesClickAgreeToAll(preferencesClickAgreeToAllEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickAgreeToAll: " + preferencesClickAgreeToAllEvent);
                    }

                    @Override
                    public void preferencesClickAgreeToAllPurposes(@NonNull PreferencesClickAgreeToAllPurposesEvent preferencesClickAgreeToAllPurposesEvent) {
                        super.preferencesClickAgreeToAllPurposes(preferencesClickAgreeToAllPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickAgreeToAllPurposes: " + preferencesClickAgreeToAllPurposesEvent);
                    }

                    @Override
                    public void preferencesClickAgreeToAllVendors(@NonNull PreferencesClickAgreeToAllVendorsEvent preferencesClickAgreeToAllVendorsEvent) {
                        super.preferencesClickAgreeToAllVendors(preferencesClickAgreeToAllVendorsEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickAgreeToAllVendors: " + preferencesClickAgreeToAllVendorsEvent);
                    }

                    @Override
                    public void preferencesClickCategoryAgree(@NonNull PreferencesClickCategoryAgreeEvent preferencesClickCategoryAgreeEvent) {
                        super.preferencesClickCategoryAgree(preferencesClickCategoryAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickCategoryAgree: " + preferencesClickCategoryAgreeEvent);
                    }

                    @Override
                    public void preferencesClickCategoryDisagree(@NonNull PreferencesClickCategoryDisagreeEvent preferencesClickCategoryDisagreeEvent) {
                        super.preferencesClickCategoryDisagree(preferencesClickCategoryDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickCategoryDisagree: " + preferencesClickCategoryDisagreeEvent);
                    }

                    @Override
                    public void preferencesClickDisagreeToAll(@NonNull PreferencesClickDisagreeToAllEvent preferencesClickDisagreeToAllEvent) {
                        super.preferencesClickDisagreeToAll(preferencesClickDisagreeToAllEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickDisagreeToAll: " + preferencesClickDisagreeToAllEvent);
                    }

                    @Override
                    public void preferencesClickDisagreeToAllPurposes(@NonNull PreferencesClickDisagreeToAllPurposesEvent preferencesClickDisagreeToAllPurposesEvent) {
                        super.preferencesClickDisagreeToAllPurposes(preferencesClickDisagreeToAllPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickDisagreeToAllPurposes: " + preferencesClickDisagreeToAllPurposesEvent);
                    }

                    @Override
                    public void preferencesClickDisagreeToAllVendors(@NonNull PreferencesClickDisagreeToAllVendorsEvent preferencesClickDisagreeToAllVendorsEvent) {
                        super.preferencesClickDisagreeToAllVendors(preferencesClickDisagreeToAllVendorsEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickDisagreeToAllVendors: " + preferencesClickDisagreeToAllVendorsEvent);
                    }

                    @Override
                    public void preferencesClickPurposeAgree(@NonNull PreferencesClickPurposeAgreeEvent preferencesClickPurposeAgreeEvent) {
                        super.preferencesClickPurposeAgree(preferencesClickPurposeAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickPurposeAgree: " + preferencesClickPurposeAgreeEvent);
                    }

                    @Override
                    public void preferencesClickPurposeDisagree(@NonNull PreferencesClickPurposeDisagreeEvent preferencesClickPurposeDisagreeEvent) {
                        super.preferencesClickPurposeDisagree(preferencesClickPurposeDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickPurposeDisagree: " + preferencesClickPurposeDisagreeEvent);
                    }

                    @Override
                    public void preferencesClickResetAllPurposes(@NonNull PreferencesClickResetAllPurposesEvent preferencesClickResetAllPurposesEvent) {
                        super.preferencesClickResetAllPurposes(preferencesClickResetAllPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickResetAllPurposes: " + preferencesClickResetAllPurposesEvent);
                    }

                    @Override
                    public void preferencesClickSPICategoryAgree(@NonNull PreferencesClickSPICategoryAgreeEvent preferencesClickSPICategoryAgreeEvent) {
                        super.preferencesClickSPICategoryAgree(preferencesClickSPICategoryAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSPICategoryAgree: " + preferencesClickSPICategoryAgreeEvent);
                    }

                    @Override
                    public void preferencesClickSPICategoryDisagree(@NonNull PreferencesClickSPICategoryDisagreeEvent preferencesClickSPICategoryDisagreeEvent) {
                        super.preferencesClickSPICategoryDisagree(preferencesClickSPICategoryDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSPICategoryDisagree: " + preferencesClickSPICategoryDisagreeEvent);
                    }

                    @Override
                    public void preferencesClickSPIPurposeAgree(@NonNull PreferencesClickSPIPurposeAgreeEvent preferencesClickSPIPurposeAgreeEvent) {
                        super.preferencesClickSPIPurposeAgree(preferencesClickSPIPurposeAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSPIPurposeAgree: " + preferencesClickSPIPurposeAgreeEvent);
                    }

                    @Override
                    public void preferencesClickSPIPurposeDisagree(@NonNull PreferencesClickSPIPurposeDisagreeEvent preferencesClickSPIPurposeDisagreeEvent) {
                        super.preferencesClickSPIPurposeDisagree(preferencesClickSPIPurposeDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSPIPurposeDisagree: " + preferencesClickSPIPurposeDisagreeEvent);
                    }

                    @Override
                    public void preferencesClickSPIPurposeSaveChoices(@NonNull PreferencesClickSPIPurposeSaveChoicesEvent preferencesClickSPIPurposeSaveChoicesEvent) {
                        super.preferencesClickSPIPurposeSaveChoices(preferencesClickSPIPurposeSaveChoicesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSPIPurposeSaveChoices: " + preferencesClickSPIPurposeSaveChoicesEvent);
                    }

                    @Override
                    public void preferencesClickSaveChoices(@NonNull PreferencesClickSaveChoicesEvent preferencesClickSaveChoicesEvent) {
                        super.preferencesClickSaveChoices(preferencesClickSaveChoicesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickSaveChoices: " + preferencesClickSaveChoicesEvent);
                    }

                    @Override
                    public void preferencesClickVendorAgree(@NonNull PreferencesClickVendorAgreeEvent preferencesClickVendorAgreeEvent) {
                        super.preferencesClickVendorAgree(preferencesClickVendorAgreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickVendorAgree: " + preferencesClickVendorAgreeEvent);
                    }

                    @Override
                    public void preferencesClickVendorDisagree(@NonNull PreferencesClickVendorDisagreeEvent preferencesClickVendorDisagreeEvent) {
                        super.preferencesClickVendorDisagree(preferencesClickVendorDisagreeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickVendorDisagree: " + preferencesClickVendorDisagreeEvent);
                    }

                    @Override
                    public void preferencesClickVendorSaveChoices(@NonNull PreferencesClickVendorSaveChoicesEvent preferencesClickVendorSaveChoicesEvent) {
                        super.preferencesClickVendorSaveChoices(preferencesClickVendorSaveChoicesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickVendorSaveChoices: " + preferencesClickVendorSaveChoicesEvent);
                    }

                    @Override
                    public void preferencesClickViewPurposes(@NonNull PreferencesClickViewPurposesEvent preferencesClickViewPurposesEvent) {
                        super.preferencesClickViewPurposes(preferencesClickViewPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickViewPurposes: " + preferencesClickViewPurposesEvent);
                    }

                    @Override
                    public void preferencesClickViewSPIPurposes(@NonNull PreferencesClickViewSPIPurposesEvent preferencesClickViewSPIPurposesEvent) {
                        super.preferencesClickViewSPIPurposes(preferencesClickViewSPIPurposesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickViewSPIPurposes: " + preferencesClickViewSPIPurposesEvent);
                    }

                    @Override
                    public void preferencesClickViewVendors(@NonNull PreferencesClickViewVendorsEvent preferencesClickViewVendorsEvent) {
                        super.preferencesClickViewVendors(preferencesClickViewVendorsEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: preferencesClickViewVendors: " + preferencesClickViewVendorsEvent);
                    }

                    @Override
                    public void ready(@NonNull ReadyEvent readyEvent) {
                        super.ready(readyEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: ready: " + readyEvent);
                    }

                    @Override
                    public void showNotice(@NonNull ShowNoticeEvent showNoticeEvent) {
                        super.showNotice(showNoticeEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: showNotice: " + showNoticeEvent);
                    }

                    @Override
                    public void showPreferences(@NonNull ShowPreferencesEvent showPreferencesEvent) {
                        super.showPreferences(showPreferencesEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: showPreferences: " + showPreferencesEvent);
                    }

                    @Override
                    public void syncDone(@NonNull SyncDoneEvent syncDoneEvent) {
                        super.syncDone(syncDoneEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: syncDone: " + syncDoneEvent);
                    }

                    @Override
                    public void syncError(@NonNull SyncErrorEvent syncErrorEvent) {
                        super.syncError(syncErrorEvent);
                        CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: syncError: " + syncErrorEvent);
                    }
                };
                Didomi.getInstance().addEventListener(didomiEventListener);
                Didomi.getInstance().setupUI(act);
                // After 300 ms the vendors preferences open unless the consent notice is already
                // showing; any exception here is swallowed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!Didomi.getInstance().isNoticeVisible()) {
                                Didomi.getInstance().showPreferences(act, "vendors");
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 300);
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: The SDK is ready getRequiredVendorIds: " + Didomi.getInstance().getRequiredVendorIds());
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: The SDK is ready getRequiredPurposeIds: " + Didomi.getInstance().getRequiredPurposeIds());
            });
            // Only logs; the consent screen does not open when the SDK fails to load.
            Didomi.getInstance().onError(() -> {
                // The SDK encountered an error while loading
                CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk: onError The SDK not ready");
            });
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, TAG + " :initDidomiSdk Error while initializing the Didomi SDK : " + e);
        }
    }

    /**
     * Sends the enabled and disabled vendor ids to the server. On Success the profile is refetched
     * with true, so the vendor configuration is reapplied from the new response; otherwise the
     * generic error shows. Network errors are ignored.
     */
    private void sendVendorsID(String enabledVendors, String disableVendors) {
        String customerId = CommonUtilities.getPreference(act, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("enable_vendors_ids", enabledVendors);
        params.put("disable_vendors_ids", disableVendors);
        params.put("customer_id", customerId);
        ServerCall.getResponse(act, "save_didomi_vendors ", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                DidomiInfoResponse didomiInfoResponse = new Gson().fromJson(result, DidomiInfoResponse.class);
                if (didomiInfoResponse != null && didomiInfoResponse.response.status.equals("Success")) {
                    // need to get user info again
                    getUserInfo(true);
                } else {
                    if (!act.isFinishing())
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }


    /**
     * Unregisters from EventBus and detaches the Didomi listener so neither calls back into a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (didomiEventListener != null) {
            Didomi.getInstance().removeEventListener(didomiEventListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("===", "onStop: ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread. Refetches only when the event asks for a refresh, the fragment
     * is added and visible, and the event's customer_id equals the stored one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthorizedDriversEvent event) {
        Log.d("EventBus", "Event received: " + event.isRefresh);
        if (event.isRefresh && isFragmentVisible() && CommonUtilities.getPreference(act, "customer_id").equals(event.customer_id))
            getUserInfo(false);
    }

    /**
     * True only while the fragment is attached and its view is visible.
     */
    public boolean isFragmentVisible() {
        return isAdded() && isVisible();
    }

    /**
     * is_license_via_ixsafen comes from the profile in setData and ixsafen_enabled from the
     * licence country's entry; both stay "0" until the country list is available.
     */
    private String is_license_via_ixsafen = "0", ixsafen_enabled = "0";
    /**
     * With an Ixsafen licence, the manual photos and the IDP list are hidden, and the upload button
     * shows only while uploads are enabled. Otherwise the photos are shown, and the IDP list is
     * reloaded from the given profile when idp_required is "1".
     */
    private void setLicenceStates(LoginRespose loginRespose) {
        // For Ixsafen licences the IDP list is hidden without being refilled.
        if (is_license_via_ixsafen.equals("1")) {
            if (!isLicenceEnabled) {
                btnUploadLicence.setVisibility(View.GONE);
            } else {
                btnUploadLicence.setVisibility(View.VISIBLE);
            }
            clLicence.setVisibility(View.GONE);
            llIdp.setVisibility(View.GONE);
        } else {
            btnUploadLicence.setVisibility(View.GONE);
            clLicence.setVisibility(View.VISIBLE);
            // The IDP list is refilled from the profile passed in, so after an upload the merged
            // model is what gets shown.
            if (!TextUtils.isEmpty(loginRespose.response.user_info.idp_required) && "1".equals(loginRespose.response.user_info.idp_required)) {
                mList.clear();
                mList.addAll(loginRespose.response.user_info.idp_image);
                mAdapterIDP.notifyDataSetChanged();
                llIdp.setVisibility(View.VISIBLE);
            } else {
                llIdp.setVisibility(View.GONE);
            }
        }

        // Status "3" labels the upload button as start verification; every other status labels it
        // update.
        if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("3")) {
            txtUploadLicence.setText(act.getResources().getString(R.string.start_verification));
        } else {
            txtUploadLicence.setText(act.getResources().getString(R.string.update));
        }

        String license_status_text = loginRespose.response.user_info.license_status_text;
        // The header badge shows verified only for status "1"; any other or missing status shows
        // unverified.
        if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("1")) {
            imgVerifiedOrNot.setImageResource(R.drawable.ic_verified);
            txtDisplayVerified.setText(act.getString(R.string.verified));
            txtDisplayVerified.setTextColor(act.getResources().getColor(R.color.color_499E00));
        } else {
            imgVerifiedOrNot.setImageResource(R.drawable.ic_unverified);
            txtDisplayVerified.setText(act.getString(R.string.unverified));
            txtDisplayVerified.setTextColor(act.getResources().getColor(R.color.color_A05B00));
        }

        // Status icon and text: "0" pending, "1" approved, "2" and "3" the missing icon with the
        // server text, anything else including null the no-access icon. For "0", "1" and the
        // fallback a non-empty server text wins over the string resource; for "2" and "3" the
        // server text is used even when empty.
        if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("0")) {
            imgLicence.setImageDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.ic_pending, null));
            tvLicenceStates.setText(TextUtils.isEmpty(license_status_text) ? act.getString(R.string.pending) : license_status_text);
            tvLicenceStates.setTextColor(ResourcesCompat.getColor(act.getResources(), R.color.color_A05B00, null));
        } else if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("1")) {
            imgLicence.setImageDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.ic_verified_licence, null));
            tvLicenceStates.setText(TextUtils.isEmpty(license_status_text) ? act.getString(R.string.approved) : license_status_text);
            tvLicenceStates.setTextColor(ResourcesCompat.getColor(act.getResources(), R.color.color_499E00, null));
        } else if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("2")) {
            imgLicence.setImageDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.ic_missing, null));
            tvLicenceStates.setText(license_status_text);
            tvLicenceStates.setTextColor(ResourcesCompat.getColor(act.getResources(), R.color.color_E2574C, null));
        } else if (loginRespose.response.getUser_info().licence_status != null && loginRespose.response.getUser_info().licence_status.equals("3")) {
            imgLicence.setImageDrawable(ResourcesCompat.getDrawable(act.getResources(), R.drawable.ic_missing, null));
            tvLicenceStates.setText(license_status_text);
            tvLicenceStates.setTextColor(ResourcesCompat.getColor(act.getResources(), R.color.color_E2574C, null));
        } else {
            imgLicence.setImageDrawable(ResourcesCompat.getDrawable(act.getResources(), R.mipmap.no_access_icon, null));
            tvLicenceStates.setText(TextUtils.isEmpty(license_status_text) ? getString(R.string.access_denied) : license_status_text);
            tvLicenceStates.setTextColor(ResourcesCompat.getColor(act.getResources(), R.color.red, null));
        }
    }

    /**
     * Shared by the first run and by re-runs from callChangeIxsafenWorkFlowApi; every result goes
     * to the callback registered in onViewCreated.
     */
    private ActivityResultLauncher<Intent> ixsafenResultLauncher;
    private IxsafenWorkflow ixsafenWorkflow;

    /**
     * Asks the server whether the workflow must run again after a capture. reinit_status "1"
     * relaunches the SDK with the new token and run id, behind the custom dialog when
     * pode_required is also "1"; otherwise the document success message shows. A non-Success
     * status shows the server message, and network errors are ignored.
     */
    private void callChangeIxsafenWorkFlowApi() {
        String driverId = CommonUtilities.getPreference(act, "customer_id");
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", driverId);
        params.put("driver_id", driverId);
        ServerCall.getResponse(act, "change_ixsafen_workflow", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                IxsafenWorkflowRun mResponse = new Gson().fromJson(result, IxsafenWorkflowRun.class);
                if (mResponse != null) {
                    if (mResponse.response.status.equals("Success")) {
                        if (mResponse.response.ixsafen_workflow_data.getReinit_status().equals("1") && mResponse.response.ixsafen_workflow_data.getPode_required().equals("1")) {
                            CommonUtilities.customDialog(act, mResponse.response.getIxsafen_workflow_data().getPode_title(), mResponse.response.getIxsafen_workflow_data().getPode_description(), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WorkflowConfig config = new WorkflowConfig.Builder(
                                            mResponse.getResponse().getIxsafen_workflow_data().sdk_token,
                                            mResponse.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()
                                    ).build();
                                    Intent intent = ixsafenWorkflow.createIntent(config);
                                    ixsafenResultLauncher.launch(intent);
                                }
                            });
                        } else if (mResponse.response.ixsafen_workflow_data.getReinit_status().equals("1")) {
                            WorkflowConfig config = new WorkflowConfig.Builder(
                                    mResponse.getResponse().getIxsafen_workflow_data().sdk_token,
                                    mResponse.getResponse().getIxsafen_workflow_data().getWorkflow_run_id()
                            ).build();
                            Intent intent = ixsafenWorkflow.createIntent(config);
                            ixsafenResultLauncher.launch(intent);
                        } else {
                            CommonUtilities.alertdialog(act, act.getString(R.string.document_uploaded_successfully));
                        }
                    } else {
                        CommonUtilities.showSnackbar(view, mResponse.response.msg);
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
