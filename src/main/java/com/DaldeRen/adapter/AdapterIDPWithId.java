/*
 * Shows IDP items as clickable images. Each item is either a bitmap held in memory or a file
 * loaded with Picasso from the server's uploads/idp/ path by idp_name. A per-row progress bar
 * covers remote loads, and a tap reports the item's current index to a RecyclerViewClick listener.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.LoginRespose;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterIDPWithId extends RecyclerView.Adapter<AdapterIDPWithId.ItemHolder> {

    private Context mContext;
    private List<LoginRespose.IDP> mList;
    private RecyclerViewClick mListener;

    public AdapterIDPWithId(Context context, List<LoginRespose.IDP> list, RecyclerViewClick listener) {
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
        final LoginRespose.IDP itemIDP = mList.get(position);
        // A null item leaves the holder as it was, including any image or spinner from a previous
        // binding.
        if (itemIDP != null) {
            if (itemIDP.isLocalImage) {
                // Cancelling first prevents a remote load started earlier on this recycled holder
                // from later replacing the local bitmap.
                Picasso.get().cancelRequest(holder.imgIDP);
                holder.mProgressBar.setVisibility(View.GONE);
                holder.imgIDP.setImageBitmap(itemIDP.mLocalImage);
            } else {
                holder.mProgressBar.setVisibility(View.VISIBLE);
                // The remote URL is the base URL's upload path plus idp_name. The spinner is hidden on
                // both success and error, so it never stays visible after a load ends.
                Picasso.get().load(CommonUtilities.BASE_URL + "uploads/idp/" + itemIDP.idp_name).into(holder.imgIDP, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        }

        holder.imgIDP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it is the position of the first equal
                // item in the current list, or -1 if the item has been removed.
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
        ProgressBar mProgressBar;

        ItemHolder(View itemView) {
            super(itemView);
            imgIDP = itemView.findViewById(R.id.img_idp);
            mProgressBar = itemView.findViewById(R.id.idp_prog);
        }
    }
}
