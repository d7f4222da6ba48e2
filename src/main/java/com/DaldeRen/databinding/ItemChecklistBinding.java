/*
 * Binds the item_checklist layout, a ConstraintLayout root holding an AppCompatImageView and an
 * AppCompatTextView, to two typed fields. inflate builds the tree and passes its root to bind.
 * bind finds imgCheckWhite and then txtChecklist and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ItemChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCheckWhite;

  @NonNull
  public final AppCompatTextView txtChecklist;

  private ItemChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCheckWhite, @NonNull AppCompatTextView txtChecklist) {
    this.rootView = rootView;
    this.imgCheckWhite = imgCheckWhite;
    this.txtChecklist = txtChecklist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the item's root rather than the parent. The
    // optional addView then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // Checked first, so if both views are absent only this id appears in the exception.
      id = R.id.imgCheckWhite;
      AppCompatImageView imgCheckWhite = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckWhite == null) {
        break missingId;
      }

      id = R.id.txtChecklist;
      AppCompatTextView txtChecklist = ViewBindings.findChildViewById(rootView, id);
      if (txtChecklist == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout passes both lookups and
      // then throws ClassCastException here.
      return new ItemChecklistBinding((ConstraintLayout) rootView, imgCheckWhite, txtChecklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
