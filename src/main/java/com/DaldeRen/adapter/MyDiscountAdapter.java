/*
 * Lists discount offers as expandable cards. Each row shows a banner loaded with Picasso and a
 * title. When expanded, it also shows a description and a nested RecyclerView of that offer's
 * discount_details. lastPosition tracks expansion, so at most one row is open at a time. Tapping a
 * closed row collapses the open one, expands the tapped one and passes its DiscountsInfo to the
 * RecyclerViewItemClickListener; tapping the open row only collapses it.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.myDiscountDetailsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyDiscountAdapter extends RecyclerView.Adapter<MyDiscountAdapter.ViewHolder> {
    private Context context;
    /**
     * -1 means no row is expanded; any other value is the adapter position of the single expanded
     * row.
     */
    private int lastPosition = -1;
    private ArrayList<myDiscountDetailsModel.DiscountsInfo> myDiscountModels;
    private final RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public MyDiscountAdapter(ArrayList<myDiscountDetailsModel.DiscountsInfo> myDiscountModels, Context context, RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.myDiscountModels = myDiscountModels;
        this.context = context;
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public MyDiscountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_discount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyDiscountAdapter.ViewHolder holder, final int position) {
        final myDiscountDetailsModel.DiscountsInfo myDiscountModel = myDiscountModels.get(position);
        //Call image loader
        if (!myDiscountModel.banner_image.isEmpty()) {
            Picasso.get().load(myDiscountModel.banner_image).error(R.mipmap.app_icon).into(holder.img);
        } else {
            Picasso.get().load(R.mipmap.app_icon).error(R.mipmap.app_icon).into(holder.img);
        }
        holder.textInfo.setText(myDiscountModel.title);
        holder.txtDesc.setText(myDiscountModel.description);

        // A fresh nested adapter is built on every bind, with a listener that does nothing, so
        // taps inside the detail list are not reported.
        MyDiscountDetailsAdapter adapter = new MyDiscountDetailsAdapter(
                myDiscountModel.discount_details,
                context,
                (tag, position1, arg) -> {
                }
        );

        holder.discountDetailsRecyclerview.setAdapter(adapter);

        // The expanded or collapsed look comes only from lastPosition, not from the item's
        // is_expanded flag.
        if (lastPosition == position) {
            holder.ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_up, null));
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.discountDetailsRecyclerview.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_down, null));
            holder.txtDesc.setVisibility(View.GONE);
            holder.discountDetailsRecyclerview.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (lastPosition != position) {
                // Rebinds the previously open row so it collapses; when none is open (-1), row 0
                // is refreshed instead. Example: with row 2 open, tapping row 5 rebinds rows 2 and
                // 5, collapsing 2 and expanding 5.
                notifyItemChanged(lastPosition < 0 ? 0 : lastPosition);
                lastPosition = position;
                // is_expanded is flipped only in this branch, and the layout never reads it.
                myDiscountModel.is_expanded = !myDiscountModel.is_expanded;

                // The binding position is read at tap time, so it matches the item this holder now
                // shows.
                notifyItemChanged(holder.getBindingAdapterPosition());
                // The listener receives the tapped model item, its position and an empty tag.
                mRecyclerViewItemClickListener.onClick(myDiscountModels.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition(), "");

            } else {
                // Tapping the open row clears the expanded position, and its rebind collapses it;
                // no listener call is made.
                lastPosition = -1;

                notifyItemChanged(holder.getBindingAdapterPosition());

            }
        });

    }

    @Override
    public int getItemCount() {
        return myDiscountModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, ivArrow;
        private RecyclerView discountDetailsRecyclerview;
        private AppCompatTextView textInfo, txtDesc;

        public ViewHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.ivDiscount);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
            textInfo = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            txtDesc = (AppCompatTextView) view.findViewById(R.id.txtDesc);

            discountDetailsRecyclerview = (RecyclerView) view.findViewById(R.id.discountDetailsRecyclerview);
            // Layout manager and animator are set once per holder, while the nested adapter is
            // replaced on every bind.
            discountDetailsRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            discountDetailsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        }
    }

}
