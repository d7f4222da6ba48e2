/*
 * Binds the item_licence_image layout, holding its ConstraintLayout root and the single imgLicence
 * image view. Both inflate overloads end in bind, which finds the image view beneath the root and
 * builds the binding, or throws NullPointerException naming the ID when it is absent.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemLicenceImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLicence;

  private ItemLicenceImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLicence) {
    this.rootView = rootView;
    this.imgLicence = imgLicence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLicenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLicenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_licence_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenceImageBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.imgLicence;
      AppCompatImageView imgLicence = ViewBindings.findChildViewById(rootView, id);
      if (imgLicence == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after the child lookup has already succeeded.
      return new ItemLicenceImageBinding((ConstraintLayout) rootView, imgLicence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
