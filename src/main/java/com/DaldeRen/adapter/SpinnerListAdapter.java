/*
 * Supplies a fixed String array to an adapter view, one row per label. It inflates its row layout
 * once per recycled view and sets the label's text into it.
 */
package com.DaldeRen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DaldeRen.R;

public class SpinnerListAdapter extends BaseAdapter {
    @SuppressLint("SetTextI18n")

    private Context context;
    private String[] labels;

    public SpinnerListAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // labels must be non-null; there is no null check here.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label String itself, so callers reading the selected item get that text.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater comes from the stored context's system service; because convertView is
            // reused, this runs only when no recycled row is offered.
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.customaccnt, null);
        }

        // The layout must contain a TextView with id label, since setText is called on it
        // unchecked.
        TextView txtTitle = (TextView) convertView.findViewById(R.id.label);
        txtTitle.setText(labels[position]);

        return convertView;
    }

}
