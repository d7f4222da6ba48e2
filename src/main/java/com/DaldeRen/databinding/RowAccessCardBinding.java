/*
 * Binds the row_access_card layout. Either inflate overload builds it and calls bind, which looks
 * up four child views (Imgdelete, layoutDivider, tvCardName, tvCardNumber) and stores them with
 * the root cast to LinearLayout. A missing view stops bind with a NullPointerException naming its
 * id.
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

public final class RowAccessCardBinding implements ViewBinding {
  /**
   * Root of the row layout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView Imgdelete;

  @NonNull
  public final LinearLayout layoutDivider;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  private RowAccessCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView Imgdelete,
      @NonNull LinearLayout layoutDivider, @NonNull TextView tvCardName,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.Imgdelete = Imgdelete;
    this.layoutDivider = layoutDivider;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must place the root itself.
   */
  @NonNull
  public static RowAccessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated row itself is returned. The next lines attach it by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_access_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccessCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Each failed lookup leaves id set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.Imgdelete;
      ImageView Imgdelete = ViewBindings.findChildViewById(rootView, id);
      if (Imgdelete == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      LinearLayout layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      return new RowAccessCardBinding((LinearLayout) rootView, Imgdelete, layoutDivider, tvCardName,
          tvCardNumber);
    }
    // Names the missing view as package:id/entry for the message, for example
    // package:id/tvCardName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
