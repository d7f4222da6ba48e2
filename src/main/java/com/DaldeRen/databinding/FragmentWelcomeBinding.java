/*
 * Exposes the four views of fragment_welcome, a button, an image and two text views, as typed
 * final fields on a binding whose root is a ConstraintLayout. Both inflate overloads pass the
 * inflated root into bind. bind checks the four ids in order and builds the binding only when all
 * are found; otherwise it throws an exception naming the first missing id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView imgD2c;

  @NonNull
  public final AppCompatTextView txtHi;

  @NonNull
  public final AppCompatTextView txtWelcome;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatImageView imgD2c,
      @NonNull AppCompatTextView txtHi, @NonNull AppCompatTextView txtWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgD2c = imgD2c;
    this.txtHi = txtHi;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when attachToParent is false. It may be
    // null, but only when attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the one that failed. For example,
      // with btnContinue present and imgD2c missing, the message names imgD2c, and txtHi and
      // txtWelcome are never searched for.
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imgD2c;
      AppCompatImageView imgD2c = ViewBindings.findChildViewById(rootView, id);
      if (imgD2c == null) {
        break missingId;
      }

      id = R.id.txtHi;
      AppCompatTextView txtHi = ViewBindings.findChildViewById(rootView, id);
      if (txtHi == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      AppCompatTextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnContinue, imgD2c, txtHi,
          txtWelcome);
    }
    // Reached only by a break, so id is always assigned here. The exception is a
    // NullPointerException, even though nothing was dereferenced; callers catching a specific type
    // need to catch this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
