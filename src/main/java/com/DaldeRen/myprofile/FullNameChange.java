/*
 * Lets the customer edit their first and last name, prefilled from the "customer_detail"
 * preference JSON. Tapping the button runs checkValidation, which requires both names and a
 * connection before UpdateName sends customer_id, first_name and last_name to the server. On
 * success, the cached customer_detail is updated with the new names, the server message is shown
 * and the screen closes.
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
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class FullNameChange extends AppCompatActivity implements View.OnClickListener {

    LinearLayout snackbar_action;
    EditText edFirstName, edLastName;
    TextView myname_toolbar_title;
    CardView btnFullNameChange;
    Dialog dialog;
    Gson gson;
    /**
     * checkValidation fills these on the UI thread, and UpdateName reads them in the background.
     * They must be set before the task is executed.
     */
    String firstname = "", lastname = "";
    FullNameChange act;
    LoginRespose loginRespose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_name_change);

		View mainCnt = findViewById(R.id.mainCnt);
		EdgeToEdgeHelper.applyAllSideInsets(mainCnt);

        Toolbar toolbar = findViewById(R.id.toolbarfullname);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        act = this;
        loginRespose = new LoginRespose();
        gson = new Gson();

        edFirstName = findViewById(R.id.edFirstName);
        edLastName = findViewById(R.id.edLastName);
        myname_toolbar_title = findViewById(R.id.myname_toolbar_title);
        btnFullNameChange = findViewById(R.id.btnFullNameChange);
        snackbar_action = findViewById(R.id.snackbar_action2);
        set_font_family();
        dialog = new Dialog(act);
        // Replaces the empty LoginRespose created above with the stored details. The next lines
        // assume that this preference parses and has user_info.
        loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        // The keyboard is shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edFirstName.setText(loginRespose.response.getUser_info().first_name);
        edLastName.setText(loginRespose.response.getUser_info().last_name);
        btnFullNameChange.setOnClickListener(this);
    }

    /**
     * Despite its name, it attaches RemoveCharacter to both name fields with the same set of
     * punctuation, symbols, digits and space.
     */
    private void set_font_family() {
        CommonUtilities.RemoveCharacter(edFirstName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);
        CommonUtilities.RemoveCharacter(edLastName, ",+[]&~#^|$%*!@/()-_\":;?{}=\u00d7\u00f7{}\u20ac\u00a3\u00a5?`0123456789<>. ", 20);

    }

    public void checkValidation(){
        firstname = edFirstName.getText().toString();
        lastname = edLastName.getText().toString();
        // The checks run in order, and only the first one that fails shows its snackbar; the
        // request is sent only when all of them pass.
        if (TextUtils.isEmpty(firstname)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_firstname));
        }
        else if (TextUtils.isEmpty(lastname)) {
            CommonUtilities.showSnackbar(snackbar_action, getString(R.string.val_surname));
        }
        else if (CommonUtilities.isConnectingToInternet(FullNameChange.this)) {
            new UpdateName().execute();
        } else {
            CommonUtilities.alertdialog(this, getString(R.string.val_internet));
        }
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

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFullNameChange) {
            checkValidation();
        }
    }

    public class UpdateName extends AsyncTask<String, Void, String> {
        LoginRespose model;
        /**
         * customer_id is read when the task object is created, which happens on the UI thread in
         * checkValidation.
         */
        String customer_id = CommonUtilities.getPreference(act, "customer_id");

        @Override
        protected void onPreExecute() {
            if (!isFinishing())
                dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String tag[] = {"customer_id", "first_name", "last_name"};
            String value[] = {customer_id, firstname, lastname};
            model = new ServerAccess().GetUpdateName(FullNameChange.this, tag, value);

            // Success means a non-null response whose status is "Success"; model.response is
            // assumed to be present.
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (s.equals("true")) {
                // The stored details are read again and only the two names are changed, so every
                // other stored field is written back as it was.
                loginRespose = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
                loginRespose.response.getUser_info().first_name = firstname;
                loginRespose.response.getUser_info().last_name = lastname;
                Gson gson = new Gson();
                String json = gson.toJson(loginRespose);
                CommonUtilities.setPreference(act, "customer_detail", json);
                CommonUtilities.ShowToast(getApplicationContext(), model.response.getMsg());
                finish();
            } else {
                // On failure, the server's message is shown when a response arrived; otherwise a
                // general error is shown if the activity is still open.
                if (model != null)
                    CommonUtilities.ShowToast(getApplicationContext(), model.response.getMsg());
                else if (!isFinishing())
                    CommonUtilities.conncetionAlert(FullNameChange.this, getString(R.string.val_something));
            }
        }
    }
}
