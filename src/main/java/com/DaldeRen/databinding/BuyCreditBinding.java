/*
 * Binds the buy_credit layout, rooted at a ScrollView, to twenty-one required child views held in
 * non-null public final fields. Both inflate overloads build the view tree and hand it to bind.
 * bind performs the lookups in alphabetical id order and constructs the binding only when none
 * fails. A missing child stops the lookups at that point and raises a NullPointerException
 * carrying that child's resource name, so the report always points at the earliest absent id in
 * that order. The binding stores references only and sets no listeners or text.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class BuyCreditBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. The ScrollView type follows from the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout afterbuylayout;

  @NonNull
  public final TextView btnappply;

  @NonNull
  public final LinearLayout buylayout;

  @NonNull
  public final LinearLayout buymain;

  @NonNull
  public final TextView buytext;

  @NonNull
  public final ListView creditlist;

  @NonNull
  public final ImageView dropdownuser;

  /**
   * Field names are camel-cased from the snake_case ids: for example, edtEmail is looked up as
   * R.id.edt_email.
   */
  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final LinearLayout linelayout;

  @NonNull
  public final TextView lorem;

  @NonNull
  public final TextView pr1;

  @NonNull
  public final TextView pr2;

  @NonNull
  public final TextView pr3;

  @NonNull
  public final TextView promotext;

  /**
   * Declared as AppCompatSpinner, so the view under R.id.spn_credit must be that class or a
   * subclass. A view of another class makes bind throw ClassCastException at that lookup's
   * assignment.
   */
  @NonNull
  public final AppCompatSpinner spnCredit;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout upperbuyer;

  @NonNull
  public final LinearLayout upperlayout;

  /**
   * Takes twenty-two parameters in field order, root first. Only bind calls it, so any change here
   * must match the argument order of the call there.
   */
  private BuyCreditBinding(@NonNull ScrollView rootView, @NonNull LinearLayout afterbuylayout,
      @NonNull TextView btnappply, @NonNull LinearLayout buylayout, @NonNull LinearLayout buymain,
      @NonNull TextView buytext, @NonNull ListView creditlist, @NonNull ImageView dropdownuser,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtMessage,
      @NonNull AppCompatEditText edtName, @NonNull LinearLayout linelayout, @NonNull TextView lorem,
      @NonNull TextView pr1, @NonNull TextView pr2, @NonNull TextView pr3,
      @NonNull TextView promotext, @NonNull AppCompatSpinner spnCredit, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull LinearLayout upperbuyer, @NonNull LinearLayout upperlayout) {
    this.rootView = rootView;
    this.afterbuylayout = afterbuylayout;
    this.btnappply = btnappply;
    this.buylayout = buylayout;
    this.buymain = buymain;
    this.buytext = buytext;
    this.creditlist = creditlist;
    this.dropdownuser = dropdownuser;
    this.edtEmail = edtEmail;
    this.edtMessage = edtMessage;
    this.edtName = edtName;
    this.linelayout = linelayout;
    this.lorem = lorem;
    this.pr1 = pr1;
    this.pr2 = pr2;
    this.pr3 = pr3;
    this.promotext = promotext;
    this.spnCredit = spnCredit;
    this.text1 = text1;
    this.text2 = text2;
    this.upperbuyer = upperbuyer;
    this.upperlayout = upperlayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned detached and gets no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the ScrollView root. The
    // inflater never attaches it; the explicit addView below does.
    View root = inflater.inflate(R.layout.buy_credit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCreditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Twenty-one find-and-check steps run in a row. A break skips every later lookup and the
    // constructor call.
    missingId: {
      id = R.id.afterbuylayout;
      LinearLayout afterbuylayout = ViewBindings.findChildViewById(rootView, id);
      if (afterbuylayout == null) {
        break missingId;
      }

      id = R.id.btnappply;
      TextView btnappply = ViewBindings.findChildViewById(rootView, id);
      if (btnappply == null) {
        break missingId;
      }

      id = R.id.buylayout;
      LinearLayout buylayout = ViewBindings.findChildViewById(rootView, id);
      if (buylayout == null) {
        break missingId;
      }

      id = R.id.buymain;
      LinearLayout buymain = ViewBindings.findChildViewById(rootView, id);
      if (buymain == null) {
        break missingId;
      }

      id = R.id.buytext;
      TextView buytext = ViewBindings.findChildViewById(rootView, id);
      if (buytext == null) {
        break missingId;
      }

      id = R.id.creditlist;
      ListView creditlist = ViewBindings.findChildViewById(rootView, id);
      if (creditlist == null) {
        break missingId;
      }

      id = R.id.dropdownuser;
      ImageView dropdownuser = ViewBindings.findChildViewById(rootView, id);
      if (dropdownuser == null) {
        break missingId;
      }

      id = R.id.edt_email;
      // For example, when afterbuylayout through dropdownuser are found but edt_email is absent,
      // id equals R.id.edt_email at the break, and the exception names edt_email.
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_message;
      AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edt_name;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.linelayout;
      LinearLayout linelayout = ViewBindings.findChildViewById(rootView, id);
      if (linelayout == null) {
        break missingId;
      }

      id = R.id.lorem;
      TextView lorem = ViewBindings.findChildViewById(rootView, id);
      if (lorem == null) {
        break missingId;
      }

      id = R.id.pr1;
      TextView pr1 = ViewBindings.findChildViewById(rootView, id);
      if (pr1 == null) {
        break missingId;
      }

      id = R.id.pr2;
      TextView pr2 = ViewBindings.findChildViewById(rootView, id);
      if (pr2 == null) {
        break missingId;
      }

      id = R.id.pr3;
      TextView pr3 = ViewBindings.findChildViewById(rootView, id);
      if (pr3 == null) {
        break missingId;
      }

      id = R.id.promotext;
      TextView promotext = ViewBindings.findChildViewById(rootView, id);
      if (promotext == null) {
        break missingId;
      }

      id = R.id.spn_credit;
      AppCompatSpinner spnCredit = ViewBindings.findChildViewById(rootView, id);
      if (spnCredit == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.upperbuyer;
      LinearLayout upperbuyer = ViewBindings.findChildViewById(rootView, id);
      if (upperbuyer == null) {
        break missingId;
      }

      id = R.id.upperlayout;
      LinearLayout upperlayout = ViewBindings.findChildViewById(rootView, id);
      if (upperlayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new BuyCreditBinding((ScrollView) rootView, afterbuylayout, btnappply, buylayout,
          buymain, buytext, creditlist, dropdownuser, edtEmail, edtMessage, edtName, linelayout,
          lorem, pr1, pr2, pr3, promotext, spnCredit, text1, text2, upperbuyer, upperlayout);
    }
    // Reached only through a break. id still holds the failing lookup, so getResourceName yields
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example ending in id/spn_credit
    // when the spinner is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
