/*
 * Inflates the content_dashboard_ layout, or wraps an existing copy, and exposes its container
 * FrameLayout, a nested RelativeLayout and a ListView as final fields, with a RelativeLayout as
 * root. inflate delegates to bind, which resolves the ids in order and throws naming the first
 * missing one.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ContentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final RelativeLayout newAccountLayout;

  @NonNull
  public final ListView newListaccount;

  private ContentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull RelativeLayout newAccountLayout,
      @NonNull ListView newListaccount) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.newAccountLayout = newAccountLayout;
    this.newListaccount = newListaccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout parameters, and addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.content_dashboard_, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is container_body, new_account_layout, then new_listaccount; on a break, id
    // holds whichever of these is absent first.
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.new_account_layout;
      RelativeLayout newAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAccountLayout == null) {
        break missingId;
      }

      id = R.id.new_listaccount;
      ListView newListaccount = ViewBindings.findChildViewById(rootView, id);
      if (newListaccount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new ContentDashboardBinding((RelativeLayout) rootView, containerBody, newAccountLayout,
          newListaccount);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
