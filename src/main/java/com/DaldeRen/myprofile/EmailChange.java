/*
 * Edits the email address of the stored customer profile. onCreate parses the "customer_detail"
 * preference into loginRespose and shows its email in the field, with the keyboard forced visible.
 * The save button runs checkValidation, which checks the text and, when online, starts UpdateData.
 * On a successful reply the stored profile gets the new email and the screen closes; otherwise the
 * server's message or a connection alert is shown.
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

public class EmailChange extends AppCompatActivity implements View.OnClickListener {
    EditText edEmail;
    CardView btnEmailChange;
    TextView email_toolbar_title;
    LinearLayout snackbar_action;
    TextView inputEmail;
    /**
     * Trimmed email set by checkValidation; UpdateData reads it both for the request and when it
     * updates the stored profile.
     */
    String email = "";
    LoginRespose loginRespose;
    Gson gson;
    View view;
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_change);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbaremail));

      
        // Progress dialog shared with UpdateData, which shows it in onPreExecute and dismisses it
        // in onPostExecute.
        dialog = new Dialog(EmailChange.this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        loginRespose = new LoginRespose();
        gson = new Gson();
        loginRespose = gson.fromJson(CommonUtilities.getPreference(EmailChange.this, "customer_detail"), LoginRespose.class);

        // Opens the soft keyboard with the screen so the field can be edited at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edEmail = (EditText) findViewById(R.id.edEmail);
        email_toolbar_title = (TextView) findViewById(R.id.email_toolbar_title);
        inputEmail = (TextView) findViewById(R.id.inputEmail);
        btnEmailChange = (CardView) findViewById(R.id.btnEmailChange);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbar_action5);

        // The prefill expects the stored profile to hold a response with user info.
        edEmail.setText(loginRespose.response.getUser_info().email);
        btnEmailChange.setOnClickListener(this);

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

        email = edEmail.getText().toString().trim();
        // Checks run in order: empty text, then format through emailValidator, then connectivity;
        // only the last path reaches the server.
        if (TextUtils.isEmpty(email)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_email));
        } else if (!CommonUtilities.emailValidator(edEmail.getText().toString())) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_enter_email));
        } else {
            if (CommonUtilities.isConnectingToInternet(EmailChange.this)) {
                new EmailChange.UpdateData().execute();

            } else {
                // When offline, shows an alert and sends nothing.
                CommonUtilities.alertdialog(EmailChange.this, getString(R.string.val_internet));
            }

        }

    }


    @Override
    public void onClick(View v) {
        // Only the save button is wired to this listener.
        switch (v.getId()) {
            case R.id.btnEmailChange:
                checkValidation();
                break;
            default:
                break;

        }

    }

    public class UpdateData extends AsyncTask<String, Void, String> {
        LoginRespose model;
        String customer_id;

        public UpdateData() {
            // The customer id is read on the main thread when the task is built.
            customer_id = CommonUtilities.getPreference(EmailChange.this, "customer_id");
        }

        @Override
        protected String doInBackground(String... params) {
            String[] tag = {"customer_id", "flag", "email"};

            // Flag "0" marks this request as the email update and pairs by position with the tags
            // above.
            String[] value = {customer_id, "0", email};
            ServerAccess server = new ServerAccess();
            model = server.GetUpdateDetails(EmailChange.this, tag, value);
            // model holds the server reply; the result is "true" only when the reply parsed and
            // its status is exactly "Success".
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {



                // Errors on dismiss are caught and printed, so the result branch below still runs.
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result.equals("true")) {
                // keep the server's message before model is replaced by the stored profile
                String msg = model.response.msg;
                // Reloads the stored profile, sets only its email, and saves the JSON back under
                // the same key.
                model = gson.fromJson(CommonUtilities.getPreference(EmailChange.this, "customer_detail"), LoginRespose.class);
                model.response.getUser_info().email = email;
                String json = new Gson().toJson(model);
                CommonUtilities.setPreference(EmailChange.this, "customer_detail", json);
                CommonUtilities.ShowToast(EmailChange.this, msg);
                finish();

            } else {
                // A non-success reply shows the server's message; no reply shows the connection
                // alert unless the screen is closing.
                if (model != null) {
                    CommonUtilities.ShowToast(EmailChange.this,model.response.msg);
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(EmailChange.this, getString(R.string.val_something));
                    }
                }


            }
        }


        @Override
        protected void onPreExecute() {
            // No dialog is shown on an activity that is finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }


}
