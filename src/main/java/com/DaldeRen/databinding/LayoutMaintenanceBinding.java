/*
 * Binds the layout_maintenance layout: a LinearLayout root containing two TextViews, btnTryAgain
 * and txtUm. Both inflate overloads create the tree and pass it to bind, which requires both
 * children and otherwise throws NullPointerException with the missing ID's resource name.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class LayoutMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final TextView txtUm;

  private LayoutMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTryAgain, @NonNull TextView txtUm) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.txtUm = txtUm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenanceBinding bind(@NonNull View rootView) {

    int id;
    // btnTryAgain is checked before txtUm; a missing btnTryAgain stops the search, so the
    // exception names it even when txtUm is also absent.
    missingId: {
      id = R.id.btnTryAgain;
      TextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.txtUm;
      TextView txtUm = ViewBindings.findChildViewById(rootView, id);
      if (txtUm == null) {
        break missingId;
      }

      // Only reached with both views found; the cast requires the layout root to be a
      // LinearLayout.
      return new LayoutMaintenanceBinding((LinearLayout) rootView, btnTryAgain, txtUm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
