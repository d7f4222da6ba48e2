/*
 * Submits an email for the customer's personal profile and records the linked personal profile
 * locally. The save button runs checkValidation, which checks the typed address and connectivity
 * before starting UpdateData. That task posts the customer id and email to the personal-email
 * request. On success it marks the stored profile as having a personal profile and stores the
 * returned personal profile id. The field starts empty, and the stored profile is read again only
 * after the server confirms.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CreatePersonalProfileResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class EmailPersonalChange extends AppCompatActivity implements View.OnClickListener {
    EditText edPersonalEmail;
    CardView btnPersonalEmailChange;
    TextView emailpersonal_toolbar_title;
    LinearLayout snackbar_action;
    TextView inputPersonalEmail;
    /**
     * Trimmed address from checkValidation; UpdateData sends it as the email value.
     */
    String emailPersonal = "";
    LoginRespose loginRespose;
    Gson gson;
    View view;
    EmailPersonalChange act;
    Dialog dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_personal_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbaremailpersonal));
        // act serves as the context for the dialog and preferences, and its isFinishing decides
        // whether the progress dialog is shown.
        act = this;
        dialog = new Dialog(act);
        loginRespose = new LoginRespose();
        gson = new Gson();
        loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);

        // Shows the keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edPersonalEmail = (EditText) findViewById(R.id.edPersonalEmail);
        emailpersonal_toolbar_title = (TextView) findViewById(R.id.emailpersonal_toolbar_title);
        inputPersonalEmail = (TextView) findViewById(R.id.inputPersonalEmail);
        btnPersonalEmailChange = (CardView) findViewById(R.id.btnPersonalEmailChange);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbar_action7);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        btnPersonalEmailChange.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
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
        finish();
        super.onBackPressed();
    }

    public void checkValidation() {

        emailPersonal = edPersonalEmail.getText().toString().trim();
        // Empty text fails first, then the format check, then connectivity; only a valid address
        // sent while online starts the request.
        if (TextUtils.isEmpty(emailPersonal)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_email));
        } else if (!CommonUtilities.emailValidator(edPersonalEmail.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_email));
        } else {
            if (CommonUtilities.isConnectingToInternet(EmailPersonalChange.this)) {
                new EmailPersonalChange.UpdateData().execute();

            } else {
                CommonUtilities.alertdialog(EmailPersonalChange.this, getString(R.string.val_internet));
            }

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPersonalEmailChange:
                checkValidation();
                break;
            default:
                break;

        }

    }


    public class UpdateData extends AsyncTask<String, Void, String> {

        /**
         * The reply type carries the new personal profile id in its user info, which is used after
         * success.
         */
        CreatePersonalProfileResponse model;
        String customer_id;

        public UpdateData() {
            // Read on the main thread when the task is built; it is sent to the server and later
            // stored as customer_professional.
            customer_id = CommonUtilities.getPreference(act, "customer_id");
        }

        @Override
        protected String doInBackground(String... params) {
            // Only two parallel tag/value pairs, with no flag, unlike the account email update.
            String[] tag = {"customer_id", "email"};

            String[] value = {customer_id, emailPersonal};
            ServerAccess server = new ServerAccess();
            model = server.GetUpdatePersonalEmail(EmailPersonalChange.this, tag, value);
            // The result is "true" only for a parsed reply whose status is exactly "Success".
            if (model != null && model.response.status.equals("Success")) {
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
                // Marks the stored profile as having a personal profile ("1") and writes it back
                // under the same key.
                LoginRespose respose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                respose.response.getUser_info().setIs_personal_profile("1");
                String json = new Gson().toJson(respose);
                CommonUtilities.setPreference(act, "customer_detail", json);
                // Records profile type "1", keeps the customer id under customer_professional, and
                // stores the personal profile id taken from the reply.
                CommonUtilities.setPreference(act, "global_profile_type", "1");
                CommonUtilities.setPreference(act, "customer_professional", customer_id);
                CommonUtilities.setPreference(act, "customer_personal_id", model.response.getUser_info().getPersonal_profile_id());
                finish();
                // finish only asks the activity to close, so the toast still appears; the
                // application context lets it outlive the activity.
                CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);

            } else {
                // A failed reply shows its message; with no reply, the connection alert appears
                // unless the screen is closing.
                if (model != null) {
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.msg);
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(EmailPersonalChange.this, getString(R.string.val_something));
                    }
                }


            }
        }


        @Override
        protected void onPreExecute() {
            if (!act.isFinishing()) {
                dialog.show();
            }
        }
    }


}
