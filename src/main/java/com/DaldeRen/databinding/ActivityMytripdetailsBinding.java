/*
 * Wraps the view tree inflated from the activity_mytripdetails layout in one object whose final
 * fields hold each required child view, so callers reach them without repeated findViewById calls.
 * Either inflate overload builds the tree and hands it to bind; bind can also be called directly
 * on a tree that already exists. bind looks up every id in a fixed order and either passes all the
 * views to the private constructor or throws on the first one it cannot find. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Every instance comes from bind, so each public field is non-null for the object's lifetime. The
 * fields refer to the views inside the tree, not to copies, so any change made through a field
 * acts on that view.
 */
public final class ActivityMytripdetailsBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. bind supplies it by casting the view it was
   * given, so a root of any other type fails there with ClassCastException before the constructor
   * runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorisedriver;

  @NonNull
  public final CardView btnChatWithUs;

  @NonNull
  public final LinearLayout btnshare;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final TextView cancelimg;

  @NonNull
  public final ImageView carimage;

  @NonNull
  public final TextView carname;

  @NonNull
  public final TextView cartype;

  @NonNull
  public final TextView doneimg;

  @NonNull
  public final TextView drivername;

  @NonNull
  public final TextView editimg;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout end;

  @NonNull
  public final ImageButton endbutton;

  @NonNull
  public final TextView euro;

  @NonNull
  public final LinearLayout eurokm;

  @NonNull
  public final TextView fromdate;

  @NonNull
  public final TextView fromtime;

  @NonNull
  public final TextView gobaseaddress;

  @NonNull
  public final TextView gobasename;

  @NonNull
  public final TextView km;

  @NonNull
  public final LinearLayout lowermap;

  @NonNull
  public final RelativeLayout maplayout;

  @NonNull
  public final LinearLayout maplinear;

  @NonNull
  public final TextView phone;

  /**
   * Declared with the app's own RoundImageview type, so the layout element with this id must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final RoundImageview profimage;

  @NonNull
  public final TextView resendmailimg;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final ImageButton startbutton;

  @NonNull
  public final TextView textpersonal;

  @NonNull
  public final TextView texttriptype;

  @NonNull
  public final TextView todate;

  /**
   * Its name differs from its id: bind looks this view up as R.id.toolbar_title.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final LinearLayout toolbarlayout;

  @NonNull
  public final TextView totime;

  @NonNull
  public final TextView track;

  @NonNull
  public final RelativeLayout transparentView;

  @NonNull
  public final TextView txtEarnedCredit;

  @NonNull
  public final LinearLayout whitelayout;

  /**
   * Private and called only from bind, which has already checked every argument for null. Many
   * parameters share the type TextView or LinearLayout, so the call in bind must keep this exact
   * order. Two swapped TextView arguments would still compile and would leave fields pointing at
   * the wrong views.
   */
  private ActivityMytripdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorisedriver, @NonNull CardView btnChatWithUs,
      @NonNull LinearLayout btnshare, @NonNull LinearLayout button, @NonNull TextView cancelimg,
      @NonNull ImageView carimage, @NonNull TextView carname, @NonNull TextView cartype,
      @NonNull TextView doneimg, @NonNull TextView drivername, @NonNull TextView editimg,
      @NonNull TextView email, @NonNull LinearLayout end, @NonNull ImageButton endbutton,
      @NonNull TextView euro, @NonNull LinearLayout eurokm, @NonNull TextView fromdate,
      @NonNull TextView fromtime, @NonNull TextView gobaseaddress, @NonNull TextView gobasename,
      @NonNull TextView km, @NonNull LinearLayout lowermap, @NonNull RelativeLayout maplayout,
      @NonNull LinearLayout maplinear, @NonNull TextView phone, @NonNull RoundImageview profimage,
      @NonNull TextView resendmailimg, @NonNull LinearLayout start,
      @NonNull ImageButton startbutton, @NonNull TextView textpersonal,
      @NonNull TextView texttriptype, @NonNull TextView todate, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate, @NonNull LinearLayout toolbarlayout,
      @NonNull TextView totime, @NonNull TextView track, @NonNull RelativeLayout transparentView,
      @NonNull TextView txtEarnedCredit, @NonNull LinearLayout whitelayout) {
    // Plain assignments with no checks; only the argument order in bind makes each field match its
    // id.
    this.rootView = rootView;
    this.authorisedriver = authorisedriver;
    this.btnChatWithUs = btnChatWithUs;
    this.btnshare = btnshare;
    this.button = button;
    this.cancelimg = cancelimg;
    this.carimage = carimage;
    this.carname = carname;
    this.cartype = cartype;
    this.doneimg = doneimg;
    this.drivername = drivername;
    this.editimg = editimg;
    this.email = email;
    this.end = end;
    this.endbutton = endbutton;
    this.euro = euro;
    this.eurokm = eurokm;
    this.fromdate = fromdate;
    this.fromtime = fromtime;
    this.gobaseaddress = gobaseaddress;
    this.gobasename = gobasename;
    this.km = km;
    this.lowermap = lowermap;
    this.maplayout = maplayout;
    this.maplinear = maplinear;
    this.phone = phone;
    this.profimage = profimage;
    this.resendmailimg = resendmailimg;
    this.start = start;
    this.startbutton = startbutton;
    this.textpersonal = textpersonal;
    this.texttriptype = texttriptype;
    this.todate = todate;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.toolbarlayout = toolbarlayout;
    this.totime = totime;
    this.track = track;
    this.transparentView = transparentView;
    this.txtEarnedCredit = txtEarnedCredit;
    this.whitelayout = whitelayout;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. The return type is
   * narrowed to LinearLayout, the root type that bind enforces with its cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. The caller must
   * then put getRoot() on screen itself, for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityMytripdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because the root is added with
   * parent.addView. With a null parent and true, the call throws NullPointerException after
   * inflation.
   */
  @NonNull
  public static ActivityMytripdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build the root's layout
    // parameters from parent without attaching it. With false, inflate returns the new root rather
    // than parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.activity_mytripdetails, parent, false);
    // Attaching by hand after inflation means the view passed to bind is the layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that removes one
    // fails here.
    return bind(root);
  }

  /**
   * Checks an already inflated tree without inflating anything. Each lookup sets id before
   * searching, so when a view is missing, the code after the labelled block sees exactly that id.
   * Lookups run in the sorted order of the id names, and only the first failure is reported. For
   * example, if both email and km are missing, email is checked first and the exception names it,
   * and km is never searched.
   */
  @NonNull
  public static ActivityMytripdetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.authorisedriver;
      // ViewBindings.findChildViewById searches below rootView but never matches rootView itself.
      // It returns null when no descendant has the id, and that null is the only failure this
      // block tests for.
      TextView authorisedriver = ViewBindings.findChildViewById(rootView, id);
      if (authorisedriver == null) {
        break missingId;
      }

      id = R.id.btnChatWithUs;
      CardView btnChatWithUs = ViewBindings.findChildViewById(rootView, id);
      if (btnChatWithUs == null) {
        break missingId;
      }

      id = R.id.btnshare;
      LinearLayout btnshare = ViewBindings.findChildViewById(rootView, id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelimg;
      TextView cancelimg = ViewBindings.findChildViewById(rootView, id);
      if (cancelimg == null) {
        break missingId;
      }

      id = R.id.carimage;
      ImageView carimage = ViewBindings.findChildViewById(rootView, id);
      if (carimage == null) {
        break missingId;
      }

      id = R.id.carname;
      TextView carname = ViewBindings.findChildViewById(rootView, id);
      if (carname == null) {
        break missingId;
      }

      id = R.id.cartype;
      TextView cartype = ViewBindings.findChildViewById(rootView, id);
      if (cartype == null) {
        break missingId;
      }

      id = R.id.doneimg;
      TextView doneimg = ViewBindings.findChildViewById(rootView, id);
      if (doneimg == null) {
        break missingId;
      }

      id = R.id.drivername;
      TextView drivername = ViewBindings.findChildViewById(rootView, id);
      if (drivername == null) {
        break missingId;
      }

      id = R.id.editimg;
      TextView editimg = ViewBindings.findChildViewById(rootView, id);
      if (editimg == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.end;
      LinearLayout end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.endbutton;
      ImageButton endbutton = ViewBindings.findChildViewById(rootView, id);
      if (endbutton == null) {
        break missingId;
      }

      id = R.id.euro;
      TextView euro = ViewBindings.findChildViewById(rootView, id);
      if (euro == null) {
        break missingId;
      }

      id = R.id.eurokm;
      LinearLayout eurokm = ViewBindings.findChildViewById(rootView, id);
      if (eurokm == null) {
        break missingId;
      }

      id = R.id.fromdate;
      TextView fromdate = ViewBindings.findChildViewById(rootView, id);
      if (fromdate == null) {
        break missingId;
      }

      id = R.id.fromtime;
      TextView fromtime = ViewBindings.findChildViewById(rootView, id);
      if (fromtime == null) {
        break missingId;
      }

      id = R.id.gobaseaddress;
      TextView gobaseaddress = ViewBindings.findChildViewById(rootView, id);
      if (gobaseaddress == null) {
        break missingId;
      }

      id = R.id.gobasename;
      TextView gobasename = ViewBindings.findChildViewById(rootView, id);
      if (gobasename == null) {
        break missingId;
      }

      id = R.id.km;
      TextView km = ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      id = R.id.lowermap;
      LinearLayout lowermap = ViewBindings.findChildViewById(rootView, id);
      if (lowermap == null) {
        break missingId;
      }

      id = R.id.maplayout;
      RelativeLayout maplayout = ViewBindings.findChildViewById(rootView, id);
      if (maplayout == null) {
        break missingId;
      }

      id = R.id.maplinear;
      LinearLayout maplinear = ViewBindings.findChildViewById(rootView, id);
      if (maplinear == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profimage;
      RoundImageview profimage = ViewBindings.findChildViewById(rootView, id);
      if (profimage == null) {
        break missingId;
      }

      id = R.id.resendmailimg;
      TextView resendmailimg = ViewBindings.findChildViewById(rootView, id);
      if (resendmailimg == null) {
        break missingId;
      }

      id = R.id.start;
      LinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startbutton;
      ImageButton startbutton = ViewBindings.findChildViewById(rootView, id);
      if (startbutton == null) {
        break missingId;
      }

      id = R.id.textpersonal;
      TextView textpersonal = ViewBindings.findChildViewById(rootView, id);
      if (textpersonal == null) {
        break missingId;
      }

      id = R.id.texttriptype;
      TextView texttriptype = ViewBindings.findChildViewById(rootView, id);
      if (texttriptype == null) {
        break missingId;
      }

      id = R.id.todate;
      TextView todate = ViewBindings.findChildViewById(rootView, id);
      if (todate == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarbirthdate;
      Toolbar toolbarbirthdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbirthdate == null) {
        break missingId;
      }

      id = R.id.toolbarlayout;
      LinearLayout toolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarlayout == null) {
        break missingId;
      }

      id = R.id.totime;
      TextView totime = ViewBindings.findChildViewById(rootView, id);
      if (totime == null) {
        break missingId;
      }

      id = R.id.track;
      TextView track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.transparentView;
      RelativeLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.txtEarnedCredit;
      TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedCredit == null) {
        break missingId;
      }

      id = R.id.whitelayout;
      LinearLayout whitelayout = ViewBindings.findChildViewById(rootView, id);
      if (whitelayout == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so none of these locals is null here.
      return new ActivityMytripdetailsBinding((LinearLayout) rootView, authorisedriver,
          btnChatWithUs, btnshare, button, cancelimg, carimage, carname, cartype, doneimg,
          drivername, editimg, email, end, endbutton, euro, eurokm, fromdate, fromtime, gobaseaddress,
          gobasename, km, lowermap, maplayout, maplinear, phone, profimage, resendmailimg, start,
          startbutton, textpersonal, texttriptype, todate, toolbarTitle, toolbarbirthdate,
          toolbarlayout, totime, track, transparentView, txtEarnedCredit, whitelayout);
    }
    // id always holds a resource id from R, so getResourceName gives its full name, e.g.
    // "com.DaldeRen:id/email" when email was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller gets either a complete binding or this exception, never a
    // partly filled object. concat appends the resource name directly after the prefix's colon and
    // space.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
