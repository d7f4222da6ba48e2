/*
 * Binds the row_discount layout to an object that holds a list, two images, two text views and the
 * root row, each typed. Both inflate methods build the view tree and then call bind, and a caller
 * can also pass a view it has already inflated straight to bind. bind looks up each child once, in
 * a fixed order, and either returns a complete binding or throws, so no field is ever left null.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView discountDetailsRecyclerview;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivDiscount;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private RowDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discountDetailsRecyclerview, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivDiscount, @NonNull LinearLayout llView,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.discountDetailsRecyclerview = discountDetailsRecyclerview;
    this.ivArrow = ivArrow;
    this.ivDiscount = ivDiscount;
    this.llView = llView;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but parent still supplies the layout params and the view
    // is added by hand afterwards; passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id that was looked up, so breaking out names the first required
    // view that is missing. For example, if only txtDesc is absent, the first three lookups pass,
    // id becomes R.id.txtDesc, and the message ends with that view's resource name.
    missingId: {
      id = R.id.discountDetailsRecyclerview;
      RecyclerView discountDetailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (discountDetailsRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      AppCompatImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      // llView is the root itself, taken by cast rather than by lookup, so it is the same object
      // that getRoot returns; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RowDiscountBinding((LinearLayout) rootView, discountDetailsRecyclerview, ivArrow,
          ivDiscount, llView, txtDesc, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
