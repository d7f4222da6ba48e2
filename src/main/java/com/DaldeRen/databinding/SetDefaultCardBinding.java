/*
 * Binds the set_default_card layout, a screen built from a toolbar, card details, a text input and
 * several text views, and stores seventeen checked child views alongside the LinearLayout root.
 * inflate turns the layout into views and hands the root to bind. bind searches for each child in
 * the order of the fields and stops at the first one that is absent, throwing with that view's
 * resource name. Because the constructor is private and called only after every lookup succeeds,
 * each public field of a returned object refers to a live view in that tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * An instance ties its fields to one view tree; binding another tree needs another call to bind.
 */
public final class SetDefaultCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout layoutForDefault;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the layout element with this id must be that class
   * for the typed lookup to assign without error.
   */
  @NonNull
  public final Toolbar toolbardefaultcard;

  @NonNull
  public final TextView tvCVV;

  @NonNull
  public final TextView tvCVVNumber;

  @NonNull
  public final TextView tvCard;

  /**
   * tvCardName is a Material TextInputLayout, a container, while the editable field is
   * tvCardTypeName; text is read from or written to the EditText and not from this layout.
   */
  @NonNull
  public final TextInputLayout tvCardName;

  /**
   * Typed as an EditText, so user input on this screen can be read from this field after binding.
   */
  @NonNull
  public final EditText tvCardTypeName;

  @NonNull
  public final TextView tvCardUserName;

  @NonNull
  public final TextView tvCardUserNumber;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments arrive in the same order as the lookups in bind; because several share the same
   * type, swapping two of them would still compile but bind the wrong views.
   */
  private SetDefaultCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCreditCard,
      @NonNull ImageView ivDefault, @NonNull LinearLayout layoutForDefault,
      @NonNull LinearLayout mainCnt, @NonNull Toolbar toolbardefaultcard, @NonNull TextView tvCVV,
      @NonNull TextView tvCVVNumber, @NonNull TextView tvCard, @NonNull TextInputLayout tvCardName,
      @NonNull EditText tvCardTypeName, @NonNull TextView tvCardUserName,
      @NonNull TextView tvCardUserNumber, @NonNull TextView tvDelete, @NonNull TextView tvExpiry,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivCreditCard = ivCreditCard;
    this.ivDefault = ivDefault;
    this.layoutForDefault = layoutForDefault;
    this.mainCnt = mainCnt;
    this.toolbardefaultcard = toolbardefaultcard;
    this.tvCVV = tvCVV;
    this.tvCVVNumber = tvCVVNumber;
    this.tvCard = tvCard;
    this.tvCardName = tvCardName;
    this.tvCardTypeName = tvCardTypeName;
    this.tvCardUserName = tvCardUserName;
    this.tvCardUserNumber = tvCardUserNumber;
    this.tvDelete = tvDelete;
    this.tvExpiry = tvExpiry;
    this.tvExpiryDate = tvExpiryDate;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch in the full overload is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDefaultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned root equal to the
    // layout's own top element, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.set_default_card, parent, false);
    // A true flag with a null parent fails at addView, so callers that want the view attached must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Before every search, id is set to the view about to be looked up; breaking out carries that
    // value to the error path below the block.
    missingId: {
      id = R.id.ivCreditCard;
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.layoutForDefault;
      LinearLayout layoutForDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutForDefault == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.toolbardefaultcard;
      Toolbar toolbardefaultcard = ViewBindings.findChildViewById(rootView, id);
      if (toolbardefaultcard == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      TextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVNumber;
      TextView tvCVVNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCVVNumber == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      // If tvCardName is missing, the nine lookups before it have passed, id is R.id.tvCardName,
      // and the seven later views are never searched.
      id = R.id.tvCardName;
      TextInputLayout tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      EditText tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.tvCardUserName;
      TextView tvCardUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUserName == null) {
        break missingId;
      }

      id = R.id.tvCardUserNumber;
      TextView tvCardUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUserNumber == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups have returned non-null views, so the constructor's
      // NonNull fields all hold views.
      return new SetDefaultCardBinding((LinearLayout) rootView, ivCreditCard, ivDefault,
          layoutForDefault, mainCnt, toolbardefaultcard, tvCVV, tvCVVNumber, tvCard, tvCardName,
          tvCardTypeName, tvCardUserName, tvCardUserNumber, tvDelete, tvExpiry, tvExpiryDate, tvName,
          tvSave);
    }
    // Thrown as NullPointerException, so a layout that lacks a required id fails on binding and
    // not later at first use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
