/*
 * Binds the eight child views of the fragment_my_wallet layout to typed fields, using the same
 * flow as the other bindings. inflate creates the tree and forwards its root to bind. bind
 * resolves every ID in order and either returns a complete binding or throws for the first view it
 * cannot find. Instances are immutable once built.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class FragmentMyWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCredit;

  @NonNull
  public final LinearLayout layoutDeposit;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final TextView txtBtnAddCredit;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDeposit;

  @NonNull
  public final TextView txtMyWallet;

  @NonNull
  public final RecyclerView walletRecyclerview;

  /**
   * Arguments arrive in the order bind looks them up. A new view must be added to the fields, this
   * signature and bind's final call in matching positions.
   */
  private FragmentMyWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCredit, @NonNull LinearLayout layoutDeposit,
      @NonNull View layoutDivider, @NonNull TextView txtBtnAddCredit, @NonNull TextView txtCredit,
      @NonNull TextView txtDeposit, @NonNull TextView txtMyWallet,
      @NonNull RecyclerView walletRecyclerview) {
    this.rootView = rootView;
    this.layoutCredit = layoutCredit;
    this.layoutDeposit = layoutDeposit;
    this.layoutDivider = layoutDivider;
    this.txtBtnAddCredit = txtBtnAddCredit;
    this.txtCredit = txtCredit;
    this.txtDeposit = txtDeposit;
    this.txtMyWallet = txtMyWallet;
    this.walletRecyclerview = walletRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's root. With a parent, that
    // parent only supplies the root's layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWalletBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when the root is not a ViewGroup. In that case this first
      // lookup fails and the exception names layoutCredit.
      id = R.id.layoutCredit;
      LinearLayout layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }

      id = R.id.layoutDeposit;
      LinearLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeposit == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.txtBtnAddCredit;
      TextView txtBtnAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAddCredit == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txtDeposit;
      TextView txtDeposit = ViewBindings.findChildViewById(rootView, id);
      if (txtDeposit == null) {
        break missingId;
      }

      id = R.id.txtMyWallet;
      TextView txtMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtMyWallet == null) {
        break missingId;
      }

      id = R.id.walletRecyclerview;
      RecyclerView walletRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (walletRecyclerview == null) {
        break missingId;
      }

      // All eight views were found. The root is cast to LinearLayout, so a layout with another
      // root type fails here with ClassCastException rather than in the lookups.
      return new FragmentMyWalletBinding((LinearLayout) rootView, layoutCredit, layoutDeposit,
          layoutDivider, txtBtnAddCredit, txtCredit, txtDeposit, txtMyWallet, walletRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets either all eight views or this exception with
    // the resource name of the first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
