/*
 * Builds one of four forgot-details forms from the choice extra, then on the button press
 * validates the fields, checks the connection and posts the matching request. onCreate,
 * checkValidation and sendRequest each branch on the same choice value with the same default, so
 * the visible fields, the checks and the parameters sent stay in step. The reply is parsed into
 * ForgotResponse: a confirmed success shows a dialog whose OK closes the screen, a rejection shows
 * the server's message in a snackbar, and anything else gives a generic connection alert.
 */
package com.DaldeRen.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.ActivityForgotPasswordBinding;
import com.DaldeRen.model.ForgotResponse;
import com.DaldeRen.serverAccess.MCrypt;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends forgotten login details to the customer's e-mail address. The "choice" extra picks what
 * is asked for and which request goes out:
 * "0" forgot PIN (customer number and e-mail, forgot_pin),
 * "1" resend the confirmation e-mail (e-mail, resend_verification_email),
 * "2" forgot customer number (e-mail, forgot_customer_number),
 * "3" forgot password (e-mail, forgot_password).
 * The typed values are sent through MCrypt like the other login identifiers.
 */
public class forgotpassword extends AppCompatActivity implements View.OnClickListener {

    private ActivityForgotPasswordBinding binding;
    /**
     * Set once in onCreate and never changed afterwards; all three branching methods read it.
     */
    private String choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);

        // The extra is required: switching on a null String throws NullPointerException, while any
        // non-null value other than "0", "1" or "2" gets the forgot password form.
        choice = getIntent().getStringExtra("choice");

        // Only the forgot PIN form asks for the customer number; the others need the e-mail only.
        binding.txtEmailorPin.setText(R.string.email_);
        binding.edForgotPwd.setHint(R.string.email_);
        binding.edForgotPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        switch (choice) {
            case "0":
                binding.txtLabel.setText(R.string.dialog_forgot_pin);
                binding.layoutId.setVisibility(View.VISIBLE);
                binding.btnForgotPwd.setText(R.string.send_me_my_pin);
                break;
            case "1":
                binding.txtLabel.setText(R.string.resend_email);
                binding.layoutId.setVisibility(View.GONE);
                binding.btnForgotPwd.setText(R.string.resend_email);
                break;
            case "2":
                binding.txtLabel.setText(R.string.forgot_customer_number);
                binding.layoutId.setVisibility(View.GONE);
                binding.btnForgotPwd.setText(R.string.send_me_my_customer_number);
                break;
            default:
                binding.txtLabel.setText(R.string.dialog_forgot_password);
                binding.layoutId.setVisibility(View.GONE);
                binding.btnForgotPwd.setText(R.string.send_me_my_password);
                break;
        }

        binding.ivBackbtn.setOnClickListener(this);
        binding.btnForgotPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackbtn:
                onBackPressed();
                break;
            case R.id.btnForgotPwd:
                CommonUtilities.hideSoftKeyboard(this);
                // Field checks run before the connection check, so an offline user still sees a
                // missing-field snackbar first; nothing is sent unless both pass.
                if (checkValidation()) {
                    if (CommonUtilities.isConnectingToInternet(this)) {
                        sendRequest();
                    } else {
                        CommonUtilities.alertdialog(this, getString(R.string.val_internet));
                    }
                }
                break;
        }
    }

    /**
     * The first missing or malformed field shows its snackbar and stops.
     */
    private boolean checkValidation() {
        // Trimmed the same way as in sendRequest, so the address that passes validation is the one
        // that is encrypted and sent.
        String email = binding.edForgotPwd.getText().toString().trim();
        // The customer number is required only for choice "0" and is checked before the e-mail, so
        // with both fields empty only the customer-number message shows.
        if (choice.equals("0") && TextUtils.isEmpty(binding.edForgotId.getText().toString().trim())) {
            CommonUtilities.showSnackbar(binding.snackbarAction1, getString(R.string.val_cus_num));
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            CommonUtilities.showSnackbar(binding.snackbarAction1, getString(R.string.val_email));
            return false;
        }
        if (!CommonUtilities.emailValidator(email)) {
            CommonUtilities.showSnackbar(binding.snackbarAction1, getString(R.string.val_enter_email));
            return false;
        }
        return true;
    }

    private void sendRequest() {
        // Encrypted once and reused by whichever branch needs it; for "0" the customer number is
        // encrypted separately.
        String email = MCrypt.encryptStringRSA(binding.edForgotPwd.getText().toString().trim());
        Map<String, String> params = new HashMap<>();
        String request;
        switch (choice) {
            case "0":
                request = "forgot_pin";
                params.put("customer_id", MCrypt.encryptStringRSA(binding.edForgotId.getText().toString().trim()));
                params.put("email", email);
                break;
            case "1":
                request = "resend_verification_email";
                params.put("customer_id", email);
                break;
            case "2":
                request = "forgot_customer_number";
                params.put("email", email);
                break;
            default:
                request = "forgot_password";
                params.put("email", email);
                break;
        }

        ServerCall.getResponse(this, request, params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // Success needs status "Success" in any letter case plus a non-null user_info
                // whose status is true. For example, status "success" with user_info.status false
                // falls to the next branch, which shows response.msg if it is non-empty.
                ForgotResponse forgotResponse = new Gson().fromJson(result, ForgotResponse.class);
                if (forgotResponse != null && forgotResponse.response != null && "Success".equalsIgnoreCase(forgotResponse.response.status)
                        && forgotResponse.response.user_info != null && forgotResponse.response.user_info.status) {
                    showSentDialog(forgotResponse.response.user_info.message);
                } else if (forgotResponse != null && forgotResponse.response != null && !TextUtils.isEmpty(forgotResponse.response.msg)) {
                    CommonUtilities.showSnackbar(binding.snackbarAction1, forgotResponse.response.msg);
                } else if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(forgotpassword.this, getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String result) {
                // Same finishing check before the alert for a failed request.
                if (!isFinishing()) {
                    CommonUtilities.conncetionAlert(forgotpassword.this, getString(R.string.val_something));
                }
            }
        });
    }

    /**
     * Says where the details went; OK returns to the login screen.
     */
    private void showSentDialog(String message) {
        // The reply can arrive after the user has left the screen, so no dialog is built on a
        // finishing activity.
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so OK is the only way out; it dismisses the dialog and finishes this
        // activity, returning to whichever screen started it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.app_icon)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_capital), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }
}
