/*
 * Lists reward information strings as HTML-formatted text rows from row_rewards_info, with links
 * that respond to taps.
 */
package com.DaldeRen.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;

import java.util.ArrayList;

public class RewardsInfoAdapter extends RecyclerView.Adapter<RewardsInfoAdapter.ViewHolder> {
    private ArrayList<String> rewardList;

    public RewardsInfoAdapter(ArrayList<String> rewardList) {
        this.rewardList = rewardList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rewards_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each string is parsed as HTML in compact mode, so tags such as anchors or bold render as
        // styled text rather than raw markup.
        holder.textInfo.setText(Html.fromHtml(rewardList.get(position),Html.FROM_HTML_MODE_COMPACT));
        holder.textInfo.setClickable(true);
        // LinkMovementMethod makes link spans react to taps and open their targets; without it the
        // links would be drawn but would not respond. The link colour is then forced to blue.
        holder.textInfo.setMovementMethod(LinkMovementMethod.getInstance());
        holder.textInfo.setLinkTextColor(Color.BLUE);
    }

    @Override
    public int getItemCount() {
        return rewardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textInfo = itemView.findViewById(R.id.txtInfo);
        }
    }
}
