/*
 * Binds the two text views of the activity_status_code layout, whose root is a LinearLayout.
 * inflate builds the layout and hands it to bind, which looks up buttonok and then txtMessage. It
 * throws as soon as one of them is absent and otherwise returns a binding holding both.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityStatusCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonok;

  @NonNull
  public final TextView txtMessage;

  private ActivityStatusCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonok,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.buttonok = buttonok;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_status_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID still set.
    int id;
    missingId: {
      id = R.id.buttonok;
      TextView buttonok = ViewBindings.findChildViewById(rootView, id);
      if (buttonok == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed; a root of another class
      // throws ClassCastException.
      return new ActivityStatusCodeBinding((LinearLayout) rootView, buttonok, txtMessage);
    }
    // If buttonok is absent, the search stops there, txtMessage is never checked, and the message
    // names buttonok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
