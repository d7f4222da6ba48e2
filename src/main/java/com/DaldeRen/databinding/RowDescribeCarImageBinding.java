/*
 * Binds the row_describe_car_image layout, whose LinearLayout root holds one ImageView that bind
 * looks up. inflate builds the layout and calls bind; if imgDescribeCar is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowDescribeCarImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDescribeCar;

  private RowDescribeCarImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDescribeCar) {
    this.rootView = rootView;
    this.imgDescribeCar = imgDescribeCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDescribeCarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDescribeCarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row itself is returned. Attaching happens below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_describe_car_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDescribeCarImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.imgDescribeCar;
      ImageView imgDescribeCar = ViewBindings.findChildViewById(rootView, id);
      if (imgDescribeCar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new RowDescribeCarImageBinding((LinearLayout) rootView, imgDescribeCar);
    }
    // Yields package:id/imgDescribeCar, the only id that can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
