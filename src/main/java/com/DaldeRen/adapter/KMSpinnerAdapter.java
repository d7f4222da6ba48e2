/*
 * Supplies spinner rows from a list of strings. The closed spinner uses item_spn_car_type and the
 * open list uses spinner_test_dropdown. Both treat position 0 as a label shown unchanged and add "
 * km" to every other item, then apply the Montserrat font and one fixed text colour.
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

import java.util.List;

public class KMSpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private final List<String> mItems;

    public KMSpinnerAdapter(Context mContext, List<String> mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner instead of throwing.
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids change whenever the list is reordered.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is selectable, including the position 0 label.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params in the row layout are not
            // applied; a reused convertView skips inflation entirely.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spn_car_type, null);
        }
        TextView itemSpn = convertView.findViewById(R.id.txtSpn);

        // If the layout has no txtSpn view, the row is returned unfilled rather than throwing.
        if (itemSpn == null) {
            return convertView;
        }
        // For example, item "10" at position 2 shows "10 km", while the item at position 0 shows
        // its text as is.
        if(position!=0){
            itemSpn.setText(mItems.get(position)+" km");
        } else
            itemSpn.setText(mItems.get(position));
        CommonUtilities.setFontFamily(mContext, itemSpn, R.font.montserrat);
        itemSpn.setTextColor(mContext.getResources().getColor(R.color.color_414042));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same steps as getView, but built from the dropdown layout used for the open list.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_test_dropdown, null);
        }
        TextView itemSpn = convertView.findViewById(R.id.txtSpn);
        if (itemSpn == null) {
            return convertView;
        }
        if(position!=0){
            itemSpn.setText(mItems.get(position)+" km");
        } else
            itemSpn.setText(mItems.get(position));
        CommonUtilities.setFontFamily(mContext, itemSpn, R.font.montserrat);
        itemSpn.setTextColor(mContext.getResources().getColor(R.color.color_414042));

        return convertView;

    }
}
