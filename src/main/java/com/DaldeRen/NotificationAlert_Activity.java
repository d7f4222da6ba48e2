/*
 * Shows a pushed notification over the app, reading type, message, booking and banner values from
 * the launching intent's extras in onCreate. The type, together with which fragment tags are
 * visible in the fragment manager of the activity held in Dashboard_Activity.context, decides
 * whether the plain layout with OK and Cancel stays or is hidden behind one of several custom
 * AlertDialogs. Every dialog button and layout button ends by finishing this activity, often after
 * starting Dashboard_Activity, MyRewardsActivity, EndTripDetailActivity, NotificationDetails or
 * CarvoloUploadImageActivity, or after calling a method on that shared Dashboard_Activity.
 * Preferences carry state between screens, such as the saved customer detail JSON, booking_id and
 * the is_locate_my_car and key_is_add_card flags.
 */
package com.DaldeRen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.DaldeRen.Notification.NotificationDetails;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.journey.CarvoloUploadImageActivity;
import com.DaldeRen.journey.CurrentJourneyFragment;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.myWallet.MyRewardsActivity;
import com.DaldeRen.mytrips.EndTripDetailActivity;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as the click listener for the two buttons of the plain layout; each custom dialog wires
 * its own listeners instead.
 */
public class NotificationAlert_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Types for which onCreate keeps Cancel visible and OK may lead on to Dashboard_Activity. A
     * type outside this fixed-size list, such as "13" or "27", gets only OK, and OK then just
     * finishes.
     */
    public static final List<String> currentHandledTypes = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "15","19","20","21","25","23","24","26");
    /**
     * Filled from the launching intent's extras in onCreate. Each holds the value as sent, or null
     * when its key is absent.
     */
    public String title, msg, type;
    public String booking_id, b_title, b_url;
    private TextView txtMessage;
    private Context mContext;
    /**
     * Parsed from the "customer_detail" preference in onCreate and read by onClick to compare the
     * saved current_trip with this notification's booking_id.
     */
    LoginRespose loginRespose;
    Gson gson;
    private String push_message_id;
    /**
     * Fragment manager of the activity in Dashboard_Activity.context, set only when that context
     * is non-null. While it is null, every fragment-visibility check in this class is false.
     */
    FragmentManager fm;
    /**
     * elapsedRealtime of the last link tap that was acted on; makeLinkClickable compares new taps
     * against it.
     */
    private long mLastClickTime = 0L;
    /**
     * Only used for type "27", where it must pass CommonUtilities.isValidUrl before the feedback
     * dialog is shown.
     */
    public String feedback_url = "";

    /**
     * Reads the extras, picks the layout or dialog for the type in two separate if-chains, then
     * handles the locate-car case last. The extras bundle must exist, and "type" must be present,
     * because type.equals is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26 (Build.VERSION_CODES.O), where the
        // requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notification_alert);
        // R.id.ll is the container of the plain layout; branches that show a custom dialog hide it
        // so only the dialog is visible.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.ll));
        if (gson == null) gson = new Gson();
        mContext = this;

        // A touch outside the window does not finish the activity; only the buttons and dialog
        // controls close it.
        setFinishOnTouchOutside(false);

        type = getIntent().getExtras().getString("type");
        msg = getIntent().getExtras().getString("msg");
        booking_id = getIntent().getExtras().getString("booking_id");
        push_message_id = getIntent().getExtras().getString("push_message_id");
        b_title = getIntent().getExtras().getString("b_title");
        title = getIntent().getExtras().getString("title");
        b_url = getIntent().getExtras().getString("b_url");
        feedback_url = getIntent().getExtras().getString("feedback_url");

        txtMessage = findViewById(R.id.txtMessage);
        txtMessage.setText(msg);


        findViewById(R.id.buttonok).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);

        // The cast requires Dashboard_Activity.context to be a FragmentActivity whenever it is
        // set.
        if (Dashboard_Activity.context != null)
            fm = ((FragmentActivity) Dashboard_Activity.context).getSupportFragmentManager();
        loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);

        // Only the first matching branch runs, so the fragment checks win over the dialog types.
        // With CurrentJourneyFragment (tag "5") visible, a type "15", "24", "25" or "26"
        // notification shows the plain layout with Cancel hidden and no dialog.
        if (type.equals("4") || type.equals("7") || type.equals("13")) {
            // Types "4", "7" and "13" get only OK before any fragment check runs, so for them no
            // dialog from this chain is ever shown.
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);

        } else if (fm != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG) != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG).isVisible()) {
            // When CurrentJourneyFragment is visible, any type not caught above shows the plain
            // layout with OK only.
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);

        } else if (fm != null && fm.findFragmentByTag("6") != null && fm.findFragmentByTag("6").isVisible() && CommonUtilities.getBooleanPreference(this, CommonUtilities.isInverseRunning)) {
            // A visible tag-"6" fragment hides Cancel for every type while the isInverseRunning
            // preference is true.
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);

        } else if (fm != null && fm.findFragmentByTag("6") != null && fm.findFragmentByTag("6").isVisible() && (type.equals("1") || type.equals("2"))) {
            // Without the isInverseRunning preference, a visible tag-"6" fragment hides Cancel
            // only for types "1" and "2".
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);
        } else if ("15".equals(type)) {
            // Hiding the layout leaves this activity as a bare host window for the dialog, which
            // finishes the activity from its buttons.
            findViewById(R.id.ll).setVisibility(View.GONE);
            showDialog();
        }else if ("25".equals(type)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            showLoyaltyPointsExpiryDialog(title, msg);
        }else if ("26".equals(type)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            showAdditionalLicenceRequiredDialog(title, msg);
        }else if ("24".equals(type)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            showFlexiblePushNotificationsDialog(title, msg,getIntent().getStringExtra("n_h_id"),getIntent().getStringExtra("screen_name"));
        } else if (!currentHandledTypes.contains(type)) {
            // Example: type "27" or "22" is not in currentHandledTypes, so the plain layout shows
            // with OK only.
            findViewById(R.id.buttonCancel).setVisibility(View.GONE);
        } else
            findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);

        // This chain runs independently of the first. Types "20" and "21" are in
        // currentHandledTypes, so the first chain makes Cancel visible, and then this chain hides
        // the whole layout and shows a dialog instead.
        if ("20".equals(type)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            showDialogForCarNotBackYet(booking_id, getIntent().getStringExtra("display_call_center"));
        } else if ("21".equals(type)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            showDialogBeforeFifteenMinutesToTripStart();
        } else if ("13".equals(type) && !TextUtils.isEmpty(msg)) {
            // An auto-link mask applies only to text set after it, so the message is set a second
            // time to turn URLs, emails, phone numbers and addresses into links.
            txtMessage.setAutoLinkMask(Linkify.WEB_URLS |
                    Linkify.EMAIL_ADDRESSES |
                    Linkify.PHONE_NUMBERS |
                    Linkify.MAP_ADDRESSES);
            txtMessage.setText(msg);
        }

        // The type-"27" dialog needs five things: booking_id equal to the saved "booking_id"
        // preference, a valid feedback_url, a non-empty "customer_id" preference, and non-empty
        // title and msg. If any fails, the plain layout stays with OK only. booking_id must be
        // non-null here.
        if ("27".equals(type)) {
            if (booking_id.equals(CommonUtilities.getPreference(this, "booking_id"))) {
                if (CommonUtilities.isValidUrl(feedback_url) && !"".equals(CommonUtilities.getPreference(this, "customer_id"))) {
                    if (title != null && !title.isEmpty()) {
                        if (msg != null && !msg.isEmpty()) {
                            findViewById(R.id.ll).setVisibility(View.GONE);
                            showCarCrashDialogDialog(feedback_url, title, msg);
                        }
                    }
                }
            }
        }
        // Reset on every notification, so the flag is "true" only when the locate-car case below
        // applies.
        CommonUtilities.setPreference(mContext, "is_locate_my_car", "false");
        // A locate-car notification while CurrentJourneyFragment (tag "5") is shown is handled there directly
        if (fm != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG) != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG).isVisible() && type.equals("19")) {
            CommonUtilities.setPreference(mContext, "is_locate_my_car", "true");
            // The activity closes right after creation, so the layout and buttons prepared above
            // are never used.
            finish();
        }
    }

    /**
     * Dialog for type "24". Both buttons report the notification as read using n_h_id and then
     * finish. OK opens MyRewardsActivity only for screen_name "gorewards". Any other value,
     * including "make_a_booking", null or empty, opens Dashboard_Activity.
     */
    private void showFlexiblePushNotificationsDialog(String title, String message, String n_h_id, String screen_name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_layout_notifiaction_alert, null);
        TextView tvTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtMsg = dialogView.findViewById(R.id.txtMsg);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        TextView tvOK = dialogView.findViewById(R.id.tvOK);

        // A null or empty message leaves the layout's own text in place, while an empty title
        // falls back to the app name.
        if (message != null && !message.isEmpty())
            txtMsg.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        AlertDialog dialog = builder.create();
        // The window background is made transparent so only the inflated view's own background is
        // drawn. The view is set after create() and before show().
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The read report is not awaited: the dialog closes and the activity finishes
                // while the request is still running.
                callServiceForReadFlexibleNotification(n_h_id);
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callServiceForReadFlexibleNotification(n_h_id);
                dialog.dismiss();

                if (screen_name != null && !screen_name.isEmpty()) {
                    if ("make_a_booking".equals(screen_name)) {
                        startActivity(new Intent(NotificationAlert_Activity.this, Dashboard_Activity.class));
                    } else if ("gorewards".equals(screen_name)) {
                        startActivity(new Intent(NotificationAlert_Activity.this, MyRewardsActivity.class));
                    } else {
                        startActivity(new Intent(NotificationAlert_Activity.this, Dashboard_Activity.class));
                    }
                } else {
                    startActivity(new Intent(NotificationAlert_Activity.this, Dashboard_Activity.class));

                }
                NotificationAlert_Activity.this.finish();

            }
        });
    }

    /**
     * Sends n_h_id under the "read_flexible_notification" action through ServerCall. A success
     * response is only logged. An error is logged and shown as a toast with this activity as
     * context, which callers have usually finished by then.
     */
    public void callServiceForReadFlexibleNotification(String n_h_id) {
        Map<String, String> map = new HashMap<>();
        map.put("n_h_id", n_h_id);
        ServerCall.getResponse(this, "read_flexible_notification", map, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result:-- " + result);
            }

            @Override
            public void onError(String message) {
                Log.e("TAG", "onError:-- " + message);
                CommonUtilities.ShowToast(NotificationAlert_Activity.this, message);
            }
        });
    }

    /**
     * Dialog for type "25", built on the same layout as the type-"24" dialog. OK opens
     * MyRewardsActivity, and Cancel only finishes; neither reports anything to the server.
     */
    private void showLoyaltyPointsExpiryDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_layout_notifiaction_alert, null);
        TextView tvTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtMsg = dialogView.findViewById(R.id.txtMsg);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        TextView tvOK = dialogView.findViewById(R.id.tvOK);

        if (msg != null && !msg.isEmpty())
            txtMsg.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NotificationAlert_Activity.this, MyRewardsActivity.class));
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();

            }
        });
    }

    /**
     * Dialog for type "26". Cancel only finishes. OK restarts Dashboard_Activity and passes this
     * type and msg along.
     */
    private void showAdditionalLicenceRequiredDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_layout_notifiaction_alert, null);
        TextView tvTitle = dialogView.findViewById(R.id.txtTitle);
        TextView txtMsg = dialogView.findViewById(R.id.txtMsg);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        TextView tvOK = dialogView.findViewById(R.id.tvOK);

        if (msg != null && !msg.isEmpty())
            txtMsg.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK removes the activities already in the task, so the new
                // dashboard becomes its only activity.
                startActivity(new Intent(NotificationAlert_Activity.this, Dashboard_Activity.class).putExtra("type", type).putExtra("msg", msg).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();

            }
        });
    }

    /**
     * Dialog for type "20". Its actions call methods on Dashboard_Activity.context through a cast,
     * so they need that static context to hold a live Dashboard_Activity. Each action dismisses
     * the dialog before delegating.
     */
    private void showDialogForCarNotBackYet(String booking_id, String display_call_center) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_car_not_back_yet, null);
        TextView txtTitleCarNotBack = dialogView.findViewById(R.id.txtTitleCarNotBack);
        TextView txtWouldYouLike = dialogView.findViewById(R.id.txtWouldYouLike);

        TextView txtReturnCar = dialogView.findViewById(R.id.txtReturnCar);
        TextView txtKeyFob = dialogView.findViewById(R.id.txtKeyFob);
        TextView txtDoorLock = dialogView.findViewById(R.id.txtDoorLock);
        TextView txtItems = dialogView.findViewById(R.id.txtItems);
        CardView cardViewCallCustomerCare = dialogView.findViewById(R.id.txtCallCustomerCare);

        // The condition reduces to "display_call_center is not exactly \"1\"". For example, null,
        // "" and "0" all dim the call card to half opacity, and its click handler below then does
        // nothing.
        if (TextUtils.isEmpty(display_call_center) || (!TextUtils.isEmpty(display_call_center) && !"1".equals(display_call_center))) {
            cardViewCallCustomerCare.setAlpha(.5f);
        }


        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        dialogView.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
       // Closes this dialog first, then asks the dashboard to wait for the car for this
       // booking_id, and finishes.
       dialogView. findViewById(R.id.txtWaitForCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Dashboard_Activity) Dashboard_Activity.context).callServiceWaitForCar(booking_id);
                NotificationAlert_Activity.this.finish();

            }
        });
        // Hands the booking_id to the dashboard's replaceBookingFragment and finishes.
        dialogView.findViewById(R.id.txtBookNearest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Dashboard_Activity) Dashboard_Activity.context).replaceBookingFragment(booking_id);
                NotificationAlert_Activity.this.finish();

            }
        });
        dialogView.findViewById(R.id.txtCancelWithoutCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first dialog is dismissed before the yes/no confirmation, and kept so the No
                // path can show it again.
                dialog.dismiss();
                CommonUtilities.alertDialog(mContext, getString(R.string.are_you_sure_you_want_to_cancel_this_booking), getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only DialogInterface.BUTTON_POSITIVE cancels the booking and finishes. On
                        // any other button the original dialog is shown again.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ((Dashboard_Activity) Dashboard_Activity.context).callServiceForCancelBooking(booking_id);
                            NotificationAlert_Activity.this.finish();
                        } else {
                            dialog.show();
                        }
                    }
                });

            }
        });
        // This is the same CardView as cardViewCallCustomerCare above, so the dimmed card still
        // receives clicks.
        dialogView.findViewById(R.id.txtCallCustomerCare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only "1" acts. Any other value leaves the dialog open and the activity running.
                if (!TextUtils.isEmpty(display_call_center) && "1".equals(display_call_center)) {
                    dialog.dismiss();
                    ((Dashboard_Activity) Dashboard_Activity.context).callAction();
                    NotificationAlert_Activity.this.finish();
                }
            }
        });
    }

    /**
     * Dialog for type "15". Its message is HTML read from the "rfid_card_msg" security preference.
     * Skip stores key_is_add_card as false. Add a card stores it as true and calls the dashboard's
     * replaceFragment, but only when fm was found in onCreate.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_layout_add_card, null);
        TextView txtMsg = dialogView.findViewById(R.id.txtMsg);
        TextView tvSkip = dialogView.findViewById(R.id.tvSkip);
        TextView tvAddACard = dialogView.findViewById(R.id.tvAddACard);
        txtMsg.setText(Html.fromHtml(CommonUtilities.getSecurity_Preference(this, "rfid_card_msg"), Html.FROM_HTML_MODE_COMPACT));

        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonUtilities.setBooleanPreference(mContext, "key_is_add_card", false);
                NotificationAlert_Activity.this.finish();
            }
        });
        tvAddACard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (fm != null) {
                    // finish() only schedules the close, so the preference write and the fragment
                    // swap below still run. If fm was null when this activity was created, the
                    // activity is only finished.
                    NotificationAlert_Activity.this.finish();
                    CommonUtilities.setBooleanPreference(mContext, "key_is_add_card", true);
                    ((Dashboard_Activity) Dashboard_Activity.context).replaceFragment();
                } else {
                    NotificationAlert_Activity.this.finish();
                }

            }
        });
    }

    /**
     * Dialog for type "21". It shows the title, msg and b_title fields and an optional banner.
     * Both the dismiss image and the dismiss text only close the dialog and finish.
     */
    private void showDialogBeforeFifteenMinutesToTripStart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_layout_pop_up_booking, null);
        ImageView ivDismiss = dialogView.findViewById(R.id.ivDismiss);
        TextView txtDismiss = dialogView.findViewById(R.id.txtDismiss);
        TextView tvBTitle = dialogView.findViewById(R.id.txtBTitle);
        TextView tvTitle = dialogView.findViewById(R.id.txtTitle);
        TextView tvMsg = dialogView.findViewById(R.id.txtMessage);
        ImageView imageView = dialogView.findViewById(R.id.ivBanner);
        ProgressBar mProgressBar = dialogView.findViewById(R.id.idp_prog);
        RelativeLayout rlBanner = dialogView.findViewById(R.id.rlBanner);
        tvTitle.setText(title);
        tvBTitle.setText(b_title);
        tvMsg.setText(msg);
        // A null or empty b_url hides both the banner area and its spinner. Otherwise Picasso
        // loads the image, shows the ic_car_lock mipmap on failure, and hides the spinner in
        // either callback.
        if (b_url != null && !TextUtils.isEmpty(b_url)) {
            rlBanner.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(b_url)
                    .error(R.mipmap.ic_car_lock)
                    .into(imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            mProgressBar.setVisibility(View.GONE);

                        }
                    });
        } else {
            mProgressBar.setVisibility(View.GONE);
            rlBanner.setVisibility(View.GONE);
        }
        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        dialog.show();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
        txtDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                NotificationAlert_Activity.this.finish();
            }
        });
    }

    /**
     * Feedback dialog for type "27". It sets the static
     * CommonUtilities.isCarvaloNotificationDialogShown flag while shown and clears it only in the
     * confirm handler, because the dialog cannot be cancelled and has no other button.
     */
    private void showCarCrashDialogDialog(String feedbackUrl, String title, String msg) {
        CommonUtilities.isCarvaloNotificationDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View dialogView = layoutInflater.inflate(R.layout.dialog_carvoloo_feedback, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        TextView tvThankYouNote = dialogView.findViewById(R.id.tvThankYouNote);
        TextView btnAbsoluteConfirm = dialogView.findViewById(R.id.btnAbsoluteConfirm);
        LinearLayout llButton = dialogView.findViewById(R.id.llButton);

        tvTitle.setText(title);
        tvMessage.setText(msg);
        // The thank-you note and the two-button row are hidden, leaving the single confirm button
        // as the only way out.
        tvThankYouNote.setVisibility(View.GONE);
        llButton.setVisibility(View.GONE);
        btnAbsoluteConfirm.setVisibility(View.VISIBLE);
        // Records the feedback URL and booking id in the app log before the dialog appears.
        CommonUtilities.writeLogs(this, "NotificationAlert_Activity  :: showCarCrashDialogDialog>> feedbackUrl>>" + feedbackUrl + "booking_id>>" + booking_id);
        AlertDialog dialog = builder.create();

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        btnAbsoluteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonUtilities.isCarvaloNotificationDialogShown = false;
                // Opens CarvoloUploadImageActivity with type "2", this booking_id and the feedback
                // URL, in the current task.
                NotificationAlert_Activity.this.startActivity(new Intent(NotificationAlert_Activity.this, CarvoloUploadImageActivity.class)
                        .putExtra("type", "2")
                        .putExtra("EXTRA_BOOKING_ID", booking_id)
                        .putExtra("EXTRA_URL", feedbackUrl));
                NotificationAlert_Activity.this.finish();
            }
        });
        dialog.show();

    }

    /**
     * OK is dispatched by type in a fixed order, and the first match wins; Cancel always just
     * finishes. The fragment checks repeat those in onCreate so that OK closes in the same cases
     * where Cancel was hidden.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonok) {

                // Clears isFromRewards and the saved booking_id before opening
                // EndTripDetailActivity in a cleared task, so the trip summary is the only screen
                // left.
                if (type.equals("7")) {

                    CommonUtilities.isFromRewards = false;
                    CommonUtilities.RemovePreference(NotificationAlert_Activity.this, "booking_id");
                    Intent intent = new Intent(NotificationAlert_Activity.this, EndTripDetailActivity.class);
                    intent.putExtra("booking_id", booking_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (type.equals("13")) {
                    finish();
                } else if (type.equals("3")) {
                    // Opens NotificationDetails in the current task, without clearing it, passing
                    // the message, push_message_id and frompushnotify 2.
                    Intent intent = new Intent(this, NotificationDetails.class);
                    intent.putExtra("message", msg);
                    intent.putExtra("push_message_id", push_message_id);
                    intent.putExtra("frompushnotify", 2);
                    intent.putExtra("fromNotification", "fromNotification");
                    startActivity(intent);
                    finish();
                } else if (!currentHandledTypes.contains(type)) {
                    // Unhandled types only close. This includes "27" when its dialog was skipped.
                    finish();
                } else if (fm != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG) != null && fm.findFragmentByTag(CurrentJourneyFragment.TAG).isVisible() && !type.equals("4")) {
                    // Unlike the matching check in onCreate, type "4" is excluded here. Example:
                    // type "4" with CurrentJourneyFragment visible skips this branch, reaches the
                    // tag-"6" checks and, if none match, restarts the dashboard.
                    finish();
                } else if (fm != null && fm.findFragmentByTag("6") != null && fm.findFragmentByTag("6").isVisible() && CommonUtilities.getBooleanPreference(this, CommonUtilities.isInverseRunning)) {
                    finish();
                } else if (fm != null && fm.findFragmentByTag("6") != null && fm.findFragmentByTag("6").isVisible() && (type.equals("1") || type.equals("2"))) {
                    finish();
                } else {
                    // Restarts Dashboard_Activity in a cleared task with msg, type and booking_id.
                    // It adds report_submitted only when the launching intent carried that key.
                    Intent darshBoardIntent = new Intent(this, Dashboard_Activity.class);
                    darshBoardIntent.putExtra("msg", msg);
                    darshBoardIntent.putExtra("type", type);
                    darshBoardIntent.putExtra("booking_id", booking_id);
                    if (getIntent().hasExtra("report_submitted")) {
                        darshBoardIntent.putExtra("report_submitted", getIntent().getExtras().getString("report_submitted"));
                    }

                    // Marks a different journey in progress. Example: with current_trip "812" and
                    // booking_id "790", "currentJourney" is added. With current_trip "790" or "0",
                    // it is not. loginRespose and its nested user_info must be non-null.
                    if (!loginRespose.response.user_info.current_trip.equals("0") && !loginRespose.response.user_info.current_trip.equals(booking_id)) {
                        darshBoardIntent.putExtra("currentJourney", "currentJourney");
                    }
                    darshBoardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(darshBoardIntent);
                    finish();
                }

        } else if (id == R.id.buttonCancel) {
                finish();
        }
    }

    /**
     * Parses HTML in legacy mode into a mutable SpannableStringBuilder, because spans can only be
     * swapped on a mutable copy. Each URLSpan is then replaced through makeLinkClickable.
     * LinkMovementMethod is what routes taps to the spans, and the transparent highlight hides the
     * pressed-link colour.
     */
    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Puts a new ClickableSpan over exactly the range of the given URLSpan, reusing its flags. The
     * URLSpan is then removed so a tap reaches only the new handler.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    // Taps within 1000 ms of the last accepted tap are dropped without updating
                    // the time, so the window is always measured from the last link that was
                    // opened.
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (span != null && span.getURL() != null) {
                    Log.e("makeLinkClickable", "onClick: " + span.getURL());
                    if (Patterns.EMAIL_ADDRESS.matcher(span.getURL().replace("mailto:", "")).matches()) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(span.getURL()));
                        // If no installed app handles the intent, the tap is ignored, which keeps
                        // startActivity from throwing ActivityNotFoundException.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else if (Patterns.PHONE.matcher(span.getURL().replace("tel:", "")).matches()) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(span.getURL()));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        // Any other link, web addresses included, opens inside webview_terms with
                        // a fixed title extra instead of an external browser.
                        Intent intent = new Intent(NotificationAlert_Activity.this, webview_terms.class);
                        intent.putExtra("title", "Gocar");
                        intent.putExtra("url", span.getURL());
                        startActivity(intent);
                    }

                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

}
