/*
 * Sign-up chooser screen that sends the user to a web view sign-up page for either a personal or a
 * business account. Each page URL is read from security preferences at click time, and the
 * caller's login flags are forwarded to the web view. The business option is hidden when no
 * business URL is stored. When the web view returns RESULT_OK with data, that result is passed on
 * to this screen's caller and the screen closes. The login links either go back or, when the
 * screen was opened with a "fromBooking" extra, restart the task on the login screen.
 */
package com.DaldeRen.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.OnSingleClickListener;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.login.webview_join_now2;

public class JoinNowActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBackbtn;
    private TextView btnLogin, txtLogin, btnPersonalAccount, btnBusinessAccount;

    /**
     * Copied from the intent extras in initView and forwarded unchanged to the sign-up web view;
     * each stays false when its extra is absent.
     */
    public boolean fromLoginInMain, fromLogin;
    /**
     * Both sign-up launches share this request code, so onActivityResult treats a personal or a
     * business result the same way.
     */
    private int RC_FROM_LOGIN = 111;
    private LinearLayout llBusinessAccount;
    private View viewTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_now);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        initView();
    }

    private void initView() {

        // The hasExtra check keeps the field at its default false when the caller did not pass the
        // flag.
        if (getIntent() != null && getIntent().hasExtra("fromLogin")) {
            fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        }

        if (getIntent() != null && getIntent().hasExtra("fromLoginInMain")) {
            fromLoginInMain = getIntent().getBooleanExtra("fromLoginInMain", false);
        }

        ivBackbtn = findViewById(R.id.ivBackbtn);
        btnLogin = findViewById(R.id.btnLogin);
        txtLogin = findViewById(R.id.txtLogin);
        btnPersonalAccount = findViewById(R.id.btnPersonalAccount);
        btnBusinessAccount = findViewById(R.id.btnBusinessAccount);
        llBusinessAccount = findViewById(R.id.llBusinessAccount);
        viewTop = findViewById(R.id.viewTop);

        // Hide the business account option when no business signup URL is configured
        if(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(this, CommonUtilities.pref_bs_signup_url))){
            // viewTop is made visible only in this branch; GONE also removes the business row's
            // space from the layout.
            viewTop.setVisibility(View.VISIBLE);
            llBusinessAccount.setVisibility(View.GONE);
        }

        ivBackbtn.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtLogin.setOnClickListener(this);

        btnPersonalAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent iPersonal = new Intent(JoinNowActivity.this, webview_join_now2.class);
                iPersonal.putExtra("title", getString(R.string.create_personal_account));
                // The preference is read at click time, so the value stored at that moment is sent
                // as the page URL.
                iPersonal.putExtra("url", CommonUtilities.getSecurity_Preference(JoinNowActivity.this, CommonUtilities.pref_ps_signup_url));
                iPersonal.putExtra("fromLogin", fromLogin);
                iPersonal.putExtra("fromLoginInMain", fromLoginInMain);
                // Started for a result so that a completed sign-up can flow back through
                // onActivityResult.
                startActivityForResult(iPersonal,RC_FROM_LOGIN);
            }
        });

        btnBusinessAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent iBusiness = new Intent(JoinNowActivity.this, webview_join_now2.class);
                iBusiness.putExtra("title", getString(R.string.create_business_account));
                iBusiness.putExtra("url", CommonUtilities.getSecurity_Preference(JoinNowActivity.this, CommonUtilities.pref_bs_signup_url));
                iBusiness.putExtra("fromLogin", fromLogin);
                iBusiness.putExtra("fromLoginInMain", fromLoginInMain);
                startActivityForResult(iBusiness,RC_FROM_LOGIN);
            }
        });

        // Posted to the current thread's looper and run 500 ms after setup. The two screen events
        // are sent in order, each in its own try block, so a failure in the first does not stop
        // the second.
        new Handler().postDelayed(() -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "signup_home");
                bundle.putString("screen_class", "/registration/signup-home");
                bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "registration");
                bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "login");
                CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
            } catch (Exception e) {
                CommonUtilities.writeLogs(this, "JoinNowActivity firebaseScreen signup_home event Exception>>> " + e);
            }

            try {
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "signup_type_of_account");
                bundle.putString("screen_class", "/registration/signup-type-of-account");
                bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "registration");
                // The previous screen is set to signup_home, so this event records the step after
                // the one logged just above.
                bundle.putString(CommonUtilities.KEY_PREVIOUS_SCREEN_NAME, "signup_home");
                CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
            } catch (Exception e) {
                CommonUtilities.writeLogs(this, "JoinNowActivity firebaseScreen signup_home event Exception>>> " + e);
            }

        }, 500);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
            case R.id.txtLogin:
                // The extra is removed from this activity's intent first, so a later getIntent()
                // read no longer sees it.
                if(getIntent().hasExtra("fromBooking")){
                    getIntent().removeExtra("fromBooking");

                    Intent intent = new Intent(JoinNowActivity.this, LogInActivity.class);
                    // NEW_TASK with CLEAR_TASK clears every activity in the task and starts the
                    // login screen as the new root, instead of returning to whatever opened this
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // Without "fromBooking", the login links act like back and return to the
                    // previous screen.
                    onBackPressed();
                }
                break;
            case R.id.ivBackbtn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is forwarded. A cancel or empty result leaves this
        // screen open so the user can choose again.
        if (requestCode == RC_FROM_LOGIN && resultCode == RESULT_OK && data != null) {
            // Passing the web view's data to this screen's caller and then finishing lets a
            // finished sign-up skip back past this chooser.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
