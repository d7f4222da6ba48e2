/*
 * Binds the item_header_reward_history layout, which pairs a RecyclerView with a text view under a
 * ConstraintLayout root. Callers obtain an instance through inflate or bind; bind does the child
 * lookups and the private constructor only stores what bind found, so neither field is ever null.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemHeaderRewardHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listContainRewardsHistory;

  @NonNull
  public final AppCompatTextView rewardDateTv;

  private ItemHeaderRewardHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listContainRewardsHistory,
      @NonNull AppCompatTextView rewardDateTv) {
    this.rootView = rootView;
    this.listContainRewardsHistory = listContainRewardsHistory;
    this.rewardDateTv = rewardDateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_ attributes get no
    // container to resolve against and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRewardHistoryBinding bind(@NonNull View rootView) {

    int id;
    // listContainRewardsHistory is checked before rewardDateTv; whichever is missing first is the
    // one named in the exception.
    missingId: {
      id = R.id.listContainRewardsHistory;
      RecyclerView listContainRewardsHistory = ViewBindings.findChildViewById(rootView, id);
      if (listContainRewardsHistory == null) {
        break missingId;
      }

      id = R.id.rewardDateTv;
      AppCompatTextView rewardDateTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardDateTv == null) {
        break missingId;
      }

      return new ItemHeaderRewardHistoryBinding((ConstraintLayout) rootView,
          listContainRewardsHistory, rewardDateTv);
    }
    // getResourceName turns the numeric ID into a readable name for the message; it runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
