/*
 * Lets the user turn notifications on or off and keeps the server and a locally cached login reply
 * in step. onCreate parses the cached "customer_detail" JSON with Gson and sets the switch from
 * its notification_status. When online, a change by the user stores 0 or 1 in status and runs
 * SetNotificationStatus. On success the new status is written back into the cached JSON; on
 * failure the switch is reset from that cache. The switchnot flag lets the task move the switch
 * without the listener sending another request.
 */
package com.DaldeRen.Notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.NotificationSwitchModel;
import com.DaldeRen.serverAccess.ServerAccess;
import com.google.gson.Gson;

public class NotificationSwitch extends AppCompatActivity {

    private Switch switchnotification;

    /**
     * Value sent to the server and then cached: 1 for on, 0 for off. The listener sets it just
     * before each task starts, and onPostExecute reads it again.
     */
    int status = 1;
    int statusoff=2;

    Activity act;
    Dialog dialog;

    SharedPreferences examplePrefs;
    public static final String PREFS = "examplePrefs";
    SharedPreferences.Editor editor;

    LoginRespose loginRespose;
    Gson gson;


    /**
     * True only while onPostExecute restores the switch, so the listener ignores that change.
     */
    boolean switchnot = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationswitch);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbaremail));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switchnotification = findViewById(R.id.switchnotification);

        act = this;

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        dialog = new Dialog(act);

        examplePrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        editor = examplePrefs.edit();
        gson = new Gson();

        String jsonForLogin = CommonUtilities.getPreference(act, "customer_detail");
        // The cached login reply decides the switch's starting state and is rewritten after each
        // successful change.
        loginRespose = gson.fromJson(jsonForLogin, LoginRespose.class);

        // "0" means off; any other value shows the switch on.
        if(loginRespose.getResponse().getUser_info().getNotification_status().equals("0")){
            switchnotification.setChecked(false);
        }else {
            switchnotification.setChecked(true);
        }

        switchnotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (switchnot) {
                    return;
                }
                if (CommonUtilities.isConnectingToInternet(act)) {

                    if(checked){
                        status = 1;
                        // The switch already has this state, so setChecked does not fire the
                        // listener again, because CompoundButton only notifies on a real change.
                        switchnotification.setChecked(true);
                        new SetNotificationStatus().execute();
                    }else {
                        status = 0;
                        switchnotification.setChecked(false);
                        new SetNotificationStatus().execute();
                    }

                } else {
                    switchnotification.toggle();
                    CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Hides the items in group 0, the group used by menu items that declare none.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling, which also finishes this activity.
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
     * Sends status to the server for the saved customer_id; the outcome decides whether the cache
     * or the switch is updated.
     */
    public class SetNotificationStatus extends AsyncTask<String, Void, String> {
        NotificationSwitchModel model;

        @Override
        protected String doInBackground(String... params) {
            String user_id = CommonUtilities.getPreference(act, "customer_id");
            ServerAccess access = new ServerAccess();
            model = access.GetNotification(NotificationSwitch.this, user_id, status);
            // A null reply or any status other than exactly "Success" counts as failure.
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(result.equals("true")){
                if(model != null){
                    CommonUtilities.ShowToast(act,model.response.msg);
                    // Only the status field changes. The whole reply is serialised again and
                    // stored, so the next onCreate starts from the new value.
                    loginRespose.getResponse().getUser_info().notification_status = String.valueOf(status);
                    String jsonForLogin = new Gson().toJson(loginRespose);
                    CommonUtilities.setPreference(NotificationSwitch.this,"customer_detail",jsonForLogin);

                }
            }else{
                // Restores the switch to the cached state without sending another request.
                switchnot = true;
                switchnotification.setChecked(!loginRespose.getResponse().getUser_info().getNotification_status().equals("0"));
                switchnot = false;
                if(model!=null){
                    CommonUtilities.ShowToast(act,model.response.msg);
                }else {
                    if (!isFinishing()) {
                        // A null model means no reply was parsed; the alert is shown only while
                        // the activity can still display it.
                        CommonUtilities.conncetionAlert(NotificationSwitch.this,getString(R.string.val_something));
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it.
            dialog.show();
        }
    }

}
