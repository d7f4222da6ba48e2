/*
 * Binds the addcredit_settings layout, rooted at a ConstraintLayout, to twenty-six public fields
 * of EditText, TextView, ImageView and layout types. The inflate overloads build the tree and pass
 * its root to bind. bind looks up twenty-five views by ID in field order and takes one field
 * straight from the root. Only when every lookup succeeds does bind call the private constructor.
 * The first absent ID ends the process with a NullPointerException carrying that view's resource
 * name.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AddcreditSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * The five EditText fields are handed back as found; this class sets no input type or listener
   * and reads none of their text.
   */
  @NonNull
  public final EditText edCVV;

  @NonNull
  public final EditText edCard;

  @NonNull
  public final EditText edCardName;

  @NonNull
  public final EditText edExpiry;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView goImage;

  @NonNull
  public final ImageView imgTimerFail;

  @NonNull
  public final CardView ivSave;

  /**
   * Declared as ConstraintLayout, so the view with this ID must be of that class, or bind fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout ivScanCard;

  @NonNull
  public final ImageView ivSelectDefault;

  @NonNull
  public final ConstraintLayout layoutSelectDefault;

  @NonNull
  public final TextView lblCardNumber;

  @NonNull
  public final TextView lblCurrentPin;

  @NonNull
  public final TextView lblCvv;

  @NonNull
  public final TextView lblExpiryDate;

  @NonNull
  public final TextView lblNameYourCard;

  @NonNull
  public final TextView loremIpsumAddcard;

  @NonNull
  public final ConstraintLayout mainCnt;

  /**
   * Bound to the root itself rather than to a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout snackbarAction8;

  @NonNull
  public final TextView strTryAgain;

  @NonNull
  public final Toolbar toolbaraddcard;

  @NonNull
  public final TextView txtAddInsurance;

  @NonNull
  public final TextView txtSave;

  /**
   * Plain View type, filled from the layout ID view_1 with the underscore dropped in the field
   * name.
   */
  @NonNull
  public final View view1;

  /**
   * Private, and bind is its only caller; its twenty-seven parameters are the root plus each field
   * in declaration order.
   */
  private AddcreditSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraint, @NonNull EditText edCVV,
      @NonNull EditText edCard, @NonNull EditText edCardName, @NonNull EditText edExpiry,
      @NonNull EditText edName, @NonNull ImageView goImage, @NonNull ImageView imgTimerFail,
      @NonNull CardView ivSave, @NonNull ConstraintLayout ivScanCard,
      @NonNull ImageView ivSelectDefault, @NonNull ConstraintLayout layoutSelectDefault,
      @NonNull TextView lblCardNumber, @NonNull TextView lblCurrentPin, @NonNull TextView lblCvv,
      @NonNull TextView lblExpiryDate, @NonNull TextView lblNameYourCard,
      @NonNull TextView loremIpsumAddcard, @NonNull ConstraintLayout mainCnt,
      @NonNull ConstraintLayout snackbarAction8, @NonNull TextView strTryAgain,
      @NonNull Toolbar toolbaraddcard, @NonNull TextView txtAddInsurance,
      @NonNull TextView txtSave, @NonNull View view1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraint = constraint;
    this.edCVV = edCVV;
    this.edCard = edCard;
    this.edCardName = edCardName;
    this.edExpiry = edExpiry;
    this.edName = edName;
    this.goImage = goImage;
    this.imgTimerFail = imgTimerFail;
    this.ivSave = ivSave;
    this.ivScanCard = ivScanCard;
    this.ivSelectDefault = ivSelectDefault;
    this.layoutSelectDefault = layoutSelectDefault;
    this.lblCardNumber = lblCardNumber;
    this.lblCurrentPin = lblCurrentPin;
    this.lblCvv = lblCvv;
    this.lblExpiryDate = lblExpiryDate;
    this.lblNameYourCard = lblNameYourCard;
    this.loremIpsumAddcard = loremIpsumAddcard;
    this.mainCnt = mainCnt;
    this.snackbarAction8 = snackbarAction8;
    this.strTryAgain = strTryAgain;
    this.toolbaraddcard = toolbaraddcard;
    this.txtAddInsurance = txtAddInsurance;
    this.txtSave = txtSave;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddcreditSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcreditSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root and not parent. Attaching happens
    // by hand next, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.addcredit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view, so a partly matching tree never yields a binding with null
   * fields.
   */
  @NonNull
  public static AddcreditSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because each step assigns id before searching, a break leaves id set to the ID that was not
    // found. For example, if edExpiry is missing, the lookups for appBar through edCardName have
    // passed and id holds R.id.edExpiry.
    missingId: {
      id = R.id.appBar;
      // The result is cast to the declared type, so a view of another class carrying this ID
      // throws ClassCastException instead of the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.edCVV;
      EditText edCVV = ViewBindings.findChildViewById(rootView, id);
      if (edCVV == null) {
        break missingId;
      }

      id = R.id.edCard;
      EditText edCard = ViewBindings.findChildViewById(rootView, id);
      if (edCard == null) {
        break missingId;
      }

      id = R.id.edCardName;
      EditText edCardName = ViewBindings.findChildViewById(rootView, id);
      if (edCardName == null) {
        break missingId;
      }

      id = R.id.edExpiry;
      EditText edExpiry = ViewBindings.findChildViewById(rootView, id);
      if (edExpiry == null) {
        break missingId;
      }

      id = R.id.edName;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.goImage;
      ImageView goImage = ViewBindings.findChildViewById(rootView, id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.imgTimerFail;
      ImageView imgTimerFail = ViewBindings.findChildViewById(rootView, id);
      if (imgTimerFail == null) {
        break missingId;
      }

      id = R.id.ivSave;
      CardView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivScanCard;
      ConstraintLayout ivScanCard = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCard == null) {
        break missingId;
      }

      id = R.id.ivSelectDefault;
      ImageView ivSelectDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDefault == null) {
        break missingId;
      }

      id = R.id.layoutSelectDefault;
      ConstraintLayout layoutSelectDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDefault == null) {
        break missingId;
      }

      id = R.id.lblCardNumber;
      TextView lblCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblCardNumber == null) {
        break missingId;
      }

      id = R.id.lblCurrentPin;
      TextView lblCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentPin == null) {
        break missingId;
      }

      id = R.id.lblCvv;
      TextView lblCvv = ViewBindings.findChildViewById(rootView, id);
      if (lblCvv == null) {
        break missingId;
      }

      id = R.id.lblExpiryDate;
      TextView lblExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (lblExpiryDate == null) {
        break missingId;
      }

      id = R.id.lblNameYourCard;
      TextView lblNameYourCard = ViewBindings.findChildViewById(rootView, id);
      if (lblNameYourCard == null) {
        break missingId;
      }

      // Underscored IDs such as lorem_ipsum_addcard map to camelCase fields, so renaming an ID in
      // the layout renames the field.
      id = R.id.lorem_ipsum_addcard;
      TextView loremIpsumAddcard = ViewBindings.findChildViewById(rootView, id);
      if (loremIpsumAddcard == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // This root cast comes after twenty lookups. If an earlier view is missing, the
      // NullPointerException is raised and the cast is never reached; a root of another class
      // fails here only when all those lookups pass.
      ConstraintLayout snackbarAction8 = (ConstraintLayout) rootView;

      id = R.id.strTryAgain;
      TextView strTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (strTryAgain == null) {
        break missingId;
      }

      id = R.id.toolbaraddcard;
      Toolbar toolbaraddcard = ViewBindings.findChildViewById(rootView, id);
      if (toolbaraddcard == null) {
        break missingId;
      }

      id = R.id.txtAddInsurance;
      TextView txtAddInsurance = ViewBindings.findChildViewById(rootView, id);
      if (txtAddInsurance == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the root is cast again for rootView,
      // giving the same reference as snackbarAction8.
      return new AddcreditSettingsBinding((ConstraintLayout) rootView, appBar, constraint, edCVV,
          edCard, edCardName, edExpiry, edName, goImage, imgTimerFail, ivSave, ivScanCard,
          ivSelectDefault, layoutSelectDefault, lblCardNumber, lblCurrentPin, lblCvv, lblExpiryDate,
          lblNameYourCard, loremIpsumAddcard, mainCnt, snackbarAction8, strTryAgain, toolbaraddcard,
          txtAddInsurance, txtSave, view1);
    }
    // getResourceName maps the numeric ID to its package:type/name string, so a missing edExpiry
    // gives a message ending in id/edExpiry. The local String does not clash with the label of the
    // same name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
