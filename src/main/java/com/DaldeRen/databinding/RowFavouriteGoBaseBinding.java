/*
 * Binds the row_favourite_go_base layout, a row with a like image, a divider and two text views,
 * to typed fields. Callers reach it through inflate, which always ends in bind, or through bind
 * directly on a view they already hold. bind checks every required child before building the
 * object, so a layout that lacks any of them fails early instead of yielding a partly filled
 * binding.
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

public final class RowFavouriteGoBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imglike;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtGoBase;

  private RowFavouriteGoBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imglike,
      @NonNull View layoutDivider, @NonNull TextView txtCity, @NonNull TextView txtGoBase) {
    this.rootView = rootView;
    this.imglike = imglike;
    this.layoutDivider = layoutDivider;
    this.txtCity = txtCity;
    this.txtGoBase = txtGoBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavouriteGoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavouriteGoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is added only when attachToParent is true,
    // and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.row_favourite_go_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavouriteGoBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break reports the id of the first absent view,
    // checked in the order imglike, layoutDivider, txtCity, txtGoBase.
    missingId: {
      id = R.id.imglike;
      ImageView imglike = ViewBindings.findChildViewById(rootView, id);
      if (imglike == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      // This view is typed as plain View, so any view type carrying this id passes the lookup.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtGoBase;
      TextView txtGoBase = ViewBindings.findChildViewById(rootView, id);
      if (txtGoBase == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast, even
      // after all of its children were found.
      return new RowFavouriteGoBaseBinding((LinearLayout) rootView, imglike, layoutDivider, txtCity,
          txtGoBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
