/*
 * Binds the add_credit layout, whose top-level view is a LinearLayout, to fourteen public view
 * fields. The inflate overloads create the tree and pass its root to bind. bind fills the first
 * field from the root itself and finds the other thirteen by ID in field order. It constructs the
 * binding only when all thirteen are present; otherwise it throws a NullPointerException for the
 * first ID not found.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class AddCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a child, so getRoot() and addlayout return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout addlayout;

  @NonNull
  public final LinearLayout afterbuylayout;

  @NonNull
  public final TextView btnappply;

  @NonNull
  public final LinearLayout buylayout;

  @NonNull
  public final TextView buytext;

  @NonNull
  public final ListView creditlist;

  @NonNull
  public final ImageView dropdownuser;

  @NonNull
  public final LinearLayout linelayout;

  @NonNull
  public final TextView lorem;

  @NonNull
  public final TextView promotext;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout upperbuyer;

  @NonNull
  public final LinearLayout upperlayout;

  /**
   * Private; bind calls it only after all thirteen lookups have returned non-null views.
   */
  private AddCreditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addlayout,
      @NonNull LinearLayout afterbuylayout, @NonNull TextView btnappply,
      @NonNull LinearLayout buylayout, @NonNull TextView buytext, @NonNull ListView creditlist,
      @NonNull ImageView dropdownuser, @NonNull LinearLayout linelayout, @NonNull TextView lorem,
      @NonNull TextView promotext, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull LinearLayout upperbuyer, @NonNull LinearLayout upperlayout) {
    this.rootView = rootView;
    this.addlayout = addlayout;
    this.afterbuylayout = afterbuylayout;
    this.btnappply = btnappply;
    this.buylayout = buylayout;
    this.buytext = buytext;
    this.creditlist = creditlist;
    this.dropdownuser = dropdownuser;
    this.linelayout = linelayout;
    this.lorem = lorem;
    this.promotext = promotext;
    this.text1 = text1;
    this.text2 = text2;
    this.upperbuyer = upperbuyer;
    this.upperlayout = upperlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root instead of parent; when
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.add_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it needs no ID and no null check. A
      // root that is not a LinearLayout fails here with ClassCastException before any search runs.
      LinearLayout addlayout = (LinearLayout) rootView;

      // Each ID is stored in id before its search, so a break leaves id naming the view that was
      // not found. For example, if creditlist is absent, id is R.id.creditlist and no later view
      // is looked up.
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

      id = R.id.promotext;
      TextView promotext = ViewBindings.findChildViewById(rootView, id);
      if (promotext == null) {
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

      // Casts the root a second time for rootView, so it and addlayout are the same reference.
      return new AddCreditBinding((LinearLayout) rootView, addlayout, afterbuylayout, btnappply,
          buylayout, buytext, creditlist, dropdownuser, linelayout, lorem, promotext, text1, text2,
          upperbuyer, upperlayout);
    }
    // Resolves the failing ID to its full resource name, so the message ends in, for example,
    // id/creditlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
