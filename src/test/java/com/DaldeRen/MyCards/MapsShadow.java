package com.DaldeRen.MyCards;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the maps SDK: on a phone, Google Play services initialises the maps SDK
 * when the map screen opens, and marker icons can be made from then on. Under Robolectric there
 * is no Google Play services app, so a marker icon is made here from the resource id alone.
 */
@Implements(BitmapDescriptorFactory.class)
public class MapsShadow {

    @Implementation
    protected static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
}
