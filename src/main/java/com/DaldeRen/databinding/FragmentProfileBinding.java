/*
 * Holds typed references to the profile layout's LinearLayout root, its two buttons and its
 * ViewPager2, so callers skip repeated id lookups. Either inflate overload loads
 * R.layout.fragment_profile, adds it to parent only when asked, and hands the root to bind. bind
 * finds each child by id in a fixed order and builds the instance through the private constructor.
 * If a layout edit drops or renames one of these ids, bind fails with a NullPointerException
 * naming that id instead of returning a partly filled binding.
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuthorisedDrivers;

  @NonNull
  public final Button btnMyProfile;

  @NonNull
  public final ViewPager2 pager;

  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAuthorisedDrivers, @NonNull Button btnMyProfile,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnAuthorisedDrivers = btnAuthorisedDrivers;
    this.btnMyProfile = btnMyProfile;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // attaching yet; attachToParent true requires a non-null parent because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAuthorisedDrivers;
      Button btnAuthorisedDrivers = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorisedDrivers == null) {
        break missingId;
      }

      id = R.id.btnMyProfile;
      Button btnMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnMyProfile == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentProfileBinding((LinearLayout) rootView, btnAuthorisedDrivers, btnMyProfile,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
