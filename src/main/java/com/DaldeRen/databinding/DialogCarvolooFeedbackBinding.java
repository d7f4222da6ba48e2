/*
 * Holds the nine required views of the dialog_carvoloo_feedback layout as typed, final fields
 * under a ConstraintLayout root. Both inflate paths end in bind. bind searches for each id in a
 * fixed order and throws on the first one it cannot find, naming that id's resource. The private
 * constructor runs only after every view is found, so every field of a returned object is set.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Only bind creates instances, so all public fields are non-null and keep the views found at bind
 * time.
 */
public final class DialogCarvolooFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAbsoluteConfirm;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView goImage;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvThankYouNote;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a plain View, so only View methods are available on it without a further cast.
     */
    @NonNull
    public final View view1;

    private DialogCarvolooFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnAbsoluteConfirm, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull ImageView goImage,
            @NonNull LinearLayout llButton, @NonNull TextView tvMessage,
            @NonNull TextView tvThankYouNote, @NonNull TextView tvTitle, @NonNull View view1) {
        this.rootView = rootView;
        this.btnAbsoluteConfirm = btnAbsoluteConfirm;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.goImage = goImage;
        this.llButton = llButton;
        this.tvMessage = tvMessage;
        this.tvThankYouNote = tvThankYouNote;
        this.tvTitle = tvTitle;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCarvolooFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCarvolooFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, not the parent, while still
        // letting a given parent supply layout params.
        View root = inflater.inflate(R.layout.dialog_carvoloo_feedback, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must already contain this layout and be a ConstraintLayout, or the final cast
     * throws ClassCastException.
     */
    @NonNull
    public static DialogCarvolooFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // On a failed lookup the block is left with id set to the missing view. Example: if
        // btnAbsoluteConfirm, btnCancel and btnConfirm are found but goImage is not, the error
        // names goImage and the five later ids are never searched.
        missingId: {
            id = R.id.btnAbsoluteConfirm;
            TextView btnAbsoluteConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnAbsoluteConfirm == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.goImage;
            ImageView goImage = ViewBindings.findChildViewById(rootView, id);
            if (goImage == null) {
                break missingId;
            }

            id = R.id.llButton;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvThankYouNote;
            TextView tvThankYouNote = ViewBindings.findChildViewById(rootView, id);
            if (tvThankYouNote == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The argument order must follow the constructor: five of the views are TextViews, so
            // swapping them would compile and bind the wrong fields.
            return new DialogCarvolooFeedbackBinding((ConstraintLayout) rootView,
                    btnAbsoluteConfirm, btnCancel, btnConfirm, goImage, llButton, tvMessage,
                    tvThankYouNote, tvTitle, view1);
        }
        // getResourceName turns the failed id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
