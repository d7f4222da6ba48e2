/*
 * Exposes the 34 child views of the fragment_my_rewards layout as typed, non-null fields on an
 * immutable object. inflate builds the view tree from the layout and passes its root to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind resolves the 34 IDs one after
 * another in a fixed order and calls the private constructor only when every lookup succeeds, so a
 * returned binding never holds a null field. The root must be a ConstraintLayout, which getRoot
 * hands back unchanged.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyRewardsBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so callers reach the root only through getRoot,
   * whose return type is narrowed from View to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The four buttons are AppCompatButton. bind looks every view up in the same order as the fields
   * are declared here, which is sorted by name.
   */
  @NonNull
  public final AppCompatButton btnEarnMorePoint;

  @NonNull
  public final AppCompatButton btnRewardHistory;

  @NonNull
  public final AppCompatButton btnStartEarn;

  @NonNull
  public final AppCompatButton btnUsePointsNow;

  @NonNull
  public final ImageView imgDownUp;

  @NonNull
  public final CardView ivAddPromo;

  @NonNull
  public final LinearLayout laoutRemainPoint;

  @NonNull
  public final LinearLayout layoutEarn;

  @NonNull
  public final ConstraintLayout layoutMeter;

  @NonNull
  public final AppCompatTextView lblPoint;

  @NonNull
  public final AppCompatTextView lblRemainPoint;

  @NonNull
  public final AppCompatTextView lblSubRemainPoint;

  @NonNull
  public final RecyclerView listRewardsHistory;

  @NonNull
  public final RecyclerView listRewardsInfo;

  /**
   * Found by ID among the root's descendants, so it is a different view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainCnt;

  /**
   * Declared as plain View, as is viewDivider1, so only View methods are available without a cast.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final ImageView meter;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final AppCompatTextView noRewardsHistoryTV;

  @NonNull
  public final ConstraintLayout rewardHistoryLayout;

  @NonNull
  public final ConstraintLayout rewardsHelpLayout;

  @NonNull
  public final RelativeLayout speedometer;

  /**
   * title and toolbarTitle are plain TextView, while most text fields here are AppCompatTextView.
   * The declared type must be compatible with the element in the layout, because the generic
   * result of findChildViewById is cast on assignment and fails with ClassCastException otherwise.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView titleRewardsHistoryTV;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarbirthdate;

  @NonNull
  public final AppCompatTextView tvLblTitle;

  @NonNull
  public final AppCompatTextView txtPoint;

  @NonNull
  public final AppCompatTextView txtPointEarn;

  @NonNull
  public final AppCompatTextView txtPointLabel;

  @NonNull
  public final AppCompatTextView txtUserName;

  @NonNull
  public final AppCompatTextView txtValue;

  @NonNull
  public final View viewDivider1;

  /**
   * Private; bind is the only caller and has null-checked every argument first. The parameters
   * must stay in the same order as the argument list in bind's return statement, because many
   * share a type and a swap would still compile.
   */
  private FragmentMyRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnEarnMorePoint,
      @NonNull AppCompatButton btnRewardHistory, @NonNull AppCompatButton btnStartEarn,
      @NonNull AppCompatButton btnUsePointsNow, @NonNull ImageView imgDownUp,
      @NonNull CardView ivAddPromo, @NonNull LinearLayout laoutRemainPoint,
      @NonNull LinearLayout layoutEarn, @NonNull ConstraintLayout layoutMeter,
      @NonNull AppCompatTextView lblPoint, @NonNull AppCompatTextView lblRemainPoint,
      @NonNull AppCompatTextView lblSubRemainPoint, @NonNull RecyclerView listRewardsHistory,
      @NonNull RecyclerView listRewardsInfo, @NonNull ConstraintLayout mainCnt,
      @NonNull View mainView, @NonNull ImageView meter, @NonNull ImageView needle,
      @NonNull AppCompatTextView noRewardsHistoryTV, @NonNull ConstraintLayout rewardHistoryLayout,
      @NonNull ConstraintLayout rewardsHelpLayout, @NonNull RelativeLayout speedometer,
      @NonNull TextView title, @NonNull AppCompatTextView titleRewardsHistoryTV,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarbirthdate,
      @NonNull AppCompatTextView tvLblTitle, @NonNull AppCompatTextView txtPoint,
      @NonNull AppCompatTextView txtPointEarn, @NonNull AppCompatTextView txtPointLabel,
      @NonNull AppCompatTextView txtUserName, @NonNull AppCompatTextView txtValue,
      @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnEarnMorePoint = btnEarnMorePoint;
    this.btnRewardHistory = btnRewardHistory;
    this.btnStartEarn = btnStartEarn;
    this.btnUsePointsNow = btnUsePointsNow;
    this.imgDownUp = imgDownUp;
    this.ivAddPromo = ivAddPromo;
    this.laoutRemainPoint = laoutRemainPoint;
    this.layoutEarn = layoutEarn;
    this.layoutMeter = layoutMeter;
    this.lblPoint = lblPoint;
    this.lblRemainPoint = lblRemainPoint;
    this.lblSubRemainPoint = lblSubRemainPoint;
    this.listRewardsHistory = listRewardsHistory;
    this.listRewardsInfo = listRewardsInfo;
    this.mainCnt = mainCnt;
    this.mainView = mainView;
    this.meter = meter;
    this.needle = needle;
    this.noRewardsHistoryTV = noRewardsHistoryTV;
    this.rewardHistoryLayout = rewardHistoryLayout;
    this.rewardsHelpLayout = rewardsHelpLayout;
    this.speedometer = speedometer;
    this.title = title;
    this.titleRewardsHistoryTV = titleRewardsHistoryTV;
    this.toolbarTitle = toolbarTitle;
    this.toolbarbirthdate = toolbarbirthdate;
    this.tvLblTitle = tvLblTitle;
    this.txtPoint = txtPoint;
    this.txtPointEarn = txtPointEarn;
    this.txtPointLabel = txtPointLabel;
    this.txtUserName = txtUserName;
    this.txtValue = txtValue;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is the top of the inflated tree; mainCnt is only a child of
    // it.
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not set from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; passing true would return
    // the parent, and bind would search the wrong tree. A parent, when given, still provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_my_rewards, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order decides what is reported when several views are missing. With both needle and
      // txtValue absent, the exception names needle because its lookup runs first. If rootView is
      // not a ViewGroup, every lookup returns null and appBar is named.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnEarnMorePoint;
      AppCompatButton btnEarnMorePoint = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnMorePoint == null) {
        break missingId;
      }

      id = R.id.btnRewardHistory;
      AppCompatButton btnRewardHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardHistory == null) {
        break missingId;
      }

      id = R.id.btnStartEarn;
      AppCompatButton btnStartEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnStartEarn == null) {
        break missingId;
      }

      id = R.id.btnUsePointsNow;
      AppCompatButton btnUsePointsNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePointsNow == null) {
        break missingId;
      }

      id = R.id.imgDownUp;
      ImageView imgDownUp = ViewBindings.findChildViewById(rootView, id);
      if (imgDownUp == null) {
        break missingId;
      }

      id = R.id.ivAddPromo;
      CardView ivAddPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPromo == null) {
        break missingId;
      }

      id = R.id.laoutRemainPoint;
      LinearLayout laoutRemainPoint = ViewBindings.findChildViewById(rootView, id);
      if (laoutRemainPoint == null) {
        break missingId;
      }

      id = R.id.layoutEarn;
      LinearLayout layoutEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarn == null) {
        break missingId;
      }

      id = R.id.layoutMeter;
      ConstraintLayout layoutMeter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeter == null) {
        break missingId;
      }

      id = R.id.lblPoint;
      AppCompatTextView lblPoint = ViewBindings.findChildViewById(rootView, id);
      if (lblPoint == null) {
        break missingId;
      }

      id = R.id.lblRemainPoint;
      AppCompatTextView lblRemainPoint = ViewBindings.findChildViewById(rootView, id);
      if (lblRemainPoint == null) {
        break missingId;
      }

      id = R.id.lblSubRemainPoint;
      AppCompatTextView lblSubRemainPoint = ViewBindings.findChildViewById(rootView, id);
      if (lblSubRemainPoint == null) {
        break missingId;
      }

      id = R.id.listRewardsHistory;
      RecyclerView listRewardsHistory = ViewBindings.findChildViewById(rootView, id);
      if (listRewardsHistory == null) {
        break missingId;
      }

      id = R.id.listRewardsInfo;
      RecyclerView listRewardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (listRewardsInfo == null) {
        break missingId;
      }

      // findChildViewById walks the root's children in order and returns the first match inside
      // each child's subtree. If an ID were repeated in two subtrees, the earlier child would win.
      id = R.id.mainCnt;
      ConstraintLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
      if (mainCnt == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.meter;
      ImageView meter = ViewBindings.findChildViewById(rootView, id);
      if (meter == null) {
        break missingId;
      }

      id = R.id.needle;
      ImageView needle = ViewBindings.findChildViewById(rootView, id);
      if (needle == null) {
        break missingId;
      }

      id = R.id.noRewardsHistoryTV;
      AppCompatTextView noRewardsHistoryTV = ViewBindings.findChildViewById(rootView, id);
      if (noRewardsHistoryTV == null) {
        break missingId;
      }

      id = R.id.rewardHistoryLayout;
      ConstraintLayout rewardHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardHistoryLayout == null) {
        break missingId;
      }

      id = R.id.rewardsHelpLayout;
      ConstraintLayout rewardsHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHelpLayout == null) {
        break missingId;
      }

      id = R.id.speedometer;
      RelativeLayout speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRewardsHistoryTV;
      AppCompatTextView titleRewardsHistoryTV = ViewBindings.findChildViewById(rootView, id);
      if (titleRewardsHistoryTV == null) {
        break missingId;
      }

      // The ID keeps its underscore form and only the field name is camel case, so a search for
      // R.id.toolbarTitle finds nothing.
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

      id = R.id.tvLblTitle;
      AppCompatTextView tvLblTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblTitle == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      AppCompatTextView txtPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtPointEarn;
      AppCompatTextView txtPointEarn = ViewBindings.findChildViewById(rootView, id);
      if (txtPointEarn == null) {
        break missingId;
      }

      id = R.id.txtPointLabel;
      AppCompatTextView txtPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPointLabel == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      AppCompatTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Last of the 34 lookups. A view added to the layout is bound only if a matching lookup and
      // null check are added inside this block before the return.
      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentMyRewardsBinding((ConstraintLayout) rootView, appBar, btnEarnMorePoint,
          btnRewardHistory, btnStartEarn, btnUsePointsNow, imgDownUp, ivAddPromo,
          laoutRemainPoint, layoutEarn, layoutMeter, lblPoint, lblRemainPoint, lblSubRemainPoint,
          listRewardsHistory, listRewardsInfo, mainCnt, mainView, meter, needle, noRewardsHistoryTV,
          rewardHistoryLayout, rewardsHelpLayout, speedometer, title, titleRewardsHistoryTV,
          toolbarTitle, toolbarbirthdate, tvLblTitle, txtPoint, txtPointEarn, txtPointLabel,
          txtUserName, txtValue, viewDivider1);
    }
    // After a break, id still holds the last ID assigned, which is the one whose lookup returned
    // null. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException and not caught here, so a caller such as inflate fails
    // outright instead of receiving a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
