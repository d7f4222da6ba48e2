/*
 * Gives typed access to the views of the activity_eu_signup layout without repeated id lookups.
 * The inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * view by id and either returns a binding with every field set or throws on the first view it
 * cannot find. Callers then use getRoot() for the top of the tree and the public fields for the
 * app bar, the two toolbars, the two images, the inner container and the sign-up WebView.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEuSignupBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the passed view to ConstraintLayout only after every
   * lookup succeeds, so a root of another type that still holds all ids fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgGoEuropcar;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final WebView webviewEuSignUp;

  private ActivityEuSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView goImage,
      @NonNull ImageView imgGoEuropcar, @NonNull ConstraintLayout mainCnt,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbar2, @NonNull WebView webviewEuSignUp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.goImage = goImage;
    this.imgGoEuropcar = imgGoEuropcar;
    this.mainCnt = mainCnt;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.webviewEuSignUp = webviewEuSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEuSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEuSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the layout's own root, and bind needs that root. A given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_eu_signup, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEuSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.webviewEuSignUp;
      WebView webviewEuSignUp = ViewBindings.findChildViewById(rootView, id);
      if (webviewEuSignUp == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, which is why every public field can
      // be marked non-null.
      return new ActivityEuSignupBinding((ConstraintLayout) rootView, appBarLayout, goImage,
          imgGoEuropcar, mainCnt, toolbar, toolbar2, webviewEuSignUp);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/webviewEuSignUp when only the last lookup failed. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
