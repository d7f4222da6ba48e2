/*
 * Gives typed access to the views of the activity_discover_device layout. Callers either inflate
 * the layout through one of the two inflate methods, which end in bind, or pass an already
 * inflated view straight to bind. bind looks up each of nineteen views by id in a fixed order.
 * Once all are found, it hands them with the root to the private constructor, so every field of a
 * returned binding is non-null. The first id that finds nothing ends the lookups and is named in a
 * NullPointerException instead.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances cannot change: every field is final and set once by the constructor, and bind is the
 * only way to obtain one.
 */
public final class ActivityDiscoverDeviceBinding implements ViewBinding {
  /**
   * Holds the very view given to bind, cast to ConstraintLayout; it is kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final CardView cardScan;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final AppCompatTextView lblColor;

  @NonNull
  public final AppCompatTextView lblModel;

  @NonNull
  public final AppCompatTextView lblRegPlate;

  /**
   * Resolved by its own id lookup in bind, so it is held apart from rootView even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtColor;

  @NonNull
  public final AppCompatTextView txtContinueOldFlow;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtModel;

  @NonNull
  public final AppCompatTextView txtRegPlate;

  @NonNull
  public final AppCompatTextView txtStatus;

  /**
   * view1 to view3 are typed as plain View, so only View methods can be called on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Takes views that bind has already checked for null, in the same order as the fields; it does
   * no checking itself.
   */
  private ActivityDiscoverDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnRetry,
      @NonNull CardView cardScan, @NonNull ImageView goImage, @NonNull AppCompatTextView lblColor,
      @NonNull AppCompatTextView lblModel, @NonNull AppCompatTextView lblRegPlate,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressScanning,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView txtColor,
      @NonNull AppCompatTextView txtContinueOldFlow, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatTextView txtModel, @NonNull AppCompatTextView txtRegPlate,
      @NonNull AppCompatTextView txtStatus, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnRetry = btnRetry;
    this.cardScan = cardScan;
    this.goImage = goImage;
    this.lblColor = lblColor;
    this.lblModel = lblModel;
    this.lblRegPlate = lblRegPlate;
    this.main = main;
    this.progressScanning = progressScanning;
    this.toolbar = toolbar;
    this.txtColor = txtColor;
    this.txtContinueOldFlow = txtContinueOldFlow;
    this.txtHeader = txtHeader;
    this.txtModel = txtModel;
    this.txtRegPlate = txtRegPlate;
    this.txtStatus = txtStatus;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout rather than the plain View
    // the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element have no parent to be
    // resolved against, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout params,
    // and attaching is then done by hand. A true attachToParent requires a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its hierarchy holds every id below and
   * the view itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityDiscoverDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path. Finishing
    // every lookup returns from inside the block, so the throw is reached only when a view is not
    // found.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups run in field order. If two ids are missing, say btnRetry and txtStatus, only
      // btnRetry is reported, because the block exits at the first null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cardScan;
      CardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.lblColor;
      AppCompatTextView lblColor = ViewBindings.findChildViewById(rootView, id);
      if (lblColor == null) {
        break missingId;
      }

      id = R.id.lblModel;
      AppCompatTextView lblModel = ViewBindings.findChildViewById(rootView, id);
      if (lblModel == null) {
        break missingId;
      }

      id = R.id.lblRegPlate;
      AppCompatTextView lblRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (lblRegPlate == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progressScanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtColor;
      AppCompatTextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtContinueOldFlow;
      AppCompatTextView txtContinueOldFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueOldFlow == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtModel;
      AppCompatTextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      id = R.id.txtRegPlate;
      AppCompatTextView txtRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtRegPlate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast is the last step, so a root of another type fails here with ClassCastException
      // only after all nineteen lookups have succeeded.
      return new ActivityDiscoverDeviceBinding((ConstraintLayout) rootView, appBarLayout, btnRetry,
          cardScan, goImage, lblColor, lblModel, lblRegPlate, main, progressScanning, toolbar,
          txtColor, txtContinueOldFlow, txtHeader, txtModel, txtRegPlate, txtStatus, view1, view2,
          view3);
    }
    // The id is always the last one assigned before the break. The name takes the
    // "package:id/entry" form, giving a message such as "...ID: com.DaldeRen:id/btnRetry".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with any field
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
