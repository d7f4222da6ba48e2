/*
 * Binds the six required views of the dialog_country_code layout, which has a LinearLayout root,
 * to typed, final fields. The inflate overloads produce the root and pass it to bind. bind checks
 * each id in a fixed order and throws naming the first one it cannot find. A binding object is
 * built only after all six are found, so its fields need no null checks.
 */
package com.DaldeRen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.DaldeRen.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, which fills every field before calling the private constructor.
 */
public final class DialogCountryCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText edtSearchCountry;

    @NonNull
    public final AppCompatImageView imgCross;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final RecyclerView recyclerviewCountryCode;

    @NonNull
    public final TextInputLayout tilSearchDriver;

    @NonNull
    public final TextView txtCountryCodeLabel;

    private DialogCountryCodeBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText edtSearchCountry, @NonNull AppCompatImageView imgCross,
            @NonNull LinearLayout layoutSearch, @NonNull RecyclerView recyclerviewCountryCode,
            @NonNull TextInputLayout tilSearchDriver, @NonNull TextView txtCountryCodeLabel) {
        this.rootView = rootView;
        this.edtSearchCountry = edtSearchCountry;
        this.imgCross = imgCross;
        this.layoutSearch = layoutSearch;
        this.recyclerviewCountryCode = recyclerviewCountryCode;
        this.tilSearchDriver = tilSearchDriver;
        this.txtCountryCodeLabel = txtCountryCodeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's root instead of the parent, which is
        // what bind searches and casts; a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
        // Needs a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout holding this layout, or the cast in the return throws
     * ClassCastException after all lookups pass.
     */
    @NonNull
    public static DialogCountryCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Leaving the block early keeps the failing id in id. Example: if edtSearchCountry and
        // imgCross are found but layoutSearch is not, the error names layoutSearch, and
        // recyclerviewCountryCode, tilSearchDriver and txtCountryCodeLabel are never searched.
        missingId: {
            id = R.id.edtSearchCountry;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id but another class throws ClassCastException here.
            TextInputEditText edtSearchCountry = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchCountry == null) {
                break missingId;
            }

            id = R.id.imgCross;
            AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
            if (imgCross == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.recyclerviewCountryCode;
            RecyclerView recyclerviewCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewCountryCode == null) {
                break missingId;
            }

            id = R.id.tilSearchDriver;
            TextInputLayout tilSearchDriver = ViewBindings.findChildViewById(rootView, id);
            if (tilSearchDriver == null) {
                break missingId;
            }

            id = R.id.txtCountryCodeLabel;
            TextView txtCountryCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCodeLabel == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; the arguments follow the
            // constructor's parameter order.
            return new DialogCountryCodeBinding((LinearLayout) rootView, edtSearchCountry, imgCross,
                    layoutSearch, recyclerviewCountryCode, tilSearchDriver, txtCountryCodeLabel);
        }
        // The exception message carries the failed id's full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
