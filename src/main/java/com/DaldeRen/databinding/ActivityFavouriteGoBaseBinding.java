/*
 * Gives typed access to the views of the activity_favourite_go_base layout: a card button, a list
 * inside a pull-to-refresh container, a toolbar with its title and an empty-state text. inflate
 * creates the tree and hands the root to bind, which resolves every required view by id. The
 * result is either a binding whose fields are all set, or a NullPointerException naming the first
 * missing id. Fields are final and assigned once in the private constructor, which only bind
 * calls.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityFavouriteGoBaseBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(). bind casts the incoming view to ConstraintLayout
   * only after all seven lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnGoBase;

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

  private ActivityFavouriteGoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnGoBase, @NonNull ListView listGoBases, @NonNull LinearLayout mainCnt,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.btnGoBase = btnGoBase;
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
  public static ActivityFavouriteGoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteGoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_favourite_go_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteGoBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both btnGoBase and txtempty are absent, only btnGoBase
      // is reported.
      id = R.id.btnGoBase;
      CardView btnGoBase = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBase == null) {
        break missingId;
      }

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

      // The resource entry is toolbar_title while the field is toolbarTitle, so an error for this
      // view names toolbar_title.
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

      // Only reached after every lookup found its view. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ActivityFavouriteGoBaseBinding((ConstraintLayout) rootView, btnGoBase, listGoBases,
          mainCnt, swiperefresh, toolbar, toolbarTitle, txtempty);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
