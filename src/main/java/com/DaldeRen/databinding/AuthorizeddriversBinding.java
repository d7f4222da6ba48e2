/*
 * Inflates or wraps the authorizeddrivers layout and exposes its LinearLayout root plus five
 * required child views as non-null public final fields. Both inflate overloads end in bind, which
 * builds an instance only when every child id is found and otherwise throws, naming the first
 * missing one.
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
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class AuthorizeddriversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnAddDriver;

  @NonNull
  public final ListView listDrivers;

  @NonNull
  public final LinearLayout llAddDriver;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtempty;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AuthorizeddriversBinding(@NonNull LinearLayout rootView, @NonNull CardView btnAddDriver,
      @NonNull ListView listDrivers, @NonNull LinearLayout llAddDriver,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.btnAddDriver = btnAddDriver;
    this.listDrivers = listDrivers;
    this.llAddDriver = llAddDriver;
    this.swiperefresh = swiperefresh;
    this.txtempty = txtempty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeddriversBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizeddriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only to build the root's layout params. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.authorizeddrivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeddriversBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the constructor call to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btnAddDriver;
      CardView btnAddDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDriver == null) {
        break missingId;
      }

      id = R.id.listDrivers;
      ListView listDrivers = ViewBindings.findChildViewById(rootView, id);
      if (listDrivers == null) {
        break missingId;
      }

      id = R.id.llAddDriver;
      LinearLayout llAddDriver = ViewBindings.findChildViewById(rootView, id);
      if (llAddDriver == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtempty;
      TextView txtempty = ViewBindings.findChildViewById(rootView, id);
      if (txtempty == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view of another type fails
      // here with ClassCastException, after all lookups have succeeded.
      return new AuthorizeddriversBinding((LinearLayout) rootView, btnAddDriver, listDrivers,
          llAddDriver, swiperefresh, txtempty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing txtempty gives a message ending in id/txtempty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
