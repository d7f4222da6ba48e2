/*
 * Shows the customer's reward points: a gauge needle, the point balance and its value, a
 * how-it-works list and reward history. onCreate binds views and click handlers, then starts
 * MyRewardsAPI. MyRewardsAPI shows a dialog and fetches MyRewards through ServerAccess on a
 * background thread. Back on the main thread it either passes the response to setData or shows the
 * server message or a connection alert. setData fills the texts, chooses which history controls
 * show, and animates the needle from -136° to an angle derived from current points.
 */
package com.DaldeRen.myWallet;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.RewardsHistoryAdapter;
import com.DaldeRen.adapter.RewardsInfoAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.MyRewards;
import com.DaldeRen.serverAccess.ServerAccess;

public class MyRewardsActivity extends AppCompatActivity {

    ImageView imageSpeedometer;
    AppCompatTextView txtPoint;
    RecyclerView listRewardsInfo, listRewardsHistory;
    AppCompatButton btnUsePointsNow, btnEarnMorePoint, btnStartEarn, btnRewardHistory;
    AppCompatTextView lblRemainPoint;
    AppCompatTextView lblSubRemainPoint;
    AppCompatTextView txtUserName;
    AppCompatTextView txtPointEarn;
    AppCompatTextView txtValue;
    AppCompatTextView noRewardsHistoryTV;
    ImageView needle, imgDownUp;
    Dialog dialog;
    /**
     * Offset subtracted from the scaled needle angle. Every branch in setData assigns it before
     * use.
     */
    private static float ROTATE_FROM = 136f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_rewards);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        EdgeToEdgeHelper.applyBottomAndSideInsets(findViewById(R.id.mainView));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarbirthdate));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }


        imageSpeedometer = findViewById(R.id.meter);
        txtPoint = findViewById(R.id.txtPoint);
        listRewardsInfo = findViewById(R.id.listRewardsInfo);
        listRewardsHistory = findViewById(R.id.listRewardsHistory);
        btnUsePointsNow = findViewById(R.id.btnUsePointsNow);
        btnEarnMorePoint = findViewById(R.id.btnEarnMorePoint);
        lblRemainPoint =  findViewById(R.id.lblRemainPoint);
        lblSubRemainPoint =  findViewById(R.id.lblSubRemainPoint);
        txtUserName =  findViewById(R.id.txtUserName);
        txtPointEarn =  findViewById(R.id.txtPointEarn);
        txtValue =  findViewById(R.id.txtValue);
        needle = findViewById(R.id.needle);
        imgDownUp = findViewById(R.id.imgDownUp);
        ConstraintLayout rewardsHelpLayout = findViewById(R.id.rewardsHelpLayout);
        btnStartEarn = findViewById(R.id.btnStartEarn);
        btnRewardHistory = findViewById(R.id.btnRewardHistory);
        noRewardsHistoryTV = findViewById(R.id.noRewardsHistoryTV);
        // The needle sits at the start of the gauge until data arrives.
        needle.setRotation(-136f);

        dialog = new Dialog(this);

        // finish() only marks this activity to close, so the startActivity call after it still
        // runs. The same applies to the two buttons below.
        btnUsePointsNow.setOnClickListener(view->{
            finish();
            startActivity(new Intent(MyRewardsActivity.this, Dashboard_Activity.class));
        });
        btnEarnMorePoint.setOnClickListener(view->{
            finish();
            startActivity(new Intent(MyRewardsActivity.this, Dashboard_Activity.class));
        });
        btnStartEarn.setOnClickListener(view->{
            finish();
            startActivity(new Intent(MyRewardsActivity.this, Dashboard_Activity.class));
        });
        // This activity is not finished here, so Back from the history screen returns to it.
        btnRewardHistory.setOnClickListener(view->{
            startActivity(new Intent(MyRewardsActivity.this, RewardsPointHistoryActivity.class));
        });

        // The current visibility of the info list decides the toggle, and the arrow icon is
        // switched to match it.
        rewardsHelpLayout.setOnClickListener(view->{
            if (listRewardsInfo.getVisibility() == View.VISIBLE) {
                imgDownUp.setImageResource(R.drawable.ic_arrow_down);
                listRewardsInfo.setVisibility(View.GONE);
            } else {
                imgDownUp.setImageResource(R.drawable.ic_arrow_up);
                listRewardsInfo.setVisibility(View.VISIBLE);
            }
        });

        // Runs on every onCreate, so a recreated activity fetches the rewards again.
        new MyRewardsAPI().execute();
    }

    /**
     * Must run on the main thread; onPostExecute calls it only after a "Success" response.
     */
    private void setData(MyRewards.Response response) {
        txtPoint.setText(String.valueOf(response.rewards_info.current_points));
        RewardsInfoAdapter rewardsInfoAdapter = new RewardsInfoAdapter(response.rewards_info.msg_how_it_work);
        listRewardsInfo.setAdapter(rewardsInfoAdapter);
        lblSubRemainPoint.setText(response.rewards_info.remaining_points + " points to go!");
        txtPointEarn.setText(String.valueOf(response.rewards_info.balance_points));
        noRewardsHistoryTV.setText(String.valueOf(response.rewards_info.no_rewards_text));
        txtValue.setText("€" + response.rewards_info.balance_value);
        txtUserName.setText(response.rewards_info.greeting + " " + response.rewards_info.first_name + "!");

        RewardsHistoryAdapter rewardsHistoryAdapter = new RewardsHistoryAdapter(this, response.rewards_info.rewards_history_data);
        listRewardsHistory.setAdapter(rewardsHistoryAdapter);

        // A null or empty history shows the start-earning button and the no-history text instead
        // of the list.
        if (response.rewards_info.rewards_history_data == null || response.rewards_info.rewards_history_data.isEmpty()) {
            listRewardsHistory.setVisibility(View.GONE);
            btnRewardHistory.setVisibility(View.GONE);
            btnStartEarn.setVisibility(View.VISIBLE);
            noRewardsHistoryTV.setVisibility(View.VISIBLE);
        } else {
            listRewardsHistory.setVisibility(View.VISIBLE);
            // The history count arrives as a string. For example, "4" shows the full-history
            // button and "3" hides it. A non-numeric value throws NumberFormatException here.
            if (Integer.parseInt(response.rewards_info.getRewards_history_count()) > 3)
                btnRewardHistory.setVisibility(View.VISIBLE);
            else
                btnRewardHistory.setVisibility(View.GONE);
            btnStartEarn.setVisibility(View.GONE);
            noRewardsHistoryTV.setVisibility(View.GONE);
        }

        // Only the value 1 picks the first-reward label. Any other value uses the next-reward
        // label.
        if(response.rewards_info.is_first_rewards == 1) {
            lblRemainPoint.setText("Get your first €" + response.rewards_info.off_amount + " off:");
        }else{
            lblRemainPoint.setText("Next €" + response.rewards_info.off_amount + " off:");
        }
        float remain = response.rewards_info.current_points;

        // This only makes the button visible. It is never hidden again here.
        if (remain > 0 || response.rewards_info.balance_points > 0) {
            btnEarnMorePoint.setVisibility(View.VISIBLE);
        }
        // values outside the meter range reset the needle to the start
        if (remain > 500 || remain < 0) {
            remain = 0;
            ROTATE_FROM = 136f;
        }else if(remain < 100){
            // Points under 100 are halved, with offset 136. For example, 99 gives 49.5 × 0.602 -
            // 136 ≈ -106.2°.
            remain = remain/2;
            ROTATE_FROM = 136f;
        }else{
            // From 100 to 500 points the offset is 166. For example, 100 gives 60.2 - 166 =
            // -105.8° and 500 gives 301 - 166 = 135°.
            ROTATE_FROM = 166f;
        }
        // Worked numbers: 80 points halves to 40, giving 24.08° and 24.08 - 136 = -111.92°. 300
        // points gives 180.6 - 166 = 14.6°. In the reset branch ROTATE_FROM is set back to 136, so
        // the needle returns to -136°.
        float scaleAngle = (float) (remain * 0.602);
        // A zero or negative balance swaps the button text for the earn-points string.
        if(response.rewards_info.balance_points <= 0){
            btnUsePointsNow.setText(getResources().getString(R.string.earn_points_now));
        }
        float angleTo = (scaleAngle - ROTATE_FROM);
        // A view animation is applied on top of the view's own rotation. Clearing the -136° set in
        // onCreate keeps the animation from starting at -272°.
        needle.setRotation(0);
        // Rotates about the needle's centre, from -136° to the computed angle.
        RotateAnimation rotateAnimation = new RotateAnimation(
                -136f, angleTo,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(0);
        // Keeps the needle at its final angle after the one-second animation ends.
        rotateAnimation.setFillAfter(true);
        needle.startAnimation(rotateAnimation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
        // Hides every item in group 0, the default group for items declared without one.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's Up arrow behaves like the Back key.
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

    /**
     * Reports success as the string "true" or "false". The parsed result is kept in myRewards for
     * onPostExecute.
     */
    public class MyRewardsAPI extends AsyncTask<String, Void, String> {
        MyRewards myRewards;

        @Override
        protected String doInBackground(String... strings) {
            ServerAccess serverAccess = new ServerAccess();
            // The network call runs in doInBackground, off the main thread.
            myRewards = serverAccess.getMyRewords(MyRewardsActivity.this);
            // A null result or any status other than "Success" counts as failure.
            if (myRewards != null && myRewards.response.status.equals("Success"))
                return "true";
            return "false";
        }

        @Override
        protected void onPreExecute() {
            // The dialog is skipped while the activity is finishing.
            if (!MyRewardsActivity.this.isFinishing())
                dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            // Both branches dismiss the dialog first and print any dismiss error instead of
            // letting it stop the result handling.
            if (s.equals("true")) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setData(myRewards.response);
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null myRewards means the server answered without "Success", so its message
                // is toasted. A null result shows the connection alert, but only while the
                // activity is not finishing.
                if (myRewards != null)
                    CommonUtilities.ShowToast(MyRewardsActivity.this, myRewards.response.msg);
                else if (!isFinishing())
                    CommonUtilities.conncetionAlert(MyRewardsActivity.this, getString(R.string.val_something));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
