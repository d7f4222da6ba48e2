/*
 * Gives typed access to the card-list layout R.layout.activity_my_cards. That layout has a list,
 * its swipe-refresh container, an empty-state text and an add-card view. inflate creates the tree
 * and passes the root to bind, which finds each child and builds the binding through the private
 * constructor. The root is a LinearLayout and is returned by getRoot.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;

/**
 * Each field is set once from bind's lookups and never reassigned.
 */
public final class ActivityMyCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView ivAddCard;

    @NonNull
    public final ListView listMyCards;

    @NonNull
    public final SwipeRefreshLayout refreshCreditCards;

    @NonNull
    public final TextView txtemptyMyCards;

    private ActivityMyCardsBinding(@NonNull LinearLayout rootView, @NonNull CardView ivAddCard,
            @NonNull ListView listMyCards, @NonNull SwipeRefreshLayout refreshCreditCards,
            @NonNull TextView txtemptyMyCards) {
        this.rootView = rootView;
        this.ivAddCard = ivAddCard;
        this.listMyCards = listMyCards;
        this.refreshCreditCards = refreshCreditCards;
        this.txtemptyMyCards = txtemptyMyCards;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but never attaches during inflation. addView
     * attaches afterwards only when asked, and in that case parent must be non-null.
     */
    @NonNull
    public static ActivityMyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id in field order. A view of the wrong
     * type, or a root that is not a LinearLayout, gives ClassCastException instead.
     */
    @NonNull
    public static ActivityMyCardsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivAddCard;
            CardView ivAddCard = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCard == null) {
                break missingId;
            }

            id = R.id.listMyCards;
            ListView listMyCards = ViewBindings.findChildViewById(rootView, id);
            if (listMyCards == null) {
                break missingId;
            }

            // SwipeRefreshLayout is the androidx class, so the layout must use that class for this
            // assignment to succeed.
            id = R.id.refreshCreditCards;
            SwipeRefreshLayout refreshCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (refreshCreditCards == null) {
                break missingId;
            }

            id = R.id.txtemptyMyCards;
            TextView txtemptyMyCards = ViewBindings.findChildViewById(rootView, id);
            if (txtemptyMyCards == null) {
                break missingId;
            }

            // Reached only after all four lookups return non-null views.
            return new ActivityMyCardsBinding((LinearLayout) rootView, ivAddCard, listMyCards, refreshCreditCards,
                    txtemptyMyCards);
        }
        // If listMyCards is absent, id still holds R.id.listMyCards, and the message ends with
        // id/listMyCards.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
