/*
 * Binds the views of the fragment_your_booking layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload turns the layout resource into a view tree
 * and hands its root to bind. bind looks up 36 child views by id in a fixed order, then passes
 * them with the root to the private constructor. The result holds only final references, so its
 * views stay fixed for its lifetime, and getRoot returns the ConstraintLayout at the top of the
 * tree. A root of another class, or a tree lacking any of the ids, makes bind throw rather than
 * return a partial binding.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * The constructor is private, so instances come only from bind. Every public field is non-null
 * once bind succeeds, because bind returns nothing until each lookup has passed.
 */
public final class FragmentYourBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy the ViewBinding contract. It is the same
   * object as the view passed to bind, only cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView imgArrowWhite;

  @NonNull
  public final AppCompatImageView imgD2c;

  @NonNull
  public final AppCompatImageView imgHold;

  @NonNull
  public final AppCompatTextView lblCarCollection;

  @NonNull
  public final AppCompatTextView lblCarReturn;

  @NonNull
  public final AppCompatTextView lblColor;

  @NonNull
  public final AppCompatTextView lblDays;

  @NonNull
  public final AppCompatTextView lblHours;

  @NonNull
  public final AppCompatTextView lblMinutes;

  @NonNull
  public final AppCompatTextView lblModel;

  @NonNull
  public final AppCompatTextView lblParking;

  @NonNull
  public final AppCompatTextView lblReadyForCollection;

  @NonNull
  public final AppCompatTextView lblRegPlate;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView txtCarCollection;

  @NonNull
  public final AppCompatTextView txtCarReturn;

  @NonNull
  public final AppCompatTextView txtColon;

  @NonNull
  public final AppCompatTextView txtColor;

  @NonNull
  public final AppCompatTextView txtDays;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatTextView txtHours;

  @NonNull
  public final AppCompatTextView txtHowToOpen;

  @NonNull
  public final AppCompatTextView txtMin;

  @NonNull
  public final AppCompatTextView txtModel;

  @NonNull
  public final AppCompatTextView txtMsgVehicleHolding;

  @NonNull
  public final AppCompatTextView txtParking;

  @NonNull
  public final AppCompatTextView txtRegPlate;

  /**
   * Typed as plain View, so only View methods are available without a cast. The same holds for
   * view2 and the five view fields after it.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Filled from the id view_CarCollection. The field name drops the underscore, so a search of the
   * layout for the field's own spelling finds nothing; the same pattern holds for viewCarReturn,
   * viewHowToOpen, viewModel and viewParking.
   */
  @NonNull
  public final View viewCarCollection;

  @NonNull
  public final View viewCarReturn;

  @NonNull
  public final View viewHowToOpen;

  @NonNull
  public final View viewModel;

  @NonNull
  public final View viewParking;

  /**
   * Stores each argument unchanged. The parameter order must match the argument list in bind
   * exactly: many parameters share a type, so a swapped pair would still compile but wire the
   * wrong view to a field.
   */
  private FragmentYourBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView imgArrowWhite,
      @NonNull AppCompatImageView imgD2c, @NonNull AppCompatImageView imgHold,
      @NonNull AppCompatTextView lblCarCollection, @NonNull AppCompatTextView lblCarReturn,
      @NonNull AppCompatTextView lblColor, @NonNull AppCompatTextView lblDays,
      @NonNull AppCompatTextView lblHours, @NonNull AppCompatTextView lblMinutes,
      @NonNull AppCompatTextView lblModel, @NonNull AppCompatTextView lblParking,
      @NonNull AppCompatTextView lblReadyForCollection, @NonNull AppCompatTextView lblRegPlate,
      @NonNull LinearLayout llModel, @NonNull ScrollView scroll,
      @NonNull AppCompatTextView txtCarCollection, @NonNull AppCompatTextView txtCarReturn,
      @NonNull AppCompatTextView txtColon, @NonNull AppCompatTextView txtColor,
      @NonNull AppCompatTextView txtDays, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatTextView txtHours, @NonNull AppCompatTextView txtHowToOpen,
      @NonNull AppCompatTextView txtMin, @NonNull AppCompatTextView txtModel,
      @NonNull AppCompatTextView txtMsgVehicleHolding, @NonNull AppCompatTextView txtParking,
      @NonNull AppCompatTextView txtRegPlate, @NonNull View view1, @NonNull View view2,
      @NonNull View viewCarCollection, @NonNull View viewCarReturn, @NonNull View viewHowToOpen,
      @NonNull View viewModel, @NonNull View viewParking) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgArrowWhite = imgArrowWhite;
    this.imgD2c = imgD2c;
    this.imgHold = imgHold;
    this.lblCarCollection = lblCarCollection;
    this.lblCarReturn = lblCarReturn;
    this.lblColor = lblColor;
    this.lblDays = lblDays;
    this.lblHours = lblHours;
    this.lblMinutes = lblMinutes;
    this.lblModel = lblModel;
    this.lblParking = lblParking;
    this.lblReadyForCollection = lblReadyForCollection;
    this.lblRegPlate = lblRegPlate;
    this.llModel = llModel;
    this.scroll = scroll;
    this.txtCarCollection = txtCarCollection;
    this.txtCarReturn = txtCarReturn;
    this.txtColon = txtColon;
    this.txtColor = txtColor;
    this.txtDays = txtDays;
    this.txtHeader = txtHeader;
    this.txtHours = txtHours;
    this.txtHowToOpen = txtHowToOpen;
    this.txtMin = txtMin;
    this.txtModel = txtModel;
    this.txtMsgVehicleHolding = txtMsgVehicleHolding;
    this.txtParking = txtParking;
    this.txtRegPlate = txtRegPlate;
    this.view1 = view1;
    this.view2 = view2;
    this.viewCarCollection = viewCarCollection;
    this.viewCarReturn = viewCarReturn;
    this.viewHowToOpen = viewHowToOpen;
    this.viewModel = viewModel;
    this.viewParking = viewParking;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout through a covariant override, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater needs a parent to build layout
   * parameters, so the root's layout_ attributes from the XML take no effect until the caller adds
   * the view to a container.
   */
  @NonNull
  public static FragmentYourBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller supplies the container, and attachToParent chooses whether the new root is added to
   * it before binding.
   */
  @NonNull
  public static FragmentYourBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout parameters. The attach
    // flag is hard-coded to false because inflating with attach true returns the parent instead of
    // the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_your_booking, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. In the attached case the view stays in the parent even if bind
    // then throws for a missing id.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, as long as its root is a ConstraintLayout holding every id
   * below. findChildViewById searches the root's descendants, never the root itself.
   */
  @NonNull
  public static FragmentYourBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // Only the success path reaches the return inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // id is overwritten before each lookup. If btnNext and txtHeader were both absent, the
      // exception would name only btnNext, because its check comes first.
      id = R.id.btnNext;
      // findChildViewById has a generic return, so the assignment casts the result to the declared
      // type. A view with the right id but the wrong class fails here with ClassCastException, not
      // with the missing-view message.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgArrowWhite;
      AppCompatImageView imgArrowWhite = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowWhite == null) {
        break missingId;
      }

      id = R.id.imgD2c;
      AppCompatImageView imgD2c = ViewBindings.findChildViewById(rootView, id);
      if (imgD2c == null) {
        break missingId;
      }

      id = R.id.imgHold;
      AppCompatImageView imgHold = ViewBindings.findChildViewById(rootView, id);
      if (imgHold == null) {
        break missingId;
      }

      id = R.id.lblCarCollection;
      AppCompatTextView lblCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (lblCarCollection == null) {
        break missingId;
      }

      id = R.id.lblCarReturn;
      AppCompatTextView lblCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (lblCarReturn == null) {
        break missingId;
      }

      id = R.id.lblColor;
      AppCompatTextView lblColor = ViewBindings.findChildViewById(rootView, id);
      if (lblColor == null) {
        break missingId;
      }

      id = R.id.lblDays;
      AppCompatTextView lblDays = ViewBindings.findChildViewById(rootView, id);
      if (lblDays == null) {
        break missingId;
      }

      id = R.id.lblHours;
      AppCompatTextView lblHours = ViewBindings.findChildViewById(rootView, id);
      if (lblHours == null) {
        break missingId;
      }

      id = R.id.lblMinutes;
      AppCompatTextView lblMinutes = ViewBindings.findChildViewById(rootView, id);
      if (lblMinutes == null) {
        break missingId;
      }

      id = R.id.lblModel;
      AppCompatTextView lblModel = ViewBindings.findChildViewById(rootView, id);
      if (lblModel == null) {
        break missingId;
      }

      id = R.id.lblParking;
      AppCompatTextView lblParking = ViewBindings.findChildViewById(rootView, id);
      if (lblParking == null) {
        break missingId;
      }

      id = R.id.lblReadyForCollection;
      AppCompatTextView lblReadyForCollection = ViewBindings.findChildViewById(rootView, id);
      if (lblReadyForCollection == null) {
        break missingId;
      }

      id = R.id.lblRegPlate;
      AppCompatTextView lblRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (lblRegPlate == null) {
        break missingId;
      }

      id = R.id.llModel;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtCarCollection;
      AppCompatTextView txtCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (txtCarCollection == null) {
        break missingId;
      }

      id = R.id.txtCarReturn;
      AppCompatTextView txtCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtCarReturn == null) {
        break missingId;
      }

      id = R.id.txtColon;
      AppCompatTextView txtColon = ViewBindings.findChildViewById(rootView, id);
      if (txtColon == null) {
        break missingId;
      }

      id = R.id.txtColor;
      AppCompatTextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtDays;
      AppCompatTextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHours;
      AppCompatTextView txtHours = ViewBindings.findChildViewById(rootView, id);
      if (txtHours == null) {
        break missingId;
      }

      id = R.id.txtHowToOpen;
      AppCompatTextView txtHowToOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToOpen == null) {
        break missingId;
      }

      id = R.id.txtMin;
      AppCompatTextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtModel;
      AppCompatTextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      id = R.id.txtMsgVehicleHolding;
      AppCompatTextView txtMsgVehicleHolding = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgVehicleHolding == null) {
        break missingId;
      }

      id = R.id.txtParking;
      AppCompatTextView txtParking = ViewBindings.findChildViewById(rootView, id);
      if (txtParking == null) {
        break missingId;
      }

      id = R.id.txtRegPlate;
      AppCompatTextView txtRegPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtRegPlate == null) {
        break missingId;
      }

      // Declared as View, so a view of any class carrying this id satisfies the lookup. It still
      // has to exist, or the block is left like any other.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_CarCollection;
      View viewCarCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCarCollection == null) {
        break missingId;
      }

      id = R.id.view_CarReturn;
      View viewCarReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewCarReturn == null) {
        break missingId;
      }

      id = R.id.view_HowToOpen;
      View viewHowToOpen = ViewBindings.findChildViewById(rootView, id);
      if (viewHowToOpen == null) {
        break missingId;
      }

      id = R.id.view_model;
      View viewModel = ViewBindings.findChildViewById(rootView, id);
      if (viewModel == null) {
        break missingId;
      }

      id = R.id.view_parking;
      View viewParking = ViewBindings.findChildViewById(rootView, id);
      if (viewParking == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root of the wrong class
      // therefore surfaces as a ClassCastException rather than as the missing-view message.
      return new FragmentYourBookingBinding((ConstraintLayout) rootView, btnNext, imgArrowWhite,
          imgD2c, imgHold, lblCarCollection, lblCarReturn, lblColor, lblDays, lblHours, lblMinutes,
          lblModel, lblParking, lblReadyForCollection, lblRegPlate, llModel, scroll,
          txtCarCollection, txtCarReturn, txtColon, txtColor, txtDays, txtHeader, txtHours,
          txtHowToOpen, txtMin, txtModel, txtMsgVehicleHolding, txtParking, txtRegPlate, view1,
          view2, viewCarCollection, viewCarReturn, viewHowToOpen, viewModel, viewParking);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching that type also catches this. No partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
