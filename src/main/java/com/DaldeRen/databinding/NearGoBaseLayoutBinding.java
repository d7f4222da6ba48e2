/*
 * Wraps the near_go_base_layout layout and exposes its four TextViews and one ImageView as typed
 * fields under a LinearLayout root. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child by id and calls the private constructor only after all five
 * are found, so a returned binding never has a missing field.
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

public final class NearGoBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carCount;

  @NonNull
  public final ImageView distanceImage;

  @NonNull
  public final TextView distrance;

  @NonNull
  public final TextView goBasename;

  @NonNull
  public final TextView vanCount;

  private NearGoBaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView carCount,
      @NonNull ImageView distanceImage, @NonNull TextView distrance,
      @NonNull TextView goBasename, @NonNull TextView vanCount) {
    this.rootView = rootView;
    this.carCount = carCount;
    this.distanceImage = distanceImage;
    this.distrance = distrance;
    this.goBasename = goBasename;
    this.vanCount = vanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearGoBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearGoBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters while leaving
    // the adding to the next step, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.near_go_base_layout, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearGoBaseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id still
    // holding the failed lookup. The order is car_count, distance_image, distrance, go_basename,
    // van_count, so only the first absent view is reported.
    missingId: {
      id = R.id.car_count;
      TextView carCount = ViewBindings.findChildViewById(rootView, id);
      if (carCount == null) {
        break missingId;
      }

      id = R.id.distance_image;
      ImageView distanceImage = ViewBindings.findChildViewById(rootView, id);
      if (distanceImage == null) {
        break missingId;
      }

      id = R.id.distrance;
      TextView distrance = ViewBindings.findChildViewById(rootView, id);
      if (distrance == null) {
        break missingId;
      }

      id = R.id.go_basename;
      TextView goBasename = ViewBindings.findChildViewById(rootView, id);
      if (goBasename == null) {
        break missingId;
      }

      id = R.id.van_count;
      TextView vanCount = ViewBindings.findChildViewById(rootView, id);
      if (vanCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NearGoBaseLayoutBinding((LinearLayout) rootView, carCount, distanceImage,
          distrance, goBasename, vanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
