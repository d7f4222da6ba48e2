/*
 * Binds the row_creditcard layout. inflate builds it, and bind collects twelve views into final
 * fields: eleven are found by id beneath the root, and llCard is the root itself, cast to
 * LinearLayout. Two of them, viewBottom and viewTop, are plain Views. If any looked-up id has no
 * view, bind throws a NullPointerException naming the first such id in lookup order, so a partly
 * filled binding is never built.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowCreditcardBinding implements ViewBinding {
  /**
   * Root of the row; getRoot and llCard both refer to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImgCardType;

  /**
   * Set from the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardTypeName;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView txtBtnEdit;

  @NonNull
  public final TextView txtBtnRemove;

  @NonNull
  public final TextView txtBtnSetAsDefault;

  @NonNull
  public final TextView txtIsDefaultCard;

  /**
   * Declared as a plain View, so any view class under these ids is accepted.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private RowCreditcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgCardType,
      @NonNull LinearLayout llCard, @NonNull TextView tvCardName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardTypeName, @NonNull TextView tvExpiry, @NonNull TextView txtBtnEdit,
      @NonNull TextView txtBtnRemove, @NonNull TextView txtBtnSetAsDefault,
      @NonNull TextView txtIsDefaultCard, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ImgCardType = ImgCardType;
    this.llCard = llCard;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardTypeName = tvCardTypeName;
    this.tvExpiry = tvExpiry;
    this.txtBtnEdit = txtBtnEdit;
    this.txtBtnRemove = txtBtnRemove;
    this.txtBtnSetAsDefault = txtBtnSetAsDefault;
    this.txtIsDefaultCard = txtIsDefaultCard;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the row detached.
   */
  @NonNull
  public static RowCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields the row itself. addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise both casts in this method throw ClassCastException.
   */
  @NonNull
  public static RowCreditcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.ImgCardType;
      ImageView ImgCardType = ViewBindings.findChildViewById(rootView, id);
      if (ImgCardType == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root stands in as llCard, so it is never
      // reported missing.
      LinearLayout llCard = (LinearLayout) rootView;

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardTypeName;
      TextView tvCardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeName == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.txtBtnEdit;
      TextView txtBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnEdit == null) {
        break missingId;
      }

      id = R.id.txtBtnRemove;
      TextView txtBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnRemove == null) {
        break missingId;
      }

      id = R.id.txtBtnSetAsDefault;
      TextView txtBtnSetAsDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnSetAsDefault == null) {
        break missingId;
      }

      id = R.id.txtIsDefaultCard;
      TextView txtIsDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (txtIsDefaultCard == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views.
      return new RowCreditcardBinding((LinearLayout) rootView, ImgCardType, llCard, tvCardName,
          tvCardNumber, tvCardTypeName, tvExpiry, txtBtnEdit, txtBtnRemove, txtBtnSetAsDefault,
          txtIsDefaultCard, viewBottom, viewTop);
    }
    // Gives the package:id/entry form of the failing id, for example package:id/tvExpiry when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
