/*
 * Connects the credit card screen's layout to typed fields, so callers reach each view without
 * their own lookups. Callers either use inflate, which builds the layout and hands its root to
 * bind, or call bind on a root they already inflated. bind looks up every required child by ID and
 * builds the object only when all of them are found; otherwise it throws with the name of the
 * first missing view. The root must be a LinearLayout, and its fields never change after
 * construction.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMycreditcardBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout ivAddCard;
    @NonNull
    public final View layoutDivider;
    @NonNull
    public final RecyclerView listCreditCards;
    @NonNull
    public final LinearLayout mainCnt;
    /**
     * Refers to the same object as the root returned by getRoot, because bind casts the root
     * itself instead of looking this view up.
     */
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final LinearLayout progress;
    @NonNull
    public final SwipeRefreshLayout refreshCreditCards;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbarbirthdate;
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtMyCards;
    @NonNull
    public final TextView txtemptyCreditCards;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has succeeded; no field can hold null.
     */
    private ActivityMycreditcardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout ivAddCard, @NonNull View layoutDivider,
            @NonNull RecyclerView listCreditCards, @NonNull LinearLayout mainCnt,
            @NonNull LinearLayout mainView, @NonNull LinearLayout progress,
            @NonNull SwipeRefreshLayout refreshCreditCards, @NonNull TextView toolbarTitle,
            @NonNull Toolbar toolbarbirthdate, @NonNull TextView txtHeader,
            @NonNull TextView txtMyCards, @NonNull TextView txtemptyCreditCards) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivAddCard = ivAddCard;
        this.layoutDivider = layoutDivider;
        this.listCreditCards = listCreditCards;
        this.mainCnt = mainCnt;
        this.mainView = mainView;
        this.progress = progress;
        this.refreshCreditCards = refreshCreditCards;
        this.toolbarTitle = toolbarTitle;
        this.toolbarbirthdate = toolbarbirthdate;
        this.txtHeader = txtHeader;
        this.txtMyCards = txtMyCards;
        this.txtemptyCreditCards = txtemptyCreditCards;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMycreditcardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMycreditcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root by hand afterwards, so bind receives
        // the layout's own root and not the parent. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_mycreditcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMycreditcardBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so a break leaves it naming the view that was
        // not found, for the message below.
        int id;
        // Any failed lookup breaks out of this block to the throw at the end; reaching the return
        // means all views were found.
        missingId: {
            id = R.id.appBar;
            // Lookups run in a fixed order and stop at the first missing view. If both appBar and
            // progress were absent, only appBar would be reported.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.ivAddCard;
            ConstraintLayout ivAddCard = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCard == null) {
                break missingId;
            }
            id = R.id.layoutDivider;
            View layoutDivider = ViewBindings.findChildViewById(rootView, id);
            if (layoutDivider == null) {
                break missingId;
            }
            id = R.id.listCreditCards;
            RecyclerView listCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (listCreditCards == null) {
                break missingId;
            }
            id = R.id.mainCnt;
            LinearLayout mainCnt = ViewBindings.findChildViewById(rootView, id);
            if (mainCnt == null) {
                break missingId;
            }
            // Needs no lookup because this is the root itself. A root of any other type fails this
            // cast with ClassCastException before the progress lookup runs.
            LinearLayout mainView = (LinearLayout) rootView;
            id = R.id.progress;
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.refreshCreditCards;
            SwipeRefreshLayout refreshCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (refreshCreditCards == null) {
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
            id = R.id.txtHeader;
            TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }
            id = R.id.txtMyCards;
            TextView txtMyCards = ViewBindings.findChildViewById(rootView, id);
            if (txtMyCards == null) {
                break missingId;
            }
            id = R.id.txtemptyCreditCards;
            TextView txtemptyCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (txtemptyCreditCards == null) {
                break missingId;
            }

            // At this point every looked-up view is non-null, and the root is cast again for the
            // private rootView field.
            return new ActivityMycreditcardBinding((LinearLayout) rootView, appBar, ivAddCard,
                    layoutDivider, listCreditCards, mainCnt, mainView, progress, refreshCreditCards,
                    toolbarTitle, toolbarbirthdate, txtHeader, txtMyCards, txtemptyCreditCards);
        }
        // Turns the numeric ID left by the failed step into its full resource name of the form
        // package:type/entry, so the message names the layout view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
