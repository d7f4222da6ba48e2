/*
 * Shows each string of the given list as one checklist row in a RecyclerView: onCreateViewHolder
 * inflates item_checklist into an ItemHolder, and onBindViewHolder hands the string at that
 * position to bind, which sets it as the row text.
 */
package com.DaldeRen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;

import java.util.List;

public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ItemHolder> {
    /**
     * Held by reference, so later changes made by the caller show up once the adapter is notified.
     */
    private List<String> mList;
    private Activity mActivity;
    public ChecklistAdapter(Activity activity, List<String> mList) {
        mActivity = activity;
        this.mList = mList;
    }
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView txtChecklist;
        public ItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist, parent, false));
            txtChecklist = itemView.findViewById(R.id.txtChecklist);
        }

        public void bind(String s){
            txtChecklist.setText(s);
        }
    }
}
