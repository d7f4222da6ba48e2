/*
 * Binds the layout_error_dialog layout, whose FrameLayout root doubles as the layoutErrorMessage
 * field, alongside three text views. bind casts the root once for that field, then resolves
 * txtErrorOk, txtMessage and txtMessageFailed in order and throws NullPointerException naming the
 * first one absent. Both rootView and layoutErrorMessage therefore refer to the same FrameLayout.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class LayoutErrorDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; changes made through either field affect the one root view.
   */
  @NonNull
  public final FrameLayout layoutErrorMessage;

  @NonNull
  public final TextView txtErrorOk;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMessageFailed;

  private LayoutErrorDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutErrorMessage, @NonNull TextView txtErrorOk,
      @NonNull TextView txtMessage, @NonNull TextView txtMessageFailed) {
    this.rootView = rootView;
    this.layoutErrorMessage = layoutErrorMessage;
    this.txtErrorOk = txtErrorOk;
    this.txtMessage = txtMessage;
    this.txtMessageFailed = txtMessageFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDialogBinding bind(@NonNull View rootView) {
    // The root itself is used for this field rather than looked up; a root that is not a
    // FrameLayout throws ClassCastException here, before any child is searched.
    FrameLayout layoutErrorMessage = (FrameLayout) rootView;

    int id;
    // Lookup order is txtErrorOk, txtMessage, txtMessageFailed; if txtMessage is missing, the
    // message names txtMessage and txtMessageFailed is never searched.
    missingId: {
      id = R.id.txtErrorOk;
      TextView txtErrorOk = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorOk == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessageFailed;
      TextView txtMessageFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageFailed == null) {
        break missingId;
      }

      return new LayoutErrorDialogBinding((FrameLayout) rootView, layoutErrorMessage, txtErrorOk,
          txtMessage, txtMessageFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
