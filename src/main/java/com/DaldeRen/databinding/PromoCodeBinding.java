/*
 * Holds typed references to the views of the promo_code layout so callers can reach them without
 * doing their own lookups. Either inflate overload builds the layout from R.layout.promo_code and
 * hands its root to bind. bind looks up fifteen child views by id in a fixed order and passes them
 * to the private constructor, with the root cast to ConstraintLayout. The first id that finds no
 * view stops the lookups and raises a NullPointerException naming that id, so an instance exists
 * only when every view was found.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PromoCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final EditText edPromoCode;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final CardView ivAddPromo;

  @NonNull
  public final LinearLayout layoutPromoCode;

  @NonNull
  public final ConstraintLayout mainCnt;

  @NonNull
  public final ScrollView snackbarAction9;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final TextView txtApply;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtPromo;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout constraint, @NonNull EditText edPromoCode,
      @NonNull ImageView imgCoupon, @NonNull CardView ivAddPromo,
      @NonNull LinearLayout layoutPromoCode, @NonNull ConstraintLayout mainCnt,
      @NonNull ScrollView snackbarAction9, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate, @NonNull TextView txtApply, @NonNull TextView txtCredit,
      @NonNull TextView txtDesc, @NonNull TextView txtDesc2, @NonNull TextView txtPromo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraint = constraint;
    this.edPromoCode = edPromoCode;
    this.imgCoupon = imgCoupon;
    this.ivAddPromo = ivAddPromo;
    this.layoutPromoCode = layoutPromoCode;
    this.mainCnt = mainCnt;
    this.snackbarAction9 = snackbarAction9;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtApply = txtApply;
    this.txtCredit = txtCredit;
    this.txtDesc = txtDesc;
    this.txtDesc2 = txtDesc2;
    this.txtPromo = txtPromo;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must place it in a
   * view tree itself.
   */
  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use that parent for layout
    // parameters yet still return the inflated root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.promo_code, parent, false);
    // Attaching is done here by hand instead; when attachToParent is true the parent must not be
    // null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already holds the promo_code layout, for example one inflated elsewhere;
   * rootView must be a ConstraintLayout or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; no lookups
    // run after the first failure.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.edPromoCode;
      EditText edPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edPromoCode == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.ivAddPromo;
      CardView ivAddPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPromo == null) {
        break missingId;
      }

      id = R.id.layoutPromoCode;
      LinearLayout layoutPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCode == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.snackbar_action9;
      ScrollView snackbarAction9 = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction9 == null) {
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

      id = R.id.txtApply;
      TextView txtApply = ViewBindings.findChildViewById(rootView, id);
      if (txtApply == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDesc2;
      TextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new PromoCodeBinding((ConstraintLayout) rootView, appBar, constraint, edPromoCode,
          imgCoupon, ivAddPromo, layoutPromoCode, mainCnt, snackbarAction9, toolbarTitle,
          toolbarbirthdate, txtApply, txtCredit, txtDesc, txtDesc2, txtPromo);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; if only
    // txtCredit is absent, for example, the message ends with package:id/txtCredit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
