/*
 * Shows reward history grouped by month. Each row, inflated from item_header_reward_history, holds
 * a month label and a nested RecyclerView. Binding a row builds a RewardsHistoryAdapter over that
 * month's reward_history list and attaches it to the nested list, which then draws the individual
 * reward rows.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.RewardsHistory;

import java.util.ArrayList;

public class RewardsHistoryHeaderAdapter extends RecyclerView.Adapter<RewardsHistoryHeaderAdapter.RewardsHistoryHeaderViewHolder> {
    private Context mContext;
    private ArrayList<RewardsHistory.Response.RewardsHistoryData> rewardsHistoryData;

    public RewardsHistoryHeaderAdapter(Context mContext, ArrayList<RewardsHistory.Response.RewardsHistoryData> rewardsHistoryData) {
        this.mContext = mContext;
        this.rewardsHistoryData = rewardsHistoryData;
    }

    @NonNull
    @Override
    public RewardsHistoryHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_reward_history, parent, false);
        return new RewardsHistoryHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardsHistoryHeaderViewHolder holder, int position) {
        holder.rewardDateTv.setText(rewardsHistoryData.get(position).month);
        // A new child adapter is created on every bind, replacing whatever the recycled holder's
        // nested list showed before.
        RewardsHistoryAdapter adapter = new RewardsHistoryAdapter(mContext, rewardsHistoryData.get(position).reward_history);
        holder.listContainRewardsHistory.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The count is the number of month groups, not the number of individual rewards.
        return rewardsHistoryData.size();
    }

    public static class RewardsHistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView rewardDateTv;
        public RecyclerView listContainRewardsHistory;

        public RewardsHistoryHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rewardDateTv = itemView.findViewById(R.id.rewardDateTv);
            listContainRewardsHistory = itemView.findViewById(R.id.listContainRewardsHistory);
        }
    }
}
