/*
 * Gives typed access to the end trip popup card layout: a card, a check box, an inner
 * ConstraintLayout, an image and a text view, all under a ConstraintLayout root. inflate builds
 * the views from the layout resource without attaching them, optionally adds them to a parent,
 * then passes the root to bind. bind fetches the five children in a fixed order. It fails fast
 * with a NullPointerException naming the first one it cannot find.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class EndTripCardLayoutBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout, distinct from clEndTripPopup, which bind obtains by id lookup under
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardEndTripPopup;

  @NonNull
  public final AppCompatCheckBox chbOption;

  @NonNull
  public final ConstraintLayout clEndTripPopup;

  @NonNull
  public final AppCompatImageView endTripAppCompatImageView;

  @NonNull
  public final AppCompatTextView endTripAppCompatTextView;

  private EndTripCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardEndTripPopup, @NonNull AppCompatCheckBox chbOption,
      @NonNull ConstraintLayout clEndTripPopup,
      @NonNull AppCompatImageView endTripAppCompatImageView,
      @NonNull AppCompatTextView endTripAppCompatTextView) {
    this.rootView = rootView;
    this.cardEndTripPopup = cardEndTripPopup;
    this.chbOption = chbOption;
    this.clEndTripPopup = clEndTripPopup;
    this.endTripAppCompatImageView = endTripAppCompatImageView;
    this.endTripAppCompatTextView = endTripAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndTripCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndTripCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_trip_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndTripCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after any break out of the labeled block it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.cardEndTripPopup;
      CardView cardEndTripPopup = ViewBindings.findChildViewById(rootView, id);
      if (cardEndTripPopup == null) {
        break missingId;
      }

      id = R.id.chbOption;
      AppCompatCheckBox chbOption = ViewBindings.findChildViewById(rootView, id);
      if (chbOption == null) {
        break missingId;
      }

      id = R.id.clEndTripPopup;
      // The inner ConstraintLayout is found by id like any other child; the root cannot satisfy
      // this lookup because only descendants are searched.
      ConstraintLayout clEndTripPopup = ViewBindings.findChildViewById(rootView, id);
      if (clEndTripPopup == null) {
        break missingId;
      }

      id = R.id.endTripAppCompatImageView;
      AppCompatImageView endTripAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (endTripAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.endTripAppCompatTextView;
      AppCompatTextView endTripAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTripAppCompatTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a missing
      // child is reported before any cast problem.
      return new EndTripCardLayoutBinding((ConstraintLayout) rootView, cardEndTripPopup, chbOption,
          clEndTripPopup, endTripAppCompatImageView, endTripAppCompatTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
