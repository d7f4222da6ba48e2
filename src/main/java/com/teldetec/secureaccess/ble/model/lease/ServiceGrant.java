/*
 * Represents one grant within a lease token: a short ID plus a nested pair of start and end time
 * strings. It is deserialized by Gson and parcelled as part of LeaseToken's grant list. The outer
 * class parcels its ID and then delegates the nested object, which parcels its two strings in
 * order.
 */
package com.teldetec.secureaccess.ble.model.lease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceGrant implements Parcelable {

    /**
     * Stored as a short. Parcels carry it as an int and the Parcel constructor narrows it back, so
     * any short value round-trips unchanged.
     */
    @SerializedName("serviceGrantId")
    private short serviceGrantId;
    @SerializedName("validators")
    private SgValidators validators;

    public ServiceGrant(){
    }

    protected ServiceGrant(Parcel in) {
        serviceGrantId = (short)in.readInt();
        // Reads the nested object with SgValidators' class loader so that its CREATOR can be
        // found, in the order writeToParcel uses.
        validators = in.readParcelable(SgValidators.class.getClassLoader());
    }

    public static final Creator<ServiceGrant> CREATOR = new Creator<ServiceGrant>() {
        @Override
        public ServiceGrant createFromParcel(Parcel in) {
            return new ServiceGrant(in);
        }

        @Override
        public ServiceGrant[] newArray(int size) {
            return new ServiceGrant[size];
        }
    };

    public short getServiceGrantId() {
        return serviceGrantId;
    }

    public SgValidators getValidators() {
        return validators;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(serviceGrantId);
        parcel.writeParcelable(validators, 0);
    }


    /**
     * Start and end time strings for a grant, parcelled start first and then end.
     */
    public static class SgValidators implements Parcelable {

        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;

        public SgValidators() {
        }

        protected SgValidators(Parcel in) {
            startTime = in.readString();
            endTime = in.readString();
        }

        public static final Creator<SgValidators> CREATOR = new Creator<SgValidators>() {
            @Override
            public SgValidators createFromParcel(Parcel in) {
                return new SgValidators(in);
            }

            @Override
            public SgValidators[] newArray(int size) {
                return new SgValidators[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(startTime);
            parcel.writeString(endTime);
        }
    }
}
