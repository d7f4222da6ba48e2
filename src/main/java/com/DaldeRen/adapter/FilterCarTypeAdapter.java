/*
 * Shows car variants as tappable labels with a single highlighted selection. The selected position
 * is kept in the static lastSelectedPosition, drawn with the pink button background and white text
 * while other rows get the gray-bordered background. A tap reports the row to the
 * RecyclerViewClick listener, then moves the selection and rebinds every row.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.car_types;

import java.util.ArrayList;

public class FilterCarTypeAdapter extends RecyclerView.Adapter<FilterCarTypeAdapter.ViewHolder> {

    private final RecyclerViewClick mListener;
    private ArrayList<car_types.response.car_variant> model;
    private Context mContext;
    /**
     * Static, so it starts at 0 (first row highlighted) and a new adapter instance inherits the
     * previous selection.
     */
    public static int lastSelectedPosition;

    public FilterCarTypeAdapter(ArrayList<car_types.response.car_variant> model, Context context, RecyclerViewClick listener) {
        this.model = model;
        mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    public FilterCarTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_car_type, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterCarTypeAdapter.ViewHolder holder, final int position) {
        if (lastSelectedPosition == position) {
            holder.itemView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.pink_button, mContext.getTheme()));
            holder.tvCarType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.itemView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.rectangle_white_with_gray_border, mContext.getTheme()));
            holder.tvCarType.setTextColor(ContextCompat.getColor(mContext, R.color.color_414042));
        }

        // The listener runs before the field is updated, so inside onClick lastSelectedPosition
        // still holds the old selection; position is the one captured when the row was bound.
        holder.tvCarType.setOnClickListener(view -> {
            mListener.onClick(holder.itemView, position);
            lastSelectedPosition = position;
            // Rebinding all rows is what removes the highlight from the previously selected one.
            notifyDataSetChanged();
        });

        holder.tvCarType.setText(model.get(position).getType_name());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return model != null ? model.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCarType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCarType = itemView.findViewById(R.id.tvCarType);
        }
    }
}
