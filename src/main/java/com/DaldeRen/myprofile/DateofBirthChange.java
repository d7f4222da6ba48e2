/*
 * Lets the user pick and save a date of birth for the stored customer profile. onCreate loads the
 * profile JSON from the "customer_detail" preference, prefills the field and works out the
 * picker's starting day, month and year. Tapping the field opens datepicker, which checks the
 * chosen date against today and writes it back as day/month/year text. The save button runs
 * checkValidation, which starts UpdateData; on success the new date goes into the stored profile
 * and the screen closes. dateOfBirth is the value shared between the click handler and the
 * background task.
 */
package com.DaldeRen.myprofile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

import java.util.Calendar;

public class DateofBirthChange extends AppCompatActivity implements View.OnClickListener {
    EditText edDateOfBirth;
    CardView btnBirthdateChange;
    TextView phone_toolbar_title;
    LinearLayout snackbar_action;
    TextView inputDateOfBirth;
    /**
     * Trimmed text copied from the field by checkValidation; UpdateData reads it on its worker
     * thread and again when it updates the stored profile.
     */
    String dateOfBirth = "";
    DateofBirthChange act;
    LoginRespose model;
    int mYear;
    int mMonth;
    int mDay;
    String selectedDate;
    Gson gson;
    Dialog dialog;
    Calendar c = Calendar.getInstance();
    /**
     * Date the picker opens on; the month is 1-based here and becomes 0-based when the dialog is
     * built.
     */
    int mCYear, mCMonth, mCDay;
    int minDay, minMonth, minYear;
    /**
     * Filled by datepicker; maxYear, the current year plus 100, feeds the second range check in
     * onDateSet.
     */
    int maxDay, maxMonth, maxYear;
    View view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_of_birth_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarbirthdate));
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        model = new LoginRespose();
        gson = new Gson();
        act = this;
        // Replaces the empty object above; Gson returns null for a null JSON string, which the
        // guard below allows for.
        model = gson.fromJson(CommonUtilities.getPreference(DateofBirthChange.this, "customer_detail"), LoginRespose.class);
        dialog = new Dialog(act);

        edDateOfBirth = (EditText) findViewById(R.id.edDateOfBirth);
        phone_toolbar_title = (TextView) findViewById(R.id.phone_toolbar_title);
        inputDateOfBirth = (TextView) findViewById(R.id.inputDateOfBirth);
        btnBirthdateChange = (CardView) findViewById(R.id.btnBirthdateChange);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbar_action4);
        CommonUtilities.hideSoftKeyboard(act);

        // Prefills only when every level of the stored profile exists and the date is non-empty;
        // otherwise the field stays empty and today's date is used.
        if (model != null && model.response != null && model.response.getUser_info() != null && !TextUtils.isEmpty(model.response.getUser_info().date_of_birth)) {
            edDateOfBirth.setText(model.response.getUser_info().date_of_birth);
        }
        if (!TextUtils.isEmpty(edDateOfBirth.getText().toString())) {
            String dateOfBirth = edDateOfBirth.getText().toString();
            // Expects day/month/year with numeric parts, as onDateSet writes it; with fewer than
            // three parts or non-numeric text, the index or parseInt throws. For "5/03/Y" this
            // gives day 5, month 3 and year Y.
            String split_date[] = dateOfBirth.split("/");
            mCDay = Integer.parseInt(split_date[0]);
            mCMonth= Integer.parseInt(split_date[1]);
            mCYear= Integer.parseInt(split_date[2]);

        } else {

            mCYear = c.get(Calendar.YEAR);
            // kept 1-based like the month parsed from the text above
            mCMonth = c.get(Calendar.MONTH) + 1;
            mCDay = c.get(Calendar.DAY_OF_MONTH);
        }

        btnBirthdateChange.setOnClickListener(this);
        edDateOfBirth.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Inflates the shared menu but hides its group 0 items, so only the toolbar's up arrow
        // acts.
        menu.setGroupVisible(0, false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sends the toolbar up arrow down the same path as the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * call this function when press back button activity finish
     **/
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
       
    }




    public void checkValidation() {

        // Stored in the field so UpdateData sends exactly the value checked here.
        dateOfBirth = edDateOfBirth.getText().toString().trim();
        
        CommonUtilities.hideSoftKeyboard(DateofBirthChange.this);
        if (TextUtils.isEmpty(dateOfBirth)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_dateofbirth));

        }

        else {
            // Starts the upload at once; when the server call returns nothing, onPostExecute shows
            // the connection alert.
            new DateofBirthChange.UpdateData().execute();
        }



    }

    @Override
    public void onClick(View v) {
        // A tap on the field opens the picker instead of the keyboard; the save button triggers
        // validation and upload.
        switch (v.getId()) {

            case R.id.edDateOfBirth:
                datepicker();
                break;
            case R.id.btnBirthdateChange:
                checkValidation();
                break;
            default:
                break;

        }

    }


    public void datepicker(){
        // A fresh calendar captured by the listener below; its year, month and day serve as today
        // for the age checks, and it hides the field of the same name inside this method.
        Calendar c = Calendar.getInstance();
        // Oldest allowed year: 100 years before the current one.
        final int minmaxYear=c.get(Calendar.YEAR)-100;
        maxYear = c.get(Calendar.YEAR)+100;
        maxMonth = mMonth;
        maxDay = mDay;
        minYear = mYear - 21;
        minMonth  = mMonth;
        minDay = mDay;

        // The picker opens on mCDay, mCMonth and mCYear; a chosen date runs the checks below in
        // order, and only a date that passes all of them reaches the field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(DateofBirthChange.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Checked first: a year later than 21 years before the current one is refused with
                // the age message. So is that boundary year with a later month or day. In the
                // boundary year, month and day are compared with today's month and day.
                if ( year > c.get(Calendar.YEAR)-21 || (monthOfYear > c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR)-21) || (dayOfMonth > c.get(Calendar.DAY_OF_MONTH) && year == c.get(Calendar.YEAR)-21 && monthOfYear == c.get(Calendar.MONTH)) ) {
                    // With today in month index 5 of year Y, any later year than Y-21, or month
                    // index 6 of Y-21, lands here; Y-22 passes this check.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DateofBirthChange.this);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setIcon(R.mipmap.app_icon);
                    alertDialog.setMessage(getString(R.string.val_18plus_dateofbirth));
                    alertDialog.setCancelable(true);
                    alertDialog.setPositiveButton(getString(R.string.ok_capital), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Reopens the picker once the user acknowledges, so they can choose
                            // again without leaving the screen.
                            datepicker();

                        }
                    });


                    AlertDialog alert = alertDialog.create();
                    // Avoids showing a dialog on an activity that is already closing.
                    if (!isFinishing()) {
                        alert.show();
                    }
                    CommonUtilities.hideSoftKeyboard(act);

                } else if ( year > maxYear || (monthOfYear > mCMonth && year == maxYear) || (dayOfMonth > mCDay && year == maxYear && monthOfYear == mCMonth) )  {
                    // Reached when the year is past maxYear, or equals it with a month or day past
                    // mCMonth or mCDay.
                    CommonUtilities.showSnackbar(snackbar_action, getString(R.string.your_age_must_be_less_than_100_years));
                    CommonUtilities.hideSoftKeyboard(act);
                }

                else if ( year < minmaxYear || (monthOfYear < c.get(Calendar.MONTH) && year == minmaxYear) || (dayOfMonth < c.get(Calendar.DAY_OF_MONTH) && year == minmaxYear && monthOfYear == c.get(Calendar.MONTH)) )  {
                    // Refuses years before minmaxYear and, in that year, a month or day earlier
                    // than today's; with today on day 10 of month index 2, day 5 of that month in
                    // minmaxYear is refused.
                    CommonUtilities.showSnackbar(snackbar_action, getString(R.string.your_age_must_be_greater_than_100_years));
                    CommonUtilities.hideSoftKeyboard(act);
                }


                else {

                    // Records the accepted date on the captured calendar; the field text is what
                    // gets saved later.
                    c.set(year, monthOfYear, dayOfMonth);
                    // Only the month gets a leading zero: day 5, month index 2, year Y gives
                    // "5/03/Y", while month index 10 gives "5/11/Y".
                    if (String.valueOf(monthOfYear +1).length() < 2)
                        edDateOfBirth.setText(String.valueOf(dayOfMonth) + "/0" + String.valueOf(monthOfYear + 1) + "/" + String.valueOf(year));
                    else
                        edDateOfBirth.setText(String.valueOf(dayOfMonth) + "/" + String.valueOf(monthOfYear + 1) + "/" + String.valueOf(year));
                }
            }
        }, mCYear, mCMonth - 1, mCDay) {

        };
        if (!isFinishing()) {
            datePickerDialog.show();
        }





    }



    /**
     * Sends the date of birth to the server off the main thread, with the progress dialog shown
     * around the call, and applies the outcome to the stored profile.
     */
    public class UpdateData extends AsyncTask<String, Void, String> {

        LoginRespose loginRespose;
        String customer_id;

        public UpdateData() {
            // Read on the calling thread when the task is built, before execute.
            customer_id = CommonUtilities.getPreference(act, "customer_id");
        }

        @Override
        protected String doInBackground(String... params) {
            // Tags and values are parallel arrays; flag "2" goes with the date_of_birth field in
            // this request.
            String[] tag = {"customer_id", "flag", "date_of_birth"};

            String[] value = {customer_id, "2", dateOfBirth};
            ServerAccess server = new ServerAccess();
            loginRespose = server.GetUpdateDetails(DateofBirthChange.this, tag, value);
            // Success needs a parsed response whose status is exactly "Success"; the reply stays
            // in loginRespose for the message shown later.
            if (loginRespose != null && loginRespose.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {


                // Errors on dismiss are caught and printed, so the result is still handled.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {
                // Re-reads the stored profile rather than using the reply, changes only the date,
                // and writes the whole JSON back under the same key.
                model = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().date_of_birth = dateOfBirth;
                String json = gson.toJson(model);
                CommonUtilities.setPreference(act, "customer_detail", json);
                edDateOfBirth.setText(model.response.getUser_info().date_of_birth);
                CommonUtilities.ShowToast(getApplicationContext(), loginRespose.response.msg);
                // Closes the screen after saving; the toast uses the application context so it can
                // outlive the activity.
                finish();

            } else {
                // A reply with a non-success status shows its message; no reply at all shows the
                // connection alert, unless the screen is closing.
                if (loginRespose != null) {
                    CommonUtilities.ShowToast(getApplicationContext(), loginRespose.response.msg);

                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(DateofBirthChange.this, getString(R.string.val_something));
                    }
                }


            }
        }


        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }


}
