/*
 * Binds a small list row layout with an image and a text view under a LinearLayout root, which is
 * also exposed as layoutMain. inflate produces the tree, and bind looks up the two children by id,
 * throwing with the resource name of whichever is missing first.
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

public final class FilterCustomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterCarImage;

  @NonNull
  public final TextView filterCarTxt;

  @NonNull
  public final LinearLayout layoutMain;

  private FilterCustomListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterCarImage, @NonNull TextView filterCarTxt,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.filterCarImage = filterCarImage;
    this.filterCarTxt = filterCarTxt;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row's own root comes back; it is added to parent
    // separately and only when asked.
    View root = inflater.inflate(R.layout.filter_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCustomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_car_image;
      ImageView filterCarImage = ViewBindings.findChildViewById(rootView, id);
      if (filterCarImage == null) {
        break missingId;
      }

      id = R.id.filter_car_txt;
      TextView filterCarTxt = ViewBindings.findChildViewById(rootView, id);
      if (filterCarTxt == null) {
        break missingId;
      }

      // layoutMain is the root itself, cast rather than searched for, so layoutMain and getRoot
      // return the same object.
      LinearLayout layoutMain = (LinearLayout) rootView;

      return new FilterCustomListBinding((LinearLayout) rootView, filterCarImage, filterCarTxt,
          layoutMain);
    }
    // Reached only via a break; id then holds filter_car_image or filter_car_txt, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
