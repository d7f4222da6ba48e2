/*
 * Inflates or wraps the drawer list item layout and keeps typed references to its seven named
 * child views plus the ConstraintLayout root. Both inflate overloads lead into bind. bind looks up
 * each child by resource id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find. Callers keep the returned object and read its public fields instead
 * of searching the view tree themselves.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBadgeCount;

  @NonNull
  public final ImageView dotnotify;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView menuCar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final View viewDrawerItem;

  private DrawerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBadgeCount,
      @NonNull ImageView dotnotify, @NonNull ImageView icArrow, @NonNull ImageView menuCar,
      @NonNull TextView title, @NonNull TextView tvBadgeCount, @NonNull View viewDrawerItem) {
    this.rootView = rootView;
    this.cvBadgeCount = cvBadgeCount;
    this.dotnotify = dotnotify;
    this.icArrow = icArrow;
    this.menuCar = menuCar;
    this.title = title;
    this.tvBadgeCount = tvBadgeCount;
    this.viewDrawerItem = viewDrawerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then has no parent to
    // supply layout parameters until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment happens below, so inflate returns the
    // layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.cvBadgeCount;
      CardView cvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (cvBadgeCount == null) {
        break missingId;
      }

      id = R.id.dotnotify;
      ImageView dotnotify = ViewBindings.findChildViewById(rootView, id);
      if (dotnotify == null) {
        break missingId;
      }

      id = R.id.icArrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.menu_car;
      ImageView menuCar = ViewBindings.findChildViewById(rootView, id);
      if (menuCar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.view_drawer_item;
      View viewDrawerItem = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawerItem == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new DrawerListItemBinding((ConstraintLayout) rootView, cvBadgeCount, dotnotify,
          icArrow, menuCar, title, tvBadgeCount, viewDrawerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
