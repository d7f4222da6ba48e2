/*
 * Binds the notificationsetting_adapter layout, whose ConstraintLayout root holds seven required
 * children: a CardView, two TextViews, two ImageViews, a plain View and a LinearLayout. inflate
 * creates the tree and defers to bind. bind looks the children up in field order and either
 * returns a fully populated, immutable binding or throws, so callers never get a partly bound one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class NotificationsettingAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNotification;

  @NonNull
  public final TextView datetxt;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNot;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView notiftxt;

  private NotificationsettingAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvNotification, @NonNull TextView datetxt, @NonNull ImageView ivArrow,
      @NonNull ImageView ivNot, @NonNull View layoutDivider, @NonNull LinearLayout llView,
      @NonNull TextView notiftxt) {
    this.rootView = rootView;
    this.cvNotification = cvNotification;
    this.datetxt = datetxt;
    this.ivArrow = ivArrow;
    this.ivNot = ivNot;
    this.layoutDivider = layoutDivider;
    this.llView = llView;
    this.notiftxt = notiftxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsettingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsettingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching is done separately so bind
    // gets the inflated ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.notificationsetting_adapter, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsettingAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if ivArrow is absent, cvNotification and datetxt are found first, the third
    // lookup returns null, and the break leaves id equal to R.id.ivArrow. That resource name then
    // goes into the exception message.
    missingId: {
      id = R.id.cvNotification;
      CardView cvNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvNotification == null) {
        break missingId;
      }

      id = R.id.datetxt;
      TextView datetxt = ViewBindings.findChildViewById(rootView, id);
      if (datetxt == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNot;
      ImageView ivNot = ViewBindings.findChildViewById(rootView, id);
      if (ivNot == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      // findChildViewById is generic and its result is cast to the assigned type. Because this
      // variable is a View, any view with this id is accepted, whereas the typed lookups throw
      // ClassCastException if the found view has another class.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.notiftxt;
      TextView notiftxt = ViewBindings.findChildViewById(rootView, id);
      if (notiftxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NotificationsettingAdapterBinding((ConstraintLayout) rootView, cvNotification,
          datetxt, ivArrow, ivNot, layoutDivider, llView, notiftxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
