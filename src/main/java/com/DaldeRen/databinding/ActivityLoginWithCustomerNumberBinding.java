/*
 * Gives typed access to the views of the customer-number login layout, so callers use final fields
 * instead of repeated findViewById calls. Either inflate overload builds the tree from
 * R.layout.activity_login_with_customer_number and passes its root to bind. bind resolves each
 * child id and then calls the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. The view references are fixed at construction, so a binding belongs to one
 * tree and a new tree needs a new binding.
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

public final class ActivityLoginWithCustomerNumberBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. The same object is also stored in snackbarAction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final EditText edCustomerNumber;

    @NonNull
    public final EditText edPin;

    @NonNull
    public final TextView forgotCust;

    @NonNull
    public final TextView forgotPwd;

    @NonNull
    public final ImageView ivBackBtn;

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
     * Not a child view: bind casts the root itself to LinearLayout, so this field and getRoot()
     * return the same view.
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
     * Private, so an instance can only come from bind, after every lookup has succeeded. It only
     * stores the references and checks nothing.
     */
    private ActivityLoginWithCustomerNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
            @NonNull EditText edCustomerNumber, @NonNull EditText edPin, @NonNull TextView forgotCust,
            @NonNull TextView forgotPwd, @NonNull ImageView ivBackBtn, @NonNull ImageView ivHintCusNum,
            @NonNull ImageView ivHintPin, @NonNull ImageView ivPass, @NonNull LinearLayout mainCnt,
            @NonNull TextView resendVerification, @NonNull ScrollView scroll, @NonNull LinearLayout snackbarAction,
            @NonNull TextView textDontHaveAccount, @NonNull TextView textSignup, @NonNull TextView txtLogin) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.edCustomerNumber = edCustomerNumber;
        this.edPin = edPin;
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
     * Suited to an activity's setContentView. With no parent, the root's own layout_* attributes
     * are not turned into layout params, and the root stays detached.
     */
    @NonNull
    public static ActivityLoginWithCustomerNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is always handed to inflate with false, so the root gets layout params from
     * parent but is not attached there. Attaching happens only through the explicit addView. When
     * attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static ActivityLoginWithCustomerNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_with_customer_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with a NullPointerException naming the first absent id. It fails with a
     * ClassCastException if a found view or the root is not the declared type, because each
     * generic lookup result is cast at its assignment.
     */
    @NonNull
    public static ActivityLoginWithCustomerNumberBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // The label and the String declared after the block share a name. Java keeps labels and
        // variables in separate namespaces, so both compile. Each failed lookup breaks out with id
        // still holding the id it just tried.
        missingId: {
            // Lookups run in field order, so if btnLogin and edPin were both absent, only btnLogin
            // would be reported.
            id = R.id.btnLogin;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.edCustomerNumber;
            EditText edCustomerNumber = ViewBindings.findChildViewById(rootView, id);
            if (edCustomerNumber == null) {
                break missingId;
            }

            id = R.id.edPin;
            EditText edPin = ViewBindings.findChildViewById(rootView, id);
            if (edPin == null) {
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

            // findChildViewById searches only below rootView, so the root is taken by a cast
            // instead. No null check or id update is needed for this step.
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

            return new ActivityLoginWithCustomerNumberBinding((LinearLayout) rootView, btnLogin, edCustomerNumber,
                    edPin, forgotCust, forgotPwd, ivBackBtn, ivHintCusNum, ivHintPin, ivPass, mainCnt,
                    resendVerification, scroll, snackbarAction, textDontHaveAccount, textSignup, txtLogin);
        }
        // getResourceName gives the package:type/entry form, so a missing edPin produces a message
        // ending in id/edPin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
