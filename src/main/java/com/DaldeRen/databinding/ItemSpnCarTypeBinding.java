/*
 * Binds the item_spn_car_type layout, whose root is a LinearLayout holding one text view, txtSpn.
 * inflate produces the view and bind finds txtSpn beneath it, and getRoot returns the root typed
 * as LinearLayout rather than as a plain View.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemSpnCarTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtSpn;

  private ItemSpnCarTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtSpn) {
    this.rootView = rootView;
    this.txtSpn = txtSpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpnCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpnCarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not parent; attaching
    // afterwards with addView keeps that return value while still using parent for layout params.
    View root = inflater.inflate(R.layout.item_spn_car_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpnCarTypeBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.txtSpn;
      AppCompatTextView txtSpn = ViewBindings.findChildViewById(rootView, id);
      if (txtSpn == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is of another
      // type.
      return new ItemSpnCarTypeBinding((LinearLayout) rootView, txtSpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
