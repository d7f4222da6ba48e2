/*
 * Shows one notification's title, time and HTML body, and tells the server it was read. onCreate
 * reads the intent extras. When frompushnotify is 1 or 2 it runs getnotiflist, which fetches the
 * notification by push_message_id, fills the views and then starts getnotread; otherwise the views
 * are filled straight from the extras. A "from" extra also starts getnotread at once. Both tasks
 * share the activity's progress dialog, showing it before the request and dismissing it
 * afterwards, and up navigation finishes the screen and, for value 1, opens the dashboard.
 */
package com.DaldeRen.Notification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.NotificationReadModel;
import com.DaldeRen.model.NotificationSettingModel;
import com.DaldeRen.serverAccess.ServerAccess;

public class NotificationDetails extends AppCompatActivity {
    TextView title, textdetailsmsg, textdate, btnBack;
    /**
     * tittle, msg and pushmsg come from the extras; getnotiflist later overwrites pushmsg with the
     * id found in the server reply.
     */
    String tittle, msg, pushmsg;

    Activity act;
    Dialog dialog;
    /**
     * Reply of getnotiflist, written on the background thread and read in onPostExecute, which
     * only runs after doInBackground has returned.
     */
    NotificationSettingModel model;
    String notification_time = "";

    // From the "frompushnotify" extra: 1 or 2 loads the notification from the server,
    // 1 also opens the dashboard on up navigation
    int checkforbacbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(R.layout.activity_notdetails);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        dialog = new Dialog(act);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbarbirthdate));
        textdate = findViewById(R.id.textdate);
        title = findViewById(R.id.title);
        textdetailsmsg = findViewById(R.id.textdetailsmsg);
        btnBack = findViewById(R.id.btnBack);
        textdetailsmsg.setMovementMethod(new ScrollingMovementMethod());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Replaces the ScrollingMovementMethod set above; LinkMovementMethod is itself a
        // ScrollingMovementMethod, so the body keeps scrolling while links in the HTML become
        // tappable.
        textdetailsmsg.setMovementMethod(LinkMovementMethod.getInstance());
        textdetailsmsg.setLinksClickable(true);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        Bundle extras = getIntent().getExtras();

        // Goes through onBackPressed rather than onSupportNavigateUp, so this button never opens
        // the dashboard, even when frompushnotify is 1.
        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onBackPressed();
            }
        });

        if (extras != null) {
            msg = extras.getString("message");
            tittle = extras.getString("title");
            pushmsg = extras.getString("push_message_id");
            // getInt returns 0 when the key is absent, which selects the extras-only branch below.
            checkforbacbtn = extras.getInt("frompushnotify");

            notification_time = extras.getString("notification_time");
            // Only the presence of "from" matters, not its value. If frompushnotify is also 1 or
            // 2, the read call runs twice: here with the extras' id and again after getnotiflist
            // finishes.
            if (getIntent().hasExtra("from")) {
                new getnotread().execute();
            }
        }
        // For 1 or 2 the views stay empty until the server reply arrives, and any title or message
        // in the extras is not shown.
        if (checkforbacbtn == 1 || checkforbacbtn == 2) {
            new getnotiflist().execute();
        } else {
            title.setText(tittle);
            textdate.setText(notification_time);
            // The message is parsed as HTML, so its tags are rendered rather than shown as text.
            textdetailsmsg.setText(Html.fromHtml(msg));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish only marks the activity to close, so the dashboard can still be started from here
        // afterwards.
        finish();
        if (checkforbacbtn == 1) {
            Intent dashboardIntent = new Intent(act, Dashboard_Activity.class);
            startActivity(dashboardIntent);
        }
        return true;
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
     * Marks notification pushmsg as read for the customer_id stored in preferences. pushmsg is
     * read when doInBackground runs, so it sees the id set by getnotiflist.
     */
    public class getnotread extends AsyncTask<String, Void, String> {
        /**
         * Shadows the activity's model field, so this task never touches the reply that
         * getnotiflist stored.
         */
        NotificationReadModel model;

        @Override
        protected String doInBackground(String... params) {
            String user_id = CommonUtilities.getPreference(act, "customer_id");
            ServerAccess access = new ServerAccess();
            model = access.GetNotfRead(NotificationDetails.this, user_id, pushmsg);
            // A null reply and any status other than the exact string "Success" both give "false".
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            }
            return "false";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismiss failures are caught and only logged, so the result handling below still
                // runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {

            } else {

            }
        }

        @Override
        protected void onPreExecute() {
            // Skips showing the dialog once the activity is finishing.
            if (!isFinishing()) {
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Fetches the notification whose id is pushmsg for the saved customer_id, passing an empty
     * string as the last argument, and shows it.
     */
    public class getnotiflist extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String user_id = CommonUtilities.getPreference(act, "customer_id");
            ServerAccess access = new ServerAccess();
            model = access.GetNotificationList(NotificationDetails.this, user_id, pushmsg, "");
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
            if (result.equals("true")) {
                if (model != null) {
                    // Only the first entry of notification_info is used, so the reply must hold at
                    // least one.
                    title.setText(model.getResponse().getNotification_info().get(0).getTitle());
                    String message = model.getResponse().getNotification_info().get(0).getMessage();
                    textdetailsmsg.setText(Html.fromHtml(message));
                    textdate.setText(model.getResponse().getNotification_info().get(0).getNotification_time());
                    // The id from the reply replaces pushmsg so that getnotread, started next,
                    // marks that notification read; its onPreExecute shows the shared dialog again
                    // right after it was dismissed above.
                    pushmsg = model.getResponse().getNotification_info().get(0).getPush_message_id();
                    new getnotread().execute();
                }
            } else {
                // A reply that is not "Success" shows the server's msg. A null reply means no
                // usable response, so a dialog offers Cancel or Restart instead.
                if (model != null) {
                    CommonUtilities.ShowToast(NotificationDetails.this, model.response.msg);
                } else {
                    // The alert needs a live window, so it is skipped when the activity is
                    // finishing.
                    if (!isFinishing()) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
                        alertDialog.setTitle(R.string.app_name);
                        alertDialog.setIcon(R.mipmap.app_icon);
                        alertDialog
                                .setMessage(getString(R.string.val_something));
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(getString(R.string.cancel),
                                (dialog, which) -> dialog.dismiss());
                        alertDialog.setNegativeButton(getString(R.string.restart),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    CommonUtilities.setPreference(act, "gotoAlert", "true");
                                    // Use a Handler to post the restart task after a small delay
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Create intent to restart the app
                                            Intent mStartActivity = act.getPackageManager()
                                                    .getLaunchIntentForPackage(act.getPackageName());

                                            // Set flags to clear the activity stack
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // The flags ask Android to clear the existing task
                                            // before the launch activity starts, so the app
                                            // restarts from its entry screen.
                                            act.startActivity(mStartActivity);
                                        }
                                    }, 200); // delay in milliseconds
                                });
                        alertDialog.create().show();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.show();
        }
    }

}
