/*
 * Lets a signed-in customer change either a numeric PIN or a password, showing only one of the two
 * forms according to the stored "pref_customer_login_with" preference. Text watchers on each
 * form's fields enable or disable its Reset and Apply cards and recolour them as the user types,
 * and the password form also lights three rule indicators for the new password. Apply runs the
 * form's validation, checks connectivity, then sends the change: the PIN through the GetChangePin
 * AsyncTask and ServerAccess, the password encrypted through ServerCall. On a "Success" reply the
 * server's message is shown and the form's Reset is clicked to clear it. mActivity is set in
 * onAttach, which the fragment lifecycle calls before onViewCreated reads it.
 */
package com.DaldeRen.changepin;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.serverAccess.MCrypt;
import com.DaldeRen.serverAccess.ServerAccess;
import com.DaldeRen.serverAccess.ServerCall;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick serves both forms' buttons, the eye icons and the hint icons, dispatching on the
 * clicked view's id.
 */
public class ChangePin extends Fragment implements View.OnClickListener {
    CardView btnReset, btnApply;
    TextView txtReset, txtApply;
    EditText edCurrentPin, edNewPin, edConfirmNewPin;
    Menu menu;
    /**
     * Host activity cast in onAttach; used for preference reads, tooltips, the password request
     * and isFinishing checks before dialogs are shown.
     */
    Dashboard_Activity mActivity;
    /**
     * Progress dialog shown in GetChangePin.onPreExecute and dismissed in onPostExecute; only the
     * PIN request uses it.
     */
    Dialog dialog;
    ScrollView scroll;
    CardView btnResetPassword, btnApplyPassword;
    private ImageView iv_must_have_uppercase_letter_a_z, iv_at_least_8_characters, iv_at_least_1_special_character;
    private ImageView ivCurrentPass, ivPass, ivConfirmPassword, ivHintCurrentPassword, ivHintNewPassword, ivHintConfirmPassword;
    TextView txtResetPassword, txtApplyPassword;
    private EditText edCurrentPassword, edPassword, edConfirmPassword;
    /**
     * Last tooltip returned by CommonUtilities.showToolTip; passed back on the next hint tap and
     * closed when the scroll view is touched.
     */
    ViewTooltip.TooltipView viewTooltip;
    /**
     * True only when the current new-password text passes all three rule checks; written by the
     * edPassword watcher on every edit and read by its afterTextChanged and by
     * checkValidationPassword.
     */
    private boolean isValidPassword;
    /**
     * One of these two containers is set visible and the other GONE in onViewCreated, so only one
     * form is on screen.
     */
    private ConstraintLayout constChangePin;
    private LinearLayout constChangePassword;
    private Context mActivity1;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the PIN form is wired here; the password form and the choice of visible form are
        // set up in onViewCreated, which runs after this returns.
        View view = inflater.inflate(R.layout.change_pin, container, false);

        edCurrentPin = view.findViewById(R.id.edCurrentPin);
        edNewPin = view.findViewById(R.id.edNewPin);
        edConfirmNewPin = view.findViewById(R.id.edConfirmNewPin);
        btnReset = view.findViewById(R.id.btnReset);
        btnApply = view.findViewById(R.id.btnApply);
        txtReset = view.findViewById(R.id.txtReset);
        txtApply = view.findViewById(R.id.txtApply);

        scroll = view.findViewById(R.id.scroll);

        scroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view closes an open hint tooltip; returning false leaves
                // the event unconsumed so scrolling still works.
                if (viewTooltip != null) {
                    if (viewTooltip.isShown()) {
                        viewTooltip.close();
                    }
                }
                return false;
            }
        });

        // Created once per view and reused by every PIN request.
        dialog = new Dialog(getActivity());
        btnApply.setOnClickListener(this);
        btnReset.setOnClickListener(this);

        edCurrentPin.clearFocus();

        // All three PIN fields start empty, so both buttons start disabled; the watchers below
        // re-evaluate them on every edit.
        btnReset.setEnabled(false);
        btnApply.setEnabled(false);

        edCurrentPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset is disabled only when all three fields are empty. Android calls
                // onTextChanged after the edit is applied, so the edited field's own text is
                // already current here.
                if (edConfirmNewPin.getText().toString().equals("") && edNewPin.getText().toString().equals("") && edCurrentPin.getText().toString().equals("")) {
                    btnReset.setEnabled(false);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnReset.setEnabled(true);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }

                // Apply needs every field filled: one empty field disables it. For example current
                // "1234", new "5678" and confirm "" leave Reset on and Apply off. Length and
                // matching are left to checkValidation.
                if (edConfirmNewPin.getText().toString().equals("") || edNewPin.getText().toString().equals("") || edCurrentPin.getText().toString().equals("")) {
                    btnApply.setEnabled(false);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnApply.setEnabled(true);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        edNewPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rules as the current-PIN watcher, so editing any one of the three fields
                // refreshes both buttons from all three fields.
                if (edConfirmNewPin.getText().toString().equals("") && edNewPin.getText().toString().equals("") && edCurrentPin.getText().toString().equals("")) {
                    btnReset.setEnabled(false);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnReset.setEnabled(true);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }

                if (edConfirmNewPin.getText().toString().equals("") || edNewPin.getText().toString().equals("") || edCurrentPin.getText().toString().equals("")) {
                    btnApply.setEnabled(false);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnApply.setEnabled(true);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edConfirmNewPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Third copy of the same rules; a change to the button logic has to be made in all
                // three watchers to keep the buttons consistent.
                if (edConfirmNewPin.getText().toString().equals("") && edNewPin.getText().toString().equals("") && edCurrentPin.getText().toString().equals("")) {
                    btnReset.setEnabled(false);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnReset.setEnabled(true);
                    btnReset.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtReset.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }

                if (edConfirmNewPin.getText().toString().equals("") || edNewPin.getText().toString().equals("") || edCurrentPin.getText().toString().equals("")) {
                    btnApply.setEnabled(false);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnApply.setEnabled(true);
                    btnApply.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtApply.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The password form lives in the same layout as the PIN form and is wired whichever one
        // ends up visible.
        constChangePin = view.findViewById(R.id.constChangePin);
        constChangePassword = view.findViewById(R.id.constChangePassword);
        btnResetPassword = view.findViewById(R.id.btnResetPassword);
        btnApplyPassword = view.findViewById(R.id.btnApplyPassword);
        txtResetPassword = view.findViewById(R.id.txtResetPassword);
        txtApplyPassword = view.findViewById(R.id.txtApplyPassword);
        btnApplyPassword.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);
        // Disabled at start; Reset is re-enabled by the watchers when any field has text, Apply
        // only once isValidPassword turns true.
        btnResetPassword.setEnabled(false);
        btnApplyPassword.setEnabled(false);
        iv_must_have_uppercase_letter_a_z = view.findViewById(R.id.iv_must_have_uppercase_letter_a_z);
        iv_at_least_8_characters = view.findViewById(R.id.iv_at_least_8_characters);
        iv_at_least_1_special_character = view.findViewById(R.id.iv_at_least_1_special_character);
        ivCurrentPass = view.findViewById(R.id.ivCurrentPass);
        ivPass = view.findViewById(R.id.ivPass);
        ivConfirmPassword = view.findViewById(R.id.ivConfirmPassword);
        ivHintCurrentPassword = view.findViewById(R.id.ivHintCurrentPassword);
        ivHintNewPassword = view.findViewById(R.id.ivHintNewPassword);
        ivHintConfirmPassword = view.findViewById(R.id.ivHintConfirmPassword);
        edCurrentPassword = view.findViewById(R.id.edCurrentPassword);
        // All three password fields start masked with asterisks, so the first tap on an eye icon
        // finds a non-null transformation and reveals the text.
        edCurrentPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edCurrentPassword.clearFocus();
        edPassword = view.findViewById(R.id.edPassword);
        edPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        edConfirmPassword = view.findViewById(R.id.edConfirmPassword);
        edConfirmPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        ivCurrentPass.setOnClickListener(this);
        ivPass.setOnClickListener(this);
        ivConfirmPassword.setOnClickListener(this);
        ivHintCurrentPassword.setOnClickListener(this);
        ivHintNewPassword.setOnClickListener(this);
        ivHintConfirmPassword.setOnClickListener(this);
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isUpperCase = false;
                // Each rule from CommonUtilities sets its own indicator to a filled green dot when
                // met and an empty circle when not, so the indicators follow the text on every
                // keystroke, deletions included.
                if (CommonUtilities.isValidPasswordUpperCase(s.toString())) {
                    iv_must_have_uppercase_letter_a_z.setImageResource(R.mipmap.dot_fill_green);
                    isUpperCase = true;
                } else {
                    iv_must_have_uppercase_letter_a_z.setImageResource(R.mipmap.dot_rounded_circle);
                }

                boolean isValidPasswordValidLength = false;
                if (CommonUtilities.isValidPasswordValidLength(s.toString())) {
                    iv_at_least_8_characters.setImageResource(R.mipmap.dot_fill_green);
                    isValidPasswordValidLength = true;
                } else {
                    iv_at_least_8_characters.setImageResource(R.mipmap.dot_rounded_circle);
                }

                boolean isValidPassword1SpecialCharacter = false;
                if (CommonUtilities.isValidPassword1SpecialCharacter(s.toString())) {
                    iv_at_least_1_special_character.setImageResource(R.mipmap.dot_fill_green);
                    isValidPassword1SpecialCharacter = true;
                } else {
                    iv_at_least_1_special_character.setImageResource(R.mipmap.dot_rounded_circle);
                }


                // The overall flag needs all three rules; a text that passes length and uppercase
                // but has no special character leaves it false and Apply disabled.
                if (isUpperCase && isValidPasswordValidLength && isValidPassword1SpecialCharacter) {
                    isValidPassword = true;
                } else {
                    isValidPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Edits to the new-password field run this. The current and confirm fields update
                // Reset through their own watcher below.
                if (edConfirmPassword.getText().toString().equals("") && edPassword.getText().toString().equals("") && edCurrentPassword.getText().toString().equals("")) {
                    btnResetPassword.setEnabled(false);
                    btnResetPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtResetPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnResetPassword.setEnabled(true);
                    btnResetPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtResetPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }

                // Apply depends only on the new password's rules, not on whether the current or
                // confirm fields are filled; those are checked in checkValidationPassword. Since
                // only this watcher touches Apply, editing the other two fields never changes its
                // state.
                if (isValidPassword) {
                    btnApplyPassword.setEnabled(true);
                    btnApplyPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtApplyPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    btnApplyPassword.setEnabled(false);
                    btnApplyPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtApplyPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                }
            }
        });

        // Edits to the current or confirm field update Reset with the same rule.
        TextWatcher resetPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edConfirmPassword.getText().toString().equals("") && edPassword.getText().toString().equals("") && edCurrentPassword.getText().toString().equals("")) {
                    btnResetPassword.setEnabled(false);
                    btnResetPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6F1BF));
                    txtResetPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.color_82AF8F));
                } else {
                    btnResetPassword.setEnabled(true);
                    btnResetPassword.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.lime));
                    txtResetPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                }
            }
        };
        // One watcher instance serves both fields; it reads all three fields each time, so it does
        // not matter which one fired.
        edCurrentPassword.addTextChangedListener(resetPasswordWatcher);
        edConfirmPassword.addTextChangedListener(resetPasswordWatcher);

        // "1" means the customer logs in with a password, so the password form is shown instead of the PIN form
        if (CommonUtilities.getPreference(mActivity, "pref_customer_login_with").equalsIgnoreCase("1")) {
            constChangePin.setVisibility(View.GONE);
            constChangePassword.setVisibility(View.VISIBLE);
        } else {
            constChangePin.setVisibility(View.VISIBLE);
            constChangePassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:
                // Validation runs before the connectivity check, so an invalid form shows its
                // snackbar even when offline.
                if (checkValidation()) {
                    if (CommonUtilities.isConnectingToInternet(getActivity()))
                        new GetChangePin(edCurrentPin.getText().toString(), edNewPin.getText().toString()).execute();
                    else
                        CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));

                }
                break;
            case R.id.btnReset:
                // Clearing each field fires its watcher; after the last one all three are empty,
                // which disables both Reset and Apply.
                edCurrentPin.setText("");
                edNewPin.setText("");
                edConfirmNewPin.setText("");
                edCurrentPin.requestFocus();
                break;
            case R.id.btnApplyPassword:
                if (checkValidationPassword()) {
                    if (CommonUtilities.isConnectingToInternet(getActivity())) {
                        // Any exception thrown while preparing the request is written to the log
                        // and no message is shown to the user.
                        try {
                            callChangePassword();
                        } catch (Exception e) {
                            CommonUtilities.writeLogs(getActivity(), e.getMessage());
                        }
                    } else {
                        CommonUtilities.alertdialog(getActivity(), getString(R.string.val_internet));
                    }
                }
                break;
            case R.id.btnResetPassword:
                // edPassword is cleared last so its watcher sees all three fields empty and
                // disables Reset. The other fields' watchers also update Reset as they are
                // cleared. Clearing it also resets the three rule indicators and
                // isValidPassword.
                edCurrentPassword.setText("");
                edConfirmPassword.setText("");
                edCurrentPassword.requestFocus();
                edPassword.setText("");
                break;
            case R.id.ivCurrentPass:
                // A null transformation means the text is shown in plain; the tap masks it again
                // with asterisks and the eye-off icon, otherwise it removes the mask and shows the
                // eye-on icon.
                if (edCurrentPassword.getTransformationMethod() == null) {
                    ivCurrentPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edCurrentPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    ivCurrentPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edCurrentPassword.setTransformationMethod(null);
                }
                // Moves the cursor to the end of the text after the display changes.
                edCurrentPassword.setSelection(edCurrentPassword.length());
                break;
            case R.id.ivPass:
                // Same toggle as for the current password, applied to the new-password field and
                // its icon.
                if (edPassword.getTransformationMethod() == null) {
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    ivPass.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edPassword.setTransformationMethod(null);
                }
                edPassword.setSelection(edPassword.length());
                break;
            case R.id.ivConfirmPassword:
                // Same toggle again for the confirm field.
                if (edConfirmPassword.getTransformationMethod() == null) {
                    ivConfirmPassword.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_off, null));
                    edConfirmPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    ivConfirmPassword.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_eye_on, null));
                    edConfirmPassword.setTransformationMethod(null);
                }
                edConfirmPassword.setSelection(edConfirmPassword.length());
                break;
            case R.id.ivHintCurrentPassword:
                // The previous tooltip is passed in and the returned one replaces it, so the
                // scroll listener always holds the latest.
                viewTooltip = CommonUtilities.showToolTip(mActivity,v
                        , getString(R.string.tooltip_current_password), viewTooltip);
                break;
            case R.id.ivHintNewPassword:
                viewTooltip = CommonUtilities.showToolTip(mActivity,v
                        ,getString(R.string.new_password),viewTooltip);
                break;
            case R.id.ivHintConfirmPassword:
                viewTooltip = CommonUtilities.showToolTip(mActivity,v
                            ,getString(R.string.confirm_new_password), viewTooltip);
                break;
        }
    }


    /**
     * Checks the PIN form in a fixed order and stops at the first failure, focusing the offending
     * field where there is one and showing its snackbar. The order is: each field non-empty after
     * trimming, new and confirm exactly maxLengthPinView characters, then new equals confirm. With
     * a length of 4, new "123" and confirm "1234" fail at the new-PIN length step and never reach
     * the match check.
     */
    public boolean checkValidation() {
        // The keyboard is hidden before any check, so it is dismissed on success as well as on
        // failure.
        CommonUtilities.hideSoftKeyboard(getActivity(), edCurrentPin);

        if (edCurrentPin.getText().toString().trim().isEmpty()) {
            edCurrentPin.requestFocus();
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_current_pin));
            return false;
        } else if (edNewPin.getText().toString().trim().isEmpty()) {
            edNewPin.requestFocus();
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_new_pin));
            return false;
        } else if (edConfirmNewPin.getText().toString().trim().isEmpty()) {
            edConfirmNewPin.requestFocus();
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_new_confirm_pin));
            return false;
        } else if (edNewPin.getText().toString().length() != getResources().getInteger(R.integer.maxLengthPinView)) {
            edNewPin.requestFocus();
            CommonUtilities.showSnackbar(scroll, getString(R.string.please_enter_4_digit_new_pin, getResources().getInteger(R.integer.maxLengthPinView) + ""));
            return false;
        } else if (edConfirmNewPin.getText().toString().length() != getResources().getInteger(R.integer.maxLengthPinView)) {
            edConfirmNewPin.requestFocus();
            CommonUtilities.showSnackbar(scroll, getString(R.string.please_enter_4_digit_confirm_new_pin, getResources().getInteger(R.integer.maxLengthPinView) + ""));
            return false;
        } else if (!edNewPin.getText().toString().equals(edConfirmNewPin.getText().toString())) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.new_pin_and_confirm_new_pin_must_be_same));
            return false;
        }
        return true;
    }

    /**
     * Sends the PIN change off the main thread: onPreExecute shows the progress dialog,
     * doInBackground makes the blocking server call, and onPostExecute, back on the main thread,
     * dismisses the dialog and reports the result. The strings "true" and "false" carry the
     * outcome between them, while the parsed reply stays in the model field.
     */
    public class GetChangePin extends AsyncTask<String, Void, String> {
        com.DaldeRen.model.ChangePin model;
        String oldpin, newpin;

        public GetChangePin(String oldpin, String newpin) {
            this.oldpin = oldpin;
            this.newpin = newpin;
        }

        @Override
        protected String doInBackground(String... strings) {
            ServerAccess serverAccess = new ServerAccess();
            // The customer id is read from stored preferences; old and new PIN are the field texts
            // captured when the task was created.
            model = serverAccess.GetChangePin(getActivity(), CommonUtilities.getPreference(getActivity(), "customer_id"),
                    oldpin, newpin, "0");

            // Only a non-null model whose status equals exactly "Success" counts; the comparison
            // is case-sensitive.
            if (model != null && model.response.status.equals("Success")) {
                return "true";
            } else {
                return "false";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Any exception from dismissing the dialog is printed and ignored, so the result
                // is still reported.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On success the server's user_info message is shown and Reset is clicked, clearing
            // the three PIN fields and, through their watchers, disabling both buttons.
            if (s.equals("true")) {
                CommonUtilities.alertdialog(getActivity(), model.response.user_info.message);
                btnReset.performClick();
            } else {
                // A reply that is not "Success" shows the server's msg; no reply at all shows a
                // generic alert, skipped if the activity is finishing.
                if (model != null)
                    CommonUtilities.alertdialog(getActivity(), model.response.msg);
                else if (!mActivity.isFinishing())
                    CommonUtilities.conncetionAlert(getActivity(), getString(R.string.val_something));
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is not shown once the host activity is finishing.
            if (!mActivity.isFinishing())
                dialog.show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the raw context and, when it is an Activity, casts the same object to
        // Dashboard_Activity for mActivity.
        mActivity1 = context;

        if (context instanceof Activity) {
            mActivity = (Dashboard_Activity)context;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Keeps a reference to the options menu each time it is created.
        this.menu = menu;
    }

    /**
     * Masks a field by showing a wrapper around its text instead of the text itself; the field's
     * stored text is left unchanged.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // A new wrapper is made per call and reads the live source, so later edits show up in
            // its length.
            return new AsteriskPasswordTransformationMethod.PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*'; // every character is shown as an asterisk
            }

            public int length() {
                // Length matches the source, so the display has one asterisk per typed character
                // and cursor positions line up with the real text.
                return mSource.length();
            }

            public CharSequence subSequence(int start, int end) {
                // Delegates to the source.
                return mSource.subSequence(start, end);
            }
        }
    }

    /**
     * Checks the password form in order, returning false with a snackbar at the first failure and
     * moving focus nowhere: current password non-empty and at least minLengthPassword long after
     * trimming, the same for the new password, then isValidPassword, then the confirm field's
     * emptiness and length, then an exact match of new and confirm. A new password long enough but
     * failing a rule is reported with the same length message.
     */
    public boolean checkValidationPassword() {
        if (TextUtils.isEmpty(edCurrentPassword.getText().toString().trim())) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_current_password));
            return false;
        } else if (edCurrentPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_current_password_length));
            return false;
        } else if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_password));
            return false;
        } else if (edPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_password_length));
            return false;
        } else if (!isValidPassword) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_password_length));
            return false;
        } else if (TextUtils.isEmpty(edConfirmPassword.getText().toString().trim())) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_confirm_password));
            return false;
        } else if (edConfirmPassword.getText().toString().trim().length() < getResources().getInteger(R.integer.minLengthPassword)) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_confirm_password_length));
            return false;
        } else if (!edPassword.getText().toString().equals(edConfirmPassword.getText().toString())) {
            CommonUtilities.showSnackbar(scroll, getString(R.string.val_password_match));
            return false;
        }
        return true;
    }

    /**
     * Builds the change_password request with the customer id from preferences and both passwords
     * RSA-encrypted through MCrypt, then sends it through ServerCall with mActivity as context.
     * The reply arrives in the callback, which parses it with Gson into LoginRespose.
     */
    private void callChangePassword() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", CommonUtilities.getPreference(mActivity, "customer_id"));
        // The untrimmed field text is encrypted; the match check also compares untrimmed values.
        params.put("old_pwd", MCrypt.encryptStringRSA(edCurrentPassword.getText().toString()));
        params.put("new_pwd", MCrypt.encryptStringRSA(edPassword.getText().toString()));

        // The call returns before the reply arrives; an exception thrown while building the
        // parameters propagates to onClick, which logs it.
        ServerCall.getResponse(mActivity, "change_password", params, true, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRespose loginRespose = new Gson().fromJson(result, LoginRespose.class);
                // Success needs a parsed reply whose status is exactly "Success"; Gson returns
                // null for empty input, which falls through to the generic alert below.
                if (loginRespose != null && "Success".equals(loginRespose.response.status)) {
                    CommonUtilities.alertdialog(getActivity(), loginRespose.response.user_info.message);
                    // Clicking Reset clears all three password fields, which through the watchers
                    // resets the rule indicators, isValidPassword and both buttons.
                    btnResetPassword.performClick();
                } else {
                    if (loginRespose != null)
                        CommonUtilities.alertdialog(getActivity(), loginRespose.response.msg);
                    else if (!mActivity.isFinishing())
                        CommonUtilities.conncetionAlert(getActivity(), getString(R.string.val_something));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
