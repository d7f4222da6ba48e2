/*
 * Leads the customer from choosing a base to the start of the booking flow, keeping each choice in
 * a field that the later steps read: selectedBase, departure and arrival, carTypeId, gofarMode,
 * then selectedCar and trip. Every server request except the trip-to-start check goes through
 * post, which drops replies that come after the view is gone. Changing the base, a time, the car
 * type or go-far mode calls loadAvailability, which clears the car picked and its price before
 * asking again. Picking a car asks check_trip for trip, showPrice builds the km and rewards
 * spinners that feed showTotal, and book copies all of it into a BookingDetail.
 */
package com.DaldeRen.booking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.DaldeRen.Dpicker;
import com.DaldeRen.Gpstracker.GPSTracker_;
import com.DaldeRen.R;
import com.DaldeRen.TimePickerDialogFixedNougatSpinner;
import com.DaldeRen.adapter.FilterCarTypeAdapter;
import com.DaldeRen.adapter.FilterListAdapter;
import com.DaldeRen.adapter.KMSpinnerAdapter;
import com.DaldeRen.adapter.SearchAdapter;
import com.DaldeRen.adapter.SpinnerAdapterCarTypes;
import com.DaldeRen.adapter.SpinnerAdapterGoRewardsPoints;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.databinding.ActivityMapsBinding;
import com.DaldeRen.databinding.CarAvailabilityBinding;
import com.DaldeRen.databinding.DialogLayoutPopUpBookingBinding;
import com.DaldeRen.databinding.DialogSearchByDatetimeBinding;
import com.DaldeRen.databinding.NearGoBaseLayoutBinding;
import com.DaldeRen.databinding.OtherCarLayoutBinding;
import com.DaldeRen.databinding.SlotdetailBinding;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.Car_availability;
import com.DaldeRen.model.Check_trip;
import com.DaldeRen.model.Geo_code;
import com.DaldeRen.model.GetTripTimeToStart;
import com.DaldeRen.model.LoginRespose;
import com.DaldeRen.model.car_types;
import com.DaldeRen.model.go_bases;
import com.DaldeRen.serverAccess.ServerCall;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The dashboard's "Make a Booking" screen (layout activity_maps). The customer picks a go base
 * (the nearby list, the favourites or the search), the departure and arrival (also through the
 * search-by-time dialog, which may leave the base open) and a car type; the car types of the base
 * show as free for those times or with the nearest free times and the other free types. Picking a
 * free car shows its price (check_trip) with the estimated distance and the rewards points to
 * spend, and Book stores the booking detail under booking_detail_authorise (and the booking in
 * progress under pref_booking_detail, which the flow removes once it has booked) and starts the
 * booking flow: booking_autorised_driver, trip_insurance, make_booking_3.
 */
public class Booking_fragment extends Fragment {

    /**
     * Whether the flow shows the trip insurance step: the driver has no yearly insurance.
     * booking_autorised_driver changes it for the driver picked there.
     */
    public static boolean show_insurance_sc = true;
    /**
     * Whether booking_autorised_driver asks the server for the drivers the customer may pick (an
     * account holder) rather than showing the customer alone.
     */
    public static boolean drivercall = false;

    /** The form of the times sent to the server and kept in BookingDetail. */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set in onCreateView and cleared in onDestroyView; the server callbacks test it for null, so
     * a late reply does not touch views that are gone.
     */
    private ActivityMapsBinding binding;
    private Activity act;
    private final Gson gson = new Gson();
    private GPSTracker_ gps;

    /**
     * The last go_bases reply; it is null until that reply arrives, and showBaseList loads it
     * first in that case.
     */
    private go_bases goBases;
    /** Whether goBases came with the distances from the position. */
    private boolean basesNearPosition;
    /**
     * Null until car_types answers; until then the search-by-time dialog offers only its all-types
     * entry.
     */
    private car_types carTypes;
    /**
     * While null, loadAvailability sends an empty base_id, and selectCar fills it in from the base
     * of the car picked.
     */
    private go_bases.response.bases_info.all_bases selectedBase;
    /** Null until picked. */
    private Calendar departure, arrival;
    /** "0": every car type. */
    private String carTypeId = "0";
    /**
     * Sent as "1" or "0" as gofar_mode with car_availability and check_trip, and stored in the
     * booking detail.
     */
    private boolean gofarMode;

    /** The free car picked (its type and the car) and its price. */
    private Car_availability.response.trip_info.car_details selectedCar;
    /**
     * The check_trip reply for selectedCar. selectCar sets both together and clearCar clears both,
     * and showPrice, the cost methods and book read them.
     */
    private Check_trip.response.trip_info trip;
    /**
     * estimatedKm is 0 for the standard-rate entry and rewardsPoints is 0 for no points; showPrice
     * puts both back to 0 for each new price.
     */
    private int estimatedKm, rewardsPoints;

    /** The base names the search panel filters (SearchAdapter changes it in place). */
    private final List<String> searchNames = new ArrayList<>();
    /**
     * Rebuilt on each go_bases reply and null before the first one, which is why the text watcher
     * tests it.
     */
    private SearchAdapter searchAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityMapsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        act = requireActivity();
        // The position is asked for (with the permission) when the customer wants the nearby
        // bases or the search; once the permission is given it is followed from the start.
        if (locationAllowed()) {
            gps = new GPSTracker_(act);
        }
        // lastSelectedPosition is static, so it outlives an earlier view of this fragment; it is
        // set back to 0, the all-types entry that loadCarTypes puts first, to match carTypeId "0".
        FilterCarTypeAdapter.lastSelectedPosition = 0;

