/*
 * Gives typed references to the views of the activity_mytripdetails2 layout, whose root is a
 * RelativeLayout. Both inflate methods inflate that layout and pass its root to bind. bind looks
 * up each child view by resource id in a fixed order. It then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 * Construction happens only after every lookup succeeds, so each public field is non-null for the
 * life of the object, and being final it never points at another view later.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.DaldeRen.model.RoundImageview;

/**
 * Implementing ViewBinding means getRoot must hand back the top of the inflated hierarchy; every
 * other member is a view found below that root.
 */
public final class ActivityMytripdetails2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id EstimatedLayout; the capital first letter is kept because field names
   * follow the ids as written, apart from underscores becoming camel case.
   */
  @NonNull
  public final LinearLayout EstimatedLayout;

  @NonNull
  public final TextView authorisedriver;

  /**
   * Looked up through the id booking_num, so a layout change must keep that underscored id, not
   * the field name.
   */
  @NonNull
  public final TextView bookingNum;

  /**
   * The view at id btnChatWithUs must be a CardView or a subclass of it, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CardView btnChatWithUs;

  @NonNull
  public final AppCompatTextView btnLostAndFound;

  @NonNull
  public final LinearLayout btnshare;

  /**
   * Despite its name this must be a LinearLayout in the layout; the declared type is what bind
   * casts the found view to.
   */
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
  public final ConstraintLayout clLostAndFound;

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
  public final AppCompatImageView imgLostAndFound;

  @NonNull
  public final TextView km;

  @NonNull
  public final RelativeLayout layoutDistance;

  @NonNull
  public final RelativeLayout layoutReward;

  @NonNull
  public final LinearLayout lowermap;

  @NonNull
  public final RelativeLayout mainCnt;

  @NonNull
  public final RelativeLayout maplayout;

  @NonNull
  public final LinearLayout maplinear;

  @NonNull
  public final TextView phone;

  /**
   * RoundImageview is the app's own class, so the element at id profimage must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundImageview profimage;

  @NonNull
  public final TextView resendmailimg;

  /**
   * Only located here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCost;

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
   * Comes from the id toolbar_title.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as the androidx.appcompat Toolbar imported above, so a platform android.widget.Toolbar
   * at this id would fail the cast in bind.
   */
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
  public final AppCompatTextView tvDescLostAndFound;

  @NonNull
  public final AppCompatTextView tvTitleLostAndFound;

  /**
   * Comes from txt_distance; txtEndDate, txtStartDate, txtStartTime and txtTimeEnd likewise come
   * from txt_end_date, txt_start_date, txt_start_time and txt_time_end.
   */
  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtEarnedCredit;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtEstimatedLayout;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTimeEnd;

  /**
   * Declared as plain View, so any widget type at id viewDistance passes bind; only a missing id
   * can fail for it.
   */
  @NonNull
  public final View viewDistance;

  @NonNull
  public final View viewReward;

  @NonNull
  public final LinearLayout whitelayout;

  /**
   * Private, so instances come only from bind, directly or through inflate, which passes a
   * non-null view for every parameter. The parameter order matches the field order and the
   * argument list at the end of bind, so adding or removing a view means changing all three
   * together.
   */
  private ActivityMytripdetails2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout EstimatedLayout, @NonNull TextView authorisedriver,
      @NonNull TextView bookingNum, @NonNull CardView btnChatWithUs,
      @NonNull AppCompatTextView btnLostAndFound, @NonNull LinearLayout btnshare,
      @NonNull LinearLayout button, @NonNull TextView cancelimg, @NonNull ImageView carimage,
      @NonNull TextView carname, @NonNull TextView cartype,
      @NonNull ConstraintLayout clLostAndFound, @NonNull TextView doneimg,
      @NonNull TextView drivername, @NonNull TextView editimg, @NonNull TextView email,
      @NonNull LinearLayout end, @NonNull ImageButton endbutton, @NonNull TextView euro,
      @NonNull LinearLayout eurokm, @NonNull TextView fromdate, @NonNull TextView fromtime,
      @NonNull TextView gobaseaddress, @NonNull TextView gobasename,
      @NonNull AppCompatImageView imgLostAndFound, @NonNull TextView km,
      @NonNull RelativeLayout layoutDistance, @NonNull RelativeLayout layoutReward,
      @NonNull LinearLayout lowermap, @NonNull RelativeLayout mainCnt,
      @NonNull RelativeLayout maplayout, @NonNull LinearLayout maplinear, @NonNull TextView phone,
      @NonNull RoundImageview profimage, @NonNull TextView resendmailimg,
      @NonNull RecyclerView rvCost, @NonNull LinearLayout start,
      @NonNull ImageButton startbutton, @NonNull TextView textpersonal,
      @NonNull TextView texttriptype, @NonNull TextView todate, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarbirthdate, @NonNull LinearLayout toolbarlayout,
      @NonNull TextView totime, @NonNull TextView track,
      @NonNull RelativeLayout transparentView, @NonNull AppCompatTextView tvDescLostAndFound,
      @NonNull AppCompatTextView tvTitleLostAndFound, @NonNull TextView txtDistance,
      @NonNull TextView txtEarnedCredit, @NonNull TextView txtEndDate,
      @NonNull TextView txtEstimatedLayout, @NonNull TextView txtReward,
      @NonNull TextView txtStartDate, @NonNull TextView txtStartTime,
      @NonNull TextView txtTimeEnd, @NonNull View viewDistance, @NonNull View viewReward,
      @NonNull LinearLayout whitelayout) {
    // Plain reference stores: the binding keeps the very objects the lookups returned and creates
    // no views of its own.
    this.rootView = rootView;
    this.EstimatedLayout = EstimatedLayout;
    this.authorisedriver = authorisedriver;
    this.bookingNum = bookingNum;
    this.btnChatWithUs = btnChatWithUs;
    this.btnLostAndFound = btnLostAndFound;
    this.btnshare = btnshare;
    this.button = button;
    this.cancelimg = cancelimg;
    this.carimage = carimage;
    this.carname = carname;
    this.cartype = cartype;
    this.clLostAndFound = clLostAndFound;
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
    this.imgLostAndFound = imgLostAndFound;
    this.km = km;
    this.layoutDistance = layoutDistance;
    this.layoutReward = layoutReward;
    this.lowermap = lowermap;
    this.mainCnt = mainCnt;
    this.maplayout = maplayout;
    this.maplinear = maplinear;
    this.phone = phone;
    this.profimage = profimage;
    this.resendmailimg = resendmailimg;
    this.rvCost = rvCost;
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
    this.tvDescLostAndFound = tvDescLostAndFound;
    this.tvTitleLostAndFound = tvTitleLostAndFound;
    this.txtDistance = txtDistance;
    this.txtEarnedCredit = txtEarnedCredit;
    this.txtEndDate = txtEndDate;
    this.txtEstimatedLayout = txtEstimatedLayout;
    this.txtReward = txtReward;
    this.txtStartDate = txtStartDate;
    this.txtStartTime = txtStartTime;
    this.txtTimeEnd = txtTimeEnd;
    this.viewDistance = viewDistance;
    this.viewReward = viewReward;
    this.whitelayout = whitelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view passed to bind, already cast to RelativeLayout there.
    return rootView;
  }

  /**
   * Form for when no parent is available yet.
   */
  @NonNull
  public static ActivityMytripdetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root whose layout params are left
    // to whoever adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityMytripdetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout params for the root. Attaching is done by hand below
    // so that the view handed to bind is the layout's own root; LayoutInflater returns the parent
    // instead when it attaches.
    View root = inflater.inflate(R.layout.activity_mytripdetails2, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the exception is thrown while
      // the root is already inside the parent.
      parent.addView(root);
    }
    // Any failure in bind propagates unchanged out of this method; no partial binding is returned.
    return bind(root);
  }

  /**
   * Accepts any View, but the final cast needs a RelativeLayout; a root of another type throws
   * ClassCastException only after all child lookups have passed.
   */
  @NonNull
  public static ActivityMytripdetails2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // The labeled block is the single failure exit: any break skips the constructor call and falls
    // through to the error code after the block, with id still holding the failed lookup.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one; for example, if both booking_num and whitelayout are absent, the message
      // mentions booking_num.
      id = R.id.EstimatedLayout;
      // The search covers the root's descendants, not the root itself. Its generic result is cast
      // to the local's declared type on assignment, so a view of the wrong class at this id throws
      // ClassCastException rather than reaching the null check.
      LinearLayout EstimatedLayout = ViewBindings.findChildViewById(rootView, id);
      // Null means no view below the root carries this id; the break leaves id set to
      // R.id.EstimatedLayout for the message.
      if (EstimatedLayout == null) {
        break missingId;
      }

      id = R.id.authorisedriver;
      TextView authorisedriver = ViewBindings.findChildViewById(rootView, id);
      if (authorisedriver == null) {
        break missingId;
      }

      id = R.id.booking_num;
      TextView bookingNum = ViewBindings.findChildViewById(rootView, id);
      if (bookingNum == null) {
        break missingId;
      }

      // The cast to CardView happens here, so a different widget type at btnChatWithUs fails at
      // this line.
      id = R.id.btnChatWithUs;
      CardView btnChatWithUs = ViewBindings.findChildViewById(rootView, id);
      if (btnChatWithUs == null) {
        break missingId;
      }

      id = R.id.btnLostAndFound;
      AppCompatTextView btnLostAndFound = ViewBindings.findChildViewById(rootView, id);
      if (btnLostAndFound == null) {
        break missingId;
      }

      id = R.id.btnshare;
      LinearLayout btnshare = ViewBindings.findChildViewById(rootView, id);
      if (btnshare == null) {
        break missingId;
      }

      // Cast to LinearLayout, whatever the id name suggests.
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

      id = R.id.clLostAndFound;
      ConstraintLayout clLostAndFound = ViewBindings.findChildViewById(rootView, id);
      if (clLostAndFound == null) {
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

      // ImageButton is required at endbutton; a plain ImageView there would fail the cast.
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

      id = R.id.imgLostAndFound;
      AppCompatImageView imgLostAndFound = ViewBindings.findChildViewById(rootView, id);
      if (imgLostAndFound == null) {
        break missingId;
      }

      id = R.id.km;
      TextView km = ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      RelativeLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      RelativeLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.lowermap;
      LinearLayout lowermap = ViewBindings.findChildViewById(rootView, id);
      if (lowermap == null) {
        break missingId;
      }

      id = R.id.mainCnt;
      RelativeLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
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

      // A custom view class must be the one declared in the layout for this cast to hold.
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

      // Found like any other child; a RecyclerView without an adapter is still accepted here.
      id = R.id.rvCost;
      RecyclerView rvCost = ViewBindings.findChildViewById(rootView, id);
      if (rvCost == null) {
        break missingId;
      }

      id = R.id.start;
      LinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Paired with endbutton above; both must be ImageButton instances.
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

      // The appcompat Toolbar type is enforced here by the assignment cast.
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

      id = R.id.tvDescLostAndFound;
      AppCompatTextView tvDescLostAndFound = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLostAndFound == null) {
        break missingId;
      }

      id = R.id.tvTitleLostAndFound;
      AppCompatTextView tvTitleLostAndFound = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLostAndFound == null) {
        break missingId;
      }

      // Id and field name differ here; error messages report txt_distance.
      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtEarnedCredit;
      TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedCredit == null) {
        break missingId;
      }

      id = R.id.txt_end_date;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtEstimatedLayout;
      TextView txtEstimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedLayout == null) {
        break missingId;
      }

      id = R.id.txtReward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_time_end;
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEnd == null) {
        break missingId;
      }

      // Only the null check can fail for this plain View.
      id = R.id.viewDistance;
      View viewDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewDistance == null) {
        break missingId;
      }

      id = R.id.viewReward;
      View viewReward = ViewBindings.findChildViewById(rootView, id);
      if (viewReward == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view exists below the root.
      id = R.id.whitelayout;
      LinearLayout whitelayout = ViewBindings.findChildViewById(rootView, id);
      if (whitelayout == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many neighbours share the
      // TextView type, so a swapped pair would still compile but wire the wrong views to the
      // fields.
      return new ActivityMytripdetails2Binding((RelativeLayout) rootView, EstimatedLayout,
          authorisedriver, bookingNum, btnChatWithUs, btnLostAndFound, btnshare, button, cancelimg,
          carimage, carname, cartype, clLostAndFound, doneimg, drivername, editimg, email, end,
          endbutton, euro, eurokm, fromdate, fromtime, gobaseaddress, gobasename, imgLostAndFound,
          km, layoutDistance, layoutReward, lowermap, mainCnt, maplayout, maplinear, phone,
          profimage, resendmailimg, rvCost, start, startbutton, textpersonal, texttriptype, todate,
          toolbarTitle, toolbarbirthdate, toolbarlayout, totime, track, transparentView,
          tvDescLostAndFound, tvTitleLostAndFound, txtDistance, txtEarnedCredit, txtEndDate,
          txtEstimatedLayout, txtReward, txtStartDate, txtStartTime, txtTimeEnd, viewDistance,
          viewReward, whitelayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // "package:type/entry" name; for a missing bookingNum the entry part is booking_num.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through inflate to the caller without being
    // declared, and its message carries the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
