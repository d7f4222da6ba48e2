/*
 * Shows the signed-in user's reward points. The layout is inflated, then a background task fetches
 * the rewards record from the server while a progress dialog is shown. On success the texts, the
 * how-it-works list and an animated speedometer needle are filled in. On failure a toast with the
 * server's message or a generic alert is shown instead. The host activity captured in onAttach is
 * used by the dialog, the task and the button, so it must be set before onCreateView runs.
 */
package com.DaldeRen.myWallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.RewardsInfoAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.MyRewards;
import com.DaldeRen.serverAccess.ServerAccess;

public class MyRewardsFragment extends Fragment {

    RecyclerView listRewardsInfo;
    Dashboard_Activity mActivity;
    ImageView imageSpeedometer, needle;
    AppCompatTextView txtUserName, txtPointEarn, txtValue, lblRemainPoint, lblSubRemainPoint;
    Dialog dialog;
    AppCompatTextView txtPoint;
    AppCompatButton btnUsePointsNow;
    /**
     * Angle of the needle, in degrees, at zero points; setData adds the gauge sweep to it.
     */
    private static final float ROTATE_FROM = -166;

    public MyRewardsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_rewards, container, false);
        imageSpeedometer = rootView.findViewById(R.id.meter);
        txtPoint = rootView.findViewById(R.id.txtPoint);
        listRewardsInfo = rootView.findViewById(R.id.listRewardsInfo);
        btnUsePointsNow = rootView.findViewById(R.id.btnUsePointsNow);
        lblRemainPoint = rootView.findViewById(R.id.lblRemainPoint);
        lblSubRemainPoint = rootView.findViewById(R.id.lblSubRemainPoint);
        txtUserName = rootView.findViewById(R.id.txtUserName);
        txtPointEarn = rootView.findViewById(R.id.txtPointEarn);
        txtValue = rootView.findViewById(R.id.txtValue);
        needle = rootView.findViewById(R.id.needle);
        // Parks the needle at the zero position until the fetched points animate it.
        needle.setRotation(ROTATE_FROM);
        // Built here rather than earlier because mActivity is only set once onAttach has run, and
        // onAttach precedes onCreateView.
        dialog = new Dialog(mActivity);


        btnUsePointsNow.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, Dashboard_Activity.class);
            mActivity.startActivity(intent);
        });

        // Fires the fetch each time the view is created; the results are written into the views
        // found above.
        new MyRewardsAPI().execute();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // The host must be a Dashboard_Activity, because any other Activity makes this cast
            // throw.
            mActivity = (Dashboard_Activity) context;
        }
    }

    /**
     * Fetches the rewards on a worker thread and reports the outcome as the string "true" or
     * "false". myRewards carries the parsed record over to onPostExecute, which runs on the main
     * thread.
     */
    public class MyRewardsAPI extends AsyncTask<String, Void, String> {

        MyRewards myRewards;

        @Override
        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            myRewards = serverAccess.getMyRewords(mActivity);
            if (myRewards != null) {
                // Gives "true" only for a non-null record whose status is exactly "Success". Any
                // other status still keeps myRewards, so its message can be shown.
                if (myRewards.response.status.equals("Success")) {
                    return "true";
                } else {
                    return "false";
                }
            } else {
                return "false";
            }
        }

        @Override
        protected void onPreExecute() {
            // Skips showing the dialog on an activity that is already finishing.
            if (!mActivity.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected void onPostExecute(String success) {
            if (success.equals("true")) {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setData(myRewards.response);
            } else {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A non-null record here means the server answered with a non-success status, so
                // its own message is shown; null means there was no usable reply.
                if (myRewards != null) {
                    CommonUtilities.ShowToast(mActivity, myRewards.response.msg);
                } else {
                    if (!mActivity.isFinishing()) {
                        CommonUtilities.conncetionAlert(mActivity, mActivity.getString(R.string.val_something));
                    }
                }
            }
        }
    }

    private void setData(MyRewards.Response response) {
        txtPoint.setText(String.valueOf(response.rewards_info.current_points));
        listRewardsInfo.setAdapter(new RewardsInfoAdapter(response.rewards_info.msg_how_it_work));
        lblRemainPoint.setText("Next €" + response.rewards_info.off_amount + " off:");
        lblSubRemainPoint.setText(response.rewards_info.remaining_points + " point to go!");
        txtPointEarn.setText(String.valueOf(response.rewards_info.balance_points));
        txtValue.setText("€" + response.rewards_info.balance_value);
        txtUserName.setText(response.rewards_info.greeting + " " + response.rewards_info.first_name + ",");
        float animateTo = 0;
        // Points outside 0..500 leave the needle at the start angle.
        if (response.rewards_info.current_points > 500 || response.rewards_info.current_points < 0) {
            animateTo = ROTATE_FROM;
        } else {
            // Each point turns the needle 0.602 degrees, so 500 points sweep 301 degrees and end
            // at 135. For example, 250 points give 150.5 - 166 = -15.5.
            animateTo = (float) (response.rewards_info.current_points * 0.602) + ROTATE_FROM;
        }
        //Here we start at -166° and rotate the indicator until we get to where we should be
        needle.setRotation(0);
        // The view's rotation is reset to 0 just above because the animation itself starts at
        // ROTATE_FROM. Keeping the -166 set in onCreateView would add to the animated angle. The
        // needle pivots on its own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(ROTATE_FROM, animateTo, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(0);
        // Fill-after keeps the needle at animateTo once the 3000 ms run ends, instead of letting
        // it snap back.
        rotateAnimation.setFillAfter(true);
        needle.startAnimation(rotateAnimation);
    }

}
