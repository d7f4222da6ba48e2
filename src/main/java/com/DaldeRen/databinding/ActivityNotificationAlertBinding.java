/*
 * Binds the activity_notification_alert layout, a LinearLayout root with TextView children whose
 * ids are buttonCancel, buttonok and txtMessage. inflate hands the new tree to bind, which looks
 * up those three children by id. bind throws naming the first missing one, and otherwise returns a
 * binding that holds them along with the root.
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

public final class ActivityNotificationAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonok;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView txtMessage;

  private ActivityNotificationAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonok, @NonNull LinearLayout ll,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonok = buttonok;
    this.ll = ll;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_alert, parent, false);
    // An attachToParent of true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonok;
      TextView buttonok = ViewBindings.findChildViewById(rootView, id);
      if (buttonok == null) {
        break missingId;
      }

      // ll is taken as the root itself rather than found by id, since findChildViewById never
      // returns rootView. As a result, ll and getRoot() are the same object.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ActivityNotificationAlertBinding((LinearLayout) rootView, buttonCancel, buttonok,
          ll, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of the three lookups failed first. For example, it is R.id.buttonok when
    // buttonCancel exists but buttonok does not, and txtMessage is then never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
