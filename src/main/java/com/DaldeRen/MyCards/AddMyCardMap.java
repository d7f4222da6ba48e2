/*
 * Shows a map of cars near the device, lets the user pick one, and asks the server to swipe a
 * smart card for that car. onCreate starts location tracking, requests the map asynchronously and
 * calls callNearestCars. The parsed reply is kept in nearest_car_response and drives three things:
 * the map markers, the search box suggestions and the selection panel. Markers are added by
 * whichever of onMapReady and the server callback runs second. Both a marker tap and a search pick
 * fill the panel and set selectedCarId and selectedCarNumber. The select button sends
 * selectedCarId to callSwipeSmartCard, which opens SwipeCardScreen when the server reports
 * success.
 */
package com.DaldeRen.MyCards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.CardSwipeResponse;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.Nearest_Car_Response;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMyCardMap extends AppCompatActivity implements OnMapReadyCallback,View.OnClickListener,GoogleMap.OnMapClickListener,GoogleMap.OnMarkerClickListener {
    private GoogleMap mMap;

    ActionBar actionBar;
    Toolbar toolbar;

    Activity act;
    LinearLayout car_layout;
    TextView BaseName,carTypeName,car_number,txtRegistration,subBasename,txtSelectModel;
    ImageView btnNavigation,carImage;
    GPSTracker_ gps;
    RelativeLayout layoutCarSelection,layoutbottom;
    /**
     * Each marker's title holds its car_id, and onMarkerClick relies on that to find the car. The
     * list is also what the camera bounds are built from.
     */
    ArrayList<Marker> markerList = new ArrayList<>();
    LatLngBounds.Builder builder;
    /**
     * Camera update that fits every marker so far with 200 px padding. setMarker rebuilds it on
     * each call, and the map-loaded callback in callNearestCars plays it.
     */
    CameraUpdate cu;
    AutoCompleteTextView autoComplete_searchtext;
    /**
     * Display names that line up by index with cars_data, so search[i] names cars_data.get(i).
     */
    String[] search;
    Nearest_Car_Response nearest_car_response;
    CardView selectButton;
    Dialog dialog;
    CardSwipeResponse cardSwipeResponse;
    /**
     * Set by a marker tap or a search pick and read by callSwipeSmartCard. selectedCarId is sent
     * to the server, and the car number shown in the panel goes on to the next screen.
     */
    String selectedCarNumber,selectedCarId;
    Marker selected_marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycards_map);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        act = this;

        // Stays empty until callNearestCars fills it.
        search = new String[] {};

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, so mMap stays null for the rest of onCreate.
        supportMapFragment.getMapAsync(this);

        gps = new GPSTracker_(this);
        gps.setLocation();
        // mMap is still null at this point, so this call moves nothing; onMapReady repeats it once
        // the map exists.
        moveToCurrentLocation();

        // The dialog has to exist before callNearestCars, because that method shows it straight
        // away.
        dialog = new Dialog(this);
        autoComplete_searchtext = findViewById(R.id.search_text);
        btnNavigation = findViewById(R.id.btnNavigation);
        selectButton = findViewById(R.id.selectButton);
        carImage = findViewById(R.id.carImage);
        BaseName = findViewById(R.id.BaseName);
        txtRegistration = findViewById(R.id.txtRegistration);
        subBasename = findViewById(R.id.subBasename);
        txtSelectModel = findViewById(R.id.txtSelectModel);
        car_number = findViewById(R.id.car_number);
        carTypeName = findViewById(R.id.carTypeName);
        layoutbottom = findViewById(R.id.layoutbottom);
        layoutCarSelection = findViewById(R.id.layoutCarSelection);

        btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToCurrentLocation();
            }
        });

        // Sends the coordinates GPSTracker_ holds at this moment; later location updates don't
        // trigger a new request.
        callNearestCars();

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callSwipeSmartCard();
            }
        });

        autoComplete_searchtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CommonUtilities.hideSoftKeyboard(AddMyCardMap.this);
                autoComplete_searchtext.setVisibility(View.GONE);

                // Before the server reply has been parsed there is no car data to look up, so
                // picking an item does nothing.
                if (nearest_car_response == null || search == null) {
                    return;
                }

                // The adapter filters the list as the user types, so position is an index into the
                // filtered list, not into cars_data. Looking the chosen text up in search recovers
                // the real index. For example, with names A1, B2 and A3, typing "A" lists A1 and
                // A3; picking A3 at position 1 gives indexOf 2. If two cars share a name, the
                // first one is shown.
                String displayName = (String) parent.getItemAtPosition(position);

                List<String> list = Arrays.asList(search);
                int current_position = list.indexOf(displayName);

                double latitude = Double.valueOf(nearest_car_response.response.cars_info.cars_data.get(current_position).current_latitude);
                double longitude = Double.valueOf(nearest_car_response.response.cars_info.cars_data.get(current_position).current_longitude);

                layoutCarSelection.setVisibility(View.VISIBLE);
                LatLng latLng = new LatLng(latitude, longitude);

                // These are pixel offsets taken from dimension resources. animateLatLngZoom
                // centres the camera at the car's screen point plus this offset, so the car is
                // drawn away from the centre by the opposite amount.
                int offsetX =  (int) getResources().getDimension(R.dimen.carddpx);
                int offsetY = (int) getResources().getDimension(R.dimen.carddpy);
                // A search pick zooms to level 16, while a marker tap uses 17.
                animateLatLngZoom(latLng, 16, offsetX, offsetY);

               BaseName.setText("GoBase "+nearest_car_response.response.cars_info.cars_data.get(current_position).base_name);
               carTypeName.setText(nearest_car_response.response.cars_info.cars_data.get(current_position).type_name);
               car_number.setText(nearest_car_response.response.cars_info.cars_data.get(current_position).registration_number);
               Picasso.get().load("https://services.vehicles.example/uploads/cartype/"+nearest_car_response.response.cars_info.cars_data.get(current_position).image_path).into(carImage);
               subBasename.setText(nearest_car_response.response.cars_info.cars_data.get(current_position).address_line1);
               selectedCarNumber = nearest_car_response.response.cars_info.cars_data.get(current_position).registration_number;
               selectedCarId = nearest_car_response.response.cars_info.cars_data.get(current_position).car_id;

            }
        });

    }

    @SuppressLint("MissingPermission")
    private void moveToCurrentLocation(){
        // Reads the latest fix GPSTracker_ holds each time it is called, so the navigation button
        // recentres on wherever the device is now.
        LatLng currentLocation = new LatLng(gps.getLatitude(),gps.getLongitude());

        if (mMap!=null){
            // Jumps to the location at once, then animates the zoom to level 15 over 2000 ms.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15),2000,null);
        }
    }

    @Override
    public void onBackPressed(){
        // The first back press only closes an open selection panel; the next one leaves the
        // screen.
        if (layoutCarSelection.getVisibility() == View.VISIBLE){
            layoutCarSelection.setVisibility(View.GONE);
            return;
        }
        CommonUtilities.hideSoftKeyboard(act);
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_, menu);
        // Of the three items shown, only search stays visible.
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_help).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The search item toggles the box. Opening it clears old text and asks the input
                // method to show the keyboard for the focused view.
                if (autoComplete_searchtext.getVisibility() == View.VISIBLE) {
                    autoComplete_searchtext.setVisibility(View.GONE);
                    CommonUtilities.hideSoftKeyboard(act);;
                } else {
                    autoComplete_searchtext.setVisibility(View.VISIBLE);
                    autoComplete_searchtext.requestFocus();
                    autoComplete_searchtext.setText("");
                    InputMethodManager imm = (InputMethodManager) act.getSystemService(act.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(act.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                    imm.showSoftInput(act.getCurrentFocus(), 0);
                }
                break;
            default:
                break;
        }
        // Every item, home included, still goes through the superclass after being handled above.
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Tap listeners are set before markers are added, so the first tap on any marker already
        // reaches onMarkerClick.
        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);
        // If the server reply came before the map, setMarker could not add anything then, so the
        // markers are added here. When the callback has already added them, markerList is not
        // empty and they are not added twice.
        if (nearest_car_response != null && nearest_car_response.response.status.equals("Success") && markerList.isEmpty()) {
            for (int i=0;i<nearest_car_response.response.cars_info.cars_data.size();i++){
                setMarker(Double.parseDouble(nearest_car_response.response.cars_info.cars_data.get(i).current_latitude),Double.parseDouble(nearest_car_response.response.cars_info.cars_data.get(i).current_longitude),
                        nearest_car_response.response.cars_info.cars_data.get(i).car_id);
            }
        }
        // Without either location permission the method returns here. The blue dot is then
        // never set.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        // The location dot is shown but its built-in button is hidden; btnNavigation does the
        // recentring instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        moveToCurrentLocation();
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // A tap on empty map closes the panel and brings back the bottom layout, then closes the
        // search box and keyboard.
        if (layoutCarSelection.getVisibility() == View.VISIBLE){
            layoutCarSelection.setVisibility(View.GONE);
            layoutbottom.setVisibility(View.VISIBLE);
        }
        if (autoComplete_searchtext.getVisibility()==View.VISIBLE){
            autoComplete_searchtext.setVisibility(View.GONE);
        }
        CommonUtilities.hideSoftKeyboard(act);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true below consumes the tap, so the map does not run its default marker
        // behaviour of centring and opening the info window.
        marker.hideInfoWindow();

        // Every car is checked without stopping at the first match, so if car_ids repeat, the last
        // matching car fills the panel.
        for (int i=0;i<nearest_car_response.response.cars_info.cars_data.size();i++){
            if (nearest_car_response.response.cars_info.cars_data.get(i).car_id.equals(marker.getTitle())){
                layoutCarSelection.setVisibility(View.VISIBLE);
                BaseName.setText("GoBase "+nearest_car_response.response.cars_info.cars_data.get(i).base_name);
                carTypeName.setText(nearest_car_response.response.cars_info.cars_data.get(i).type_name);
                car_number.setText(nearest_car_response.response.cars_info.cars_data.get(i).registration_number);
                Picasso.get().load("https://services.vehicles.example/uploads/cartype/"+nearest_car_response.response.cars_info.cars_data.get(i).image_path).into(carImage);
                selectedCarNumber = nearest_car_response.response.cars_info.cars_data.get(i).registration_number;
                selectedCarId = nearest_car_response.response.cars_info.cars_data.get(i).car_id;

                subBasename.setText(nearest_car_response.response.cars_info.cars_data.get(i).address_line1);

                double latitude = Double.valueOf(nearest_car_response.response.cars_info.cars_data.get(i).current_latitude);
                double longitude = Double.valueOf(nearest_car_response.response.cars_info.cars_data.get(i).current_longitude);
                LatLng latLng = new LatLng(latitude, longitude);
                int offsetX =  (int) getResources().getDimension(R.dimen.carddpx);
                int offsetY = (int) getResources().getDimension(R.dimen.carddpy);
                // Uses the same pixel offsets as a search pick but a closer zoom, 17.
                animateLatLngZoom(latLng, 17, offsetX, offsetY);
            }
        }

        return true;
    }

    void setMarker(double latitude, double longitude, String car_id) {


        LatLng coordinate = new LatLng(latitude, longitude);


        // Every car gets the same green pin; cars are told apart only by the car_id in the marker
        // title.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.green_map_pin);
        // With no map yet the call does nothing at all. No marker is stored, so onMapReady later
        // finds markerList empty and adds them all.
        if (mMap != null) {
            Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(latitude,longitude)).
                    title(car_id).icon(bitmap));
            marker.hideInfoWindow();

            markerList.add(marker);

            // The bounds are rebuilt from every marker on each call, so after the last car cu
            // covers them all. For n cars this builds bounds n times.
            builder = new LatLngBounds.Builder();
            for (Marker markers : markerList) {
                builder.include(markers.getPosition());
            }
            LatLngBounds bounds = builder.build();

            try {
                // If building this update throws IllegalStateException, cu keeps the value it held
                // before.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);

            } catch (IllegalStateException e) {
            }


        }

    }

    // Animates to the target shifted by the given screen offset at the target zoom level
    private void animateLatLngZoom(LatLng target, int zoom, int deltaX, int deltaY) {
        if (mMap != null) {
            final float toZoom = zoom;
            // The current zoom is saved so the view can be put back after the temporary zoom
            // change below.
            final float fromZoom = mMap.getCameraPosition().zoom;

            // Pixel offsets depend on zoom, so the projection is taken at the target zoom. The
            // camera is jumped there briefly just to read it.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(toZoom));
            final Projection p = mMap.getProjection();
            Point startPoint = p.toScreenLocation(target);
            Point deviceCenterPoint = new Point();
            // The offset is added in screen pixels, then turned back into a map position that
            // becomes the new camera centre. For example, with an offset of (0, 200) the centre
            // lands 200 px below the target, so the target shows 200 px above the screen centre.
            deviceCenterPoint.x = startPoint.x + deltaX;
            deviceCenterPoint.y = startPoint.y + deltaY;
            LatLng deviceCenter = p.fromScreenLocation(deviceCenterPoint);
            // Going back to the old zoom before animating makes the animation start from what the
            // user was looking at, not from the temporary zoom.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(fromZoom));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(deviceCenter, toZoom));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Location updates stop while the screen is not visible; onResume registers them again.
        if (gps != null) {
            gps.unregisterLocationUpdate();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gps != null) {
            gps.registerLocationUpdates();
        }
    }

    @Override
    public void onClick(View v) {

    }

    void callNearestCars(){
        // The server receives the coordinates as decimal strings taken from GPSTracker_.
        String latitude = String.valueOf(gps.getLatitude());
        String longitude = String.valueOf(gps.getLongitude());

        Map<String, String> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        // Showing a dialog on a finishing activity is skipped; the callbacks below still check
        // isShowing before dismissing.
        if (!isFinishing()) {
            dialog.show();
        }

        ServerCall.getResponse(act, "get_nearest_cars", params, false,new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                // Dismissing can throw if the activity's window is already gone; any exception
                // here is only printed, so handling of the reply carries on.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Gson returns null for an empty reply, which leads to the connection alert below.
                nearest_car_response = new Gson().fromJson(result, Nearest_Car_Response.class);

                if (nearest_car_response != null) {
                    // Only the exact status "Success" counts; any other status shows the server's
                    // msg as a toast.
                    if (nearest_car_response.response.status.equals("Success")) {

                        // The array is sized to the car list and filled in the same loop as the
                        // markers, which keeps search[i] aligned with cars_data index i.
                        search = new String[nearest_car_response.response.cars_info.cars_data.size()];

                        for (int i=0;i<nearest_car_response.response.cars_info.cars_data.size();i++){
                            setMarker(Double.parseDouble(nearest_car_response.response.cars_info.cars_data.get(i).current_latitude),Double.parseDouble(nearest_car_response.response.cars_info.cars_data.get(i).current_longitude),
                                    nearest_car_response.response.cars_info.cars_data.get(i).car_id);
                            search[i] = nearest_car_response.response.cars_info.cars_data.get(i).display_name;
                        }

                        // The adapter is built from the filled array, so the suggestions match
                        // this reply's cars.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(AddMyCardMap.this, android.R.layout.simple_list_item_1, search);
                        autoComplete_searchtext.setAdapter(adapter);

                        if (mMap!=null){
                            // The fit-to-markers animation waits until the map has loaded. It runs
                            // only if markers were actually added, that is, only if the map
                            // existed when this reply arrived.
                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {

                                    if (markerList != null && markerList.size() > 0) {

                                        try {

                                            mMap.animateCamera(cu);
                                        } catch (IllegalStateException e) {
                                        }
                                    }

                                }
                            });

                        }

                    } else {
                        CommonUtilities.ShowToast(act, nearest_car_response.response.msg);
                    }
                } else {
                    if (!act.isFinishing()) {
                        // An unparsable reply gives a generic alert, and only while the activity
                        // is still running.
                        CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On a network error the dialog is only dismissed; the user sees no message and no
                // markers are added.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void callSwipeSmartCard(){
        Map<String, String> params = new HashMap<>();
        // customer_id comes from stored preferences; card_log_id is always sent as "0" in this
        // request.
        params.put("customer_id", CommonUtilities.getPreference(act,"customer_id"));
        params.put("car_id", selectedCarId);
        params.put("card_log_id","0");

        if (!isFinishing()) {
            dialog.show();
        }


        ServerCall.getResponse(act, "swipe_smart_card", params, false,new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                cardSwipeResponse = new Gson().fromJson(result, CardSwipeResponse.class);

                // An empty or unparsable reply leaves nothing to show
                if (cardSwipeResponse != null) {
                    if (cardSwipeResponse.response.status.equals("Success")) {

                       // car_number's text is passed as shown in the panel, while card_log_id
                       // comes from the server reply.
                       startActivity(new Intent(act,SwipeCardScreen.class)
                                .putExtra("msg",cardSwipeResponse.response.cards_info.message)
                                .putExtra("carnumber",car_number.getText())
                                .putExtra("card_log_id",cardSwipeResponse.response.cards_info.card_log_id)
                                .putExtra("car_id",selectedCarId));
                    } else {
                        // A reply whose status is not "Success" shows the server's msg and stays
                        // on the map.
                        Toast.makeText(AddMyCardMap.this, cardSwipeResponse.response.msg, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onError(String error) {
                try {
                    // As with the other request, a failure only dismisses the dialog and shows
                    // nothing to the user.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
