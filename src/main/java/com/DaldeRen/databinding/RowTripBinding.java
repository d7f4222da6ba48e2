/*
 * Wraps one inflated trip-row layout and holds typed, non-null references to twenty of its views
 * so callers can fill them without their own lookups. Callers get an instance in one of two ways:
 * inflate builds the view tree from the row_trip layout and then calls bind, while bind starts
 * from a tree that already exists. bind looks up each view in a fixed order and fails on the first
 * one that is absent, so a returned object never holds a null field. The only state is the set of
 * final view references, fixed when the object is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Objects come only from the static factories, because the constructor is private, so every
 * instance has passed the lookups in bind.
 */
public final class RowTripBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout, so the outermost element of
   * the layout must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout EstimatedLayout;

  @NonNull
  public final LinearLayout btnChatWithUs;

  /**
   * Typed as the app's own RoundImageview class, so the view with this id in the layout must be
   * that class or a subclass for the assignment in bind to work.
   */
  @NonNull
  public final RoundImageview imageView;

  @NonNull
  public final ImageView ivLocCity;

  @NonNull
  public final LinearLayout layoutDivider;

  @NonNull
  public final LinearLayout layoutEstimated;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBooking;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtDevider;

  @NonNull
  public final TextView txtEarnedCredit;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtGoCity;

  @NonNull
  public final TextView txtIsEuropcarBooking;

  @NonNull
  public final TextView txtIsGoFar;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Only stores its arguments; all checking happens in bind before this is called.
   */
  private RowTripBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout EstimatedLayout,
      @NonNull LinearLayout btnChatWithUs, @NonNull RoundImageview imageView,
      @NonNull ImageView ivLocCity, @NonNull LinearLayout layoutDivider,
      @NonNull LinearLayout layoutEstimated, @NonNull LinearLayout llAddress,
      @NonNull TextView txtAmount, @NonNull TextView txtBooking, @NonNull TextView txtCity,
      @NonNull TextView txtDevider, @NonNull TextView txtEarnedCredit, @NonNull TextView txtEndDate,
      @NonNull TextView txtEndTime, @NonNull TextView txtGoCity,
      @NonNull TextView txtIsEuropcarBooking, @NonNull TextView txtIsGoFar, @NonNull TextView txtKm,
      @NonNull TextView txtStartDate, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.EstimatedLayout = EstimatedLayout;
    this.btnChatWithUs = btnChatWithUs;
    this.imageView = imageView;
    this.ivLocCity = ivLocCity;
    this.layoutDivider = layoutDivider;
    this.layoutEstimated = layoutEstimated;
    this.llAddress = llAddress;
    this.txtAmount = txtAmount;
    this.txtBooking = txtBooking;
    this.txtCity = txtCity;
    this.txtDevider = txtDevider;
    this.txtEarnedCredit = txtEarnedCredit;
    this.txtEndDate = txtEndDate;
    this.txtEndTime = txtEndTime;
    this.txtGoCity = txtGoCity;
    this.txtIsEuropcarBooking = txtIsEuropcarBooking;
    this.txtIsGoFar = txtIsGoFar;
    this.txtKm = txtKm;
    this.txtStartDate = txtStartDate;
    this.txtStartTime = txtStartTime;
  }

  /**
   * Returns the outermost view, which is what a caller adds to a parent or hands to a list holder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters from the root element are not resolved against
   * any container and the row is left detached.
   */
  @NonNull
  public static RowTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is
    // always false here and done by hand below, so inflate returns the layout's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.row_trip, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTripBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id pointing at the first view not
    // found and skips all later lookups; the order of the steps decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.EstimatedLayout;
      // ViewBindings.findChildViewById searches the children of rootView and not rootView itself,
      // and returns null when rootView is not a ViewGroup, which makes the first check fail.
      LinearLayout EstimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (EstimatedLayout == null) {
        break missingId;
      }

      id = R.id.btnChatWithUs;
      LinearLayout btnChatWithUs = ViewBindings.findChildViewById(rootView, id);
      if (btnChatWithUs == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundImageview imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLocCity;
      ImageView ivLocCity = ViewBindings.findChildViewById(rootView, id);
      if (ivLocCity == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      LinearLayout layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layoutEstimated;
      LinearLayout layoutEstimated = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimated == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBooking;
      TextView txtBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtBooking == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtDevider;
      TextView txtDevider = ViewBindings.findChildViewById(rootView, id);
      if (txtDevider == null) {
        break missingId;
      }

      id = R.id.txtEarnedCredit;
      TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedCredit == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtGoCity;
      TextView txtGoCity = ViewBindings.findChildViewById(rootView, id);
      if (txtGoCity == null) {
        break missingId;
      }

      id = R.id.txtIsEuropcarBooking;
      TextView txtIsEuropcarBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtIsEuropcarBooking == null) {
        break missingId;
      }

      id = R.id.txtIsGoFar;
      TextView txtIsGoFar = ViewBindings.findChildViewById(rootView, id);
      if (txtIsGoFar == null) {
        break missingId;
      }

      id = R.id.txtKm;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // This is reached only when all twenty lookups have succeeded; the cast is done last, so a
      // root that is not a LinearLayout throws ClassCastException only after every child has been
      // found.
      return new RowTripBinding((LinearLayout) rootView, EstimatedLayout, btnChatWithUs, imageView,
          ivLocCity, layoutDivider, layoutEstimated, llAddress, txtAmount, txtBooking, txtCity,
          txtDevider, txtEarnedCredit, txtEndDate, txtEndTime, txtGoCity, txtIsEuropcarBooking,
          txtIsGoFar, txtKm, txtStartDate, txtStartTime);
    }
    // For example, if only imageView is missing, the three checks before it pass, id stays
    // R.id.imageView, and the message ends in a name of the form package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
