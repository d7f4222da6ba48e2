package com.DaldeRen.Gpstracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Holds the device position for a screen. The constructor takes the best last known fix at once;
 * setLocation refreshes it, and registerLocationUpdates/unregisterLocationUpdate follow the
 * position continuously while a screen is visible. Without location permission the tracker asks
 * for it (request code 1) and reports no location until it is granted.
 */
public class GPSTracker_ implements LocationListener {

    /** Request code of the permission request; the owning screen rebuilds the tracker on grant. */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    private static final long MIN_TIME_BW_UPDATES = 10 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Activity mActivity;
    private final LocationManager locationManager;
    private boolean canGetLocation = false;
    private boolean networkProvider = false;
    private double latitude = 0;
    private double longitude = 0;

    public GPSTracker_(Activity act) {
        mActivity = act;
        locationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
        setLocation();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager != null && locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            // the device has no such provider
            return false;
        }
    }

    /**
     * Reads which providers are on and takes the newest last known fix of GPS and network, then
     * asks each enabled provider for one fresh fix, which onLocationChanged stores when it comes.
     */
    @SuppressLint("MissingPermission")
    public void setLocation() {
        boolean gpsEnabled = isEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = isEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = (gpsEnabled || networkEnabled) && hasPermission();
        if (!canGetLocation) {
            return;
        }
        Location best = null;
        if (gpsEnabled) {
            best = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (networkEnabled) {
            Location net = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (net != null && (best == null || net.getTime() > best.getTime())) {
                best = net;
            }
        }
        if (best != null) {
            store(best);
        }
        if (gpsEnabled) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
        }
        if (networkEnabled) {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
        }
    }

    private void store(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        networkProvider = LocationManager.NETWORK_PROVIDER.equals(location.getProvider());
    }

    /**
     * Follows the position from every enabled provider until unregisterLocationUpdate.
     */
    @SuppressLint("MissingPermission")
    public void registerLocationUpdates() {
        if (locationManager == null || !hasPermission()) {
            return;
        }
        if (isEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
        }
        if (isEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
        }
    }

    /**
     * Stops all updates of this tracker, the continuous ones and any pending single fix.
     */
    public void unregisterLocationUpdate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * True when location permission is granted and GPS or the network provider is switched on, as
     * found by the last setLocation or shown by a fix that has come in since.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * True when the position held came from the network provider rather than GPS.
     */
    public boolean isNetworkProvider() {
        return networkProvider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            store(location);
            canGetLocation = true;
        }
    }

    // Needed on devices before API 29, where these are abstract in LocationListener.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
