/*
 * Gives typed access to the views of the make_booking3 layout. A caller either inflates the layout
 * through one of the inflate methods, both of which end in bind, or hands an already inflated root
 * straight to bind. bind finds each required descendant by its R.id and stops at the first one
 * absent, throwing a NullPointerException that names it. Otherwise it casts the root to
 * ConstraintLayout and passes every view to the private constructor. The resulting object only
 * holds references: its fields are final and set once, and getRoot returns the same root view that
 * bind received.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Instances come only from bind because the constructor is private, so every field of a live
 * binding refers to a view that bind actually found.
 */
public final class MakeBooking3Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. A root of any other type makes that
   * cast fail with a ClassCastException, and it does so only after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to the descendant whose R.id is looked up under the same name in
   * bind. Underscored IDs appear in camel case, so book_btn becomes bookBtn and car_name becomes
   * carName.
   */
  @NonNull
  public final TextView authorisedriver;

  @NonNull
  public final ConstraintLayout bookBtn;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnBookNow;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carTypeName;

  @NonNull
  public final ImageView carimage;

  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final TextView drivername;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fromdate;

  @NonNull
  public final TextView gobaseaddress;

  @NonNull
  public final TextView gobasename;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final ImageView ivHelpPayPost;

  @NonNull
  public final LinearLayout layoutCostArrivalAndDepart;

  @NonNull
  public final LinearLayoutCompat layoutKMCostDicount;

  @NonNull
  public final LinearLayoutCompat layoutTotalDicount;

  @NonNull
  public final LinearLayout llTermsConditions;

  @NonNull
  public final LinearLayout lowermap;

  @NonNull
  public final LinearLayout mainCnt;

  /**
   * This field is typed as plain View, so the lookup in bind accepts whatever view class carries
   * R.id.mainView. Callers get only View methods unless they cast.
   */
  @NonNull
  public final View mainView;

  /**
   * Toolbar here is the AppCompat class imported above, so a platform android.widget.Toolbar under
   * this ID would fail the cast made when bind assigns it.
   */
  @NonNull
  public final Toolbar makebookingToolbarTitle;

  @NonNull
  public final RelativeLayout maplayout;

  @NonNull
  public final LinearLayout maplinear;

  @NonNull
  public final TextView phone;

  /**
   * This field is declared with the app's own RoundImageview type, so the view with R.id.profimage
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageview profimage;

  @NonNull
  public final EditText promoCode;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final RecyclerView rvPayNowDetails;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textpersonal;

  @NonNull
  public final TextView texttriptype;

  @NonNull
  public final TextView todate;

  @NonNull
  public final TextView triptool;

  /**
   * The view found for this ID must be an AppCompatTextView or a subclass of it; a view of another
   * class fails the cast on assignment in bind. The same holds for every AppCompat-typed field
   * below.
   */
  @NonNull
  public final AppCompatTextView tvTransactionCharge;

  @NonNull
  public final AppCompatTextView txtETCostDicount;

  @NonNull
  public final AppCompatTextView txtETCostDicountWithTotal;

  @NonNull
  public final AppCompatTextView txtEstimatedKmCost;

  @NonNull
  public final AppCompatTextView txtEstimatedKmCostValue;

  @NonNull
  public final AppCompatTextView txtEstimatedTotal;

  @NonNull
  public final AppCompatTextView txtEstimatedTotalValue;

  @NonNull
  public final TextView txtTermsConditions;

  @NonNull
  public final TextView txtToPayPost;

  @NonNull
  public final AppCompatTextView txtTotalDicount;

  @NonNull
  public final AppCompatTextView txtTotalDicountWithTotal;

  @NonNull
  public final TextView txtTripDetails;

  @NonNull
  public final AppCompatTextView txtVehicleFreeKm;

  @NonNull
  public final AppCompatTextView txtVehicleFreeKmValue;

  /**
   * Like mainView, this field is typed as plain View, so any view class with R.id.viewInsurance is
   * accepted.
   */
  @NonNull
  public final View viewInsurance;

  @NonNull
  public final LinearLayout whitelayout;

  private MakeBooking3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView authorisedriver,
      @NonNull ConstraintLayout bookBtn, @NonNull TextView btnApply, @NonNull TextView btnBookNow,
      @NonNull TextView carName, @NonNull TextView carTypeName, @NonNull ImageView carimage,
      @NonNull CheckBox cbTermsConditions, @NonNull TextView drivername, @NonNull TextView email,
      @NonNull TextView fromdate, @NonNull TextView gobaseaddress, @NonNull TextView gobasename,
      @NonNull ImageView imgCoupon, @NonNull ImageView ivHelpPayPost,
      @NonNull LinearLayout layoutCostArrivalAndDepart,
      @NonNull LinearLayoutCompat layoutKMCostDicount,
      @NonNull LinearLayoutCompat layoutTotalDicount, @NonNull LinearLayout llTermsConditions,
      @NonNull LinearLayout lowermap, @NonNull LinearLayout mainCnt, @NonNull View mainView,
      @NonNull Toolbar makebookingToolbarTitle, @NonNull RelativeLayout maplayout,
      @NonNull LinearLayout maplinear, @NonNull TextView phone, @NonNull RoundImageview profimage,
      @NonNull EditText promoCode, @NonNull LinearLayout promoLayout,
      @NonNull RecyclerView rvPayNowDetails, @NonNull ScrollView scroll,
      @NonNull TextView textpersonal, @NonNull TextView texttriptype, @NonNull TextView todate,
      @NonNull TextView triptool, @NonNull AppCompatTextView tvTransactionCharge,
      @NonNull AppCompatTextView txtETCostDicount,
      @NonNull AppCompatTextView txtETCostDicountWithTotal,
      @NonNull AppCompatTextView txtEstimatedKmCost,
      @NonNull AppCompatTextView txtEstimatedKmCostValue,
      @NonNull AppCompatTextView txtEstimatedTotal,
      @NonNull AppCompatTextView txtEstimatedTotalValue, @NonNull TextView txtTermsConditions,
      @NonNull TextView txtToPayPost, @NonNull AppCompatTextView txtTotalDicount,
      @NonNull AppCompatTextView txtTotalDicountWithTotal, @NonNull TextView txtTripDetails,
      @NonNull AppCompatTextView txtVehicleFreeKm,
      @NonNull AppCompatTextView txtVehicleFreeKmValue, @NonNull View viewInsurance,
      @NonNull LinearLayout whitelayout) {
    // These are plain reference assignments. The constructor checks nothing itself and relies on
    // bind having found each view.
    this.rootView = rootView;
    this.authorisedriver = authorisedriver;
    this.bookBtn = bookBtn;
    this.btnApply = btnApply;
    this.btnBookNow = btnBookNow;
    this.carName = carName;
    this.carTypeName = carTypeName;
    this.carimage = carimage;
    this.cbTermsConditions = cbTermsConditions;
    this.drivername = drivername;
    this.email = email;
    this.fromdate = fromdate;
    this.gobaseaddress = gobaseaddress;
    this.gobasename = gobasename;
    this.imgCoupon = imgCoupon;
    this.ivHelpPayPost = ivHelpPayPost;
    this.layoutCostArrivalAndDepart = layoutCostArrivalAndDepart;
    this.layoutKMCostDicount = layoutKMCostDicount;
    this.layoutTotalDicount = layoutTotalDicount;
    this.llTermsConditions = llTermsConditions;
    this.lowermap = lowermap;
    this.mainCnt = mainCnt;
    this.mainView = mainView;
    this.makebookingToolbarTitle = makebookingToolbarTitle;
    this.maplayout = maplayout;
    this.maplinear = maplinear;
    this.phone = phone;
    this.profimage = profimage;
    this.promoCode = promoCode;
    this.promoLayout = promoLayout;
    this.rvPayNowDetails = rvPayNowDetails;
    this.scroll = scroll;
    this.textpersonal = textpersonal;
    this.texttriptype = texttriptype;
    this.todate = todate;
    this.triptool = triptool;
    this.tvTransactionCharge = tvTransactionCharge;
    this.txtETCostDicount = txtETCostDicount;
    this.txtETCostDicountWithTotal = txtETCostDicountWithTotal;
    this.txtEstimatedKmCost = txtEstimatedKmCost;
    this.txtEstimatedKmCostValue = txtEstimatedKmCostValue;
    this.txtEstimatedTotal = txtEstimatedTotal;
    this.txtEstimatedTotalValue = txtEstimatedTotalValue;
    this.txtTermsConditions = txtTermsConditions;
    this.txtToPayPost = txtToPayPost;
    this.txtTotalDicount = txtTotalDicount;
    this.txtTotalDicountWithTotal = txtTotalDicountWithTotal;
    this.txtTripDetails = txtTripDetails;
    this.txtVehicleFreeKm = txtVehicleFreeKm;
    this.txtVehicleFreeKmValue = txtVehicleFreeKmValue;
    this.viewInsurance = viewInsurance;
    this.whitelayout = whitelayout;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument. When the binding came from
   * inflate, this is the freshly inflated layout root, the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the inflater builds no LayoutParams
   * for the root, so the root's layout_ attributes from XML do not take effect.
   */
  @NonNull
  public static MakeBooking3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater can build LayoutParams of the parent's type for the root.
   * Passing false to inflate keeps the returned view the layout root rather than the parent.
   */
  @NonNull
  public static MakeBooking3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the layout's own top view, which bind
    // needs as the search start and for its cast. Attachment, if asked for, is done separately
    // just below.
    View root = inflater.inflate(R.layout.make_booking3, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. Parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated from make_booking3 by any route. rootView must be that layout's root,
   * since the lookups search below it and the final step casts it to ConstraintLayout.
   */
  @NonNull
  public static MakeBooking3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed. The code after the block can only be reached by such a break, because
    // success returns from inside the block.
    missingId: {
      id = R.id.authorisedriver;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. Its generic result is cast to the declared local type on assignment, so a view of the
      // wrong class throws ClassCastException instead of breaking out.
      TextView authorisedriver = ViewBindings.findChildViewById(rootView, id);
      if (authorisedriver == null) {
        break missingId;
      }

      id = R.id.book_btn;
      ConstraintLayout bookBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookBtn == null) {
        break missingId;
      }

      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnBookNow;
      TextView btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carTypeName;
      TextView carTypeName = ViewBindings.findChildViewById(rootView, id);
      if (carTypeName == null) {
        break missingId;
      }

      id = R.id.carimage;
      ImageView carimage = ViewBindings.findChildViewById(rootView, id);
      if (carimage == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      id = R.id.drivername;
      TextView drivername = ViewBindings.findChildViewById(rootView, id);
      if (drivername == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fromdate;
      TextView fromdate = ViewBindings.findChildViewById(rootView, id);
      if (fromdate == null) {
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

      id = R.id.imgCoupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.ivHelpPayPost;
      ImageView ivHelpPayPost = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpPayPost == null) {
        break missingId;
      }

      id = R.id.layoutCostArrivalAndDepart;
      LinearLayout layoutCostArrivalAndDepart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostArrivalAndDepart == null) {
        break missingId;
      }

      id = R.id.layoutKMCostDicount;
      LinearLayoutCompat layoutKMCostDicount = ViewBindings.findChildViewById(rootView, id);
      if (layoutKMCostDicount == null) {
        break missingId;
      }

      id = R.id.layoutTotalDicount;
      LinearLayoutCompat layoutTotalDicount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDicount == null) {
        break missingId;
      }

      id = R.id.llTermsConditions;
      LinearLayout llTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (llTermsConditions == null) {
        break missingId;
      }

      id = R.id.lowermap;
      LinearLayout lowermap = ViewBindings.findChildViewById(rootView, id);
      if (lowermap == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // A view with this ID that is not the imported AppCompat Toolbar is rejected here by the
      // cast, not reported as missing.
      id = R.id.makebooking_toolbar_title;
      Toolbar makebookingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (makebookingToolbarTitle == null) {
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

      id = R.id.promoCode;
      // The order of lookups only decides which ID the exception names. If promoCode and scroll
      // were both absent, the break here would report promoCode, and scroll would never be
      // searched for.
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promoLayout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.rvPayNowDetails;
      // The RecyclerView is only located here; nothing in this class sets its adapter, its layout
      // manager or any other property.
      RecyclerView rvPayNowDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPayNowDetails == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.triptool;
      TextView triptool = ViewBindings.findChildViewById(rootView, id);
      if (triptool == null) {
        break missingId;
      }

      id = R.id.tvTransactionCharge;
      AppCompatTextView tvTransactionCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCharge == null) {
        break missingId;
      }

      id = R.id.txtETCostDicount;
      AppCompatTextView txtETCostDicount = ViewBindings.findChildViewById(rootView, id);
      if (txtETCostDicount == null) {
        break missingId;
      }

      id = R.id.txtETCostDicountWithTotal;
      AppCompatTextView txtETCostDicountWithTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtETCostDicountWithTotal == null) {
        break missingId;
      }

      id = R.id.txtEstimatedKmCost;
      AppCompatTextView txtEstimatedKmCost = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedKmCost == null) {
        break missingId;
      }

      id = R.id.txtEstimatedKmCostValue;
      AppCompatTextView txtEstimatedKmCostValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedKmCostValue == null) {
        break missingId;
      }

      id = R.id.txtEstimatedTotal;
      AppCompatTextView txtEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.txtEstimatedTotalValue;
      AppCompatTextView txtEstimatedTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedTotalValue == null) {
        break missingId;
      }

      id = R.id.txtTermsConditions;
      TextView txtTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsConditions == null) {
        break missingId;
      }

      id = R.id.txtToPayPost;
      TextView txtToPayPost = ViewBindings.findChildViewById(rootView, id);
      if (txtToPayPost == null) {
        break missingId;
      }

      id = R.id.txtTotalDicount;
      AppCompatTextView txtTotalDicount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDicount == null) {
        break missingId;
      }

      id = R.id.txtTotalDicountWithTotal;
      AppCompatTextView txtTotalDicountWithTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDicountWithTotal == null) {
        break missingId;
      }

      id = R.id.txtTripDetails;
      TextView txtTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDetails == null) {
        break missingId;
      }

      id = R.id.txtVehicleFreeKm;
      AppCompatTextView txtVehicleFreeKm = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleFreeKm == null) {
        break missingId;
      }

      id = R.id.txtVehicleFreeKmValue;
      AppCompatTextView txtVehicleFreeKmValue = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleFreeKmValue == null) {
        break missingId;
      }

      id = R.id.viewInsurance;
      View viewInsurance = ViewBindings.findChildViewById(rootView, id);
      if (viewInsurance == null) {
        break missingId;
      }

      id = R.id.whitelayout;
      LinearLayout whitelayout = ViewBindings.findChildViewById(rootView, id);
      if (whitelayout == null) {
        break missingId;
      }

      // This line is reached only when every lookup has found its view. The root cast happens
      // here, last, so a root of the wrong type surfaces as a ClassCastException rather than as a
      // missing ID.
      return new MakeBooking3Binding((ConstraintLayout) rootView, authorisedriver, bookBtn,
          btnApply, btnBookNow, carName, carTypeName, carimage, cbTermsConditions, drivername,
          email, fromdate, gobaseaddress, gobasename, imgCoupon, ivHelpPayPost,
          layoutCostArrivalAndDepart, layoutKMCostDicount, layoutTotalDicount, llTermsConditions,
          lowermap, mainCnt, mainView, makebookingToolbarTitle, maplayout, maplinear, phone,
          profimage, promoCode, promoLayout, rvPayNowDetails, scroll, textpersonal, texttriptype,
          todate, triptool, tvTransactionCharge, txtETCostDicount, txtETCostDicountWithTotal,
          txtEstimatedKmCost, txtEstimatedKmCostValue, txtEstimatedTotal, txtEstimatedTotalValue,
          txtTermsConditions, txtToPayPost, txtTotalDicount, txtTotalDicountWithTotal,
          txtTripDetails, txtVehicleFreeKm, txtVehicleFreeKmValue, viewInsurance, whitelayout);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry. For
    // example, when the phone lookup fails, the name ends in id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
