/*
 * Collects the views of the activity_maps layout into one object that holds a typed, non-null
 * reference to every view the screen needs, so callers never look views up themselves. An instance
 * comes either from inflate, which inflates R.layout.activity_maps and passes the new root to
 * bind, or from bind called directly on a tree that already exists. bind looks up each required ID
 * below the root in a fixed order and stops with a NullPointerException at the first ID it cannot
 * find. Only when every lookup succeeds does it call the private constructor, which just stores
 * the references. The object shares its views with the live tree, and getRoot returns the top
 * ConstraintLayout that the caller can place in a window or a parent.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implements ViewBinding so that any code holding a binding can ask for its root through getRoot.
 * The class is final and its only constructor is private, so every instance comes from bind and
 * every field in it refers to a view that passed bind's null check.
 */
public final class ActivityMapsBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and exposed only through getRoot. bind casts the
     * supplied view to ConstraintLayout before this is stored, so a tree whose outermost view is
     * some other class fails with ClassCastException and never produces an instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and assigned once in the constructor, so the reference can't be
     * swapped, but the view it points to stays mutable and callers change its visibility, text or
     * listeners through it. This name keeps the capital first letter because it is taken straight
     * from the ID R.id.NavigationDialog.
     */
    @NonNull
    public final LinearLayout NavigationDialog;

    @NonNull
    public final LinearLayout bookNowChargeDialog;

    @NonNull
    public final LinearLayout booknowDialog;

    @NonNull
    public final CardView bottomView;

    @NonNull
    public final RelativeLayout btnBookNow;

    @NonNull
    public final LinearLayout btnChatWithUs;

    @NonNull
    public final RelativeLayout btnEdit;

    /**
     * Bound from the ID btn_favouritebas. To form the field name, underscores are dropped and the
     * next letter is upper-cased, so a search of the layout for this field has to use the
     * snake_case spelling.
     */
    @NonNull
    public final ImageView btnFavouritebas;

    @NonNull
    public final ImageView btnGoFar;

    @NonNull
    public final ImageView btnGobas;

    /**
     * Declared as AppCompatButton. If the view created for this ID in the layout is not an
     * AppCompatButton or a subclass of it, bind fails with ClassCastException at the matching
     * assignment instead of returning a binding.
     */
    @NonNull
    public final AppCompatButton btnLocateMyCar;

    @NonNull
    public final AppCompatTextView btnLostAndFound;

    @NonNull
    public final CardView btnMakeBooking;

    @NonNull
    public final ImageView btnNavigation;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final ImageView btnSearchByTime;

    @NonNull
    public final ImageView btnfilter;

    /**
     * Bound from the ID car_filter_List. The ID mixes cases, and conversion gives carFilterList,
     * so the ID and the field differ in spelling and a plain text search for one will not find the
     * other.
     */
    @NonNull
    public final ListView carFilterList;

    @NonNull
    public final CardView cardFilterCar;

    @NonNull
    public final LinearLayout carfilterLayout;

    @NonNull
    public final LinearLayout carfilterLayoutList;

    @NonNull
    public final ConstraintLayout clLostAndFound;

    @NonNull
    public final ConstraintLayout constraintSearchLocation;

    @NonNull
    public final LinearLayout dragView;

    /**
     * The text field and the TextInputLayout that wraps it (tilSearchDriver) are separate fields.
     * In the Material text-field API, the entered text is read from the edit field, while hint and
     * error display are set on the surrounding layout.
     */
    @NonNull
    public final TextInputEditText edtSearchText;

    @NonNull
    public final TextInputEditText edtSearchTextLocation;

    @NonNull
    public final RelativeLayout filterAllVehicalType;

    @NonNull
    public final TextView filterAllvehicalText;

    @NonNull
    public final FrameLayout goFarBar;

    @NonNull
    public final ImageView goFarNotifArrow;

    @NonNull
    public final TextView goFarTxt;

    @NonNull
    public final LinearLayout goFarTxtLayout;

    /**
     * A Spinner shows nothing to choose until the caller gives it an adapter; the binding only
     * supplies the reference and sets no adapter, listener or selection.
     */
    @NonNull
    public final Spinner goRewardsSpinner;

    /**
     * A ListView shows no rows until an adapter is set on it, and this class sets none, so showing
     * rows is up to the code that uses the binding.
     */
    @NonNull
    public final ListView gobaseList;

    @NonNull
    public final TextView gobaseLocationName;

    @NonNull
    public final TextView gobaseName;

    @NonNull
    public final LinearLayoutCompat iFoundCar;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final AppCompatImageView imgCar;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final AppCompatImageView imgLostAndFound;

    @NonNull
    public final ImageView imgPolygon;

    @NonNull
    public final AppCompatImageView imgReward;

    @NonNull
    public final ImageView imgStar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final Spinner kmSpinner;

    @NonNull
    public final LinearLayout layoutArrival;

    @NonNull
    public final RelativeLayout layoutCarAvailibity;

    /**
     * A HorizontalScrollView can host only one direct child, so views added at run time must go
     * into that child rather than into this field's view, or the scroll view throws
     * IllegalStateException.
     */
    @NonNull
    public final HorizontalScrollView layoutCarHV;

    @NonNull
    public final LinearLayout layoutCostArrivalAndDepart;

    @NonNull
    public final LinearLayoutCompat layoutCostTotalDicount;

    @NonNull
    public final LinearLayout layoutDepart;

    @NonNull
    public final LinearLayout layoutDepartAndArrival;

    @NonNull
    public final LinearLayoutCompat layoutGOReward;

    @NonNull
    public final LinearLayoutCompat layoutKMCostDicount;

    @NonNull
    public final RelativeLayout layoutPopEarnPoint;

    @NonNull
    public final LinearLayoutCompat layoutVehicleCostDicount;

    @NonNull
    public final ImageView leftArrow;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final CardView menuCard;

    @NonNull
    public final AppCompatTextView msgRemember1Hr;

    /**
     * A RecyclerView needs both an adapter and a layout manager before it lays out items; neither
     * is set here, so code that uses this binding must supply both.
     */
    @NonNull
    public final RecyclerView recyclerViewSearch;

    @NonNull
    public final RecyclerView recyclerViewSearchLocation;

    @NonNull
    public final RelativeLayout relativeLayoutLocation;

    @NonNull
    public final RecyclerView rvCarTypeFilter;

    /**
     * Bound from the ID search_text, whose converted name is searchText. The separate ID
     * searchText therefore cannot reuse that name and is bound to searchText1, a CardView. The two
     * fields have unrelated types, so check which one you mean before changing code that uses
     * either.
     */
    @NonNull
    public final AutoCompleteTextView searchText;

    /**
     * Suffixed because its ID, searchText, converts to the same name as search_text above. Unlike
     * txtSelDeparture1, the 1 is not part of any ID.
     */
    @NonNull
    public final CardView searchText1;

    /**
     * Typed as the sliding-up panel layout from the imported slidinguppanel library, so callers
     * can use its panel state and listener methods directly without a cast.
     */
    @NonNull
    public final SlidingUpPanelLayout slidingLayout;

    /**
     * Refers to the same object as rootView. bind does not search for it by ID but casts the root
     * view itself, so changes made through this field show up through getRoot() and the reverse.
     */
    @NonNull
    public final ConstraintLayout snackbarAction10;

    @NonNull
    public final FrameLayout tempLayout;

    /**
     * Wraps edtSearchText, and tilSearchDriverLocation wraps edtSearchTextLocation in the same
     * way. All four are looked up on their own, so none of them is reached through another.
     */
    @NonNull
    public final TextInputLayout tilSearchDriver;

    @NonNull
    public final TextInputLayout tilSearchDriverLocation;

    @NonNull
    public final LinearLayout tooltipGofar;

    @NonNull
    public final AppCompatTextView tvCarModel;

    @NonNull
    public final AppCompatTextView tvCarNumber;

    @NonNull
    public final AppCompatTextView tvDescLostAndFound;

    @NonNull
    public final AppCompatTextView tvTitleLostAndFound;

    @NonNull
    public final TextView txtContinue;

    @NonNull
    public final TextView txtCurrentAddress;

    @NonNull
    public final AppCompatTextView txtETCostDicount;

    @NonNull
    public final AppCompatTextView txtETCostDicountWithTotal;

    @NonNull
    public final AppCompatTextView txtETCostTotalDicount;

    @NonNull
    public final AppCompatTextView txtETCostTotalDicountWithTotal;

    @NonNull
    public final TextView txtEarnedCredit;

    @NonNull
    public final TextView txtEdit;

    @NonNull
    public final AppCompatTextView txtEstimatedKmCostValue;

    @NonNull
    public final TextView txtGoBase;

    @NonNull
    public final TextView txtHeyImAt;

    @NonNull
    public final TextView txtHourlyCost;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtModel;

    @NonNull
    public final AppCompatTextView txtPopEarnPoint;

    @NonNull
    public final TextView txtSelDeparture;

    @NonNull
    public final TextView txtSelDeparture1;

    @NonNull
    public final TextView txtSeleArrival;

    @NonNull
    public final TextView txtSeleArrival1;

    @NonNull
    public final TextView txtSelectGoBase;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtTooltip;

    @NonNull
    public final TextView txtTripDetails;

    @NonNull
    public final TextView txtVehicle;

    @NonNull
    public final AppCompatTextView txtVehicleCost;

    @NonNull
    public final AppCompatTextView txtVehicleCostDicount;

    @NonNull
    public final AppCompatTextView txtVehicleCostDicountWithTotal;

    @NonNull
    public final AppCompatTextView txtVehicleCostValue;

    @NonNull
    public final AppCompatTextView txtVehicleEstimatedCost;

    @NonNull
    public final TextView txtVehicleEstimatedTotal;

    @NonNull
    public final AppCompatTextView txtVehicleEstimatedTotalValue;

    @NonNull
    public final AppCompatTextView txtVehicleFreeKm;

    @NonNull
    public final AppCompatTextView txtVehicleFreeKmValue;

    @NonNull
    public final TextView txtselectarr;

    @NonNull
    public final TextView txtselectdep;

    @NonNull
    public final TextView valEmptyGobase;

    /**
     * Typed only as View, so any view class carrying this ID satisfies bind, and callers get only
     * the View methods unless they cast.
     */
    @NonNull
    public final View viewCarTypeFilter;

    /**
     * Stores its arguments and nothing else. It makes no lookups or checks and relies on bind to
     * pass non-null views. The parameters follow the field order, and bind passes its locals in
     * that same order, so adding a view means changing the field, this parameter list, the
     * assignment and bind's call together. Swapping two arguments of the same type would still
     * compile but would bind the wrong views.
     */
    private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout NavigationDialog, @NonNull LinearLayout bookNowChargeDialog,
            @NonNull LinearLayout booknowDialog, @NonNull CardView bottomView,
            @NonNull RelativeLayout btnBookNow, @NonNull LinearLayout btnChatWithUs,
            @NonNull RelativeLayout btnEdit, @NonNull ImageView btnFavouritebas,
            @NonNull ImageView btnGoFar, @NonNull ImageView btnGobas,
            @NonNull AppCompatButton btnLocateMyCar, @NonNull AppCompatTextView btnLostAndFound,
            @NonNull CardView btnMakeBooking, @NonNull ImageView btnNavigation,
            @NonNull ImageView btnSearch, @NonNull ImageView btnSearchByTime,
            @NonNull ImageView btnfilter, @NonNull ListView carFilterList,
            @NonNull CardView cardFilterCar, @NonNull LinearLayout carfilterLayout,
            @NonNull LinearLayout carfilterLayoutList, @NonNull ConstraintLayout clLostAndFound,
            @NonNull ConstraintLayout constraintSearchLocation, @NonNull LinearLayout dragView,
            @NonNull TextInputEditText edtSearchText, @NonNull TextInputEditText edtSearchTextLocation,
            @NonNull RelativeLayout filterAllVehicalType, @NonNull TextView filterAllvehicalText,
            @NonNull FrameLayout goFarBar, @NonNull ImageView goFarNotifArrow, @NonNull TextView goFarTxt,
            @NonNull LinearLayout goFarTxtLayout, @NonNull Spinner goRewardsSpinner,
            @NonNull ListView gobaseList, @NonNull TextView gobaseLocationName, @NonNull TextView gobaseName,
            @NonNull LinearLayoutCompat iFoundCar, @NonNull ImageView imageView3,
            @NonNull AppCompatImageView imgCar, @NonNull AppCompatImageView imgClose,
            @NonNull AppCompatImageView imgLostAndFound, @NonNull ImageView imgPolygon,
            @NonNull AppCompatImageView imgReward, @NonNull ImageView imgStar, @NonNull ImageView ivClose,
            @NonNull AppCompatImageView ivLock, @NonNull Spinner kmSpinner, @NonNull LinearLayout layoutArrival,
            @NonNull RelativeLayout layoutCarAvailibity, @NonNull HorizontalScrollView layoutCarHV,
            @NonNull LinearLayout layoutCostArrivalAndDepart,
            @NonNull LinearLayoutCompat layoutCostTotalDicount, @NonNull LinearLayout layoutDepart,
            @NonNull LinearLayout layoutDepartAndArrival, @NonNull LinearLayoutCompat layoutGOReward,
            @NonNull LinearLayoutCompat layoutKMCostDicount, @NonNull RelativeLayout layoutPopEarnPoint,
            @NonNull LinearLayoutCompat layoutVehicleCostDicount, @NonNull ImageView leftArrow,
            @NonNull LinearLayout linear, @NonNull CardView menuCard,
            @NonNull AppCompatTextView msgRemember1Hr, @NonNull RecyclerView recyclerViewSearch,
            @NonNull RecyclerView recyclerViewSearchLocation, @NonNull RelativeLayout relativeLayoutLocation,
            @NonNull RecyclerView rvCarTypeFilter, @NonNull AutoCompleteTextView searchText,
            @NonNull CardView searchText1, @NonNull SlidingUpPanelLayout slidingLayout,
            @NonNull ConstraintLayout snackbarAction10, @NonNull FrameLayout tempLayout,
            @NonNull TextInputLayout tilSearchDriver, @NonNull TextInputLayout tilSearchDriverLocation,
            @NonNull LinearLayout tooltipGofar, @NonNull AppCompatTextView tvCarModel,
            @NonNull AppCompatTextView tvCarNumber, @NonNull AppCompatTextView tvDescLostAndFound,
            @NonNull AppCompatTextView tvTitleLostAndFound, @NonNull TextView txtContinue,
            @NonNull TextView txtCurrentAddress, @NonNull AppCompatTextView txtETCostDicount,
            @NonNull AppCompatTextView txtETCostDicountWithTotal,
            @NonNull AppCompatTextView txtETCostTotalDicount,
            @NonNull AppCompatTextView txtETCostTotalDicountWithTotal, @NonNull TextView txtEarnedCredit,
            @NonNull TextView txtEdit, @NonNull AppCompatTextView txtEstimatedKmCostValue,
            @NonNull TextView txtGoBase, @NonNull TextView txtHeyImAt, @NonNull TextView txtHourlyCost,
            @NonNull TextView txtLocation, @NonNull TextView txtModel,
            @NonNull AppCompatTextView txtPopEarnPoint, @NonNull TextView txtSelDeparture,
            @NonNull TextView txtSelDeparture1, @NonNull TextView txtSeleArrival,
            @NonNull TextView txtSeleArrival1, @NonNull TextView txtSelectGoBase,
            @NonNull TextView txtTime, @NonNull TextView txtTooltip, @NonNull TextView txtTripDetails,
            @NonNull TextView txtVehicle, @NonNull AppCompatTextView txtVehicleCost,
            @NonNull AppCompatTextView txtVehicleCostDicount,
            @NonNull AppCompatTextView txtVehicleCostDicountWithTotal,
            @NonNull AppCompatTextView txtVehicleCostValue,
            @NonNull AppCompatTextView txtVehicleEstimatedCost, @NonNull TextView txtVehicleEstimatedTotal,
            @NonNull AppCompatTextView txtVehicleEstimatedTotalValue,
            @NonNull AppCompatTextView txtVehicleFreeKm, @NonNull AppCompatTextView txtVehicleFreeKmValue,
            @NonNull TextView txtselectarr, @NonNull TextView txtselectdep,
            @NonNull TextView valEmptyGobase, @NonNull View viewCarTypeFilter) {
        // References are stored exactly as passed, so each field points at the live view in the
        // tree that bind searched, not at a copy of it.
        this.rootView = rootView;
        this.NavigationDialog = NavigationDialog;
        this.bookNowChargeDialog = bookNowChargeDialog;
        this.booknowDialog = booknowDialog;
        this.bottomView = bottomView;
        this.btnBookNow = btnBookNow;
        this.btnChatWithUs = btnChatWithUs;
        this.btnEdit = btnEdit;
        this.btnFavouritebas = btnFavouritebas;
        this.btnGoFar = btnGoFar;
        this.btnGobas = btnGobas;
        this.btnLocateMyCar = btnLocateMyCar;
        this.btnLostAndFound = btnLostAndFound;
        this.btnMakeBooking = btnMakeBooking;
        this.btnNavigation = btnNavigation;
        this.btnSearch = btnSearch;
        this.btnSearchByTime = btnSearchByTime;
        this.btnfilter = btnfilter;
        this.carFilterList = carFilterList;
        this.cardFilterCar = cardFilterCar;
        this.carfilterLayout = carfilterLayout;
        this.carfilterLayoutList = carfilterLayoutList;
        this.clLostAndFound = clLostAndFound;
        this.constraintSearchLocation = constraintSearchLocation;
        this.dragView = dragView;
        this.edtSearchText = edtSearchText;
        this.edtSearchTextLocation = edtSearchTextLocation;
        this.filterAllVehicalType = filterAllVehicalType;
        this.filterAllvehicalText = filterAllvehicalText;
        this.goFarBar = goFarBar;
        this.goFarNotifArrow = goFarNotifArrow;
        this.goFarTxt = goFarTxt;
        this.goFarTxtLayout = goFarTxtLayout;
        this.goRewardsSpinner = goRewardsSpinner;
        this.gobaseList = gobaseList;
        this.gobaseLocationName = gobaseLocationName;
        this.gobaseName = gobaseName;
        this.iFoundCar = iFoundCar;
        this.imageView3 = imageView3;
        this.imgCar = imgCar;
        this.imgClose = imgClose;
        this.imgLostAndFound = imgLostAndFound;
        this.imgPolygon = imgPolygon;
        this.imgReward = imgReward;
        this.imgStar = imgStar;
        this.ivClose = ivClose;
        this.ivLock = ivLock;
        this.kmSpinner = kmSpinner;
        this.layoutArrival = layoutArrival;
        this.layoutCarAvailibity = layoutCarAvailibity;
        this.layoutCarHV = layoutCarHV;
        this.layoutCostArrivalAndDepart = layoutCostArrivalAndDepart;
        this.layoutCostTotalDicount = layoutCostTotalDicount;
        this.layoutDepart = layoutDepart;
        this.layoutDepartAndArrival = layoutDepartAndArrival;
        this.layoutGOReward = layoutGOReward;
        this.layoutKMCostDicount = layoutKMCostDicount;
        this.layoutPopEarnPoint = layoutPopEarnPoint;
        this.layoutVehicleCostDicount = layoutVehicleCostDicount;
        this.leftArrow = leftArrow;
        this.linear = linear;
        this.menuCard = menuCard;
        this.msgRemember1Hr = msgRemember1Hr;
        this.recyclerViewSearch = recyclerViewSearch;
        this.recyclerViewSearchLocation = recyclerViewSearchLocation;
        this.relativeLayoutLocation = relativeLayoutLocation;
        this.rvCarTypeFilter = rvCarTypeFilter;
        this.searchText = searchText;
        this.searchText1 = searchText1;
        this.slidingLayout = slidingLayout;
        this.snackbarAction10 = snackbarAction10;
        this.tempLayout = tempLayout;
        this.tilSearchDriver = tilSearchDriver;
        this.tilSearchDriverLocation = tilSearchDriverLocation;
        this.tooltipGofar = tooltipGofar;
        this.tvCarModel = tvCarModel;
        this.tvCarNumber = tvCarNumber;
        this.tvDescLostAndFound = tvDescLostAndFound;
        this.tvTitleLostAndFound = tvTitleLostAndFound;
        this.txtContinue = txtContinue;
        this.txtCurrentAddress = txtCurrentAddress;
        this.txtETCostDicount = txtETCostDicount;
        this.txtETCostDicountWithTotal = txtETCostDicountWithTotal;
        this.txtETCostTotalDicount = txtETCostTotalDicount;
        this.txtETCostTotalDicountWithTotal = txtETCostTotalDicountWithTotal;
        this.txtEarnedCredit = txtEarnedCredit;
        this.txtEdit = txtEdit;
        this.txtEstimatedKmCostValue = txtEstimatedKmCostValue;
        this.txtGoBase = txtGoBase;
        this.txtHeyImAt = txtHeyImAt;
        this.txtHourlyCost = txtHourlyCost;
        this.txtLocation = txtLocation;
        this.txtModel = txtModel;
        this.txtPopEarnPoint = txtPopEarnPoint;
        this.txtSelDeparture = txtSelDeparture;
        this.txtSelDeparture1 = txtSelDeparture1;
        this.txtSeleArrival = txtSeleArrival;
        this.txtSeleArrival1 = txtSeleArrival1;
        this.txtSelectGoBase = txtSelectGoBase;
        this.txtTime = txtTime;
        this.txtTooltip = txtTooltip;
        this.txtTripDetails = txtTripDetails;
        this.txtVehicle = txtVehicle;
        this.txtVehicleCost = txtVehicleCost;
        this.txtVehicleCostDicount = txtVehicleCostDicount;
        this.txtVehicleCostDicountWithTotal = txtVehicleCostDicountWithTotal;
        this.txtVehicleCostValue = txtVehicleCostValue;
        this.txtVehicleEstimatedCost = txtVehicleEstimatedCost;
        this.txtVehicleEstimatedTotal = txtVehicleEstimatedTotal;
        this.txtVehicleEstimatedTotalValue = txtVehicleEstimatedTotalValue;
        this.txtVehicleFreeKm = txtVehicleFreeKm;
        this.txtVehicleFreeKmValue = txtVehicleFreeKmValue;
        this.txtselectarr = txtselectarr;
        this.txtselectdep = txtselectdep;
        this.valEmptyGobase = valEmptyGobase;
        this.viewCarTypeFilter = viewCarTypeFilter;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout by covariant override, so code
     * holding this class gets the layout type without a cast. The object returned is the one also
     * held in snackbarAction10.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching. With no parent, the inflater has no container to
     * build layout params from, so the root's layout_ attributes are not turned into params and
     * the caller must attach the root itself, for example by handing getRoot() to the activity as
     * its content view.
     */
    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: if attachToParent is true, parent must be non-null, because parent.addView is
     * called on it with no check and a null parent throws NullPointerException there. With
     * attachToParent false, parent may be null or non-null; a non-null parent only shapes the
     * root's layout params.
     */
    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when the caller asks to attach. The inflater then
        // returns the layout's own root rather than parent, which keeps root pointing at the
        // ConstraintLayout that bind expects. Passing true would return parent itself, and bind
        // would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_maps, parent, false);
        if (attachToParent) {
            // Attaches only after inflation, using the layout params the inflater built from
            // parent. The result matches inflating with attach set to true, but the local still
            // holds the layout root.
            parent.addView(root);
        }
        // Passes the fresh tree to bind, so a layout missing any required ID fails here before the
        // caller gets a binding. When attachToParent was true, the root is already inside parent
        // by the time that exception is thrown.
        return bind(root);
    }

    /**
     * Does no inflation and works on any existing tree whose root is a ConstraintLayout holding
     * every required ID. Lookups run in field order, and the first absent view ends the search, so
     * when several IDs are missing only the earliest one in this order is reported. Fix it and run
     * again to find the next.
     */
    @NonNull
    public static ActivityMapsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found. The error path after the block reads it to build its message.
        int id;
        // A labeled block used for early exit. Each failed lookup breaks out to the error code
        // after the block, while success leaves only through the return at the block's end, so the
        // throw is reached only when some view was not found.
        missingId:
        {
            id = R.id.NavigationDialog;
            // findChildViewById searches the children of rootView and their descendants, and
            // returns null when no view carries the ID. Its generic return type is inferred from
            // the declared local type, so a view of the wrong class under this ID throws
            // ClassCastException on this line instead of reaching the null check.
            LinearLayout NavigationDialog = ViewBindings.findChildViewById(rootView, id);
            // A null here means no view below the root carries this ID. Breaking skips every later
            // lookup and leaves id equal to R.id.NavigationDialog for the message.
            if (NavigationDialog == null) {
                break missingId;
            }

            id = R.id.bookNowChargeDialog;
            LinearLayout bookNowChargeDialog = ViewBindings.findChildViewById(rootView, id);
            if (bookNowChargeDialog == null) {
                break missingId;
            }

            id = R.id.booknowDialog;
            LinearLayout booknowDialog = ViewBindings.findChildViewById(rootView, id);
            if (booknowDialog == null) {
                break missingId;
            }

            id = R.id.bottomView;
            CardView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.btnBookNow;
            RelativeLayout btnBookNow = ViewBindings.findChildViewById(rootView, id);
            if (btnBookNow == null) {
                break missingId;
            }

            id = R.id.btnChatWithUs;
            LinearLayout btnChatWithUs = ViewBindings.findChildViewById(rootView, id);
            if (btnChatWithUs == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            RelativeLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_favouritebas;
            ImageView btnFavouritebas = ViewBindings.findChildViewById(rootView, id);
            if (btnFavouritebas == null) {
                break missingId;
            }

            id = R.id.btnGoFar;
            ImageView btnGoFar = ViewBindings.findChildViewById(rootView, id);
            if (btnGoFar == null) {
                break missingId;
            }

            id = R.id.btn_gobas;
            ImageView btnGobas = ViewBindings.findChildViewById(rootView, id);
            if (btnGobas == null) {
                break missingId;
            }

            // A mismatch in class, not absence, is the other way a lookup can fail. If the view
            // made for btnLocateMyCar is of an unrelated class, the exception is a
            // ClassCastException and the missing-view message below is never built.
            id = R.id.btnLocateMyCar;
            AppCompatButton btnLocateMyCar = ViewBindings.findChildViewById(rootView, id);
            if (btnLocateMyCar == null) {
                break missingId;
            }

            id = R.id.btnLostAndFound;
            AppCompatTextView btnLostAndFound = ViewBindings.findChildViewById(rootView, id);
            if (btnLostAndFound == null) {
                break missingId;
            }

            id = R.id.btnMakeBooking;
            CardView btnMakeBooking = ViewBindings.findChildViewById(rootView, id);
            if (btnMakeBooking == null) {
                break missingId;
            }

            id = R.id.btnNavigation;
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.btn_search;
            ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btnSearchByTime;
            ImageView btnSearchByTime = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchByTime == null) {
                break missingId;
            }

            id = R.id.btnfilter;
            ImageView btnfilter = ViewBindings.findChildViewById(rootView, id);
            if (btnfilter == null) {
                break missingId;
            }

            // Worked example of the naming rule: car_filter_List loses its underscores and the
            // letters after them are capitalized, giving car, Filter, List, joined as
            // carFilterList.
            id = R.id.car_filter_List;
            ListView carFilterList = ViewBindings.findChildViewById(rootView, id);
            if (carFilterList == null) {
                break missingId;
            }

            id = R.id.cardFilterCar;
            CardView cardFilterCar = ViewBindings.findChildViewById(rootView, id);
            if (cardFilterCar == null) {
                break missingId;
            }

            id = R.id.carfilter_layout;
            LinearLayout carfilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (carfilterLayout == null) {
                break missingId;
            }

            id = R.id.carfilter_layout_list;
            LinearLayout carfilterLayoutList = ViewBindings.findChildViewById(rootView, id);
            if (carfilterLayoutList == null) {
                break missingId;
            }

            id = R.id.clLostAndFound;
            ConstraintLayout clLostAndFound = ViewBindings.findChildViewById(rootView, id);
            if (clLostAndFound == null) {
                break missingId;
            }

            id = R.id.constraintSearchLocation;
            ConstraintLayout constraintSearchLocation = ViewBindings.findChildViewById(rootView, id);
            if (constraintSearchLocation == null) {
                break missingId;
            }

            id = R.id.dragView;
            LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.edtSearchText;
            TextInputEditText edtSearchText = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchText == null) {
                break missingId;
            }

            id = R.id.edtSearchTextLocation;
            TextInputEditText edtSearchTextLocation = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchTextLocation == null) {
                break missingId;
            }

            // filterAllVehicalType comes straight from its camelCase ID, while the next field
            // comes from filter_allvehical_text. The lower-case v in allvehical survives
            // conversion, so the two names differ in that letter's case as well as in their
            // endings.
            id = R.id.filterAllVehicalType;
            RelativeLayout filterAllVehicalType = ViewBindings.findChildViewById(rootView, id);
            if (filterAllVehicalType == null) {
                break missingId;
            }

            id = R.id.filter_allvehical_text;
            TextView filterAllvehicalText = ViewBindings.findChildViewById(rootView, id);
            if (filterAllvehicalText == null) {
                break missingId;
            }

            id = R.id.goFarBar;
            FrameLayout goFarBar = ViewBindings.findChildViewById(rootView, id);
            if (goFarBar == null) {
                break missingId;
            }

            id = R.id.goFarNotifArrow;
            ImageView goFarNotifArrow = ViewBindings.findChildViewById(rootView, id);
            if (goFarNotifArrow == null) {
                break missingId;
            }

            id = R.id.goFarTxt;
            TextView goFarTxt = ViewBindings.findChildViewById(rootView, id);
            if (goFarTxt == null) {
                break missingId;
            }

            id = R.id.goFarTxtLayout;
            LinearLayout goFarTxtLayout = ViewBindings.findChildViewById(rootView, id);
            if (goFarTxtLayout == null) {
                break missingId;
            }

            id = R.id.goRewardsSpinner;
            Spinner goRewardsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (goRewardsSpinner == null) {
                break missingId;
            }

            id = R.id.gobaseList;
            ListView gobaseList = ViewBindings.findChildViewById(rootView, id);
            if (gobaseList == null) {
                break missingId;
            }

            id = R.id.gobaseLocationName;
            TextView gobaseLocationName = ViewBindings.findChildViewById(rootView, id);
            if (gobaseLocationName == null) {
                break missingId;
            }

            id = R.id.gobaseName;
            TextView gobaseName = ViewBindings.findChildViewById(rootView, id);
            if (gobaseName == null) {
                break missingId;
            }

            id = R.id.iFoundCar;
            LinearLayoutCompat iFoundCar = ViewBindings.findChildViewById(rootView, id);
            if (iFoundCar == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imgCar;
            AppCompatImageView imgCar = ViewBindings.findChildViewById(rootView, id);
            if (imgCar == null) {
                break missingId;
            }

            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgLostAndFound;
            AppCompatImageView imgLostAndFound = ViewBindings.findChildViewById(rootView, id);
            if (imgLostAndFound == null) {
                break missingId;
            }

            id = R.id.imgPolygon;
            ImageView imgPolygon = ViewBindings.findChildViewById(rootView, id);
            if (imgPolygon == null) {
                break missingId;
            }

            id = R.id.imgReward;
            AppCompatImageView imgReward = ViewBindings.findChildViewById(rootView, id);
            if (imgReward == null) {
                break missingId;
            }

            id = R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLock;
            AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.kmSpinner;
            Spinner kmSpinner = ViewBindings.findChildViewById(rootView, id);
            if (kmSpinner == null) {
                break missingId;
            }

            id = R.id.layoutArrival;
            LinearLayout layoutArrival = ViewBindings.findChildViewById(rootView, id);
            if (layoutArrival == null) {
                break missingId;
            }

            // Bound from layout_carAvailibity. Conversion only touches the letter after each
            // underscore, so the rest of the ID's spelling passes into the field name unchanged.
            id = R.id.layout_carAvailibity;
            RelativeLayout layoutCarAvailibity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCarAvailibity == null) {
                break missingId;
            }

            id = R.id.layoutCarHV;
            HorizontalScrollView layoutCarHV = ViewBindings.findChildViewById(rootView, id);
            if (layoutCarHV == null) {
                break missingId;
            }

            id = R.id.layoutCostArrivalAndDepart;
            LinearLayout layoutCostArrivalAndDepart = ViewBindings.findChildViewById(rootView, id);
            if (layoutCostArrivalAndDepart == null) {
                break missingId;
            }

            id = R.id.layoutCostTotalDicount;
            LinearLayoutCompat layoutCostTotalDicount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCostTotalDicount == null) {
                break missingId;
            }

            id = R.id.layoutDepart;
            LinearLayout layoutDepart = ViewBindings.findChildViewById(rootView, id);
            if (layoutDepart == null) {
                break missingId;
            }

            id = R.id.layoutDepartAndArrival;
            LinearLayout layoutDepartAndArrival = ViewBindings.findChildViewById(rootView, id);
            if (layoutDepartAndArrival == null) {
                break missingId;
            }

            id = R.id.layoutGOReward;
            LinearLayoutCompat layoutGOReward = ViewBindings.findChildViewById(rootView, id);
            if (layoutGOReward == null) {
                break missingId;
            }

            id = R.id.layoutKMCostDicount;
            LinearLayoutCompat layoutKMCostDicount = ViewBindings.findChildViewById(rootView, id);
            if (layoutKMCostDicount == null) {
                break missingId;
            }

            id = R.id.layoutPopEarnPoint;
            RelativeLayout layoutPopEarnPoint = ViewBindings.findChildViewById(rootView, id);
            if (layoutPopEarnPoint == null) {
                break missingId;
            }

            id = R.id.layoutVehicleCostDicount;
            LinearLayoutCompat layoutVehicleCostDicount = ViewBindings.findChildViewById(rootView, id);
            if (layoutVehicleCostDicount == null) {
                break missingId;
            }

            id = R.id.leftArrow;
            ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.menuCard;
            CardView menuCard = ViewBindings.findChildViewById(rootView, id);
            if (menuCard == null) {
                break missingId;
            }

            id = R.id.msgRemember1Hr;
            AppCompatTextView msgRemember1Hr = ViewBindings.findChildViewById(rootView, id);
            if (msgRemember1Hr == null) {
                break missingId;
            }

            id = R.id.recyclerViewSearch;
            RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearch == null) {
                break missingId;
            }

            id = R.id.recyclerViewSearchLocation;
            RecyclerView recyclerViewSearchLocation = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearchLocation == null) {
                break missingId;
            }

            id = R.id.relativeLayoutLocation;
            RelativeLayout relativeLayoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutLocation == null) {
                break missingId;
            }

            id = R.id.rvCarTypeFilter;
            RecyclerView rvCarTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (rvCarTypeFilter == null) {
                break missingId;
            }

            // The ID search_text fills the field named searchText. The lookup at the next step
            // uses the ID searchText but stores into searchText1, which is where the two similar
            // names split.
            id = R.id.search_text;
            AutoCompleteTextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.searchText;
            CardView searchText1 = ViewBindings.findChildViewById(rootView, id);
            if (searchText1 == null) {
                break missingId;
            }

            // Converted from sliding_layout. The assignment also checks the class, so the view
            // under this ID must be the imported sliding panel layout or a subclass.
            id = R.id.sliding_layout;
            SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingLayout == null) {
                break missingId;
            }

            // No lookup or null check here, because this entry is the root itself, and
            // findChildViewById only searches below rootView. The cast comes after the lookups
            // above, so a missing earlier ID is reported before a root of the wrong class would
            // show up as ClassCastException.
            ConstraintLayout snackbarAction10 = (ConstraintLayout) rootView;

            // Lookups resume after the root entry. The order follows field names sorted by
            // character code, with upper case before lower case: NavigationDialog comes first,
            // txtETCostDicount comes before txtEarnedCredit, and txtselectarr comes after
            // txtVehicleFreeKmValue. A new view is looked up at the point matching its field's
            // place in that order.
            id = R.id.temp_layout;
            FrameLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.tilSearchDriver;
            TextInputLayout tilSearchDriver = ViewBindings.findChildViewById(rootView, id);
            if (tilSearchDriver == null) {
                break missingId;
            }

            id = R.id.tilSearchDriverLocation;
            TextInputLayout tilSearchDriverLocation = ViewBindings.findChildViewById(rootView, id);
            if (tilSearchDriverLocation == null) {
                break missingId;
            }

            id = R.id.tooltip_gofar;
            LinearLayout tooltipGofar = ViewBindings.findChildViewById(rootView, id);
            if (tooltipGofar == null) {
                break missingId;
            }

            id = R.id.tvCarModel;
            AppCompatTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
            if (tvCarModel == null) {
                break missingId;
            }

            id = R.id.tvCarNumber;
            AppCompatTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCarNumber == null) {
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

            id = R.id.txtContinue;
            TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
            if (txtContinue == null) {
                break missingId;
            }

            id = R.id.txt_current_address;
            TextView txtCurrentAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentAddress == null) {
                break missingId;
            }

            // The four txtETCost lookups starting here use near-identical but distinct IDs, and
            // each must exist on its own. Removing any one of them from the layout fails binding
            // even if the others are present.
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

            id = R.id.txtETCostTotalDicount;
            AppCompatTextView txtETCostTotalDicount = ViewBindings.findChildViewById(rootView, id);
            if (txtETCostTotalDicount == null) {
                break missingId;
            }

            id = R.id.txtETCostTotalDicountWithTotal;
            AppCompatTextView txtETCostTotalDicountWithTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtETCostTotalDicountWithTotal == null) {
                break missingId;
            }

            id = R.id.txtEarnedCredit;
            TextView txtEarnedCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtEarnedCredit == null) {
                break missingId;
            }

            id = R.id.txtEdit;
            TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            id = R.id.txtEstimatedKmCostValue;
            AppCompatTextView txtEstimatedKmCostValue = ViewBindings.findChildViewById(rootView, id);
            if (txtEstimatedKmCostValue == null) {
                break missingId;
            }

            id = R.id.txtGoBase;
            TextView txtGoBase = ViewBindings.findChildViewById(rootView, id);
            if (txtGoBase == null) {
                break missingId;
            }

            id = R.id.txtHeyImAt;
            TextView txtHeyImAt = ViewBindings.findChildViewById(rootView, id);
            if (txtHeyImAt == null) {
                break missingId;
            }

            id = R.id.txtHourlyCost;
            TextView txtHourlyCost = ViewBindings.findChildViewById(rootView, id);
            if (txtHourlyCost == null) {
                break missingId;
            }

            id = R.id.txtLocation;
            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtLocation == null) {
                break missingId;
            }

            id = R.id.txt_model;
            TextView txtModel = ViewBindings.findChildViewById(rootView, id);
            if (txtModel == null) {
                break missingId;
            }

            id = R.id.txtPopEarnPoint;
            AppCompatTextView txtPopEarnPoint = ViewBindings.findChildViewById(rootView, id);
            if (txtPopEarnPoint == null) {
                break missingId;
            }

            // Here the suffix 1 on txtSelDeparture1 is part of the ID itself. Both IDs exist in
            // the layout and are bound to separate views, unlike searchText1, whose suffix does
            // not come from an ID.
            id = R.id.txtSelDeparture;
            TextView txtSelDeparture = ViewBindings.findChildViewById(rootView, id);
            if (txtSelDeparture == null) {
                break missingId;
            }

            id = R.id.txtSelDeparture1;
            TextView txtSelDeparture1 = ViewBindings.findChildViewById(rootView, id);
            if (txtSelDeparture1 == null) {
                break missingId;
            }

            id = R.id.txtSeleArrival;
            TextView txtSeleArrival = ViewBindings.findChildViewById(rootView, id);
            if (txtSeleArrival == null) {
                break missingId;
            }

            id = R.id.txtSeleArrival1;
            TextView txtSeleArrival1 = ViewBindings.findChildViewById(rootView, id);
            if (txtSeleArrival1 == null) {
                break missingId;
            }

            id = R.id.txtSelectGoBase;
            TextView txtSelectGoBase = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectGoBase == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txt_tooltip;
            TextView txtTooltip = ViewBindings.findChildViewById(rootView, id);
            if (txtTooltip == null) {
                break missingId;
            }

            id = R.id.txtTripDetails;
            TextView txtTripDetails = ViewBindings.findChildViewById(rootView, id);
            if (txtTripDetails == null) {
                break missingId;
            }

            id = R.id.txtVehicle;
            TextView txtVehicle = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicle == null) {
                break missingId;
            }

            id = R.id.txtVehicleCost;
            AppCompatTextView txtVehicleCost = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleCost == null) {
                break missingId;
            }

            id = R.id.txtVehicleCostDicount;
            AppCompatTextView txtVehicleCostDicount = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleCostDicount == null) {
                break missingId;
            }

            id = R.id.txtVehicleCostDicountWithTotal;
            AppCompatTextView txtVehicleCostDicountWithTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleCostDicountWithTotal == null) {
                break missingId;
            }

            id = R.id.txtVehicleCostValue;
            AppCompatTextView txtVehicleCostValue = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleCostValue == null) {
                break missingId;
            }

            id = R.id.txtVehicleEstimatedCost;
            AppCompatTextView txtVehicleEstimatedCost = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleEstimatedCost == null) {
                break missingId;
            }

            id = R.id.txtVehicleEstimatedTotal;
            TextView txtVehicleEstimatedTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleEstimatedTotal == null) {
                break missingId;
            }

            id = R.id.txtVehicleEstimatedTotalValue;
            AppCompatTextView txtVehicleEstimatedTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (txtVehicleEstimatedTotalValue == null) {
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

            // txtselectarr and txtselectdep are separate IDs from txtSeleArrival and
            // txtSelDeparture, despite the similar names. Because the sort puts lower-case letters
            // after upper case, they are looked up near the end of the sequence.
            id = R.id.txtselectarr;
            TextView txtselectarr = ViewBindings.findChildViewById(rootView, id);
            if (txtselectarr == null) {
                break missingId;
            }

            id = R.id.txtselectdep;
            TextView txtselectdep = ViewBindings.findChildViewById(rootView, id);
            if (txtselectdep == null) {
                break missingId;
            }

            id = R.id.val_empty_gobase;
            TextView valEmptyGobase = ViewBindings.findChildViewById(rootView, id);
            if (valEmptyGobase == null) {
                break missingId;
            }

            // The last lookup. Because the local type is plain View, this step can fail only
            // through absence, never through a ClassCastException.
            id = R.id.viewCarTypeFilter;
            View viewCarTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (viewCarTypeFilter == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is what backs the
            // @NonNull annotations on the fields. rootView is cast again here; this cast cannot
            // fail because the same cast already succeeded for snackbarAction10, so the first
            // argument and the snackbarAction10 argument are the same object.
            return new ActivityMapsBinding((ConstraintLayout) rootView, NavigationDialog,
                    bookNowChargeDialog, booknowDialog, bottomView, btnBookNow, btnChatWithUs,
                    btnEdit, btnFavouritebas, btnGoFar, btnGobas, btnLocateMyCar, btnLostAndFound,
                    btnMakeBooking, btnNavigation, btnSearch, btnSearchByTime, btnfilter, carFilterList,
                    cardFilterCar, carfilterLayout, carfilterLayoutList, clLostAndFound,
                    constraintSearchLocation, dragView, edtSearchText, edtSearchTextLocation,
                    filterAllVehicalType, filterAllvehicalText, goFarBar, goFarNotifArrow, goFarTxt,
                    goFarTxtLayout, goRewardsSpinner, gobaseList, gobaseLocationName, gobaseName,
                    iFoundCar, imageView3, imgCar, imgClose, imgLostAndFound, imgPolygon, imgReward,
                    imgStar, ivClose, ivLock, kmSpinner, layoutArrival, layoutCarAvailibity,
                    layoutCarHV, layoutCostArrivalAndDepart, layoutCostTotalDicount, layoutDepart,
                    layoutDepartAndArrival, layoutGOReward, layoutKMCostDicount, layoutPopEarnPoint,
                    layoutVehicleCostDicount, leftArrow, linear, menuCard, msgRemember1Hr,
                    recyclerViewSearch, recyclerViewSearchLocation, relativeLayoutLocation,
                    rvCarTypeFilter, searchText, searchText1, slidingLayout, snackbarAction10,
                    tempLayout, tilSearchDriver, tilSearchDriverLocation, tooltipGofar, tvCarModel,
                    tvCarNumber, tvDescLostAndFound, tvTitleLostAndFound, txtContinue,
                    txtCurrentAddress, txtETCostDicount, txtETCostDicountWithTotal,
                    txtETCostTotalDicount, txtETCostTotalDicountWithTotal, txtEarnedCredit, txtEdit,
                    txtEstimatedKmCostValue, txtGoBase, txtHeyImAt, txtHourlyCost, txtLocation, txtModel,
                    txtPopEarnPoint, txtSelDeparture, txtSelDeparture1, txtSeleArrival, txtSeleArrival1,
                    txtSelectGoBase, txtTime, txtTooltip, txtTripDetails, txtVehicle, txtVehicleCost,
                    txtVehicleCostDicount, txtVehicleCostDicountWithTotal, txtVehicleCostValue,
                    txtVehicleEstimatedCost, txtVehicleEstimatedTotal, txtVehicleEstimatedTotalValue,
                    txtVehicleFreeKm, txtVehicleFreeKmValue, txtselectarr, txtselectdep, valEmptyGobase,
                    viewCarTypeFilter);
        }
        // Runs only after a break. getResourceName turns the numeric ID back into its
        // package:type/entry form, so a missing val_empty_gobase gives a name ending in
        // id/val_empty_gobase, which points straight at the layout entry to check. The names are
        // looked up through the resources of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and both inflate methods need no
        // throws clause. The failure surfaces at binding time, with the ID named, rather than
        // later as a null dereference on some field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
