/*
 * Runs the booking step where the customer chooses the authorised driver for a booking kept as
 * JSON in shared preferences. onCreate reads the stored booking and the logged-in customer, fills
 * the car, base and time views, and shows either a login and sign-up panel (booking has no
 * customer id) or the driver panel. When Booking_fragment.drivercall is set, the getDriverList
 * task loads the customer's drivers into the spinner, and each selection writes that driver back
 * into the stored booking. Otherwise the logged-in user becomes the driver. Book Now logs an
 * add-to-cart analytics event and then opens the insurance step or the final booking step,
 * depending on Booking_fragment.show_insurance_sc.
 */
package com.DaldeRen.booking;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.DaldeRen.New.JoinNowActivity;
import com.DaldeRen.New.LogInActivity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.authorized_booking_response;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class booking_autorised_driver extends AppCompatActivity {
    private RelativeLayout headerMakeabooking;
    private TextView gobaseNameMakeabooking, gobaseName_address1, lblToolbar_mkbooking;
    private LinearLayout gobaseAddressMakeabooking;
    private RelativeLayout makebooking;
    private ImageView gocarIconMakeabooking, driverProfilePic;
    /**
     * These are static, so their values outlive this activity instance; of them, only customer_id
     * is written here, copied from the stored booking.
     */
    static String txtdrivers, txtemail, txtphone, txtStartTime, txtEndTime, driver_image, customer_id;
    private TextView gocar_name,gocarRangeMakeabooking, gocarName, loremText, txtSubText, time1Makebooking, time2Makebooking, txtAuthorizedDriver;
    private Spinner driversSpinner;
    booking_autorised_driver act;
    /**
     * Holds "first last" names in the same order as response.response.drivers_info, so spinner
     * position i indexes both lists.
     */
    ArrayList<String> DriverList = new ArrayList<String>();
    Dialog dialog;
    BookingDetail bookingDetail;
    /**
     * Assigned by getDriverList on its background thread, then read in onPostExecute and in the
     * spinner listener on the main thread.
     */
    authorized_booking_response response;
    ConstraintLayout btnBookNow;
    TextView btnSignup, btnLogin, input_email, input_mobile, spinnertext;
    LinearLayout authorise_driver, login_signup_screen;
    LoginRespose loginRespose;
String driverID;
    Gson gson;
    String gobaseName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_authorised_driver);
        setSupportActionBar((Toolbar) findViewById(R.id.makebooking_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        gson = new Gson();
        act = this;
        headerMakeabooking = findViewById(R.id.header_makeabooking);
        gobaseAddressMakeabooking = findViewById(R.id.gobaseAddress_makeabooking);
     login_signup_screen = findViewById(R.id.login_signup_screen);
        authorise_driver = findViewById(R.id.authorise_driver);
        gobaseNameMakeabooking = findViewById(R.id.gobaseName_makeabooking);
       gocar_name = findViewById(R.id.gocar_name);
        gobaseName_address1 = findViewById(R.id.gobaseName_address1);
        lblToolbar_mkbooking = findViewById(R.id.lblToolbar_mkbooking);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        gocarIconMakeabooking = findViewById(R.id.gocar_icon_makeabooking);
        btnBookNow = findViewById(R.id.btnBookNow);
        driverProfilePic = findViewById(R.id.driverProfilePic);
        btnSignup = findViewById(R.id.btnSignup);
        btnLogin = findViewById(R.id.btnLogin);
        loremText = findViewById(R.id.loremText);
        txtAuthorizedDriver = findViewById(R.id.txtAuthorizedDriver);
        time1Makebooking = findViewById(R.id.bookingStart_time);
        time2Makebooking = findViewById(R.id.bookingEnd_time);
        txtSubText = findViewById(R.id.txtSubText);
        input_email = findViewById(R.id.input_email);
        input_mobile = findViewById(R.id.input_mobile);
        spinnertext = findViewById(R.id.spinnertext);
        driversSpinner = findViewById(R.id.driversSpinner);
        dialog = new Dialog(act);
        bookingDetail = new BookingDetail();
        // The fresh BookingDetail is replaced at once by the parsed preference, so every field
        // read below comes from a booking stored earlier under booking_detail_authorise.
        bookingDetail = gson.fromJson(CommonUtilities.getPreference(this, CommonUtilities.booking_detail_authorise), BookingDetail.class);
        // The stored login is read only on the branch where no driver list is fetched, where the
        // logged-in user is taken as the driver.
        loginRespose = gson.fromJson(CommonUtilities.getPreference(this, "customer_detail"), LoginRespose.class);
        gobaseNameMakeabooking.setText("GoBase " + bookingDetail.base_name);
        gobaseName_address1.setText(bookingDetail.address_line1);
        gocar_name.setText(bookingDetail.car_type_name);
        time1Makebooking.setText(bookingDetail.formated_departure_time);
        time2Makebooking.setText(bookingDetail.formated_arrival_time);
        customer_id = bookingDetail.customer_id;

        // The insurance flag picks between the two step-title strings; the else-if tests the exact
        // complement, so exactly one title is set here.
        if (!Booking_fragment.show_insurance_sc) {
            lblToolbar_mkbooking.setText(getString(R.string.booking_details_1_2));

        } else if (Booking_fragment.show_insurance_sc) {

            lblToolbar_mkbooking.setText(getString(R.string.booking_details_1_3));

        }
        ActionBar actionBar;
        getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.lime));
        actionBar = getSupportActionBar();

        // Enabling Up / Back navigation
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        // The car picture is the server upload path plus car_type_img, resized to 190 by 130, with
        // car_image shown while loading and on error.
        Picasso.get()
                .load("https://services.carshare.example/uploads/cartype/" + bookingDetail.car_type_img).resize(190, 130)
                .error(R.mipmap.car_image)
                .placeholder(R.mipmap.car_image)
                .into(gocarIconMakeabooking);

        // Without a customer the login / sign-up screen is shown instead of the driver selection
        if (TextUtils.isEmpty(bookingDetail.customer_id)) {
            lblToolbar_mkbooking.setText(getString(R.string.booking_details));
            login_signup_screen.setVisibility(View.VISIBLE);
            authorise_driver.setVisibility(View.GONE);
        } else {
            login_signup_screen.setVisibility(View.GONE);
            authorise_driver.setVisibility(View.VISIBLE);
            // Without a connection only an alert is shown, so neither the spinner nor the
            // logged-in user's details get filled in.
            if (CommonUtilities.isConnectingToInternet(act)) {
            if (Booking_fragment.drivercall) {
                // The spinner listener tests the same flag, so it reads response only when this
                // fetch was started.
                new getDriverList().execute();
            }
            else {
                        // INVISIBLE keeps the spinner's space in the layout while the plain name
                        // text stands in its place.
                        driversSpinner.setVisibility(View.INVISIBLE);
                        spinnertext.setVisibility(View.VISIBLE);
                        spinnertext.setText(loginRespose.response.getUser_info().first_name + " " + loginRespose.response.getUser_info().last_name);
                        Picasso.get().
                                load(CommonUtilities.BASE_URL + "uploads/customer/" + loginRespose.response.getUser_info().profile_pic)
                                .placeholder(R.mipmap.no_user_image)
                                .resize(200, 200)
                                .into(driverProfilePic);
                        input_email.setText(loginRespose.response.getUser_info().email);
                        input_mobile.setText(loginRespose.response.getUser_info().getPhoneNumber());
                        // The driver fields are copied from the user info and the booking is saved
                        // again, so later steps read the chosen driver from preferences and not
                        // from this screen.
                        bookingDetail.selected_authorized_driver_name = loginRespose.response.getUser_info().first_name + " " + loginRespose.response.getUser_info().last_name;
                        bookingDetail.selected_authorized_driver_email =loginRespose.response.getUser_info().email;
                        bookingDetail.selected_authorized_driver_phone = loginRespose.response.getUser_info().getPhoneNumber();
                        bookingDetail.selected_authorized_driver_id = loginRespose.response.getUser_info().customer_id;
                        bookingDetail.selected_authorized_driver_img = loginRespose.response.getUser_info().profile_pic;
                        String json = gson.toJson(bookingDetail);
                        CommonUtilities.setPreference(this, CommonUtilities.booking_detail_authorise, json);


                    }

            } else {
                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
            }
        }

        btnBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics block is wrapped in try so that a failure, such as a booking_cost
                // that Double.parseDouble cannot read, is only logged and navigation below still
                // runs.
                try {
                    CommonUtilities.writeLogs(booking_autorised_driver.this, "booking_autorised_driver firebaseADD_TO_CARTevent : bookingDetail : " + new Gson().toJson(bookingDetail));

                        // This bundle describes the booked car as a single item with quantity 1,
                        // with the registration number as its id.
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bookingDetail.registration_number);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, bookingDetail.car_type_name);
                        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "App");
                        bundle.putString(FirebaseAnalytics.Param.COUPON, "");
                        bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, 0);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, bookingDetail.fuel_type);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, bookingDetail.base_city);
                    bundle.putString(FirebaseAnalytics.Param.LOCATION_ID, "GOBASE - " + bookingDetail.base_name);
                        // An empty cost is sent as 0.00; a stored "45.5" is parsed and sent as
                        // 45.5.
                        if (!TextUtils.isEmpty(bookingDetail.booking_cost)){
                            bundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(bookingDetail.booking_cost));
                        }else {
                            bundle.putDouble(FirebaseAnalytics.Param.PRICE, 0.00);
                        }
                        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "");
                        if (!TextUtils.isEmpty(bookingDetail.booking_cost)){
                            params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(bookingDetail.booking_cost));
                        }else {
                            params.putDouble(FirebaseAnalytics.Param.VALUE, 0.00);
                        }
                        params.putDouble(FirebaseAnalytics.Param.TAX, 0);
                        params.putString(FirebaseAnalytics.Param.CURRENCY, "EUR");
                        params.putString(FirebaseAnalytics.Param.COUPON, "");
                        // The item bundle is nested as a one-element Parcelable array under ITEMS,
                        // which is how ecommerce events carry their items.
                        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[] {bundle});

                        CommonUtilities.trackAppsFirebase(getApplicationContext(), FirebaseAnalytics.Event.ADD_TO_CART, params);
                    }catch (Exception e){
                    CommonUtilities.writeLogs(booking_autorised_driver.this,"booking_autorised_driver firebaseADD_TO_CARTevent : Exception : "+e);
                        CommonUtilities.log("error logging events in firebase");
                    }

                // This reads the flag at click time, so a spinner selection made after onCreate
                // decides which screen opens.
                if (Booking_fragment.show_insurance_sc) {
                    Intent auth = new Intent(booking_autorised_driver.this, trip_insurance.class);
                    auth.putExtra("titlebar",getString(R.string.booking_details_2_3));
                    startActivity(auth);
                } else {
                    Intent auth = new Intent(booking_autorised_driver.this, make_booking_3.class);
                    // Skipping the insurance step resets the static add-to-cart insurance flag to
                    // "0" before the final step opens.
                    trip_insurance.add_insurance_flag = "0";
                    auth.putExtra("titlebar",getString(R.string.booking_details_2_2));
                    startActivity(auth);
                }
            }
        });
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent auth = new Intent(act, JoinNowActivity.class);
                // Both auth screens get the same fromBooking extra, telling them they were opened
                // from this booking flow.
                auth.putExtra("fromBooking", "fromBooking");
                startActivity(auth);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent auth = new Intent(act, LogInActivity.class);
                auth.putExtra("fromBooking", "fromBooking");
                startActivity(auth);
            }
        });
        driversSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The list response exists only when drivercall started getDriverList, so this
                // guard keeps the branch from indexing it otherwise.
                if (Booking_fragment.drivercall) {
                    Picasso.get()
                            .load(CommonUtilities.BASE_URL + "uploads/customer/" + response.response.drivers_info.get(i).profile_pic)
                            .placeholder(R.mipmap.no_user_image)
                            .resize(200, 200)
                            .into(driverProfilePic);
                    input_email.setText(response.response.drivers_info.get(i).email);
                    input_mobile.setText(response.response.drivers_info.get(i).getPhoneNumber());
                    // The name comes from the selected spinner text, and email and phone come from
                    // the views filled just above, so those setText calls must run first.
                    bookingDetail.selected_authorized_driver_name = driversSpinner.getSelectedItem().toString();
                    bookingDetail.selected_authorized_driver_email = input_email.getText().toString();
                    bookingDetail.selected_authorized_driver_phone = input_mobile.getText().toString();
                    bookingDetail.selected_authorized_driver_id = response.response.drivers_info.get(i).driver_id.toString();
                    bookingDetail.selected_authorized_driver_img = response.response.drivers_info.get(i).profile_pic.toString();
                    String json = gson.toJson(bookingDetail);
                    CommonUtilities.setPreference(booking_autorised_driver.this, CommonUtilities.booking_detail_authorise, json);
                    // After a selection the contact fields are made read-only, so they always show
                    // the chosen driver's stored details.
                    input_mobile.setFocusable(false);
                    input_email.setFocusable(false);
                    input_email.setEnabled(false);
                    input_mobile.setEnabled(false);
                    // yearly_insurance "1" removes the insurance step and "0" adds it; any other
                    // value leaves the flag and the title as they were.
                    if (response.response.drivers_info.get(i).yearly_insurance.equals("1")) {
                        Booking_fragment.show_insurance_sc = false;
                        lblToolbar_mkbooking.setText(getString(R.string.booking_details_1_2));
                    } else if (response.response.drivers_info.get(i).yearly_insurance.equals("0")) {
                        Booking_fragment.show_insurance_sc = true;
                        lblToolbar_mkbooking.setText(getString(R.string.booking_details_1_3));
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // The menu is inflated with group 0 hidden; returning true still lets the action bar keep
        // its menu.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id is the up arrow enabled in onCreate, routed to the same finish as the back
        // key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes, returning to whatever activity is beneath this one; no booking state is
        // cleared.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fetches the customer's authorised drivers: onPreExecute shows the progress dialog,
     * doInBackground calls the server with the booking's customer id, and onPostExecute hides the
     * dialog and fills the spinner.
     */
    private class getDriverList extends AsyncTask<String, Void, String> {
        ServerAccess sa = new ServerAccess();

        @Override
        protected String doInBackground(String... args) {
            // Runs off the main thread and stores the result in the activity's response field.
            response = sa.GetDriverBooking(booking_autorised_driver.this, bookingDetail.customer_id);
            // The outcome is passed on as the strings "true" or "false", and onPostExecute
            // compares the string.
            if (response != null)
                return "true";
            else
                return "false";

        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Dismissal is guarded and any exception only printed, so a dialog that is not
                // showing or has lost its window cannot stop the list from being filled.
                if (dialog.isShowing()) {
                    dialog.dismiss();

                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {
                driversSpinner.setVisibility(View.VISIBLE);
                // A null drivers_info is treated like an empty list: the spinner gets an adapter
                // with no items.
                if (response.response.drivers_info != null) {
                    for (int i = 0; i < response.response.drivers_info.size(); i++) {
                        DriverList.add(response.response.drivers_info.get(i).first_name + " " + response.response.drivers_info.get(i).last_name);
                    }
                }
                // A non-empty adapter gives the spinner a first selection, which triggers the
                // listener and saves that driver into the booking.
                driversSpinner.setAdapter(new ArrayAdapter(booking_autorised_driver.this, R.layout.spinner_item_authorised_driver, DriverList));
                // With no drivers the spinner is styled off and made not clickable, so nothing can
                // be selected and no driver fields are written.
                if (DriverList.size() < 1) {
                    driversSpinner.setBackgroundResource(R.drawable.spinner_off);
                    driversSpinner.setClickable(false);
                    driversSpinner.setFocusable(false);
                }
                // The booking is saved again after the list is set.
                String json = gson.toJson(bookingDetail);
                CommonUtilities.setPreference(booking_autorised_driver.this, CommonUtilities.booking_detail_authorise, json);
            } else {
                // With no response, the generic alert appears only while the activity is not
                // finishing, so no dialog is shown over a closing screen.
                if (response != null)
                    CommonUtilities.alertdialog(act, response.response.msg);
                else if (!isFinishing())
                    CommonUtilities.conncetionAlert(booking_autorised_driver.this, getString(R.string.val_something));

            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown only while the activity is alive; onPostExecute checks
            // isShowing before dismissing it.
            if (!act.isFinishing())
                dialog.show();
        }
    }

}
