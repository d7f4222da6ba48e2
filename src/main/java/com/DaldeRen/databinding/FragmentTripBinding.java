/*
 * Binds the trip layout, a LinearLayout root with two buttons and a ViewPager2. inflate loads
 * R.layout.fragment_trip, attaches it to parent only when asked, and calls bind. bind finds
 * btnPastTrip, btnUpComingTrip and pager in that order and builds the instance only if all three
 * are present.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.DaldeRen.R;

public final class FragmentTripBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the supplied view to LinearLayout after the lookups, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPastTrip;

  @NonNull
  public final Button btnUpComingTrip;

  @NonNull
  public final ViewPager2 pager;

  private FragmentTripBinding(@NonNull LinearLayout rootView, @NonNull Button btnPastTrip,
      @NonNull Button btnUpComingTrip, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnPastTrip = btnPastTrip;
    this.btnUpComingTrip = btnUpComingTrip;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPastTrip;
      Button btnPastTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnPastTrip == null) {
        break missingId;
      }

      id = R.id.btnUpComingTrip;
      Button btnUpComingTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnUpComingTrip == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentTripBinding((LinearLayout) rootView, btnPastTrip, btnUpComingTrip, pager);
    }
    // Reached only through break. For example, a layout with both buttons but no pager leaves id
    // at R.id.pager, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
