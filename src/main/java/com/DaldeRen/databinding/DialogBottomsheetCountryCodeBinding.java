/*
 * Binds the dialog_bottomsheet_country_code layout: a RecyclerView, a search field inside a
 * TextInputLayout, an image view, a label and a nested LinearLayout under a LinearLayout root. The
 * inflate overloads produce the view tree and hand it to bind, which takes the root as bottomSheet
 * and looks up the other six views by id, stopping at the first that cannot be found. The same
 * root object ends up in both rootView and bottomSheet.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This {@link ViewBinding} belongs to the layout {@code R.layout.dialog_bottomsheet_country_code}, and can use
 * to access views defined in it.
 *
 * To use this binding instance, inflate it by calling one of the {@code inflate} methods below.
 */
public final class DialogBottomsheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here, not a child found by id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextInputEditText edtSearchCountry;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerviewCountryCode;

  @NonNull
  public final TextInputLayout tilSearchDriver;

  @NonNull
  public final TextView txtCountryCodeLabel;

  private DialogBottomsheetCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextInputEditText edtSearchCountry,
      @NonNull AppCompatImageView imgCross, @NonNull LinearLayout layoutSearch,
      @NonNull RecyclerView recyclerviewCountryCode, @NonNull TextInputLayout tilSearchDriver,
      @NonNull TextView txtCountryCodeLabel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.edtSearchCountry = edtSearchCountry;
    this.imgCross = imgCross;
    this.layoutSearch = layoutSearch;
    this.recyclerviewCountryCode = recyclerviewCountryCode;
    this.tilSearchDriver = tilSearchDriver;
    this.txtCountryCodeLabel = txtCountryCodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_bottomsheet_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetCountryCodeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if that view is missing.
    int id;
    missingId: {
      // Comes before any id assignment, which the language allows because no break can run until
      // id is set at the next lookup; a root that is not a LinearLayout throws ClassCastException
      // here before any child is searched.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.edtSearchCountry;
      TextInputEditText edtSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchCountry == null) {
        break missingId;
      }

      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recyclerviewCountryCode;
      RecyclerView recyclerviewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCountryCode == null) {
        break missingId;
      }

      id = R.id.tilSearchDriver;
      // The declared TextInputLayout type is what findChildViewById casts to, so a view of another
      // type under this id throws ClassCastException instead of being reported as missing.
      TextInputLayout tilSearchDriver = ViewBindings.findChildViewById(rootView, id);
      if (tilSearchDriver == null) {
        break missingId;
      }

      id = R.id.txtCountryCodeLabel;
      TextView txtCountryCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCodeLabel == null) {
        break missingId;
      }

      return new DialogBottomsheetCountryCodeBinding((LinearLayout) rootView, bottomSheet,
          edtSearchCountry, imgCross, layoutSearch, recyclerviewCountryCode, tilSearchDriver,
          txtCountryCodeLabel);
    }
    // getResourceName turns the stored id into package:type/entry form; if only
    // txtCountryCodeLabel is absent, the message ends with com.DaldeRen:id/txtCountryCodeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
