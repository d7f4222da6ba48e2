/*
 * Reads the stored booking once in onCreate, then asks the server for the general data and loads
 * the terms address into the WebView. The accept button checks the connection, sends the customer
 * and booking ids, and on a "Success" status opens CarImageActivity with type "1" and closes this
 * screen. Any other status shows the server's message, and a failed request shows a generic alert.
 * The booking has to be read before any click, because callAcceptTerms takes the booking id from
 * it.
 */
package com.DaldeRen.europcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CommonResponse;
import com.DaldeRen.model.EuBookingDetail;
import com.DaldeRen.model.EuGeneralData;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;


/**
 * The partner's rental terms (the eu_rental_terms page of the general data), opened by the booking
 * screen while the booking's terms are not accepted. Accepting records it for the booking
 * (eu_accept_rental_terms) and goes on to the next step, the photos of the car before the trip.
 */
public class AcceptTermsActivity extends AppCompatActivity {

    /**
     * Both server callbacks use this activity as their context, and they check isFinishing before
     * showing any dialog.
     */
    private Activity mActivity;
    private WebView webviewTerms;
    private EuBookingDetail bookingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_terms);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mActivity = this;
        // The accept request uses the booking stored when this screen was created. A later change
        // to the preference is not seen until the activity is created again.
        bookingDetail = new Gson().fromJson(CommonUtilities.getPreference(mActivity, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);

        findViewById(R.id.ivBackBtn).setOnClickListener(v -> onBackPressed());
        webviewTerms = findViewById(R.id.webviewTerms);
        // A plain WebViewClient keeps links followed from the terms page inside this WebView
        // instead of handing them to a browser.
        webviewTerms.setWebViewClient(new WebViewClient());
        findViewById(R.id.btnAccept).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (CommonUtilities.isConnectingToInternet(mActivity)) {
                    callAcceptTerms();
                } else {
                    CommonUtilities.alertdialog(mActivity, getString(R.string.val_internet));
                }
            }
        });
        // The terms are requested once per creation, and a failure is not retried.
        callGetGeneralData();
    }

    private void callGetGeneralData() {
        ServerCall.getResponse(mActivity, CommonUtilities.key_eu_general_data, new HashMap<>(), true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                EuGeneralData generalData = new Gson().fromJson(result, EuGeneralData.class);
                // Putting the constant first makes a null status compare false, so that case falls
                // through to the message branch.
                if (generalData != null && "Success".equals(generalData.getResponse().getStatus())) {
                    String terms = generalData.getResponse().getEu_general_data().getEu_rental_terms();
                    // The value is loaded as a URL, not as HTML text. If it is null or empty, the
                    // WebView stays blank and no message is shown.
                    if (!TextUtils.isEmpty(terms)) {
                        webviewTerms.loadUrl(terms);
                    }
                } else if (generalData != null && !mActivity.isFinishing()) {
                    CommonUtilities.alertdialog(mActivity, generalData.getResponse().getMsg());
                }
            }

            @Override
            public void onError(String error) {
                if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }
        });
    }

    private void callAcceptTerms() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        // The booking id sits two booking_info levels deep in the stored booking.
        params.put("booking_id", bookingDetail.getResponse().getBooking_info().getBooking_info().getBooking_id());
        ServerCall.getResponse(mActivity, "eu_accept_rental_terms", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                if (response != null && "Success".equals(response.getResponse().getStatus())) {
                    // The booking screen's next step after the terms: the photos before the trip.
                    startActivity(new Intent(mActivity, CarImageActivity.class).putExtra("type", "1"));
                    // Closing this screen means Back from the photos does not return to terms that
                    // are already accepted.
                    finish();
                } else if (response != null && !mActivity.isFinishing()) {
                    CommonUtilities.alertdialog(mActivity, response.getResponse().getMsg());
                }
            }

            @Override
            public void onError(String error) {
                if (!mActivity.isFinishing()) {
                    CommonUtilities.conncetionAlert(mActivity, getString(R.string.val_something));
                }
            }
        });
    }
}
