/*
 * Screen shown after a card swipe fails, offering to retry or cancel the swipe identified by
 * card_log_id. onCreate copies the swipe context from intent extras into fields, and the two
 * AsyncTasks later send those fields to ServerAccess along with the stored customer_id. A
 * successful retry passes the new card_log_id to SwipeCardScreen and closes this screen. A
 * confirmed cancel closes it when the server returns r_f "1". Back navigation restarts
 * AddMyCardMap in a cleared task.
 */
package com.DaldeRen.MyCards;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CardSwipeCancelResponse;
import com.DaldeRen.model.CardSwipeResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.serverAccess.ServerAccess;

public class SwipeCardFailed extends AppCompatActivity {
    CardSwipeResponse cardSwipeResponse;
    CardSwipeCancelResponse cardSwipeCancelResponse;
    Dialog dialog;
    Toolbar toolbar;
    private ConstraintLayout btnTryAgain, btnCancel;
    private TextView txtWedidntDetect;
    /**
     * Stays 0 when the extra is absent, and is then sent to the server as "0".
     */
    int card_log_id;
    /**
     * message is HTML text shown in txtWedidntDetect, msg and selectedCarNumber are only passed on
     * to SwipeCardScreen, and selectedCarId goes with each retry.
     */
    String message, msg, selectedCarId, selectedCarNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_card_failed);
        assignViews();

        {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The toolbar shows no up arrow and no title.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("");
        }

        dialog = new Dialog(this);

        if (getIntent().hasExtra("card_log_id")) {
            card_log_id = getIntent().getExtras().getInt("card_log_id");
        }

        if (getIntent().hasExtra("msg")) {

            msg = getIntent().getExtras().getString("msg");

        }
        if (getIntent().hasExtra("car_id")) {

            selectedCarId = getIntent().getExtras().getString("car_id");
        }
        if (getIntent().hasExtra("carnumber")) {

            selectedCarNumber = getIntent().getExtras().getString("carnumber");

        }

        // Html.fromHtml renders the markup in the failure text, so a <b> tag shows as bold.
        if (getIntent().hasExtra("messageFailed")) {
            message = getIntent().getExtras().getString("messageFailed");
            txtWedidntDetect.setText(Html.fromHtml(message));
        }

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new swipe request with the current car id and card_log_id.
                new SwipeSmartCard().execute();
            }
        });

        // Cancel asks for confirmation first, and only Yes sends the cancel request;
        // setCancelable(false) keeps back and outside taps from closing the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SwipeCardFailed.this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.app_icon);
                builder
                        .setMessage(getString(R.string.are_you_sure_you_want_to_cancel));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                                new SwipeSmartCardCancel().execute();


                            }
                        });
                builder.setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog confirmDialog = builder.create();
                if (!isFinishing()) {
                    confirmDialog.show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. NEW_TASK with CLEAR_TASK then starts AddMyCardMap as the
        // root of a fresh task with the old stack cleared, and NO_HISTORY drops it from history
        // once the user leaves it.
        super.onBackPressed();

        Intent intent = new Intent(this, AddMyCardMap.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void assignViews() {
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        txtWedidntDetect = findViewById(R.id.txtWedidntDetect);
        btnTryAgain = findViewById(R.id.btnTryAgain);
        btnCancel = findViewById(R.id.btnCancel);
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
     * Cancels the pending swipe; card_log_id is sent as text, so 57 becomes "57".
     */
    class SwipeSmartCardCancel extends AsyncTask<String, Void, String> {

        String customer_id = CommonUtilities.getPreference(SwipeCardFailed.this, "customer_id");

        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            cardSwipeCancelResponse = access.GetCardSwipeCancel(SwipeCardFailed.this, customer_id, card_log_id + "");

            // A null response or a null body counts as failure, so the success path always has a
            // response to read.
            if (cardSwipeCancelResponse != null && cardSwipeCancelResponse.response != null && "Success".equals(cardSwipeCancelResponse.response.status)) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (s.equals("true")) {

                // On success the screen closes only when r_f is "1"; any other value leaves it
                // open with no message.
                if (cardSwipeCancelResponse.response.cards_info.r_f != null && cardSwipeCancelResponse.response.cards_info.r_f.equals("1")) {
                    finish();
                }
            } else {
                // A failure that has a response shows its msg; a null response ends with only the
                // dialog dismissed.
                if (cardSwipeCancelResponse != null && cardSwipeCancelResponse.response != null) {
                    Toast.makeText(SwipeCardFailed.this, cardSwipeCancelResponse.response.msg, Toast.LENGTH_SHORT).show();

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

    /**
     * Retries the swipe for the selected car with the same card_log_id.
     */
    class SwipeSmartCard extends AsyncTask<String, Void, String> {

        String customer_id = CommonUtilities.getPreference(SwipeCardFailed.this, "customer_id");
        String carid = selectedCarId;


        @Override
        protected String doInBackground(String... params) {
            ServerAccess access = new ServerAccess();
            cardSwipeResponse = access.GetCardSwipe(SwipeCardFailed.this, customer_id, selectedCarId, card_log_id + "");

            if (cardSwipeResponse != null && cardSwipeResponse.response != null && "Success".equals(cardSwipeResponse.response.status)) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The card_log_id from the new response replaces the old one for SwipeCardScreen,
            // while msg and the car number pass through unchanged; finish removes this screen from
            // the back stack.
            if (s.equals("true")) {
                startActivity(new Intent(SwipeCardFailed.this, SwipeCardScreen.class)
                        .putExtra("msg", msg).putExtra("carnumber", selectedCarNumber)
                        .putExtra("card_log_id", cardSwipeResponse.response.cards_info.card_log_id));

                finish();
            } else if (cardSwipeResponse != null && cardSwipeResponse.response != null) {
                Toast.makeText(SwipeCardFailed.this, cardSwipeResponse.response.msg, Toast.LENGTH_SHORT).show();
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