        binding.menuCard.setOnClickListener(v -> {
            // The drawer belongs to the activity, so it is looked up there; without one the menu
            // button does nothing.
            DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
            if (drawer != null) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        binding.btnGobas.setOnClickListener(v -> showBaseList(false));
        binding.btnFavouritebas.setOnClickListener(v -> showBaseList(true));
        // The rows of this list are the all_bases objects that BaseListAdapter.getItem returns.
        binding.gobaseList.setOnItemClickListener((parent, row, position, id) ->
                selectBase((go_bases.response.bases_info.all_bases) parent.getItemAtPosition(position)));
        binding.layoutDepart.setOnClickListener(v -> pickTime(true));
        binding.layoutArrival.setOnClickListener(v -> pickTime(false));
        // Edit changes only the arrival; the departure is changed through layoutDepart.
        binding.btnEdit.setOnClickListener(v -> pickTime(false));
        binding.btnSearchByTime.setOnClickListener(v -> showSearchByTime());
        binding.btnfilter.setOnClickListener(v -> binding.cardFilterCar.setVisibility(
                binding.cardFilterCar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.filterAllVehicalType.setOnClickListener(v -> binding.carfilterLayoutList.setVisibility(
                binding.carfilterLayoutList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Go-far mode changes which cars are offered, so availability is asked for again; while
        // either time is missing, loadAvailability does nothing.
        binding.btnGoFar.setOnClickListener(v -> {
            gofarMode = !gofarMode;
            binding.btnGoFar.setImageResource(gofarMode ? R.mipmap.go_far_enable : R.mipmap.go_far_new);
            binding.goFarBar.setVisibility(gofarMode ? View.VISIBLE : View.GONE);
            loadAvailability();
        });
        binding.btnBookNow.setOnClickListener(v -> book());

        // The search: the search bar opens the panel, whose field filters the base names and
        // whose "current location" row shows the nearby bases.
        binding.searchText.setFocusable(false);
        // The search bar cannot take focus, so a tap on it reaches this listener and opens the
        // panel instead of typing into the bar.
        binding.searchText.setOnClickListener(v -> toggleSearch());
        binding.btnSearch.setOnClickListener(v -> toggleSearch());
        binding.recyclerViewSearchLocation.setLayoutManager(new LinearLayoutManager(act));
        binding.edtSearchTextLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchAdapter != null) {
                    // Each keystroke narrows the list to the names that match the field's whole
                    // text.
                    searchAdapter.filter(s.toString());
                }
            }
        });
        // The panel is closed before the nearby list opens, and that list loads the bases again
        // when the held ones came without the position.
        binding.relativeLayoutLocation.setOnClickListener(v -> {
            binding.constraintSearchLocation.setVisibility(View.GONE);
            showBaseList(false);
        });

        // Both times are null on a fresh view, so the four time fields start empty unless
        // resumeBooking fills them in later.
        showTimes();
        String customerId = CommonUtilities.getPreference(act, "customer_id");
        // The bases and the car types are requested one after the other without waiting, so their
        // replies may come in either order; the trip-to-start check is made only when a customer
        // id is stored.
        loadBases(null);
        loadCarTypes();
        if (!TextUtils.isEmpty(customerId)) {
            loadTripTimeToStart(customerId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates follow resume and pause; gps stays null until the permission was
        // already granted at creation or gps() makes it.
        if (gps != null) {
            gps.registerLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gps != null) {
            gps.unregisterLocationUpdate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private String customerId() {
        return CommonUtilities.getPreference(act, "customer_id");
    }

    private boolean locationAllowed() {
        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The position tracker, made on first need; without the permission it asks for it. */
    private GPSTracker_ gps() {
        if (gps == null) {
            gps = new GPSTracker_(act);
        }
        return gps;
    }

    /** A fix is known (0,0 is none). */
    private boolean hasPosition() {
        // Both coordinates must be exactly 0 to count as no fix, e.g. latitude 0 with longitude 5
        // counts as a fix.
        return gps != null && gps.canGetLocation() && (gps.getLatitude() != 0 || gps.getLongitude() != 0);
    }

    // ---------------------------------------------------------------------------------------
    // Server calls
    // ---------------------------------------------------------------------------------------

    /** The JSON text of a "Success" reply. */
    private interface OnReply {
        void onReply(String result);
    }

    /**
     * Posts the request; a "Success" reply reaches onSuccess, any other shows the server's
     * message, no reply the connection alert. Nothing happens once the view is gone.
     */
    private void post(String request, Map<String, String> params, boolean showProgress, final OnReply onSuccess) {
        // Offline the request is not sent, only the internet alert shows, and onSuccess does not
        // run.
        if (!CommonUtilities.isConnectingToInternet(act)) {
            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
            return;
        }
        ServerCall.getResponse(act, request, params, showProgress, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that comes after onDestroyView is dropped, since binding is null by
                // then.
                if (binding == null) {
                    return;
                }
                // When the reply has no response object, neither branch runs and nothing is shown.
                JsonObject response = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("response");
                // The status is compared as text, e.g. "Failure" shows the reply's msg in an alert
                // and the caller's code does not run.
                if (response != null && "Success".equals(response.get("status").getAsString())) {
                    onSuccess.onReply(result);
                } else if (response != null) {
                    CommonUtilities.alertdialog(act, response.get("msg").getAsString());
                }
            }

            @Override
            public void onError(String error) {
                if (binding != null && !act.isFinishing()) {
                    CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                }
            }
        });
    }

    /**
     * The bases, nearest first when the position is known. The reply is kept under "go_base_list"
     * for the screens that read it, and a booking left in progress is taken up again; then runs
     * when given.
     */
    private void loadBases(@Nullable Runnable then) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId());
        // The request's use of the position is captured now, so basesNearPosition describes the
        // list that comes back even if a fix arrives while the request is in flight.
        final boolean nearPosition = hasPosition();
        if (nearPosition) {
            params.put("latitude", String.valueOf(gps.getLatitude()));
            params.put("longitude", String.valueOf(gps.getLongitude()));
        }
        post("go_bases", params, true, result -> {
            goBases = gson.fromJson(result, go_bases.class);
            basesNearPosition = nearPosition;
            // The raw reply is stored, not the parsed model, so readers of go_base_list parse it
            // themselves.
            CommonUtilities.setPreference(act, "go_base_list", result);
            // searchNames is cleared and refilled rather than replaced, because SearchAdapter is
            // given this same list object.
            searchNames.clear();
            for (go_bases.response.bases_info.all_bases base : goBases.response.bases_info.all_bases) {
                searchNames.add(baseTitle(base));
            }
            // The position indexes searchNames as the filter has left it. The name is matched
            // against every base through baseTitle, and selectBase runs for each match, so with
            // two bases of the same name and city the last one stays picked.
            searchAdapter = new SearchAdapter(act, searchNames, position -> {
                String name = searchNames.get(position);
                binding.constraintSearchLocation.setVisibility(View.GONE);
                CommonUtilities.hideSoftKeyboard(act, binding.edtSearchTextLocation);
                for (go_bases.response.bases_info.all_bases base : goBases.response.bases_info.all_bases) {
                    if (baseTitle(base).equals(name)) {
                        selectBase(base);
                    }
                }
            });
            binding.recyclerViewSearchLocation.setAdapter(searchAdapter);
            // resumeBooking runs only after goBases is set, since it looks the pending base up
            // there; the caller's then runs last.
            resumeBooking();
            if (then != null) {
                then.run();
            }
        });
    }

    private static String baseTitle(go_bases.response.bases_info.all_bases base) {
        // E.g. base "North" in city "Town" gives "North, Town"; the same text fills the search
        // rows and the search bar, and search picks rely on that match.
        return base.base_name + ", " + base.base_city;
    }

    /** The car types and their groups, for the filter and the search-by-time dialog. */
    private void loadCarTypes() {
        post("car_types", new HashMap<>(), false, result -> {
            carTypes = gson.fromJson(result, car_types.class);
            ArrayList<car_types.response.car_variant> variants = new ArrayList<>();
            // Entry 0 is an all-types group with id "0" that is added here, so filter position 0
            // means every type and position n is the server's group n-1.
            variants.add(new car_types.response.car_variant("0", getString(R.string.all_vehicle_types)));
            variants.addAll(carTypes.response.getCar_variant());
            binding.rvCarTypeFilter.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
            binding.rvCarTypeFilter.setAdapter(new FilterCarTypeAdapter(variants, act, (view, position) -> {
                // The all-types entry closes the type list and sets carTypeId "0" straight away; a
                // real group opens its list to pick a type from.
                if (position == 0) {
                    binding.carfilterLayoutList.setVisibility(View.GONE);
                    setCarType("0", getString(R.string.all_vehicle_types));
                } else {
                    showCarTypesOf(variants.get(position).getCar_variant_id());
                }
            }));
            // The list starts with every car type but stays hidden, since showCarTypesOf only
            // opens it for a real group.
            showCarTypesOf("0");
            binding.carFilterList.setOnItemClickListener((parent, row, position, id) -> {
                car_types.response.car_types_info type = (car_types.response.car_types_info) parent.getItemAtPosition(position);
                ((FilterListAdapter) parent.getAdapter()).setCarTypeId(type.getCar_type_id());
                binding.carfilterLayoutList.setVisibility(View.GONE);
                binding.cardFilterCar.setVisibility(View.GONE);
                setCarType(type.getCar_type_id(), type.getType_name());
            });
        });
    }

    /** The car types of the group in the filter's list ("0": all of them). */
    private void showCarTypesOf(String variantId) {
        car_types shown = new car_types();
        shown.response = new car_types.response();
        shown.response.car_types_info = new ArrayList<>();
        for (car_types.response.car_types_info type : carTypes.response.getCar_types_info()) {
            // car_variant_ids is a comma list, and wrapping both sides in commas matches whole ids
            // only, e.g. group "1" is found in "11,1,3" (",11,1,3," contains ",1,") but not in
            // "11,13".
            if ("0".equals(variantId) || ("," + type.getCar_variant_ids() + ",").contains("," + variantId + ",")) {
                shown.response.car_types_info.add(type);
            }
        }
        FilterListAdapter adapter = new FilterListAdapter(act, shown);
        // The list marks the type currently filtered on, even when it was set from the
        // search-by-time dialog.
        adapter.setCarTypeId(carTypeId);
        binding.carFilterList.setAdapter(adapter);
        if (!"0".equals(variantId)) {
            binding.carfilterLayoutList.setVisibility(View.VISIBLE);
        }
    }

    private void setCarType(String id, String name) {
        carTypeId = id;
        binding.filterAllvehicalText.setText(name);
        loadAvailability();
    }

    /**
     * A trip of the customer that starts soon is shown over the screen
     * (dialog_layout_pop_up_booking); without one the server refuses and nothing shows.
     */
    private void loadTripTimeToStart(String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        // This call goes to ServerCall directly rather than through post, so a refusal or a
        // connection error shows nothing; errors are only written to the log.
        ServerCall.getResponse(act, "get_trip_time_to_start", params, false, new ServerCall.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                GetTripTimeToStart model = gson.fromJson(result, GetTripTimeToStart.class);
                // binding is tested first, so a reply after the view is gone shows no dialog.
                if (binding == null || model == null || model.response == null || !"Success".equals(model.response.status)) {
                    return;
                }
                DialogLayoutPopUpBookingBinding pop = DialogLayoutPopUpBookingBinding.inflate(getLayoutInflater());
                GetTripTimeToStart.response.trip_info info = model.response.trip_info;
                pop.txtTitle.setText(info.alert_message);
                pop.txtBTitle.setText(info.car_name + " " + info.car_number);
                pop.txtMessage.setText(info.message);
                pop.rlBanner.setVisibility(View.GONE);
                AlertDialog dialog = new AlertDialog.Builder(act).setView(pop.getRoot()).create();
                if (dialog.getWindow() != null) {
                    // The window background is made transparent so that only the layout's own
                    // drawing shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                pop.ivDismiss.setOnClickListener(v -> dialog.dismiss());
                pop.txtDismiss.setOnClickListener(v -> dialog.dismiss());
                if (!act.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onError(String error) {
                CommonUtilities.writeLogs(act, "Booking_fragment get_trip_time_to_start : " + error);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // The go base
    // ---------------------------------------------------------------------------------------

    /** The nearby bases (nearest first when the position is known), or the favourites. */
    private void showBaseList(boolean favourites) {
        if (!favourites) {
            // The nearby list asks for the position first; the favourites list does not need it.
            gps();
        }
        // The bases are loaded and this method called again when none are held yet, or when the
        // nearby list is wanted, a fix is known now and the held list came without one.
        if (goBases == null || (!favourites && hasPosition() && !basesNearPosition)) {
            // then runs only on a Success reply, so a failed load leaves the list closed.
            loadBases(() -> showBaseList(favourites));
            return;
        }
        binding.btnGobas.setImageResource(favourites ? R.mipmap.new_nearby_gobase_deactive : R.mipmap.new_nearby_gobase_active);
        binding.btnFavouritebas.setImageResource(favourites ? R.mipmap.new_myfavourite_activate : R.mipmap.new_myfavourite_deactivate);
        List<go_bases.response.bases_info.all_bases> rows = new ArrayList<>();
        // Favourites keep the order of all_bases, not of favourite_bases, and a base listed twice
        // in favourite_bases shows twice.
        for (go_bases.response.bases_info.all_bases base : goBases.response.bases_info.all_bases) {
            if (!favourites) {
                rows.add(base);
            } else if (goBases.response.bases_info.favourite_bases != null) {
                for (go_bases.response.bases_info.favourite_bases fav : goBases.response.bases_info.favourite_bases) {
                    if (fav.base_id.equals(base.base_id)) {
                        rows.add(base);
                    }
                }
            }
        }
        if (favourites && rows.isEmpty()) {
            CommonUtilities.alertdialog(act, "You have no favourite bases yet.");
            return;
        }
        binding.gobaseList.setAdapter(new BaseListAdapter(rows));
        binding.gobaseList.setVisibility(View.VISIBLE);
        // The prompt to choose a base shows only while none is picked.
        binding.txtSelectGoBase.setVisibility(selectedBase == null ? View.VISIBLE : View.GONE);
        binding.slidingLayout.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /** The rows of the base list (near_go_base_layout). */
    private class BaseListAdapter extends BaseAdapter {
        private final List<go_bases.response.bases_info.all_bases> rows;

        BaseListAdapter(List<go_bases.response.bases_info.all_bases> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again instead of being inflated, and every field is set each
            // time, so nothing of the base shown before stays.
            NearGoBaseLayoutBinding row = convertView == null
                    ? NearGoBaseLayoutBinding.inflate(LayoutInflater.from(act), parent, false)
                    : NearGoBaseLayoutBinding.bind(convertView);
            go_bases.response.bases_info.all_bases base = rows.get(position);
            row.goBasename.setText(baseTitle(base));
            row.carCount.setText(base.car_count);
            row.vanCount.setText(base.van_count);
            row.distrance.setText(base.distance);
            // The distance icon hides whenever the reply gives no distance for the base.
            row.distanceImage.setVisibility(TextUtils.isEmpty(base.distance) ? View.GONE : View.VISIBLE);
            return row.getRoot();
        }
    }

    /** Opens or closes the search panel; opening it asks for the address of the position. */
    private void toggleSearch() {
        if (binding.constraintSearchLocation.getVisibility() == View.VISIBLE) {
            binding.constraintSearchLocation.setVisibility(View.GONE);
            return;
        }
        binding.constraintSearchLocation.setVisibility(View.VISIBLE);
        binding.edtSearchTextLocation.requestFocus();
        gps();
        // The current-location row shows only with a fix, and only then is geo_code asked for its
        // address.
        binding.relativeLayoutLocation.setVisibility(hasPosition() ? View.VISIBLE : View.GONE);
        if (hasPosition()) {
            Map<String, String> params = new HashMap<>();
            params.put("latitude", String.valueOf(gps.getLatitude()));
            params.put("longitude", String.valueOf(gps.getLongitude()));
            post("geo_code", params, false, result -> {
                // The addresses are the "results" of the reply's response object.
                Geo_code geo = gson.fromJson(JsonParser.parseString(result).getAsJsonObject().get("response"), Geo_code.class);
                // Only the first address is shown; without any, the row keeps its earlier text.
                if (geo.results != null && !geo.results.isEmpty()) {
                    binding.txtCurrentAddress.setText(geo.results.get(0).formatted_address);
                }
            });
        }
    }

    private void selectBase(go_bases.response.bases_info.all_bases base) {
        selectedBase = base;
        binding.gobaseList.setVisibility(View.GONE);
        binding.txtSelectGoBase.setVisibility(View.GONE);
        binding.gobaseName.setText(base.base_name);
        binding.gobaseLocationName.setText(base.address_line1 + ", " + base.base_city);
        binding.searchText.setText(baseTitle(base));
        // Only the value 1 shows the star as a favourite.
        binding.imgStar.setImageResource(base.is_favorite == 1 ? R.mipmap.new_myfavourite_activate : R.mipmap.new_myfavourite_deactivate);
        // Picking a base asks for availability again; while either time is missing, nothing is
        // sent.
        loadAvailability();
    }

    /** A booking left in progress (pref_booking_detail): its base and times again. */
    private void resumeBooking() {
        // The pending booking is taken up only while no base is picked, so a later reload of the
        // bases does not override the customer's choice; Gson gives null when nothing is stored.
        BookingDetail pending = gson.fromJson(CommonUtilities.getPreference(act, CommonUtilities.pref_booking_detail), BookingDetail.class);
        if (pending == null || selectedBase != null) {
            return;
        }
        Date from = CommonUtilities.getDateFromString(pending.departure_time, SERVER_TIME);
        Date to = CommonUtilities.getDateFromString(pending.arrival_time, SERVER_TIME);
        // The stored times are kept only when the departure is still ahead; a past one leaves the
        // current times, but the base is picked all the same.
        if (from.after(new Date())) {
            departure = Calendar.getInstance();
            departure.setTime(from);
            arrival = Calendar.getInstance();
            arrival.setTime(to);
            showTimes();
        }
        // Picking the pending base calls loadAvailability, which sends a request only when both
        // times are set.
        for (go_bases.response.bases_info.all_bases base : goBases.response.bases_info.all_bases) {
            if (base.base_id.equals(pending.base_id)) {
                selectBase(base);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Departure and arrival
    // ---------------------------------------------------------------------------------------

    private void pickTime(boolean isDeparture) {
        // By default a new time asks for availability again.
        pickTime(isDeparture, this::loadAvailability);
    }

    /**
     * The date (Dpicker, no past dates), then the time; the arrival starts from an hour after the
     * departure. done runs once a time is set.
     */
    private void pickTime(final boolean isDeparture, final Runnable done) {
        // start only sets where the pickers open; it is now when no time applies. The hour added
        // rolls the date over, e.g. a departure at 23:30 opens the arrival at 00:30 on the next
        // day.
        final Calendar start = Calendar.getInstance();
        if (isDeparture && departure != null) {
            start.setTime(departure.getTime());
        } else if (!isDeparture && arrival != null) {
            start.setTime(arrival.getTime());
        } else if (!isDeparture && departure != null) {
            start.setTime(departure.getTime());
            start.add(Calendar.HOUR_OF_DAY, 1);
        }
        new Dpicker(act).setDateCallBack(new Dpicker.DateCallBack() {
            @Override
            public void onDateSelected(DatePicker dp, final int selYear, final int selMonth, final int selDay) {
                TimePickerDialogFixedNougatSpinner tpd = new TimePickerDialogFixedNougatSpinner(act, (view, hourOfDay, minute) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear zeroes every field, milliseconds included, so the time holds only the
                    // date, hour and minute picked, with seconds 0 in the server form.
                    picked.clear();
                    picked.set(selYear, selMonth, selDay, hourOfDay, minute, 0);
                    if (isDeparture) {
                        departure = picked;
                    } else {
                        arrival = picked;
                    }
                    // A time picked after the view is gone is kept in the field but neither shown
                    // nor acted on.
                    if (binding != null) {
                        showTimes();
                        done.run();
                    }
                }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true);
                if (!act.isFinishing()) {
                    tpd.show();
                }
            }

            @Override
            public void onDateChangedd(DatePicker dp, int selYear, int selMonth, int selDay) {
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), true);
    }

    private void showTimes() {
        // An unset time shows as an empty text.
        binding.txtSelDeparture.setText(departure == null ? "" : format(departure, "EEE dd MMM"));
        binding.txtSelDeparture1.setText(departure == null ? "" : format(departure, "HH:mm"));
        binding.txtSeleArrival.setText(arrival == null ? "" : format(arrival, "EEE dd MMM"));
        binding.txtSeleArrival1.setText(arrival == null ? "" : format(arrival, "HH:mm"));
    }

    private static String format(Calendar time, String pattern) {
        return CommonUtilities.getStringFromDate(time.getTime(), pattern);
    }

    /** "Mon 21 Dec  |  10:00": the form the booking flow shows (make_booking_3 splits at the bar). */
    private static String formatted(Calendar time) {
        return format(time, "EEE dd MMM") + "  |  " + format(time, "HH:mm");
    }

    /**
     * The search by time (dialog_search_by_datetime): departure, arrival and car type, at the base
     * picked or, without one, at every base.
     */
    private void showSearchByTime() {
        final DialogSearchByDatetimeBinding search = DialogSearchByDatetimeBinding.inflate(getLayoutInflater());
        final AlertDialog dialog = new AlertDialog.Builder(act).setView(search.getRoot()).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final List<car_types.response.car_types_info> types = new ArrayList<>();
        // Entry 0 stands for every type with id "0", so Reset's setSelection(0) goes back to all
        // types.
        types.add(new car_types.response.car_types_info("0", getString(R.string.all_vehicle_types)));
        if (carTypes != null) {
            types.addAll(carTypes.response.getCar_types_info());
        }
        search.spnCarType.setAdapter(new SpinnerAdapterCarTypes(act, types));
        // The spinner opens on the current carTypeId; with no match, it stays on entry 0.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getCar_type_id().equals(carTypeId)) {
                search.spnCarType.setSelection(i);
            }
        }
        // showPicked is the done step of pickTime inside the dialog, so its fields refresh after
        // each pick without asking for availability; only Search asks for it.
        final Runnable showPicked = () -> {
            // The dialog shows the same form with a dash, e.g. "Mon 21 Dec - 10:00".
            search.edtFromDatetime.setText(departure == null ? "" : formatted(departure).replace("  |  ", " - "));
            search.edtToDatetime.setText(arrival == null ? "" : formatted(arrival).replace("  |  ", " - "));
        };
        showPicked.run();
        search.edtFromDatetime.setOnClickListener(v -> pickTime(true, showPicked));
        search.edtToDatetime.setOnClickListener(v -> pickTime(false, showPicked));
        // Reset clears the screen's times as well as the dialog's, and asks for no availability.
        search.btnReset.setOnClickListener(v -> {
            departure = null;
            arrival = null;
            search.spnCarType.setSelection(0);
            showTimes();
            showPicked.run();
        });
        search.imageView5.setOnClickListener(v -> dialog.dismiss());
        search.btnSearch.setOnClickListener(v -> {
            if (departure == null) {
                CommonUtilities.ShowToast(act, getString(R.string.val_select_from_datetime));
            } else if (arrival == null) {
                CommonUtilities.ShowToast(act, getString(R.string.val_select_to_datetime));
            } else {
                dialog.dismiss();
                car_types.response.car_types_info type = types.get(search.spnCarType.getSelectedItemPosition());
                // carTypeId is set directly rather than through setCarType, so availability is
                // requested just once, below.
                carTypeId = type.getCar_type_id();
                binding.filterAllvehicalText.setText(type.getType_name());
                loadAvailability();
            }
        });
        if (!act.isFinishing()) {
            dialog.show();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Cars and their price
    // ---------------------------------------------------------------------------------------

    /**
     * The car types free for the times at the base picked (at every base without one), once both
     * times are set. A base needs picking first unless the times came from the search by time.
     */
    private void loadAvailability() {
        // While either time is missing nothing is sent, and the cards and price already shown stay
        // as they are.
        if (binding == null || departure == null || arrival == null) {
            return;
        }
        // The car picked and its price are cleared before the request, so Book finds no car until
        // one is picked from the new cards.
        clearCar();
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId());
        // An empty base_id asks for availability at every base.
        params.put("base_id", selectedBase == null ? "" : selectedBase.base_id);
        params.put("car_type_id", carTypeId);
        params.put("departure_time", format(departure, SERVER_TIME));
        params.put("arrival_time", format(arrival, SERVER_TIME));
        params.put("gofar_mode", gofarMode ? "1" : "0");
        post("car_availability", params, true, result -> showAvailability(gson.fromJson(result, Car_availability.class)));
    }

    private void clearCar() {
        selectedCar = null;
        trip = null;
        carRow().removeAllViews();
        binding.valEmptyGobase.setVisibility(View.GONE);
        binding.layoutCostArrivalAndDepart.setVisibility(View.GONE);
    }

    /** The row inside layoutCarHV that holds a card (car_availability) per car type. */
    private LinearLayout carRow() {
        // layoutCarHV must hold a LinearLayout as its first child, and the cards go into that
        // child rather than into layoutCarHV itself.
        return (LinearLayout) binding.layoutCarHV.getChildAt(0);
    }

    private void showAvailability(Car_availability availability) {
        List<Car_availability.response.trip_info> entries = availability.response.trip_info;
        // The empty message shows for a missing or an empty list alike.
        binding.valEmptyGobase.setVisibility(entries == null || entries.isEmpty() ? View.VISIBLE : View.GONE);
        if (entries == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(act);
        for (int i = 0; i < entries.size(); i++) {
            final Car_availability.response.trip_info entry = entries.get(i);
            final CarAvailabilityBinding card = CarAvailabilityBinding.inflate(inflater, carRow(), false);
            // Only the value "1" counts as available; an unavailable card shows its header
            // message.
            boolean available = "1".equals(entry.base_details.is_available);
            card.headerMsg.setVisibility(available ? View.GONE : View.VISIBLE);
            card.carname.setText(entry.car_details.type_name);
            card.basename.setText(entry.base_details.base_name);
            card.baseaddress.setText(entry.base_details.address_line1);
            // Each card starts on its first suggested time.
            showSlot(card, entry, 0);
            if (entry.other_car_types != null) {
                for (final Car_availability.response.trip_info.other_car_types other : entry.other_car_types) {
                    OtherCarLayoutBinding otherRow = OtherCarLayoutBinding.inflate(inflater, card.otherCarTypeLayout, true);
                    otherRow.carname.setText(other.car_details.type_name);
                    // The other types can be picked even when the card's own type is unavailable.
                    otherRow.getRoot().setOnClickListener(v -> selectCar(entry, other.car_details));
                }
            }
            // An unavailable card takes no click on itself; only its suggested times and other
            // types respond.
            if (available) {
                card.getRoot().setOnClickListener(v -> selectCar(entry, entry.car_details));
            }
            carRow().addView(card.getRoot());
        }
        binding.slidingLayout.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * The nearest free time at position of an unavailable type (slotdetail), with the arrows to
     * the others; tapping it takes those times.
     */
    private void showSlot(final CarAvailabilityBinding card, final Car_availability.response.trip_info entry, final int position) {
        card.slotdetail.removeAllViews();
        int count = entry.slot_details == null ? 0 : entry.slot_details.size();
        // E.g. with 3 slots, slot 0 shows only the next arrow and slot 2 only the previous one;
        // INVISIBLE keeps their space in the row.
        card.imgPrevious.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        card.imgNext.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
        if (count == 0) {
            return;
        }
        final Car_availability.response.trip_info.slot_details slot = entry.slot_details.get(position);
        final Calendar from = Calendar.getInstance();
        from.setTime(CommonUtilities.getDateFromString(slot.suggest_start, SERVER_TIME));
        final Calendar to = Calendar.getInstance();
        to.setTime(CommonUtilities.getDateFromString(slot.suggest_stop, SERVER_TIME));
        SlotdetailBinding row = SlotdetailBinding.inflate(LayoutInflater.from(act), card.slotdetail, true);
        row.fromDate.setText(format(from, "EEE dd MMM"));
        row.fromTo.setText(format(from, "HH:mm"));
        row.toDate.setText(format(to, "EEE dd MMM"));
        row.toTime.setText(format(to, "HH:mm"));
        row.getRoot().setOnClickListener(v -> {
            // Taking the suggested times replaces both times and asks for availability again,
            // which rebuilds every card.
            departure = from;
            arrival = to;
            showTimes();
            loadAvailability();
        });
        // The arrow listeners are set again on each call with the new position, so each tap moves
        // one slot.
        card.imgPrevious.setOnClickListener(v -> showSlot(card, entry, position - 1));
        card.imgNext.setOnClickListener(v -> showSlot(card, entry, position + 1));
    }

    /**
     * A free car at the entry's base (of the entry's type, or of another type offered beside an
     * unavailable one): its price for the times (check_trip).
     */
    private void selectCar(final Car_availability.response.trip_info entry, final Car_availability.response.trip_info.car_details car) {
        // When the car's base is not the one picked, as after a search at every base, the matching
        // base from goBases becomes the one picked so that Book has its details; the search bar
        // keeps its text.
        if (selectedBase == null || !selectedBase.base_id.equals(entry.base_details.base_id)) {
            for (go_bases.response.bases_info.all_bases base : goBases.response.bases_info.all_bases) {
                if (base.base_id.equals(entry.base_details.base_id)) {
                    selectedBase = base;
                    binding.gobaseName.setText(base.base_name);
                    binding.gobaseLocationName.setText(base.address_line1 + ", " + base.base_city);
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customerId());
        params.put("base_id", entry.base_details.base_id);
        params.put("car_type_id", car.car_type_id);
        params.put("car_id", car.car_id);
        params.put("departure_time", format(departure, SERVER_TIME));
        params.put("arrival_time", format(arrival, SERVER_TIME));
        params.put("gofar_mode", gofarMode ? "1" : "0");
        params.put("previous_booking_id", "0");
        post("check_trip", params, true, result -> {
            // selectedCar and trip are set only on a Success reply, so a refused check leaves the
            // earlier car and price in place.
            selectedCar = car;
            trip = gson.fromJson(result, Check_trip.class).response.trip_info;
            showPrice();
        });
    }

    /**
     * The price of the car picked: the vehicle cost, less the rewards points spent; the km cost
     * of the estimated distance (the first km_limit_for_standard_rate km at the lower rate, the
     * rest at the higher); and the estimated total.
     */
    private void showPrice() {
        binding.layoutCostArrivalAndDepart.setVisibility(View.VISIBLE);
        binding.booknowDialog.setVisibility(View.VISIBLE);
        binding.txtModel.setText(trip.car_name);
        binding.txtHourlyCost.setText(trip.trip_cost_msg);
        int limit = Integer.parseInt(trip.getKm_limit_for_standard_rate());
        // The free line shows only when the lower rate over the limit costs nothing, e.g. rate 0
        // with limit 50 shows "First 50km:" free.
        boolean freeKm = Double.parseDouble(trip.getRate_per_km_under()) * limit <= 0;
        binding.txtVehicleFreeKm.setText("First " + limit + "km:");
        binding.txtVehicleFreeKmValue.setText(getString(R.string.free));
        binding.txtVehicleFreeKm.setVisibility(freeKm ? View.VISIBLE : View.GONE);
        binding.txtVehicleFreeKmValue.setVisibility(freeKm ? View.VISIBLE : View.GONE);

        List<String> kms = new ArrayList<>();
        kms.add(getString(R.string.use_standard_rate));
        // The entries run from min to max by step, e.g. min 50, max 200, step 50 add 50, 100, 150,
        // 200 after the standard-rate entry; a step of 0 or less adds none, so the loop always
        // ends.
        for (int km = trip.getEstimated_km_min(); trip.getEstimated_km_step() > 0 && km <= trip.getEstimated_km_max(); km += trip.getEstimated_km_step()) {
            kms.add(String.valueOf(km));
        }
        estimatedKm = 0;
        binding.kmSpinner.setAdapter(new KMSpinnerAdapter(act, kms));
        binding.kmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 is the standard rate, meaning 0 km; any other entry is its label read as
                // a number.
                estimatedKm = position == 0 ? 0 : Integer.parseInt(kms.get(position));
                showTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Rewards: whole steps of reward_point_steps points, each worth reward_slot_value euro.
        rewardsPoints = 0;
        int steps = Integer.parseInt(trip.getReward_point_steps());
        boolean loggedIn = !TextUtils.isEmpty(customerId());
        binding.layoutGOReward.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Fewer points than one step means there is nothing to spend, so the spinner hides, e.g.
        // 40 points with steps of 50.
        binding.txtEarnedCredit.setText(trip.total_rewards_points < steps
                ? getString(R.string.you_don_t_have_any_gorewards_points_yet_take_your_first_trip_to_start_earning_points)
                : "You have " + trip.total_rewards_points + " rewards points");
        binding.goRewardsSpinner.setVisibility(trip.total_rewards_points < steps ? View.GONE : View.VISIBLE);
        final List<String> points = new ArrayList<>();
        points.add(getString(R.string.use_gorewards_points));
        // Only whole steps up to the total are offered, e.g. 130 points with steps of 50 give 50
        // and 100.
        for (int p = steps; steps > 0 && p <= trip.total_rewards_points; p += steps) {
            points.add(String.valueOf(p));
        }
        binding.goRewardsSpinner.setAdapter(new SpinnerAdapterGoRewardsPoints(act, points, steps, Integer.parseInt(trip.getReward_slot_value())));
        binding.goRewardsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 spends no points; any other entry is its label read as points.
                rewardsPoints = position == 0 ? 0 : Integer.parseInt(points.get(position));
                showTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showTotal();
    }

    private double vehicleCost() {
        return Double.parseDouble(trip.trip_cost);
    }

    /** The euro value of the points spent, at most the vehicle cost. */
    private int rewardsDiscount() {
        int steps = Integer.parseInt(trip.getReward_point_steps());
        // Points count in whole steps, e.g. 120 points with steps of 50 and a step value of 5 make
        // 2 steps, worth 10. The cast then cuts the capped value to whole euro, e.g. a vehicle
        // cost of 8.50 caps 10 at 8.
        int value = steps <= 0 ? 0 : (rewardsPoints / steps) * Integer.parseInt(trip.getReward_slot_value());
        return (int) Math.min(value, vehicleCost());
    }

    private double kmCost() {
        int limit = Integer.parseInt(trip.getKm_limit_for_standard_rate());
        double under = Double.parseDouble(trip.getRate_per_km_under());
        double over = Double.parseDouble(trip.getRate_per_km_over());
        // E.g. limit 50 with rates 0.20 and 0.30: 80 km cost 50 × 0.20 + 30 × 0.30 = 19.00, and 0
        // km cost 0.
        return estimatedKm <= limit ? estimatedKm * under : limit * under + (estimatedKm - limit) * over;
    }

    private void showTotal() {
        double vehicle = vehicleCost();
        int discount = rewardsDiscount();
        // The English locale keeps a dot as the decimal sign whatever the device's language.
        binding.txtVehicleCostValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", vehicle));
        // With a discount the plain cost hides, and dicountSetUp fills the two discount fields
        // instead.
        binding.txtVehicleCostValue.setVisibility(discount > 0 ? View.GONE : View.VISIBLE);
        binding.txtVehicleCostDicount.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        binding.txtVehicleCostDicountWithTotal.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        if (discount > 0) {
            CommonUtilities.dicountSetUp("2", vehicle, discount, binding.txtVehicleCostDicount, binding.txtVehicleCostDicountWithTotal);
        }
        // The km cost line shows only once an estimate is chosen; the total below always includes
        // kmCost, which is 0 until then.
        binding.txtEstimatedKmCostValue.setVisibility(estimatedKm > 0 ? View.VISIBLE : View.GONE);
        binding.txtEstimatedKmCostValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", kmCost()));
        // E.g. a vehicle cost of 40.00, a discount of 10 and a km cost of 19.00 give a total of
        // 49.00.
        binding.txtVehicleEstimatedTotalValue.setText("\u20ac" + String.format(Locale.ENGLISH, "%.2f", vehicle - discount + kmCost()));
    }

    // ---------------------------------------------------------------------------------------
    // Book
    // ---------------------------------------------------------------------------------------

    /**
     * Stores the booking detail the flow reads and starts it: the driver step, then the trip
     * insurance when the driver has no yearly insurance, then the summary.
     */
    private void book() {
        // The checks run in this order, and only the first one that fails is reported.
        if (selectedBase == null) {
            CommonUtilities.alertdialog(act, getString(R.string.txt_plz_select_atleast_on_gobase));
            return;
        }
        if (departure == null) {
            CommonUtilities.alertdialog(act, getString(R.string.val_select_from_datetime));
            return;
        }
        if (arrival == null) {
            CommonUtilities.alertdialog(act, getString(R.string.val_select_to_datetime));
            return;
        }
        if (selectedCar == null || trip == null) {
            CommonUtilities.alertdialog(act, getString(R.string.txt_no_car_avaliable_for_this_gobase));
            return;
        }
        BookingDetail detail = new BookingDetail();
        detail.customer_id = customerId();
        detail.base_id = selectedBase.base_id;
        detail.base_name = selectedBase.base_name;
        detail.address_line1 = selectedBase.address_line1;
        detail.address_line2 = selectedBase.address_line2;
        detail.base_city = selectedBase.base_city;
        detail.base_type = selectedBase.base_type;
        detail.car_types = selectedBase.car_types;
        detail.gofar_types = selectedBase.gofar_types;
        detail.is_favorite = selectedBase.is_favorite;
        detail.selected_base_lat = selectedBase.latitude;
        detail.selected_base_long = selectedBase.longitude;
        detail.gofar_mode = gofarMode ? "1" : "0";
        detail.car_type_id = selectedCar.car_type_id;
        detail.car_type_name = selectedCar.type_name;
        detail.car_type_img = selectedCar.car_type_image;
        detail.car_id = trip.car_id;
        detail.car_name = trip.car_name;
        detail.registration_number = trip.registration_number;
        detail.fuel_type = trip.fuel_type;
        detail.departure_time = format(departure, SERVER_TIME);
        detail.arrival_time = format(arrival, SERVER_TIME);
        detail.formated_departure_time = formatted(departure);
        detail.formated_arrival_time = formatted(arrival);
        detail.slot_id = trip.slot_id;
        detail.booking_cost = trip.trip_cost;
        detail.estimated_trip_cost = trip.estimated_trip_cost;
        detail.vehicle_price = trip.vehicle_price;
        detail.booking_price_type = trip.booking_price_type;
        detail.km_limit_for_standard_rate = trip.getKm_limit_for_standard_rate();
        detail.kmLimitForStandardRate = Integer.parseInt(trip.getKm_limit_for_standard_rate());
        detail.ratePerKmUnder = Float.parseFloat(trip.getRate_per_km_under());
        detail.ratePerKmOver = Float.parseFloat(trip.getRate_per_km_over());
        detail.vehicleCost = vehicleCost();
        detail.discountValue = rewardsDiscount();
        detail.estimatedKmCost = kmCost();
        // estimatedTotal leaves the rewards discount out; discountValue is stored beside it.
        detail.estimatedTotal = vehicleCost() + kmCost();
        detail.selected_estimated_km = String.valueOf(estimatedKm);
        detail.selected_rewards_points = String.valueOf(rewardsPoints);
        detail.transaction_charge = trip.getTransaction_charge();
        detail.transaction_charge_msg = trip.getTransaction_charge_msg();
        LoginRespose login = gson.fromJson(CommonUtilities.getPreference(act, "customer_detail"), LoginRespose.class);
        if (login != null && login.response != null && login.response.user_info != null) {
            // profile_type "2" gives trip type 2 and anything else gives 1; without a stored
            // login, neither trip_type nor jobtype is set.
            detail.trip_type = "2".equals(login.response.user_info.profile_type) ? 2 : 1;
            // The booking summary shows the trip type under this name.
            CommonUtilities.setPreference(act, "jobtype", getString(detail.trip_type == 2 ? R.string.professional : R.string.personal));
        }

        // Only yearly_insurance "1" hides the insurance step, and only driver_role "1" turns on
        // the driver request; both are static and are set before the next screen starts.
        show_insurance_sc = !"1".equals(trip.yearly_insurance);
        drivercall = "1".equals(trip.driver_role);
        String json = gson.toJson(detail);
        // Both keys are written before the activity starts, so booking_autorised_driver finds the
        // detail when it opens.
        CommonUtilities.setPreference(act, CommonUtilities.booking_detail_authorise, json);
        CommonUtilities.setPreference(act, CommonUtilities.pref_booking_detail, json);
        startActivity(new Intent(act, booking_autorised_driver.class));
    }
}
