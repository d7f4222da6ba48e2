/*
 * Binds a list of invoice detail records to a RecyclerView, one row_favourite_go_base row per
 * item. Each row's holder looks up two text views and an image view once when the row is created,
 * and the row count follows the list size.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.CustomerInvoice;

import java.util.List;

public class GobaseAdapter extends RecyclerView.Adapter<GobaseAdapter.ViewHolder> {
    private  List<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> model;
    private Context mContext;
    private final RecyclerViewClick mListener;
    private final RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public GobaseAdapter(List<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> model, Context mContext, RecyclerViewClick mListener, RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.model = model;
        this.mContext = mContext;
        this.mListener = mListener;
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching the row to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_favourite_go_base,parent,false);
        return new ViewHolder(v) ;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a null list can be passed to the constructor without
        // a NullPointerException.
        if(model != null){
            return model.size();
        }
        return 0;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtGoBase, txtCity;
        ImageView imglike;
        /**
         * Child views are looked up once per inflated row and kept here, so binding a recycled row
         * never searches its view tree again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtGoBase = (TextView) itemView.findViewById(R.id.txtGoBase);
            txtCity = (TextView) itemView.findViewById(R.id.txtCity);
            imglike = (ImageView) itemView.findViewById(R.id.imglike);
        }

    }
}
