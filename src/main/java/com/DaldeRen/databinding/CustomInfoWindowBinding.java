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

/**
 * This {@link ViewBinding} belongs to the layout {@code R.layout.custom_info_window}, and can use
 * to access views defined in it.
 *
 * To use this binding instance, inflate it by calling one of the {@code inflate} methods below.
 */
public final class CustomInfoWindowBinding implements ViewBinding {
  /**
   * Root of the info window layout; getRoot() returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtMarkerCars;

  @NonNull
  public final TextView vanNum;

  private CustomInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView carNum,
      @NonNull TextView snippet, @NonNull TextView title, @NonNull TextView txtMarkerCars,
      @NonNull TextView vanNum) {
    this.rootView = rootView;
    this.carNum = carNum;
    this.snippet = snippet;
    this.title = title;
    this.txtMarkerCars = txtMarkerCars;
    this.vanNum = vanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: the parent still supplies layout params, and inflate
    // returns the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the five TextViews in field order; the first missing one ends the search and the call
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.car_num;
      TextView carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.snippet;
      TextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtMarkerCars;
      TextView txtMarkerCars = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkerCars == null) {
        break missingId;
      }

      id = R.id.van_num;
      TextView vanNum = ViewBindings.findChildViewById(rootView, id);
      if (vanNum == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new CustomInfoWindowBinding((LinearLayout) rootView, carNum, snippet, title,
          txtMarkerCars, vanNum);
    }
    // Reached only through a break, so id names the view that was not found, e.g.
    // "com.DaldeRen:id/snippet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
