/*
 * Binds the subscription layout, a LinearLayout root with a divider view and a WebView, and
 * exposes both as fields. inflate loads R.layout.fragment_subscription_web_view and defers to
 * bind. bind looks up layoutDivider and then webview_subscription, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class FragmentSubscriptionWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View layoutDivider;

  @NonNull
  public final WebView webviewSubscription;

  private FragmentSubscriptionWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull View layoutDivider, @NonNull WebView webviewSubscription) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.webviewSubscription = webviewSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attachToParent true requires a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_subscription_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      // The lookup uses the underscored resource id webview_subscription while the field is
      // webviewSubscription, so trace layout changes by the id, not the field name.
      id = R.id.webview_subscription;
      WebView webviewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (webviewSubscription == null) {
        break missingId;
      }

      return new FragmentSubscriptionWebViewBinding((LinearLayout) rootView, layoutDivider,
          webviewSubscription);
    }
    // For example, a layout with the divider but no WebView leaves id at
    // R.id.webview_subscription, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
