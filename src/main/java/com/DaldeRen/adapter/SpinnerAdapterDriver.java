/*
 * Feeds a Spinner with country entries. Its closed view uses its own layout and sets only the
 * text, leaving font and colour to that layout. The drop-down rows share the common drop-down
 * layout and give position 0 a colour of its own. Position 0 cannot be selected.
 */
package com.DaldeRen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DaldeRen.R;
import com.DaldeRen.model.CountryResponse;

import java.util.List;

@SuppressLint("InflateParams")
public class SpinnerAdapterDriver extends BaseAdapter {
    private Context mContext;
    private final List<CountryResponse.response.countries_info> mItems;

    public SpinnerAdapterDriver(Context context, List<CountryResponse.response.countries_info> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list yields a count of zero.
        if (mItems == null)
            return 0;
        else
            return mItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables only the first row, matching the distinct colour that row receives in
        // getDropDownView.
        return position != 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflaterTop = LayoutInflater.from(mContext);
            convertView = mInflaterTop.inflate(R.layout.spinner_test_driver, null);
        }
        TextView tvspn = (TextView) convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            // Only the text is rebound here, so a recycled closed view keeps whatever font and
            // colour its layout defines.
            tvspn.setText(mItems.get(position).country_name);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflaterTop = LayoutInflater.from(mContext);
            convertView = mInflaterTop.inflate(R.layout.spinner_test_dropdown, null);
        }
        TextView tvspn = (TextView) convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            tvspn.setText(mItems.get(position).country_name);
            // The colour is set in both branches, so a recycled row that last showed position 0
            // returns to gray.
            if (position == 0) {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.disabled_color));
            } else {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
        return convertView;
    }
}
