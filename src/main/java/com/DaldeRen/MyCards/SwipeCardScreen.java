/*
 * Runs the wait for a smart-card swipe. It shows the prompt and car number from the launching
 * intent, polls the server for the swipe status of one card log, and counts down ten minutes on
 * screen. Polling repeats every few seconds while the reply says the card is not swiped yet, and a
 * swiped status stops both timers and opens the success screen. Cancel requests run as background
 * tasks, either when the user confirms or on each whole-minute tick of the countdown. A cancel
 * reply with r_f "1" stops the timers, sets finished and closes this screen; the timed cancel
 * first opens the failure screen.
 */
package com.DaldeRen.MyCards;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CardSwipeCancelResponse;
import com.DaldeRen.model.CardSwipeStatusResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SwipeCardScreen extends AppCompatActivity {
    /**
     * Timer that delays the next status poll. Each poll reply replaces it, so only the latest
     * delay is held for cancelling on success, on cancel and in onDestroy.
     */
    CountDownTimer timerInverse;
    /**
     * Set true only when a cancel reply with r_f "1" is handled. A status reply arriving
     * afterwards checks it, so the success screen is not opened for a cancelled swipe.
     */
    public boolean finished = false;
    /**
     * Seconds between status polls, used as the length of each timerInverse delay: 5 gives 5000
     * ms.
     */
    int inversCallInterval=5;
    /**
     * Ten-minute on-screen countdown that also triggers the timed cancel requests.
     */
    CountDownTimer countDownTimer;
    String message, selectedCarNumber, selectedCarId;
    Dialog dialog;
    /**
     * Server id of this swipe attempt, sent with every status and cancel request; it stays 0 when
     * the intent has no card_log_id extra.
     */
    int card_log_id;

    Toolbar toolbar;
    CardSwipeStatusResponse cardSwipeStatusResponse;
    CardSwipeCancelResponse cardSwipeCancelResponse;
    private TextView txtPleaseSwipe, txtCarNumber, txtRemaining, txtSeconds;
    private ConstraintLayout btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_card);
        assignViews();
        dialog = new Dialog(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }
        // The raw msg extra is kept in message so the failure screen can be given the same prompt,
        // while the view shows it rendered as HTML.
        if (getIntent().hasExtra("msg")) {
            txtPleaseSwipe.setText(Html.fromHtml(getIntent().getExtras().getString("msg")));
            message = getIntent().getExtras().getString("msg");
        }
        // The car number is shown as given, and the failure screen later gets it back from this
        // view's text.
        if (getIntent().hasExtra("carnumber")) {
            txtCarNumber.setText(getIntent().getExtras().getString("carnumber"));
            selectedCarNumber = getIntent().getExtras().getString("carnumber");
        }
        // Read with getInt, so the extra must have been put as an int; otherwise the default 0 is
        // used.
        if (getIntent().hasExtra("card_log_id")) {
            card_log_id = getIntent().getExtras().getInt("card_log_id");
        }
        if (getIntent().hasExtra("car_id")) {
            // car_id is only passed on to the failure screen.
            selectedCarId = getIntent().getExtras().getString("car_id");
        }

        // The first poll goes out at once; each later poll is scheduled from the reply to the one
        // before.
        callSwipeSmartCardStatus();

        // 10 * 60 * 1000 = 600000 ms, with a tick each second; the label shows only the seconds
        // within the current minute.
        countDownTimer = new CountDownTimer((10 * 60) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                txtSeconds.setText(formatTime(millisUntilFinished) + "S");
                // Cancel the pending swipe whenever a full minute has elapsed
                if (formatTime(millisUntilFinished).equals("00")) {
                    // Runs the cancel off the main thread. A tick with 540000 ms left gives 540 %
                    // 60 = 0, so formatTime returns "00" and that tick sends a cancel request.
                    new SwipeSmartCardCancelAfter1min().execute();
                }
            }

            public void onFinish() {

                // Sets the label to zero when the ten minutes run out; no cancel request is sent
                // from here.
                txtSeconds.setText("00S");
            }

        }.start();


        // Cancelling needs confirmation. Only Yes sends the cancel request, and the dialog is not
        // shown while the activity is finishing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SwipeCardScreen.this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.app_icon);
                builder.setMessage(SwipeCardScreen.this.getString(R.string.are_you_sure_you_want_to_cancel));
                builder.setCancelable(false);
                builder.setPositiveButton(SwipeCardScreen.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The screen stays open until the cancel reply returns r_f "1".
                        new SwipeSmartCardCancel().execute();
                    }

                });
                builder.setNegativeButton(SwipeCardScreen.this.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                if (!isFinishing()) {
                    alert.show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.app_icon);
        builder.setMessage(this.getString(R.string.are_you_sure_you_want_to_cancel));
        builder.setCancelable(false);
        builder.setPositiveButton(this.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new SwipeSmartCardCancel().execute();
            }

        });
        builder.setNegativeButton(this.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Returns only the seconds part of millis, padded to two digits: 125000 ms gives 125 % 60 = 5,
     * returned as "05", and 600000 ms gives "00".
     */
    public String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        String secString = String.valueOf(seconds);
        if (seconds < 10) {
            return "0" + seconds;
        } else {
            return secString;
        }
    }

    private void assignViews() {
        // Applies the edge-to-edge insets to the root container.
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        txtPleaseSwipe = findViewById(R.id.txtPleaseSwipe);
        txtCarNumber = findViewById(R.id.txtCarNumber);
        txtRemaining = findViewById(R.id.txtRemaining);
        txtSeconds = findViewById(R.id.txtSeconds);
        btnCancel = findViewById(R.id.btnCancel);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_, menu);
        MenuItem item = menu.findItem(R.id.action_logout);
        item.setVisible(false);

        item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        item = menu.findItem(R.id.action_help);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow goes through the same confirmation as the back key and the cancel
        // button.
        if (id == android.R.id.home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.app_icon);
            builder.setMessage(this.getString(R.string.are_you_sure_you_want_to_cancel));
            builder.setCancelable(false);
            builder.setPositiveButton(this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new SwipeSmartCardCancel().execute();
                }

            });
            builder.setNegativeButton(this.getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            if (!isFinishing()) {
                alert.show();
            }


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The polls and the timed cancels end with the screen.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timerInverse != null)
            timerInverse.cancel();
        super.onDestroy();
    }

    /**
     * Posts customer_id and card_log_id to get_swipe_card_status. A reply with swipe_status "0"
     * schedules another call after inversCallInterval seconds. Any other swipe_status ends polling
     * and opens the success screen. A non-"Success" reply shows its msg and stops polling, and a
     * reply missing swipe_status or card_log_id stops it without a message. A failed request is
     * sent again after the interval.
     */
    void callSwipeSmartCardStatus() {

        // customer_id comes from stored preferences, and card_log_id is sent as its decimal
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(SwipeCardScreen.this, "customer_id"));
        params.put("card_log_id", String.valueOf(card_log_id));
        ServerCall.getResponse(SwipeCardScreen.this, "get_swipe_card_status", params,
                false, new ServerCall.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {

                        // Errors from dismissing the loading dialog are printed and swallowed, so
                        // the reply is still handled.
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A reply that arrives after the screen is gone starts nothing.
                        if (isDestroyed())
                            return;

                        // A null result gives null here, and all handling below is skipped.
                        cardSwipeStatusResponse = new Gson().fromJson(result, CardSwipeStatusResponse.class);

                        if (cardSwipeStatusResponse != null) {
                            if (cardSwipeStatusResponse.response.status.equals("Success")) {
                                if ((cardSwipeStatusResponse.response.cards_info.swipe_status != null) &&
                                        (cardSwipeStatusResponse.response.cards_info.card_log_id != null)) {
                                    if (cardSwipeStatusResponse.response.cards_info.swipe_status.equals("0")) {
                                        // Not swiped yet: poll again after the interval
                                        timerInverse = new CountDownTimer(inversCallInterval * 1000, 1000) {
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            public void onFinish() {


                                                // If the device is offline when the delay ends, an
                                                // alert is shown and nothing more is scheduled, so
                                                // polling ends there.
                                                if (CommonUtilities.isConnectingToInternet(SwipeCardScreen.this)) {
                                                    callSwipeSmartCardStatus();
                                                } else {
                                                    if (!isFinishing()) {
                                                        CommonUtilities.alertdialog(SwipeCardScreen.this, SwipeCardScreen.this.getString(R.string.val_internet));
                                                    }
                                                }

                                            }

                                        }.start();

                                    } else {

                                        // Each of the three analytics calls has its own try, so a
                                        // failure in one neither skips the others nor stops the
                                        // move to the success screen.
                                        try {
                                            CommonUtilities.trackAppsFirebase(getApplicationContext(), getString(R.string.firebase_event_13_accesscard_added), new Bundle());
                                        } catch (Exception e) {
                                            CommonUtilities.log("error logging events in firebase for FTU booking created");
                                        }

                                        try {
                                            Map<String, Object> eventValues = new HashMap<>();
                                            CommonUtilities.trackAppsFlyerEvent(SwipeCardScreen.this, SwipeCardScreen.this.getString(R.string.firebase_event_13_accesscard_added), eventValues, SwipeCardScreen.this.getClass().getSimpleName());
                                        } catch (Exception e) {
                                            CommonUtilities.log("error logging events in FTU Appsflyer");
                                        }

                                        try {
                                            CommonUtilities.trackBrazeEvent(SwipeCardScreen.this, SwipeCardScreen.this.getString(R.string.firebase_event_13_accesscard_added), null);
                                        } catch (Exception e) {
                                            CommonUtilities.log("error logging events in braze");
                                        }

                                        // Both timers stop first, so no further poll or timed
                                        // cancel fires once the swipe is confirmed.
                                        if (countDownTimer != null)
                                            countDownTimer.cancel();
                                        if (timerInverse != null)
                                            timerInverse.cancel();

                                        // Skipped when a cancel reply has already set finished.
                                        if (!finished)
                                            startActivity(new Intent(SwipeCardScreen.this, SwipeCardSuccess.class).putExtra("messageSuccess", cardSwipeStatusResponse.response.cards_info.message));

                                    }

                                }

                            } else {

                                // A non-Success status shows the server's msg. No timer is set, so
                                // polling stops.
                                Toast.makeText(SwipeCardScreen.this, cardSwipeStatusResponse.response.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(String result) {
                        try {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed poll is sent again after the interval, as for a card not
                        // swiped yet.
                        if (!isDestroyed())
                            timerInverse = new CountDownTimer(inversCallInterval * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    callSwipeSmartCardStatus();
                                }
                            }.start();
                    }
                });

    }

    class SwipeSmartCardStatus extends AsyncTask<String, Void, String> {
        String customer_id;

        public SwipeSmartCardStatus() {
            customer_id = CommonUtilities.getPreference(SwipeCardScreen.this, "customer_id");
        }

        @Override
        protected String doInBackground(String... param) {
            ServerAccess serverAccess = new ServerAccess();

            cardSwipeStatusResponse = serverAccess.GetCardSwipeStatus(SwipeCardScreen.this, customer_id, card_log_id + "");
            if ((cardSwipeStatusResponse != null) && cardSwipeStatusResponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            SwipeCardScreen.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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
                if ((cardSwipeStatusResponse.response.cards_info.swipe_status != null) &&
                        (cardSwipeStatusResponse.response.cards_info.card_log_id != null)) {

                    if (cardSwipeStatusResponse.response.cards_info.swipe_status.equals("0")) {
                        timerInverse = new CountDownTimer(inversCallInterval * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {


                                if (CommonUtilities.isConnectingToInternet(SwipeCardScreen.this)) {
                                    callSwipeSmartCardStatus();
                                } else {
                                    CommonUtilities.alertdialog(SwipeCardScreen.this, SwipeCardScreen.this.getString(R.string.val_internet));
                                }

                            }

                        }.start();

                    } else {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        if (timerInverse != null)
                            timerInverse.cancel();

                        if (!finished)
                            startActivity(new Intent(SwipeCardScreen.this, SwipeCardSuccess.class).putExtra("messageSuccess", cardSwipeStatusResponse.response.cards_info.message));
                    }

                }

            } else if (cardSwipeStatusResponse != null) {

                Toast.makeText(SwipeCardScreen.this, cardSwipeStatusResponse.response.msg, Toast.LENGTH_SHORT).show();
            } else {
                // No reply: polling goes on through callSwipeSmartCardStatus.
                callSwipeSmartCardStatus();
            }


        }

        @Override
        protected void onPreExecute() {
            SwipeCardScreen.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Cancel sent from the countdown at each whole minute. Unlike the user cancel, a confirmed
     * cancel opens the failure screen before closing this one.
     */
    class SwipeSmartCardCancelAfter1min extends AsyncTask<String, Void, String> {
        String customer_id;

        public SwipeSmartCardCancelAfter1min() {
            // customer_id is read on the calling thread when the task is built, before
            // doInBackground runs.
            customer_id = CommonUtilities.getPreference(SwipeCardScreen.this, "customer_id");
        }

        @Override
        protected String doInBackground(String... param) {
            ServerAccess serverAccess = new ServerAccess();

            cardSwipeCancelResponse = serverAccess.GetCardSwipeCancel(SwipeCardScreen.this, customer_id, card_log_id + "");
            if ((cardSwipeCancelResponse != null) && cardSwipeCancelResponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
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
            // Any r_f other than "1" changes nothing, so the countdown and polling go on.
            if (result.equals("true")) {
                if ((cardSwipeCancelResponse.response.cards_info.r_f != null)) {

                    if (cardSwipeCancelResponse.response.cards_info.r_f.equals("1")) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        if (timerInverse != null)
                            timerInverse.cancel();
                        // Set before finishing, so a status reply still in flight does not open
                        // the success screen.
                        finished = true;
                        // Passes msg, card_log_id, car_id and carnumber under the same keys
                        // onCreate reads, plus the server's message as messageFailed.
                        startActivity(new Intent(SwipeCardScreen.this, SwipeCardFailed.class).putExtra("msg", message).putExtra("messageFailed", cardSwipeCancelResponse.response.cards_info.message).putExtra("card_log_id", card_log_id).putExtra("car_id", selectedCarId).putExtra("carnumber", txtCarNumber.getText()));
                        SwipeCardScreen.this.finish();
                    }

                }

            } else {
                // A failed request gives a null reply and shows nothing. A reply that has a body
                // but no Success status shows its msg.
                if (cardSwipeCancelResponse != null) {
                    if (cardSwipeCancelResponse.response != null) {
                        Toast.makeText(SwipeCardScreen.this, cardSwipeCancelResponse.response.msg, Toast.LENGTH_SHORT).show();
                    }
                }


            }

        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is shown only if it is not already up, so repeated timed cancels
            // do not show it twice.
            if (!dialog.isShowing() && !SwipeCardScreen.this.isFinishing()) {
                dialog.show();
            }

        }
    }

    /**
     * Cancel confirmed by the user from the button, the back key or the toolbar arrow. On r_f "1"
     * it only closes this screen.
     */
    class SwipeSmartCardCancel extends AsyncTask<String, Void, String> {
        String customer_id;

        public SwipeSmartCardCancel() {
            customer_id = CommonUtilities.getPreference(SwipeCardScreen.this, "customer_id");
        }

        @Override
        protected String doInBackground(String... param) {
            ServerAccess serverAccess = new ServerAccess();

            // Sends the same cancel request as the timed task and writes the same shared response
            // field.
            cardSwipeCancelResponse = serverAccess.GetCardSwipeCancel(SwipeCardScreen.this, customer_id, card_log_id + "");
            if ((cardSwipeCancelResponse != null) && cardSwipeCancelResponse.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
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
                if ((cardSwipeCancelResponse.response.cards_info.r_f != null)) {

                    if (cardSwipeCancelResponse.response.cards_info.r_f.equals("1")) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        if (timerInverse != null)
                            timerInverse.cancel();
                        // Marks the swipe as ended before closing, as the timed cancel does.
                        finished = true;
                        SwipeCardScreen.this.finish();
                    }

                }

            } else {
                // Only a reply with a body shows a message. A failed request leaves the screen as
                // it was, with polling still running.
                if (cardSwipeCancelResponse != null && cardSwipeCancelResponse.response != null) {
                    Toast.makeText(SwipeCardScreen.this, cardSwipeCancelResponse.response.msg, Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        protected void onPreExecute() {
            // Shown without an isShowing check, unlike the timed cancel.
            if (!SwipeCardScreen.this.isFinishing()) {
                dialog.show();
            }

        }
    }

}
