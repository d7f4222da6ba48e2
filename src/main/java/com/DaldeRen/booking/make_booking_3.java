/*
 * Final booking-summary screen: it reads the pending booking from a stored JSON preference, fills
 * the trip, driver and cost views, and lets the user apply or remove a promo code and accept the
 * terms before booking. Booking_confirm sends the booking, and the returned ResponseFlag decides
 * what follows: it starts get_Invers_status_booking, shows an error, opens a prepayment prompt
 * that runs pre_payment_service, or returns to Dashboard_Activity. get_Invers_status_booking
 * re-polls itself through a CountDownTimer until a final flag arrives, then shows the confirmation
 * dialog. The tasks share the single dialog field and the isInverseRunning preference, and
 * analytics helpers are called along the way.
 */
package com.DaldeRen.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.adapter.BookingCostAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.BookingCheckInvers;
import com.DaldeRen.model.BookingCost;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.GCAppData;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.booking_promo_response;
import com.DaldeRen.model.confirm_booking_response;
import com.DaldeRen.model.go_bases;
import com.DaldeRen.model.pre_payment_response;
import com.DaldeRen.serverAccess.ServerAccess;
import com.braze.models.outgoing.BrazeProperties;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Implements OnMapReadyCallback; its onMapReady places the pickup base marker and centres the
 * camera once a GoogleMap is delivered to this activity.
 */
