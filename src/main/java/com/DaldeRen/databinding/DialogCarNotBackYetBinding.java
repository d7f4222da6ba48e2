/*
 * Wraps an inflated dialog_car_not_back_yet layout in an object that has one typed, final field
 * for each of its eighteen required views, so callers reach those views without doing their own
 * lookups. Both inflate methods end in bind. bind looks up each id under the root in a fixed
 * order, stops at the first one it cannot find, and throws with that id's resource name. Only when
 * all eighteen are found does it call the private constructor. getRoot returns the top view, which
 * the caller shows or attaches.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Instances exist only through bind, so a caller holding one can use every public field without a
 * null check. The fields are final and keep pointing at the views found when bind ran.
 */
public final class DialogCarNotBackYetBinding implements ViewBinding {
    /**
     * The layout's top view. It is typed RelativeLayout because bind casts the passed root to that
     * class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatImageView imgCancel;

    @NonNull
    public final AppCompatImageView imgDoorLock;

    @NonNull
    public final AppCompatImageView imgItems;

    @NonNull
    public final AppCompatImageView imgKeyFob;

    @NonNull
    public final LinearLayout lltitle;

    @NonNull
    public final ScrollView scrollView2;

    /**
     * Declared as CardView despite the txt prefix, as are txtCallCustomerCare,
     * txtCancelWithoutCharge and txtWaitForCar; the declared type decides what a caller can do
     * with it.
     */
    @NonNull
    public final CardView txtBookNearest;

    @NonNull
    public final CardView txtCallCustomerCare;

    @NonNull
    public final CardView txtCancelWithoutCharge;

    @NonNull
    public final AppCompatTextView txtDoorLock;

    @NonNull
    public final AppCompatTextView txtItems;

    @NonNull
    public final AppCompatTextView txtKeyFob;

    @NonNull
    public final AppCompatTextView txtReturnCar;

    @NonNull
    public final AppCompatTextView txtTitleCarNotBack;

    @NonNull
    public final CardView txtWaitForCar;

    @NonNull
    public final AppCompatTextView txtWouldYouLike;

