/*
 * Lists a trip's cost entries in a RecyclerView, one row per entry showing its title, a colon and
 * its amount. Each holder inflates its own row and finds its two TextViews once. After that,
 * onBindViewHolder only rewrites their text.
 */
package com.DaldeRen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.model.CustomerTrip;

import java.util.List;

public class TripCostlistAdapter extends RecyclerView.Adapter<TripCostlistAdapter.ItemHolder> {
    private Activity mActivity;
    private List<CustomerTrip.response.trips_info.booking_details.ListOfCost> mList;

    public TripCostlistAdapter(Activity mActivity, List<CustomerTrip.response.trips_info.booking_details.ListOfCost> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder inflates item_trip_cost against parent without attaching it, as RecyclerView
        // requires.
        return new ItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after the super constructor, so itemView is already the inflated
         * row here.
         */
        private TextView txtKey = itemView.findViewById(R.id.txtKey);
        private TextView txtValue = itemView.findViewById(R.id.txtValue);

        public ItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_cost, parent, false));
        }

        public void bind(CustomerTrip.response.trips_info.booking_details.ListOfCost listOfCost) {

            // A title of "Fare" is shown as "Fare:".
            txtKey.setText(listOfCost.getTitle() + ":");
            txtValue.setText(listOfCost.getAmount());

        }
    }
}
