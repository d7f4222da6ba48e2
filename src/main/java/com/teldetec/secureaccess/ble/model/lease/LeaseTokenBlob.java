/*
 * Carries an encoded token blob with its target sorcId and a message counter, deserialized by Gson
 * and passed between components as a Parcelable. All three fields travel as strings, written and
 * read in the same order.
 */
package com.teldetec.secureaccess.ble.model.lease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.UUID;

import org.spongycastle.util.encoders.Base64;

public class LeaseTokenBlob implements Parcelable {

    @SerializedName("sorcId")
    private String sorcId;
    @SerializedName("blob")
    private String blob;
    @SerializedName("blobMessageCounter")
    private String blobMessageCounter;

    public LeaseTokenBlob() {
    }

    public LeaseTokenBlob(String sorcId, String blob, String blobMessageCounter) {
        this.sorcId = sorcId;
        this.blob = blob;
        this.blobMessageCounter = blobMessageCounter;
    }

    /**
     * Normalizes the stored ID by removing dashes and uppercasing, so "ab-12" becomes "AB12".
     */
    public String getSorcId() {
        return sorcId.replaceAll( "-", "" ).toUpperCase( Locale.US );
    }

    public String getBlobMessageCounter() {
        return blobMessageCounter;
    }

    public void setBlobMessageCounter(String blobMessageCounter) {
        this.blobMessageCounter = blobMessageCounter;
    }
    /**
     * Returns null instead of throwing when the stored ID is null or not a UUID string.
     */
    public UUID getSorcUuid() {
        try {
            return UUID.fromString(sorcId);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Decodes the stored Base64 text into raw bytes with the Spongy Castle encoder each time it is
     * called.
     */
    public byte[] getBlobBytes(){
        return Base64.decode(blob);
    }

    protected LeaseTokenBlob(Parcel in) {
        sorcId = in.readString();
        blob = in.readString();
        blobMessageCounter = in.readString();
    }

    public static final Creator<LeaseTokenBlob> CREATOR = new Creator<LeaseTokenBlob>() {
        @Override
        public LeaseTokenBlob createFromParcel(Parcel in) {
            return new LeaseTokenBlob(in);
        }

        @Override
        public LeaseTokenBlob[] newArray(int size) {
            return new LeaseTokenBlob[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sorcId);
        parcel.writeString(blob);
        parcel.writeString(blobMessageCounter);
    }
}
