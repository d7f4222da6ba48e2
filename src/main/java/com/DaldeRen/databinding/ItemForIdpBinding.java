/*
 * Binds the item_for_idp layout: a ConstraintLayout root with two image views and a progress bar.
 * inflate builds the tree and bind resolves the three children in a fixed order, so an instance
 * exists only when all three were found. Fields are final and set once in the private constructor.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemForIdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ProgressBar idpProg;

  @NonNull
  public final AppCompatImageView imgIdp;

  private ItemForIdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull ProgressBar idpProg,
      @NonNull AppCompatImageView imgIdp) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.idpProg = idpProg;
    this.imgIdp = imgIdp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForIdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForIdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, so the returned root is the
    // inflated item itself, not parent, even when it is added to parent.
    View root = inflater.inflate(R.layout.item_for_idp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForIdpBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run appCompatImageView, then idp_prog, then img_idp; the first null breaks out with
    // id set to that ID, so if idp_prog and img_idp were both absent only idp_prog would be named.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.idp_prog;
      ProgressBar idpProg = ViewBindings.findChildViewById(rootView, id);
      if (idpProg == null) {
        break missingId;
      }

      id = R.id.img_idp;
      AppCompatImageView imgIdp = ViewBindings.findChildViewById(rootView, id);
      if (imgIdp == null) {
        break missingId;
      }

      return new ItemForIdpBinding((ConstraintLayout) rootView, appCompatImageView, idpProg,
          imgIdp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
