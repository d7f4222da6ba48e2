/*
 * Gives typed access to the views of the app_bar_dashboard_ layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and passes its root to bind. bind looks up five
 * required children by ID in a fixed order, then either builds the unchanging binding or throws an
 * exception naming the first view that is absent.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class AppBarDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgGoEuropcar;

  @NonNull
  public final CardView newTxtAccountType;

  @NonNull
  public final TextView newTxtaccount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, once every lookup has returned a view.
   */
  private AppBarDashboardBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView goImage,
      @NonNull ImageView imgGoEuropcar, @NonNull CardView newTxtAccountType,
      @NonNull TextView newTxtaccount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goImage = goImage;
    this.imgGoEuropcar = imgGoEuropcar;
    this.newTxtAccountType = newTxtAccountType;
    this.newTxtaccount = newTxtaccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned root is the layout's own
    // CoordinatorLayout and attaching happens next; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_bar_dashboard_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.imgGoEuropcar;
      ImageView imgGoEuropcar = ViewBindings.findChildViewById(rootView, id);
      if (imgGoEuropcar == null) {
        break missingId;
      }

      id = R.id.new_txtAccountType;
      CardView newTxtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (newTxtAccountType == null) {
        break missingId;
      }

      id = R.id.new_txtaccount;
      TextView newTxtaccount = ViewBindings.findChildViewById(rootView, id);
      if (newTxtaccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new AppBarDashboardBinding((CoordinatorLayout) rootView, goImage, imgGoEuropcar,
          newTxtAccountType, newTxtaccount, toolbar);
    }
    // Resolves the ID to its resource name so the exception says which view was missing; for
    // example, the message ends in id/toolbar when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
