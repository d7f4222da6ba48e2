/*
 * Wraps the email change layout in an object with typed fields for its toolbar, title, input
 * label, edit field, container and card button. inflate creates the view tree and delegates to
 * bind. bind resolves each child by id in field order and throws on the first one that is absent.
 * The root LinearLayout is exposed both through getRoot and as the snackbarAction5 field.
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

public final class EmailChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnEmailChange;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final TextView emailToolbarTitle;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final LinearLayout mainCnt;

  @NonNull
  public final LinearLayout snackbarAction5;

  @NonNull
  public final Toolbar toolbaremail;

  private EmailChangeBinding(@NonNull LinearLayout rootView, @NonNull CardView btnEmailChange,
      @NonNull EditText edEmail, @NonNull TextView emailToolbarTitle, @NonNull TextView inputEmail,
      @NonNull LinearLayout mainCnt, @NonNull LinearLayout snackbarAction5,
      @NonNull Toolbar toolbaremail) {
    this.rootView = rootView;
    this.btnEmailChange = btnEmailChange;
    this.edEmail = edEmail;
    this.emailToolbarTitle = emailToolbarTitle;
    this.inputEmail = inputEmail;
    this.mainCnt = mainCnt;
    this.snackbarAction5 = snackbarAction5;
    this.toolbaremail = toolbaremail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_change, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must supply a non-null parent, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailChangeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the labeled block below breaks out with it set to the
    // first id whose view is absent, and the code after the block turns that into the error.
    int id;
    missingId: {
      id = R.id.btnEmailChange;
      CardView btnEmailChange = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailChange == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.email_toolbar_title;
      TextView emailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailToolbarTitle == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only descendants of rootView, and this field is
      // the root itself, so it is taken by cast and is the same object as rootView.
      LinearLayout snackbarAction5 = (LinearLayout) rootView;

      id = R.id.toolbaremail;
      Toolbar toolbaremail = ViewBindings.findChildViewById(rootView, id);
      if (toolbaremail == null) {
        break missingId;
      }

      return new EmailChangeBinding((LinearLayout) rootView, btnEmailChange, edEmail,
          emailToolbarTitle, inputEmail, mainCnt, snackbarAction5, toolbaremail);
    }
    // Resolves the numeric id to its full resource name for the message, e.g. a missing toolbar
    // yields a message ending in the toolbaremail entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
