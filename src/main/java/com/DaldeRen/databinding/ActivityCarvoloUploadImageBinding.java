/*
 * Gives typed access to the views of the activity_carvolo_upload_image layout, including a
 * WebView, four image views each in its own container, and two buttons. inflate builds the layout
 * and passes its root to bind. bind looks up each required child id in turn and builds the binding
 * only when every one is present. Otherwise it throws a NullPointerException naming the first
 * absent id. All references are final after construction.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Unlike the lock/unlock binding, no public field points at the root. Every public field here
 * comes from a lookup below the root.
 */
public final class ActivityCarvoloUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The resource id is spelled activity_main_webview, so a search for the id in layouts must use
   * that spelling rather than this field name.
   */
  @NonNull
  public final WebView activityMainWebview;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout consBottomLeft;

  @NonNull
  public final ConstraintLayout consBottomRight;

  @NonNull
  public final ConstraintLayout consTopLeft;

  @NonNull
  public final ConstraintLayout consTopRight;

  @NonNull
  public final ImageView goImage;

  /**
   * A Guideline is a View subclass that ConstraintLayout uses for positioning and does not draw.
   * It is still found and checked like any other child, so removing it from the layout breaks
   * bind.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView imgBackLeft;

  @NonNull
  public final AppCompatImageView imgBackRight;

  @NonNull
  public final AppCompatImageView imgFrontLeft;

  @NonNull
  public final AppCompatImageView imgFrontRight;

  @NonNull
  public final AppCompatTextView lblBackLeft;

  @NonNull
  public final AppCompatTextView lblFrontRight;

  @NonNull
  public final ConstraintLayout parentCont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final ConstraintLayout uploadImageCont;

  /**
   * Private; instances come only from bind. Several parameters share a type, including four
   * ConstraintLayouts and four AppCompatImageViews, so callers must keep this exact order.
   */
  private ActivityCarvoloUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView activityMainWebview, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull ConstraintLayout consBottomLeft, @NonNull ConstraintLayout consBottomRight,
      @NonNull ConstraintLayout consTopLeft, @NonNull ConstraintLayout consTopRight,
      @NonNull ImageView goImage, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView imgBackLeft, @NonNull AppCompatImageView imgBackRight,
      @NonNull AppCompatImageView imgFrontLeft, @NonNull AppCompatImageView imgFrontRight,
      @NonNull AppCompatTextView lblBackLeft, @NonNull AppCompatTextView lblFrontRight,
      @NonNull ConstraintLayout parentCont, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtHeader, @NonNull AppCompatTextView txtMsg,
      @NonNull ConstraintLayout uploadImageCont) {
    this.rootView = rootView;
    this.activityMainWebview = activityMainWebview;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.consBottomLeft = consBottomLeft;
    this.consBottomRight = consBottomRight;
    this.consTopLeft = consTopLeft;
    this.consTopRight = consTopRight;
    this.goImage = goImage;
    this.guideline3 = guideline3;
    this.imgBackLeft = imgBackLeft;
    this.imgBackRight = imgBackRight;
    this.imgFrontLeft = imgFrontLeft;
    this.imgFrontRight = imgFrontRight;
    this.lblBackLeft = lblBackLeft;
    this.lblFrontRight = lblFrontRight;
    this.parentCont = parentCont;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtMsg = txtMsg;
    this.uploadImageCont = uploadImageCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no layout params from a parent.
   */
  @NonNull
  public static ActivityCarvoloUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarvoloUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params, but attachToRoot is false, so the returned view is always
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_carvolo_upload_image, parent, false);
    if (attachToParent) {
      // Attached by hand so the layout root, not the parent, reaches bind. parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only at construction, after all lookups. A root of
   * another class that holds every id therefore passes all checks and then fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityCarvoloUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding the failed id. Lookups run in the order
    // written, so if both btnSave and toolbar are absent, btnSave is the one reported.
    missingId: {
      id = R.id.activity_main_webview;
      // The WebView already exists from inflation; this only finds it. A view of another class
      // under this id throws ClassCastException on assignment instead of reaching the missing-id
      // path.
      WebView activityMainWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityMainWebview == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.consBottomLeft;
      ConstraintLayout consBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (consBottomLeft == null) {
        break missingId;
      }

      id = R.id.consBottomRight;
      ConstraintLayout consBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (consBottomRight == null) {
        break missingId;
      }

      id = R.id.consTopLeft;
      ConstraintLayout consTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (consTopLeft == null) {
        break missingId;
      }

      id = R.id.consTopRight;
      ConstraintLayout consTopRight = ViewBindings.findChildViewById(rootView, id);
      if (consTopRight == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imgBackLeft;
      AppCompatImageView imgBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBackLeft == null) {
        break missingId;
      }

      id = R.id.imgBackRight;
      AppCompatImageView imgBackRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBackRight == null) {
        break missingId;
      }

      id = R.id.imgFrontLeft;
      AppCompatImageView imgFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontLeft == null) {
        break missingId;
      }

      id = R.id.imgFrontRight;
      AppCompatImageView imgFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontRight == null) {
        break missingId;
      }

      id = R.id.lblBackLeft;
      AppCompatTextView lblBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (lblBackLeft == null) {
        break missingId;
      }

      id = R.id.lblFrontRight;
      AppCompatTextView lblFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (lblFrontRight == null) {
        break missingId;
      }

      id = R.id.parentCont;
      ConstraintLayout parentCont = ViewBindings.findChildViewById(rootView, id);
      if (parentCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.uploadImageCont;
      ConstraintLayout uploadImageCont = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageCont == null) {
        break missingId;
      }

      // Runs only if all twenty-one lookups succeeded. The root is cast here and passed along with
      // the found views in constructor order.
      return new ActivityCarvoloUploadImageBinding((ConstraintLayout) rootView,
          activityMainWebview, appBarLayout, btnCancel, btnSave, consBottomLeft, consBottomRight,
          consTopLeft, consTopRight, goImage, guideline3, imgBackLeft, imgBackRight, imgFrontLeft,
          imgFrontRight, lblBackLeft, lblFrontRight, parentCont, toolbar, txtHeader, txtMsg,
          uploadImageCont);
    }
    // Resolves the numeric id held at the time of the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the absent id named, so a mismatch between the layout and this class
    // shows up at once rather than as a later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
