/*
 * Binds the row_discount_detail_list layout, a row with an arrow image, a title and a WebView for
 * the description, to typed fields. The inflate overloads build the view tree and then call bind.
 * bind either returns a binding with every field set or throws, naming the first child it could
 * not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowDiscountDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webDesc;

  private RowDiscountDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llView,
      @NonNull TextView txtTitle, @NonNull WebView webDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llView = llView;
    this.txtTitle = txtTitle;
    this.webDesc = webDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiscountDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not applied, because the inflater
    // has no parent to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscountDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by hand with addView
    // after inflation.
    View root = inflater.inflate(R.layout.row_discount_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscountDetailListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so when webDesc alone is
    // missing, id is R.id.webDesc at the break and the thrown message carries its resource name.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout; llView aliases it, so it and getRoot refer to the same
      // view.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webDesc;
      WebView webDesc = ViewBindings.findChildViewById(rootView, id);
      if (webDesc == null) {
        break missingId;
      }

      return new RowDiscountDetailListBinding((LinearLayout) rootView, ivArrow, llView, txtTitle,
          webDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
