/*
 * Binds the views of the R.layout.dialog_search_by_datetime layout to typed, non-null fields.
 * inflate builds the tree and hands its root to bind, which checks each required id in turn. bind
 * then either returns a binding that holds all of them or throws, naming the first id it did not
 * find.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class DialogSearchByDatetimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatEditText edtFromDatetime;

  @NonNull
  public final AppCompatEditText edtToDatetime;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * A platform Spinner, not an AppCompat type; bind casts to exactly this declared class, so the
   * layout element must be a Spinner or a subclass of it.
   */
  @NonNull
  public final Spinner spnCarType;

  @NonNull
  public final TextView txtLabelArrivalTime;

  @NonNull
  public final TextView txtLabelTime;

  @NonNull
  public final TextView txtLabelVehicalType;

  @NonNull
  public final AppCompatTextView txtSearchTitle;

  /**
   * Only bind calls this, after confirming that every argument is non-null. The parameters must
   * stay in the same order as the call there, because several share a type.
   */
  private DialogSearchByDatetimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReset, @NonNull AppCompatButton btnSearch,
      @NonNull AppCompatEditText edtFromDatetime, @NonNull AppCompatEditText edtToDatetime,
      @NonNull AppCompatImageView imageView5, @NonNull Spinner spnCarType,
      @NonNull TextView txtLabelArrivalTime, @NonNull TextView txtLabelTime,
      @NonNull TextView txtLabelVehicalType, @NonNull AppCompatTextView txtSearchTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.edtFromDatetime = edtFromDatetime;
    this.edtToDatetime = edtToDatetime;
    this.imageView5 = imageView5;
    this.spnCarType = spnCarType;
    this.txtLabelArrivalTime = txtLabelArrivalTime;
    this.txtLabelTime = txtLabelTime;
    this.txtLabelVehicalType = txtLabelVehicalType;
    this.txtSearchTitle = txtSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchByDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. The inflater
   * still receives parent, so the root gets layout params that match it, while the attach is done
   * separately.
   */
  @NonNull
  public static DialogSearchByDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_by_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchByDatetimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block with id set to that lookup's resource id,
    // which the code after the block turns into the exception message.
    missingId: {
      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtFromDatetime;
      AppCompatEditText edtFromDatetime = ViewBindings.findChildViewById(rootView, id);
      if (edtFromDatetime == null) {
        break missingId;
      }

      id = R.id.edtToDatetime;
      AppCompatEditText edtToDatetime = ViewBindings.findChildViewById(rootView, id);
      if (edtToDatetime == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.spnCarType;
      Spinner spnCarType = ViewBindings.findChildViewById(rootView, id);
      if (spnCarType == null) {
        break missingId;
      }

      id = R.id.txtLabelArrivalTime;
      TextView txtLabelArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtLabelTime;
      TextView txtLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTime == null) {
        break missingId;
      }

      id = R.id.txtLabelVehicalType;
      TextView txtLabelVehicalType = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelVehicalType == null) {
        break missingId;
      }

      id = R.id.txtSearchTitle;
      AppCompatTextView txtSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchTitle == null) {
        break missingId;
      }

      // Casting rootView requires the root of the bound tree to be a ConstraintLayout; any other
      // root passes all the lookups and then throws ClassCastException here.
      return new DialogSearchByDatetimeBinding((ConstraintLayout) rootView, btnReset, btnSearch,
          edtFromDatetime, edtToDatetime, imageView5, spnCarType, txtLabelArrivalTime, txtLabelTime,
          txtLabelVehicalType, txtSearchTitle);
    }
    // For example, a layout that has btnReset but lacks btnSearch leaves id equal to
    // R.id.btnSearch, giving a message that ends in id/btnSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
