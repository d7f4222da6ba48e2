/*
 * Binds wallet menu entries, each with an icon, a name and a notification badge, and forwards row
 * taps to the shared click listener. The entry whose name equals the my_discounts string is
 * dimmed, disabled and labelled while its notification count is zero or less. Every other entry,
 * and that entry once its count is positive, stays fully active. The badge shows counts up to 99
 * as digits and "99+" above that.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.myWalletModel;

import java.util.ArrayList;

public class MyWalletItemAdapter extends RecyclerView.Adapter<MyWalletItemAdapter.ViewHolder> {


    private ArrayList<myWalletModel> myWalletModels;
    private Context context;

    private final RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public MyWalletItemAdapter(ArrayList<myWalletModel> myWalletModels,
                               Context context,
                               RecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.myWalletModels = myWalletModels;
        this.context = context;
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_wallet_item_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        myWalletModel model = myWalletModels.get(position);
        holder.img.setImageResource(model.img);
        holder.textInfo.setText(model.name);
        // The name is compared with the localized string resource, so the match holds only when
        // the model's name came from that same resource. For example, a my_discounts entry with
        // count 0 gets alpha 0.4, is disabled and shows its label.
        if (model.name.equals(context.getString(R.string.my_discounts)) &&
            model.notification_count <= 0) {
            holder.cardView.setAlpha((float) 0.4);
            // A disabled view does not perform clicks, so the listener set below does not fire for
            // a dimmed entry.
            holder.itemView.setEnabled(false);
            holder.itemView.setClickable(false);
            holder.cvLabel.setVisibility(View.VISIBLE);
        } else {
            // All four properties are reset here because holders are recycled between entries.
            holder.cardView.setAlpha(1f);
            holder.itemView.setEnabled(true);
            holder.itemView.setClickable(true);
            holder.cvLabel.setVisibility(View.GONE);
        }
        if (model.notification_count > 0) {
            holder.cvBadge.setVisibility(View.VISIBLE);
            // For example, a count of 42 shows "42" and a count of 150 shows "99+"; a count of
            // zero or less hides the badge entirely.
            if (model.notification_count <= 99) {
                holder.txtBadge.setText(model.notification_count + "");
            } else {
                holder.txtBadge.setText("99+");
            }
        } else {
            holder.cvBadge.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than at bind time, so it stays
                // correct after items move.
                mRecyclerViewItemClickListener.onClick(myWalletModels.get(holder.getBindingAdapterPosition()),
                        holder.getBindingAdapterPosition(), "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return myWalletModels.size();
    }

    /**
     * Caches the row's views once per inflated layout; cardView is the element that gets dimmed,
     * and cvBadge and cvLabel are toggled per entry.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView img;
        private AppCompatTextView textInfo;
        private AppCompatTextView txtBadge;
        private CardView cardView, cvBadge;
        private CardView cvLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.appCompatImageView);
            textInfo = itemView.findViewById(R.id.appCompatTextView);
            txtBadge = itemView.findViewById(R.id.txtBadge);
            cvLabel = itemView.findViewById(R.id.cvLabel);
            cardView = itemView.findViewById(R.id.cardMyWallet);
            cvBadge = itemView.findViewById(R.id.cvBadge);
        }
    }
}
