/*
 * Maps the activity_login_phone_number_2fa layout to typed fields: edPhone, the tvCountryCode and
 * ivCountryCode pair, btnSend, a back icon and two containers. inflate parses the layout and hands
 * the root to bind. bind resolves seven children by id in a fixed order and throws on the first
 * one missing. The root LinearLayout is exposed both through getRoot and as snackbarAction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityLoginPhoneNumber2faBinding implements ViewBinding {
  /**
   * Root of the layout. bind requires it to be a LinearLayout and casts it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  /**
   * Edittext Phone Number
   */
  @NonNull
  public final EditText edPhone;

  /**
   * Imageview BACK BUTTON
   */
  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivCountryCode;

  @NonNull
  public final LinearLayout layoutpin;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Refers to the root view itself, not a child, so it is identical to getRoot's result.
   */
  @NonNull
  public final LinearLayout snackbarAction;

  @NonNull
  public final TextView tvCountryCode;

  private ActivityLoginPhoneNumber2faBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSend, @NonNull EditText edPhone, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivCountryCode, @NonNull LinearLayout layoutpin,
      @NonNull LinearLayout mainCnt, @NonNull LinearLayout snackbarAction,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edPhone = edPhone;
    this.ivBackBtn = ivBackBtn;
    this.ivCountryCode = ivCountryCode;
    this.layoutpin = layoutpin;
    this.mainCnt = mainCnt;
    this.snackbarAction = snackbarAction;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneNumber2faBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneNumber2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false yields layout parameters of the parent's
    // type. Attachment then happens only if attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_phone_number_2fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneNumber2faBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null exits with id set to that view. For
    // example, a layout lacking both layoutpin and tvCountryCode reports only layoutpin.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edPhone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivCountryCode;
      ImageView ivCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCode == null) {
        break missingId;
      }

      id = R.id.layoutpin;
      LinearLayout layoutpin = ViewBindings.findChildViewById(rootView, id);
      if (layoutpin == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // This is an alias for the root rather than a search, so it has no null check and never
      // triggers the missing-id path.
      LinearLayout snackbarAction = (LinearLayout) rootView;

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityLoginPhoneNumber2faBinding((LinearLayout) rootView, btnSend, edPhone,
          ivBackBtn, ivCountryCode, layoutpin, mainCnt, snackbarAction, tvCountryCode);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
