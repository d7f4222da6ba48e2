/*
 * Signs a customer in with a customer number and PIN, then sends them on to the next setup or
 * verification screen. The login button, or the keyboard's Done action on the PIN field, leads to
 * checkValidation. checkValidation copies both fields into strCustomerNumber and strPin before
 * LoginOperationAuthInfo calls the server off the main thread. The reply is kept in
 * loginResposeAuthInfo and read back on the main thread. A failure opens an error dialog chosen by
 * the reply code. A success stores the security token and then either shows the terms-and-privacy
 * consent dialog or goes straight to agreedTermsandPrivacyPolicyAuthLogin. Accepting consent runs
 * setPrivacyTerms, which ends in that same routing method, so both paths need the login reply
 * already stored, and one progress dialog is shared by every background task.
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
 * The activity is its own click and focus listener, so one onClick switch on the view id serves
 * all the icons, links and the login button, and onFocusChange serves both input fields.
 */
public class LoginWithCustomerNumber extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener{

    EditText edCustomerNumber,edPin;
    /**
     * Snapshots of the two inputs, taken on the main thread by checkValidation and onFocusChange
     * and read later by the background tasks and by the resend-email button. A task therefore uses
     * the values from the moment it was started, not the current field text.
     */
    String strCustomerNumber ="", strPin ="";
    TextView text_dont_have_account, text_signup, txt_login, forgot_cust_id, forgot_pwd, resend_verification;
    TextView btnLogin;
    ImageView ivPass;
    ImageView ivHintCusNum, ivHintPin;
    /**
     * The progress dialog, built once in onCreate and shared by LoginOperationAuthInfo,
     * setPrivacyTerms and ValidateUser: each shows it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    Dialog dialog;
    ScrollView scroll;
    ImageView ivBackBtn;
    Snackbar snackbar;
    LinearLayout snackbar_action;
    /**
     * Holds this activity so anonymous listeners and inner tasks can pass it as a Context and
     * check isFinishing on it.
     */
    LoginWithCustomerNumber act;
    /**
     * Written by LoginOperationAuthInfo on its background thread and read on the main thread in
     * onPostExecute, in agreedTermsandPrivacyPolicyAuthLogin and in the support-call button. It
     * must be set before any of those run, and a new login attempt replaces it.
     */
    LoginResposeAuthInfo loginResposeAuthInfo;
    LoginRespose model;
    /**
     * The last tooltip returned by CommonUtilities.showToolTip. It is passed back into the next
     * showToolTip call, and the scroll view's touch listener closes it if it is still shown.
     */
    ViewTooltip.TooltipView viewTooltip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        setContentView(R.layout.activity_login_with_customer_number);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        text_dont_have_account = findViewById(R.id.text_dont_have_account);
        text_signup = findViewById(R.id.text_signup);
        txt_login = findViewById(R.id.txt_login);
        forgot_pwd = findViewById(R.id.forgot_pwd);
        edCustomerNumber = findViewById(R.id.edCustomerNumber);
        edPin = findViewById(R.id.edPin);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        ivPass = findViewById(R.id.ivPass);
        ivHintCusNum = findViewById(R.id.ivHintCusNum);
        ivHintPin = findViewById(R.id.ivHintPin);
        // These icons, and the button and links registered below, all go through onClick, which
        // picks the action by view id.
        ivPass.setOnClickListener(this);
        ivHintCusNum.setOnClickListener(this);
        ivHintPin.setOnClickListener(this);
        forgot_cust_id = findViewById(R.id.forgot_cust);
        btnLogin = findViewById(R.id.btnLogin);
        resend_verification = findViewById(R.id.resend_verification);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbarAction);
        scroll = (ScrollView) findViewById(R.id.scroll);
        // Any touch on the scrolling content closes an open hint tooltip, so a tooltip does not
        // stay over content that has moved.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null!=viewTooltip){
                    if (viewTooltip.isShown()){
                        viewTooltip.close();
                    }
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // and its children still get their taps.
                return false;
            }
        });

        btnLogin.setOnClickListener(this);
        forgot_pwd.setOnClickListener(this);
        text_signup.setOnClickListener(this);
        forgot_cust_id.setOnClickListener(this);
        edCustomerNumber.setOnFocusChangeListener(this);
        edPin.setOnFocusChangeListener(this);
        // The PIN starts masked. The eye toggle in onClick treats a non-null transformation method
        // as masked and null as visible, so this starting state must stay non-null to match the
        // eye-off icon.
        edPin.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        // Despite its name, this only applies CommonUtilities.removeCharacter to the
        // customer-number field.
        set_font_style();
        // Created here, before any background task can start, because tasks are only launched by
        // later user actions and all of them use this instance.
        dialog = new Dialog(act);

        //get REG_ID
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                // The token callback can arrive after the activity has started finishing. The
                // check skips storing the token under "reg_id" in that case.
                if (!isFinishing()) {
                    CommonUtilities.setPreference(LoginWithCustomerNumber.this, "reg_id", token);
                }
            }
        });

        resend_verification.setOnClickListener(this);
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with the "fromBooking" extra, back goes to
                // onBoardingActivity with NEW_TASK and CLEAR_TASK, which clears the existing task
                // so onboarding becomes its root. The extra is removed first so getIntent no
                // longer reports it. Without the extra the activity simply finishes. onBackPressed
                // repeats this logic, so the two must be changed together.
                if(getIntent().hasExtra("fromBooking")){
                    getIntent().removeExtra("fromBooking");
                    Intent i=new Intent(LoginWithCustomerNumber.this, onBoardingActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }else{
                    finish();
                }
            }
        });

        edPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the IME Done action starts login through
                // performClick, so it follows exactly the button path: keyboard hidden, then
                // checkValidation. Returning false lets the editor's default handling of the
                // action still run.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    btnLogin.performClick();
                }
                return false;
            }
        });

        edCustomerNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // The customer-number field gets focus first, because the PIN field's focus handler
        // expects the number to be filled in before it.
        edCustomerNumber.requestFocus();
    }

    private void set_font_style(){
        // The two-character string and the number are passed to CommonUtilities.removeCharacter as
        // they stand; what they do to the field is decided inside that helper.
        CommonUtilities.removeCharacter(edCustomerNumber, "<>",20);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back icon in onCreate: with "fromBooking" the task is cleared
        // and restarted at onboarding, otherwise the normal back handling finishes this screen.
        if(getIntent().hasExtra("fromBooking")){
            getIntent().removeExtra("fromBooking");
            Intent i=new Intent(LoginWithCustomerNumber.this, onBoardingActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_signup:
                startActivity(new Intent(LoginWithCustomerNumber.this, JoinNowActivity.class));
                break;

            // The three forgot and resend links all open forgotpassword and differ only in the
            // "choice" extra: "0" here, "2" for forgot_cust and "1" for resend_verification. The
            // error dialogs in LoginOperationAuthInfo also use "0" for their PIN-reset buttons.
            case R.id.forgot_pwd:
                Intent forgotpswd = new Intent(LoginWithCustomerNumber.this, forgotpassword.class);
                forgotpswd.putExtra("choice","0");
                startActivity(forgotpswd);
                break;

            case R.id.ivHintCusNum:
                // The returned tooltip is kept in viewTooltip so the scroll listener can close it
                // and the next hint call receives it.
                viewTooltip = CommonUtilities.showToolTip(LoginWithCustomerNumber.this, v,
                        getString(R.string.tooltip_customer_num), viewTooltip);
                break;

            case R.id.ivHintPin:
                viewTooltip = CommonUtilities.showToolTip(LoginWithCustomerNumber.this, v,
                        getString(R.string.tooltip_customer_password,""+getResources().getInteger(R.integer.maxLengthPinView)), viewTooltip);
                break;

            case R.id.forgot_cust:
                Intent forgotusername = new Intent(LoginWithCustomerNumber.this, forgotpassword.class);
                forgotusername.putExtra("choice","2");
                startActivity(forgotusername);
                break;

            case R.id.ivPass:
                // A null transformation method means the PIN is currently shown, so this tap masks
                // it again and sets the eye-off icon. Otherwise the mask is removed and the eye-on
                // icon is shown, which keeps the icon in step with the field's state.
                if (edPin.getTransformationMethod() == null) {
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edPin.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edPin.setTransformationMethod(null);
                }

                // Moves the cursor back to the end of the PIN after the transformation method is
                // swapped, so typing continues after the last digit.
                edPin.setSelection(edPin.length());
                break;

            case R.id.btnLogin:
                // The keyboard is hidden before validation, so any snackbar or dialog from
                // checkValidation appears with the keyboard already closed.
                CommonUtilities.hideSoftKeyboard(act);
                checkValidation();
                break;

            case R.id.resend_verification:
                Intent forgotUserNamePwd = new Intent(LoginWithCustomerNumber.this, forgotpassword.class);
                forgotUserNamePwd.putExtra("choice", "1");
                startActivity(forgotUserNamePwd);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the PIN field gains focus, the customer number is read and checked. Empty gives a
        // snackbar; non-empty with no connection gives the internet alert. Focus stays on the PIN
        // field either way, and no server call is made here.
        if(v.getId()==R.id.edPin){
            if (hasFocus){
                CommonUtilities.hideSoftKeyboard(act, edPin);
                strCustomerNumber = edCustomerNumber.getText().toString();
                if (TextUtils.isEmpty(strCustomerNumber)) {
                    CommonUtilities.showSnackbar(
                            snackbar_action,
                            getString(R.string.val_cus_num));
                } else {
                    if (!CommonUtilities.isConnectingToInternet(act)) {
                        CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is reported as handled without doing anything; any other item goes to
        // the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Empty fields are reported in a fixed order, customer number first. Example: number "123" and
     * PIN "" skip the first branch and show the val_pin snackbar, with no request sent. Only when
     * both are non-empty and a connection exists does LoginOperationAuthInfo start. Otherwise the
     * internet alert is shown.
     */
    private void checkValidation() {
        strCustomerNumber = edCustomerNumber.getText().toString();
        strPin = edPin.getText().toString();
        if (TextUtils.isEmpty(strCustomerNumber)) {
            CommonUtilities.showSnackbar(
                    snackbar_action,
                    getString(R.string.val_cus_num));
        } else if (TextUtils.isEmpty(strPin)){
            CommonUtilities.showSnackbar(
                    snackbar_action,
                    getString(R.string.val_pin));
        } else {
            strCustomerNumber = edCustomerNumber.getText().toString();
            strPin = edPin.getText().toString();
            // The connection check comes after validation, so the internet alert is only shown
            // once both fields are filled.
            if (CommonUtilities.isConnectingToInternet(act)) {
                new LoginOperationAuthInfo().execute();
            } else {
                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
            }
        }
    }

    /**
     * True only when CALL_PHONE is currently granted. The support-call button uses it before
     * placing a direct call.
     */
    public boolean checkCallPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request code 1 asks for CALL_PHONE. The answer comes back asynchronously, and the
     * support-call button has already been dismissed by then, so after granting, the user must
     * reach that dialog and tap again to place the call.
     */
    public void requestCallPermission(){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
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
     * Runs the login request off the main thread and reduces the reply to the string "true" or
     * "false" for onPostExecute. The full reply is left in loginResposeAuthInfo for the
     * main-thread handling.
     */
    private class LoginOperationAuthInfo extends AsyncTask<String, Void,  String> {

        @Override
        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            // Sends the snapshot values taken by checkValidation together with the fixed argument
            // "1".
            loginResposeAuthInfo = serverAccess.GetAuthenticateNewAuthLogin(act, strCustomerNumber, strPin,"1");
            if (loginResposeAuthInfo!=null && loginResposeAuthInfo.response!=null) {
                // Success when the status is "Success" or the code is "SUC001", both compared
                // ignoring case. A null reply or a reply without an inner response object counts
                // as failure.
                if (loginResposeAuthInfo.response.status.equalsIgnoreCase("Success") || loginResposeAuthInfo.response.code.equalsIgnoreCase("SUC001")){
                    return "true";
                }else {
                    return "false";
                }
            } else {
                return "false";
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is only shown while the activity is alive, because showing a
            // dialog on a finishing activity can fail.
            if (!act.isFinishing()){
                dialog.show();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissal is guarded because dismissing a dialog whose window is no longer attached
            // throws IllegalArgumentException. A failure here must not stop the result handling
            // below.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On success the security token, when present and non-empty, goes into the secure
            // preferences. terms_agreed equal to exactly "0" opens the consent dialog. Any other
            // value, including a missing auth_info or an empty terms_agreed, routes straight on
            // through agreedTermsandPrivacyPolicyAuthLogin.
            if (result.equals("true")) {
                if (loginResposeAuthInfo.response.auth_info != null &&
                        !TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.security_token)){
                    CommonUtilities.setSecurity_Preference(LoginWithCustomerNumber.this, "security_token", loginResposeAuthInfo.response.auth_info.security_token);
                }

                if (loginResposeAuthInfo.response.auth_info != null && !TextUtils.isEmpty(loginResposeAuthInfo.response.auth_info.terms_agreed) &&
                        loginResposeAuthInfo.response.auth_info.terms_agreed.equals("0")) {
                    showDialogTermsandCondition();
                }  else {
                    agreedTermsandPrivacyPolicyAuthLogin();
                }

            } else {
                // Every failure is first tracked as a "login" interaction error. A reply with an
                // inner response is then handled by code: ERR004, ERR001 and ERR003 each get their
                // own dialog, and any other code shows nothing further.
                CommonUtilities.trackInteractionErrorEvents(LoginWithCustomerNumber.this, "login");
                if (loginResposeAuthInfo != null && loginResposeAuthInfo.response != null) {
                    // ERR004 shows the server message with a forgot-PIN button that opens
                    // forgotpassword with choice "0" and a try-again button that only closes the
                    // dialog. Nothing is shown when the message is null.
                    if (loginResposeAuthInfo.response.code.equals("ERR004")) {
                        if (loginResposeAuthInfo.response.msg != null) {
                            androidx.appcompat.app.AlertDialog.Builder alertbox = new androidx.appcompat.app.AlertDialog.Builder(LoginWithCustomerNumber.this);
                            alertbox.setTitle(R.string.app_name);
                            alertbox.setIcon(R.mipmap.app_icon);
                            alertbox.setMessage(loginResposeAuthInfo.response.msg);
                            alertbox.setCancelable(false);
                            alertbox.setPositiveButton(getString(R.string.dialog_forgot_pin), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent forgot_pwd = new Intent(LoginWithCustomerNumber.this, forgotpassword.class);
                                    forgot_pwd.putExtra("choice", "0");
                                    startActivity(forgot_pwd);
                                }
                            });
                            alertbox.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alert = alertbox.create();
                            // The alert is built in any case but only shown while the activity is
                            // not finishing.
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        }
                    }else if (loginResposeAuthInfo.response.code.equals("ERR001")) {
                        // For ERR001 the v_f field picks the dialog: "1" offers to resend the
                        // verification email, "2" offers a PIN reset, otherwise a message
                        // containing '#' offers a support call, and anything else gets a plain
                        // alert with the message.
                        if (!TextUtils.isEmpty(loginResposeAuthInfo.response.v_f) && "1".equals(loginResposeAuthInfo.response.v_f)){
                            androidx.appcompat.app.AlertDialog.Builder alertbox = new androidx.appcompat.app.AlertDialog.Builder(LoginWithCustomerNumber.this);
                            alertbox.setTitle(R.string.app_name);
                            alertbox.setIcon(R.mipmap.app_icon);
                            alertbox.setMessage(loginResposeAuthInfo.response.msg);
                            alertbox.setCancelable(false);
                            alertbox.setPositiveButton(getString(R.string.resend_email), (dialog, which) -> {
                                dialog.dismiss();
                                // Resends for the customer number captured when login started, not
                                // whatever the field holds now.
                                callResendEmail(strCustomerNumber);
                            });
                            alertbox.setNegativeButton(getString(R.string.dismiss), (dialog, which) -> dialog.dismiss());
                            androidx.appcompat.app.AlertDialog alert = alertbox.create();
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        } else if (!TextUtils.isEmpty(loginResposeAuthInfo.response.v_f) && "2".equals(loginResposeAuthInfo.response.v_f)){
                            androidx.appcompat.app.AlertDialog.Builder alertbox = new androidx.appcompat.app.AlertDialog.Builder(LoginWithCustomerNumber.this);
                            alertbox.setTitle(R.string.app_name);
                            alertbox.setIcon(R.mipmap.app_icon);
                            alertbox.setMessage(loginResposeAuthInfo.response.msg);
                            alertbox.setCancelable(false);
                            alertbox.setPositiveButton(getString(R.string.reset_pin), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent forgot_pwd = new Intent(LoginWithCustomerNumber.this, forgotpassword.class);
                                    forgot_pwd.putExtra("choice", "0");
                                    startActivity(forgot_pwd);
                                }
                            });
                            alertbox.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alert = alertbox.create();
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        } else if (loginResposeAuthInfo.response.msg != null && loginResposeAuthInfo.response.msg.contains("#")){
                            // The message carries the support number between '#' marks
                            androidx.appcompat.app.AlertDialog.Builder alertbox = new androidx.appcompat.app.AlertDialog.Builder(LoginWithCustomerNumber.this);
                            alertbox.setTitle(R.string.app_name);
                            alertbox.setIcon(R.mipmap.app_icon);
                            // Only the text before the first '#' is shown. Example: a message
                            // "Locked#12345#" displays "Locked", and the call button later
                            // extracts "12345".
                            alertbox.setMessage(loginResposeAuthInfo.response.msg.substring(0, loginResposeAuthInfo.response.msg.indexOf("#")));
                            alertbox.setCancelable(false);
                            alertbox.setPositiveButton(getString(R.string.call_support), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Permission is checked at tap time. Without CALL_PHONE, only
                                    // the permission request is made and no call starts; with it,
                                    // the number is cut out of the message and dialled directly.
                                    if (!checkCallPermission()){
                                        requestCallPermission();
                                    } else {
                                        // Takes the text after the first '#', then cuts it at the
                                        // next '#'. For "Locked#12345#" the first step gives
                                        // "12345#" and the second gives "12345".
                                        String number = loginResposeAuthInfo.response.msg.substring(loginResposeAuthInfo.response.msg.indexOf("#")+1);
                                        number = number.substring(0,number.indexOf("#"));
                                        // ACTION_CALL places the call without showing the dialler,
                                        // which is why CALL_PHONE is checked first.
                                        Intent call = new Intent(Intent.ACTION_CALL);
                                        Log.e("number", number);
                                        call.setData(Uri.parse("tel:"+number));
                                        startActivity(call);
                                    }
                                }
                            });
                            alertbox.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            androidx.appcompat.app.AlertDialog alert = alertbox.create();
                            if (!act.isFinishing()) {
                                alert.show();
                            }
                        } else {
                            // ERR001 with no v_f match and no '#' in the message falls back to a
                            // plain alert showing the server message.
                            CommonUtilities.alertdialog(LoginWithCustomerNumber.this, loginResposeAuthInfo.response.msg);
                        }
                    } else if (loginResposeAuthInfo.response.code.equals("ERR003")) {
                        if (loginResposeAuthInfo.response.msg != null) {
                            CommonUtilities.alertdialog(LoginWithCustomerNumber.this, loginResposeAuthInfo.response.msg);
                        }
                    }

                } else {
                    // A null reply, or one without an inner response object, gets the generic
                    // something-went-wrong connection alert, unless the activity is finishing.
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(LoginWithCustomerNumber.this, getString(R.string.val_something));
                    }
                }
            }
        }
    }

    /**
     * Both flags must be true for Apply to be enabled. They are reset each time the consent dialog
     * opens, so they match its unticked boxes.
     */
    Boolean fterms = false, fprivacy = false;
    /**
     * The consent dialog currently open. It is kept so setPrivacyTerms can close it after the
     * server accepts consent, and it is replaced each time showDialogTermsandCondition runs.
     */
    Dialog termsDialog;
    /**
     * These widget fields are looked up inside the consent dialog and rebound every time it opens,
     * so they always point at the newest dialog's views.
     */
    TextView txtPleaseAccept;
    TextView logintxtterms;
    TextView logintxtprivacy;
    TextView loginApplyTermsPrivacy;
    ImageView loginimgterms;
    ImageView loginimgprivacy;
    TextView loginCancelTermsPrivacy;
    LinearLayout loginlayoutprivacypolicy;
    LinearLayout loginlayouttermsofuse;

    public void agreedTermsandPrivacyPolicyAuthLogin() {
        // The next steps all need auth_info; a reply without it is shown as the failure it is.
        if (loginResposeAuthInfo.response.auth_info == null) {
            CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
            return;
        }
        // The whole login reply is saved as JSON under "customer_detail_temp", with
        // "pref_customer_login_with" set to "0", before any next screen starts.
        CommonUtilities.setPreference(act, "customer_detail_temp", new Gson().toJson(loginResposeAuthInfo));
        CommonUtilities.setPreference(act, "pref_customer_login_with", "0");
        // Routing order: password_exists 0 goes to TermsAndConditionsActivity, else
        // is_mobile_number_valid 0 goes to phone-number setup, else OTP verification with the
        // reply's p_code and phone. Example: password_exists 1 and is_mobile_number_valid 0 opens
        // LogInPhoneNumberSetupActivity with 1.
        if (loginResposeAuthInfo.response.getAuth_info().getPassword_exists() == 0) {
            Intent termsscreen = new Intent(act, TermsAndConditionsActivity.class);
            startActivity(termsscreen);
        } else if(loginResposeAuthInfo.response.getAuth_info().getIs_mobile_number_valid()==0){
            Intent phoneNumberScreen = LogInPhoneNumberSetupActivity.getStartIntent(act,1);
            startActivity(phoneNumberScreen);
        } else {
            Intent otpScreen = LoginOTPverifyActivity.getStartIntent(this,loginResposeAuthInfo.response.auth_info.p_code,loginResposeAuthInfo.response.auth_info.phone,1,true);
            startActivity(otpScreen);
        }
    }

    /**
     * Builds a fresh consent dialog on each call. The flags are reset so they match its unticked
     * boxes, and Apply starts disabled until both boxes are ticked.
     */
    public void showDialogTermsandCondition() {
        // Kept as a final local so the Cancel listener can close this exact dialog, and also
        // stored in termsDialog for setPrivacyTerms.
        final Dialog dialog = new Dialog(this);
        termsDialog = dialog;
        fterms = false;
        fprivacy = false;
        dialog.setContentView(R.layout.terms_and_condition_approve);
        dialog.show();
        logintxtterms = (TextView) dialog.findViewById(R.id.logintxtterms);
        logintxtprivacy = (TextView) dialog.findViewById(R.id.logintxtprivacy);
        txtPleaseAccept = (TextView) dialog.findViewById(R.id.txtPleaseAccept);
        loginlayouttermsofuse = (LinearLayout) dialog.findViewById(R.id.loginlayouttermsofuse);
        loginlayoutprivacypolicy = (LinearLayout) dialog.findViewById(R.id.loginlayoutprivacypolicy);
        loginimgterms = (ImageView) dialog.findViewById(R.id.loginimgterms);
        loginimgprivacy = (ImageView) dialog.findViewById(R.id.loginimgprivacy);
        loginApplyTermsPrivacy = (TextView) dialog.findViewById(R.id.loginApplyTermsPrivacy);
        loginCancelTermsPrivacy = (TextView) dialog.findViewById(R.id.loginCancelTermsPrivacy);

        // Disabled state is shown as grey text at half opacity. The checkbox listeners below
        // switch between this and black text at full opacity.
        loginApplyTermsPrivacy.setEnabled(false);
        loginApplyTermsPrivacy.setTextColor(Color.parseColor("#424242"));
        loginApplyTermsPrivacy.setAlpha((float) 0.5);

        // Unticking terms always disables Apply. Ticking it enables Apply only when privacy is
        // already ticked. Example: tick terms (fterms true, fprivacy false) and Apply stays
        // disabled; then tick privacy and Apply becomes enabled.
        loginimgterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fterms) {
                    loginimgterms.setImageResource(R.mipmap.checkbox_uncheck);
                    fterms = false;

                    loginApplyTermsPrivacy.setEnabled(false);
                    loginApplyTermsPrivacy.setTextColor(Color.parseColor("#424242"));
                    loginApplyTermsPrivacy.setAlpha((float) 0.5);

                } else {
                    loginimgterms.setImageResource(R.mipmap.checkbox_checked);
                    fterms = true;
                    if (fprivacy) {
                        loginApplyTermsPrivacy.setEnabled(true);
                        loginApplyTermsPrivacy.setTextColor(Color.parseColor("#000000"));
                        loginApplyTermsPrivacy.setAlpha(1);

                    }
                }
            }
        });

        // Mirrors the terms checkbox with the roles of the two flags swapped, so the order of
        // ticking does not matter.
        loginimgprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fprivacy) {
                    loginimgprivacy.setImageResource(R.mipmap.checkbox_uncheck);
                    fprivacy = false;

                    loginApplyTermsPrivacy.setEnabled(false);
                    loginApplyTermsPrivacy.setTextColor(Color.parseColor("#424242"));
                    loginApplyTermsPrivacy.setAlpha((float) 0.5);

                } else {
                    loginimgprivacy.setImageResource(R.mipmap.checkbox_checked);
                    fprivacy = true;
                    if (fterms) {
                        loginApplyTermsPrivacy.setEnabled(true);
                        loginApplyTermsPrivacy.setTextColor(Color.parseColor("#000000"));
                        loginApplyTermsPrivacy.setAlpha(1);
                    }
                }
            }
        });

        // Opens webview_terms with the URL stored under pref_terms_url in the secure preferences,
        // falling back to a built-in address when that preference is empty.
        loginlayouttermsofuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, webview_terms.class);
                intent.putExtra("title", "Terms of Use");
                intent.putExtra("url",(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(act, CommonUtilities.pref_terms_url)))
                        ?"https://www.carclub.example/terms-of-use/": CommonUtilities.getSecurity_Preference(act, CommonUtilities.pref_terms_url));
                startActivity(intent);
            }
        });
        // Same as the terms link, using pref_privacy_policy_url and its own built-in fallback
        // address.
        loginlayoutprivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(act, webview_terms.class);
                intent1.putExtra("title", "Privacy Policy");
                intent1.putExtra("url",(TextUtils.isEmpty(CommonUtilities.getSecurity_Preference(act, CommonUtilities.pref_privacy_policy_url)))
                        ?"https://www.carclub.example/privacy-policy/": CommonUtilities.getSecurity_Preference(act, CommonUtilities.pref_privacy_policy_url));
                startActivity(intent1);
            }
        });

        // Apply can only be tapped once both boxes are ticked, because it stays disabled
        // otherwise. It sends the acceptance through setPrivacyTerms.
        loginApplyTermsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new setPrivacyTerms().execute();
            }
        });

        // Cancel only closes the dialog: no acceptance is sent and no next screen starts, so the
        // user stays on the login form.
        loginCancelTermsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    //Resend email
    private void callResendEmail(String customer_id){
        // The customer id goes through MCrypt.encryptStringRSA into "customer_id". If that throws,
        // the exception is printed and the request still goes out with the map as it stands.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("customer_id", MCrypt.encryptStringRSA(customer_id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts to "resend_verification_email". The reply is parsed into LoginRespose: status
        // "Success" toasts user_info.message, any other status toasts the server msg, and an
        // unparseable reply toasts the generic error.
        ServerCall.getResponse(act, "resend_verification_email", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String callBack) {
                LoginRespose model = new Gson().fromJson(callBack, LoginRespose.class);
                if (model != null && model.response!=null){
                    if (model.response.getStatus().equals("Success")){
                        CommonUtilities.ShowToast(act, model.response.user_info.message);
                    } else {
                        CommonUtilities.ShowToast(act, model.response.msg);
                    }
                } else {
                    CommonUtilities.ShowToast(act, act.getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String callBack) {

            }
        });

    }

    class setPrivacyTerms extends AsyncTask<String, Void, String> {

        /**
         * Holds the server reply so onPostExecute can read its message after doInBackground has
         * finished.
         */
        LoginRespose loginResponse;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!act.isFinishing()){
                dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            // Records acceptance for the customer number used at login, with both fixed arguments
            // "1". Success needs status exactly "Success", compared case-sensitively, unlike the
            // login task's check.
            loginResponse = serverAccess.getAcceptedTermsandCondition(act, strCustomerNumber,"1","1");
            if (loginResponse!=null && loginResponse.response!=null && loginResponse.response.status.equals("Success")) {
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

            // After acceptance succeeds, the consent dialog is closed and routing continues
            // through agreedTermsandPrivacyPolicyAuthLogin, using the login reply still held in
            // loginResposeAuthInfo.
            if (result.equals("true")) {
                if (termsDialog != null && termsDialog.isShowing()) {
                    termsDialog.dismiss();
                }
                agreedTermsandPrivacyPolicyAuthLogin();
            } else {
                // A failed reply shows its message in a snackbar. A null reply, or one without an
                // inner response object, shows the generic connection alert instead.
                if (loginResponse!=null && loginResponse.response!=null) {
                    CommonUtilities.showSnackbar(snackbar_action, loginResponse.response.msg + "");
                } else {
                    if (!isFinishing()) {
                        CommonUtilities.conncetionAlert(LoginWithCustomerNumber.this, getString(R.string.val_something));
                    }}
            }
        }
    }

    /**
     * Masks the PIN with '*' for every character while keeping the real length. The eye toggle
     * only tests whether a transformation method is set, so any instance of this class counts as
     * masked.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view)
        {
            return new PasswordCharSequence(source);
        }

        /**
         * Wraps the field's text rather than copying it, so the masked view follows the current
         * length as the user types.
         */
        private class PasswordCharSequence implements CharSequence
        {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source)
            {
                mSource = source; // Store char sequence
            }
            public char charAt(int index)
            {
                return '*'; // Mask every character
            }
            public int length()
            {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end)
            {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }

    /**
     * Checks a customer number with the server through GetValidateUser. The result is "true" only
     * when the reply's response status equals "Success"; a null reply gives "false".
     */
    class ValidateUser extends AsyncTask<String, Void, String> {

        JSONObject response;
        @Override
        protected String doInBackground(String... params) {
            ServerAccess serverAccess = new ServerAccess();
            response = serverAccess.GetValidateUser(LoginWithCustomerNumber.this, strCustomerNumber);
            if(response!=null){
                try {
                    // The status is read as a generic object and compared with the string
                    // "Success", so only a string value can match.
                    JSONObject response_object = response.getJSONObject("response");
                    if(response_object.get("status").equals("Success")){
                        return "true";
                    }else{
                        return "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return "false";
        }

        @Override
        protected void onPreExecute() {
            // The keyboard is hidden before the progress dialog appears.
            CommonUtilities.hideSoftKeyboard(act);
                dialog.show();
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
                // On a valid customer number, the window is set to keep the soft keyboard visible.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            } else {
                // On failure, focus goes back to the customer-number field with the keyboard
                // hidden. The reply's msg is shown in a snackbar, or the generic connection alert
                // when there is no reply.
                edCustomerNumber.requestFocus();
                CommonUtilities.hideSoftKeyboard(act);
                try {
                    if(response!=null){
                        JSONObject response_object = response.getJSONObject("response");
                        CommonUtilities.showSnackbar(
                                snackbar_action,
                                response_object.get("msg").toString()+"");
                    }else{
                        if (!isFinishing()) {
                            CommonUtilities.conncetionAlert(LoginWithCustomerNumber.this, getString(R.string.val_something));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
}

}
