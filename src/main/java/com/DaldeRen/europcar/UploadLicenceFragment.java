/*
 * Collects identity photos and uploads them in one multipart request: licence front and back, a
 * selfie, and either several IDP pages or one passport. The customer details stored as JSON in
 * preferences decide whether IDP or passport is asked for, and which items the server already
 * holds. Tapping an open group offers camera or gallery through ImagePicker. onActivityResult
 * stores the result as a LicenceImage in mImages, a list kept sorted by id and shown by a
 * horizontal RecyclerView, and turns on that group's check mark. setVisibility reveals Submit only
 * when every required check is visible, and a successful upload is announced on EventBus.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.IOnBackPressed;
import com.DaldeRen.R;
import com.DaldeRen.adapter.LicenceImageAdapter;
import com.DaldeRen.api.ApiClient;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CommonResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LicenceImage;
import com.DaldeRen.model.LoginRespose;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadLicenceFragment extends Fragment implements View.OnClickListener, IOnBackPressed {

    /**
     * Set in onAttach, so it is null until the fragment is attached; onCreateView and every later
     * call depend on it.
     */
    private Dashboard_Activity act;
    private View grpFront, grpBack, grpSelfie, grpIDP, grpPassport;
    private ImageView imgCheckFront, imgCheckBack, imgCheckSelfie, imgCheckIDP, imgCheckPassport;
    private Button btnSubmit;
    private LoginRespose loginRespose;
    private Dialog dialog, dialog1;
    /**
     * Static flags shared with other classes. isLoaded is true from onResume until onStop or a
     * confirmed leave. isImagesUploaded mirrors whether mImages was non-empty at the last
     * setVisibility call.
     */
    public static boolean isLoaded, isImagesUploaded;
    private TextView txtTitle, txt4, txtAgree;
    private ScrollView scroll;
    /**
     * The done flags are set only from images already on the server. A photo picked here shows the
     * check mark but leaves its flag false, so the group can be tapped again to replace it.
     */
    private boolean frontDone, backDone, selfieDone, idpDone, passportDone, idpRequired, isFromCamera;
    private RecyclerView recyclerLicence;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call on licenceImageAdapter.
     */
    private List<LicenceImage> mImages = new ArrayList<>();
    /**
     * These ids also act as sort keys, giving the display and upload order front, back, selfie,
     * IDP, passport.
     */
    private static final int ID_FRONT = 1;
    private static final int ID_BACK = 2;
    private static final int ID_SELFIE = 3;
    private static final int ID_IDP = 4;
    private static final int ID_PASSPORT = 5;

    /**
     * Request codes passed to ImagePicker and matched in onActivityResult to tell which group the
     * picked image belongs to.
     */
    private static final int RC_FRONT = 151;
    private static final int RC_BACK = 152;
    private static final int RC_SELFIE = 153;
    private static final int RC_IDP = 154;
    private static final int RC_PASSPORT = 155;
    private LicenceImageAdapter licenceImageAdapter;
    /**
     * These defaults (at most 5 and at least 2 IDP pages) apply unless the security preferences
     * hold non-empty values.
     */
    private Integer idpLimit = 5, idpMin = 2;
    /**
     * Counts IDP pages already on the server plus those picked in this session, and is decremented
     * when a picked page is removed.
     */
    private int addedIdp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on each view creation; setVisibility sets it again once images are added or
        // removed.
        isImagesUploaded = false;
        View view = inflater.inflate(R.layout.fragment_upload_licence, container, false);
        // The stored profile decides everything below: IDP or passport, and which groups start out
        // as done.
        loginRespose = new Gson().fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        CommonUtilities.writeLogs(act, "UploadLicenceFragment :: onCreateView >>> loginRespose::" + new Gson().toJson(loginRespose));
        dialog = new Dialog(act);
        dialog1 = new Dialog(act);
        setHasOptionsMenu(true);

        scroll = view.findViewById(R.id.scroll);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtAgree = view.findViewById(R.id.txtAgree);
        grpFront = view.findViewById(R.id.grpFront);
        grpBack = view.findViewById(R.id.grpBack);
        grpSelfie = view.findViewById(R.id.grpSelfie);
        grpIDP = view.findViewById(R.id.grpIDP);
        grpPassport = view.findViewById(R.id.grpPassport);
        imgCheckFront = view.findViewById(R.id.imgCheckFront);
        imgCheckBack = view.findViewById(R.id.imgCheckBack);
        imgCheckSelfie = view.findViewById(R.id.imgCheckSelfie);
        imgCheckIDP = view.findViewById(R.id.imgCheckIDP);
        imgCheckPassport = view.findViewById(R.id.imgCheckPassport);
        recyclerLicence = view.findViewById(R.id.recyclerLicence);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        txt4 = view.findViewById(R.id.txt4);

        recyclerLicence.setLayoutManager(new LinearLayoutManager(act, RecyclerView.HORIZONTAL, false));
        recyclerLicence.setItemAnimator(new DefaultItemAnimator());

        // Tapping a thumbnail opens the remove dialog for that adapter position.
        licenceImageAdapter = new LicenceImageAdapter(act, mImages, (view1, position) -> showRemotePicker(position));
        recyclerLicence.setAdapter(licenceImageAdapter);
        
        btnSubmit.setOnClickListener(this);
        grpBack.setOnClickListener(this);
        grpFront.setOnClickListener(this);
        grpSelfie.setOnClickListener(this);
        grpIDP.setOnClickListener(this);
        grpPassport.setOnClickListener(this);

        String idpLimitConfig = CommonUtilities.getSecurity_Preference(act, "pref_idp_limit");
        String idpMinConfig = CommonUtilities.getSecurity_Preference(act, "pref_idp_limit_min");

        // An empty or missing preference keeps the default. Any other value has to parse as an
        // integer, or Integer.valueOf throws.
        if (!TextUtils.isEmpty(idpLimitConfig))
            idpLimit = Integer.valueOf(idpLimitConfig);
        if (!TextUtils.isEmpty(idpMinConfig))
            idpMin = Integer.valueOf(idpMinConfig);

        // Appends the limits to the existing label text; with the defaults the format string
        // receives min 2 and max 5.
        txt4.setText(String.format("%s %s", txt4.getText().toString(), getString(R.string.title_eu_idp_min_max, idpMin, idpLimit)));

        // Only the exact string "1" selects the IDP path. Empty, null or any other value shows the
        // passport group and hides the IDP group.
        if (!TextUtils.isEmpty(loginRespose.response.user_info.idp_required) && "1".equals(loginRespose.response.user_info.idp_required)) {
            idpRequired = true;
            if (!CollectionUtils.isEmpty(loginRespose.response.user_info.idp_image)) {
                addedIdp = loginRespose.response.user_info.idp_image.size();
                // Example with idpMin 2: if the server holds 3 IDP images, addedIdp becomes 3 and
                // idpDone is set, so the IDP group ignores taps. If it holds 1, the user must add
                // at least one more page.
                if (idpMin <= addedIdp) {
                    idpDone = true;
                    imgCheckIDP.setVisibility(View.VISIBLE);
                }
            }
            txtTitle.setText(R.string.msg_licence_idp);
        } else {
            idpRequired = false;
            grpPassport.setVisibility(View.VISIBLE);
            grpIDP.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(loginRespose.response.user_info.passport_image)) {
                passportDone = true;
                imgCheckPassport.setVisibility(View.VISIBLE);
            }
            txtTitle.setText(R.string.msg_licence_passport);
        }
        // A non-empty stored path means the server already has that image, so the group is marked
        // done and its check is shown.
        if (!TextUtils.isEmpty(loginRespose.response.user_info.driving_licence)) {
            frontDone = true;
            imgCheckFront.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(loginRespose.response.user_info.driving_licence2)) {
            backDone = true;
            imgCheckBack.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(loginRespose.response.user_info.selfie_image)) {
            selfieDone = true;
            imgCheckSelfie.setVisibility(View.VISIBLE);
        }

        // Leaving with unsent images first asks for confirmation. Only the positive button clears
        // isLoaded and pops back through the activity.
        view.findViewById(R.id.btnCancel).setOnClickListener(view1 -> {
            if (!CollectionUtils.isEmpty(mImages))
                CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_lose_images), act.getResources().getString(R.string.yes), act.getResources().getString(R.string.no), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        isLoaded = false;
                        act.onBackPressed();
                    }
                });
            else {
                isLoaded = false;
                act.onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoaded = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isLoaded = false;
    }

    @Override
    public boolean onBackPressed() {
        // Follows the same confirm-then-leave logic as Cancel. It returns true in every case, so
        // the caller treats the back press as handled and the real navigation happens only through
        // act.onBackPressed.
        if (!CollectionUtils.isEmpty(mImages))
            CommonUtilities.alertDialog(act, act.getResources().getString(R.string.msg_lose_images), act.getResources().getString(R.string.yes), act.getResources().getString(R.string.no), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    isLoaded = false;
                    act.onBackPressed();
                }
            });
        else {
            isLoaded = false;
            act.onBackPressed();
        }
        return true;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any Activity is cast to Dashboard_Activity, so hosting this fragment in another activity
        // type throws ClassCastException.
        if (activity instanceof Activity) {
            act = (Dashboard_Activity) activity;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The picker returns a content Uri; the File is built from its path and is what gets
            // uploaded.
            Uri uri = data.getData();
            File file = new File(data.getData().getPath());
            // Front, back, selfie and passport first remove any earlier pick with the same id, so
            // each keeps at most one image. IDP below only appends, which lets several pages share
            // the "idp[]" key.
            if (requestCode == RC_FRONT) {
                removeItemWIthId(ID_FRONT);
                addItemWithId(new LicenceImage(ID_FRONT, file, uri, "front_licence"), ID_FRONT);
                setVisibility(ID_FRONT, true);
            } else if (requestCode == RC_BACK) {
                removeItemWIthId(ID_BACK);
                addItemWithId(new LicenceImage(ID_BACK, file, uri, "back_licence"), ID_BACK);
                setVisibility(ID_BACK, true);
            } else if (requestCode == RC_SELFIE) {
                removeItemWIthId(ID_SELFIE);
                addItemWithId(new LicenceImage(ID_SELFIE, file, uri, "selfie"), ID_SELFIE);
                setVisibility(ID_SELFIE, true);
            } else if (requestCode == RC_IDP) {
                // Incremented before the check so the new page counts. Example with idpMin 2 and
                // no server pages: the first pick gives 1 and no check, the second gives 2 and
                // shows it.
                addedIdp++;
                addItemWithId(new LicenceImage(ID_IDP, file, uri, "idp[]"), ID_IDP);
                // The IDP check only appears once the minimum number of pages is reached
                if (addedIdp >= idpMin)
                    setVisibility(ID_IDP, true);
            } else if (requestCode == RC_PASSPORT) {
                removeItemWIthId(ID_PASSPORT);
                addItemWithId(new LicenceImage(ID_PASSPORT, file, uri, "passport"), ID_PASSPORT);
                setVisibility(ID_PASSPORT, true);
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // On picker failure the library's error text is shown as a toast; nothing is added to
            // the list.
            CommonUtilities.ShowToast(act, ImagePicker.Companion.getError(data));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the toolbar actions while on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_log_out));

            builder.setCancelable(true);

            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Logout runs only with a connection; otherwise a no-internet alert is shown.
                    // The dialog closes either way.
                    if (CommonUtilities.isConnectingToInternet(act)) {
                        new CommonUtilities.ValidateLogout(act).execute();
                    } else {
                        String notConnected = getString(R.string.val_internet);
                        CommonUtilities.alertdialog(act, notConnected);
                    }
                    dialog.cancel();
                }
            });

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();

            // Showing a dialog on a finishing activity can throw, so it is skipped in that case.
            if (!act.isFinishing()) {
                alertDialog.show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Group taps open the picker only while their item is not done. Submit checks connectivity
        // before uploading.
        switch (v.getId()) {
            case R.id.grpFront:
                if (!frontDone)
                    showTakePhotoPicker(RC_FRONT);
                break;
            case R.id.grpBack:
                if (!backDone)
                    showTakePhotoPicker(RC_BACK);
                break;
            case R.id.grpSelfie:
                if (!selfieDone)
                    showTakePhotoPicker(RC_SELFIE);
                break;
            case R.id.grpIDP:
                // With idpLimit 5 and addedIdp already 5, the snackbar reports the limit instead
                // of opening the picker.
                if (!idpDone)
                    if (addedIdp >= idpLimit)
                        CommonUtilities.showSnackbar(v, getString(R.string.error_idp_limit, idpLimit));
                    else
                        showTakePhotoPicker(RC_IDP);
                break;
            case R.id.grpPassport:
                if (!passportDone)
                    showTakePhotoPicker(RC_PASSPORT);
                break;
            case R.id.btnSubmit:

                if (CommonUtilities.isConnectingToInternet(act)) {
                    callUploadEuPhotos();
                } else {
                    String notConnected = getString(R.string.val_internet);
                    CommonUtilities.alertdialog(act, notConnected);
                }

                break;
        }
    }

    // Keeps the list ordered by image id
    private void addItemWithId(LicenceImage item, int id) {
        // Inserts before the first element with a larger id; an equal id goes after existing ones,
        // so IDP pages keep pick order. Example: ids [1,3,5] plus 4 gives [1,3,4,5]. The return
        // right after add inside the for-each avoids continuing the iteration over a changed list.
        if (CollectionUtils.isEmpty(mImages)) {
            mImages.add(item);
            licenceImageAdapter.notifyDataSetChanged();
        } else {
            for (LicenceImage image : mImages) {
                if (id < image.getId()) {
                    mImages.add(mImages.indexOf(image), item);
                    licenceImageAdapter.notifyDataSetChanged();
                    return;
                }
            }
            mImages.add(item);
            licenceImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes every item with the id through the iterator, the only way to delete during this loop
     * without ConcurrentModificationException. The adapter is not notified here; the following
     * addItemWithId call does that.
     */
    private void removeItemWIthId(int id) {
        try {

            for (Iterator<LicenceImage> iterator = mImages.iterator(); iterator.hasNext(); ) {
                LicenceImage image = iterator.next();
                if (image.getId() == id) {
                    iterator.remove();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a form with customer, device and token fields read from preferences, then appends one
     * file part per image. The part name is the image's key, so IDP pages all go under "idp[]".
     */
    private void callUploadEuPhotos() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("customer_id", CommonUtilities.getPreference(act, "customer_id"));
        builder.addFormDataPart("booking_id", "0");
        builder.addFormDataPart("upload_type", "1");
        builder.addFormDataPart("trip_type", "0");

        builder.addFormDataPart("device_type", "2");
        builder.addFormDataPart("udid", CommonUtilities.getSecurity_Preference(act, "udid"));
        builder.addFormDataPart("token", CommonUtilities.getPreference(act, "reg_id"));
        builder.addFormDataPart("security_token", CommonUtilities.getSecurity_Preference(act, "security_token"));
        builder.addFormDataPart("app_version", "2.1.1");

        // Items without a file are skipped rather than sent as empty parts.
        for (LicenceImage image : mImages)
            if (image.getFile() != null) {
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), image.getFile());
                builder.addPart(MultipartBody.Part.createFormData(image.getKey(), image.getFile().getName(), fileReqBody));
            }

        // finally, execute the request
        dialog1.show();

        // The call runs asynchronously. dialog1 is shown before it starts and dismissed in both
        // callbacks, with the dismissal guarded by try/catch.
        ApiClient.getApiService(act).uploadEuPhotos(builder.build()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (dialog1.isShowing())
                        dialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response.isSuccessful()) {
                    if (null != response.body() && null != response.body().getResponse()) {
                        CommonResponse responses = response.body();

                        // Only the exact status "Success" posts BookingEvents with code 2 and the
                        // server message. Other statuses toast the message, a missing body shows a
                        // generic alert, and a non-2xx reply toasts the HTTP message.
                        if (responses.getResponse().getStatus().equals("Success"))
                            EventBus.getDefault().post(new BookingEvents(2, responses.getResponse().getMsg()));
                        else
                            CommonUtilities.ShowToast(act, responses.getResponse().getMsg());
                    } else if (!act.isFinishing()) {
                        CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
                    }
                } else
                    CommonUtilities.ShowToast(act, response.message());
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                try {
                    if (dialog1.isShowing())
                        dialog1.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The failure alert is skipped when the activity is finishing, because a dialog
                // cannot be shown then.
                if (!act.isFinishing())
                    CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
            }
        });
    }

    /**
     * Reuses the picker layout with only Remove and Cancel visible. which is the adapter position
     * captured when the dialog opened, and Remove deletes by that index.
     */
    private void showRemotePicker(int which) {
        android.app.Dialog picker = new android.app.Dialog(act);
        picker.setContentView(R.layout.dialog_image_picker);
        picker.findViewById(R.id.btnTakePhoto).setVisibility(View.GONE);
        picker.findViewById(R.id.btnChoose).setVisibility(View.GONE);
        picker.findViewById(R.id.btnRemove).setVisibility(View.VISIBLE);
        picker.findViewById(R.id.btnRemove).setOnClickListener(v -> {
            picker.dismiss();
            // remove(int) deletes by position, and notifyItemRangeChanged rebinds the rows that
            // shifted left.
            LicenceImage item = mImages.remove(which);
            licenceImageAdapter.notifyItemRemoved(which);
            licenceImageAdapter.notifyItemRangeChanged(which, mImages.size());
            // Hides the check for the removed image's id, keeping the IDP check while enough pages
            // remain, and re-evaluates whether Submit is shown.
            setVisibility(item.getId(), item.getId() == ID_IDP && addedIdp - 1 >= idpMin);
            // Decremented only after setVisibility, which is why the call above tests addedIdp -
            // 1. Example with idpMin 2 and addedIdp 2: 1 >= 2 is false, so the IDP check is hidden
            // and the count drops to 1.
            if (item.getId() == ID_IDP)
                addedIdp--;
        });
        picker.findViewById(R.id.btnCancel).setOnClickListener(v -> picker.dismiss());
        picker.show();
        picker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets one group's check, then recomputes Submit from all the checks. It needs front, back and
     * selfie, plus either IDP or passport, since only one of those two groups is visible per
     * customer.
     */
    private void setVisibility(int id, boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        switch (id) {
            case ID_FRONT:
                imgCheckFront.setVisibility(visibility);
                break;
            case ID_BACK:
                imgCheckBack.setVisibility(visibility);
                break;
            case ID_SELFIE:
                imgCheckSelfie.setVisibility(visibility);
                break;
            case ID_IDP:
                imgCheckIDP.setVisibility(visibility);
                break;
            case ID_PASSPORT:
                imgCheckPassport.setVisibility(visibility);
                break;
        }
        if (imgCheckFront.getVisibility() == View.VISIBLE &&
                imgCheckBack.getVisibility() == View.VISIBLE &&
                imgCheckSelfie.getVisibility() == View.VISIBLE &&
                (imgCheckIDP.getVisibility() == View.VISIBLE || imgCheckPassport.getVisibility() == View.VISIBLE)) {
            btnSubmit.setVisibility(View.VISIBLE);
            txtAgree.setVisibility(View.VISIBLE);

            // Posted so the scroll happens after layout has measured the newly shown button.
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        } else {
            btnSubmit.setVisibility(View.GONE);
            txtAgree.setVisibility(View.GONE);
        }
        // Computed from the list, not from the checks, so it stays true while any picked image
        // remains.
        isImagesUploaded = !CollectionUtils.isEmpty(mImages);
    }

    /**
     * ImagePicker is bound to this fragment, so the result arrives in this fragment's
     * onActivityResult with the same requestCode. Both options crop the image; camera and gallery
     * differ only in source.
     */
    private void showTakePhotoPicker(int requestCode) {
        android.app.Dialog picker = new android.app.Dialog(act);
        picker.setContentView(R.layout.dialog_image_picker);
        picker.findViewById(R.id.btnTakePhoto).setOnClickListener(v -> {
            picker.dismiss();
            isFromCamera = true;
            ImagePicker.Companion.with(this).crop().cameraOnly().start(requestCode);
        });
        picker.findViewById(R.id.btnChoose).setOnClickListener(v -> {
            picker.dismiss();
            isFromCamera = false;
            ImagePicker.Companion.with(this).galleryOnly().crop().start(requestCode);
        });
        picker.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });
        picker.show();
        picker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