public class make_booking_3 extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Text of the latest booking_info message. It is a public static field, so it outlives this
     * instance. It is set in the flag "3" prepayment branch and again when polling confirms the
     * booking.
     */
    public static String message;
    /**
     * send_emails holds a comma-separated list from the booking response, which the confirmation
     * dialog later splits onto separate lines. smscost holds a ready-made sentence with the SMS
     * price appended unformatted, so a price of 2.5 ends the text with the euro sign followed by
     * 2.5.
     */
    public static String send_emails, smscost;
    TextView gobasename, gobaseaddress, carname, drivername, texttriptype, textpersonal, todate, fromdate, authorisedriver;
    TextView email, phone;
    TextView cartype;
    /**
     * Intent extras. onCreate reads the titlebar string from them for the triptool header.
     */
    Bundle extras;
    TextView triptool;
    GoogleMap map;
    /**
     * Pending booking, parsed with Gson from the booking_detail_authorise preference in onCreate.
     * Every request, price row and analytics value on this screen reads from it, and this class
     * never writes back to it.
     */
    BookingDetail bookingDetail;
    go_bases go_base_obj;
    TextView btnApply;
    ConstraintLayout book_btn;
    String customer_id;
    EditText promoCode;
    /**
     * Shared wait dialog from the model package, created once in onCreate. Each AsyncTask's
     * onPreExecute shows it, and terminal branches dismiss it. A successful booking or prepayment
     * leaves it showing, so polling continues behind it.
     */
    Dialog dialog;
    LinearLayout promoLayout;
    /**
     * Schedules the next status poll. Each poll answered with flag "0" replaces it with a new
     * timer, and onDestroy cancels it.
     */
    CountDownTimer timerInverse;
    /**
     * Non-cancelable alert titled with the app name, whose single OK button only dismisses.
     * builder1 is kept so polling can set a new message on it and rebuild alert whenever the poll
     * count reaches a multiple of invers_counter.
     */
    AlertDialog alert;
    AlertDialog.Builder builder1;
    /**
     * Number of the current status poll, starting at 1 and sent with each poll request. The 2
     * second delay applies only after call 1, and the count also decides when the periodic message
     * alert appears.
     */
    int invers_call_no = 1;
    GPSTracker_ gps;
    LoginRespose loginRespose;
    ImageView carimage, profimage;
    BitmapDescriptor icon = null;
    /**
     * Promo code text that was last applied successfully. It is empty until apply_promo succeeds
     * and is cleared again on removal, and it is sent as the coupon in several analytics events.
     */
    String applyCoupon = "";
    /**
     * Discount string from the applied promo. logEvents parses it as a number and uses 0 when it
     * is empty.
     */
    String discount = "";
    private GCAppData gCAppData;
    /**
     * bookigid is set from the confirm or prepayment response and used for polling, the
     * confirmation dialog and analytics transaction ids. promo_code_id is reset to empty in
     * onCreate and on promo removal, and it is sent with the booking and prepayment requests.
     */
    public static String bookigid, promo_code_id;
    private ViewTooltip.TooltipView viewTooltip;
    /**
     * Help tooltip text from the app master data. It stays empty when that data is missing.
     */
    private String pay_posttrip_tooltip = "";
    Gson gson;

    private AppCompatTextView txtVehicleFreeKm, txtVehicleFreeKmValue, txtEstimatedKmCostValue, txtEstimatedTotalValue, txtTotalDicount, txtTotalDicountWithTotal, txtETCostDicount, txtETCostDicountWithTotal, tvTransactionCharge;
    TextView txtTermsConditions;
    private CheckBox cbTermsConditions;
    private LinearLayout llTermsConditions;

    private LinearLayoutCompat layoutKMCostDicount, layoutTotalDicount;
    /**
     * True only while the terms checkbox is ticked. The book button checks it before sending
     * anything.
     */
    private boolean isCheckTerms;
    /**
     * Estimated trip total after the existing discount, plus insurance when shown and chosen, plus
     * the transaction charge. It is computed once in onCreate and is the base for every promo
     * total in setPromoCode.
     */
    private double totalEstimatedAmount;
    private View viewInsurance;
    make_booking_3 act;
    /**
     * Rows shown by BookingCostAdapter, in a fixed order. The code relies on the last row being
     * the pay-now total and finds the vehicle cost row by its title.
     */
    private List<BookingCost> mList = new ArrayList<>();
    private BookingCostAdapter bookingCostAdapter;
    private RecyclerView rvPayNowDetails;
    /**
     * Whether a promo is currently applied. promoLayout clicks use it to choose between the apply
     * path and the remove path.
     */
    private boolean isPromoCodeApply = false;
    /**
     * dicountOfterAmount is the vehicle cost minus the existing discount, and
     * totalDicountOfterAmount adds insurance to it; both are clamped at zero. estimatedTotal is
     * the estimated total minus the existing discount when there is one.
     */
    double dicountOfterAmount, totalDicountOfterAmount, estimatedTotal;
    ImageView ivHelpPayPost;
    /**
     * Position passed in the index extra, defaulting to 0. It is reported as the vehicle index in
     * analytics.
     */
    private int indexValue = 0;
    private ScrollView scroll;

    /**
     * Builds the whole screen in one pass. It restores the booking from preferences, wires views
     * and listeners, computes the cost rows and totals, sends the begin-checkout event at once and
     * sends the screen event half a second later. It needs the booking_detail_authorise preference
     * and the titlebar extra to be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_booking3);
        // Applies EdgeToEdgeHelper insets: all sides for mainCnt, and only bottom and sides for
        // mainView.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        EdgeToEdgeHelper.applyBottomAndSideInsets(findViewById(R.id.mainView));

        setSupportActionBar((Toolbar) findViewById(R.id.makebooking_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        act = this;
        Intent intent = getIntent();
        // A missing index extra gives 0, which is then reported as the vehicle index.
        indexValue = intent.getIntExtra("index", 0);

        gson = new Gson();

        getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.lime));
        gps = new GPSTracker_(act);
        // The builder is configured once here, so later poll messages only need setMessage and
        // create.
        builder1 = new AlertDialog.Builder(act);
        builder1.setTitle(R.string.app_name);
        builder1.setIcon(R.mipmap.app_icon);
        builder1.setCancelable(false);
        builder1.setPositiveButton(getString(R.string.ok_capital),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        alert = builder1.create();
        // Reads the booking as JSON and maps it to BookingDetail with Gson. customer_id is copied
        // out because the booking and prepayment requests pass it in both customer positions.
        String bookingPre = CommonUtilities.getPreference(this, CommonUtilities.booking_detail_authorise);
        bookingDetail = gson.fromJson(bookingPre, BookingDetail.class);
        customer_id = bookingDetail.customer_id;

        fromdate = (TextView) findViewById(R.id.fromdate);
        todate = (TextView) findViewById(R.id.todate);
        carimage = (ImageView) findViewById(R.id.carimage);
        profimage = (ImageView) findViewById(R.id.profimage);
        book_btn = (ConstraintLayout) findViewById(R.id.book_btn);
        gobasename = (TextView) findViewById(R.id.gobasename);
        texttriptype = (TextView) findViewById(R.id.texttriptype);
        textpersonal = (TextView) findViewById(R.id.textpersonal);
        authorisedriver = (TextView) findViewById(R.id.authorisedriver);
        gobaseaddress = (TextView) findViewById(R.id.gobaseaddress);
        carname = (TextView) findViewById(R.id.car_name);
        cartype = (TextView) findViewById(R.id.carTypeName);
        drivername = (TextView) findViewById(R.id.drivername);
        btnApply = (TextView) findViewById(R.id.btnApply);
        email = (TextView) findViewById(R.id.email);
        phone = (TextView) findViewById(R.id.phone);
        triptool = (TextView) findViewById(R.id.triptool);
        promoLayout = findViewById(R.id.promoLayout);
        txtVehicleFreeKmValue = findViewById(R.id.txtVehicleFreeKmValue);
        txtEstimatedKmCostValue = findViewById(R.id.txtEstimatedKmCostValue);
        txtETCostDicount = findViewById(R.id.txtETCostDicount);
        txtEstimatedTotalValue = findViewById(R.id.txtEstimatedTotalValue);
        txtTotalDicount = findViewById(R.id.txtTotalDicount);
        txtTotalDicountWithTotal = findViewById(R.id.txtTotalDicountWithTotal);
        txtVehicleFreeKm = findViewById(R.id.txtVehicleFreeKm);
        layoutKMCostDicount = findViewById(R.id.layoutKMCostDicount);
        layoutTotalDicount = findViewById(R.id.layoutTotalDicount);
        viewInsurance = findViewById(R.id.viewInsurance);
        txtETCostDicountWithTotal = findViewById(R.id.txtETCostDicountWithTotal);
        tvTransactionCharge = findViewById(R.id.tvTransactionCharge);
        rvPayNowDetails = findViewById(R.id.rvPayNowDetails);
        llTermsConditions = findViewById(R.id.llTermsConditions);
        cbTermsConditions = findViewById(R.id.cbTermsConditions);
        txtTermsConditions = findViewById(R.id.txtTermsConditions);
        scroll = findViewById(R.id.scroll);
        ivHelpPayPost = findViewById(R.id.ivHelpPayPost);

        extras = getIntent().getExtras();
        // The titlebar extra becomes the header text, so the starting intent has to supply it.
        String titlebar = extras.getString("titlebar");
        triptool.setText(titlebar.toString());

        // Closes an open help tooltip as soon as the page is touched. Returning false leaves the
        // touch event to the ScrollView, so scrolling still works.
        scroll.setOnTouchListener((v, event) -> {
            if (viewTooltip != null && viewTooltip.isShown()) {
                viewTooltip.close();
            }
            return false;
        });
        // Get App Data Master Details
        Gson gson = new Gson();
        // App master data from the gc_app_data preference supplies the pay-post-trip tooltip text.
        // If either the data or its response is missing, the tooltip keeps its empty default.
        gCAppData = gson.fromJson(CommonUtilities.getPreference(this, "gc_app_data"), GCAppData.class);
        if (gCAppData != null && gCAppData.response != null) {
            pay_posttrip_tooltip = gCAppData.response.app_data.getPay_posttrip_tooltip();
        }

        // Shows the tooltip on the help icon. The current tooltip is passed to showToolTip and the
        // returned one is stored, so the scroll listener can close it later.
        ivHelpPayPost.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                viewTooltip = CommonUtilities.showToolTip(act, view, pay_posttrip_tooltip, viewTooltip);
            }
        });

        // Tapping anywhere on the terms row flips the checkbox, which then fires the
        // checked-change listener below.
        llTermsConditions.setOnClickListener(v -> {
            if (cbTermsConditions.isChecked()) {
                cbTermsConditions.setChecked(false);
            } else {
                cbTermsConditions.setChecked(true);
            }
        });

        // The book button starts dimmed. Alpha only signals the state: the button stays clickable,
        // and its click handler refuses to book while the terms are unchecked.
        book_btn.setAlpha(0.3f);

        // Keeps isCheckTerms and the button alpha in step with the checkbox, whether the box is
        // changed directly, through the row or through the text span.
        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    isCheckTerms = true;
                    book_btn.setAlpha(1.0f);
                } else {
                    isCheckTerms = false;
                    book_btn.setAlpha(0.3f);
                }
            }
        });

        //set terms & condition
        try {
            // The spans below use fixed character offsets, 0 to 12 and 13 to one before the end.
            // The text of this string resource must keep that layout in every language.
            String strTerms = getString(R.string.i_accept_the_terms_and_conditions_booking);
            SpannableStringBuilder build = new SpannableStringBuilder(strTerms);
            // A TypefaceSpan built from a Typeface exists only from API 28, so older devices get a
            // plain bold StyleSpan over the same range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface boldFont = Typeface.create(ResourcesCompat.getFont(act, R.font.montserrat_bold), Typeface.BOLD);
                build.setSpan(new TypefaceSpan(boldFont), 13, strTerms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                build.setSpan(new StyleSpan(Typeface.BOLD), 13, strTerms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clicking the first part of the sentence toggles the checkbox, the same way the row
            // does.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if (cbTermsConditions.isChecked()) {
                        cbTermsConditions.setChecked(false);
                    } else {
                        cbTermsConditions.setChecked(true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint tp) {
                    // Keeps the default link drawing except the underline. The colour comes from
                    // the ForegroundColorSpan added afterwards.
                    super.updateDrawState(tp);
                    tp.setUnderlineText(false);
                }
            };
            build.setSpan(clickableSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int acceptTextColor = getResources().getColor(R.color.black);
            ForegroundColorSpan acceptColorSpan = new ForegroundColorSpan(acceptTextColor);
            build.setSpan(acceptColorSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan termsConditionsSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Opens webview_terms with a fixed title. The URL comes from the
                    // pref_terms_url security preference, and a built-in address is used when that
                    // preference is empty.
                    Intent intent = new Intent(make_booking_3.this, webview_terms.class);
                    intent.putExtra("title", "Terms of Use");
                    intent.putExtra("url", TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(make_booking_3.this, CommonUtilities.pref_terms_url)) ? "https://www.carshare.example/terms-of-use/" : CommonUtilities.getSecurity_Preference(make_booking_3.this, CommonUtilities.pref_terms_url));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setUnderlineText(false);
                }
            };
            build.setSpan(termsConditionsSpan, 13, strTerms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int termsLinkColor = getResources().getColor(R.color.color_065F1F);
            ForegroundColorSpan termsColorSpan = new ForegroundColorSpan(termsLinkColor);
            build.setSpan(termsColorSpan, 13, strTerms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTermsConditions.setText(build);
            // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight
            // stops a pressed span from being tinted.
            txtTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
            txtTermsConditions.setHighlightColor(Color.TRANSPARENT);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        promoCode = (EditText) findViewById(R.id.promoCode);
        // Focus goes to the promo field, and then the keyboard is hidden so it does not pop up
        // when the screen opens.
        promoCode.requestFocus();

        CommonUtilities.hideSoftKeyboard(this);

        // The formatted times use a pipe with two spaces on each side, so A  |  B becomes A - B.
        // Any other spacing around the pipe is left unchanged.
        String strDateTime = bookingDetail.formated_departure_time.replace("  |  ", " - ");
        fromdate.setText(strDateTime);
        String strDateTimes = bookingDetail.formated_arrival_time.replace("  |  ", " - ");
        todate.setText(strDateTimes);
        gobasename.setText(bookingDetail.base_name + ", " + bookingDetail.address_line1);
        cartype.setText(bookingDetail.car_type_name);
        drivername.setText(bookingDetail.selected_authorized_driver_name);
        email.setText(bookingDetail.selected_authorized_driver_email);
        phone.setText(bookingDetail.selected_authorized_driver_phone);

        // Insurance counts only when Booking_fragment.show_insurance_sc is on and
        // trip_insurance.add_insurance_flag is "1". For example, vehicleCost 50, discountValue 10
        // and insurance 5 give dicountOfterAmount 40 and totalDicountOfterAmount 45.
        double insu = 0;
        dicountOfterAmount = bookingDetail.vehicleCost - bookingDetail.discountValue;
        if (Booking_fragment.show_insurance_sc) {
            if (trip_insurance.add_insurance_flag.equals("1")) {
                insu = Double.parseDouble(trip_insurance.addInsuranceAmount);
            }
        }
        totalDicountOfterAmount = (bookingDetail.vehicleCost - bookingDetail.discountValue) + insu;

        // Clamping stops a discount larger than the vehicle cost from producing a negative price.
        // vehicleCost 30 with discountValue 40 gives -10, which is stored as 0.0.
        if (dicountOfterAmount < 0) {
            dicountOfterAmount = 0.0;
        }
        if (totalDicountOfterAmount < 0) {
            totalDicountOfterAmount = 0.0;
        }
        // Six rows in fixed order: cost before discount, existing discount, vehicle cost,
        // insurance yes or no, insurance cost and pay-now total. The boolean and the trailing
        // number are row settings read by BookingCostAdapter. The first two rows get true only
        // when discountValue is above 0.
        mList.add(new BookingCost(getString(R.string.vehicle_cost_was), bookingDetail.vehicleCost + "", bookingDetail.discountValue > 0, 1));
        mList.add(new BookingCost(getString(R.string.goreward_applied), bookingDetail.discountValue + "", bookingDetail.discountValue > 0, 1));
        // Shows the clamped cost when there is a discount and the raw cost otherwise.
        // Concatenating a double gives text such as 40.0, not two-decimal formatting.
        mList.add(new BookingCost(getString(R.string.vehicle_cost), ((bookingDetail.discountValue > 0) ? dicountOfterAmount : bookingDetail.vehicleCost) + "", false, 0));
        // Nested ternary: the text is Yes only when insurance is shown and the flag is "1", and No
        // otherwise.
        mList.add(new BookingCost(getString(R.string.insurance), ((Booking_fragment.show_insurance_sc) ? (trip_insurance.add_insurance_flag.equals("1")) ? "Yes" : "No" : "No"), false, 0));
        mList.add(new BookingCost(getString(R.string.insurance_cost), trip_insurance.addInsuranceAmount, ((Booking_fragment.show_insurance_sc) ? (trip_insurance.add_insurance_flag.equals("1")) : false), 2));
        // The last row is the pay-now total. The promo handlers later overwrite its value and
        // transaction charge by position, so it must stay last.
        mList.add(new BookingCost(getString(R.string.total_to_pay_now), totalDicountOfterAmount + "", (Float.parseFloat(bookingDetail.transaction_charge) > 0), 3));

        bookingCostAdapter = new BookingCostAdapter(make_booking_3.this, mList);
        rvPayNowDetails.setAdapter(bookingCostAdapter);

        // The transaction_charge string is parsed as a float here and again at each visibility
        // check. The charge note is shown only when that value is above 0.
        mList.get(mList.size() - 1).setTransactionCharge(Float.parseFloat(bookingDetail.transaction_charge));
        tvTransactionCharge.setText(bookingDetail.transaction_charge_msg);
        tvTransactionCharge.setVisibility(Float.parseFloat(bookingDetail.transaction_charge) > 0 ? View.VISIBLE : View.GONE);
        // The free-km line stays only when ratePerKmUnder times kmLimitForStandardRate is 0 or
        // less. A rate of 0 with a limit of 100 shows First 100km: with the free text; any
        // positive product hides both views.
        txtVehicleFreeKm.setText("First " + bookingDetail.kmLimitForStandardRate + "km:");
        if (bookingDetail.ratePerKmUnder * bookingDetail.kmLimitForStandardRate <= 0) {
            txtVehicleFreeKmValue.setText(act.getString(R.string.free));
        } else {
            txtVehicleFreeKm.setVisibility(View.GONE);
            txtVehicleFreeKmValue.setVisibility(View.GONE);
        }

        // Worked example: estimatedTotal 80 with discountValue 10 gives 70. Insurance of 5 makes
        // 75, and a transaction_charge of 1.50 gives totalEstimatedAmount 76.5, shown as 76.50
        // after the euro sign. Locale.ENGLISH keeps the dot as the decimal separator.
        estimatedTotal = (bookingDetail.discountValue > 0) ? (bookingDetail.estimatedTotal - bookingDetail.discountValue) : bookingDetail.estimatedTotal;
        totalEstimatedAmount = ((Booking_fragment.show_insurance_sc) ? (trip_insurance.add_insurance_flag.equals("1")) ? (estimatedTotal + Double.parseDouble(trip_insurance.addInsuranceAmount)) : estimatedTotal : estimatedTotal) + Double.parseDouble(bookingDetail.transaction_charge);

        txtEstimatedKmCostValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", bookingDetail.estimatedKmCost));
        txtEstimatedTotalValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", totalEstimatedAmount));

        // promo_code_id is static, so it is reset here. Without this, a value left by an earlier
        // instance would be sent with this booking.
        promo_code_id = "";
        // The car type image is loaded with Picasso and scaled to 150 by 100, with car_image as
        // placeholder and fallback. The driver photo below is not resized and falls back to
        // no_user_image.
        Picasso.get().load("https://services.carshare.example/uploads/cartype/" + bookingDetail.car_type_img).resize(150, 100).error(R.mipmap.car_image).placeholder(R.mipmap.car_image).into(carimage);
        Picasso.get().load(CommonUtilities.BASE_URL + "uploads/customer/" + bookingDetail.selected_authorized_driver_img).error(R.mipmap.no_user_image).placeholder(R.mipmap.no_user_image).into(profimage);

        // Created before any task can run. All the AsyncTasks and onDestroy use this one instance.
        dialog = new Dialog(act);
        String gobase = CommonUtilities.getPreference(act, "go_base_list");
        go_base_obj = gson.fromJson(gobase, go_bases.class);
        // The trip purpose label comes straight from the jobtype preference.
        textpersonal.setText(CommonUtilities.getPreference(this, "jobtype"));

        // Booking needs the terms accepted and a network connection; only then does
        // Booking_confirm run. Otherwise a toast or an alert explains what is missing.
        book_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (isCheckTerms) {

                    if (CommonUtilities.isConnectingToInternet(act)) {
                        new Booking_confirm().execute();
                    } else {
                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                    }
                } else {
                    Toast.makeText(act, getString(R.string.please_accept_the_accept_the_terms_and_conditions_booking), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // One control switches between apply and remove. Apply needs non-empty text and a
        // connection, then runs apply_promo. Remove works locally and sends no request.
        promoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPromoCodeApply) {
                    if (TextUtils.isEmpty(promoCode.getText())) {
                        CommonUtilities.showSnackbar(promoCode, getString(R.string.please_enter_promo_code));
                    } else {
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            new apply_promo().execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    }
                } else {
                    // Removal undoes apply_promo. It clears the code and id, restores the
                    // transaction charge on the last row, resets the estimate views through
                    // setPromoCode, unflags the vehicle cost row and puts totalDicountOfterAmount
                    // back as the pay-now value.
                    btnApply.setText(getString(R.string.apply));
                    promoCode.setText("");
                    promoCode.setEnabled(true);
                    applyCoupon = "";
                    promo_code_id = "";
                    isPromoCodeApply = false;
                    mList.get(mList.size() - 1).setTransactionCharge(Float.parseFloat(act.bookingDetail.transaction_charge));
                    tvTransactionCharge.setVisibility(Float.parseFloat(act.bookingDetail.transaction_charge) > 0 ? View.VISIBLE : View.GONE);
                    setPromoCode(false, "0.0", "0", "0.0");
                    // Finds the row by comparing titles with the vehicle_cost string. In the list
                    // built in onCreate that is index 2, and the loop stops at the first match.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getCostTitle().equals(getString(R.string.vehicle_cost))) {
                            mList.get(i).setPromo(false);
                            bookingCostAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    // This again concatenates a double, so 45 shows as 45.0 here, while the apply
                    // path writes two decimals.
                    mList.get(mList.size() - 1).setCostValue(totalDicountOfterAmount + "");
                    bookingCostAdapter.notifyItemChanged(mList.size() - 1);
                }
            }

        });


        // Firebase Analytics New
        onViewFirebaseTrackEvent();
        // The screen event is posted 500 ms later through a Handler on the main thread, after the
        // begin-checkout event sent just above.
        new Handler().postDelayed(() ->
                sendFirebaseScreen("booking_summary", "/booking/summary", "booking_trip_details"), 500);
    }

    //Firebase Analytics screen
    private void sendFirebaseScreen(String screenName, String screenClass, String previousScreenName) {
        // Builds the screen-view bundle from bookingDetail. Each date-derived value falls back to
        // "0" when its source time is empty. Any exception is only logged, so analytics cannot
        // interrupt the booking flow. Pickup and drop-off both use the same base.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            bundle.putString("screen_class", screenClass);
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "booking");
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, previousScreenName);
            bundle.putString(CommonUtilities.KEY_BOOK_TO_RENT_WINDOW, TextUtils.isEmpty(bookingDetail.departure_time) ? "0" : CommonUtilities.daysBeforeRental(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_DURATION, TextUtils.isEmpty(bookingDetail.departure_time) || TextUtils.isEmpty(bookingDetail.arrival_time) ? "0" : CommonUtilities.calculateTimeBetween(bookingDetail.departure_time, bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_DROPOFF_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_DROPOFF_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_DROPOFF_MONTH, TextUtils.isEmpty(bookingDetail.arrival_time) ? "0" : "" + CommonUtilities.extractMonth(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_WEEK, TextUtils.isEmpty(bookingDetail.arrival_time) ? "0" : "" + CommonUtilities.extractWeek(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_DATE, TextUtils.isEmpty(bookingDetail.arrival_time) ? "0" : CommonUtilities.convertToYYYYMMDD(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_TIME, TextUtils.isEmpty(bookingDetail.arrival_time) ? "0" : CommonUtilities.extractTime(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_PICKUP_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_PICKUP_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_PICKUP_MONTH, TextUtils.isEmpty(bookingDetail.departure_time) ? "0" : "" + CommonUtilities.extractMonth(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_WEEK, TextUtils.isEmpty(bookingDetail.departure_time) ? "0" : "" + CommonUtilities.extractWeek(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_DATE, TextUtils.isEmpty(bookingDetail.departure_time) ? "0" : CommonUtilities.convertToYYYYMMDD(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_TIME, TextUtils.isEmpty(bookingDetail.departure_time) ? "0" : CommonUtilities.extractTime(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_VEHICLE_ID, bookingDetail.car_id);
            // The vehicle product is car_name with the registration removed and then trimmed. For
            // example, Compact 12AB with registration 12AB gives Compact.
            bundle.putString(CommonUtilities.KEY_VEHICLE_PRODUCT, bookingDetail.car_name.replace(bookingDetail.registration_number, "").trim());
            bundle.putString(CommonUtilities.KEY_VEHICLE_TYPE, bookingDetail.car_type_name);
            bundle.putString(CommonUtilities.KEY_PACKAGE_ID, "");
            bundle.putString(CommonUtilities.KEY_PACKAGE_NAME, "");
            CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(this, "make_booking_3 map " + screenName + " vent Exception>>> " + e);
        }
    }

    //Firebase Analytics Events (TRIP_DETAILS)
    private void onViewFirebaseTrackEvent() {
        // Sends the begin-checkout event as a top-level bundle plus an items array holding one
        // item bundle. Unlike sendFirebaseScreen, the date helpers here get the raw times without
        // empty checks, and any exception they throw is caught and logged below.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "booking");
            bundle.putString(CommonUtilities.KEY_SCREEN_CLASS, "/booking/summary");
            bundle.putString(CommonUtilities.KEY_SCREEN_NAME, "booking_summary");
            bundle.putString(CommonUtilities.KEY_ENV_APP_OS, CommonUtilities.ENV_APP_OS_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_APP_VERSION, "2.1.1");
            bundle.putString(CommonUtilities.KEY_ENV_COUNTRY, CommonUtilities.ENV_COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_LANGUAGE, CommonUtilities.ENV_LANGUAGE_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_PLATFORM, CommonUtilities.ENV_PLATFORM_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_WORK, CommonUtilities.ENV_WORK_VALUE);
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "booking_trip_details");
            bundle.putString(CommonUtilities.KEY_CUSTOM_TIMESTAMP, CommonUtilities.getCurrentDateTime());
            bundle.putString(CommonUtilities.KEY_CURRENCY, CommonUtilities.BOOKING_CURRENCY_VALUE);
            Bundle bundlesub = new Bundle();
            bundlesub.putString(CommonUtilities.KEY_ITEM_ID, bookingDetail.car_id);
            bundlesub.putString(CommonUtilities.KEY_ITEM_NAME, bookingDetail.car_name.replace(bookingDetail.registration_number, "").trim());
            bundlesub.putString(CommonUtilities.KEY_ITEM_CATEGORY, CommonUtilities.ITEM_CATEGORY_VALUE);
            bundlesub.putString(CommonUtilities.KEY_ITEM_CATEGORY2, bookingDetail.car_type_name);
            bundlesub.putString(CommonUtilities.KEY_ITEM_CATEGORY3, bookingDetail.base_city + " - " + bookingDetail.base_name);
            bundlesub.putString(CommonUtilities.KEY_ITEM_CATEGORY4, bookingDetail.base_name);
            bundlesub.putString(CommonUtilities.KEY_ITEM_STATUS, CommonUtilities.ITEM_STATUS_VALUE);
            bundlesub.putString(CommonUtilities.KEY_ITEM_BRAND, CommonUtilities.ITEM_BRAND_VALUE);
            bundlesub.putString(CommonUtilities.KEY_ITEM_LIST_NAME, bookingDetail.base_name);
            bundlesub.putInt(CommonUtilities.KEY_INDEX, indexValue);
            // Price uses vehicle_price, or "0.0" when that is empty, passed through
            // roundToDecimalPlaces.
            bundlesub.putFloat(CommonUtilities.KEY_PRICE, CommonUtilities.roundToDecimalPlaces(TextUtils.isEmpty(bookingDetail.vehicle_price) ? "0.0" : bookingDetail.vehicle_price));
            CommonUtilities.logBundle("trackAppsFirebaseEvent : KEY_BEGIN_CHECKOUT", bundlesub);
            bundle.putParcelableArray(CommonUtilities.KEY_ITEMS, new Parcelable[]{bundlesub});
            bundle.putString(CommonUtilities.KEY_BOOKING_PRICE_TYPE, bookingDetail.booking_price_type);
            bundle.putString(CommonUtilities.KEY_DRIVER_TYPE, CommonUtilities.getDriverType(act));
            bundle.putString(CommonUtilities.KEY_BOOK_TO_RENT_WINDOW, CommonUtilities.daysBeforeRental(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_DURATION, CommonUtilities.calculateTimeBetween(bookingDetail.departure_time, bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_DROPOFF_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_DROPOFF_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_DROPOFF_MONTH, "" + CommonUtilities.extractMonth(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_WEEK, "" + CommonUtilities.extractWeek(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_TIME, CommonUtilities.extractTime(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_PICKUP_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_PICKUP_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_PICKUP_MONTH, "" + CommonUtilities.extractMonth(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_WEEK, "" + CommonUtilities.extractWeek(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_TIME, CommonUtilities.extractTime(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_VEHICLE_ID, bookingDetail.car_id);
            bundle.putString(CommonUtilities.KEY_VEHICLE_PRODUCT, bookingDetail.car_name.replace(bookingDetail.registration_number, "").trim());
            bundle.putString(CommonUtilities.KEY_VEHICLE_TYPE, bookingDetail.car_type_name);
            // Kilometres fall back to km_limit_for_standard_rate when selected_estimated_km is
            // "0"; for example "0" and "100" give 100.0. A non-numeric string throws
            // NumberFormatException, which the catch below logs.
            bundle.putFloat(CommonUtilities.KEY_BOOKING_KILOMETERS, Float.parseFloat(bookingDetail.selected_estimated_km.equals("0") ? bookingDetail.km_limit_for_standard_rate : bookingDetail.selected_estimated_km));
            bundle.putString(CommonUtilities.KEY_PACKAGE_ID, "");
            bundle.putString(CommonUtilities.KEY_PACKAGE_NAME, "");
            CommonUtilities.trackAppsFirebaseNew(act, CommonUtilities.KEY_BEGIN_CHECKOUT, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, "booking summery firebasenew KEY_BEGIN_CHECKOUT event Exception>>> " + e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the only one handled. The tracker is rebuilt when the first permission
        // in the result was granted; a denied or empty result keeps the existing tracker.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    gps = new GPSTracker_(make_booking_3.this);
                }
                break;
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The base coordinates arrive as strings in bookingDetail and are parsed here. The marker
        // uses the base name as its title and the icon field, which this class leaves null.
        map = googleMap;

        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(bookingDetail.selected_base_lat), Double.parseDouble(bookingDetail.selected_base_long)))
                .title(bookingDetail.base_name).icon(icon));

        zoomMap(Double.parseDouble(bookingDetail.selected_base_lat), Double.parseDouble(bookingDetail.selected_base_long));
    }

    private void zoomMap(Double lat, Double lng) {

        LatLng latLng = new LatLng(lat, lng);
        // moveCamera jumps straight to the base at zoom level 15, without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * Inflates menu_forgotpwd but hides group 0, so the toolbar shows only the up arrow. Returning
     * true still lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending onFinish from starting another poll after the
        // screen is gone. The isInverseRunning preference is cleared so it does not stay set.
        if (timerInverse != null) {
            timerInverse.cancel();
            CommonUtilities.RemovePreference(this, CommonUtilities.isInverseRunning);
        }
        // The shared dialog is dismissed before destruction so its window is not left attached.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sends the booking. doInBackground runs off the main thread and reports only "true" or
     * "false". onPostExecute then branches on booking_info.ResponseFlag, and every branch except
     * "1" dismisses the wait dialog.
     */
    private class Booking_confirm extends AsyncTask<String, String, String> {
        confirm_booking_response booking_response;
        ServerAccess sa = new ServerAccess();

        @Override
        protected String doInBackground(String... url) {
            // customer_id fills both customer positions. The location comes from the gps tracker
            // at send time, and promo_code_id is empty unless a promo is applied.
            booking_response = sa.ConfirmTrip(make_booking_3.this, String.valueOf(customer_id),
                    String.valueOf(bookingDetail.departure_time),
                    String.valueOf(bookingDetail.arrival_time),
                    String.valueOf(bookingDetail.car_type_id),
                    String.valueOf(bookingDetail.base_id),
                    String.valueOf(bookingDetail.car_id),
                    String.valueOf(customer_id), trip_insurance.add_insurance_flag, promo_code_id, bookingDetail.slot_id, bookingDetail.gofar_mode, String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()),
                    bookingDetail.previous_booking_id, String.valueOf(bookingDetail.selected_estimated_km), String.valueOf(bookingDetail.selected_rewards_points));

            // Only a status of exactly Success counts. Any other status, or a null response,
            // yields "false".
            if (booking_response != null && booking_response.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {


            // Called first for every result, after doInBackground has already read the
            // coordinates.
            gps.unregisterLocationUpdate();
            if (result.equals("true")) {
                // send_emails and smscost are stored in the static fields before branching, so
                // they are filled whatever the flag is.
                send_emails = booking_response.response.booking_info.send_emails;

                smscost = "Confirm booking by SMS for \u20ac" + (booking_response.response.booking_info.booking_by_sms_price);

                // Flag "1": records the booking id, logs the purchase events, marks polling as
                // running and starts get_Invers_status_booking. The wait dialog stays showing for
                // the polling.
                if ((booking_response.response.booking_info.ResponseFlag).equals("1")) {
                    if (booking_response.response.booking_info.booking_id != null) {
                        bookigid = booking_response.response.booking_info.booking_id;
                        logEvents(booking_response.response.booking_info.first_trip, booking_response.response.booking_info.is_gofar_booking, booking_response.response.booking_info.net_amount, booking_response.response.booking_info.vat_amount, booking_response.response.booking_info.booking_type, booking_response.response.booking_info.payment_type);
                    }
                    Dashboard_Activity.isFromNotification = false;
                    CommonUtilities.setBooleanPreference(make_booking_3.this, CommonUtilities.isInverseRunning, true);
                    new get_Invers_status_booking(booking_response).execute();
                } else if ((booking_response.response.booking_info.ResponseFlag).equals("2")) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonUtilities.alertdialog(act, booking_response.response.booking_info.message);
                } else if ((booking_response.response.booking_info.ResponseFlag).equals("3")) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    message = booking_response.response.booking_info.message;
                    final Dialog dialog = new Dialog(make_booking_3.this);
                    dialog.setContentView(R.layout.pre_payment_dialog);
                    dialog.setTitle(getString(R.string.app_name));
                    if (!act.isFinishing()) dialog.show();

                    TextView preptel = (TextView) dialog.findViewById(R.id.prepaymenttxt);
                    TextView cancel = (TextView) dialog.findViewById(R.id.btnCANCEL);
                    TextView btnOK = (TextView) dialog.findViewById(R.id.btnOK);
                    preptel.setText(message);
                    btnOK.setOnClickListener(v -> {

                        if (CommonUtilities.isConnectingToInternet(act)) {
                            dialog.dismiss();
                            new pre_payment_service(booking_response).execute();
                        } else {
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }

                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else if ((booking_response.response.booking_info.ResponseFlag).equals("4")) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(act);
                    alert.setTitle(R.string.app_name);
                    alert.setIcon(R.mipmap.app_icon);
                    alert.setMessage(booking_response.response.booking_info.message);
                    alert.setCancelable(false);
                    alert.setPositiveButton(getString(R.string.ok_capital),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    CommonUtilities.RemovePreference(act, CommonUtilities.pref_booking_detail);
                                    Intent intent = new Intent(act, Dashboard_Activity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                    AlertDialog ad = alert.create();
                    if (!isFinishing())
                        ad.show();
                } else {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(act, "Error occured..", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (booking_response != null)

                    Toast.makeText(act, booking_response.response.msg, Toast.LENGTH_SHORT).show();
                else
                    if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(make_booking_3.this, getString(R.string.val_something));
                }
            }
        }

        /**
         * Runs on the main thread before the request and shows the wait dialog unless the activity
         * is finishing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Reports a created booking to several analytics tools. Each tool sits in its own try block,
     * so one failing call does not stop the rest. Empty amount, vat_amount and discount strings
     * fall back to zero. Extra events fire only when firsttrip or isGoFARBooking is exactly "1".
     */
    private void logEvents(String firsttrip, String isGoFARBooking, String amount, String vat_amount, String bookingType, String paymentType) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put(CommonUtilities.KEY_AF_USER_ID, CommonUtilities.getUserIdForAppsFlyer(act));
            eventValues.put(CommonUtilities.KEY_AF_USER_TYPE, CommonUtilities.getUserType(act));
            eventValues.put(CommonUtilities.KEY_AF_PICKUP_COUNTRY, CommonUtilities.AF_PICKUP_COUNTRY_VALUE);
            eventValues.put(CommonUtilities.KEY_AF_PICKUP_CITY, bookingDetail.base_city);
            eventValues.put(CommonUtilities.KEY_AF_CAR_TYPE, bookingDetail.car_type_name);
            eventValues.put(CommonUtilities.KEY_AF_PICKUP_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.departure_time));
            eventValues.put(CommonUtilities.KEY_AF_PICKUP_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.departure_time));
            eventValues.put(CommonUtilities.KEY_AF_DROPOFF_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.arrival_time));
            eventValues.put(CommonUtilities.KEY_AF_DROPOFF_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.arrival_time));
            eventValues.put(CommonUtilities.KEY_AF_CURRENCY, CommonUtilities.AF_CURRENCY_VALUE);
            eventValues.put(CommonUtilities.KEY_AF_TRANSACTION_ID, bookigid);
            eventValues.put(CommonUtilities.KEY_AF_REVENUE, CommonUtilities.roundToDecimalPlaces(TextUtils.isEmpty(amount) ? "0.0" : amount));
            // The coupon here is the promo field text. Removal clears that field and a successful
            // apply locks it, so it matches the applied code.
            eventValues.put(CommonUtilities.KEY_AF_COUPON, promoCode.getText().toString());
            CommonUtilities.trackAppsFlyerEventNew(make_booking_3.this, CommonUtilities.KEY_AF_PURCHASE, eventValues, make_booking_3.this.getClass().getSimpleName());
        } catch (Exception e) {
            CommonUtilities.writeLogs(make_booking_3.this, "make_booking_3 AppsFlyerEventNew KEY_AF_PURCHASE event Exception>>> " + e);
            CommonUtilities.log("error logging events");
        }

        // firebase event

        try {
            CommonUtilities.writeLogs(make_booking_3.this, "make_booking_3 firebasePURCHASEevent : bookingDetail : " + new Gson().toJson(bookingDetail));

            Bundle bundle = new Bundle();
            bundle.putString("item_id", bookingDetail.registration_number);
            bundle.putString("item_name", bookingDetail.car_type_name);
            bundle.putString("affiliation", "App");
            bundle.putString("coupon", applyCoupon);
            if (!TextUtils.isEmpty(discount))
                bundle.putDouble("discount", Double.parseDouble(discount));
            else
                bundle.putDouble("discount", 0);
            bundle.putString("item_category", bookingDetail.fuel_type);
            bundle.putString("item_category2", bookingDetail.base_city);
            bundle.putString("location_id", "GOBASE" + " - " + bookingDetail.base_name);
            if (!TextUtils.isEmpty(bookingDetail.booking_cost))
                bundle.putDouble("price", Double.parseDouble(bookingDetail.booking_cost));
            else
                bundle.putDouble("price", 0);
            bundle.putLong("quantity", 1);

            Bundle bundle1 = new Bundle();
            bundle1.putString("transaction_id", bookigid);
            if (!TextUtils.isEmpty(bookingDetail.booking_cost))
                bundle1.putDouble("value", Double.parseDouble(bookingDetail.booking_cost));
            else
                bundle1.putDouble("value", 0);
            bundle1.putDouble("tax", 0);
            bundle1.putString("currency", "EUR");
            bundle1.putString("coupon", applyCoupon);
            bundle1.putParcelableArray("items", new Parcelable[]{bundle});
        } catch (Exception e) {
            CommonUtilities.writeLogs(make_booking_3.this, "make_booking_3 firebasePURCHASEevent : Exception : " + e);
            CommonUtilities.log("error logging events in firebase");
        }

        // Reservation event for the confirmation screen. Revenue is the rounded amount, discount
        // is the applied promo discount, and tax is vat_amount parsed as a float, with empty
        // values taken as zero.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "booking");
            bundle.putString(CommonUtilities.KEY_SCREEN_CLASS, "/booking/confirmation");
            bundle.putString(CommonUtilities.KEY_SCREEN_NAME, "booking_confirmation");
            bundle.putString(CommonUtilities.KEY_ENV_APP_OS, CommonUtilities.ENV_APP_OS_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_APP_VERSION, "2.1.1");
            bundle.putString(CommonUtilities.KEY_ENV_COUNTRY, CommonUtilities.ENV_COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_LANGUAGE, CommonUtilities.ENV_LANGUAGE_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_PLATFORM, CommonUtilities.ENV_PLATFORM_VALUE);
            bundle.putString(CommonUtilities.KEY_ENV_WORK, CommonUtilities.ENV_WORK_VALUE);
            bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "booking_summary");
            bundle.putString(CommonUtilities.KEY_CUSTOM_TIMESTAMP, CommonUtilities.getCurrentDateTime());
            bundle.putString(CommonUtilities.KEY_BOOKING_CURRENCY, CommonUtilities.BOOKING_CURRENCY_VALUE);

            // New Data for Booking Table.
            bundle.putFloat(CommonUtilities.KEY_BOOKING_REVENUE, !TextUtils.isEmpty(amount) ? CommonUtilities.roundToDecimalPlaces(amount) : CommonUtilities.roundToDecimalPlaces("0"));
            bundle.putFloat(CommonUtilities.KEY_BOOKING_DISCOUNT, !TextUtils.isEmpty(discount) ? CommonUtilities.roundToDecimalPlaces(discount) : CommonUtilities.roundToDecimalPlaces("0"));
            bundle.putString(CommonUtilities.KEY_BOOKING_PAYMENT_TYPE, paymentType);
            bundle.putString(CommonUtilities.KEY_BOOKING_ID, bookigid);
            bundle.putFloat(CommonUtilities.KEY_BOOKING_TAX, Float.parseFloat(TextUtils.isEmpty(vat_amount) ? "0.0" : vat_amount));
            bundle.putFloat(CommonUtilities.KEY_BOOKING_VEHICLE_PRICE, CommonUtilities.roundToDecimalPlaces(TextUtils.isEmpty(bookingDetail.vehicle_price) ? "0" : bookingDetail.vehicle_price));
            bundle.putString(CommonUtilities.KEY_BOOKING_PRICE_TYPE, bookingDetail.booking_price_type);
            bundle.putString(CommonUtilities.KEY_BOOKING_COUPON, applyCoupon);
            bundle.putString(CommonUtilities.KEY_DRIVER_TYPE, CommonUtilities.getDriverType(make_booking_3.this));
            bundle.putString(CommonUtilities.KEY_BOOK_TO_RENT_WINDOW, CommonUtilities.daysBeforeRental(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_DURATION, CommonUtilities.calculateTimeBetween(bookingDetail.departure_time, bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_DROPOFF_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_DROPOFF_CITY, bookingDetail.base_city);
            bundle.putString(CommonUtilities.KEY_DROPOFF_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_DROPOFF_MONTH, "" + CommonUtilities.extractMonth(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_WEEK, "" + CommonUtilities.extractWeek(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_DROPOFF_TIME, CommonUtilities.extractTime(bookingDetail.arrival_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_COUNTRY, CommonUtilities.COUNTRY_VALUE);
            bundle.putString(CommonUtilities.KEY_PICKUP_LOCATION, bookingDetail.base_name);
            bundle.putString(CommonUtilities.KEY_PICKUP_CITY, bookingDetail.base_city);
            bundle.putString(CommonUtilities.KEY_PICKUP_STATION_CODE, bookingDetail.base_id);
            bundle.putString(CommonUtilities.KEY_PICKUP_MONTH, "" + CommonUtilities.extractMonth(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_WEEK, "" + CommonUtilities.extractWeek(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_DATE, CommonUtilities.convertToYYYYMMDD(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_PICKUP_TIME, CommonUtilities.extractTime(bookingDetail.departure_time));
            bundle.putString(CommonUtilities.KEY_VEHICLE_ID, bookingDetail.car_id);
            bundle.putString(CommonUtilities.KEY_VEHICLE_PRODUCT, bookingDetail.car_name.replace(bookingDetail.registration_number, "").trim());
            bundle.putString(CommonUtilities.KEY_VEHICLE_TYPE, bookingDetail.car_type_name);
            bundle.putString(CommonUtilities.KEY_BOOKING_TYPE, bookingType);
            bundle.putFloat(CommonUtilities.KEY_BOOKING_KILOMETERS, Float.parseFloat(bookingDetail.selected_estimated_km.equals("0") ? bookingDetail.km_limit_for_standard_rate : bookingDetail.selected_estimated_km));
            bundle.putString(CommonUtilities.KEY_PACKAGE_ID, "");
            bundle.putString(CommonUtilities.KEY_PACKAGE_NAME, "");
            bundle.putString(CommonUtilities.KEY_BOOKING_VEHICLE_INDEX, "" + indexValue);
            // Quantity is "2" when insurance was shown and chosen, and the BOOKING_QUANTITY_VALUE
            // constant otherwise.
            bundle.putString(CommonUtilities.KEY_BOOKING_QUANTITY, ((Booking_fragment.show_insurance_sc && trip_insurance.add_insurance_flag.equals("1")) ? "2" : CommonUtilities.BOOKING_QUANTITY_VALUE));
            bundle.putFloat(CommonUtilities.KEY_BOOKING_PACKAGE_PRICE, 0f);
            CommonUtilities.trackAppsFirebaseNew(act, CommonUtilities.KEY_BOOKING_RESERVATION, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(act, "booking summery firebasenew KEY_BOOKING_RESERVATION event Exception>>> " + e);
        }

        // Braze event whose revenue and price are the raw booking_cost and estimated_trip_cost
        // strings, with a fixed quantity of 1.
        try {
            BrazeProperties brazeProperties = new BrazeProperties();
            brazeProperties.addProperty("revenue", bookingDetail.booking_cost);
            brazeProperties.addProperty("content_type", bookingDetail.car_type_name);
            brazeProperties.addProperty("content_id", bookingDetail.car_id);
            brazeProperties.addProperty("currency_", "EUR");
            brazeProperties.addProperty("quantity_", 1);
            brazeProperties.addProperty("receipt_id", bookigid);
            brazeProperties.addProperty("date_a", bookingDetail.departure_time);
            brazeProperties.addProperty("date_b", bookingDetail.arrival_time);
            brazeProperties.addProperty("price_", bookingDetail.estimated_trip_cost);
            CommonUtilities.trackBrazeEvent(act, act.getString(R.string.firebase_event_4), brazeProperties);
        } catch (Exception e) {
            CommonUtilities.log("error logging events in braze");
        }

        // "1".equals is null-safe, so a missing first_trip value simply skips the first-booking
        // events.
        if ("1".equals(firsttrip)) {

            Bundle bundle = new Bundle();
            bundle.putString("content_type", bookingDetail.car_type_name);
            bundle.putString("content_id", bookingDetail.car_id);
            bundle.putString("currency", "EUR");
            bundle.putString("quantity", "1");
            bundle.putString("price", bookingDetail.estimated_trip_cost);
            try {
                CommonUtilities.trackAppsFirebase(getApplicationContext(), act.getString(R.string.firebase_event_6), bundle);
            } catch (Exception e) {
                CommonUtilities.log("error logging events in firebase for FTU booking created");
            }


            try {
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put(CommonUtilities.KEY_AF_USER_ID, CommonUtilities.getUserIdForAppsFlyer(act));
                eventValues.put(CommonUtilities.KEY_AF_USER_TYPE, CommonUtilities.getUserType(make_booking_3.this));
                eventValues.put(CommonUtilities.KEY_AF_PICKUP_COUNTRY, CommonUtilities.AF_PICKUP_COUNTRY_VALUE);
                eventValues.put(CommonUtilities.KEY_AF_PICKUP_CITY, bookingDetail.base_city);
                eventValues.put(CommonUtilities.KEY_AF_CAR_TYPE, bookingDetail.car_type_name);
                eventValues.put(CommonUtilities.KEY_AF_PICKUP_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.departure_time));
                eventValues.put(CommonUtilities.KEY_AF_PICKUP_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.departure_time));
                eventValues.put(CommonUtilities.KEY_AF_DROPOFF_DATE, CommonUtilities.parseDateForAppsFlyer(bookingDetail.arrival_time));
                eventValues.put(CommonUtilities.KEY_AF_DROPOFF_TIME, CommonUtilities.extractTimeForAppsFlyer(bookingDetail.arrival_time));
                eventValues.put(CommonUtilities.KEY_AF_CURRENCY, CommonUtilities.AF_CURRENCY_VALUE);
                eventValues.put(CommonUtilities.KEY_AF_TRANSACTION_ID, bookigid);
                eventValues.put(CommonUtilities.KEY_AF_REVENUE, CommonUtilities.roundToDecimalPlaces(!TextUtils.isEmpty(amount) ? amount : "0.0"));
                eventValues.put(CommonUtilities.KEY_AF_COUPON, promoCode.getText().toString());
                CommonUtilities.trackAppsFlyerEventNew(make_booking_3.this, CommonUtilities.KEY_AF_FIRST_BOOKING_CREATED, eventValues, make_booking_3.this.getClass().getSimpleName());
            } catch (Exception e) {
                CommonUtilities.writeLogs(make_booking_3.this, "make_booking_3 KEY_AF_FIRST_BOOKING_CREATED KEY_AF_PURCHASE event Exception>>> " + e);
                CommonUtilities.log("error logging events in FTU Appsflyer");
            }

            try {
                BrazeProperties brazeProperties = new BrazeProperties();
                brazeProperties.addProperty("content_type", bookingDetail.car_type_name);
                brazeProperties.addProperty("content_id", bookingDetail.car_id);
                brazeProperties.addProperty("currency_", "EUR");
                brazeProperties.addProperty("quantity_", 1);
                brazeProperties.addProperty("price_", bookingDetail.estimated_trip_cost);
                CommonUtilities.trackBrazeEvent(act, act.getString(R.string.firebase_event_6), brazeProperties);
            } catch (Exception e) {
                CommonUtilities.log("error logging events in braze");
            }
        }
        // The same null-safe check is used for the gofar flag. The three trackers then get empty
        // payloads, with null properties for Braze.
        if ("1".equals(isGoFARBooking)) {
            try {
                CommonUtilities.trackAppsFirebase(getApplicationContext(), act.getString(R.string.firebase_event_10_gofar_booking), new Bundle());
            } catch (Exception e) {
                CommonUtilities.log("error logging events in firebase for FTU booking created");
            }

            try {
                CommonUtilities.trackAppsFlyerEvent(make_booking_3.this, getString(R.string.firebase_event_10_gofar_booking), new HashMap<>(), getClass().getSimpleName());
            } catch (Exception e) {
                CommonUtilities.log("error logging events in FTU Appsflyer");
            }
            try {
                CommonUtilities.trackBrazeEvent(act, act.getString(R.string.firebase_event_10_gofar_booking), null);
            } catch (Exception e) {
                CommonUtilities.log("error logging events in braze");
            }
        }

    }

    /**
     * Checks the typed code with the server. The code is read into promocode when the task object
     * is created on the main thread, so later edits to the field do not change the request.
     */
    private class apply_promo extends AsyncTask<String, String, String> {
        booking_promo_response Promoresponse;
        String promocode = promoCode.getText().toString();
        ServerAccess sa = new ServerAccess();

        @Override
        protected String doInBackground(String... url) {
            // Sends the code with the base, booking cost, car and times. customer_id fills both
            // customer arguments.
            Promoresponse = sa.apply_promo_confirm(act, customer_id, promocode, customer_id, bookingDetail.base_id, bookingDetail.booking_cost, bookingDetail.car_id, bookingDetail.departure_time, bookingDetail.arrival_time);
            if (Promoresponse != null && Promoresponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The wait dialog is closed first, whatever the outcome.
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
                if (Promoresponse != null) {
                    CommonUtilities.alertdialog(act, Promoresponse.response.msg);
                    // Saves the promo id for the booking request, and the discount and code for
                    // analytics.
                    promo_code_id = Promoresponse.response.promocode_info.promo_code_id.toString();
                    discount = Promoresponse.response.promocode_info.discount;
                    applyCoupon = promocode;

                    String hourlyDiscount = Promoresponse.response.promocode_info.hourly_discount;
                    String discountType = Promoresponse.response.promocode_info.discount_type;
                    // Marks the vehicle cost row with the hourly discount value and type. The row
                    // is found by title, as in the removal path.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getCostTitle().equals(getString(R.string.vehicle_cost))) {

                            mList.get(i).setPromo(true);
                            mList.get(i).setPromoValue(hourlyDiscount);
                            mList.get(i).setPromoType(discountType);
                            bookingCostAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    // totalDicount comes from dicountCalculate applied to the clamped vehicle
                    // cost. Apart from the case described below, the pay-now value is
                    // totalDicountOfterAmount minus that amount, with two decimals and a floor of
                    // 0. For example, 45 minus 12 gives 33.00, and 45 minus 50 gives 0.0.
                    double totalDicount = CommonUtilities.dicountCalculate(discountType, dicountOfterAmount, Double.parseDouble(hourlyDiscount));
                    // A non-percentage discount larger than the vehicle cost leaves only the insurance to pay
                    String dicountCostNew = (!discountType.equals("1") && dicountOfterAmount < Double.parseDouble(hourlyDiscount))
                            ? String.valueOf((trip_insurance.add_insurance_flag.equals("1")) ? Double.parseDouble(trip_insurance.addInsuranceAmount) : 0.0)
                            : (totalDicountOfterAmount - totalDicount < 0) ? String.valueOf(0.0) : String.format(Locale.ENGLISH, "%.2f", totalDicountOfterAmount - totalDicount);

                    mList.get(mList.size() - 1).setCostValue(dicountCostNew);
                    bookingCostAdapter.notifyItemChanged(mList.size() - 1);

                    // Locks the field and turns the button into remove, so the next promoLayout
                    // click takes the removal path.
                    isPromoCodeApply = true;
                    btnApply.setText(getString(R.string.remove));
                    promoCode.setEnabled(false);
                    // The transaction charge is dropped only when the type is "1" and both the km
                    // and hourly discounts are exactly the string "100". A value such as 100.0
                    // does not match this string comparison.
                    if (discountType.equals("1") && Objects.equals(Promoresponse.response.promocode_info.km_discount, "100") && Objects.equals(hourlyDiscount, "100")) {
                        mList.get(mList.size() - 1).setTransactionCharge(0.0f);
                        tvTransactionCharge.setVisibility(View.GONE);

                    }

                    // Redraws the estimate block with both discounts. setPromoCode makes its own
                    // type "1" check on the parsed numbers rather than on the strings.
                    setPromoCode(true, Promoresponse.response.promocode_info.km_discount, discountType, hourlyDiscount);

                } else if (Promoresponse != null)
                    CommonUtilities.alertdialog(act, Promoresponse.response.msg);
                else
                    if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(make_booking_3.this, getString(R.string.val_something));
                }
            } else if (Promoresponse != null) {
                CommonUtilities.alertdialog(act, Promoresponse.response.msg);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Repeats the booking request through pre_payment after the user accepts prepayment in the
     * flag "3" dialog. It keeps the original confirm response, so the later confirmation dialog
     * can show that response's message.
     */
    private class pre_payment_service extends AsyncTask<String, String, String> {
        pre_payment_response payment_response;
        confirm_booking_response confirm_booking_response;
        ServerAccess sa = new ServerAccess();

        public pre_payment_service(com.DaldeRen.model.confirm_booking_response booking_response) {
            this.confirm_booking_response = booking_response;
        }

        @Override
        protected String doInBackground(String... url) {
            // Same arguments, in the same order, as the ConfirmTrip call in Booking_confirm.
            payment_response = sa.pre_payment(make_booking_3.this, String.valueOf(customer_id),
                    String.valueOf(bookingDetail.departure_time),
                    String.valueOf(bookingDetail.arrival_time),
                    String.valueOf(bookingDetail.car_type_id),
                    String.valueOf(bookingDetail.base_id),
                    String.valueOf(bookingDetail.car_id),
                    String.valueOf(customer_id), trip_insurance.add_insurance_flag, promo_code_id, bookingDetail.slot_id, bookingDetail.gofar_mode, String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()),
                    bookingDetail.previous_booking_id, String.valueOf(bookingDetail.selected_estimated_km), String.valueOf(bookingDetail.selected_rewards_points));
            if (payment_response != null && payment_response.response.status.equals("Success")) {

                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // On success the booking id is taken when present, purchase events are logged,
            // send_emails is replaced with the prepayment value and polling starts. The wait
            // dialog stays up for the polling.
            if (result.equals("true")) {
                if ((payment_response.response.booking_info.booking_id) != null) {
                    bookigid = payment_response.response.booking_info.booking_id;
                }
                logEvents(payment_response.response.booking_info.first_trip, payment_response.response.booking_info.is_gofar_booking, payment_response.response.booking_info.net_amount, payment_response.response.booking_info.vat_amount, payment_response.response.booking_info.booking_type, payment_response.response.booking_info.payment_type);

                send_emails = payment_response.response.booking_info.send_emails;
                CommonUtilities.setBooleanPreference(make_booking_3.this, CommonUtilities.isInverseRunning, true);
                new get_Invers_status_booking(confirm_booking_response).execute();
            } else {
                // Failure is handled as in Booking_confirm: dismiss the dialog, then show the
                // response message or the generic connection alert.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payment_response != null)

                    Toast.makeText(act, payment_response.response.msg, Toast.LENGTH_SHORT).show();
                else
                    if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(make_booking_3.this, getString(R.string.val_something));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!act.isFinishing())
                dialog.show();
        }
    }

    /**
     * One status poll for bookigid. Flag "0" schedules the next poll with a new instance, "1"
     * shows the confirmation dialog and "2" shows the failure message. A null flag or a failed
     * request ends polling with an error.
     */
    private class get_Invers_status_booking extends AsyncTask<String, String, String> {
        BookingCheckInvers booking_invers_response;
        confirm_booking_response confirm_booking_response;
        ServerAccess sa = new ServerAccess();

        public get_Invers_status_booking(com.DaldeRen.model.confirm_booking_response booking_response) {
            this.confirm_booking_response = booking_response;
        }

        @Override
        protected String doInBackground(String... url) {
            // The call number is sent as text. invers_call_no is incremented only in the timer,
            // just before the next poll.
            booking_invers_response = sa.get_invers_status_booking(make_booking_3.this, bookigid, "" + invers_call_no);

            if (booking_invers_response != null && booking_invers_response.response.status.equals("Success")) {

                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("true")) {

                // A successful response without a flag ends polling: the running flag is cleared
                // and a generic error toast is shown.
                if ((booking_invers_response.response.user_info.ResponseFlag) == null) {
                    CommonUtilities.RemovePreference(make_booking_3.this, CommonUtilities.isInverseRunning);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(act, "Error occured..", Toast.LENGTH_SHORT).show();
                } else {
                    // Flag "0" means still pending. The previous timer is cancelled and another is
                    // started, unless the activity is already destroyed.
                    if ((booking_invers_response.response.user_info.ResponseFlag).equals("0")) {
                        if (timerInverse != null) {
                            timerInverse.cancel();
                        }
                        // A poll answered after the screen is gone schedules no further poll.
                        if (isDestroyed()) {
                            CommonUtilities.RemovePreference(make_booking_3.this, CommonUtilities.isInverseRunning);
                            return;
                        }
                        // Delay before the next poll: 2 seconds after call 1, and after later
                        // calls the keyInterval security preference, parsed as an integer number
                        // of seconds.
                        if (invers_call_no == 1) {
                            CommonUtilities.key_inverse_interval = 2;
                        } else {
                            CommonUtilities.key_inverse_interval = Integer.parseInt((CommonUtilities.getSecurity_Preference(make_booking_3.this, "keyInterval")));
                        }
                        // The message alert appears on every invers_counter-th call; with a
                        // counter of 3 that is calls 3, 6 and 9. Checking for 0 first avoids the
                        // ArithmeticException that modulo by zero throws. Any open alert is closed
                        // first, so only one shows at a time.
                        if (booking_invers_response.response.user_info.invers_counter != 0 && invers_call_no % booking_invers_response.response.user_info.invers_counter == 0) {
                            if (alert.isShowing())
                                alert.dismiss();
                            builder1.setMessage(booking_invers_response.response.user_info.message);
                            alert = builder1.create();
                            if (!alert.isShowing() && !isFinishing())
                                alert.show();
                        }
                        // Counts down the interval in seconds times 1000 ms, with unused 1 s
                        // ticks. On finish it increments the call number and polls again if
                        // online. If offline it shows the internet alert, and no further poll is
                        // scheduled.
                        timerInverse = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (CommonUtilities.isConnectingToInternet(act)) {
                                    invers_call_no++;
                                    new get_Invers_status_booking(confirm_booking_response).execute();
                                } else {
                                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                                }
                            }
                        }.start();
                    }
                    // Flag "1": the booking is confirmed. Polling state and the pending booking
                    // preference are cleared, the confirmation screen event is sent, and a
                    // full-screen dialog shows the booking number and the email list.
                    if ((booking_invers_response.response.user_info.ResponseFlag).equals("1")) {
                        // start new activity from here
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        CommonUtilities.RemovePreference(make_booking_3.this, CommonUtilities.isInverseRunning);
                        CommonUtilities.RemovePreference(act, CommonUtilities.pref_booking_detail);
                        CommonUtilities.value_is_payzone_app = "0";
                        sendFirebaseScreen("booking_confirmation", "/booking/confirmation", "booking_summary");
                        final Dialog dialog = new Dialog(make_booking_3.this);
                        dialog.setContentView(R.layout.confirm_booking_dialog);
                        // Copying the current window attributes and setting both sizes to
                        // MATCH_PARENT makes the dialog fill the screen.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                            wlp.copyFrom(window.getAttributes());
                            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            window.setAttributes(wlp);
                        }
                        dialog.setTitle(getString(R.string.app_name));
                        if (!act.isFinishing())
                            dialog.show();

                        // The locals email and smscost hide the fields of the same names for the
                        // rest of this block.
                        TextView email = (TextView) dialog.findViewById(R.id.email1);
                        TextView smscost = (TextView) dialog.findViewById(R.id.email2);
                        TextView txtbooking_id = (TextView) dialog.findViewById(R.id.txtbookingid);
                        TextView txtYeah = (TextView) dialog.findViewById(R.id.txtYeah);
                        TextView txtbookingdone = (TextView) dialog.findViewById(R.id.txtbookingdone);
                        TextView txtalldetails = (TextView) dialog.findViewById(R.id.txtalldetailwillbe);
                        TextView thank = (TextView) dialog.findViewById(R.id.thank_you);

                        // message comes from the original confirm response passed into this task,
                        // not from the poll response.
                        message = confirm_booking_response.response.booking_info.message;
                        txtbooking_id.setText("BOOKING nº" + bookigid);
                        loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                        // Commas become line breaks, so first,second is shown on two lines.
                        email.setText(send_emails.replace(",", "\n"));

                        smscost.setText("");

                        final Button okay_button = (Button) dialog.findViewById(R.id.btnoK);
                        // OK opens Dashboard_Activity with the booking id and CLEAR_TOP, then
                        // finishes this screen.
                        okay_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(act, Dashboard_Activity.class);
                                intent.putExtra("booking_id", bookigid);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                    // Flag "2": the booking failed at the status check. Polling state and the
                    // pending booking are cleared, and a non-cancelable alert with the server
                    // message returns to the dashboard on OK.
                    if ((booking_invers_response.response.user_info.ResponseFlag).equals("2")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        CommonUtilities.RemovePreference(make_booking_3.this, CommonUtilities.isInverseRunning);
                        CommonUtilities.RemovePreference(act, CommonUtilities.pref_booking_detail);

                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle(R.string.app_name);
                        builder.setIcon(R.mipmap.app_icon);
                        builder.setMessage(booking_invers_response.response.user_info.message);
                        builder.setCancelable(false);
                        builder.setPositiveButton(getString(R.string.ok_capital),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(act, Dashboard_Activity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        if (!isFinishing()) {
                            alert.show();
                            // Only when CommonUtilities.isLive is set, the failure is also sent as
                            // an INVERS_Error event with time, device, user, screen, OS and
                            // message, and written to the log.
                            if (CommonUtilities.isLive) {
                                String timeStamp = DateFormat.getDateTimeInstance().format(new Date());
                                Bundle bundle = new Bundle();
                                bundle.putString("Service", "check_booking_status");
                                bundle.putString("Error_Time", timeStamp);
                                bundle.putString("Device_Name", Build.MANUFACTURER + " " + Build.MODEL);
                                bundle.putString("User_ID", CommonUtilities.getPreference(act, "customer_id"));
                                bundle.putString("Screen_Name", CommonUtilities.currentForgroundActivity(act));
                                bundle.putString("OS", Build.VERSION.RELEASE);
                                bundle.putString("Error_Msg", booking_invers_response.response.user_info.message);
                                bundle.putString("App_Version", "2.1.1");
                                try {
                                    CommonUtilities.trackAppsFirebase(act, "INVERS_Error", bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                CommonUtilities.writeLogs(act, "make_booking_3 INVERS_Error: " + bundle);
                            }
                        }
                    }
                }
            } else {
                // A failed poll request ends polling. The running flag is removed and the dialog
                // closed before the message or the connection alert is shown.
                CommonUtilities.RemovePreference(make_booking_3.this, CommonUtilities.isInverseRunning);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (booking_invers_response != null)

                    Toast.makeText(act, booking_invers_response.response.msg, Toast.LENGTH_SHORT).show();
                else
                    if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(make_booking_3.this, getString(R.string.val_something));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Later polls keep the dialog that is already showing instead of showing it again.
            if (!dialog.isShowing() && !act.isFinishing())
                dialog.show();
        }
    }

    /**
     * Switches the estimate block between normal and discounted display. When true, it strikes
     * through the original km cost and total, shows the discount rows and computes the discounted
     * total. When false, it hides those rows and restores the plain styling and total. The string
     * arguments are parsed as numbers, so removal passes "0.0" and "0".
     */
    private void setPromoCode(boolean isPromoApplied, String kmDiscount, String discountTypeIdValue, String hourlyDiscount) {
        if (isPromoApplied) {
            layoutKMCostDicount.setVisibility(View.VISIBLE);
            layoutTotalDicount.setVisibility(View.VISIBLE);

            // Strike-through is added with a bitwise OR so other paint flags stay set. The
            // original values shrink to 12 sp in the regular font.
            txtEstimatedKmCostValue.setPaintFlags(txtEstimatedKmCostValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtEstimatedTotalValue.setPaintFlags(txtEstimatedKmCostValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtEstimatedKmCostValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtEstimatedTotalValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            txtEstimatedKmCostValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat));
            txtEstimatedTotalValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat));

            double kmDiscountValue = Double.parseDouble(kmDiscount);
            double hourlyDiscountValue = Double.parseDouble(hourlyDiscount);
            // Passes the estimated km cost, the km discount and the two km discount views to
            // dicountSetUp.
            CommonUtilities.dicountSetUp(discountTypeIdValue, bookingDetail.estimatedKmCost, kmDiscountValue, txtETCostDicount, txtETCostDicountWithTotal);

            double totalDicount = CommonUtilities.dicountCalculate(discountTypeIdValue, dicountOfterAmount, hourlyDiscountValue);
            // Each part is capped at its own base before summing. A vehicle discount worked out as
            // 40 on a cost of 30 counts as 30. A km discount of 5 on an estimated km cost of 8
            // counts as 5. totalDicounts is then 35, and discountedTotal is totalEstimatedAmount - 35.
            double totalDicounts = (((totalDicount > dicountOfterAmount) ? dicountOfterAmount : CommonUtilities.dicountCalculate(discountTypeIdValue, dicountOfterAmount, hourlyDiscountValue))) + ((CommonUtilities.dicountCalculate(discountTypeIdValue, bookingDetail.estimatedKmCost, kmDiscountValue) > bookingDetail.estimatedKmCost) ? bookingDetail.estimatedKmCost : CommonUtilities.dicountCalculate(discountTypeIdValue, bookingDetail.estimatedKmCost, Double.parseDouble(kmDiscount)));
            double discountedTotal = (totalEstimatedAmount - totalDicounts);

            // For type "1" with both discounts at 100, the transaction charge is also removed from
            // both the discounted total and the struck-through total. For example, 76.5 with a
            // charge of 1.5 shows 75.00 as the original.
            if (discountTypeIdValue.equals("1") && kmDiscountValue == 100 && hourlyDiscountValue == 100) {
                discountedTotal = discountedTotal - Float.parseFloat(bookingDetail.transaction_charge);
                txtEstimatedTotalValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", totalEstimatedAmount - Float.parseFloat(bookingDetail.transaction_charge)));
            }
            // A trailing .00 is dropped, so 35.00 shows as a minus, the euro sign and 35, while
            // 35.50 keeps its decimals.
            txtTotalDicount.setText("-\u20ac" + String.format(Locale.ENGLISH, "%.2f", totalDicounts).replace(".00", ""));
            txtTotalDicountWithTotal.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", discountedTotal));

            txtEstimatedKmCostValue.setTextColor(act.getResources().getColor(R.color.color_717071));
            txtEstimatedTotalValue.setTextColor(act.getResources().getColor(R.color.color_717071));

            // When there is no effective total discount, the total row is hidden and the total
            // goes back to black, 16 sp, bold and without strike-through. The flag is cleared with
            // AND NOT only when it is set.
            if (totalDicounts <= 0) {
                layoutTotalDicount.setVisibility(View.GONE);
                txtEstimatedTotalValue.setTextColor(act.getResources().getColor(R.color.black));
                txtEstimatedTotalValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if ((txtEstimatedTotalValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    txtEstimatedTotalValue.setPaintFlags(txtEstimatedTotalValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                txtEstimatedTotalValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat_bold));
            }

            // The km row is hidden and its value restored when there is no km cost or no km
            // discount, even if the vehicle discount still applies.
            if (bookingDetail.estimatedKmCost <= 0 || kmDiscountValue <= 0) {
                layoutKMCostDicount.setVisibility(View.GONE);
                if ((txtEstimatedKmCostValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    txtEstimatedKmCostValue.setPaintFlags(txtEstimatedKmCostValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                txtEstimatedKmCostValue.setTextColor(act.getResources().getColor(R.color.black));
                txtEstimatedKmCostValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtEstimatedKmCostValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat_bold));
            }
        } else {
            // Full reset used on removal: both rows are hidden, strike-through is cleared, and the
            // total goes back to 24 sp showing totalEstimatedAmount. This also undoes the reduced
            // text set in the type "1" case.
            layoutKMCostDicount.setVisibility(View.GONE);
            layoutTotalDicount.setVisibility(View.GONE);

            if ((txtEstimatedKmCostValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                txtEstimatedKmCostValue.setPaintFlags(txtEstimatedKmCostValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            txtEstimatedKmCostValue.setTextColor(act.getResources().getColor(R.color.black));
            txtEstimatedTotalValue.setTextColor(act.getResources().getColor(R.color.black));
            if ((txtEstimatedTotalValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                txtEstimatedTotalValue.setPaintFlags(txtEstimatedTotalValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            txtEstimatedKmCostValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtEstimatedTotalValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            txtEstimatedKmCostValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat_bold));
            txtEstimatedTotalValue.setTypeface(ResourcesCompat.getFont(make_booking_3.this, R.font.montserrat_bold));

            txtEstimatedTotalValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", totalEstimatedAmount));

        }
    }
}
