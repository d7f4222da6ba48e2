/*
 * Binds the slotdetail layout to typed view fields. inflate builds the view tree and passes its
 * root to bind. bind resolves each required child by id and either returns a binding holding them
 * or throws, naming the first id it cannot find. The root must be a LinearLayout, and that one
 * object is exposed both through getRoot and as slotLinear.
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

public final class SlotdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromTo;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout slotLinear;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toTime;

  private SlotdetailBinding(@NonNull LinearLayout rootView, @NonNull TextView fromDate,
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
  public static SlotdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with false, so it only supplies layout params. When attachToParent is
   * true the root is added by hand, so parent must then be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SlotdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slotdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // No lookup happens here, so id keeps R.id.fromTo, which was already found. A break can only
      // come again after id becomes R.id.toDate.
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

      return new SlotdetailBinding((LinearLayout) rootView, fromDate, fromTo, slotLinear, toDate,
          toTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
