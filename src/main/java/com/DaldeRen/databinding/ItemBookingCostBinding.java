/*
 * Binds the item_booking_cost layout, rooted at a RelativeLayout, to fields for a title, a value,
 * and a LinearLayoutCompat with two further text views. bind casts the root into itemLayout, looks
 * up four child ids in order, and builds the binding through the private constructor, or throws
 * naming the first missing id. The one-argument inflate leaves the root without a parent. The
 * three-argument form lets a parent supply layout parameters and can add the root to it.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemBookingCostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; both fields are assigned from the one view passed to bind.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayoutCompat layoutCostDicount;

  @NonNull
  public final AppCompatTextView txtCostDicount;

  @NonNull
  public final AppCompatTextView txtCostDicountWithTotal;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtValue;

  /**
   * Parameter order must match the call in bind. Four of the six views are AppCompatTextView, so a
   * swapped pair would still compile.
   */
  private ItemBookingCostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayoutCompat layoutCostDicount,
      @NonNull AppCompatTextView txtCostDicount, @NonNull AppCompatTextView txtCostDicountWithTotal,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtValue) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutCostDicount = layoutCostDicount;
    this.txtCostDicount = txtCostDicount;
    this.txtCostDicountWithTotal = txtCostDicountWithTotal;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the item's own root. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_booking_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingCostBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Set from the root before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here even if every child id is present. It sits inside the block so the
      // return below can use it.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // Each lookup searches the whole subtree below the root. txtCostDicount is therefore found
      // whether or not it sits inside layoutCostDicount.
      id = R.id.layoutCostDicount;
      LinearLayoutCompat layoutCostDicount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostDicount == null) {
        break missingId;
      }

      id = R.id.txtCostDicount;
      AppCompatTextView txtCostDicount = ViewBindings.findChildViewById(rootView, id);
      if (txtCostDicount == null) {
        break missingId;
      }

      id = R.id.txtCostDicountWithTotal;
      AppCompatTextView txtCostDicountWithTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCostDicountWithTotal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      AppCompatTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new ItemBookingCostBinding((RelativeLayout) rootView, itemLayout, layoutCostDicount,
          txtCostDicount, txtCostDicountWithTotal, txtTitle, txtValue);
    }
    // Reached only after a break. id names the lookup that failed, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
