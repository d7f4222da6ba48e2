/*
 * Offers optional trip insurance as one step of the booking flow. On creation it rebuilds the
 * saved BookingDetail from its stored JSON and runs tripData in the background to fetch a quote
 * for the customer's departure and arrival times, then fills the price texts. Tapping the
 * insurance row toggles a radio image and sets the static add_insurance_flag. The quoted amount is
 * kept in the static addInsuranceAmount, so other classes can read both values. Continue saves the
 * booking detail again and opens make_booking_3, passing on the incoming "index" extra.
 */
package com.DaldeRen.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.TripInsurance_response;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class trip_insurance extends AppCompatActivity {
    /**
     * Holds this activity so the anonymous listeners and tripData can use it as a Context.
     */
    trip_insurance act;
    TextView insuranceAmount,other_headertxt,lorem1,lorem2,lorem3,headertxt,triptool,txtAddInsurance,continueTXT;
    CardView btnContinue;
    BookingDetail bookingDetail;
    ImageView checkInsurance;
    ConstraintLayout insuranceLayout;
    /**
     * imageId is the tag string of the unchecked radio image. Comparing it with the current tag
     * tells whether insurance is selected.
     */
    String imageId,customer_id;
    /**
     * Static, so the value is shared across instances and lives on after this screen closes. It
     * stays "0.0" until a successful quote overwrites it.
     */
    public static String addInsuranceAmount="0.0";
    Dialog dialog;
    Gson gson;
    /**
     * "1" when insurance is selected and "0" otherwise. Being static, it keeps the last choice
     * until onCreate resets it.
     */
    public static String add_insurance_flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_insurance);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        EdgeToEdgeHelper.applyBottomAndSideInsets(findViewById(R.id.mainView));
        Toolbar toolbar =(Toolbar)findViewById(R.id.tripInsurance_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each new visit starts unselected, so a choice from an earlier visit isn't carried into
        // this booking.
        add_insurance_flag="0";
        act=this;
        setSupportActionBar(toolbar);
        // The model Dialog is shown in tripData.onPreExecute and dismissed in onPostExecute,
        // covering the quote request.
        dialog=new Dialog(act);
        getWindow().setStatusBarColor(ContextCompat.getColor(act, R.color.lime));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        other_headertxt=findViewById(R.id.other_headertxt);
        insuranceAmount=findViewById(R.id.insuranceAmount);
        lorem1=findViewById(R.id.lorem1);
        triptool=findViewById(R.id.triptool);
        continueTXT=findViewById(R.id.continueTXT);
        headertxt=findViewById(R.id.headertxt);
        lorem2=findViewById(R.id.lorem2);
        lorem3=findViewById(R.id.lorem3);
        txtAddInsurance=findViewById(R.id.txtAddInsurance);
        btnContinue=(CardView)findViewById(R.id.btnContinue);
        checkInsurance=(ImageView)findViewById(R.id.checkInsurance);
        insuranceLayout=findViewById(R.id.insuranceLayout);
        // The tag records which image resource is displayed, since the ImageView offers no getter
        // for the resource id it is drawing.
        checkInsurance.setTag(R.mipmap.insurance_radio_button);
        checkInsurance.setImageResource(R.mipmap.insurance_radio_button);
        // The tag is an Integer, so toString turns it into the same form used in the later
        // comparison.
        imageId=checkInsurance.getTag().toString();
        gson=new Gson();
        // Requires the preference to hold BookingDetail JSON from an earlier step. Both
        // customer_id and the quote request read from this object.
        bookingDetail = gson.fromJson(CommonUtilities.getPreference(this, CommonUtilities.booking_detail_authorise), BookingDetail.class);
        customer_id=bookingDetail.customer_id;
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtilities.isConnectingToInternet(act)){
                    // bookingDetail is not changed on this screen, so it is written back unchanged
                    // under the same key. The insurance choice travels through the static fields
                    // instead.
                    String jsonString=gson.toJson(bookingDetail);
                    CommonUtilities.setPreference(trip_insurance.this,CommonUtilities.booking_detail_authorise,jsonString);
                    Intent i = new Intent(act, make_booking_3.class);
                    i.putExtra("titlebar", trip_insurance.this.getString(R.string.booking_details_2_2));
                    // Forwards the index this screen received, or 0 if the extra is absent.
                    i.putExtra("index", getIntent().getIntExtra("index", 0));
                    startActivity(i);
                }
                else{
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                }
            }
        });
        insuranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tag still equals the unchecked id, the row switches to the verified image
                // with flag "1" and continue text. Otherwise it reverts to flag "0" and "no
                // thanks" text. For example, a first tap gives "1" and a second tap gives "0".
                if(checkInsurance.getTag().toString().equals(imageId)){
                    checkInsurance.setImageResource(R.mipmap.insurance_radio_button_verify);
                    checkInsurance.setTag(R.mipmap.insurance_radio_button_verify);
                    add_insurance_flag="1";
                    continueTXT.setText(getString(R.string.continue_text));
                }else{
                    checkInsurance.setImageResource(R.mipmap.insurance_radio_button);
                    checkInsurance.setTag(R.mipmap.insurance_radio_button);
                    add_insurance_flag="0";
                    continueTXT.setText(getString(R.string.no_thanks_continue));
                }

            }
        });
        // The quote is only requested when online. Otherwise an alert shows and the texts keep
        // their layout defaults.
        if(CommonUtilities.isConnectingToInternet(act)){
            new tripData().execute();
        }
        else{
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
        }
    }

    /****
     * Shows an alert; confirming it clears the stored booking detail
     * and returns to the dashboard.
     ***/

    public void alertdialog(Context context, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.app_icon);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getString(R.string.ok_capital),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Clears pref_booking_detail, a different key from
                        // booking_detail_authorise, which this screen reads and writes.
                        CommonUtilities.RemovePreference(act, CommonUtilities.pref_booking_detail);
                        Intent it=new Intent(act,Dashboard_Activity.class);
                        startActivity(it);
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        // Showing a dialog from an activity that is closing could fail, so the dialog is only
        // shown while the activity is active.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Hide the menu items
        menu.setGroupVisible(0,false);
        // Returning true keeps the menu, with its default group hidden, so the toolbar shows only
        // the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back action.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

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

    /**
     * onPreExecute shows the progress dialog on the UI thread, and doInBackground calls the
     * server. onPostExecute renders the reply. The response field carries the parsed reply between
     * those steps, and the result is the string "true" or "false".
     */
    private class tripData extends AsyncTask<String, String, String> {
        ServerAccess sa;
        TripInsurance_response response;
        public tripData() {
            sa = new ServerAccess();
        }
        @Override
        protected String doInBackground(String... args) {
            response = sa.GetTripInsurance(trip_insurance.this, customer_id,bookingDetail.departure_time, bookingDetail.arrival_time);

            // The null check comes first so a missing reply yields "false" instead of being
            // dereferenced.
            if (response != null && response.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // The activity may be gone by the time the task ends, so dismiss failures are only
            // logged and rendering continues.
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {
                // Amounts are shown with a euro sign prefix. The same insurance_amount is copied
                // to addInsuranceAmount for later steps.
                insuranceAmount.setText("€"+response.response.insurance_info.insurance_amount.toString());
                lorem1.setText("Peace of mind from €"+response.response.insurance_info.insurance_per_hour.toString()+" per hour");
                lorem3.setText(R.string.for_more_information_on_faqs_section);
                addInsuranceAmount=response.response.insurance_info.insurance_amount.toString();
                // The excess text replaces the header only when the server sends a non-empty
                // value. Otherwise the layout text stays.
                if (!TextUtils.isEmpty(response.response.insurance_info.insurance_reduce_excess_txt)){
                    other_headertxt.setText(response.response.insurance_info.insurance_reduce_excess_txt.toString());
                }
            } else {

                // When the server replied without "Success", its message is shown as a toast. With
                // no reply at all, a connection alert appears, but only while the activity is not
                // finishing.
                if (response != null)
                    Toast.makeText(act, response.response.msg,
                            Toast.LENGTH_SHORT).show();
                else {
                    if (!trip_insurance.this.isFinishing())
                        CommonUtilities.conncetionAlert(trip_insurance.this, getString(R.string.val_something));
                }
            }

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The dialog is not shown on an activity that is already finishing.
            if (!act.isFinishing())
                dialog.show();

        }
    }


}
