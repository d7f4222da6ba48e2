/*
 * Reads the type extra to choose the pick-up or the return case, and sets the toolbar title from
 * it. It then parses the stored booking and, if the matching instruction is present, replaces the
 * layout's text with it. The toolbar's up arrow acts as Back.
 */
package com.DaldeRen.europcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.EuBookingDetail;
import com.google.gson.Gson;

/**
 * Tells the customer where the partner rental's car is: type "1" how to find and open it at the
 * pick-up (the booking's pickup_additional_info), type "2" where to return it
 * (return_additional_info), from the booking stored by the booking screens.
 */
public class EuFindMyCarActivity extends AppCompatActivity {

    /**
     * Any value other than "2", including a missing extra, gives the pick-up case.
     */
    public static final String EXTRA_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_car);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        // For example, "2" sets isReturn to true and shows return_additional_info under the return
        // title, while "1" or null shows pickup_additional_info.
        boolean isReturn = "2".equals(getIntent().getStringExtra(EXTRA_TYPE));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        getSupportActionBar().setTitle(isReturn ? R.string.txt_where_to_return : R.string.car_collection);

        // Without a stored booking or its text, the layout's own instruction stays.
        EuBookingDetail bookingDetail = new Gson().fromJson(CommonUtilities.getPreference(this, CommonUtilities.pref_eu_booking_detail), EuBookingDetail.class);
        // Each level is checked because Gson returns null for a missing preference and leaves
        // absent JSON objects null.
        if (bookingDetail != null && bookingDetail.getResponse() != null && bookingDetail.getResponse().getBooking_info() != null
                && bookingDetail.getResponse().getBooking_info().getBooking_info() != null) {
            EuBookingDetail.ResponseBean.BookingInfoBeanX.BookingInfoBean booking = bookingDetail.getResponse().getBooking_info().getBooking_info();
            String instruction = isReturn ? booking.getReturn_additional_info() : booking.getPickup_additional_info();
            if (!TextUtils.isEmpty(instruction)) {
                ((TextView) findViewById(R.id.txtInstruction)).setText(instruction);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
