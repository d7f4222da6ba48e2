/*
 * Binds the personal email change layout to typed fields: a toolbar and its title, a label, an
 * edit field, a container and a card button. The root LinearLayout is also stored as
 * snackbarAction7. Both inflate variants create the tree from the fixed layout resource and hand
 * the root to bind. bind checks each required child in turn. It either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id, so a returned instance
 * never holds a null field.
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

public final class EmailPersonalChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnPersonalEmailChange;

  @NonNull
  public final EditText edPersonalEmail;

  @NonNull
  public final TextView emailpersonalToolbarTitle;

  @NonNull
  public final TextView inputPersonalEmail;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final LinearLayout snackbarAction7;

  @NonNull
  public final Toolbar toolbaremailpersonal;

  private EmailPersonalChangeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnPersonalEmailChange, @NonNull EditText edPersonalEmail,
      @NonNull TextView emailpersonalToolbarTitle, @NonNull TextView inputPersonalEmail,
      @NonNull LinearLayout mainCnt, @NonNull LinearLayout snackbarAction7,
      @NonNull Toolbar toolbaremailpersonal) {
    this.rootView = rootView;
    this.btnPersonalEmailChange = btnPersonalEmailChange;
    this.edPersonalEmail = edPersonalEmail;
    this.emailpersonalToolbarTitle = emailpersonalToolbarTitle;
    this.inputPersonalEmail = inputPersonalEmail;
    this.mainCnt = mainCnt;
    this.snackbarAction7 = snackbarAction7;
    this.toolbaremailpersonal = toolbaremailpersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPersonalChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailPersonalChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so the inflater returns this layout's root; when attachToParent
    // is true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.email_personal_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPersonalChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPersonalEmailChange;
      CardView btnPersonalEmailChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalEmailChange == null) {
        break missingId;
      }

      id = R.id.edPersonalEmail;
      EditText edPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (edPersonalEmail == null) {
        break missingId;
      }

      id = R.id.emailpersonal_toolbar_title;
      TextView emailpersonalToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailpersonalToolbarTitle == null) {
        break missingId;
      }

      id = R.id.inputPersonalEmail;
      TextView inputPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputPersonalEmail == null) {
        break missingId;
      }

      // R.id constants are app-wide, so this is the same mainCnt id the email change layout uses;
      // the search is still confined to this rootView's subtree.
      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, because the lookup helper covers only
      // children and their descendants; id keeps its previous value since nothing is looked up.
      LinearLayout snackbarAction7 = (LinearLayout) rootView;

      id = R.id.toolbaremailpersonal;
      Toolbar toolbaremailpersonal = ViewBindings.findChildViewById(rootView, id);
      if (toolbaremailpersonal == null) {
        break missingId;
      }

      return new EmailPersonalChangeBinding((LinearLayout) rootView, btnPersonalEmailChange,
          edPersonalEmail, emailpersonalToolbarTitle, inputPersonalEmail, mainCnt, snackbarAction7,
          toolbaremailpersonal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
