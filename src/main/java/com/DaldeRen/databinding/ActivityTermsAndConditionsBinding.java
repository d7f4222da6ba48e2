/*
 * Binds the terms-and-conditions layout, whose top-level element is a LinearLayout, into final
 * typed fields for its buttons, check boxes and text views. inflate builds the view tree from the
 * layout resource and passes the root to bind, and bind can also be called on an existing tree.
 * bind looks up ten required children by id in a fixed order, takes snackbarAction from the root
 * itself, and calls the constructor only after every lookup succeeds, so all fields are non-null.
 * The first absent view ends binding with an exception naming it, and getRoot returns the same
 * LinearLayout that snackbarAction refers to.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind assigns this same view to snackbarAction as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbIwantRecieveComunications;

  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final TextView displayMsg;

  @NonNull
  public final ImageView ivBackbtn;

  @NonNull
  public final LinearLayout llIwantRecieveComunications;

  @NonNull
  public final LinearLayout llTermsConditions;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final LinearLayout snackbarAction;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtTermsConditions;

  /**
   * Private so that every instance comes through bind and its null checks.
   */
  private ActivityTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbIwantRecieveComunications,
      @NonNull CheckBox cbTermsConditions, @NonNull TextView displayMsg,
      @NonNull ImageView ivBackbtn, @NonNull LinearLayout llIwantRecieveComunications,
      @NonNull LinearLayout llTermsConditions, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout snackbarAction, @NonNull TextView txtLabel,
      @NonNull TextView txtTermsConditions) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbIwantRecieveComunications = cbIwantRecieveComunications;
    this.cbTermsConditions = cbTermsConditions;
    this.displayMsg = displayMsg;
    this.ivBackbtn = ivBackbtn;
    this.llIwantRecieveComunications = llIwantRecieveComunications;
    this.llTermsConditions = llTermsConditions;
    this.mainCnt = mainCnt;
    this.snackbarAction = snackbarAction;
    this.txtLabel = txtLabel;
    this.txtTermsConditions = txtTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; false makes inflate return the
    // new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation so bind still receives the layout's own
      // top-level view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup under way, so the message after the block names the first view in
    // check order that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw; only a full pass reaches the
    // constructor.
    missingId: {
      id = R.id.btnConfirm;
      // The lookup result is cast to the variable's type, so a view with this id but another class
      // throws ClassCastException here rather than yielding null.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbIwantRecieveComunications;
      CheckBox cbIwantRecieveComunications = ViewBindings.findChildViewById(rootView, id);
      if (cbIwantRecieveComunications == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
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

      id = R.id.llIwantRecieveComunications;
      LinearLayout llIwantRecieveComunications = ViewBindings.findChildViewById(rootView, id);
      if (llIwantRecieveComunications == null) {
        break missingId;
      }

      id = R.id.llTermsConditions;
      LinearLayout llTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (llTermsConditions == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // The root itself is used for this field, so there is no lookup and no failure case; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout snackbarAction = (LinearLayout) rootView;

      // The resource id is txt_label while the field is txtLabel, so a rename in the layout has to
      // keep this id.
      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtTermsConditions;
      TextView txtTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsConditions == null) {
        break missingId;
      }

      // Casts the root again; both snackbarAction and rootView end up pointing at the same
      // LinearLayout.
      return new ActivityTermsAndConditionsBinding((LinearLayout) rootView, btnConfirm,
          cbIwantRecieveComunications, cbTermsConditions, displayMsg, ivBackbtn,
          llIwantRecieveComunications, llTermsConditions, mainCnt, snackbarAction, txtLabel,
          txtTermsConditions);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // cbTermsConditions is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
