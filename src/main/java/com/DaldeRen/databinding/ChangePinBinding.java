/*
 * Binds the change_pin layout, whose root must be a ScrollView, to 31 typed view fields: CardView
 * buttons, text inputs, image views, labels and the containers that group them. inflate creates
 * the view tree and passes its root to bind. bind fetches 30 children by id in a fixed order and
 * takes the scroll field straight from the root. The object is built only when every lookup
 * succeeds, so every public field is final and non-null for the object's lifetime. A missing view
 * instead ends binding with an exception naming the first absent id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ChangePinBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private so callers reach it through getRoot; it is the same
   * object as the public scroll field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnApply;

  @NonNull
  public final CardView btnApplyPassword;

  @NonNull
  public final CardView btnReset;

  @NonNull
  public final CardView btnResetPassword;

  /**
   * Held as a LinearLayout, while constChangePin and constraint are ConstraintLayouts. If a
   * container's class changes in the XML, the lookup in bind fails with a ClassCastException until
   * this type matches.
   */
  @NonNull
  public final LinearLayout constChangePassword;

  @NonNull
  public final ConstraintLayout constChangePin;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final EditText edConfirmNewPin;

  @NonNull
  public final EditText edConfirmPassword;

  @NonNull
  public final EditText edCurrentPassword;

  @NonNull
  public final EditText edCurrentPin;

  @NonNull
  public final EditText edNewPin;

  @NonNull
  public final EditText edPassword;

  /**
   * bind finds this view through R.id.iv_at_least_1_special_character, a snake-case id that is
   * spelled differently from the field, as are the other two iv_ ids used there.
   */
  @NonNull
  public final ImageView ivAtLeast1SpecialCharacter;

  @NonNull
  public final ImageView ivAtLeast8Characters;

  @NonNull
  public final ImageView ivConfirmPassword;

  @NonNull
  public final ImageView ivCurrentPass;

  @NonNull
  public final ImageView ivHintConfirmPassword;

  @NonNull
  public final ImageView ivHintCurrentPassword;

  @NonNull
  public final ImageView ivHintNewPassword;

  @NonNull
  public final ImageView ivMustHaveUppercaseLetterAZ;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final TextView lblConfirmPin;

  @NonNull
  public final TextView lblCurrentPin;

  @NonNull
  public final TextView lblNewPin;

  /**
   * Not looked up as a child: bind sets it by casting the root itself, so it is identical to
   * getRoot() and has no id check guarding it.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtApply;

  @NonNull
  public final TextView txtApplyPassword;

  @NonNull
  public final TextView txtChangePin;

  @NonNull
  public final TextView txtReset;

  @NonNull
  public final TextView txtResetPassword;

  /**
   * Private, so instances come only from bind, which has already checked that each argument
   * exists. The argument order must match the new call in bind. Many neighbouring parameters share
   * a type, so a swap would still compile but would bind the wrong views.
   */
  private ChangePinBinding(@NonNull ScrollView rootView, @NonNull CardView btnApply,
      @NonNull CardView btnApplyPassword, @NonNull CardView btnReset,
      @NonNull CardView btnResetPassword, @NonNull LinearLayout constChangePassword,
      @NonNull ConstraintLayout constChangePin, @NonNull ConstraintLayout constraint,
      @NonNull EditText edConfirmNewPin, @NonNull EditText edConfirmPassword,
      @NonNull EditText edCurrentPassword, @NonNull EditText edCurrentPin,
      @NonNull EditText edNewPin, @NonNull EditText edPassword,
      @NonNull ImageView ivAtLeast1SpecialCharacter, @NonNull ImageView ivAtLeast8Characters,
      @NonNull ImageView ivConfirmPassword, @NonNull ImageView ivCurrentPass,
      @NonNull ImageView ivHintConfirmPassword, @NonNull ImageView ivHintCurrentPassword,
      @NonNull ImageView ivHintNewPassword, @NonNull ImageView ivMustHaveUppercaseLetterAZ,
      @NonNull ImageView ivPass, @NonNull TextView lblConfirmPin, @NonNull TextView lblCurrentPin,
      @NonNull TextView lblNewPin, @NonNull ScrollView scroll, @NonNull TextView txtApply,
      @NonNull TextView txtApplyPassword, @NonNull TextView txtChangePin, @NonNull TextView txtReset,
      @NonNull TextView txtResetPassword) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnApplyPassword = btnApplyPassword;
    this.btnReset = btnReset;
    this.btnResetPassword = btnResetPassword;
    this.constChangePassword = constChangePassword;
    this.constChangePin = constChangePin;
    this.constraint = constraint;
    this.edConfirmNewPin = edConfirmNewPin;
    this.edConfirmPassword = edConfirmPassword;
    this.edCurrentPassword = edCurrentPassword;
    this.edCurrentPin = edCurrentPin;
    this.edNewPin = edNewPin;
    this.edPassword = edPassword;
    this.ivAtLeast1SpecialCharacter = ivAtLeast1SpecialCharacter;
    this.ivAtLeast8Characters = ivAtLeast8Characters;
    this.ivConfirmPassword = ivConfirmPassword;
    this.ivCurrentPass = ivCurrentPass;
    this.ivHintConfirmPassword = ivHintConfirmPassword;
    this.ivHintCurrentPassword = ivHintCurrentPassword;
    this.ivHintNewPassword = ivHintNewPassword;
    this.ivMustHaveUppercaseLetterAZ = ivMustHaveUppercaseLetterAZ;
    this.ivPass = ivPass;
    this.lblConfirmPin = lblConfirmPin;
    this.lblCurrentPin = lblCurrentPin;
    this.lblNewPin = lblNewPin;
    this.scroll = scroll;
    this.txtApply = txtApply;
    this.txtApplyPassword = txtApplyPassword;
    this.txtChangePin = txtChangePin;
    this.txtReset = txtReset;
    this.txtResetPassword = txtResetPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Satisfies ViewBinding while narrowing the return type to ScrollView, so callers can use the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout parameters until
    // it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would return parent instead of the new ScrollView, so false is passed.
    // parent is still used to build the root's layout parameters, and the addView below attaches
    // the root; parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block, past the return, to the throw below,
    // with id still set to the id just searched. Example: if edNewPin is absent, the 11 lookups
    // before it succeed, id holds R.id.edNewPin at the break, and none of the later views are
    // looked up.
    missingId: {
      id = R.id.btnApply;
      // findChildViewById returns null rather than throwing when the id is absent. Its result type
      // is inferred from the variable, so a view of another class carrying this id fails with a
      // ClassCastException instead of taking the break.
      CardView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnApplyPassword;
      CardView btnApplyPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPassword == null) {
        break missingId;
      }

      id = R.id.btnReset;
      CardView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnResetPassword;
      CardView btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.constChangePassword;
      LinearLayout constChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (constChangePassword == null) {
        break missingId;
      }

      id = R.id.constChangePin;
      ConstraintLayout constChangePin = ViewBindings.findChildViewById(rootView, id);
      if (constChangePin == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.edConfirmNewPin;
      EditText edConfirmNewPin = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmNewPin == null) {
        break missingId;
      }

      id = R.id.edConfirmPassword;
      EditText edConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edCurrentPassword;
      EditText edCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (edCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edCurrentPin;
      EditText edCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (edCurrentPin == null) {
        break missingId;
      }

      id = R.id.edNewPin;
      EditText edNewPin = ViewBindings.findChildViewById(rootView, id);
      if (edNewPin == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.iv_at_least_1_special_character;
      ImageView ivAtLeast1SpecialCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivAtLeast1SpecialCharacter == null) {
        break missingId;
      }

      id = R.id.iv_at_least_8_characters;
      ImageView ivAtLeast8Characters = ViewBindings.findChildViewById(rootView, id);
      if (ivAtLeast8Characters == null) {
        break missingId;
      }

      id = R.id.ivConfirmPassword;
      ImageView ivConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivCurrentPass;
      ImageView ivCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPass == null) {
        break missingId;
      }

      id = R.id.ivHintConfirmPassword;
      ImageView ivHintConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHintConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivHintCurrentPassword;
      ImageView ivHintCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHintCurrentPassword == null) {
        break missingId;
      }

      id = R.id.ivHintNewPassword;
      ImageView ivHintNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHintNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_must_have_uppercase_letter_a_z;
      ImageView ivMustHaveUppercaseLetterAZ = ViewBindings.findChildViewById(rootView, id);
      if (ivMustHaveUppercaseLetterAZ == null) {
        break missingId;
      }

      id = R.id.ivPass;
      ImageView ivPass = ViewBindings.findChildViewById(rootView, id);
      if (ivPass == null) {
        break missingId;
      }

      id = R.id.lblConfirmPin;
      TextView lblConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmPin == null) {
        break missingId;
      }

      id = R.id.lblCurrentPin;
      TextView lblCurrentPin = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentPin == null) {
        break missingId;
      }

      id = R.id.lblNewPin;
      TextView lblNewPin = ViewBindings.findChildViewById(rootView, id);
      if (lblNewPin == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is handed a view that is not a ScrollView.
      // Because that happens here, the same cast in the return below cannot fail.
      ScrollView scroll = (ScrollView) rootView;

      id = R.id.txtApply;
      TextView txtApply = ViewBindings.findChildViewById(rootView, id);
      if (txtApply == null) {
        break missingId;
      }

      id = R.id.txtApplyPassword;
      TextView txtApplyPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyPassword == null) {
        break missingId;
      }

      id = R.id.txtChangePin;
      TextView txtChangePin = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePin == null) {
        break missingId;
      }

      id = R.id.txtReset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      id = R.id.txtResetPassword;
      TextView txtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassword == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null, which is what lets every field be
      // declared NonNull.
      return new ChangePinBinding((ScrollView) rootView, btnApply, btnApplyPassword, btnReset,
          btnResetPassword, constChangePassword, constChangePin, constraint, edConfirmNewPin,
          edConfirmPassword, edCurrentPassword, edCurrentPin, edNewPin, edPassword,
          ivAtLeast1SpecialCharacter, ivAtLeast8Characters, ivConfirmPassword, ivCurrentPass,
          ivHintConfirmPassword, ivHintCurrentPassword, ivHintNewPassword,
          ivMustHaveUppercaseLetterAZ, ivPass, lblConfirmPin, lblCurrentPin, lblNewPin, scroll,
          txtApply, txtApplyPassword, txtChangePin, txtReset, txtResetPassword);
    }
    // getResourceName gives a package:type/entry name such as com.DaldeRen:id/txtApply, so the
    // message shows the XML id, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. After adding that id, the next run may fail on a
    // later missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
