/*
 * Gives typed access to the views of the activity_join_now layout: a top bar, business and
 * personal account rows with their texts, login texts, a message view, a back image and a top
 * view. inflate builds the tree and hands its root to bind. bind looks up eleven views by id,
 * reuses the root as snackbarAction1, and either returns a binding with all fields set or throws a
 * NullPointerException naming the first missing id. Every instance comes from bind, since the
 * constructor is private.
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

public final class ActivityJoinNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final TextView btnBusinessAccount;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPersonalAccount;

  @NonNull
  public final TextView displayMsg;

  @NonNull
  public final ImageView ivBackbtn;

  @NonNull
  public final LinearLayout llBusinessAccount;

  @NonNull
  public final LinearLayout llPersonalAccount;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * The same object as rootView, set from the root itself in bind, so no id lookup can fail for
   * it.
   */
  @NonNull
  public final LinearLayout snackbarAction1;

  @NonNull
  public final TextView txtLogin;

  /**
   * Typed as plain View, so any kind of view with the viewTop id satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  private ActivityJoinNowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appbar,
      @NonNull TextView btnBusinessAccount, @NonNull TextView btnLogin,
      @NonNull TextView btnPersonalAccount, @NonNull TextView displayMsg,
      @NonNull ImageView ivBackbtn, @NonNull LinearLayout llBusinessAccount,
      @NonNull LinearLayout llPersonalAccount, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout snackbarAction1, @NonNull TextView txtLogin, @NonNull View viewTop) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBusinessAccount = btnBusinessAccount;
    this.btnLogin = btnLogin;
    this.btnPersonalAccount = btnPersonalAccount;
    this.displayMsg = displayMsg;
    this.ivBackbtn = ivBackbtn;
    this.llBusinessAccount = llBusinessAccount;
    this.llPersonalAccount = llPersonalAccount;
    this.mainCnt = mainCnt;
    this.snackbarAction1 = snackbarAction1;
    this.txtLogin = txtLogin;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent layout params and remains unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of the parent. Attaching is
    // handled below when requested.
    View root = inflater.inflate(R.layout.activity_join_now, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true; otherwise it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinNowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it on the view that failed, for example
      // appbar when the first lookup finds nothing.
      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBusinessAccount;
      TextView btnBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBusinessAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPersonalAccount;
      TextView btnPersonalAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalAccount == null) {
        break missingId;
      }

      id = R.id.displayMsg;
      TextView displayMsg = ViewBindings.findChildViewById(rootView, id);
      if (displayMsg == null) {
        break missingId;
      }

      id = R.id.ivBackbtn;
      ImageView ivBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackbtn == null) {
        break missingId;
      }

      id = R.id.llBusinessAccount;
      LinearLayout llBusinessAccount = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessAccount == null) {
        break missingId;
      }

      id = R.id.llPersonalAccount;
      LinearLayout llPersonalAccount = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalAccount == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // There is no lookup here and id is left unchanged. The cast throws ClassCastException if
      // the root is not a LinearLayout, even though the earlier nine lookups passed.
      LinearLayout snackbarAction1 = (LinearLayout) rootView;

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // Any View subtype with this id is accepted, since the field type is View.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root object is passed twice, as
      // rootView and as snackbarAction1.
      return new ActivityJoinNowBinding((LinearLayout) rootView, appbar, btnBusinessAccount,
          btnLogin, btnPersonalAccount, displayMsg, ivBackbtn, llBusinessAccount,
          llPersonalAccount, mainCnt, snackbarAction1, txtLogin, viewTop);
    }
    // The id of the failed lookup becomes a package:id/entry name for the message. An id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
