/*
 * Gives typed access to the views of the email-and-password login layout. It follows the same path
 * as the customer-number binding: inflate builds R.layout.activity_login_with_email_password, bind
 * resolves every child, and the private constructor stores them. The two input fields are looked
 * up as edEmail and edPassword. The hint, forgot and resend views use the same R.id constants as
 * the customer-number screen, so code written against those fields works the same on both screens.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Every field is guaranteed non-null once bind returns, because any absent view aborts binding
 * with an exception.
 */
public final class ActivityLoginWithEmailPasswordBinding implements ViewBinding {
    /**
     * The inflated root, also exposed as snackbarAction. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final EditText edEmail;

    @NonNull
    public final EditText edPassword;

    @NonNull
    public final TextView forgotCust;

    @NonNull
    public final TextView forgotPwd;

    @NonNull
    public final ImageView ivBackBtn;

    /**
     * Bound from R.id.ivHintCusNum even on this email screen, so the layout must still define that
     * id or bind throws.
     */
    @NonNull
    public final ImageView ivHintCusNum;

    @NonNull
    public final ImageView ivHintPin;

    @NonNull
    public final ImageView ivPass;

    @NonNull
    public final LinearLayout mainCnt;

    @NonNull
    public final TextView resendVerification;

    @NonNull
    public final ScrollView scroll;

    /**
     * Same object as rootView. It is cast from the root rather than searched for, so it can never
     * be the reported missing view.
     */
    @NonNull
    public final LinearLayout snackbarAction;

    @NonNull
    public final TextView textDontHaveAccount;

    @NonNull
    public final TextView textSignup;

    @NonNull
    public final TextView txtLogin;

    /**
     * Reachable only through bind. Its arguments are the views bind has already found.
     */
    private ActivityLoginWithEmailPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
            @NonNull EditText edEmail, @NonNull EditText edPassword, @NonNull TextView forgotCust,
            @NonNull TextView forgotPwd, @NonNull ImageView ivBackBtn, @NonNull ImageView ivHintCusNum,
            @NonNull ImageView ivHintPin, @NonNull ImageView ivPass, @NonNull LinearLayout mainCnt,
            @NonNull TextView resendVerification, @NonNull ScrollView scroll, @NonNull LinearLayout snackbarAction,
            @NonNull TextView textDontHaveAccount, @NonNull TextView textSignup, @NonNull TextView txtLogin) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.edEmail = edEmail;
        this.edPassword = edPassword;
        this.forgotCust = forgotCust;
        this.forgotPwd = forgotPwd;
        this.ivBackBtn = ivBackBtn;
        this.ivHintCusNum = ivHintCusNum;
        this.ivHintPin = ivHintPin;
        this.ivPass = ivPass;
        this.mainCnt = mainCnt;
        this.resendVerification = resendVerification;
        this.scroll = scroll;
        this.snackbarAction = snackbarAction;
        this.textDontHaveAccount = textDontHaveAccount;
        this.textSignup = textSignup;
        this.txtLogin = txtLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the root free for setContentView or a
     * later addView.
     */
    @NonNull
    public static ActivityLoginWithEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false. With true, addView would be
     * called on null. The root always gets parent-derived layout params when a parent is given,
     * because parent is passed to inflate even when not attaching.
     */
    @NonNull
    public static ActivityLoginWithEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_with_email_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind any view tree built from this layout. The root must be a LinearLayout, because it
     * is cast twice: once for snackbarAction and once for rootView.
     */
    @NonNull
    public static ActivityLoginWithEmailPasswordBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // A break leaves id set to the lookup that failed. Falling out of the block is therefore
        // always the error path, and success returns from inside it.
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            // A view found under this id but not an EditText throws ClassCastException at this
            // assignment, not a null-check failure.
            id = R.id.edEmail;
            EditText edEmail = ViewBindings.findChildViewById(rootView, id);
            if (edEmail == null) {
                break missingId;
            }

            id = R.id.edPassword;
            EditText edPassword = ViewBindings.findChildViewById(rootView, id);
            if (edPassword == null) {
                break missingId;
            }

            id = R.id.forgot_cust;
            TextView forgotCust = ViewBindings.findChildViewById(rootView, id);
            if (forgotCust == null) {
                break missingId;
            }

            id = R.id.forgot_pwd;
            TextView forgotPwd = ViewBindings.findChildViewById(rootView, id);
            if (forgotPwd == null) {
                break missingId;
            }

            id = R.id.ivBackBtn;
            ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBackBtn == null) {
                break missingId;
            }

            id = R.id.ivHintCusNum;
            ImageView ivHintCusNum = ViewBindings.findChildViewById(rootView, id);
            if (ivHintCusNum == null) {
                break missingId;
            }

            id = R.id.ivHintPin;
            ImageView ivHintPin = ViewBindings.findChildViewById(rootView, id);
            if (ivHintPin == null) {
                break missingId;
            }

            id = R.id.ivPass;
            ImageView ivPass = ViewBindings.findChildViewById(rootView, id);
            if (ivPass == null) {
                break missingId;
            }

            id = R.id.mainCnt;
            LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
            if (mainCnt == null) {
                break missingId;
            }

            id = R.id.resend_verification;
            TextView resendVerification = ViewBindings.findChildViewById(rootView, id);
            if (resendVerification == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // The root is taken directly, because findChildViewById only looks among rootView's
            // descendants.
            LinearLayout snackbarAction = (LinearLayout) rootView;

            id = R.id.text_dont_have_account;
            TextView textDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
            if (textDontHaveAccount == null) {
                break missingId;
            }

            id = R.id.text_signup;
            TextView textSignup = ViewBindings.findChildViewById(rootView, id);
            if (textSignup == null) {
                break missingId;
            }

            id = R.id.txt_login;
            TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
            if (txtLogin == null) {
                break missingId;
            }

            return new ActivityLoginWithEmailPasswordBinding((LinearLayout) rootView, btnLogin, edEmail, edPassword,
                    forgotCust, forgotPwd, ivBackBtn, ivHintCusNum, ivHintPin, ivPass, mainCnt, resendVerification,
                    scroll, snackbarAction, textDontHaveAccount, textSignup, txtLogin);
        }
        // For example, if txt_login is missing, id equals R.id.txt_login and the message ends with
        // id/txt_login.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
