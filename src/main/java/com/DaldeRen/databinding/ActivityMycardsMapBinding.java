/*
 * Gives typed access to the map-and-search layout R.layout.activity_mycards_map. That layout has a
 * toolbar, search inputs, a results RecyclerView, car details and bottom panels. inflate builds
 * the tree and passes its root to bind. bind finds each field's view below the root and then calls
 * the private constructor. Unlike the login bindings, every field here, apart from the root, comes
 * from a child lookup, so any of them can be the reported missing view. Field names come from the
 * ids: car_number becomes carNumber, and search_text becomes searchText1 because searchText is
 * already taken by another id.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Views stay bound to the tree passed to bind. If that tree is replaced, the binding must be
 * rebuilt.
 */
public final class ActivityMycardsMapBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot. No other field refers to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView BaseName;

    @NonNull
    public final LinearLayout basttop;

    @NonNull
    public final ImageView btnNavigation;

    @NonNull
    public final ImageView carImage;

    @NonNull
    public final TextView carNumber;

    @NonNull
    public final TextView carTypeName;

    @NonNull
    public final LinearLayout carlayout;

    @NonNull
    public final AppCompatEditText edtSearchText;

    @NonNull
    public final ImageView goImage;

    @NonNull
    public final RelativeLayout layoutCarSelection;

    @NonNull
    public final RelativeLayout layoutbottom;

    @NonNull
    public final LinearLayout mainCnt;

    @NonNull
    public final LinearLayout numberLayout2;

    @NonNull
    public final RecyclerView recyclerViewSearch;

    /**
     * Bound from R.id.searchText, a CardView. searchText1 comes from a different id with a similar
     * name.
     */
    @NonNull
    public final CardView searchText;

    /**
     * Bound from R.id.search_text. The suffix keeps it apart from searchText, which already holds
     * the R.id.searchText CardView.
     */
    @NonNull
    public final AutoCompleteTextView searchText1;

    @NonNull
    public final CardView selectButton;

    @NonNull
    public final TextView subBasename;

    /**
     * androidx.appcompat Toolbar, so a platform android.widget.Toolbar in the layout would fail
     * the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtRegistration;

    @NonNull
    public final TextView txtSelectModel;

    /**
     * Typed as plain View, so whatever widget carries R.id.view2 is accepted, as long as it
     * exists.
     */
    @NonNull
    public final View view2;

    /**
     * Private, so callers obtain instances only from bind, after every lookup has passed. The
     * arguments follow the field order.
     */
    private ActivityMycardsMapBinding(@NonNull LinearLayout rootView, @NonNull TextView BaseName,
            @NonNull LinearLayout basttop, @NonNull ImageView btnNavigation, @NonNull ImageView carImage,
            @NonNull TextView carNumber, @NonNull TextView carTypeName, @NonNull LinearLayout carlayout,
            @NonNull AppCompatEditText edtSearchText, @NonNull ImageView goImage,
            @NonNull RelativeLayout layoutCarSelection, @NonNull RelativeLayout layoutbottom,
            @NonNull LinearLayout mainCnt, @NonNull LinearLayout numberLayout2,
            @NonNull RecyclerView recyclerViewSearch, @NonNull CardView searchText,
            @NonNull AutoCompleteTextView searchText1, @NonNull CardView selectButton, @NonNull TextView subBasename,
            @NonNull Toolbar toolbar, @NonNull TextView txtRegistration, @NonNull TextView txtSelectModel,
            @NonNull View view2) {
        this.rootView = rootView;
        this.BaseName = BaseName;
        this.basttop = basttop;
        this.btnNavigation = btnNavigation;
        this.carImage = carImage;
        this.carNumber = carNumber;
        this.carTypeName = carTypeName;
        this.carlayout = carlayout;
        this.edtSearchText = edtSearchText;
        this.goImage = goImage;
        this.layoutCarSelection = layoutCarSelection;
        this.layoutbottom = layoutbottom;
        this.mainCnt = mainCnt;
        this.numberLayout2 = numberLayout2;
        this.recyclerViewSearch = recyclerViewSearch;
        this.searchText = searchText;
        this.searchText1 = searchText1;
        this.selectButton = selectButton;
        this.subBasename = subBasename;
        this.toolbar = toolbar;
        this.txtRegistration = txtRegistration;
        this.txtSelectModel = txtSelectModel;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent. The root therefore gets no parent-derived layout params and stays detached.
     */
    @NonNull
    public static ActivityMycardsMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is passed to inflate only to supply layout params, and the root is attached
     * separately by addView. attachToParent true with a null parent reaches addView on null.
     */
    @NonNull
    public static ActivityMycardsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mycards_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id whose lookup returns null and reports it by resource name. A view of
     * another type under a required id raises ClassCastException at its assignment instead.
     */
    @NonNull
    public static ActivityMycardsMapBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        // The label shares its name with the String declared after the block. Labels and variables
        // are separate namespaces in Java, so this compiles. id is reassigned before each lookup,
        // so after a break it names the failed one.
        missingId: {
            id = R.id.BaseName;
            TextView BaseName = ViewBindings.findChildViewById(rootView, id);
            if (BaseName == null) {
                break missingId;
            }

            id = R.id.basttop;
            LinearLayout basttop = ViewBindings.findChildViewById(rootView, id);
            if (basttop == null) {
                break missingId;
            }

            id = R.id.btnNavigation;
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.carImage;
            ImageView carImage = ViewBindings.findChildViewById(rootView, id);
            if (carImage == null) {
                break missingId;
            }

            // The layout id is car_number, while the field is carNumber.
            id = R.id.car_number;
            TextView carNumber = ViewBindings.findChildViewById(rootView, id);
            if (carNumber == null) {
                break missingId;
            }

            id = R.id.carTypeName;
            TextView carTypeName = ViewBindings.findChildViewById(rootView, id);
            if (carTypeName == null) {
                break missingId;
            }

            id = R.id.carlayout;
            LinearLayout carlayout = ViewBindings.findChildViewById(rootView, id);
            if (carlayout == null) {
                break missingId;
            }

            id = R.id.edtSearchText;
            AppCompatEditText edtSearchText = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchText == null) {
                break missingId;
            }

            id = R.id.goImage;
            ImageView goImage = ViewBindings.findChildViewById(rootView, id);
            if (goImage == null) {
                break missingId;
            }

            id = R.id.layoutCarSelection;
            RelativeLayout layoutCarSelection = ViewBindings.findChildViewById(rootView, id);
            if (layoutCarSelection == null) {
                break missingId;
            }

            id = R.id.layoutbottom;
            RelativeLayout layoutbottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutbottom == null) {
                break missingId;
            }

            id = R.id.mainCnt;
            LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
            if (mainCnt == null) {
                break missingId;
            }

            id = R.id.numberLayout2;
            LinearLayout numberLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (numberLayout2 == null) {
                break missingId;
            }

            id = R.id.recyclerViewSearch;
            RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearch == null) {
                break missingId;
            }

            // This lookup and the next one use two distinct ids. Removing either from the layout
            // stops the binding.
            id = R.id.searchText;
            CardView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // For example, if search_text is missing, the searchText lookup has already passed,
            // and the error names search_text, not searchText.
            id = R.id.search_text;
            AutoCompleteTextView searchText1 = ViewBindings.findChildViewById(rootView, id);
            if (searchText1 == null) {
                break missingId;
            }

            id = R.id.selectButton;
            CardView selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            id = R.id.subBasename;
            TextView subBasename = ViewBindings.findChildViewById(rootView, id);
            if (subBasename == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtRegistration;
            TextView txtRegistration = ViewBindings.findChildViewById(rootView, id);
            if (txtRegistration == null) {
                break missingId;
            }

            id = R.id.txtSelectModel;
            TextView txtSelectModel = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectModel == null) {
                break missingId;
            }

            id = R.id.view2;
            // No type constraint beyond View, so only absence can fail this lookup.
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The root is cast here, and only here, since no field other than rootView refers to
            // it. A non-LinearLayout root fails at this point after all lookups have passed.
            return new ActivityMycardsMapBinding((LinearLayout) rootView, BaseName, basttop, btnNavigation, carImage,
                    carNumber, carTypeName, carlayout, edtSearchText, goImage, layoutCarSelection, layoutbottom,
                    mainCnt, numberLayout2, recyclerViewSearch, searchText, searchText1, selectButton, subBasename,
                    toolbar, txtRegistration, txtSelectModel, view2);
        }
        // For example, if toolbar is absent, id equals R.id.toolbar and the thrown message ends
        // with id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
