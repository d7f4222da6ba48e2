/*
 * Shows EndTripPopData cards, each with an image, optional text and a checkbox, and keeps the
 * checked state in the data objects. Tapping the card toggles the checkbox, and the checkbox
 * listener updates the item, swaps the background between the selected and unselected drawables
 * and calls OnCheckedListener.onChecked so the host can react. Binding restores checkbox and
 * background from the model before attaching that listener.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.EndTripPopData;

import java.util.ArrayList;

public class EndTripPopupAdapter extends RecyclerView.Adapter<EndTripPopupAdapter.EndTripViewHolder> {
    private ArrayList<EndTripPopData> endTripPopDataArrayList;
    private Context context;
    private OnCheckedListener onCheckedListener;

    public EndTripPopupAdapter(ArrayList<EndTripPopData> endTripPopDataArrayList,Context context,OnCheckedListener onCheckedListener) {
        this.endTripPopDataArrayList = endTripPopDataArrayList;
        this.context = context;
        this.onCheckedListener = onCheckedListener;
    }

    @NonNull
    @Override
    public EndTripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_trip_card_layout, parent, false);
        return new EndTripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EndTripViewHolder holder, int position) {

        EndTripPopData endTripPopData = endTripPopDataArrayList.get(position);
        holder.img.setImageResource(endTripPopData.getImg());

        // TextUtils.isEmpty covers both null and empty text; the VISIBLE branch is needed because
        // a recycled card may have been hidden.
        if(TextUtils.isEmpty(endTripPopData.getTextInfo())){
            holder.textInfo.setVisibility(View.GONE);
        }else{
            holder.textInfo.setVisibility(View.VISIBLE);
            holder.textInfo.setText(endTripPopData.getTextInfo());
        }


        // Without detaching first, restoring this item's state would fire the previous item's
        // listener, changing that item's data and calling onChecked.
        holder.chbOption.setOnCheckedChangeListener(null);
        holder.chbOption.setChecked(endTripPopData.isChecked());
        // The background is set straight from the model because setChecked no longer triggers the
        // listener at this point.
        holder.clEndTripPopup.setBackground(ResourcesCompat.getDrawable(context.getResources(), endTripPopData.isChecked() ? R.drawable.bg_end_trip_selected : R.drawable.bg_end_trip_unselected, null));

        // The card click goes through the checkbox so the update and callback happen only in the
        // checkbox listener; the model flag it reads is kept in step by that listener.
        holder.clEndTripPopup.setOnClickListener(v -> holder.chbOption.setChecked(!endTripPopData.isChecked()));

        holder.chbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
            endTripPopData.setChecked(isChecked);
            if (isChecked)
                holder.clEndTripPopup.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.bg_end_trip_selected,null));
            else
                holder.clEndTripPopup.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.bg_end_trip_unselected,null));
            // Called on every change, for unchecking as well as checking.
            onCheckedListener.onChecked();
        });

    }

    @Override
    public int getItemCount() {
        return endTripPopDataArrayList.size();
    }

    public class EndTripViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView img;
        private AppCompatTextView textInfo;
        private CardView cardView;
        private AppCompatCheckBox chbOption;
        private ConstraintLayout clEndTripPopup;

        public EndTripViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.endTripAppCompatImageView);
            textInfo=itemView.findViewById(R.id.endTripAppCompatTextView);
            cardView=itemView.findViewById(R.id.cardEndTripPopup);
            chbOption=itemView.findViewById(R.id.chbOption);
            clEndTripPopup=itemView.findViewById(R.id.clEndTripPopup);
        }
    }
}
