/*
 * Shows one invoice per RecyclerView row. onBindViewHolder fills the number, amount, status and
 * date from an InvoiceDetail. It chooses colours and which pay controls to show from the string
 * flags paid_status, pay_now and display_unpaid_amount. The holder sends taps on the pay-now text
 * to a RecyclerViewClick, and taps on the invoice image or button to a
 * RecyclerViewItemClickListener with the tag "viewInvoice", each with the holder's current
 * position. modifyAdapter switches one item in the caller's list to the paid state and redraws
 * only that row.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.CustomerInvoice;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {
    private List<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> model;
    private Context mContext;
    private final RecyclerViewClick mListener;
    private final RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public InvoiceAdapter(List<CustomerInvoice.response.InvoiceInfo.InvoiceDetail> model, Context mContext, RecyclerViewClick mListener,RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.model = model;
        this.mContext = mContext;
        this.mListener = mListener;
        mRecyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_invoice,parent,false);
        return new ViewHolder(v) ;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The label is the localized invoice string plus " n°" plus the id; if R.string.invoice
        // were "Invoice" and invoice_id "42", the row shows "Invoice n°42".
        holder.txtBooking.setText(mContext.getString(R.string.invoice) + " n°"+model.get(position).invoice_id);
        // The amount text is parsed as HTML, so entities or markup in the server value render as
        // formatted text rather than raw tags.
        holder.txtAmount.setText(Html.fromHtml(model.get(position).total_invoice_amount, Html.FROM_HTML_MODE_LEGACY));
        holder.txtStatus.setText(model.get(position).invoice_status);
        holder.txtDatetTime.setText(model.get(position).created_datetime);
        // These two views are written only when the source text is non-empty, otherwise they keep
        // whatever text they already held; whether they are seen is decided by the
        // display_unpaid_amount check below.
        if (!(TextUtils.isEmpty(model.get(position).total_unpaid_amount)))
            holder.txtAmountUnpaid.setText(Html.fromHtml(model.get(position).total_unpaid_amount, Html.FROM_HTML_MODE_LEGACY));
        if (!(TextUtils.isEmpty(model.get(position).paid_status_text)))
            holder.txtInvoiceUnpaidStatus.setText(model.get(position).paid_status_text);
        // Only the exact string "1" shows the unpaid amount and status; the isEmpty test guards
        // the equals call, so null, empty or any other value hides both.
        if ((!(TextUtils.isEmpty(model.get(position).display_unpaid_amount))) && model.get(position).display_unpaid_amount.equals("1")) {
            holder.txtAmountUnpaid.setVisibility(View.VISIBLE);
            holder.txtInvoiceUnpaidStatus.setVisibility(View.VISIBLE);
        } else {
            holder.txtAmountUnpaid.setVisibility(View.GONE);
            holder.txtInvoiceUnpaidStatus.setVisibility(View.GONE);
        }
        // Unlike the fields above, paid_status and pay_now are dereferenced with no empty check,
        // so they must be non-null. "0" colours the amount red and "1" green; any other value
        // leaves the colour the view already had.
        if (model.get(position).paid_status.equals("0"))
            holder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.red, null));
        else if (model.get(position).paid_status.equals("1"))
            holder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.color_499E00, null));
        // Three display states: "1" shows only the pay-now control; "2" shows the paid label and
        // invoice button and forces the amount green whatever paid_status says; any other value
        // shows only the invoice button.
        if (model.get(position).pay_now.equals("1")) { // for unpaid
            holder.txtPaynow.setVisibility(View.VISIBLE);
            holder.txtPaid.setVisibility(View.GONE);
            holder.btnInvoice.setVisibility(View.GONE);
        } else if (model.get(position).pay_now.equals("2")) { // for paid
            holder.txtPaynow.setVisibility(View.GONE);
            holder.txtPaid.setVisibility(View.VISIBLE);
            holder.btnInvoice.setVisibility(View.VISIBLE);
            holder.txtAmount.setTextColor(mContext.getResources().getColor(R.color.color_499E00, null));
        } else {
            holder.txtPaynow.setVisibility(View.GONE);
            holder.txtPaid.setVisibility(View.GONE);
            holder.btnInvoice.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (model != null) {
            return model.size();
        }
        return 0;
    }

    /**
     * Writes into the list shared with the caller: pay_now "2" sends the next bind into the paid
     * branch, and display_unpaid_amount "0" hides the unpaid views. notifyItemChanged rebinds just
     * this row. pos must be a valid index into the list.
     */
    public void modifyAdapter(int pos){
        model.get(pos).pay_now="2"; // for paid
        model.get(pos).display_unpaid_amount="0";
        notifyItemChanged(pos);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBooking, txtDatetTime;
        TextView txtAmount, txtPaynow, txtStatus,txtPaid,txtAmountUnpaid,txtInvoiceUnpaidStatus;
        ImageView ivInvoice;
        AppCompatButton btnInvoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtBooking = (TextView) itemView.findViewById(R.id.txtBooking);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            // The pay-now control is the view with id btnPayNow, handled as a TextView.
            txtPaynow = (TextView) itemView.findViewById(R.id.btnPayNow);
            txtDatetTime = (TextView) itemView.findViewById(R.id.txtDate);
            txtStatus = (TextView) itemView.findViewById(R.id.txtInvoiceStatus);
            txtPaid = (TextView) itemView.findViewById(R.id.txtPaid);
            ivInvoice = (ImageView) itemView.findViewById(R.id.ivInvoice);
            btnInvoice = (AppCompatButton) itemView.findViewById(R.id.btnInvoice);
            txtAmountUnpaid = (TextView) itemView.findViewById(R.id.txtUnpaidAmount);
            txtInvoiceUnpaidStatus = (TextView) itemView.findViewById(R.id.txtInvoiceUnpaidStatus);
            // Listeners are set once per holder, and getAdapterPosition is read at tap time, so a
            // recycled holder reports the item it currently shows. The value is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            txtPaynow.setOnClickListener(view -> {
                mListener.onClick(view, getAdapterPosition());

            });
            // The image and the button send the same tag, "viewInvoice", so the listener can tell
            // them apart only by the view argument.
            ivInvoice.setOnClickListener(view -> {
                mRecyclerViewItemClickListener.onClick(view,getAdapterPosition(),"viewInvoice");

            });
            btnInvoice.setOnClickListener(view -> {
                mRecyclerViewItemClickListener.onClick(view,getAdapterPosition(),"viewInvoice");

            });
        }

    }


}
