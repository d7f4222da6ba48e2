/*
 * Binds the crop screen's layout, with its CropImageView and OK and Cancel buttons, to typed final
 * fields. Its inflate and bind methods follow the same path as the checklist binding: inflate,
 * attach if asked, look up each required child in order, and throw at the first absent one.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.edmodo.cropper.CropImageView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final CropImageView imagePreview;

  @NonNull
  public final RelativeLayout mainCnt;

  private ActivityCropImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout buttonView, @NonNull CropImageView imagePreview,
      @NonNull RelativeLayout mainCnt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.buttonView = buttonView;
    this.imagePreview = imagePreview;
    this.mainCnt = mainCnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonView;
      LinearLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // The layout id is image_preview while the field is imagePreview, so a missing crop view is
      // reported under image_preview.
      id = R.id.image_preview;
      CropImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // mainCnt is the root itself, so it comes from casting rootView rather than from
      // findChildViewById, which searches only beneath the root and would not find it. mainCnt and
      // getRoot() therefore return the same object.
      RelativeLayout mainCnt = (RelativeLayout) rootView;

      return new ActivityCropImageBinding((RelativeLayout) rootView, btnCancel, btnOk, buttonView,
          imagePreview, mainCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
