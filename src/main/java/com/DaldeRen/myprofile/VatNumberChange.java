/*
 * Lets the customer edit their VAT number. On start it loads the cached customer details from the
 * "customer_detail" preference and prefills the field. A tap on the save button checks the trimmed
 * input and the connection, then runs UpdateData. UpdateData shows a progress dialog and posts
 * customer_id, a flag and the number through ServerAccess. On "Success" it writes the new number
 * into the cached JSON and closes the screen; otherwise it shows the server message or a generic
 * alert. The vatNumber field is the shared state: checkValidation sets it, and both phases of the
 * task read it.
 */
package com.DaldeRen.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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

/**
 * Registered as its own click listener, and onClick handles only the save button.
 */
public class VatNumberChange extends AppCompatActivity implements View.OnClickListener{

    TextView email_toolbar_title;
    EditText edVatNumber;
    CardView btnVatNumber;
    /**
     * Holds the trimmed input taken by checkValidation just before UpdateData runs; the background
     * request sends it and onPostExecute stores it in the cache.
     */
    String vatNumber = "";
    VatNumberChange act;
    LinearLayout snackbar_action;
    View view;

    /**
     * Progress dialog shown in onPreExecute and dismissed in onPostExecute.
     */
    Dialog dialog;
    Gson gson;
    LoginRespose loginRespose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vat_number_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        Toolbar toolbar = findViewById(R.id.toolbaremail);
        setSupportActionBar(toolbar);

        act=this;
        dialog=new Dialog(act);

        //actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);

        }
        loginRespose=new LoginRespose();
        gson = new Gson();
        // Customer details are cached as JSON under "customer_detail"; the prefill below reads the
        // response and user info without null checks, so this screen expects that preference to
        // hold a login response with user info.
        String str_Response = CommonUtilities.getPreference(act, "customer_detail");
        loginRespose = gson.fromJson(str_Response, LoginRespose.class);

        // Keeps the soft keyboard open while this screen is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edVatNumber = (EditText) findViewById(R.id.edVatNumber);
        email_toolbar_title = (TextView) findViewById(R.id.email_toolbar_title);
        btnVatNumber = (CardView) findViewById(R.id.btnVatNumber);
        snackbar_action = findViewById(R.id.snackbar_action5);

        // Prefills the field only when a VAT number is already cached; otherwise the field keeps
        // its layout default.
        if (!TextUtils.isEmpty(loginRespose.response.getUser_info().vat_number))
            edVatNumber.setText(loginRespose.response.getUser_info().vat_number);

        btnVatNumber.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);

        // Hides the inflated menu items that belong to group 0.
        menu.setGroupVisible(0, false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button and closes the screen.
        if (id == android.R.id.home) {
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

    public void checkValidation() {
        // Input that is empty after trimming, such as only spaces, shows a snackbar and no request
        // is sent.
        vatNumber = edVatNumber.getText().toString().trim();
        if (TextUtils.isEmpty(vatNumber))
            CommonUtilities.showSnackbar(snackbar_action,getString(R.string.val_vat_number));
        else {
            // The request starts only when a connection is available; otherwise an alert is shown
            // and nothing is sent.
            if (CommonUtilities.isConnectingToInternet(this))
                new UpdateData().execute();
            else
                CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVatNumber:
                checkValidation();
                break;
        }
    }

    public class UpdateData extends AsyncTask<String, Void, String> {
        /**
         * Read when the task object is created on the UI thread, before execute starts the
         * background work.
         */
        String customer_id = CommonUtilities.getPreference(act, "customer_id");
        LoginRespose model;

        @Override
        protected String doInBackground(String... param) {
            String[] paramskey = {"customer_id", "flag", "vat_number"};
            // Values pair by index with paramskey, so the order of both arrays must match; the
            // flag is sent as the fixed string shown.
            String[] paramsvalue = {customer_id, "11", vatNumber};

            ServerAccess jsonServerAccess = new ServerAccess();
            model = jsonServerAccess.GetUpdateDetails(VatNumberChange.this, paramskey, paramsvalue);

            // Reports success as the string "true" only when a response came back with status
            // exactly "Success"; a null model or any other status gives "false".
            if (model != null && model.response.status.equals("Success"))
                return "true";
            else
                return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissal is wrapped so that an exception here does not stop the result handling
                // below.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // There are three outcomes: success updates the cache and closes the screen; failure
            // with a response shows its message in a toast; no response at all shows a generic
            // alert unless the activity is already finishing.
            if (result.equals("true")) {
                // Store the new VAT number in the cached customer details
                LoginRespose cached = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                cached.response.getUser_info().vat_number = vatNumber;
                Gson gson = new Gson();
                String strResponse = gson.toJson(cached);
                CommonUtilities.setPreference(act, "customer_detail", strResponse);

                // The server message is shown only if it is non-empty, and the screen closes
                // either way.
                if (!TextUtils.isEmpty(model.response.msg))
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
                finish();
            } else if (model != null)
                CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
            else
                if (!isFinishing())
                    CommonUtilities.conncetionAlert(VatNumberChange.this, getString(R.string.val_something));
        }

        @Override
        protected void onPreExecute() {

            // Shows the progress dialog only while the activity is not finishing.
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }
}
