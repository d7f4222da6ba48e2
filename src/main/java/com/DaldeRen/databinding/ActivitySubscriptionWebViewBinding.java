/*
 * Wraps the activity_subscription_web_view layout: a LinearLayout root holding an app bar, a
 * toolbar with its title, a divider and a WebView. inflate builds the view tree and passes the
 * root to bind, which looks up six descendants in order and throws a NullPointerException naming
 * the first one missing. Only after all six are found is the root cast and the binding
 * constructed, so every public field refers to a real view.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySubscriptionWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The field is typed as plain View; callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View layoutDivider;

  /**
   * mainCnt is a LinearLayout found among the root's descendants, so it is a different object from
   * the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final WebView webviewSubscription;

  private ActivitySubscriptionWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View layoutDivider, @NonNull LinearLayout mainCnt,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarbirthdate,
      @NonNull WebView webviewSubscription) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutDivider = layoutDivider;
    this.mainCnt = mainCnt;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.webviewSubscription = webviewSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the addView below, never by the inflater, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no descendant has this ID, and a view of a different
      // class throws ClassCastException at this assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.webview_subscription;
      // The WebView is the last lookup, so it is checked only after the five views before it have
      // been found.
      WebView webviewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (webviewSubscription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed; a root of another
      // class throws ClassCastException here.
      return new ActivitySubscriptionWebViewBinding((LinearLayout) rootView, appBar, layoutDivider,
          mainCnt, toolbarTitle, toolbarbirthdate, webviewSubscription);
    }
    // getResourceName gives package:type/entry, so a missing WebView reads "Missing required view
    // with ID: com.DaldeRen:id/webview_subscription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
