/*
 * Binds the dialog_layout_licence_alert layout, a RelativeLayout root with eight children: two
 * untyped views, an image, a LinearLayout, a ScrollView and three TextViews. The inflate overloads
 * produce the tree and pass it to bind. bind looks the children up in declaration order and
 * returns an instance only if every one is present, so its public fields are never null. The first
 * failed lookup stops the search and is reported in the thrown exception.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DialogLayoutLicenceAlertBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, which the cast in bind requires the root to be.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup, unlike the typed
   * fields.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView ivSign;

  @NonNull
  public final LinearLayout ratingOptions;

  @NonNull
  public final ScrollView svNsg;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view1;

  private DialogLayoutLicenceAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView ivSign,
      @NonNull LinearLayout ratingOptions, @NonNull ScrollView svNsg, @NonNull TextView tvOK,
      @NonNull TextView txtMsg, @NonNull TextView txtTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivSign = ivSign;
    this.ratingOptions = ratingOptions;
    this.svNsg = svNsg;
    this.tvOK = tvOK;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutLicenceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutLicenceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than the parent, while
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_layout_licence_alert, parent, false);
    // A true attachToParent with a null parent makes the next line throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutLicenceAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All eight lookups share one exit. Any break skips the constructor call and falls through to
    // the throw, with id holding the failed lookup.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      // Null means bottomView's id is not in the subtree under rootView. Breaking here reports it
      // before any other child is checked.
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivSign;
      AppCompatImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ratingOptions;
      LinearLayout ratingOptions = ViewBindings.findChildViewById(rootView, id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.svNsg;
      ScrollView svNsg = ViewBindings.findChildViewById(rootView, id);
      if (svNsg == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The RelativeLayout cast throws
      // ClassCastException if the root is another type.
      return new DialogLayoutLicenceAlertBinding((RelativeLayout) rootView, bottomView, ivSign,
          ratingOptions, svNsg, tvOK, txtMsg, txtTitle, view1);
    }
    // For example, if svNsg is missing, the first three lookups succeed, id stays R.id.svNsg, tvOK
    // through view1 are never searched, and the message ends with id/svNsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
