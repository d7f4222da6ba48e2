/*
 * Feeds a Spinner with point amounts given as strings. Beside each amount except the first, it
 * shows that amount's value in euros. The closed view and the drop-down inflate the same layout
 * and run the same binding. They convert points to money using the step size and per-step value
 * passed to the constructor. Position 0 shows only its text, with the currency label and separator
 * view hidden.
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

import java.util.List;

@SuppressLint("InflateParams")
public class SpinnerAdapterGoRewardsPoints extends BaseAdapter {

    private final Context mContext;
    private final List<String> mItems;

    /**
     * Points per reward step; it is used as a divisor, so it must be nonzero whenever any row
     * after position 0 is bound.
     */
    int rewardPointSteps = 0;
    /**
     * Value granted for each full step, multiplied by the step count to get the displayed amount.
     */
    int rewardPointValue = 0;

    public SpinnerAdapterGoRewardsPoints(Context context, List<String> items, int rewardPointSteps, int rewardPointValue) {
        mContext = context;
        mItems = items;
        this.rewardPointSteps = rewardPointSteps;
        this.rewardPointValue = rewardPointValue;
    }

    @Override
    public int getCount() {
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
            convertView = mInflaterTop.inflate(R.layout.spinner_go_rewards_point_dropdown, null);
        }
        TextView tvPoint = convertView.findViewById(R.id.txtSpnPoint);
        TextView tvCurrency = convertView.findViewById(R.id.txtSpnCurrency);
        View view = convertView.findViewById(R.id.view);
        if (tvPoint != null) {
            tvPoint.setText(mItems.get(position));
        }
        // Both visibilities are set in each branch, so a recycled row does not keep the first
        // row's hidden state or another row's visible state.
        if (tvCurrency != null && view != null) {
            if (position == 0) {
                tvCurrency.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                // Every entry after position 0 must be a decimal integer string, or parseInt
                // throws NumberFormatException.
                int points = Integer.parseInt(mItems.get(position));
                // Integer division drops partial steps: with 250 points, steps of 100 and a value
                // of 5, pointSteps is 2 and rewardValue is 10, shown as €10.
                int pointSteps = points / rewardPointSteps;
                int rewardValue = pointSteps * rewardPointValue;
                tvCurrency.setText("\u20AC" + rewardValue);
                tvCurrency.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflaterTop = LayoutInflater.from(mContext);
            convertView = mInflaterTop.inflate(R.layout.spinner_go_rewards_point_dropdown, null);
        }
        TextView tvPoint = convertView.findViewById(R.id.txtSpnPoint);
        TextView tvCurrency = convertView.findViewById(R.id.txtSpnCurrency);
        View view = convertView.findViewById(R.id.view);
        if (tvPoint != null) {
            tvPoint.setText(mItems.get(position));
        }
        if (tvCurrency != null && view != null) {
            // Same rule as in getView: the first entry hides the currency and separator, and every
            // later entry computes its value.
            if (position == 0) {
                tvCurrency.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                int points = Integer.parseInt(mItems.get(position));
                int pointSteps = points / rewardPointSteps;
                int rewardValue = pointSteps * rewardPointValue;
                tvCurrency.setText("\u20AC" + rewardValue);
                tvCurrency.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
