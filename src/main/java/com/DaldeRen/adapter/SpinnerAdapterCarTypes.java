/*
 * Feeds a Spinner with car type entries, writing each entry's type_name into the txtSpn TextView
 * of a reused or newly inflated row. The closed view uses its own layout with black text. The
 * drop-down shares the country spinner's drop-down layout and uses gray text. No position is
 * disabled or styled apart from the others.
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
import com.DaldeRen.model.car_types;

import java.util.List;

@SuppressLint("InflateParams")
public class SpinnerAdapterCarTypes extends BaseAdapter {
    private Context mContext;
    private final List<car_types.response.car_types_info> mItems;

    public SpinnerAdapterCarTypes(Context context, List<car_types.response.car_types_info> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (mItems == null)
            return 0;
        else
            return mItems.size();
    }

    @Override
    public long getItemId(int i) {
        // IDs are plain positions, so they stay stable only while the list is not reordered.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, including the first, can be selected.
        return true;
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
            convertView = mInflaterTop.inflate(R.layout.item_spn_car_type, null);
        }
        TextView tvspn = convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            tvspn.setText(mItems.get(position).type_name);
            CommonUtilities.setFontFamily(mContext, tvspn, R.font.montserrat);
            // The colour is set on every bind, so a reused row cannot keep a stale colour.
            tvspn.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflaterTop = LayoutInflater.from(mContext);
            // Inflation happens once per recycled slot; later calls reuse convertView and only
            // rebind the text, font and colour.
            convertView = mInflaterTop.inflate(R.layout.spinner_test_dropdown, null);
        }
        TextView tvspn = convertView.findViewById(R.id.txtSpn);
        if (tvspn != null) {
            tvspn.setText(mItems.get(position).type_name);
            CommonUtilities.setFontFamily(mContext, tvspn, R.font.montserrat);
            tvspn.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        return convertView;
    }
}
