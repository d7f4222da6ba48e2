/*
 * Lists car types in an adapter-backed view, each row showing the type name and an image that
 * Picasso loads from a fixed uploads path joined with the item's image file name. getView paints
 * the row whose type name equals the static carTypeName with the lime background and every other
 * row white. The car type id is only stored and returned through its setter and getter.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DaldeRen.R;
import com.DaldeRen.model.car_types;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CarFilterListAdapter extends BaseAdapter {
   private Context context;
    private ArrayList<car_types.response.car_types_info> car_type;
    private String car_type_id;
    /**
     * Static, so a single chosen name is shared by every instance of this adapter; getView
     * compares it with each row's type name.
     */
    public static String carTypeName = "";


    public CarFilterListAdapter(Context context, ArrayList<car_types.response.car_types_info> car_type) {
         this.context = context;
        this.car_type = car_type;
    }

    @Override
    public int getCount() {
        return car_type.size();
    }

    @Override
    public Object getItem(int position) {
        return car_type.get(position);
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
        // A recycled convertView is reused; inflation happens only when none is supplied.
        if (vi == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.filter_custom_list, null);
        }

        TextView text = vi.findViewById(R.id.filter_car_txt);
        ImageView img = vi.findViewById(R.id.filter_car_image);
        LinearLayout layout = vi.findViewById(R.id.layoutMain);



        text.setText(car_type.get(position).getType_name().toString());
        Picasso.get().load("https://services.fleetapp.example/uploads/cartype/"+car_type.get(position).getCar_image()).into(img);
        // Both branches set a color because a recycled row otherwise keeps the previous row's
        // highlight.
        if (carTypeName.equals(car_type.get(position).getType_name())) {
            layout.setBackgroundColor(context.getResources().getColor(R.color.lime));
        }
        else{
            layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return vi;
    }
}
