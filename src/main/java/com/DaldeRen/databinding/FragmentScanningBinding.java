/*
 * Binds the scanning layout: a ConstraintLayout root holding a retry button, a card, close and car
 * images, a progress bar and five text views. inflate loads R.layout.fragment_scanning, optionally
 * adds it to parent, and passes the root to bind. bind resolves each child by id in field order
 * and stops at the first that is absent. All ten looked-up views must exist for an instance to be
 * built, while consRoot is not looked up at all but taken from the root itself.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class FragmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final CardView cardScan;

  /**
   * Same object as rootView and getRoot(): bind assigns the root cast to ConstraintLayout rather
   * than searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final AppCompatImageView imgCloseScanning;

  @NonNull
  public final AppCompatImageView ivCarImage;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final AppCompatTextView txtCarName;

  @NonNull
  public final AppCompatTextView txtCarNumber;

  @NonNull
  public final AppCompatTextView txtCarType;

  @NonNull
  public final AppCompatTextView txtContinueOldFlow;

  @NonNull
  public final AppCompatTextView txtStatus;

  private FragmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull CardView cardScan,
      @NonNull ConstraintLayout consRoot, @NonNull AppCompatImageView imgCloseScanning,
      @NonNull AppCompatImageView ivCarImage, @NonNull ProgressBar progressScanning,
      @NonNull AppCompatTextView txtCarName, @NonNull AppCompatTextView txtCarNumber,
      @NonNull AppCompatTextView txtCarType, @NonNull AppCompatTextView txtContinueOldFlow,
      @NonNull AppCompatTextView txtStatus) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.cardScan = cardScan;
    this.consRoot = consRoot;
    this.imgCloseScanning = imgCloseScanning;
    this.ivCarImage = ivCarImage;
    this.progressScanning = progressScanning;
    this.txtCarName = txtCarName;
    this.txtCarNumber = txtCarNumber;
    this.txtCarType = txtCarType;
    this.txtContinueOldFlow = txtContinueOldFlow;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters, and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens separately through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cardScan;
      CardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as consRoot, so consRoot can never be the
      // reported missing view, and the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.imgCloseScanning;
      AppCompatImageView imgCloseScanning = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseScanning == null) {
        break missingId;
      }

      id = R.id.ivCarImage;
      AppCompatImageView ivCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCarImage == null) {
        break missingId;
      }

      id = R.id.progressScanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.txtCarName;
      AppCompatTextView txtCarName = ViewBindings.findChildViewById(rootView, id);
      if (txtCarName == null) {
        break missingId;
      }

      id = R.id.txtCarNumber;
      AppCompatTextView txtCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCarNumber == null) {
        break missingId;
      }

      id = R.id.txtCarType;
      AppCompatTextView txtCarType = ViewBindings.findChildViewById(rootView, id);
      if (txtCarType == null) {
        break missingId;
      }

      id = R.id.txtContinueOldFlow;
      AppCompatTextView txtContinueOldFlow = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueOldFlow == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      AppCompatTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the argument order must match the constructor's
      // parameters, since several share a type and a swap would still compile.
      return new FragmentScanningBinding((ConstraintLayout) rootView, btnRetry, cardScan, consRoot,
          imgCloseScanning, ivCarImage, progressScanning, txtCarName, txtCarNumber, txtCarType,
          txtContinueOldFlow, txtStatus);
    }
    // Turns the numeric id into its resource name. For example, a layout that has the four views
    // before txtCarType but lacks txtCarType stops at that lookup, and the message ends with that
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
