/*
 * Gives typed access to the six required child views of the activity_add_go_base layout, whose
 * root is a ConstraintLayout. inflate builds the tree and passes its root to bind, which looks up
 * each child by id, throws a NullPointerException naming the first absent one, and otherwise wraps
 * them all in an unchanging binding.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityAddGoBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listGoBases;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtempty;

  /**
   * Private: bind is its only caller and passes the views in this parameter order.
   */
  private ActivityAddGoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listGoBases, @NonNull LinearLayout mainCnt,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.listGoBases = listGoBases;
    this.mainCnt = mainCnt;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtempty = txtempty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, inflation never attaches the view by itself; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_go_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order listGoBases, mainCnt, swiperefresh, toolbar, toolbarTitle, txtempty decides
   * which id appears in the error when more than one is missing.
   */
  @NonNull
  public static ActivityAddGoBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.listGoBases;
      ListView listGoBases = ViewBindings.findChildViewById(rootView, id);
      if (listGoBases == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      // Here the root is cast only after every lookup, so a root that is not a ConstraintLayout
      // fails with a ClassCastException only once all six children have been found.
      return new ActivityAddGoBaseBinding((ConstraintLayout) rootView, listGoBases, mainCnt,
          swiperefresh, toolbar, toolbarTitle, txtempty);
    }
    // Reached only through a break; getResourceName turns the stored numeric id back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
