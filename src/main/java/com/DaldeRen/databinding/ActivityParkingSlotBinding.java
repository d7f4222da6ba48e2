/*
 * Maps the activity_parking_slot layout, rooted in a ConstraintLayout, to fifteen typed fields,
 * each located by id among the root's descendants. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind walks the ids in a fixed order. At
 * the first miss it leaves its labeled block and throws a NullPointerException naming that id, so
 * only a complete set of views reaches the private constructor. No field aliases the root, which
 * is reachable only through getRoot.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityParkingSlotBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return the concrete type, where the ViewBinding
   * interface declares only View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout consParking;

  @NonNull
  public final ConstraintLayout consParking1;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final AppCompatImageView imgCheckGreen;

  @NonNull
  public final AppCompatImageView imgParking;

  @NonNull
  public final AppCompatImageView imgParkingSpot;

  @NonNull
  public final AppCompatTextView lblParkingSpot;

  /**
   * Obtained by id lookup, not from the root cast, so it is set only when a view with R.id.mainCnt
   * exists in the tree.
   */
  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtMsg;

  /**
   * Only bind calls this, after checking every argument for null; keeping it private means no
   * partly filled binding can be built.
   */
  private ActivityParkingSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout consParking,
      @NonNull ConstraintLayout consParking1, @NonNull ImageView goImage,
      @NonNull AppCompatImageView imgCheckGreen, @NonNull AppCompatImageView imgParking,
      @NonNull AppCompatImageView imgParkingSpot, @NonNull AppCompatTextView lblParkingSpot,
      @NonNull ConstraintLayout mainCnt, @NonNull ScrollView scroll, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtHeader, @NonNull AppCompatTextView txtMsg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.consParking = consParking;
    this.consParking1 = consParking1;
    this.goImage = goImage;
    this.imgCheckGreen = imgCheckGreen;
    this.imgParking = imgParking;
    this.imgParkingSpot = imgParkingSpot;
    this.lblParkingSpot = lblParkingSpot;
    this.mainCnt = mainCnt;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate; the caller attaches the returned root, for example with
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root and not parent.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_parking_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, such as one created inside a fragment. The
   * root must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityParkingSlotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.consParking;
      ConstraintLayout consParking = ViewBindings.findChildViewById(rootView, id);
      if (consParking == null) {
        break missingId;
      }

      id = R.id.consParking1;
      ConstraintLayout consParking1 = ViewBindings.findChildViewById(rootView, id);
      if (consParking1 == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.imgCheckGreen;
      AppCompatImageView imgCheckGreen = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckGreen == null) {
        break missingId;
      }

      id = R.id.imgParking;
      AppCompatImageView imgParking = ViewBindings.findChildViewById(rootView, id);
      if (imgParking == null) {
        break missingId;
      }

      id = R.id.imgParkingSpot;
      AppCompatImageView imgParkingSpot = ViewBindings.findChildViewById(rootView, id);
      if (imgParkingSpot == null) {
        break missingId;
      }

      id = R.id.lblParkingSpot;
      AppCompatTextView lblParkingSpot = ViewBindings.findChildViewById(rootView, id);
      if (lblParkingSpot == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups, so a wrong root type surfaces as a
      // ClassCastException rather than as a missing id.
      return new ActivityParkingSlotBinding((ConstraintLayout) rootView, appBarLayout, btnCancel,
          btnSubmit, consParking, consParking1, goImage, imgCheckGreen, imgParking, imgParkingSpot,
          lblParkingSpot, mainCnt, scroll, toolbar, txtHeader, txtMsg);
    }
    // Example: with txtHeader absent, the first thirteen lookups pass, id is left as
    // R.id.txtHeader, and the message names that id through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
