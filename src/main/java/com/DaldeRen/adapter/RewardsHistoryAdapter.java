/*
 * Binds one list of reward-history entries to rows inflated from item_reward_history. Each row
 * shows a title, a description, points, an optional validity date and a status tag. The tag's
 * visibility and the colours follow the entry's transaction_type. Tapping a row that carries a
 * booking id opens EndTripDetailActivity for that booking, and rows without one ignore taps.
 * RewardsHistoryHeaderAdapter creates one instance of this adapter per month group.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.RewardsHistory;
import com.DaldeRen.mytrips.EndTripDetailActivity;

import java.util.ArrayList;

public class RewardsHistoryAdapter extends RecyclerView.Adapter<RewardsHistoryAdapter.RewardsHistoryViewHolder> {
    private Context mContext;
    /**
     * The caller's list, read directly by position; the adapter holds a reference to it rather
     * than a copy, so later changes to it only show after a notify call.
     */
    private ArrayList<RewardsHistory.Response.RewardsHistoryData.RewardHistory> rewardsHistoryData;
    public RewardsHistoryAdapter(Context mContext, ArrayList<RewardsHistory.Response.RewardsHistoryData.RewardHistory> rewardsHistoryData) {
        this.mContext = mContext;
        this.rewardsHistoryData = rewardsHistoryData;
    }

    @NonNull
    @Override
    public RewardsHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_history, parent, false);
        return new RewardsHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardsHistoryViewHolder holder, int position) {

        holder.rewardTitleTv.setText(rewardsHistoryData.get(position).title);
        holder.rewardDescTv.setText(rewardsHistoryData.get(position).description);
        holder.rewardStatusTagTV.setText(rewardsHistoryData.get(position).tag);
        // The validity row is hidden when valid_until is null or empty, and is set back to visible
        // otherwise, because recycled holders keep the previous row's visibility.
        if (!TextUtils.isEmpty(rewardsHistoryData.get(position).valid_until)) {
            holder.rewardValidaDateTV.setVisibility(View.VISIBLE);
            holder.rewardValidaDateTV.setText(rewardsHistoryData.get(position).valid_until);
        } else {
            holder.rewardValidaDateTV.setVisibility(View.GONE);
        }

        // A transaction_type of 1 hides the status tag and colours points with color_065F1F. Types
        // 2, 3 and 4 show the tag with the bg_reward_status_purpel, bg_reward_status_green or
        // bg_reward_status_red drawable and a matching point colour. Any other value shows the tag
        // but leaves its background and the point colour as the holder last had them.
        if (rewardsHistoryData.get(position).transaction_type == 1) {
            holder.rewardStatusTagTV.setVisibility(View.GONE);
            holder.rewardPointTV.setTextColor(mContext.getResources().getColor(R.color.color_065F1F));
        } else {
            holder.rewardStatusTagTV.setVisibility(View.VISIBLE);
            if (rewardsHistoryData.get(position).transaction_type == 2) {
                holder.rewardStatusTagTV.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_reward_status_purpel, null));
                holder.rewardPointTV.setTextColor(mContext.getResources().getColor(R.color.color_7D1E9A));
            } else if (rewardsHistoryData.get(position).transaction_type == 3) {
                holder.rewardStatusTagTV.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_reward_status_green, null));
                holder.rewardPointTV.setTextColor(mContext.getResources().getColor(R.color.color_065F1F));
            } else if (rewardsHistoryData.get(position).transaction_type == 4) {
                holder.rewardStatusTagTV.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_reward_status_red, null));
                holder.rewardPointTV.setTextColor(mContext.getResources().getColor(R.color.color_B41E1E));
            }
        }

        holder.rewardPointTV.setText(rewardsHistoryData.get(position).points);

        // The entry is read at the bound position when the row is tapped; an entry with a null or
        // empty booking_id does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(rewardsHistoryData.get(position).booking_id)) {
                // Sets the shared static CommonUtilities.isFromRewards flag to true before launch;
                // nothing in this adapter clears it.
                CommonUtilities.isFromRewards=true;
                Intent intent = new Intent(mContext, EndTripDetailActivity.class);
                // The detail screen receives the booking under the "booking_id" extra key.
                intent.putExtra("booking_id", rewardsHistoryData.get(position).booking_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardsHistoryData.size();
    }

    /**
     * Looks up the row's text views once per inflated view, so binding does not repeat the
     * findViewById calls.
     */
    public static class RewardsHistoryViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView rewardTitleTv, rewardDescTv, rewardDateTv, rewardStatusTagTV, rewardValidaDateTV, rewardPointTV;

        public RewardsHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            rewardTitleTv = itemView.findViewById(R.id.rewardTitleTv);
            rewardDescTv = itemView.findViewById(R.id.rewardDescTv);
            rewardDateTv = itemView.findViewById(R.id.rewardDateTv);
            rewardStatusTagTV = itemView.findViewById(R.id.rewardStatusTagTV);
            rewardValidaDateTV = itemView.findViewById(R.id.rewardValidaDateTV);
            rewardPointTV = itemView.findViewById(R.id.rewardPointTV);
        }
    }
}
