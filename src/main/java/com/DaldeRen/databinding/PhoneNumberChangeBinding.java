/*
 * Binds the phone_number_change layout: a LinearLayout root holding a CardView, an EditText, three
 * TextViews, an ImageView, a nested LinearLayout and a Toolbar. The root itself is also kept as
 * snackbarAction3. inflate builds the tree and passes its root to bind. bind resolves the children
 * in field order and constructs the immutable binding only when every lookup succeeds; otherwise
 * it throws with the first missing id's resource name.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class PhoneNumberChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnPhoneChange;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView inputPhone;

  @NonNull
  public final ImageView ivCountryCode;

  /**
   * A LinearLayout found by id below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView phoneToolbarTitle;

  /**
   * The same object that getRoot() returns, stored under a second name.
   */
  @NonNull
  public final LinearLayout snackbarAction3;

  @NonNull
  public final Toolbar toolbarphone;

  @NonNull
  public final TextView tvCountryCode;

  private PhoneNumberChangeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnPhoneChange, @NonNull EditText edPhone, @NonNull TextView inputPhone,
      @NonNull ImageView ivCountryCode, @NonNull LinearLayout mainCnt,
      @NonNull TextView phoneToolbarTitle, @NonNull LinearLayout snackbarAction3,
      @NonNull Toolbar toolbarphone, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnPhoneChange = btnPhoneChange;
    this.edPhone = edPhone;
    this.inputPhone = inputPhone;
    this.ivCountryCode = ivCountryCode;
    this.mainCnt = mainCnt;
    this.phoneToolbarTitle = phoneToolbarTitle;
    this.snackbarAction3 = snackbarAction3;
    this.toolbarphone = toolbarphone;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent give layout parameters while keeping the
    // inflated LinearLayout as the view bind receives.
    View root = inflater.inflate(R.layout.phone_number_change, parent, false);
    // If this is true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btnPhoneChange, edPhone, inputPhone, ivCountryCode, mainCnt,
    // phone_toolbar_title, toolbarphone, tvCountryCode. If, say, edPhone is missing, the break
    // leaves id equal to R.id.edPhone and that name goes into the exception.
    missingId: {
      id = R.id.btnPhoneChange;
      CardView btnPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneChange == null) {
        break missingId;
      }

      id = R.id.edPhone;
      // The result is cast to EditText on assignment, so a view with this id of another class
      // throws ClassCastException.
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.ivCountryCode;
      ImageView ivCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCode == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.phone_toolbar_title;
      TextView phoneToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToolbarTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by id, so no null check or break applies. A root
      // of another type throws ClassCastException here.
      LinearLayout snackbarAction3 = (LinearLayout) rootView;

      id = R.id.toolbarphone;
      Toolbar toolbarphone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarphone == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Every required child was found once control reaches here, so each constructor argument is
      // non-null.
      return new PhoneNumberChangeBinding((LinearLayout) rootView, btnPhoneChange, edPhone,
          inputPhone, ivCountryCode, mainCnt, phoneToolbarTitle, snackbarAction3, toolbarphone,
          tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
