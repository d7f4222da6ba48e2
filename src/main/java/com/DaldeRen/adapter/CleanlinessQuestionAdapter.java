/*
 * Presents CleanlinessOption entries as checkboxes and writes every tick back into the option
 * object, so the list itself holds the selection. getSelected turns the checked options into a
 * comma-separated id string, and clearAllSelection unchecks every option and redraws. Binding sets
 * the checkbox from the model before attaching the listener that updates it.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.login.CleanlinessOption;

import java.util.List;

public class CleanlinessQuestionAdapter extends RecyclerView.Adapter<CleanlinessQuestionAdapter.ItemHolder> {
    private Context mContext;
    private List<CleanlinessOption> mList;
    private RecyclerViewClick recyclerViewClick;

    public CleanlinessQuestionAdapter(Context context, List<CleanlinessOption> mList, RecyclerViewClick recyclerViewClick) {
        mContext = context;
        this.mList = mList;
        this.recyclerViewClick = recyclerViewClick;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cleanliness_option, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Detach the recycled holder's old listener so binding doesn't overwrite another item's state
        holder.chbOption.setOnCheckedChangeListener(null);
        holder.bind(mList.get(position));

        // Attached after bind so the setChecked call made while binding does not write back into
        // the model.
        holder.chbOption.setOnCheckedChangeListener((buttonView, isChecked) -> mList.get(position).setChecked(isChecked));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        CheckBox chbOption;

        public ItemHolder(View itemView) {
            super(itemView);
            chbOption = itemView.findViewById(R.id.chbOption);
        }

        public void bind(CleanlinessOption option) {
            chbOption.setText(option.getOptionText());
            chbOption.setChecked(option.isChecked());
        }
    }
    /**
     * Ids of checked options are joined with commas and the trailing comma removed, e.g. options
     * 3, 7 and 9 with 3 and 9 checked give "3,9"; with nothing checked the result is an empty
     * string.
     */
    public String getSelected() {
        StringBuilder builder = new StringBuilder();

        for(CleanlinessOption option:mList){
            if (option.isChecked())
                builder.append(option.getId()).append(",");
        }

        if (builder.length() > 0){
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
    public void clearAllSelection() {
        for(CleanlinessOption option:mList){
            option.setChecked(false);
        }
        // Only the model objects were changed, so a full rebind is needed for the visible
        // checkboxes to drop their ticks.
        notifyDataSetChanged();
    }
}
