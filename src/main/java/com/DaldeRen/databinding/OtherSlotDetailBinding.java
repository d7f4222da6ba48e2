/*
 * Binds the other_slot_detail layout: a LinearLayout root with four TextViews found by id. The
 * root itself is also stored as slotLinear. inflate builds the tree and passes its root to bind.
 * bind gathers the fields in order and throws, naming the first absent id, if any lookup returns
 * null.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class OtherSlotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromTo;

  /**
   * Refers to the same object that getRoot() returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout slotLinear;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toTime;

  private OtherSlotDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView fromDate,
      @NonNull TextView fromTo, @NonNull LinearLayout slotLinear, @NonNull TextView toDate,
      @NonNull TextView toTime) {
    this.rootView = rootView;
    this.fromDate = fromDate;
    this.fromTo = fromTo;
    this.slotLinear = slotLinear;
    this.toDate = toDate;
    this.toTime = toTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSlotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSlotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters and bind receives the
    // inflated root; a true flag with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.other_slot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSlotDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id holding the lookup that returned null.
    missingId: {
      id = R.id.fromDate;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.fromTo;
      TextView fromTo = ViewBindings.findChildViewById(rootView, id);
      if (fromTo == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an id lookup, so this step cannot trigger a break. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout slotLinear = (LinearLayout) rootView;

      id = R.id.toDate;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toTime;
      TextView toTime = ViewBindings.findChildViewById(rootView, id);
      if (toTime == null) {
        break missingId;
      }

      return new OtherSlotDetailBinding((LinearLayout) rootView, fromDate, fromTo, slotLinear,
          toDate, toTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
