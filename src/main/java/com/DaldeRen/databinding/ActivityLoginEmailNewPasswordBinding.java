/*
 * Binds the activity_login_email_new_password layout to typed fields: the edEmail, edPassword and
 * edConfirmPassword inputs, their hint and rule icons, a back icon, an update button and the
 * containers. inflate parses the layout and hands the root to bind, which resolves sixteen
 * children by id in a fixed order and throws on the first one absent. The root itself is stored
 * twice, as rootView and as snackbarAction, and getRoot returns it for use as the screen's content
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityLoginEmailNewPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the received view to LinearLayout, so a top element of
   * another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdatePassword;

  @NonNull
  public final EditText edConfirmPassword;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final ImageView ivAtLeast1SpecialCharacter;

  @NonNull
  public final ImageView ivAtLeast8Characters;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivConfirmPassword;

  @NonNull
  public final ImageView ivHintConfirmPassword;

  @NonNull
  public final ImageView ivHintEmail;

  @NonNull
  public final ImageView ivHintNewPassword;

  @NonNull
  public final ImageView ivMustHaveUppercaseLetterAZ;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final ScrollView scroll;

  /**
   * Not a separate child. bind assigns the root view here, so this is the same object getRoot
   * returns, and it has no entry in the missing-id check.
   */
  @NonNull
  public final LinearLayout snackbarAction;

  private ActivityLoginEmailNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdatePassword, @NonNull EditText edConfirmPassword,
      @NonNull EditText edEmail, @NonNull EditText edPassword,
      @NonNull ImageView ivAtLeast1SpecialCharacter, @NonNull ImageView ivAtLeast8Characters,
      @NonNull ImageView ivBackBtn, @NonNull ImageView ivConfirmPassword,
      @NonNull ImageView ivHintConfirmPassword, @NonNull ImageView ivHintEmail,
      @NonNull ImageView ivHintNewPassword, @NonNull ImageView ivMustHaveUppercaseLetterAZ,
      @NonNull ImageView ivPass, @NonNull LinearLayout llEmail, @NonNull LinearLayout mainCnt,
      @NonNull ScrollView scroll, @NonNull LinearLayout snackbarAction) {
    this.rootView = rootView;
    this.btnUpdatePassword = btnUpdatePassword;
    this.edConfirmPassword = edConfirmPassword;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.ivAtLeast1SpecialCharacter = ivAtLeast1SpecialCharacter;
    this.ivAtLeast8Characters = ivAtLeast8Characters;
    this.ivBackBtn = ivBackBtn;
    this.ivConfirmPassword = ivConfirmPassword;
    this.ivHintConfirmPassword = ivHintConfirmPassword;
    this.ivHintEmail = ivHintEmail;
    this.ivHintNewPassword = ivHintNewPassword;
    this.ivMustHaveUppercaseLetterAZ = ivMustHaveUppercaseLetterAZ;
    this.ivPass = ivPass;
    this.llEmail = llEmail;
    this.mainCnt = mainCnt;
    this.scroll = scroll;
    this.snackbarAction = snackbarAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // turned into layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater create layout parameters
    // matching the parent's type while leaving the adding to the next step. That step runs only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_email_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailNewPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the first missing view is reported. For example, if both edEmail and scroll are absent,
    // the loop stops at edEmail and the exception names that id alone.
    missingId: {
      id = R.id.btnUpdatePassword;
      TextView btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.edConfirmPassword;
      EditText edConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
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

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivConfirmPassword;
      ImageView ivConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivHintConfirmPassword;
      ImageView ivHintConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHintConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivHintEmail;
      ImageView ivHintEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivHintEmail == null) {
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

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      // The mainCnt id also appears in other layouts. The search is confined to this root's
      // hierarchy, so it returns this layout's LinearLayout and not a same-id view elsewhere.
      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // This takes the root with no lookup and no null check, because the root is the
      // snackbarAction view. A non-LinearLayout root fails this cast with ClassCastException
      // before the constructor runs.
      LinearLayout snackbarAction = (LinearLayout) rootView;

      return new ActivityLoginEmailNewPasswordBinding((LinearLayout) rootView, btnUpdatePassword,
          edConfirmPassword, edEmail, edPassword, ivAtLeast1SpecialCharacter, ivAtLeast8Characters,
          ivBackBtn, ivConfirmPassword, ivHintConfirmPassword, ivHintEmail, ivHintNewPassword,
          ivMustHaveUppercaseLetterAZ, ivPass, llEmail, mainCnt, scroll, snackbarAction);
    }
    // Converts the id recorded by the last lookup into its full resource name. That name goes into
    // the NullPointerException, so the failure names the view the layout lacks rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
