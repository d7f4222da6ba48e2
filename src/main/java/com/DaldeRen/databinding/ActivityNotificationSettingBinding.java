/*
 * Inflates the activity_notification_setting layout, or wraps a view already inflated from it, and
 * keeps nine of its descendants, found by id, in final public fields next to the root. Both
 * inflate overloads end in bind. bind does every lookup in a fixed order and builds the instance
 * only when all of them succeed; otherwise it throws before any object exists. The instance holds
 * no other state and exposes the root through getRoot.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final ListView notiflist;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up: bind sets it to the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout snackbarAction4;

  @NonNull
  public final TextView textdate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final TextView txtNotification;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout mainCnt, @NonNull ListView notiflist,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout snackbarAction4,
      @NonNull TextView textdate, @NonNull TextView title, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate, @NonNull TextView txtNotification) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.mainCnt = mainCnt;
    this.notiflist = notiflist;
    this.progressBar = progressBar;
    this.snackbarAction4 = snackbarAction4;
    this.textdate = textdate;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.txtNotification = txtNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is returned
    // detached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; parent is still passed
    // so the inflater can build layout params for the root. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.notiflist;
      ListView notiflist = ViewBindings.findChildViewById(rootView, id);
      if (notiflist == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so id still holds R.id.progressBar here.
      // A root that is not a LinearLayout throws ClassCastException, but only after the first four
      // lookups succeed.
      LinearLayout snackbarAction4 = (LinearLayout) rootView;

      id = R.id.textdate;
      TextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.txt_notification;
      TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      return new ActivityNotificationSettingBinding((LinearLayout) rootView, llHeader, mainCnt,
          notiflist, progressBar, snackbarAction4, textdate, title, toolbarTitle,
          toolbarbirthdate, txtNotification);
    }
    // Reached only through a break, with id still holding the failed lookup's id; a missing
    // notiflist yields a name of the form package:id/notiflist in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
