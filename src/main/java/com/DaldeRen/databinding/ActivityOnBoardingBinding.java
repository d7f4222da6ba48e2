/*
 * Binds the activity_on_boarding layout, whose root is a RelativeLayout, to thirteen typed fields
 * found by id plus one field that is the root itself. inflate builds the tree detached and
 * attaches it only when asked; every path then relies on bind for the lookups. bind checks views
 * in a fixed order and stops at the first missing one, so a returned instance always has all
 * fields set. The binding does not change after construction, and callers read its public fields
 * and getRoot.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final CardView btn;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final CardView imgBubble;

  @NonNull
  public final CardView imgBubble2;

  @NonNull
  public final CardView imgBubble3;

  @NonNull
  public final ImageView imgSlider;

  @NonNull
  public final ConstraintLayout mainCnt;

  /**
   * A ConstraintLayout Guideline: a reference line that other children can be constrained to. It
   * draws nothing itself.
   */
  @NonNull
  public final Guideline mainGuildLine;

  /**
   * Same object as rootView. bind assigns it by cast, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout swipe;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtLogin;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appbar, @NonNull CardView btn, @NonNull TextView btnText,
      @NonNull CardView imgBubble, @NonNull CardView imgBubble2, @NonNull CardView imgBubble3,
      @NonNull ImageView imgSlider, @NonNull ConstraintLayout mainCnt,
      @NonNull Guideline mainGuildLine, @NonNull RelativeLayout swipe, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txtLogin, @NonNull View view1) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btn = btn;
    this.btnText = btnText;
    this.imgBubble = imgBubble;
    this.imgBubble2 = imgBubble2;
    this.imgBubble3 = imgBubble3;
    this.imgSlider = imgSlider;
    this.mainCnt = mainCnt;
    this.mainGuildLine = mainGuildLine;
    this.swipe = swipe;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtLogin = txtLogin;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent to build layout params from and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, inflate would return parent instead of the layout's
    // own top view, and bind would then search the wrong tree. Attaching afterwards through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn;
      CardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.imgBubble;
      CardView imgBubble = ViewBindings.findChildViewById(rootView, id);
      if (imgBubble == null) {
        break missingId;
      }

      id = R.id.imgBubble2;
      CardView imgBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBubble2 == null) {
        break missingId;
      }

      id = R.id.imgBubble3;
      CardView imgBubble3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBubble3 == null) {
        break missingId;
      }

      id = R.id.imgSlider;
      ImageView imgSlider = ViewBindings.findChildViewById(rootView, id);
      if (imgSlider == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainGuildLine;
      Guideline mainGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (mainGuildLine == null) {
        break missingId;
      }

      // Cast, not lookup, so id keeps R.id.mainGuildLine. A root of another type throws
      // ClassCastException here, after nine lookups have succeeded.
      RelativeLayout swipe = (RelativeLayout) rootView;

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // This is the last required lookup. Only after it succeeds does control reach the
      // constructor call, which casts the root once more.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((RelativeLayout) rootView, appbar, btn, btnText,
          imgBubble, imgBubble2, imgBubble3, imgSlider, mainCnt, mainGuildLine, swipe, txt1, txt2,
          txtLogin, view1);
    }
    // Example: a layout lacking txtLogin leaves id as R.id.txtLogin, so the message ends with that
    // id's full resource name, of the form package:id/txtLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
