/*
 * Lists car types for filtering with the same row layout as CarFilterListAdapter, but reads the
 * rows straight from the nested response of a car_types object and applies no selection highlight.
 * Each row shows the type name and an image that Picasso loads from the uploads path joined with
 * the item's image file name. The car type id is only stored and returned through its setter and
 * getter.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DaldeRen.R;
import com.DaldeRen.model.car_types;
import com.squareup.picasso.Picasso;

public class FilterListAdapter extends BaseAdapter {
   private Context context;
    private car_types car_type;
    private String car_type_id;

    public FilterListAdapter(Context context, car_types car_type) {
         this.context = context;
        this.car_type = car_type;
    }

    @Override
    public int getCount() {
        // Count and items are read through car_type.response each time, so the response must be
        // non-null when the list is drawn.
        return car_type.response.car_types_info.size();
    }

    @Override
    public Object getItem(int position) {
        return car_type.response.car_types_info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getCarTypeId() {
        return car_type_id;
    }
    public void setCarTypeId(String id) {
        this.car_type_id = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A supplied convertView is reused; a new row is inflated only when none is given.
        if (vi == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.filter_custom_list, null);
        }

        TextView text = vi.findViewById(R.id.filter_car_txt);
        ImageView img = vi.findViewById(R.id.filter_car_image);

        text.setText(car_type.response.car_types_info.get(position).getType_name().toString());
        Picasso.get().load("https://services.fleetapp.example/uploads/cartype/"+car_type.response.getCar_types_info().get(position).getCar_image()).into(img);

        return vi;
    }
}
