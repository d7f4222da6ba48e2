/*
 * Signs a user in with an email and password. checkValidation checks the typed fields and copies
 * them into strEmail and strPassword. LoginOperationAuthInfo then sends them on a background
 * thread and stores the reply in the shared loginResposeAuthInfo field. The reply's onPostExecute,
 * the terms dialog's setPrivacyTerms task and agreedTermsandPrivacyPolicyAuthLogin all read that
 * field later, so it must hold the latest login reply until routing ends. Each background task
 * shows the shared progress dialog before it runs and dismisses it when it finishes. An email can
 * also be prefilled from a signup URL, either in the start intent or in the signup screen's
 * result.
 */
package com.DaldeRen.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.R;
import com.DaldeRen.New.JoinNowActivity;
import com.DaldeRen.New.LogInPhoneNumberSetupActivity;
import com.DaldeRen.New.LoginOTPverifyActivity;
import com.DaldeRen.New.TermsAndConditionsActivity;
import com.DaldeRen.New.onBoardingActivity;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.LoginResposeAuthInfo;
import com.DaldeRen.serverAccess.MCrypt;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener and focus listener for its own views, so onClick and
 * onFocusChange tell their sources apart by switching on the view id.
 */
public class LoginWithEmailPassword extends AppCompatActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * logintxtterms through loginApplyTermsPrivacy are bound only when showDialogTermsandCondition
     * builds the terms dialog, and stay null until then. The other views are bound in onCreate.
     */
    TextView text_dont_have_account, text_signup, txt_login, forgot_pwd, forgot_cust_id,
    btnLogin, resend_verification,logintxtterms,logintxtprivacy,txtPleaseAccept,loginCancelTermsPrivacy,loginApplyTermsPrivacy;
    EditText edEmail,edPassword;
    /**
     * strEmail holds the entered email and strPassword the entered password. Both are read
     * later by the background tasks.
     */
    String strEmail="",strPassword="";
    /**
     * loginimgterms and loginimgprivacy are the terms dialog's checkboxes and are bound with it.
     * The three other images are the password toggle and the two hint icons set up in onCreate.
     */
    ImageView ivPass,loginimgterms,loginimgprivacy,ivHintCusNum,ivHintPin;
    /**
     * Progress dialog shared by all three AsyncTasks. Each task shows it in onPreExecute and
     * dismisses it in onPostExecute, so only one such task should run at a time.
     */
    Dialog dialog;
    ImageView ivBackBtn;

    /**
     * This activity, kept as a Context for inner classes and callbacks where a bare this would
     * mean the anonymous listener.
     */
    LoginWithEmailPassword act;
    Snackbar snackbar;
    /**
     * snackbar_action is the anchor for every validation snackbar. The two layouts belong to the
     * terms dialog and open the web pages.
     */
    LinearLayout loginlayouttermsofuse, loginlayoutprivacypolicy, snackbar_action;

    ScrollView scroll;
    /**
     * Checkbox state of the terms dialog. Its Apply button is enabled only while both are true,
     * and each new dialog resets both to false.
     */
    Boolean fprivacy = false,fterms=false;
    /**
     * Last terms dialog shown. It is kept so setPrivacyTerms can dismiss it once the server
     * records acceptance.
     */
    Dialog termsDialog;
    /**
     * Tooltip currently on screen. It is handed back to showToolTip on each hint tap and closed
     * when the scroll view is touched.
     */
    ViewTooltip.TooltipView viewTooltip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = LoginWithEmailPassword.this;
        setContentView(R.layout.activity_login_with_email_password);

        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        text_dont_have_account = (TextView) findViewById( R.id.text_dont_have_account );
        text_signup = (TextView) findViewById( R.id.text_signup );
        txt_login = (TextView) findViewById( R.id.txt_login );
        forgot_pwd = (TextView) findViewById( R.id.forgot_pwd );
        edEmail = findViewById( R.id.edEmail );
        edPassword = findViewById( R.id.edPassword );
        // The field starts masked. The ivPass toggle treats a null transformation as visible text,
        // so a transformation must be in place at start for the first tap to reveal the password.
        edPassword.setTransformationMethod( new AsteriskPasswordTransformationMethod());
        ivBackBtn = findViewById( R.id.ivBackBtn );
        ivPass = findViewById( R.id.ivPass );
        ivHintCusNum = findViewById( R.id.ivHintCusNum );
        ivHintPin = findViewById( R.id.ivHintPin );
        ivPass.setOnClickListener( this );
        ivHintCusNum.setOnClickListener( this );
        ivHintPin.setOnClickListener( this );
        forgot_cust_id = (TextView) findViewById( R.id.forgot_cust );

        btnLogin = findViewById( R.id.btnLogin );
        resend_verification = findViewById( R.id.resend_verification );

        snackbar_action = findViewById( R.id.snackbarAction );

        scroll = findViewById( R.id.scroll );

        // A touch anywhere in the scroll view closes an open tooltip. Returning false leaves the
        // touch unconsumed, so scrolling still works.
        scroll.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( viewTooltip != null ) {
                    if ( viewTooltip.isShown() ) {
                        viewTooltip.close();
                    }
                }
                return false;
            }
        } );

        btnLogin.setOnClickListener( this );

        forgot_pwd.setOnClickListener( this );
        text_signup.setOnClickListener( this );
        forgot_cust_id.setOnClickListener( this );
        edEmail.setOnFocusChangeListener( this );

        edPassword.setOnFocusChangeListener( this );
        edPassword.setTransformationMethod( new AsteriskPasswordTransformationMethod());
        set_font_style();

        dialog = new Dialog( act );

        // The messaging token arrives asynchronously and is saved under "reg_id". The write is
        // skipped if the activity is already finishing when the callback runs.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener( new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                if ( isFinishing() )
                    return;

                CommonUtilities.setPreference( LoginWithEmailPassword.this, "reg_id", token );

            }
        } );

        // Opens the recovery screen with choice "1". The forgot links and the error dialogs pass
        // "2" or "3" to the same screen.
        resend_verification.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( LoginWithEmailPassword.this,
                        forgotpassword.class );
                intent.putExtra( "choice", "1" );
                startActivity( intent );

            }
        } );
        // When the activity was started with the "fromBooking" extra, the extra is removed and
        // onboarding restarts in a new task. The clear-task flag removes this activity too.
        // Otherwise the screen just finishes.
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( getIntent().hasExtra("fromBooking")){
                    getIntent().removeExtra("fromBooking");
                    Intent intent = new Intent(LoginWithEmailPassword.this, onBoardingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }else {
                    finish();
                }

            }
        });

        // Enter or the keyboard's Done action clicks the login button, so keyboard submission runs
        // the same validation. Returning false leaves the event unconsumed.
        edPassword.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ( ( keyEvent != null && ( keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER ) )
                        || actionId == EditorInfo.IME_ACTION_DONE ) {

                    btnLogin.performClick();

                }
                return false;
            }
        } );


        edEmail.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        } );

        // Focus starts on the email field.
        edEmail.requestFocus();

        // A signup URL in the launch intent can prefill the email; see fillEmail.
        if ( getIntent() != null ) {
            fillEmail( getIntent() );
        }

    }

    /**
     * Mirrors the on-screen back button. Without the "fromBooking" extra it uses the default back
     * handling instead of calling finish.
     */
    @Override
    public void onBackPressed() {


        if( getIntent().hasExtra("fromBooking")){
            getIntent().removeExtra("fromBooking");
            Intent intent = new Intent(LoginWithEmailPassword.this, onBoardingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }else {
          super.onBackPressed();
        }

    }

    private void set_font_style() {

    }

    @Override
    public void onClick(View v) {

        switch( v.getId() ) {

            case R.id.text_signup:

                // Signup is started for a result with RC_FROM_LOGIN, so onActivityResult can
                // prefill the email the user registered with.
                Intent intent = new Intent(this, JoinNowActivity.class);
                intent.putExtra("fromLogin", true);
                startActivityForResult( intent,RC_FROM_LOGIN);
                break;

            // Both forgot links reuse one recovery screen and differ only in the "choice" extra:
            // "2" here and "3" for the password link.
            case R.id.forgot_cust:
                Intent intentforgot2 = new Intent( this, forgotpassword.class );
                intentforgot2.putExtra( "choice", "2" );
                startActivity( intentforgot2 );
                break;

            case R.id.forgot_pwd:
                Intent intentforgot = new Intent( this, forgotpassword.class );
                intentforgot.putExtra( "choice", "3" );
                startActivity( intentforgot );
                break;

            case R.id.ivPass:

                // A null transformation means the password is visible, so the tap masks it and
                // shows the eye-off icon. Otherwise the mask is removed. The selection is reset to
                // the end so the cursor stays after the last character when the transformation
                // changes.
                if(edPassword.getTransformationMethod()==null) {

                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edPassword.setTransformationMethod( new AsteriskPasswordTransformationMethod());
                }else{
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edPassword.setTransformationMethod(null);
                }
                edPassword.setSelection(edPassword.length());
                break;

            case R.id.ivHintCusNum:
                // The tooltip returned is stored, so the next hint tap and the scroll listener can
                // close it.
                viewTooltip = CommonUtilities.showToolTip( this, v,
                        getString( R.string.tooltip_customer_email ), viewTooltip );
                break;

            case R.id.ivHintPin:
                // The tooltip lists three numbered password rules built from string resources and
                // separated by newlines.
                viewTooltip = CommonUtilities.showToolTip( this, v,
                        "1. "+getString(R.string.must_have_uppercase_letter_a_z)+"" +
                                "\n2. "+getString(R.string.at_least_8_characters)+"" +
                                "\n3. "+getString(R.string.at_least_1_special_character),viewTooltip );
                break;

            case R.id.btnLogin:

                // Validation, the connectivity check and the network call all happen in
                // checkValidation.
                CommonUtilities.hideSoftKeyboard( act );

                checkValidation();

                break;
            case R.id.resend_verification:

                Intent intent2 = new Intent( this, forgotpassword.class );
                intent2.putExtra( "choice", "1" );
                startActivity( intent2 );
                break;

        }

    }

    /**
     * Only the password field has a case, so email focus events fall through the switch. When the
     * password field gains focus, the user is warned of an empty email or a missing connection.
     * Focus is never blocked, and the check is advisory only.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        switch( view.getId() ) {

            case R.id.edPassword:
                if(hasFocus)
                {
                    CommonUtilities.hideSoftKeyboard( act, edPassword );
                    strEmail = edEmail.getText().toString();
                    if(TextUtils.isEmpty(strEmail))
                    {
                        CommonUtilities.showSnackbar( snackbar_action,getString(R.string.val_email) );
                        return;
                    }
                    if( !CommonUtilities.isConnectingToInternet( act ) ) {

                        CommonUtilities.alertdialog( act, getString( R.string.val_internet ) );

                        return;

                    }

                }

                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_login, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if ( id == R.id.action_settings ) {
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and stops: empty email
     * (trimmed), email format (untrimmed), empty password (trimmed), minimum length (trimmed),
     * then connectivity. For example, an email of only spaces fails the first check with val_email
     * and never reaches the format check.
     */
    private void checkValidation() {

        strEmail = edEmail.getText().toString();
        strPassword = edPassword.getText().toString();

        if(TextUtils.isEmpty(edEmail.getText().toString().trim()))
        {
            CommonUtilities.showSnackbar( snackbar_action,getString( R.string.val_email ) );
            return;
        }
        if(!CommonUtilities.emailValidator( edEmail.getText().toString() ))
        {
            CommonUtilities.showSnackbar( snackbar_action, getString( R.string.val_enter_email ) );
            return;
        }
        if(TextUtils.isEmpty(edPassword.getText().toString().trim()))
        {
            CommonUtilities.showSnackbar( snackbar_action,getString( R.string.val_password ) );
            return;
        }
        // Length is checked on the trimmed text, but strPassword keeps the untrimmed text. With a
        // minimum of 8, " Abcdefg " is 9 characters long but is rejected as 7.
        if(edPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
            CommonUtilities.showSnackbar( snackbar_action,getString( R.string.val_password_length ) );
            return;
        }

        // The fields are read again right before the task starts, so the background thread sends
        // exactly the text that passed validation.
        strEmail = edEmail.getText().toString();
        strPassword = edPassword.getText().toString();
        // The login request starts only when a connection is reported. Otherwise an alert is shown
        // and nothing is sent.
        if ( CommonUtilities.isConnectingToInternet( act ) ) {
            new LoginOperationAuthInfo().execute();

        } else {
            CommonUtilities.alertdialog( act, getString( R.string.val_internet ) );
        }


    }

    //check call permission
    public boolean checkCallPermission(){
        // Used by the call-support button in the login error dialog before it dials.
        return (ContextCompat.checkSelfPermission( this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    //request call permission
    public void requestCallPermission(){
        // Only asks for the permission; no call is placed here. After granting, the user has to
        // tap call support again, because the dialog dials only when the permission is already
        // held.
        ActivityCompat.requestPermissions( this,new String[]{Manifest.permission.CALL_PHONE}, 1) ;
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
     * Masks each character with '*' instead of the platform's default dot. The masked text keeps
     * the source length, so cursor positions still match the real text.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Wraps the live source rather than a copy, so length follows each edit. charAt returns
         * '*' for every index.
         */
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            public char charAt(int index) {
                return '*';
            }
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }


    /**
     * Sends strEmail and strPassword with the constant "2" and stores the reply in
     * loginResposeAuthInfo on the background thread. That field is then read on the main thread in
     * onPostExecute and by later routing.
     */
    private class LoginOperationAuthInfo extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            loginResposeAuthInfo = serverAccess.GetAuthenticateNewAuthLogin(act, strEmail, strPassword,"2");

            if (loginResposeAuthInfo != null) {
                if (loginResposeAuthInfo.response != null) {

                    // Either test is enough. A status of "success" in any case passes whatever the
                    // code, and code "SUC001" passes even with a different status. A null reply or
                    // a null response object yields "false".
                    if( loginResposeAuthInfo.response.status.equalsIgnoreCase("Success") || loginResposeAuthInfo.response.code.equalsIgnoreCase("SUC001")) {

                        return "true";
                    }

                    return "false";
                }

            }

            return "false";

        }


        /**
         * The progress dialog is dismissed first. Dismissing can throw once the activity's window
         * is gone, so the error is caught and the result is still handled.
         */
        protected void onPostExecute(final String result) {
            try {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.equals("true")) {

                // The security token is saved only when auth_info is present and the token is
                // non-empty. It is saved before the terms check, so it stays stored even if the
                // user cancels the terms dialog.
                if(loginResposeAuthInfo.response.auth_info!=null && !TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.security_token)) {

                    CommonUtilities.setSecurity_Preference( LoginWithEmailPassword.this, "security_token", loginResposeAuthInfo.response.auth_info.security_token );

                }

                // Only a terms_agreed of exactly "0" opens the terms dialog. Any other value, an
                // empty value or a missing auth_info goes to agreedTermsandPrivacyPolicyAuthLogin,
                // which itself shows the generic error when auth_info is null.
                if (loginResposeAuthInfo.response.auth_info != null && !TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.terms_agreed) && loginResposeAuthInfo.response.auth_info.terms_agreed.equals("0")) {
                    showDialogTermsandCondition();
                } else {
                    agreedTermsandPrivacyPolicyAuthLogin();

                }

            } else {

                // The "login" error event is tracked first, then the reply code picks the dialog.
                // ERR004, ERR001 and ERR003 each have handling. A non-null response with any other
                // code shows nothing further. A missing reply or response shows the connection
                // alert.
                CommonUtilities.trackInteractionErrorEvents( LoginWithEmailPassword.this, "login" );
                if ( loginResposeAuthInfo != null && loginResposeAuthInfo.response != null ) {

                    // ERR004 with a message shows a non-cancelable dialog. It offers the password
                    // recovery screen (choice "3") or a plain dismiss to try again.
                    if ( loginResposeAuthInfo.response.code.equals( "ERR004" ) ) {

                        if ( loginResposeAuthInfo.response.msg != null ) {

                            AlertDialog.Builder builder = new AlertDialog.Builder( LoginWithEmailPassword.this );
                            builder.setTitle( R.string.app_name );
                            builder.setIcon( R.mipmap.app_icon );

                            builder.setMessage( loginResposeAuthInfo.response.msg );
                            builder.setCancelable( false );
                            builder.setPositiveButton( getString( R.string.dialog_forgot_password ), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                    Intent intent = new Intent( LoginWithEmailPassword.this,
                                            forgotpassword.class );
                                    intent.putExtra( "choice", "3" );
                                    startActivity( intent );
                                }
                            } );


                            builder.setNegativeButton( getString( R.string.try_again ),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }
                            );

                            AlertDialog alert = builder.create();
                            // The alert is skipped while the activity is finishing, since its
                            // window may no longer accept dialogs.
                            if ( !act.isFinishing() ) {
                                alert.show();
                            }

                        }
                    } else
                        if ( loginResposeAuthInfo.response.code.equals( "ERR001" ) ) {

                        // For ERR001, v_f picks the variant: "1" offers to resend the verification
                        // email, "2" offers password recovery, and otherwise a message containing
                        // '#' offers a support call. Every other case falls back to a plain alert.
                        if ( !TextUtils.isEmpty( loginResposeAuthInfo.response.v_f )
                                &&  "1".equals(loginResposeAuthInfo.response.v_f ) ) {

                            AlertDialog.Builder builder = new AlertDialog.Builder( LoginWithEmailPassword.this );
                            builder.setTitle( R.string.app_name );
                            builder.setIcon( R.mipmap.app_icon );

                            builder.setMessage( loginResposeAuthInfo.response.msg );
                            builder.setCancelable( false );
                            builder.setPositiveButton( getString( R.string.resend_email ), (dialog, whichButton) -> {
                                dialog.dismiss();
                                // Resends to strEmail, the address from the failed login attempt,
                                // not to whatever the email field holds now.
                                callResendEmail( strEmail );
                            } );


                            builder.setNegativeButton( getString( R.string.dismiss ),
                                    (dialog, whichButton) -> dialog.dismiss()
                            );

                            AlertDialog alert = builder.create();
                            if ( !act.isFinishing() ) {
                                alert.show();
                            }


                        } else if (!TextUtils.isEmpty( loginResposeAuthInfo.response.v_f )
                                    && "2".equals( loginResposeAuthInfo.response.v_f )) {
                            // For v_f "2", the dialog's positive button opens recovery with choice
                            // "3", the same target as the ERR004 dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder( LoginWithEmailPassword.this );
                            builder.setTitle( R.string.app_name );
                            builder.setIcon( R.mipmap.app_icon );

                            builder.setMessage( loginResposeAuthInfo.response.msg );
                            builder.setCancelable( false );
                            builder.setPositiveButton( getString( R.string.send_me_my_password ), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();

                                    Intent intent = new Intent( LoginWithEmailPassword.this,
                                            forgotpassword.class );
                                    intent.putExtra( "choice", "3" );
                                    startActivity( intent );
                                }
                            } );


                            builder.setNegativeButton( getString( R.string.try_again ),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }
                            );

                            AlertDialog alert = builder.create();
                            if ( !act.isFinishing() ) {
                                alert.show();
                            }
                        }else if(loginResposeAuthInfo.response.msg != null && loginResposeAuthInfo.response.msg.contains("#")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginWithEmailPassword.this);
                            builder.setTitle(R.string.app_name);
                            builder.setIcon(R.mipmap.app_icon);

                            builder.setMessage(loginResposeAuthInfo.response.msg.substring(0,loginResposeAuthInfo.response.msg.indexOf("#")));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getString(R.string.call_support), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    dialog.dismiss();
                                    if(!checkCallPermission()){
                                        requestCallPermission();
                                    }else{
                                        // The number is parsed from the shared field when the
                                        // button is tapped, so it comes from whatever reply is
                                        // stored at that moment.
                                        String str = loginResposeAuthInfo.response.msg.substring(loginResposeAuthInfo.response.msg.indexOf("#")+1);
                                        String num = str.substring(0,str.indexOf("#"));
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Log.e("number",num);
                                        intent.setData(Uri.parse("tel:"+num));
                                        startActivity(intent);
                                    }
                                }
                            });
                            builder.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert = builder.create();
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        }
                        else {

                            // ERR001 with no matching variant just shows the server message in a
                            // plain alert.
                            CommonUtilities.alertdialog( LoginWithEmailPassword.this, loginResposeAuthInfo.response.msg );
                        }

                    } else if ( loginResposeAuthInfo.response.code.equals( "ERR003" ) ) {
                        // ERR003 shows the server message only when one is present. Otherwise only
                        // the tracked event is recorded.
                        if ( loginResposeAuthInfo.response.msg != null ) {

                            CommonUtilities.alertdialog( LoginWithEmailPassword.this, loginResposeAuthInfo.response.msg );
                        }
                    }
                } else {
                    // The reply or its response object is missing, so a generic connection alert
                    // is shown unless the activity is closing.
                    if ( !isFinishing() )
                        CommonUtilities.conncetionAlert(LoginWithEmailPassword.this,  getString( R.string.val_something ) );
                }

            }

        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is not shown if the activity is already finishing.
            if ( !act.isFinishing() ) {
                dialog.show();

            }
        }

    }

    /**
     * A reply without auth_info shows the generic error, as the next steps all need it. The whole
     * response is saved as JSON under "customer_detail_temp" before routing. Routing order: no
     * password goes to terms, then an invalid mobile number goes to phone setup, otherwise OTP
     * verification with the returned p_code and phone. This activity stays on the back stack in
     * every case.
     */
    public void agreedTermsandPrivacyPolicyAuthLogin() {
        if (loginResposeAuthInfo.response.auth_info == null) {
            CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            return;
        }

        String recordJSON = new Gson().toJson( loginResposeAuthInfo );
        CommonUtilities.setPreference( act, "customer_detail_temp", recordJSON );
        CommonUtilities.setPreference( act, "pref_customer_login_with", "1" );
        if(loginResposeAuthInfo.response.getAuth_info().getPassword_exists()==0){
            startActivity(new Intent( act,TermsAndConditionsActivity.class));
        }else{

        if(loginResposeAuthInfo.response.getAuth_info().getIs_mobile_number_valid()==0){
            startActivity(LogInPhoneNumberSetupActivity.getStartIntent(act, 1));
        }
        else {

            startActivity(LoginOTPverifyActivity.getStartIntent(this, loginResposeAuthInfo.response.auth_info.p_code, loginResposeAuthInfo.response.auth_info.phone, 1, true));
        }

        }
    }

    LoginRespose model;
    /**
     * The latest login reply, shared by the login task, the terms flow, routing and the error
     * dialog callbacks. A new login overwrites it.
     */
    LoginResposeAuthInfo loginResposeAuthInfo;

    /**
     * Asks the server whether strEmail is a known user. Unlike the login task, it requires a
     * status exactly equal to "Success". A reply that cannot be read as JSON makes doInBackground
     * return null instead of "false".
     */
    class ValidateUser extends AsyncTask<String, Void, String> {
        JSONObject response;

        @Override
        protected String doInBackground(String... params) {

            ServerAccess serverAccess = new ServerAccess();

            response = serverAccess.GetValidateUser( LoginWithEmailPassword.this,strEmail);
            if(response!= null) {
                try {
                    if (response.getJSONObject("response").get("status").equals( "Success" )) {
                        return "true";
                    }
                    return "false";

                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

            }
            return "false";
        }

        protected void onPostExecute(final String result) {
            try {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On success the soft keyboard is forced visible. Otherwise focus returns to the email
            // field, the keyboard is hidden, and the server's message is shown in a snackbar, or a
            // connection alert if there was no reply.
            if (result.equals("true")) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            } else {
                edEmail.requestFocus();
                CommonUtilities.hideSoftKeyboard( act );
                try {
                    if ( response != null ) {
                        CommonUtilities.showSnackbar( snackbar_action, response.getJSONObject("response").get("msg").toString() );

                    } else {
                        if (!isFinishing())
                            CommonUtilities.conncetionAlert(LoginWithEmailPassword.this, getString(R.string.val_something) );

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

        @Override
        protected void onPreExecute() {
            // Hides the keyboard and shows the shared progress dialog before the request.
            CommonUtilities.hideSoftKeyboard( act );

            dialog.show();
        }
    }


    /**
     * Records acceptance of the terms and privacy policy for strEmail, sending "1" for each.
     * Success requires a status exactly equal to "Success" on a non-null response.
     */
    class setPrivacyTerms extends AsyncTask<String, Void, String> {

        LoginRespose loginResponse;

        @Override
        protected String doInBackground(final String... params) {

            ServerAccess serverAccess = new ServerAccess();
            loginResponse = serverAccess.getAcceptedTermsandCondition( act, strEmail, "1", "1" );
            if ( loginResponse != null && loginResponse.response != null && loginResponse.response.status.equals( "Success" ) ) {
                return "true";
            } else {

                return "false";
            }

        }

        protected void onPostExecute(final String result) {
            try {

                if ( dialog.isShowing() ) {
                    dialog.dismiss();
                }
            } catch ( IllegalArgumentException ex ) {
                ex.printStackTrace();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            // After acceptance, the stored login reply is routed the same way as a user who had
            // already agreed, so loginResposeAuthInfo must still hold that reply.
            if ( result.equals( "true" ) ) {
                if ( termsDialog != null && termsDialog.isShowing() ) {
                    termsDialog.dismiss();
                }
                agreedTermsandPrivacyPolicyAuthLogin();

            } else {
                // On failure the server message goes to a snackbar, or a generic alert is shown
                // when there was no usable reply. The terms dialog stays open so the user can try
                // Apply again.
                if ( loginResponse != null && loginResponse.response != null ) {
                    CommonUtilities.showSnackbar( snackbar_action, "" + loginResponse.response.msg );
                } else {

                    if ( !isFinishing() )
                        CommonUtilities.conncetionAlert(LoginWithEmailPassword.this, getString(R.string.val_something) );
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if ( !act.isFinishing() ) {
                dialog.show();
            }
        }
    }

    /**
     * Builds a new terms dialog on each call and stores it in termsDialog. Its views are bound
     * into activity fields, both checkbox flags are reset, and Apply starts disabled. Apply
     * becomes usable only once both boxes are checked.
     */
    public void showDialogTermsandCondition() {


        // This local dialog hides the progress dialog field inside this method. The Cancel
        // listener below therefore closes the terms dialog, not the progress dialog.
        Dialog dialog = new Dialog( LoginWithEmailPassword.this );
        termsDialog = dialog;

        dialog.setContentView( R.layout.terms_and_condition_approve );
        dialog.show();

        logintxtterms = (TextView) dialog.findViewById( R.id.logintxtterms );
        logintxtprivacy = (TextView) dialog.findViewById( R.id.logintxtprivacy );
        txtPleaseAccept = (TextView) dialog.findViewById( R.id.txtPleaseAccept );
        loginlayouttermsofuse = dialog.findViewById( R.id.loginlayouttermsofuse );
        loginlayoutprivacypolicy = dialog.findViewById( R.id.loginlayoutprivacypolicy );
        loginimgterms = (ImageView) dialog.findViewById( R.id.loginimgterms );
        loginimgprivacy = (ImageView) dialog.findViewById( R.id.loginimgprivacy );
        loginApplyTermsPrivacy = (TextView) dialog.findViewById( R.id.loginApplyTermsPrivacy );
        loginCancelTermsPrivacy = (TextView) dialog.findViewById( R.id.loginCancelTermsPrivacy );

        // Disabled look: grey text at half opacity. The enabled look set by the checkboxes is
        // black at full opacity.
        loginApplyTermsPrivacy.setEnabled(false);
        loginApplyTermsPrivacy.setTextColor( Color.parseColor("#424242"));
        loginApplyTermsPrivacy.setAlpha( 0.5f);
        fterms = false;
        fprivacy = false;

        // Unchecking always disables Apply. Checking enables it only if privacy is already
        // checked. For example, checking privacy then terms enables Apply, and unchecking either
        // afterwards disables it again.
        loginimgterms.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(fterms) {
                    loginimgterms.setImageResource( R.mipmap.checkbox_uncheck );
                    fterms = false;

                    loginApplyTermsPrivacy.setEnabled(false);
                    loginApplyTermsPrivacy.setTextColor( Color.parseColor("#424242"));
                    loginApplyTermsPrivacy.setAlpha( 0.5f);
                }
                else {
                    loginimgterms.setImageResource( R.mipmap.checkbox_checked );
                    fterms = true;

                    if(fprivacy){
                        loginApplyTermsPrivacy.setEnabled(true);
                        loginApplyTermsPrivacy.setTextColor( Color.parseColor("#000000"));
                        loginApplyTermsPrivacy.setAlpha( 1f);
                    }

                }


            }


        } );

        // Mirror of the terms checkbox: checking enables Apply only if terms is already checked.
        loginimgprivacy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(fprivacy) {
                    loginimgprivacy.setImageResource( R.mipmap.checkbox_uncheck );
                    fprivacy = false;
                    loginApplyTermsPrivacy.setEnabled(false);
                    loginApplyTermsPrivacy.setTextColor( Color.parseColor("#424242"));
                    loginApplyTermsPrivacy.setAlpha( 0.5f);
                }
                else {
                    loginimgprivacy.setImageResource( R.mipmap.checkbox_checked );
                    fprivacy = true;

                    if(fterms){
                        loginApplyTermsPrivacy.setEnabled(true);
                        loginApplyTermsPrivacy.setTextColor( Color.parseColor("#000000"));
                        loginApplyTermsPrivacy.setAlpha( 1f);
                    }
                }

            }


        } );

        // Opens the in-app web page titled "Terms of Use". It uses the URL stored under
        // pref_terms_url and falls back to the built-in address when that preference is empty.
        loginlayouttermsofuse.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( act, webview_terms.class );
                intent.putExtra( "title", "Terms of Use" );
                intent.putExtra( "url", TextUtils.isEmpty( CommonUtilities.getSecurity_Preference( act, CommonUtilities.pref_terms_url) ) ? "https://www.mobility-app.example/terms-of-use/" : CommonUtilities.getSecurity_Preference( act, CommonUtilities.pref_terms_url ) );
                startActivity( intent );
            }
        } );

        // Same as the terms link, but it uses pref_privacy_policy_url with its own built-in
        // fallback.
        loginlayoutprivacypolicy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( act, webview_terms.class );
                intent.putExtra( "title", "Privacy Policy" );
                intent.putExtra( "url", TextUtils.isEmpty( CommonUtilities.getSecurity_Preference( act, CommonUtilities.pref_privacy_policy_url) ) ? "https://www.mobility-app.example/privacy-policy/" : CommonUtilities.getSecurity_Preference( act, CommonUtilities.pref_privacy_policy_url) );
                startActivity( intent );
            }
        } );


        loginApplyTermsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms dialog is dismissed by setPrivacyTerms once the server accepts.
                new setPrivacyTerms().execute();
            }
        } );

        // Cancel only closes the dialog. Login does not continue and the user stays on this
        // screen.
        loginCancelTermsPrivacy.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( dialog.isShowing() ) {
                    dialog.dismiss();
                }
            }
        } );

    }


    /**
     * Request code for the signup screen, matched in onActivityResult.
     */
    private int RC_FROM_LOGIN = 111;

    /**
     * The email is encrypted with MCrypt.encryptStringRSA and sent as "customer_id". If encryption
     * throws, the error is logged and the request is still sent without that parameter.
     */
    private void callResendEmail(String email) {
        Map<String, String> params = new HashMap<>();

        try {
            params.put( "customer_id", MCrypt.encryptStringRSA( email ) );

        } catch ( Exception e ) {
            e.printStackTrace();
        }

        // On success, the reply is parsed as LoginRespose. A "Success" status toasts
        // user_info.message, any other status toasts msg, and an unparsable reply toasts the
        // generic error. onError shows nothing.
        ServerCall.getResponse(act,"resend_verification_email", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LoginRespose resendPinRespose = gson.fromJson( result, LoginRespose.class );
                if ( resendPinRespose != null && resendPinRespose.response != null ) {

                    if ( resendPinRespose.response.getStatus().equals( "Success" ) ) {
                        CommonUtilities.ShowToast( act, resendPinRespose.response.user_info.message );                    } else {
                        CommonUtilities.ShowToast( act, resendPinRespose.response.msg);                    }

                } else {
                    CommonUtilities.ShowToast( act,getString( R.string.val_something ) );
                }
            }

            @Override
            public void onError(String result) {

            }
        } );

    }
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only a successful return from the signup screen started with RC_FROM_LOGIN prefills the
        // email. Other results are ignored.
        if (requestCode == RC_FROM_LOGIN && resultCode == RESULT_OK) {

            if ( data != null ) {
                fillEmail( data );
            }

        }
    }

    private void fillEmail(Intent data) {
        try {
            if ( data != null && data.hasExtra( "fromWebviewSignup" ) && !TextUtils.isEmpty( data.getStringExtra( "fromWebviewSignup" ) ) ) {
                Uri u = Uri.parse( data.getStringExtra( "fromWebviewSignup" ) );
                String email =  u.getQueryParameter( "email" );
                if ( !TextUtils.isEmpty( email ) ) {
                    edEmail.setText( email );

                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

}
