/*
 * Login entry screen that routes the user to email and password login, customer-number login, or
 * the join-now sign-up chooser. A car image is animated each time the screen resumes and again
 * whenever the car is tapped. Both login routes set CommonUtilities.isReload to "1" before opening
 * their screen. A screen analytics event naming onboarding_step3 as the previous screen is posted
 * 500 ms after setup.
 */
package com.DaldeRen.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.LoginWithCustomerNumber;
import com.DaldeRen.login.LoginWithEmailPassword;

public class LogInActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int RC_SIGN_IN = 1;
    public static String TAG = "LogInActivity";
    private TextView txtJoinNow;

    private LinearLayout li_log_with_email, li_log_with_google, li_log_with_customer_login;
    ImageView imgCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        try {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, behind the
            // system bars. Any exception is printed, and setup continues.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
    }



    private void initView() {


        txtJoinNow = (TextView) findViewById(R.id.txtJoinNow);
        li_log_with_email = (LinearLayout) findViewById(R.id.li_log_with_email);
        li_log_with_google = (LinearLayout) findViewById(R.id.li_log_with_google);
        li_log_with_customer_login = (LinearLayout) findViewById(R.id.li_log_with_customer_login);
        imgCar = (ImageView) findViewById(R.id.imgCar);


        txtJoinNow.setOnClickListener(this);
        li_log_with_email.setOnClickListener(this);
        li_log_with_google.setOnClickListener(this);
        li_log_with_customer_login.setOnClickListener(this);
        imgCar.setOnClickListener(this);

        // Run on the current thread's looper 500 ms after setup; a failed tracking call is written
        // to the logs instead of being thrown.
        new Handler().postDelayed(() -> {

            try {
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "login");
                bundle.putString("screen_class", "/login");
                bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "login");
                bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "onboarding_step3");
                CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
            } catch (Exception e) {
                CommonUtilities.writeLogs(this, "LogInActivity firebaseScreen signup_home event Exception>>> " + e);
            }

        }, 500);

    }

    /**
     * Loads a fresh car_animation on each call and starts it on imgCar. Visibility is changed only
     * in onAnimationStart, so a hidden image appears as the animation begins; the end and repeat
     * callbacks do nothing.
     */
    private void carAnimation() {


        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.car_animation);

        myAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                imgCar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animation animation) {
            }


            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        // startAnimation replaces any animation already running on the view, so calling this again
        // restarts the car from the beginning.
        imgCar.startAnimation(myAnim);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: after onCreate and again when the user returns from the login or
        // join screens.
        carAnimation();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txtJoinNow:
                Intent intJoinNote = new Intent(this, JoinNowActivity.class);
                // JoinNowActivity forwards this flag to the sign-up web view. It is started
                // without a request code, so any result it sets is not received here.
                intJoinNote.putExtra("fromLoginInMain", true);
                startActivity(intJoinNote);
                break;
            case R.id.li_log_with_email:
                // Shared static flag, set to "1" before opening either login screen.
                CommonUtilities.isReload = "1";
                Intent
                        iIntro = new Intent(this, LoginWithEmailPassword.class);
                startActivity(iIntro);
                break;
                case R.id.li_log_with_customer_login:

                CommonUtilities.isReload="1";
                startActivity(new Intent(this,LoginWithCustomerNumber.class));
                break;
            case R.id.imgCar:
                // Tapping the car replays the animation.
                carAnimation();
                break;

        }

    }
}
