/*
 * Binds the vat_number_change layout over a LinearLayout root. bind resolves six child ids in
 * order, reuses the root itself as snackbarAction5, and returns a binding once all six are
 * present. Absence of any child stops the walk and throws a NullPointerException naming the
 * missing id.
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

public final class VatNumberChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView, not a Button; bind only requires a CardView under this id.
   */
  @NonNull
  public final CardView btnVatNumber;

  @NonNull
  public final EditText edVatNumber;

  /**
   * The field name is camel-cased while the lookup uses R.id.email_toolbar_title.
   */
  @NonNull
  public final TextView emailToolbarTitle;

  @NonNull
  public final TextView inputEmail;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout snackbarAction5;

  /**
   * The appcompat Toolbar, which is a separate class from the platform Toolbar; a platform Toolbar
   * under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbaremail;

  private VatNumberChangeBinding(@NonNull LinearLayout rootView, @NonNull CardView btnVatNumber,
      @NonNull EditText edVatNumber, @NonNull TextView emailToolbarTitle,
      @NonNull TextView inputEmail, @NonNull LinearLayout mainCnt,
      @NonNull LinearLayout snackbarAction5, @NonNull Toolbar toolbaremail) {
    this.rootView = rootView;
    this.btnVatNumber = btnVatNumber;
    this.edVatNumber = edVatNumber;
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
  public static VatNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VatNumberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation: the root is added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.vat_number_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VatNumberChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnVatNumber;
      CardView btnVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnVatNumber == null) {
        break missingId;
      }

      id = R.id.edVatNumber;
      EditText edVatNumber = ViewBindings.findChildViewById(rootView, id);
      if (edVatNumber == null) {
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

      // Not a lookup, so id keeps R.id.mainCnt, which was already found; the next break can only
      // follow the reset to R.id.toolbaremail.
      LinearLayout snackbarAction5 = (LinearLayout) rootView;

      id = R.id.toolbaremail;
      Toolbar toolbaremail = ViewBindings.findChildViewById(rootView, id);
      if (toolbaremail == null) {
        break missingId;
      }

      return new VatNumberChangeBinding((LinearLayout) rootView, btnVatNumber, edVatNumber,
          emailToolbarTitle, inputEmail, mainCnt, snackbarAction5, toolbaremail);
    }
    // For example, with btnVatNumber and edVatNumber found but email_toolbar_title absent, id is
    // R.id.email_toolbar_title and the message reports that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
