/*
 * Binds the item_filter_car_type layout, exposing its ConstraintLayout root and the tvCarType text
 * view. inflate creates the view tree and hands it to bind, the single place that finds the child
 * and builds the instance; the root must be a ConstraintLayout or the cast in bind fails.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemFilterCarTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCarType;

  private ItemFilterCarTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCarType) {
    this.rootView = rootView;
    this.tvCarType = tvCarType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_car_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCarTypeBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets each failed lookup jump to one shared error path, with id still
    // holding the ID that was being sought when the jump happened.
    missingId: {
      id = R.id.tvCarType;
      AppCompatTextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      return new ItemFilterCarTypeBinding((ConstraintLayout) rootView, tvCarType);
    }
    // Reached only when tvCarType was not found; the exception text names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
