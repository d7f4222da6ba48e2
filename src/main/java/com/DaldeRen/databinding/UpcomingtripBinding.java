/*
 * Binds the upcomingtrip layout, whose root is a FrameLayout. bind requires a
 * PinnedHeaderListView, a SwipeRefreshLayout and a TextView under it by id, and throws on the
 * first one missing. inflate is the usual entry point and passes the inflated root straight to
 * bind.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.adapter.PinnedHeaderListView;

public final class UpcomingtripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its type comes from the app's adapter package; bind only casts to it and calls nothing on it.
   */
  @NonNull
  public final PinnedHeaderListView list;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtempty;

  private UpcomingtripBinding(@NonNull FrameLayout rootView, @NonNull PinnedHeaderListView list,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView txtempty) {
    this.rootView = rootView;
    this.list = list;
    this.swiperefresh = swiperefresh;
    this.txtempty = txtempty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingtripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingtripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent gives layout params only; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.upcomingtrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingtripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list;
      PinnedHeaderListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The root must be a FrameLayout here; any other root type throws ClassCastException even
      // when all three children were found.
      return new UpcomingtripBinding((FrameLayout) rootView, list, swiperefresh, txtempty);
    }
    // id holds whichever of list, swiperefresh or txtempty broke out first; with list found and
    // swiperefresh absent, the message names R.id.swiperefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
