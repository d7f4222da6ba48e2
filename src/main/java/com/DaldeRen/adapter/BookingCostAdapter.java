/*
 * Renders BookingCost rows in a RecyclerView as a title and a value, with a struck-through
 * discount display for the promoted vehicle cost row and row visibility driven by each item's flag
 * and apply switch. onCreateViewHolder builds an ItemHolder and onBindViewHolder passes the row at
 * that position to ItemHolder.bind, which first undoes whatever a previous binding changed and
 * then applies the rules for this row. The kind of row is chosen by comparing its title with
 * localized string resources from the hosting Activity. Cost values arrive as strings and are
 * parsed during bind for most titles.
 */
package com.DaldeRen.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.BookingCost;

import java.util.List;
import java.util.Locale;

public class BookingCostAdapter extends RecyclerView.Adapter<BookingCostAdapter.ItemHolder> {
    private final List<BookingCost> mList;
    private final Activity mActivity;
    double discountValue = 0;

    public BookingCostAdapter(Activity activity, List<BookingCost> mList) {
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

    public class ItemHolder extends RecyclerView.ViewHolder {
        private final View itemLayout;
        private final TextView txtTitle;
        private final TextView txtValue;
        private final AppCompatTextView txtCostDicountWithTotal;
        private final AppCompatTextView txtCostDicount;
        private final LinearLayoutCompat layoutCostDicount;
        /**
         * Captured at construction so bind can restore them after a hidden row has been given 0x0
         * params.
         */
        private final ViewGroup.LayoutParams defaultLayoutParams;
        /**
         * Flag 3 makes the title bold, so bind restores this typeface first and a reused holder
         * does not stay bold.
         */
        private final Typeface defaultTitleTypeface;

        public ItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_cost, parent, false));

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtValue = itemView.findViewById(R.id.txtValue);
            txtCostDicountWithTotal = itemView.findViewById(R.id.txtCostDicountWithTotal);
            txtCostDicount = itemView.findViewById(R.id.txtCostDicount);
            layoutCostDicount = itemView.findViewById(R.id.layoutCostDicount);
            itemLayout = itemView;
            // Inflating with the parent and attachToRoot false gives the view parent-generated
            // layout params; these become the restore target.
            defaultLayoutParams = itemView.getLayoutParams();
            defaultTitleTypeface = txtTitle.getTypeface();
        }

        public void bind(BookingCost item) {
            txtTitle.setText(item.getCostTitle());
            // Holders are reused across rows, so typeface, visibility and 0x0 params from an
            // earlier row are reset before anything else.
            txtTitle.setTypeface(defaultTitleTypeface);
            itemLayout.setVisibility(View.VISIBLE);
            if (itemLayout.getLayoutParams() != defaultLayoutParams) {
                itemLayout.setLayoutParams(defaultLayoutParams);
            }

            // Insurance text is shown as-is and reward text gets a minus-euro prefix, neither
            // parsed; all other values go through parseDouble and two-decimal formatting with
            // Locale.ENGLISH so the separator is a dot, e.g. "12.5" becomes "€12.50". A
            // non-numeric value on that path throws NumberFormatException.
            if (item.getCostTitle().equals(mActivity.getString(R.string.insurance))) {
                txtValue.setText(item.getCostValue());
            } else if (item.getCostTitle().equals(mActivity.getString(R.string.goreward_applied))) {
                txtValue.setText("-€" + item.getCostValue());
            } else {
                txtValue.setText("€" + String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(item.getCostValue())));
            }

            // Discount styling applies only to a promo vehicle-cost row whose promo and cost both
            // parse above zero; the original value is then struck through, shrunk to 12sp and
            // recolored while the discount layout shows the figures.
            if (item.isPromo() && item.getCostTitle().equals(mActivity.getString(R.string.vehicle_cost))) {
                if (item.getCostTitle().equals(mActivity.getString(R.string.vehicle_cost))) {
                    if (Float.parseFloat(item.getPromoValue()) > 0 && Double.parseDouble(item.getCostValue()) > 0) {
                        layoutCostDicount.setVisibility(View.VISIBLE);
                        CommonUtilities.dicountSetUp(item.getPromoType(), Double.parseDouble(item.getCostValue()), Double.parseDouble(item.getPromoValue()), txtCostDicount, txtCostDicountWithTotal);

                        txtValue.setPaintFlags(txtValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        txtValue.setTextColor(mActivity.getResources().getColor(R.color.color_717071));
                        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        txtValue.setTypeface(ResourcesCompat.getFont(mActivity, R.font.montserrat));
                    } else {
                        // A recycled view may still carry the discount styling, so it is hidden
                        // and the value returns to 16sp bold.
                        layoutCostDicount.setVisibility(View.GONE);

                        // Clearing with AND-NOT removes only the strike-through bit and keeps any
                        // other paint flags.
                        if ((txtValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                            txtValue.setPaintFlags(txtValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                        txtValue.setTextColor(mActivity.getResources().getColor(R.color.black));
                        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        txtValue.setTypeface(ResourcesCompat.getFont(mActivity, R.font.montserrat_bold));
                    }
                }
            } else {
                layoutCostDicount.setVisibility(View.GONE);

                if ((txtValue.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    txtValue.setPaintFlags(txtValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                txtValue.setTextColor(mActivity.getResources().getColor(R.color.black));
                txtValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtValue.setTypeface(ResourcesCompat.getFont(mActivity, R.font.montserrat_bold));
            }

            // Flags 1 and 2 hide the row when isApply is false, replacing its params with 0x0,
            // which the reset at the top of bind reverses on the next binding; flag 1 also
            // recolors the value except for the vehicle_cost_was row.
            if (item.getFlag() == 1) {
                if (!item.getCostTitle().equals(mActivity.getString(R.string.vehicle_cost_was))) {
                    txtValue.setTextColor(mActivity.getResources().getColor(R.color.color_7D1E9A));
                }

                if (item.isApply()) {
                    itemLayout.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setVisibility(View.GONE);
                    itemLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
            } else if (item.getFlag() == 2) {
                if (item.isApply()) {
                    itemLayout.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setVisibility(View.GONE);
                    itemLayout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                }
            } else if (item.getFlag() == 3) {
                // Flag 3 overrides the value set earlier when applied: cost plus transaction
                // charge, e.g. "10" and 1.5 gives "€11.50".
                Typeface typeface_bold = ResourcesCompat.getFont(mActivity, R.font.montserrat_bold);
                txtTitle.setTypeface(typeface_bold);

                if (item.isApply()) {
                    txtValue.setText("€" + String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(item.getCostValue()) + item.getTransactionCharge())));
                }
            }
        }
    }
}
