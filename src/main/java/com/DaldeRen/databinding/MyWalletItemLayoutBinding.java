/*
 * Gives typed access to the seven required views of the my_wallet_item_layout layout. Both inflate
 * methods end in bind, which looks up each view under the root and throws a NullPointerException
 * naming the first ID that is absent. Otherwise bind casts the root to ConstraintLayout and stores
 * the views in final fields, read through the public fields and getRoot.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class MyWalletItemLayoutBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to ConstraintLayout; a root of another type fails
   * that cast after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * cardMyWallet, cvBadge and cvLabel are all CardView, so a mix-up in the constructor call would
   * still compile. The call in bind passes them in declaration order.
   */
  @NonNull
  public final CardView cardMyWallet;

  @NonNull
  public final CardView cvBadge;

  @NonNull
  public final CardView cvLabel;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtLabel;

  /**
   * The constructor is private and used only by bind once all seven views are found.
   */
  private MyWalletItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull CardView cardMyWallet,
      @NonNull CardView cvBadge, @NonNull CardView cvLabel, @NonNull TextView txtBadge,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.cardMyWallet = cardMyWallet;
    this.cvBadge = cvBadge;
    this.cvLabel = cvLabel;
    this.txtBadge = txtBadge;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root, so the root's XML
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the item's own top view. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.my_wallet_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A missing view breaks out with id still set to that view's ID. For instance, without cvBadge
    // the lookups stop right after cardMyWallet, and the message names cvBadge.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.cardMyWallet;
      CardView cardMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardMyWallet == null) {
        break missingId;
      }

      id = R.id.cvBadge;
      CardView cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      CardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.txtBadge;
      TextView txtBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtBadge == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // This return is reached only when every lookup succeeded; the root is cast to
      // ConstraintLayout here, last.
      return new MyWalletItemLayoutBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatTextView, cardMyWallet, cvBadge, cvLabel, txtBadge, txtLabel);
    }
    // This line is reached only by a break. The name is resolved from the ID saved just before the
    // failed lookup, giving a form such as package:id/txtLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
