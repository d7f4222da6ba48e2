/*
 * Shows licence images in a RecyclerView, each loaded from the file URI of a LicenceImage, and
 * reports a tap on any row's item view, with its position, to an optional RecyclerViewClick.
 */
package com.DaldeRen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.LicenceImage;

import java.util.List;

public class LicenceImageAdapter extends RecyclerView.Adapter<LicenceImageAdapter.ItemHolder> {
    private Activity mActivity;
    private List<LicenceImage>  mImages;
    private RecyclerViewClick mClickListener;

    public LicenceImageAdapter(Activity activity, List<LicenceImage>  images,
                               RecyclerViewClick clickListener) {
        mActivity = activity;
        mImages = images;
        mClickListener = clickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own row from the parent's context.
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The image is decoded straight from the file URI each time the row is bound.
        holder.imgLicence.setImageURI(mImages.get(position).getFileUri());
        // The click lambda captures the position from bind time, and a null listener turns taps
        // into no-ops.
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here.
        return mImages.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imgLicence;

        public ItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_licence_image, parent, false));
            imgLicence = itemView.findViewById(R.id.imgLicence);
        }
    }
}
