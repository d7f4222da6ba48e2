/*
 * Keeps the six required views of the dialog_dont_have_idp layout, which has a ConstraintLayout
 * root, as typed, final fields. inflate creates the root and hands it to bind. bind searches for
 * each id in a fixed order and throws on the first one it cannot find, with that id's resource
 * name. The private constructor runs only after all six are found.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Instances exist only through bind, so every public field holds a found view.
 */
public final class DialogDontHaveIdpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lltitle;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtDeleteAcc;

    @NonNull
    public final AppCompatTextView txtDesc;

    @NonNull
    public final AppCompatTextView txtTitleIDP;

    /**
     * A plain View, so only View methods are usable on it without a cast.
     */
    @NonNull
    public final View viewDivider;

    private DialogDontHaveIdpBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout lltitle, @NonNull TextView txtCancel,
            @NonNull TextView txtDeleteAcc, @NonNull AppCompatTextView txtDesc,
            @NonNull AppCompatTextView txtTitleIDP, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.lltitle = lltitle;
        this.txtCancel = txtCancel;
        this.txtDeleteAcc = txtDeleteAcc;
        this.txtDesc = txtDesc;
        this.txtTitleIDP = txtTitleIDP;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDontHaveIdpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDontHaveIdpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the layout root rather than the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_dont_have_idp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding this layout, or the cast in the return throws
     * ClassCastException.
     */
    @NonNull
    public static DialogDontHaveIdpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A failed lookup leaves the block with id set to that view. Example: if lltitle and
        // txtCancel are found but txtDeleteAcc is not, the error names txtDeleteAcc, and txtDesc,
        // txtTitleIDP and viewDivider are not searched.
        missingId: {
            id = R.id.lltitle;
            LinearLayout lltitle = ViewBindings.findChildViewById(rootView, id);
            if (lltitle == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txtDeleteAcc;
            TextView txtDeleteAcc = ViewBindings.findChildViewById(rootView, id);
            if (txtDeleteAcc == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            AppCompatTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtTitleIDP;
            AppCompatTextView txtTitleIDP = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleIDP == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the arguments follow the constructor's
            // parameter order.
            return new DialogDontHaveIdpBinding((ConstraintLayout) rootView, lltitle, txtCancel,
                    txtDeleteAcc, txtDesc, txtTitleIDP, viewDivider);
        }
        // getResourceName supplies the package:type/entry name used in the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
