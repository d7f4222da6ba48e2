/*
 * Supplies the rows of a navigation drawer ListView from a list of DrawerItems. Each getView
 * reuses or inflates a row, then chooses the icon, text colour, background and trailing arrow or
 * dot by comparing the item's display name with string resources. The item's itemNumber decides
 * whether its divider is hidden. Selection is held in selectedItemPosition, which only
 * setSelectedItemPosition changes and which triggers a redraw. The customer details stored in
 * preferences are parsed again on every getView call to decide whether the payment settings row
 * shows a notification dot.
 */
package com.DaldeRen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.DrawerItem;
import com.DaldeRen.model.LoginRespose;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<DrawerItem> navDrawerItems;
    /**
     * Position of the highlighted row, or -1 when no row is selected.
     */
    int selectedItemPosition = -1;
    /**
     * Refreshed from the "customer_detail" preference on each getView call.
     */
    LoginRespose loginRespose;


    public NavDrawerListAdapter(Context context, ArrayList<DrawerItem> navDrawerItems, LoginRespose response) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow the current order of the list.
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated, with no parent, only when the ListView has no recycled row to
        // offer.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        // Gson returns null when the stored JSON is null, which the check before reading user_info
        // handles.
        Gson gson = new Gson();
        loginRespose = gson.fromJson(CommonUtilities.getPreference(context, "customer_detail"),
                LoginRespose.class);

        ImageView imgIcon = convertView.findViewById(R.id.dotnotify);
        TextView txtTitle = convertView.findViewById(R.id.title);
        TextView tvBadgeCount = convertView.findViewById(R.id.tvBadgeCount);
        ImageView imgCar = convertView.findViewById(R.id.menu_car);
        ImageView icdirection = convertView.findViewById(R.id.icArrow);

        View view = convertView.findViewById(R.id.view_drawer_item);
        CardView cvBadgeCount = convertView.findViewById(R.id.cvBadgeCount);
        // The badge starts hidden on every bind; only the invoice row can show it again.
        cvBadgeCount.setVisibility(View.GONE);

        // Hide the divider around the selected item
        if (selectedItemPosition == position || selectedItemPosition - 1 == position) {
            // For example, with row 3 selected, the dividers of rows 3 and 2 are hidden, so the
            // selected row has no line above or below it.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Items numbered 5, 6 or 17 never show a divider, whatever the selection.
        if (navDrawerItems.get(position).itemNumber == 5 || navDrawerItems.get(position).itemNumber == 6
                || navDrawerItems.get(position).itemNumber == 17){
            view.setVisibility(View.GONE);
        }

        // The make booking and sign out rows keep their own styling; every other row gets the
        // selected or unselected text colour and background.
        if (!navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_make_booking))
        && !navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_signout))) {
            if (position == selectedItemPosition) {
                txtTitle.setTextColor(context.getResources().getColor(R.color.black));
                convertView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.list_selector_gray, null));
            }
            else {
                txtTitle.setTextColor(context.getResources().getColor(R.color.color_414042));
                convertView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(),R.color.transparent,null));
            }
        }
        if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_make_booking))){
            // The make booking row always uses the list_selector background.
            convertView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.list_selector, null));
        }

        txtTitle.setText(navDrawerItems.get(position).itemname);


        if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_make_booking))) {
            // The make booking row shows no icon; every other row gets an icon chosen by its name.
            imgCar.setVisibility(View.GONE);
        } else {
            imgCar.setVisibility(View.VISIBLE);
            if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_profile))) {
                imgCar.setImageResource(R.mipmap.ic_menu_user);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_My_trips))) {
                imgCar.setImageResource(R.mipmap.ic_menu_car);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_mywallet))) {
                imgCar.setImageResource(R.drawable.ic_menu_wallet);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_menu_subscription))) {
                imgCar.setImageResource(R.drawable.ic_menu_subscription);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_go_car_information))) {
                imgCar.setImageResource(R.mipmap.ic_menu_vehicles);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_invoice))) {

                // A count of "0" hides the badge; any other count is parsed, so 12 shows "12" and
                // 250 shows "99+".
                if (!navDrawerItems.get(position).getCount().equals("0")) {
                    cvBadgeCount.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(navDrawerItems.get(position).getCount()) <= 99) {
                        tvBadgeCount.setText(navDrawerItems.get(position).getCount() + "");
                    } else {
                        tvBadgeCount.setText("99+");
                    }
                } else {
                    cvBadgeCount.setVisibility(View.GONE);
                }
                imgCar.setImageResource(R.mipmap.ic_menu_invoices);
            } else if (navDrawerItems.get(position).itemname.equals("My Access Cards")
                    || navDrawerItems.get(position).itemname.equals("Add Access Card")) {

                // Both access card labels are matched as literal text rather than string
                // resources, and they share one icon.
                imgCar.setImageResource(R.mipmap.ic_menu_accesscards);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_faq))) {
                imgCar.setImageResource(R.mipmap.ic_menu_help);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_contactus))) {
                imgCar.setImageResource(R.mipmap.ic_menu_phone);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_signout))) {
                imgCar.setImageResource(R.mipmap.log_out);

            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_goguide))) {
                imgCar.setImageResource(R.drawable.ic_menu_goguide);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_Current_journey))) {
                imgCar.setImageResource(R.drawable.ic_menu_journey);
            }  else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_europcar))) {
                imgCar.setImageResource(R.drawable.ic_menu_europcar);
            } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_changepasswrod)) ||
             navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_changepin))) {
                imgCar.setImageResource(R.drawable.ic_menu_password);
            } else {
                // A name with no match gets the transparent colour resource, which leaves the icon
                // area blank.
                imgCar.setImageResource(R.color.transparent);
            }
        }


        if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_payment_setting))) {
            // With no stored response, neither the dot nor the arrow is changed on this row.
            if (loginRespose != null && loginRespose.response != null) {
                // Shows the notification dot instead of the arrow when is_payment_notification is
                // "1".
                if (this.loginRespose.response.getUser_info().is_payment_notification.equals("1")) {
                    imgIcon.setVisibility(View.VISIBLE);
                    icdirection.setVisibility(View.GONE);
                } else {
                    imgIcon.setVisibility(View.GONE);
                    icdirection.setVisibility(View.VISIBLE);
                }
            }

        } else if (navDrawerItems.get(position).itemname.equals(context.getString(R.string.title_signout))) {
            // The sign out row shows neither the dot nor the arrow.
            imgIcon.setVisibility(View.GONE);
            icdirection.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.GONE);
            icdirection.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Position must be a valid index. An item numbered 17 never becomes selected, and the call
     * leaves the current selection unchanged.
     */
    public void setSelectedItemPosition(int position) {
        if (navDrawerItems.get(position).itemNumber != 17) {
            selectedItemPosition = position;
            notifyDataSetChanged();
        }
    }
}
