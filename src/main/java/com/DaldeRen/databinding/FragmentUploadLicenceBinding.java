/*
 * Binds the views of the fragment_upload_licence layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up every required child by id in a fixed order and builds an instance only
 * when all are present; otherwise it throws, naming the first id it could not find. The root must
 * be a ConstraintLayout, because bind casts it.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Immutable holder for the views of one inflated layout. It can be obtained only through inflate
 * or bind, because the constructor is private.
 */
public final class FragmentUploadLicenceBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. It holds the same object that
   * was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind throws before
   * construction if any of these views is absent.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout grpBack;

  @NonNull
  public final ConstraintLayout grpFront;

  @NonNull
  public final ConstraintLayout grpIDP;

  @NonNull
  public final ConstraintLayout grpPassport;

  @NonNull
  public final ConstraintLayout grpSelfie;

  @NonNull
  public final AppCompatImageView imgArrow1;

  @NonNull
  public final AppCompatImageView imgArrow2;

  @NonNull
  public final AppCompatImageView imgArrow3;

  @NonNull
  public final AppCompatImageView imgArrow4;

  @NonNull
  public final AppCompatImageView imgArrow5;

  @NonNull
  public final AppCompatImageView imgCamera1;

  @NonNull
  public final AppCompatImageView imgCamera2;

  @NonNull
  public final AppCompatImageView imgCamera3;

  @NonNull
  public final AppCompatImageView imgCamera4;

  @NonNull
  public final AppCompatImageView imgCamera5;

  @NonNull
  public final AppCompatImageView imgCheckBack;

  @NonNull
  public final AppCompatImageView imgCheckFront;

  @NonNull
  public final AppCompatImageView imgCheckIDP;

  @NonNull
  public final AppCompatImageView imgCheckPassport;

  @NonNull
  public final AppCompatImageView imgCheckSelfie;

  @NonNull
  public final RecyclerView recyclerLicence;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView txt1;

  @NonNull
  public final AppCompatTextView txt2;

  @NonNull
  public final AppCompatTextView txt3;

  @NonNull
  public final AppCompatTextView txt4;

  @NonNull
  public final AppCompatTextView txt5;

  @NonNull
  public final AppCompatTextView txtAgree;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  /**
   * Only stores the references and does no checking of its own. The non-null guarantee on the
   * fields therefore rests on bind having checked every argument before calling it.
   */
  private FragmentUploadLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull ConstraintLayout grpBack, @NonNull ConstraintLayout grpFront,
      @NonNull ConstraintLayout grpIDP, @NonNull ConstraintLayout grpPassport,
      @NonNull ConstraintLayout grpSelfie, @NonNull AppCompatImageView imgArrow1,
      @NonNull AppCompatImageView imgArrow2, @NonNull AppCompatImageView imgArrow3,
      @NonNull AppCompatImageView imgArrow4, @NonNull AppCompatImageView imgArrow5,
      @NonNull AppCompatImageView imgCamera1, @NonNull AppCompatImageView imgCamera2,
      @NonNull AppCompatImageView imgCamera3, @NonNull AppCompatImageView imgCamera4,
      @NonNull AppCompatImageView imgCamera5, @NonNull AppCompatImageView imgCheckBack,
      @NonNull AppCompatImageView imgCheckFront, @NonNull AppCompatImageView imgCheckIDP,
      @NonNull AppCompatImageView imgCheckPassport, @NonNull AppCompatImageView imgCheckSelfie,
      @NonNull RecyclerView recyclerLicence, @NonNull ScrollView scroll,
      @NonNull AppCompatTextView txt1, @NonNull AppCompatTextView txt2,
      @NonNull AppCompatTextView txt3, @NonNull AppCompatTextView txt4,
      @NonNull AppCompatTextView txt5, @NonNull AppCompatTextView txtAgree,
      @NonNull AppCompatTextView txtHeader, @NonNull AppCompatTextView txtTitle,
      @NonNull View viewDivider, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull View viewDivider4, @NonNull View viewDivider5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.grpBack = grpBack;
    this.grpFront = grpFront;
    this.grpIDP = grpIDP;
    this.grpPassport = grpPassport;
    this.grpSelfie = grpSelfie;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.imgArrow4 = imgArrow4;
    this.imgArrow5 = imgArrow5;
    this.imgCamera1 = imgCamera1;
    this.imgCamera2 = imgCamera2;
    this.imgCamera3 = imgCamera3;
    this.imgCamera4 = imgCamera4;
    this.imgCamera5 = imgCamera5;
    this.imgCheckBack = imgCheckBack;
    this.imgCheckFront = imgCheckFront;
    this.imgCheckIDP = imgCheckIDP;
    this.imgCheckPassport = imgCheckPassport;
    this.imgCheckSelfie = imgCheckSelfie;
    this.recyclerLicence = recyclerLicence;
    this.scroll = scroll;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txtAgree = txtAgree;
    this.txtHeader = txtHeader;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
  }

  /**
   * Returns the same root object on every call, with a narrower return type than the View declared
   * by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the layout attributes on the
   * XML root produce no layout params until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentUploadLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent with attachToRoot false, so the inflater can build layout params for the root
   * from parent while the add is left to the explicit addView below. parent may be null only when
   * attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentUploadLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_licence, parent, false);
    // Attaching here, rather than through the inflater, keeps root equal to the layout's own root.
    // With attachToRoot true, LayoutInflater returns the parent instead, and bind would then look
    // in and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. rootView itself is not looked up but cast,
   * so a root of another type fails with ClassCastException only after all the child lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentUploadLicenceBinding bind(@NonNull View rootView) {
    // Declared outside the block, so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    // Labeled block. Each failed lookup breaks to the single error path after the block, so the
    // throw is written once. Reaching the return means all 38 lookups found a view.
    missingId: {
      // The order of the lookups fixes which id is reported. For example, if both btnSubmit and
      // txtTitle are absent, the break happens with id equal to R.id.btnSubmit, and txtTitle is
      // never searched for.
      id = R.id.btnCancel;
      // findChildViewById returns null when nothing under rootView carries this id. The result is
      // cast to the variable's type, so a view of another class with this id throws
      // ClassCastException instead of giving null.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.grpBack;
      ConstraintLayout grpBack = ViewBindings.findChildViewById(rootView, id);
      if (grpBack == null) {
        break missingId;
      }

      id = R.id.grpFront;
      ConstraintLayout grpFront = ViewBindings.findChildViewById(rootView, id);
      if (grpFront == null) {
        break missingId;
      }

      id = R.id.grpIDP;
      ConstraintLayout grpIDP = ViewBindings.findChildViewById(rootView, id);
      if (grpIDP == null) {
        break missingId;
      }

      id = R.id.grpPassport;
      ConstraintLayout grpPassport = ViewBindings.findChildViewById(rootView, id);
      if (grpPassport == null) {
        break missingId;
      }

      id = R.id.grpSelfie;
      ConstraintLayout grpSelfie = ViewBindings.findChildViewById(rootView, id);
      if (grpSelfie == null) {
        break missingId;
      }

      id = R.id.imgArrow1;
      AppCompatImageView imgArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow1 == null) {
        break missingId;
      }

      id = R.id.imgArrow2;
      AppCompatImageView imgArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow2 == null) {
        break missingId;
      }

      id = R.id.imgArrow3;
      AppCompatImageView imgArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow3 == null) {
        break missingId;
      }

      id = R.id.imgArrow4;
      AppCompatImageView imgArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow4 == null) {
        break missingId;
      }

      id = R.id.imgArrow5;
      AppCompatImageView imgArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow5 == null) {
        break missingId;
      }

      id = R.id.imgCamera1;
      AppCompatImageView imgCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera1 == null) {
        break missingId;
      }

      id = R.id.imgCamera2;
      AppCompatImageView imgCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera2 == null) {
        break missingId;
      }

      id = R.id.imgCamera3;
      AppCompatImageView imgCamera3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera3 == null) {
        break missingId;
      }

      id = R.id.imgCamera4;
      AppCompatImageView imgCamera4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera4 == null) {
        break missingId;
      }

      id = R.id.imgCamera5;
      AppCompatImageView imgCamera5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera5 == null) {
        break missingId;
      }

      id = R.id.imgCheckBack;
      AppCompatImageView imgCheckBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckBack == null) {
        break missingId;
      }

      id = R.id.imgCheckFront;
      AppCompatImageView imgCheckFront = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckFront == null) {
        break missingId;
      }

      id = R.id.imgCheckIDP;
      AppCompatImageView imgCheckIDP = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckIDP == null) {
        break missingId;
      }

      id = R.id.imgCheckPassport;
      AppCompatImageView imgCheckPassport = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckPassport == null) {
        break missingId;
      }

      id = R.id.imgCheckSelfie;
      AppCompatImageView imgCheckSelfie = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckSelfie == null) {
        break missingId;
      }

      id = R.id.recyclerLicence;
      RecyclerView recyclerLicence = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLicence == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txt1;
      AppCompatTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      AppCompatTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      AppCompatTextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      AppCompatTextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      AppCompatTextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txtAgree;
      AppCompatTextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The divider fields are typed as plain View, so a view of any class with these ids
      // satisfies the lookup.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.viewDivider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.viewDivider4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.viewDivider5;
      View viewDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider5 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many parameters share a type,
      // so two swapped arguments would still compile and would bind the wrong view to a field.
      return new FragmentUploadLicenceBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          grpBack, grpFront, grpIDP, grpPassport, grpSelfie, imgArrow1, imgArrow2, imgArrow3,
          imgArrow4, imgArrow5, imgCamera1, imgCamera2, imgCamera3, imgCamera4, imgCamera5,
          imgCheckBack, imgCheckFront, imgCheckIDP, imgCheckPassport, imgCheckSelfie,
          recyclerLicence, scroll, txt1, txt2, txt3, txt4, txt5, txtAgree, txtHeader, txtTitle,
          viewDivider, viewDivider1, viewDivider2, viewDivider3, viewDivider4, viewDivider5);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for
    // example com.DaldeRen:id/btnCancel. This way the message identifies the view in the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only through a break, and id is assigned before every break, so it
    // always holds one of the 38 looked-up ids. The local missingId shares its name with the block
    // label without clashing, because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
