/*
 * Gives typed, non-null handles to the nine child views of the fragment_my_discount layout.
 * Callers either inflate the layout, whose new root is passed straight to bind, or call bind on a
 * view tree that already exists. bind looks up each view by ID in a fixed order and builds the
 * binding only when all nine are found; otherwise it throws. The root must be a LinearLayout, and
 * getRoot returns that same view.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView discountRecyclerview;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMyWallet;

  @NonNull
  public final TextView txtNoData;

  /**
   * Private, so the only way in is bind, which has already checked every argument against null.
   * The parameter order matches the argument list that bind passes.
   */
  private FragmentMyDiscountBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView discountRecyclerview, @NonNull View layoutDivider,
      @NonNull LinearLayout mainCnt, @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarbirthdate,
      @NonNull TextView txtHeader, @NonNull TextView txtMyWallet, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.discountRecyclerview = discountRecyclerview;
    this.layoutDivider = layoutDivider;
    this.mainCnt = mainCnt;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtHeader = txtHeader;
    this.txtMyWallet = txtMyWallet;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, and inflate then returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_my_discount, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDiscountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID. If
      // appBar and discountRecyclerview are found but layoutDivider is not, the exception names
      // layoutDivider.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.discountRecyclerview;
      RecyclerView discountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (discountRecyclerview == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMyWallet;
      TextView txtMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtMyWallet == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentMyDiscountBinding((LinearLayout) rootView, appBar, discountRecyclerview,
          layoutDivider, mainCnt, toolbarTitle, toolbarbirthdate, txtHeader, txtMyWallet,
          txtNoData);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
