/*
 * Wraps the views of the date_of_birth_change layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves each required child by id in a fixed order and stops at the first one absent.
 * bind can also be called directly on a tree inflated elsewhere. The binding only holds view
 * references set once in the constructor.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * This {@link ViewBinding} belongs to the layout {@code R.layout.date_of_birth_change}, and can use
 * to access views defined in it.
 *
 * To use this binding instance, inflate it by calling one of the {@code inflate} methods below.
 */
public final class DateOfBirthChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnBirthdateChange;

  @NonNull
  public final EditText edDateOfBirth;

  @NonNull
  public final TextView inputDateOfBirth;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView phoneToolbarTitle;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout snackbarAction4;

  @NonNull
  public final Toolbar toolbarbirthdate;

  private DateOfBirthChangeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnBirthdateChange, @NonNull EditText edDateOfBirth,
      @NonNull TextView inputDateOfBirth, @NonNull LinearLayout mainCnt,
      @NonNull TextView phoneToolbarTitle, @NonNull LinearLayout snackbarAction4,
      @NonNull Toolbar toolbarbirthdate) {
    this.rootView = rootView;
    this.btnBirthdateChange = btnBirthdateChange;
    this.edDateOfBirth = edDateOfBirth;
    this.inputDateOfBirth = inputDateOfBirth;
    this.mainCnt = mainCnt;
    this.phoneToolbarTitle = phoneToolbarTitle;
    this.snackbarAction4 = snackbarAction4;
    this.toolbarbirthdate = toolbarbirthdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateOfBirthChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateOfBirthChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be generated for the root, but attaching is
    // left to the step below; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.date_of_birth_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateOfBirthChangeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found under rootView; for example, if edDateOfBirth is found but inputDateOfBirth is not,
    // the exception text ends in com.DaldeRen:id/inputDateOfBirth.
    missingId: {
      id = R.id.btnBirthdateChange;
      CardView btnBirthdateChange = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdateChange == null) {
        break missingId;
      }

      id = R.id.edDateOfBirth;
      EditText edDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (edDateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputDateOfBirth;
      TextView inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirth == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.phone_toolbar_title;
      TextView phoneToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToolbarTitle == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so id is not changed here and this step
      // cannot take the missing-view path; a root that is not a LinearLayout fails with a
      // ClassCastException instead.
      LinearLayout snackbarAction4 = (LinearLayout) rootView;

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      return new DateOfBirthChangeBinding((LinearLayout) rootView, btnBirthdateChange, edDateOfBirth,
          inputDateOfBirth, mainCnt, phoneToolbarTitle, snackbarAction4, toolbarbirthdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
