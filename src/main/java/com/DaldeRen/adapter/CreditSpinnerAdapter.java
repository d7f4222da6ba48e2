/*
 * Feeds a spinner with credit range entries, treating position 0 as a prompt that cannot be
 * chosen: isEnabled rejects it and both the closed view and the dropdown draw it in the disabled
 * color. getView uses the layout without margin and fixes the text at 16sp, while getDropDownView
 * uses the dropdown layout and leaves the size alone. Each call to either view sets the Montserrat
 * font through CommonUtilities.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CreditModel;

import java.util.List;

public class CreditSpinnerAdapter extends BaseAdapter {
    private List<CreditModel.response.range_info> mItems;
    private Context mContext;

    public CreditSpinnerAdapter(List<CreditModel.response.range_info> items, Context context) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero items so the spinner shows nothing; getItem and the view
        // methods still index the list directly.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for position 0 keeps the prompt row from being selected in the dropdown.
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_test_without_margin, null);
        }

        TextView txtSpn = convertView.findViewById(R.id.txtSpn);

        // Text is set only when the inflated layout actually contains txtSpn.
        if (txtSpn != null) {
            txtSpn.setText(mItems.get(position).getValue());
            CommonUtilities.setFontFamily(mContext, txtSpn, R.font.montserrat);

            txtSpn.setTextSize(16f);
            if (position == 0)
                txtSpn.setTextColor(mContext.getResources().getColor(R.color.disabled_color));
            else txtSpn.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_test_dropdown, null);
        }

        TextView txtSpn = convertView.findViewById(R.id.txtSpn);

        if (txtSpn != null) {
            txtSpn.setText(mItems.get(position).getValue());
            CommonUtilities.setFontFamily(mContext, txtSpn, R.font.montserrat);

            if (position == 0)
                txtSpn.setTextColor(mContext.getResources().getColor(R.color.disabled_color));
            else txtSpn.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        return convertView;
    }
}
