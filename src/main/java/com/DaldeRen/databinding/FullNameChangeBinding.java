/*
 * Binds the full_name_change layout, whose root is a LinearLayout, to typed fields for a toolbar,
 * two EditText fields, a CardView and text views. inflate builds the tree and delegates to bind.
 * bind looks up seven child ids in order, reuses the root itself for snackbarAction2, and hands
 * everything to the private constructor. A missing id ends in an exception naming the first one
 * not found.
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

public final class FullNameChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnFullNameChange;

  @NonNull
  public final EditText edFirstName;

  @NonNull
  public final EditText edLastName;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final TextView mynameToolbarTitle;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one and the same view.
   */
  @NonNull
  public final LinearLayout snackbarAction2;

  @NonNull
  public final Toolbar toolbarfullname;

  @NonNull
  public final TextView txtApply;

  private FullNameChangeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnFullNameChange, @NonNull EditText edFirstName,
      @NonNull EditText edLastName, @NonNull LinearLayout mainCnt,
      @NonNull TextView mynameToolbarTitle, @NonNull LinearLayout snackbarAction2,
      @NonNull Toolbar toolbarfullname, @NonNull TextView txtApply) {
    this.rootView = rootView;
    this.btnFullNameChange = btnFullNameChange;
    this.edFirstName = edFirstName;
    this.edLastName = edLastName;
    this.mainCnt = mainCnt;
    this.mynameToolbarTitle = mynameToolbarTitle;
    this.snackbarAction2 = snackbarAction2;
    this.toolbarfullname = toolbarfullname;
    this.txtApply = txtApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullNameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullNameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root rather than the parent. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.full_name_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullNameChangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnFullNameChange;
      CardView btnFullNameChange = ViewBindings.findChildViewById(rootView, id);
      if (btnFullNameChange == null) {
        break missingId;
      }

      id = R.id.edFirstName;
      EditText edFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edFirstName == null) {
        break missingId;
      }

      id = R.id.edLastName;
      EditText edLastName = ViewBindings.findChildViewById(rootView, id);
      if (edLastName == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case, so myname_toolbar_title lands in
      // mynameToolbarTitle.
      id = R.id.myname_toolbar_title;
      TextView mynameToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mynameToolbarTitle == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast instead of a lookup, because the child
      // search never returns the root. A root that is not a LinearLayout throws ClassCastException
      // at this line, before the remaining ids are checked.
      LinearLayout snackbarAction2 = (LinearLayout) rootView;

      id = R.id.toolbarfullname;
      Toolbar toolbarfullname = ViewBindings.findChildViewById(rootView, id);
      if (toolbarfullname == null) {
        break missingId;
      }

      id = R.id.txtApply;
      TextView txtApply = ViewBindings.findChildViewById(rootView, id);
      if (txtApply == null) {
        break missingId;
      }

      // The root is cast again here and passed twice: once as rootView and once as the
      // snackbarAction2 taken above.
      return new FullNameChangeBinding((LinearLayout) rootView, btnFullNameChange, edFirstName,
          edLastName, mainCnt, mynameToolbarTitle, snackbarAction2, toolbarfullname, txtApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
