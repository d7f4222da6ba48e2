/*
 * Binds the dashboard layout's forty required child views, plus its ConstraintLayout root, to
 * final typed fields in one pass. The inflate methods build the tree from
 * R.layout.activity_dashboard_ and hand its root to bind, and bind can also take a root inflated
 * elsewhere. bind walks the ids in a fixed order and stops with an exception at the first one it
 * cannot find. Otherwise it passes every view to the private constructor. A returned binding never
 * holds a null field and keeps only references to views, with no other state.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The same object bind received. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  /**
   * Typed as a ConstraintLayout, not a button, so only ConstraintLayout methods are available on
   * it.
   */
  @NonNull
  public final ConstraintLayout btnLogout;

  /**
   * Typed as TextView, not Button, so callers get TextView methods only.
   */
  @NonNull
  public final TextView btnSignin;

  @NonNull
  public final TextView btnSignup;

  /**
   * A ConstraintLayout Group, a helper that sets the visibility of the views it references; it is
   * not a container that holds them.
   */
  @NonNull
  public final Group creditLayout;

  @NonNull
  public final TextView custname;

  @NonNull
  public final CardView cvBadgeCount;

  /**
   * Found below the root ConstraintLayout rather than being the root, so code that opens or closes
   * the drawer must use this field, not getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgAccount;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgCancelLogin;

  @NonNull
  public final RelativeLayout layoutProfcomp;

  @NonNull
  public final RelativeLayout layoutProfessional;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final ListView listaccount;

  @NonNull
  public final LinearLayout logindrawer;

  /**
   * A ConstraintLayout found beneath the root, so it is a different object from getRoot() even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout mainlayout;

  @NonNull
  public final ImageView menuCar;

  @NonNull
  public final TextView notifcount;

  @NonNull
  public final ImageView notificationimg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvloremIpsum;

  @NonNull
  public final TextView tvnotify;

  /**
   * Holds a CardView despite its txt prefix, so it has no setText.
   */
  @NonNull
  public final CardView txtAccountType;

  @NonNull
  public final TextView txtBal;

  @NonNull
  public final TextView txtaccntpaidfull;

  @NonNull
  public final TextView txtaccount;

  @NonNull
  public final TextView txtaddress;

  @NonNull
  public final TextView txtaddress2;

  @NonNull
  public final TextView txtcredit;

  @NonNull
  public final TextView txtcreditrnd;

  @NonNull
  public final TextView txtlicence2;

  @NonNull
  public final TextView txtliscence;

  @NonNull
  public final TextView txtliscenceprofess;

  @NonNull
  public final TextView txtliscenceprofess2;

  @NonNull
  public final TextView txtmembership;

  @NonNull
  public final TextView txtmembershipprof;

  @NonNull
  public final TextView txtsign;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDrawerItem;

  @NonNull
  public final View viewUnderline;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call in bind, because many neighbouring parameters share the TextView type and
   * a swap would still compile.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout accountLayout, @NonNull ConstraintLayout btnLogout,
      @NonNull TextView btnSignin, @NonNull TextView btnSignup, @NonNull Group creditLayout,
      @NonNull TextView custname, @NonNull CardView cvBadgeCount,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgAccount,
      @NonNull ImageView imgCancel, @NonNull ImageView imgCancelLogin,
      @NonNull RelativeLayout layoutProfcomp, @NonNull RelativeLayout layoutProfessional,
      @NonNull ListView listSlidermenu, @NonNull ListView listaccount,
      @NonNull LinearLayout logindrawer, @NonNull ConstraintLayout mainlayout,
      @NonNull ImageView menuCar, @NonNull TextView notifcount, @NonNull ImageView notificationimg,
      @NonNull TextView title, @NonNull TextView tvloremIpsum, @NonNull TextView tvnotify,
      @NonNull CardView txtAccountType, @NonNull TextView txtBal,
      @NonNull TextView txtaccntpaidfull, @NonNull TextView txtaccount,
      @NonNull TextView txtaddress, @NonNull TextView txtaddress2, @NonNull TextView txtcredit,
      @NonNull TextView txtcreditrnd, @NonNull TextView txtlicence2, @NonNull TextView txtliscence,
      @NonNull TextView txtliscenceprofess, @NonNull TextView txtliscenceprofess2,
      @NonNull TextView txtmembership, @NonNull TextView txtmembershipprof,
      @NonNull TextView txtsign, @NonNull View viewDrawerItem, @NonNull View viewUnderline) {
    // Plain assignments with no checks; non-nullness rests on bind having tested each value first.
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnLogout = btnLogout;
    this.btnSignin = btnSignin;
    this.btnSignup = btnSignup;
    this.creditLayout = creditLayout;
    this.custname = custname;
    this.cvBadgeCount = cvBadgeCount;
    this.drawerLayout = drawerLayout;
    this.imgAccount = imgAccount;
    this.imgCancel = imgCancel;
    this.imgCancelLogin = imgCancelLogin;
    this.layoutProfcomp = layoutProfcomp;
    this.layoutProfessional = layoutProfessional;
    this.listSlidermenu = listSlidermenu;
    this.listaccount = listaccount;
    this.logindrawer = logindrawer;
    this.mainlayout = mainlayout;
    this.menuCar = menuCar;
    this.notifcount = notifcount;
    this.notificationimg = notificationimg;
    this.title = title;
    this.tvloremIpsum = tvloremIpsum;
    this.tvnotify = tvnotify;
    this.txtAccountType = txtAccountType;
    this.txtBal = txtBal;
    this.txtaccntpaidfull = txtaccntpaidfull;
    this.txtaccount = txtaccount;
    this.txtaddress = txtaddress;
    this.txtaddress2 = txtaddress2;
    this.txtcredit = txtcredit;
    this.txtcreditrnd = txtcreditrnd;
    this.txtlicence2 = txtlicence2;
    this.txtliscence = txtliscence;
    this.txtliscenceprofess = txtliscenceprofess;
    this.txtliscenceprofess2 = txtliscenceprofess2;
    this.txtmembership = txtmembership;
    this.txtmembershipprof = txtmembershipprof;
    this.txtsign = txtsign;
    this.viewDrawerItem = viewDrawerItem;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left to addView below, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so when a break leaves this block, id names exactly
    // the view that was missing. The lookups run in the listed order, so with both custname and
    // txtBal absent the message names custname.
    missingId: {
      id = R.id.account_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself. If a view
      // with this id exists but is not a RelativeLayout, the implicit cast on assignment throws
      // ClassCastException instead of breaking out.
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      ConstraintLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      TextView btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.credit_layout;
      Group creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.custname;
      TextView custname = ViewBindings.findChildViewById(rootView, id);
      if (custname == null) {
        break missingId;
      }

      id = R.id.cvBadgeCount;
      CardView cvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (cvBadgeCount == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // A DrawerLayout nested under the root is found like any leaf, because each child's
      // findViewById recurses through every ViewGroup level.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imgAccount;
      ImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgCancelLogin;
      ImageView imgCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelLogin == null) {
        break missingId;
      }

      id = R.id.layout_profcomp;
      RelativeLayout layoutProfcomp = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfcomp == null) {
        break missingId;
      }

      id = R.id.layout_professional;
      RelativeLayout layoutProfessional = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfessional == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.listaccount;
      ListView listaccount = ViewBindings.findChildViewById(rootView, id);
      if (listaccount == null) {
        break missingId;
      }

      id = R.id.logindrawer;
      LinearLayout logindrawer = ViewBindings.findChildViewById(rootView, id);
      if (logindrawer == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      ConstraintLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.menu_car;
      ImageView menuCar = ViewBindings.findChildViewById(rootView, id);
      if (menuCar == null) {
        break missingId;
      }

      id = R.id.notifcount;
      TextView notifcount = ViewBindings.findChildViewById(rootView, id);
      if (notifcount == null) {
        break missingId;
      }

      id = R.id.notificationimg;
      ImageView notificationimg = ViewBindings.findChildViewById(rootView, id);
      if (notificationimg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvlorem_ipsum;
      TextView tvloremIpsum = ViewBindings.findChildViewById(rootView, id);
      if (tvloremIpsum == null) {
        break missingId;
      }

      id = R.id.tvnotify;
      TextView tvnotify = ViewBindings.findChildViewById(rootView, id);
      if (tvnotify == null) {
        break missingId;
      }

      id = R.id.txtAccountType;
      // The declared type decides the cast, so the view with id txtAccountType must be a CardView
      // or this line throws ClassCastException.
      CardView txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txtBal;
      TextView txtBal = ViewBindings.findChildViewById(rootView, id);
      if (txtBal == null) {
        break missingId;
      }

      id = R.id.txtaccntpaidfull;
      TextView txtaccntpaidfull = ViewBindings.findChildViewById(rootView, id);
      if (txtaccntpaidfull == null) {
        break missingId;
      }

      id = R.id.txtaccount;
      TextView txtaccount = ViewBindings.findChildViewById(rootView, id);
      if (txtaccount == null) {
        break missingId;
      }

      id = R.id.txtaddress;
      TextView txtaddress = ViewBindings.findChildViewById(rootView, id);
      if (txtaddress == null) {
        break missingId;
      }

      id = R.id.txtaddress2;
      TextView txtaddress2 = ViewBindings.findChildViewById(rootView, id);
      if (txtaddress2 == null) {
        break missingId;
      }

      id = R.id.txtcredit;
      TextView txtcredit = ViewBindings.findChildViewById(rootView, id);
      if (txtcredit == null) {
        break missingId;
      }

      id = R.id.txtcreditrnd;
      TextView txtcreditrnd = ViewBindings.findChildViewById(rootView, id);
      if (txtcreditrnd == null) {
        break missingId;
      }

      id = R.id.txtlicence2;
      TextView txtlicence2 = ViewBindings.findChildViewById(rootView, id);
      if (txtlicence2 == null) {
        break missingId;
      }

      id = R.id.txtliscence;
      TextView txtliscence = ViewBindings.findChildViewById(rootView, id);
      if (txtliscence == null) {
        break missingId;
      }

      id = R.id.txtliscenceprofess;
      TextView txtliscenceprofess = ViewBindings.findChildViewById(rootView, id);
      if (txtliscenceprofess == null) {
        break missingId;
      }

      id = R.id.txtliscenceprofess2;
      TextView txtliscenceprofess2 = ViewBindings.findChildViewById(rootView, id);
      if (txtliscenceprofess2 == null) {
        break missingId;
      }

      id = R.id.txtmembership;
      TextView txtmembership = ViewBindings.findChildViewById(rootView, id);
      if (txtmembership == null) {
        break missingId;
      }

      id = R.id.txtmembershipprof;
      TextView txtmembershipprof = ViewBindings.findChildViewById(rootView, id);
      if (txtmembershipprof == null) {
        break missingId;
      }

      id = R.id.txtsign;
      TextView txtsign = ViewBindings.findChildViewById(rootView, id);
      if (txtsign == null) {
        break missingId;
      }

      id = R.id.view_drawer_item;
      // Declared as View, so a view of any type with this id is accepted and no cast can fail
      // here.
      View viewDrawerItem = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawerItem == null) {
        break missingId;
      }

      id = R.id.viewUnderline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, accountLayout, btnLogout,
          btnSignin, btnSignup, creditLayout, custname, cvBadgeCount, drawerLayout, imgAccount,
          imgCancel, imgCancelLogin, layoutProfcomp, layoutProfessional, listSlidermenu,
          listaccount, logindrawer, mainlayout, menuCar, notifcount, notificationimg, title,
          tvloremIpsum, tvnotify, txtAccountType, txtBal, txtaccntpaidfull, txtaccount, txtaddress,
          txtaddress2, txtcredit, txtcreditrnd, txtlicence2, txtliscence, txtliscenceprofess,
          txtliscenceprofess2, txtmembership, txtmembershipprof, txtsign, viewDrawerItem,
          viewUnderline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing balance view gives a message ending in :id/txtBal. The
    // exception is thrown before any binding object exists, so no partial binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
