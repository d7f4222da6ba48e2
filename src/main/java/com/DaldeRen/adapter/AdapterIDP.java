/*
 * Shows a list of bitmaps as clickable images and reports each tap to a RecyclerViewClick listener
 * with the item's index.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;

import java.util.List;

public class AdapterIDP extends RecyclerView.Adapter<AdapterIDP.ItemHolder> {

    private Context mContext;
    private List<Bitmap> mList;
    private RecyclerViewClick mListener;

    public AdapterIDP(Context context, List<Bitmap> list, RecyclerViewClick listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_for_idp, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final Bitmap itemIDP = mList.get(position);
        // A null bitmap leaves the image unchanged, so a recycled holder keeps the bitmap of the
        // row it last showed.
        if (itemIDP != null) {
            holder.imgIDP.setImageBitmap(itemIDP);
        }

        holder.imgIDP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than using the bound position. If
                // the same bitmap appears twice, the first index is reported, and an item no
                // longer in the list gives -1.
                mListener.onClick(v, mList.indexOf(itemIDP));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mList == null) ? 0 : mList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imgIDP;

        ItemHolder(View itemView) {
            super(itemView);
            imgIDP = itemView.findViewById(R.id.img_idp);
        }
    }
}
