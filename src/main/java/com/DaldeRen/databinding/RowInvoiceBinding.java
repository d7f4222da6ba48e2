/*
 * Binds the row_invoice layout, whose root is a ConstraintLayout, to typed fields for its
 * guidelines, buttons, image, divider and text views. Both inflate overloads build the tree from
 * the layout and pass the root to bind. bind checks the fourteen children one by one in
 * declaration order, and the private constructor runs only after all of them are found, so every
 * public field is non-null. A failure names only the first missing view, so the layout has to be
 * corrected and bound again to find any later gaps.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class RowInvoiceBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Guideline fields are bound in the same way as visible views, so the layout must
   * declare all of them for bind to succeed.
   */
  @NonNull
  public final Guideline btnGuildLine;

  @NonNull
  public final AppCompatButton btnInvoice;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBooking;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtInvoiceStatus;

  @NonNull
  public final AppCompatTextView txtInvoiceUnpaidStatus;

  @NonNull
  public final TextView txtPaid;

  @NonNull
  public final TextView txtUnpaidAmount;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * argument has been checked for null.
   */
  private RowInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline btnGuildLine, @NonNull AppCompatButton btnInvoice,
      @NonNull AppCompatButton btnPayNow, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull ImageView ivInvoice, @NonNull View layoutDivider,
      @NonNull TextView txtAmount, @NonNull TextView txtBooking, @NonNull AppCompatTextView txtDate,
      @NonNull AppCompatTextView txtInvoiceStatus,
      @NonNull AppCompatTextView txtInvoiceUnpaidStatus, @NonNull TextView txtPaid,
      @NonNull TextView txtUnpaidAmount) {
    this.rootView = rootView;
    this.btnGuildLine = btnGuildLine;
    this.btnInvoice = btnInvoice;
    this.btnPayNow = btnPayNow;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.ivInvoice = ivInvoice;
    this.layoutDivider = layoutDivider;
    this.txtAmount = txtAmount;
    this.txtBooking = txtBooking;
    this.txtDate = txtDate;
    this.txtInvoiceStatus = txtInvoiceStatus;
    this.txtInvoiceUnpaidStatus = txtInvoiceUnpaidStatus;
    this.txtPaid = txtPaid;
    this.txtUnpaidAmount = txtUnpaidAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, so the layout_ attributes on the root are not applied until the
    // caller adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the row root rather than the
    // parent; the row is added to parent separately, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.row_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the exception names the first missing child in order. For
    // example, if btnPayNow is absent, btnGuildLine and btnInvoice pass, id is set to
    // R.id.btnPayNow, the block is exited, and the lookups after it never run.
    missingId: {
      id = R.id.btnGuildLine;
      // The lookup result is assigned to a typed local, so a view with this id but of another type
      // throws ClassCastException here rather than being reported as missing.
      Guideline btnGuildLine = ViewBindings.findChildViewById(rootView, id);
      if (btnGuildLine == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      AppCompatButton btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivInvoice;
      ImageView ivInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInvoice == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      // This is typed as plain View, so this lookup accepts any view class that carries the id.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBooking;
      TextView txtBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtBooking == null) {
        break missingId;
      }

      id = R.id.txtDate;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceStatus;
      AppCompatTextView txtInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.txtInvoiceUnpaidStatus;
      AppCompatTextView txtInvoiceUnpaidStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceUnpaidStatus == null) {
        break missingId;
      }

      id = R.id.txtPaid;
      TextView txtPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtPaid == null) {
        break missingId;
      }

      id = R.id.txtUnpaidAmount;
      TextView txtUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnpaidAmount == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; a view of any other
      // type throws ClassCastException after all the child lookups have passed.
      return new RowInvoiceBinding((ConstraintLayout) rootView, btnGuildLine, btnInvoice, btnPayNow,
          guideline, guideline3, ivInvoice, layoutDivider, txtAmount, txtBooking, txtDate,
          txtInvoiceStatus, txtInvoiceUnpaidStatus, txtPaid, txtUnpaidAmount);
    }
    // Reached only through a break, when id holds the failing lookup; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
