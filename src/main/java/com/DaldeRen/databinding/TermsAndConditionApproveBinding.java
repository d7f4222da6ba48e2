/*
 * Binds the terms_and_condition_approve layout. inflate builds the tree from the layout resource,
 * and bind walks nine required ids in a fixed order, keeping the current one in id. If all nine
 * are found, bind returns a binding over a LinearLayout root; the first one missing ends the walk
 * and throws a NullPointerException naming it. The fields are public and final, so callers read
 * the views directly and nothing is looked up again after bind.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class TermsAndConditionApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginApplyTermsPrivacy;

  @NonNull
  public final TextView loginCancelTermsPrivacy;

  @NonNull
  public final ImageView loginimgprivacy;

  @NonNull
  public final ImageView loginimgterms;

  /**
   * Declared as LinearLayout, so the view with this id must be one. A different widget under the
   * same id fails with ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout loginlayoutprivacypolicy;

  @NonNull
  public final LinearLayout loginlayouttermsofuse;

  @NonNull
  public final TextView logintxtprivacy;

  @NonNull
  public final TextView logintxtterms;

  @NonNull
  public final TextView txtPleaseAccept;

  /**
   * Takes views already resolved by bind and checks nothing; it is private, so bind is the only
   * way to build an instance.
   */
  private TermsAndConditionApproveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginApplyTermsPrivacy, @NonNull TextView loginCancelTermsPrivacy,
      @NonNull ImageView loginimgprivacy, @NonNull ImageView loginimgterms,
      @NonNull LinearLayout loginlayoutprivacypolicy, @NonNull LinearLayout loginlayouttermsofuse,
      @NonNull TextView logintxtprivacy, @NonNull TextView logintxtterms,
      @NonNull TextView txtPleaseAccept) {
    this.rootView = rootView;
    this.loginApplyTermsPrivacy = loginApplyTermsPrivacy;
    this.loginCancelTermsPrivacy = loginCancelTermsPrivacy;
    this.loginimgprivacy = loginimgprivacy;
    this.loginimgterms = loginimgterms;
    this.loginlayoutprivacypolicy = loginlayoutprivacypolicy;
    this.loginlayouttermsofuse = loginlayouttermsofuse;
    this.logintxtprivacy = logintxtprivacy;
    this.logintxtterms = logintxtterms;
    this.txtPleaseAccept = txtPleaseAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The root is attached afterwards
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.terms_and_condition_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionApproveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loginApplyTermsPrivacy;
      TextView loginApplyTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginApplyTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.loginCancelTermsPrivacy;
      TextView loginCancelTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginCancelTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.loginimgprivacy;
      ImageView loginimgprivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginimgprivacy == null) {
        break missingId;
      }

      id = R.id.loginimgterms;
      ImageView loginimgterms = ViewBindings.findChildViewById(rootView, id);
      if (loginimgterms == null) {
        break missingId;
      }

      // From here the targets are LinearLayouts; the generic lookup returns whatever type the
      // assignment asks for.
      id = R.id.loginlayoutprivacypolicy;
      LinearLayout loginlayoutprivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (loginlayoutprivacypolicy == null) {
        break missingId;
      }

      id = R.id.loginlayouttermsofuse;
      LinearLayout loginlayouttermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (loginlayouttermsofuse == null) {
        break missingId;
      }

      id = R.id.logintxtprivacy;
      TextView logintxtprivacy = ViewBindings.findChildViewById(rootView, id);
      if (logintxtprivacy == null) {
        break missingId;
      }

      id = R.id.logintxtterms;
      TextView logintxtterms = ViewBindings.findChildViewById(rootView, id);
      if (logintxtterms == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all nine ids resolved.
      id = R.id.txtPleaseAccept;
      TextView txtPleaseAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseAccept == null) {
        break missingId;
      }

      return new TermsAndConditionApproveBinding((LinearLayout) rootView, loginApplyTermsPrivacy,
          loginCancelTermsPrivacy, loginimgprivacy, loginimgterms, loginlayoutprivacypolicy,
          loginlayouttermsofuse, logintxtprivacy, logintxtterms, txtPleaseAccept);
    }
    // For example, if the first six lookups succeed and R.id.logintxtprivacy is absent, the break
    // leaves id at that value and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