    /**
     * Private so that no instance can be built with views missing; it only stores its arguments.
     */
    private DialogCarNotBackYetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView appCompatImageView2, @NonNull Guideline guideline2, @NonNull AppCompatImageView imgCancel, @NonNull AppCompatImageView imgDoorLock, @NonNull AppCompatImageView imgItems, @NonNull AppCompatImageView imgKeyFob, @NonNull LinearLayout lltitle, @NonNull ScrollView scrollView2, @NonNull CardView txtBookNearest, @NonNull CardView txtCallCustomerCare, @NonNull CardView txtCancelWithoutCharge, @NonNull AppCompatTextView txtDoorLock, @NonNull AppCompatTextView txtItems, @NonNull AppCompatTextView txtKeyFob, @NonNull AppCompatTextView txtReturnCar, @NonNull AppCompatTextView txtTitleCarNotBack, @NonNull CardView txtWaitForCar, @NonNull AppCompatTextView txtWouldYouLike) {
        this.rootView = rootView;
        this.appCompatImageView2 = appCompatImageView2;
        this.guideline2 = guideline2;
        this.imgCancel = imgCancel;
        this.imgDoorLock = imgDoorLock;
        this.imgItems = imgItems;
        this.imgKeyFob = imgKeyFob;
        this.lltitle = lltitle;
        this.scrollView2 = scrollView2;
        this.txtBookNearest = txtBookNearest;
        this.txtCallCustomerCare = txtCallCustomerCare;
        this.txtCancelWithoutCharge = txtCancelWithoutCharge;
        this.txtDoorLock = txtDoorLock;
        this.txtItems = txtItems;
        this.txtKeyFob = txtKeyFob;
        this.txtReturnCar = txtReturnCar;
        this.txtTitleCarNotBack = txtTitleCarNotBack;
        this.txtWaitForCar = txtWaitForCar;
        this.txtWouldYouLike = txtWouldYouLike;
    }

    /**
     * Returns the same root that was inflated or passed to bind; attaching or showing it is left
     * to the caller.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent and
     * the caller must place it itself.
     */
    @NonNull
    public static DialogCarNotBackYetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives the addView call.
     */
    @NonNull
    public static DialogCarNotBackYetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false still lets a given parent shape the root's layout params. It
        // also makes inflate return the layout's own root rather than the parent, which bind needs
        // in order to search and cast it.
        View root = inflater.inflate(R.layout.dialog_car_not_back_yet, parent, false);
        // Attaching by hand after inflation ends in the same tree as attaching inside inflate,
        // while root keeps pointing at the layout's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout, not only one from inflate. rootView must
     * be a RelativeLayout, or the cast at the end fails with ClassCastException after every lookup
     * has succeeded.
     */
    @NonNull
    public static DialogCarNotBackYetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each failed lookup jumps past the return to the error code, with id still holding the
        // failed id. Example: if appCompatImageView2, guideline2 and imgCancel are found but
        // imgDoorLock is not, id is R.id.imgDoorLock when the block is left, and the later views
        // are never searched.
        missingId: {
            id = R.id.appCompatImageView2;
            // findChildViewById is generic, so a view that has this id but a different class makes
            // the assignment throw ClassCastException instead of reaching the null check.
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.imgCancel;
            AppCompatImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgCancel == null) {
                break missingId;
            }

            id = R.id.imgDoorLock;
            AppCompatImageView imgDoorLock = ViewBindings.findChildViewById(rootView, id);
            if (imgDoorLock == null) {
                break missingId;
            }

            id = R.id.imgItems;
            AppCompatImageView imgItems = ViewBindings.findChildViewById(rootView, id);
            if (imgItems == null) {
                break missingId;
            }

            id = R.id.imgKeyFob;
            AppCompatImageView imgKeyFob = ViewBindings.findChildViewById(rootView, id);
            if (imgKeyFob == null) {
                break missingId;
            }

            id = R.id.lltitle;
            LinearLayout lltitle = ViewBindings.findChildViewById(rootView, id);
            if (lltitle == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.txtBookNearest;
            CardView txtBookNearest = ViewBindings.findChildViewById(rootView, id);
            if (txtBookNearest == null) {
                break missingId;
            }

            id = R.id.txtCallCustomerCare;
            CardView txtCallCustomerCare = ViewBindings.findChildViewById(rootView, id);
            if (txtCallCustomerCare == null) {
                break missingId;
            }

            id = R.id.txtCancelWithoutCharge;
            CardView txtCancelWithoutCharge = ViewBindings.findChildViewById(rootView, id);
            if (txtCancelWithoutCharge == null) {
                break missingId;
            }

            id = R.id.txtDoorLock;
            AppCompatTextView txtDoorLock = ViewBindings.findChildViewById(rootView, id);
            if (txtDoorLock == null) {
                break missingId;
            }

            id = R.id.txtItems;
            AppCompatTextView txtItems = ViewBindings.findChildViewById(rootView, id);
            if (txtItems == null) {
                break missingId;
            }

            id = R.id.txtKeyFob;
            AppCompatTextView txtKeyFob = ViewBindings.findChildViewById(rootView, id);
            if (txtKeyFob == null) {
                break missingId;
            }

            id = R.id.txtReturnCar;
            AppCompatTextView txtReturnCar = ViewBindings.findChildViewById(rootView, id);
            if (txtReturnCar == null) {
                break missingId;
            }

            id = R.id.txtTitleCarNotBack;
            AppCompatTextView txtTitleCarNotBack = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleCarNotBack == null) {
                break missingId;
            }

            id = R.id.txtWaitForCar;
            CardView txtWaitForCar = ViewBindings.findChildViewById(rootView, id);
            if (txtWaitForCar == null) {
                break missingId;
            }

            id = R.id.txtWouldYouLike;
            AppCompatTextView txtWouldYouLike = ViewBindings.findChildViewById(rootView, id);
            if (txtWouldYouLike == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned views. Argument order must match the
            // constructor, since many neighbours share a type and a swap would still compile.
            return new DialogCarNotBackYetBinding((RelativeLayout) rootView, appCompatImageView2,
                    guideline2, imgCancel, imgDoorLock, imgItems, imgKeyFob, lltitle, scrollView2,
                    txtBookNearest, txtCallCustomerCare, txtCancelWithoutCharge, txtDoorLock,
                    txtItems, txtKeyFob, txtReturnCar, txtTitleCarNotBack, txtWaitForCar,
                    txtWouldYouLike);
        }
        // getResourceName gives the full package:type/entry name of the failed id, so the message
        // points at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view fails here, at binding, rather than later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
