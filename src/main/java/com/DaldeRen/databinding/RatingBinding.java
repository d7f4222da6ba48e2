/*
 * Binds the rating layout. inflate builds R.layout.rating and passes its root to bind, which finds
 * five child views by id in order, casts the root to LinearLayout and stores them all in final
 * fields. If any of the five is absent, bind throws a NullPointerException naming the first
 * missing id, and no binding is returned.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RatingBinding implements ViewBinding {
  /**
   * Root of the rating layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutratingplaystore;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingOptions;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvRateNow;

  private RatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutratingplaystore, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout ratingOptions, @NonNull TextView tvNoThanks, @NonNull TextView tvRateNow) {
    this.rootView = rootView;
    this.layoutratingplaystore = layoutratingplaystore;
    this.ratingBar = ratingBar;
    this.ratingOptions = ratingOptions;
    this.tvNoThanks = tvNoThanks;
    this.tvRateNow = tvRateNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching, if requested, happens on the
    // next lines, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all five ids among its descendants; the lookup order
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.layoutratingplaystore;
      LinearLayout layoutratingplaystore = ViewBindings.findChildViewById(rootView, id);
      if (layoutratingplaystore == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingOptions;
      LinearLayout ratingOptions = ViewBindings.findChildViewById(rootView, id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.tvNoThanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.tvRateNow;
      TextView tvRateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNow == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point.
      return new RatingBinding((LinearLayout) rootView, layoutratingplaystore, ratingBar,
          ratingOptions, tvNoThanks, tvRateNow);
    }
    // Converts the failing id to its package:id/entry name, for example package:id/tvRateNow when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
