/*
 * Binds the pasttrip layout, whose FrameLayout root holds a PinnedHeaderListView, a
 * SwipeRefreshLayout and a TextView. inflate creates the tree and defers to bind. bind finds all
 * three by id in that order and returns a binding only if every one is present; otherwise it
 * throws, naming the missing id.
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

public final class PasttripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinnedHeaderListView list;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView txtempty;

  private PasttripBinding(@NonNull FrameLayout rootView, @NonNull PinnedHeaderListView list,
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
  public static PasttripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasttripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; adding happens next, and bind
    // always gets the FrameLayout root.
    View root = inflater.inflate(R.layout.pasttrip, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasttripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a null lookup the break reaches the throw with id still naming that view. For example, if
    // list is found but swiperefresh is not, the message carries the swiperefresh resource name.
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

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new PasttripBinding((FrameLayout) rootView, list, swiperefresh, txtempty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
