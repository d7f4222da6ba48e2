/*
 * Lists countries with their phone codes in a RecyclerView and filters them by name. The
 * constructor keeps the caller's list itself as mList and copies its contents into mListCopy.
 * filter clears mList and refills it from that copy, so the caller's list changes too. Clicks
 * report the row's position in the current filtered list through OnCountryClickListener.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.CountryResponse;

import java.util.ArrayList;

public class AdapterCountryCode extends RecyclerView.Adapter<AdapterCountryCode.CountryViewHolder> {

    private ArrayList<CountryResponse.response.countries_info> mList = new ArrayList<>();
    /**
     * Unfiltered snapshot taken at construction; filter always rebuilds mList from it.
     */
    private ArrayList<CountryResponse.response.countries_info> mListCopy = new ArrayList<>();
    private Context context;
    private OnCountryClickListener mOnCountryClickListener;

    public AdapterCountryCode(ArrayList<CountryResponse.response.countries_info> mList, Context context, OnCountryClickListener listener) {
        this.mList = mList;
        this.context = context;
        this.mOnCountryClickListener = listener;
        this.mListCopy.addAll(mList);
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_selected, parent, false);
        //ALWAYS pass false to attach to since RecyclerView will handle the view attaching itself
        return new CountryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int i) {
        CountryResponse.response.countries_info item = mList.get(i);
        holder.txtcountryCode.setText(item.getP_code());
        holder.txtCountryName.setText(item.getCountry_name());
        // The reported position is an index into the filtered mList as it stood at bind time, so
        // callers must look it up in that list, not in the full one.
        holder.itemView.setOnClickListener(v -> mOnCountryClickListener.onCountryClick(i));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /*--------------------------------------------------
     * ViewHolder class
     * ------------------------------------------------*/
    public class CountryViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView txtcountryCode, txtCountryName;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            txtcountryCode = itemView.findViewById(R.id.txtcountryCode);
            txtCountryName = itemView.findViewById(R.id.txtCountryName);
        }
    }

    public interface OnCountryClickListener {
        void onCountryClick(int position);
    }

    public void filter(String charText) {
        mList.clear();
        // Empty text restores every country. Otherwise a country matches when its name contains
        // the text, ignoring case; for example, "ind" keeps "India" and "Indonesia".
        if (charText.isEmpty()) {
            mList.addAll(mListCopy);
        } else {
            charText = charText.toLowerCase();
            for (CountryResponse.response.countries_info wp : mListCopy) {
                if (wp.getCountry_name().toLowerCase().contains(charText)) {
                    mList.add(wp);
                }
            }
        }
        // A full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }
}
