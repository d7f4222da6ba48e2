/*
 * Holds typed references to the views of the holding licence fragment layout: a button, a nested
 * ConstraintLayout, three AppCompat text views and an image, under a ConstraintLayout root. The
 * inflate overloads create the view tree and route it through bind, which resolves the six
 * children by id in declaration order. A missing child stops binding at once with a
 * NullPointerException carrying that child's resource name. Callers therefore either get every
 * field set or no binding at all.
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

public final class FragmentHoldingLicenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckFAQ;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final AppCompatTextView cu;

  @NonNull
  public final AppCompatImageView imgClock;

  @NonNull
  public final AppCompatTextView txtFantastic;

  @NonNull
  public final AppCompatTextView txtMsg;

  private FragmentHoldingLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckFAQ, @NonNull ConstraintLayout cons,
      @NonNull AppCompatTextView cu, @NonNull AppCompatImageView imgClock,
      @NonNull AppCompatTextView txtFantastic, @NonNull AppCompatTextView txtMsg) {
    this.rootView = rootView;
    this.btnCheckFAQ = btnCheckFAQ;
    this.cons = cons;
    this.cu = cu;
    this.imgClock = imgClock;
    this.txtFantastic = txtFantastic;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldingLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldingLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate while keeping attachToRoot false lets the inflater use parent to
    // build layout parameters for the root without attaching it; attachment follows only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_holding_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldingLicenceBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception path below can report which id failed.
    int id;
    missingId: {
      id = R.id.btnCheckFAQ;
      AppCompatButton btnCheckFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFAQ == null) {
        break missingId;
      }

      id = R.id.cons;
      ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.cu;
      AppCompatTextView cu = ViewBindings.findChildViewById(rootView, id);
      if (cu == null) {
        break missingId;
      }

      id = R.id.imgClock;
      AppCompatImageView imgClock = ViewBindings.findChildViewById(rootView, id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.txtFantastic;
      AppCompatTextView txtFantastic = ViewBindings.findChildViewById(rootView, id);
      if (txtFantastic == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout; the nested
      // cons view is a separate ConstraintLayout found by id.
      return new FragmentHoldingLicenceBinding((ConstraintLayout) rootView, btnCheckFAQ, cons, cu,
          imgClock, txtFantastic, txtMsg);
    }
    // For example, if imgClock is absent the first three lookups succeed, the fourth breaks, and
    // id still equals R.id.imgClock when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
