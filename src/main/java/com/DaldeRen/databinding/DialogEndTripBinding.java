/*
 * Binds the seven required views of the dialog_end_trip layout, which has a LinearLayout root, to
 * typed, final fields. Both inflate overloads pass the inflated root to bind. bind looks up each
 * id in a fixed order and throws with the resource name of the first one it cannot find. The
 * private constructor is called only once all seven are found, so no field of a returned binding
 * is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Only bind creates instances, so all fields are set and keep the views found at bind time.
 */
public final class DialogEndTripBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView RvEndTripPopup;

    @NonNull
    public final TextView btnCancelEndTripe;

    @NonNull
    public final TextView btnConfirmEndTripe;

    @NonNull
    public final LinearLayout llButton;

    /**
     * A ConstraintLayout despite the ll prefix; the declared type is what the lookup in bind casts
     * to.
     */
    @NonNull
    public final ConstraintLayout llDialogEndTrip;

    @NonNull
    public final AppCompatTextView txtConfirmThat;

    @NonNull
    public final AppCompatTextView txtTitleEndTrip;

    private DialogEndTripBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView RvEndTripPopup, @NonNull TextView btnCancelEndTripe,
            @NonNull TextView btnConfirmEndTripe, @NonNull LinearLayout llButton,
            @NonNull ConstraintLayout llDialogEndTrip, @NonNull AppCompatTextView txtConfirmThat,
            @NonNull AppCompatTextView txtTitleEndTrip) {
        this.rootView = rootView;
        this.RvEndTripPopup = RvEndTripPopup;
        this.btnCancelEndTripe = btnCancelEndTripe;
        this.btnConfirmEndTripe = btnConfirmEndTripe;
        this.llButton = llButton;
        this.llDialogEndTrip = llDialogEndTrip;
        this.txtConfirmThat = txtConfirmThat;
        this.txtTitleEndTrip = txtTitleEndTrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEndTripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEndTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout root rather than the parent; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_end_trip, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout holding this layout; otherwise the cast in the return throws
     * ClassCastException after every lookup passes.
     */
    @NonNull
    public static DialogEndTripBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // The block is left on the first missing view, with id still pointing at it. Example: if
        // RvEndTripPopup, btnCancelEndTripe and btnConfirmEndTripe are found but llButton is not,
        // the error names llButton, and the three later ids are never searched.
        missingId: {
            id = R.id.RvEndTripPopup;
            RecyclerView RvEndTripPopup = ViewBindings.findChildViewById(rootView, id);
            if (RvEndTripPopup == null) {
                break missingId;
            }

            id = R.id.btnCancelEndTripe;
            TextView btnCancelEndTripe = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelEndTripe == null) {
                break missingId;
            }

            id = R.id.btnConfirmEndTripe;
            TextView btnConfirmEndTripe = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmEndTripe == null) {
                break missingId;
            }

            id = R.id.llButton;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.llDialogEndTrip;
            // The generic lookup is cast to ConstraintLayout on assignment, so a view with this id
            // but another class throws ClassCastException rather than reaching the null check.
            ConstraintLayout llDialogEndTrip = ViewBindings.findChildViewById(rootView, id);
            if (llDialogEndTrip == null) {
                break missingId;
            }

            id = R.id.txtConfirmThat;
            AppCompatTextView txtConfirmThat = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirmThat == null) {
                break missingId;
            }

            id = R.id.txtTitleEndTrip;
            AppCompatTextView txtTitleEndTrip = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleEndTrip == null) {
                break missingId;
            }

            // Reached only after all seven lookups return views. The two TextViews and the two
            // AppCompatTextViews would compile if swapped, so the argument order must match the
            // constructor.
            return new DialogEndTripBinding((LinearLayout) rootView, RvEndTripPopup,
                    btnCancelEndTripe, btnConfirmEndTripe, llButton, llDialogEndTrip,
                    txtConfirmThat, txtTitleEndTrip);
        }
        // Turns the failed id into its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
