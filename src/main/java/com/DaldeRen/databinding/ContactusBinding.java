/*
 * Inflates the contactus layout, or wraps an existing copy, and exposes its required views as
 * typed final fields rooted at a LinearLayout. inflate always inflates unattached and adds to the
 * parent only on request, then delegates to bind. bind looks up each id beneath the root in a
 * fixed order and, on the first absent one, throws a NullPointerException carrying that id's
 * resource name. Only bind calls the private constructor, so any returned instance has all fields
 * non-null.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Holds references only; it does not track later changes to the view tree.
 */
public final class ContactusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final TextView appversion;

  /**
   * Declared as LinearLayout, so the view with this id in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnShareLogFile;

  @NonNull
  public final CardView cvCall;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtCall;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtWeekdays;

  @NonNull
  public final TextView txtWeekdaysOut;

  @NonNull
  public final TextView txtWeekend;

  @NonNull
  public final TextView txtWeekendOut;

  /**
   * Assigns each view as bind found it, with no checks of its own. Argument order matters because
   * many parameters are TextViews and a swap would still compile.
   */
  private ContactusBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull TextView appversion,
      @NonNull LinearLayout btnShareLogFile, @NonNull CardView cvCall, @NonNull LinearLayout llHelp,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView txtAvailable,
      @NonNull TextView txtCall, @NonNull TextView txtHelp, @NonNull TextView txtWeekdays,
      @NonNull TextView txtWeekdaysOut, @NonNull TextView txtWeekend,
      @NonNull TextView txtWeekendOut) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appversion = appversion;
    this.btnShareLogFile = btnShareLogFile;
    this.cvCall = cvCall;
    this.llHelp = llHelp;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtAvailable = txtAvailable;
    this.txtCall = txtCall;
    this.txtHelp = txtHelp;
    this.txtWeekdays = txtWeekdays;
    this.txtWeekdaysOut = txtWeekdaysOut;
    this.txtWeekend = txtWeekend;
    this.txtWeekendOut = txtWeekendOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that inflate returns the layout's root, which is
    // what bind must search.
    View root = inflater.inflate(R.layout.contactus, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing id in id. For
    // example, if txtCall and txtWeekend are both absent, the message names txtCall.
    missingId: {
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appversion;
      TextView appversion = ViewBindings.findChildViewById(rootView, id);
      if (appversion == null) {
        break missingId;
      }

      id = R.id.btnShareLogFile;
      LinearLayout btnShareLogFile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLogFile == null) {
        break missingId;
      }

      id = R.id.cvCall;
      CardView cvCall = ViewBindings.findChildViewById(rootView, id);
      if (cvCall == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtAvailable;
      TextView txtAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailable == null) {
        break missingId;
      }

      id = R.id.txtCall;
      TextView txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtWeekdays;
      TextView txtWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekdays == null) {
        break missingId;
      }

      id = R.id.txtWeekdaysOut;
      TextView txtWeekdaysOut = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekdaysOut == null) {
        break missingId;
      }

      id = R.id.txtWeekend;
      TextView txtWeekend = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekend == null) {
        break missingId;
      }

      id = R.id.txtWeekendOut;
      TextView txtWeekendOut = ViewBindings.findChildViewById(rootView, id);
      if (txtWeekendOut == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds. A non-LinearLayout root that
      // contains all the ids fails here with ClassCastException.
      return new ContactusBinding((LinearLayout) rootView, appCompatImageView3, appversion,
          btnShareLogFile, cvCall, llHelp, textView2, textView3, txtAvailable, txtCall, txtHelp,
          txtWeekdays, txtWeekdaysOut, txtWeekend, txtWeekendOut);
    }
    // Reached only by a break; the resource name replaces the numeric id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
