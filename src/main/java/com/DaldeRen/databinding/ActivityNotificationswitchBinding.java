/*
 * Gives typed access to the activity_notificationswitch layout. inflate creates the view tree and
 * hands its root to bind, which looks up four descendants by id and keeps them, plus the root, in
 * final fields. If any lookup fails, bind throws before constructing the binding, so every field
 * of a returned instance is non-null. No state is shared between instances.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityNotificationswitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailToolbarTitle;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Alias of the root view, assigned by cast in bind rather than found as a separate child.
   */
  @NonNull
  public final LinearLayout snackbarAction5;

  @NonNull
  public final Switch switchnotification;

  @NonNull
  public final Toolbar toolbaremail;

  private ActivityNotificationswitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailToolbarTitle, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout snackbarAction5, @NonNull Switch switchnotification,
      @NonNull Toolbar toolbaremail) {
    this.rootView = rootView;
    this.emailToolbarTitle = emailToolbarTitle;
    this.mainCnt = mainCnt;
    this.snackbarAction5 = snackbarAction5;
    this.switchnotification = switchnotification;
    this.toolbaremail = toolbaremail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationswitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationswitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below replaces the inflater's own attach; a true flag with a null
    // parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_notificationswitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationswitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.email_toolbar_title;
      TextView emailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailToolbarTitle == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // No lookup here, so id is not updated. A root that is not a LinearLayout fails with
      // ClassCastException, but only once email_toolbar_title and mainCnt have been found.
      LinearLayout snackbarAction5 = (LinearLayout) rootView;

      id = R.id.switchnotification;
      Switch switchnotification = ViewBindings.findChildViewById(rootView, id);
      if (switchnotification == null) {
        break missingId;
      }

      id = R.id.toolbaremail;
      Toolbar toolbaremail = ViewBindings.findChildViewById(rootView, id);
      if (toolbaremail == null) {
        break missingId;
      }

      return new ActivityNotificationswitchBinding((LinearLayout) rootView, emailToolbarTitle,
          mainCnt, snackbarAction5, switchnotification, toolbaremail);
    }
    // If switchnotification is absent, id is still R.id.switchnotification, and getResourceName
    // turns it into the readable name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
