/*
 * Feeds a Spinner with country entries, writing each entry's country_name into one TextView for
 * both the closed selection and the open drop-down list. Row views are inflated once and then
 * reused through convertView. Each call rewrites the text, font and colour, so a recycled row
 * never keeps an earlier row's look. Position 0 cannot be picked and gets its own colour in both
 * views.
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
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CountryResponse;

import java.util.List;

@SuppressLint("InflateParams")
public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private final List<CountryResponse.response.countries_info> mItems;

    public SpinnerAdapter(Context context, List<CountryResponse.response.countries_info> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the Spinner asks for no views or items.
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
        // Only the first entry is blocked from being chosen in the drop-down; every other row is
        // enabled.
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
            // The view is inflated with no parent, so the root layout_* attributes are not
            // applied; the InflateParams suppression on the class covers this.
            convertView = mInflaterTop.inflate(R.layout.spinner_test, null);
        }
        TextView tvspn = convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            tvspn.setText(mItems.get(position).country_name);
            CommonUtilities.setFontFamily(mContext, tvspn, R.font.montserrat);
            // Both branches set a colour because convertView may still carry the colour of a
            // different position.
            if (position == 0) {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.greenishWhite));
            } else {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflaterTop = LayoutInflater.from(mContext);
            // The drop-down uses a separate layout with the same txtSpn id, so the binding below
            // mirrors getView with different colours.
            convertView = mInflaterTop.inflate(R.layout.spinner_test_dropdown, null);
        }
        TextView tvspn = convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            tvspn.setText(mItems.get(position).country_name);
            CommonUtilities.setFontFamily(mContext, tvspn, R.font.montserrat);
            if (position == 0) {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.disabled_color));
            } else {
                tvspn.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
        }
        return convertView;
    }
}
