/*
 * Binds the activity_notdetails layout. inflate builds the tree and hands it to bind, which looks
 * up each required view by id and casts the root to LinearLayout. bind then either stores the
 * views in final fields or throws, naming the first id it cannot find.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityNotdetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout element with id btnBack must be a TextView or a subclass,
   * or bind fails with ClassCastException at its assignment.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CardView ivAddPromo;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView textdate;

  @NonNull
  public final TextView textdetailsmsg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  /**
   * Reached only from bind after every lookup succeeded, so no field is ever null. Five parameters
   * are TextView, so swapping two of them in the call would compile and bind the wrong views.
   */
  private ActivityNotdetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull CardView ivAddPromo, @NonNull LinearLayout mainCnt, @NonNull TextView textdate,
      @NonNull TextView textdetailsmsg, @NonNull TextView title, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAddPromo = ivAddPromo;
    this.mainCnt = mainCnt;
    this.textdate = textdate;
    this.textdetailsmsg = textdetailsmsg;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false takes layout parameters from parent while still returning the new
    // root. An attachToParent of true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_notdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotdetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivAddPromo;
      CardView ivAddPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPromo == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.textdate;
      TextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      id = R.id.textdetailsmsg;
      TextView textdetailsmsg = ViewBindings.findChildViewById(rootView, id);
      if (textdetailsmsg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The id is spelled toolbar_title while the field is toolbarTitle; the lookup must use the
      // layout's spelling.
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

      return new ActivityNotdetailsBinding((LinearLayout) rootView, btnBack, ivAddPromo, mainCnt,
          textdate, textdetailsmsg, title, toolbarTitle, toolbarbirthdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, with id holding the first missing view in lookup order. For
    // example, it holds R.id.textdate if both textdate and title are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
