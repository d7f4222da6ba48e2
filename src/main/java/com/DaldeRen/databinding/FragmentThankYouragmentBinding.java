/*
 * Binds the thank-you layout: a ConstraintLayout root with three image views and four text views,
 * each exposed as a final field. inflate loads R.layout.fragment_thank_youragment, adds the root
 * to parent only on request, and passes it to bind. bind resolves the seven children by id in
 * declaration order, images first and then text views. Only when every one is found does it call
 * the private constructor; otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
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

public final class FragmentThankYouragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout only after all seven
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFb;

  @NonNull
  public final AppCompatImageView imgLinkedIn;

  @NonNull
  public final AppCompatImageView imgTwitter;

  @NonNull
  public final AppCompatTextView txtCarIsLocked;

  @NonNull
  public final AppCompatTextView txtGoodbye;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtMsg2;

  private FragmentThankYouragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFb, @NonNull AppCompatImageView imgLinkedIn,
      @NonNull AppCompatImageView imgTwitter, @NonNull AppCompatTextView txtCarIsLocked,
      @NonNull AppCompatTextView txtGoodbye, @NonNull AppCompatTextView txtMsg,
      @NonNull AppCompatTextView txtMsg2) {
    this.rootView = rootView;
    this.imgFb = imgFb;
    this.imgLinkedIn = imgLinkedIn;
    this.imgTwitter = imgTwitter;
    this.txtCarIsLocked = txtCarIsLocked;
    this.txtGoodbye = txtGoodbye;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankYouragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_thank_youragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgFb;
      AppCompatImageView imgFb = ViewBindings.findChildViewById(rootView, id);
      if (imgFb == null) {
        break missingId;
      }

      id = R.id.imgLinkedIn;
      AppCompatImageView imgLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkedIn == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      AppCompatImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.txtCarIsLocked;
      AppCompatTextView txtCarIsLocked = ViewBindings.findChildViewById(rootView, id);
      if (txtCarIsLocked == null) {
        break missingId;
      }

      id = R.id.txtGoodbye;
      AppCompatTextView txtGoodbye = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodbye == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg2;
      AppCompatTextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      return new FragmentThankYouragmentBinding((ConstraintLayout) rootView, imgFb, imgLinkedIn,
          imgTwitter, txtCarIsLocked, txtGoodbye, txtMsg, txtMsg2);
    }
    // Example: if imgFb and imgLinkedIn exist but imgTwitter does not, id still holds
    // R.id.imgTwitter here and the message names it; the four text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
