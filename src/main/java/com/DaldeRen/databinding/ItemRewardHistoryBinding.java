/*
 * Binds the item_reward_history layout, exposing seven views beneath its ConstraintLayout root: an
 * inner ConstraintLayout, a plain divider View and five text views. inflate creates the tree and
 * bind resolves every child in a fixed order through one labeled block, so either all seven fields
 * are set or a NullPointerException names the first missing ID. The instance is immutable once
 * built, and getRoot returns the outer root, not containLayout.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemRewardHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containLayout;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries the layoutDivider ID.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final AppCompatTextView rewardDescTv;

  @NonNull
  public final AppCompatTextView rewardPointTV;

  @NonNull
  public final AppCompatTextView rewardStatusTagTV;

  @NonNull
  public final AppCompatTextView rewardTitleTv;

  @NonNull
  public final AppCompatTextView rewardValidaDateTV;

  private ItemRewardHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containLayout, @NonNull View layoutDivider,
      @NonNull AppCompatTextView rewardDescTv, @NonNull AppCompatTextView rewardPointTV,
      @NonNull AppCompatTextView rewardStatusTagTV, @NonNull AppCompatTextView rewardTitleTv,
      @NonNull AppCompatTextView rewardValidaDateTV) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.layoutDivider = layoutDivider;
    this.rewardDescTv = rewardDescTv;
    this.rewardPointTV = rewardPointTV;
    this.rewardStatusTagTV = rewardStatusTagTV;
    this.rewardTitleTv = rewardTitleTv;
    this.rewardValidaDateTV = rewardValidaDateTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not root was attached, the binding wraps root itself, never parent.
    return bind(root);
  }

  @NonNull
  public static ItemRewardHistoryBinding bind(@NonNull View rootView) {

    int id;
    // Lookup order: containLayout, layoutDivider, rewardDescTv, rewardPointTV, rewardStatusTagTV,
    // rewardTitleTv, rewardValidaDateTV. Each step overwrites id before searching, so a break
    // leaves id equal to the view that failed; with rewardPointTV missing, the message names
    // rewardPointTV even if later views are also absent.
    missingId: {
      id = R.id.containLayout;
      // findChildViewById returns null when no view under rootView has this ID, which is what each
      // null check below tests.
      ConstraintLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.rewardDescTv;
      AppCompatTextView rewardDescTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescTv == null) {
        break missingId;
      }

      id = R.id.rewardPointTV;
      AppCompatTextView rewardPointTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointTV == null) {
        break missingId;
      }

      id = R.id.rewardStatusTagTV;
      AppCompatTextView rewardStatusTagTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatusTagTV == null) {
        break missingId;
      }

      id = R.id.rewardTitleTv;
      AppCompatTextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.rewardValidaDateTV;
      AppCompatTextView rewardValidaDateTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardValidaDateTV == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, matching the @NonNull fields.
      return new ItemRewardHistoryBinding((ConstraintLayout) rootView, containLayout, layoutDivider,
          rewardDescTv, rewardPointTV, rewardStatusTagTV, rewardTitleTv, rewardValidaDateTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
