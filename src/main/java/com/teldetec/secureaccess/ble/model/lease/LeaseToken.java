/*
 * Holds a lease token's fields, filled by Gson from the serialized names or built directly, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, with UUIDs carried as strings and the grant list
 * after all scalar fields. printLeaseToken renders every field plus the grant IDs as multi-line
 * text.
 */
package com.teldetec.secureaccess.ble.model.lease;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class LeaseToken implements Parcelable {

    @SerializedName("leaseTokenDocumentVersion")
    private String leaseTokenDocumentVersion;
    @SerializedName("leaseTokenId")
    private UUID leaseTokenId;
    @SerializedName("leaseId")
    private UUID leaseId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("sorcId")
    private UUID sorcId;
    @SerializedName("sorcAccessKey")
    private String sorcAccessKey;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * Stays null unless Gson fills it, while the Parcel constructor always creates a list.
     */
    @SerializedName("serviceGrantList")
    private List<ServiceGrant> serviceGrantList;

    public LeaseToken(){
    }

    /**
     * Sets only leaseTokenId, sorcAccessKey and sorcId; every other field stays null.
     */
    public LeaseToken(UUID leaseTokenId, String accessKey, UUID sorcId) {
        this.leaseTokenId = leaseTokenId;
        this.sorcAccessKey = accessKey;
        this.sorcId = sorcId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each UUID is rebuilt from its
     * string form, and grants are read into a fresh list using ServiceGrant's class loader so that
     * its CREATOR can be found.
     */
    protected LeaseToken(Parcel in) {
        leaseTokenDocumentVersion = in.readString();
        leaseTokenId = UUID.fromString(in.readString());
        leaseId = UUID.fromString(in.readString());
        userId = in.readString();
        sorcId = UUID.fromString(in.readString());
        sorcAccessKey = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        serviceGrantList = new ArrayList<>();
        in.readList(serviceGrantList, ServiceGrant.class.getClassLoader());
    }

    public static final Creator<LeaseToken> CREATOR = new Creator<LeaseToken>() {
        @Override
        public LeaseToken createFromParcel(Parcel in) {
            return new LeaseToken(in);
        }

        @Override
        public LeaseToken[] newArray(int size) {
            return new LeaseToken[size];
        }
    };

    /**
     * Builds a token with fixed IDs and version "1"; userId, the times and the grant list stay
     * null.
     */
    public static LeaseToken getDemoLeaseToken(){
        LeaseToken demoToken = new LeaseToken();
        demoToken.leaseTokenDocumentVersion = "1";
        demoToken.leaseTokenId = UUID.fromString("528edef9-8d57-4bd8-f66b-cfd4c6656853");
        demoToken.leaseId = UUID.fromString("aae8662f-3a51-4a56-4f89-ace010195a67");
        demoToken.sorcId = UUID.fromString("aa73d8a6-b08a-4272-8a4c-e8e39348d648");
        demoToken.sorcAccessKey = "YOUR_SORC_ACCESS_KEY";
        return demoToken;
    }

    /**
     * Parses the stored version string, and a non-numeric or null value logs the error and yields
     * 0. For example, "1" gives 1 and "v1" gives 0.
     */
    public int getLeaseTokenDocumentVersion() {
        try {
            return Integer.parseInt(leaseTokenDocumentVersion);
        } catch (NumberFormatException e) {
            Log.e("LeaseToken","Error = " + e.getMessage());
        }
        return 0;
    }


    /**
     * Returns the UUID in its canonical string form, so the field must be set.
     */
    public String getLeaseTokenId() {
        return leaseTokenId.toString();
    }

    public String getLeaseId() {
        return leaseId.toString();
    }

    public String getUserId() {
        return userId;
    }

    public String getSorcId() {
        return sorcId.toString();
    }

    public String getSorcAccessKey() {
        return sorcAccessKey;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ServiceGrant> getServiceGrantList() {
        return serviceGrantList;
    }

    public String printLeaseToken(){
        return "========== lease token ==========" +
                "\nleaseTokenDocumentVersion = " + leaseTokenDocumentVersion +
                "\nleaseTokenId = " + getLeaseTokenId() +
                "\nleaseId = " + getLeaseId() +
                "\nuserId = " + getUserId() +
                "\nsorcId = " + getSorcId() +
                "\nsorcAccessKey = " + sorcAccessKey +
                "\nstartTime = " + startTime +
                "\nendTime = " + endTime +
                printSgList() +
                "=========== end token ===========";
    }

    /**
     * Produces a count header and then one indented line per grant ID, so two grants give "2
     * service grants:" followed by two "  - id" lines.
     */
    private String printSgList(){
        String str = String.format(Locale.US, "%d service grants:", serviceGrantList.size());

        for (ServiceGrant sg : serviceGrantList){
            str += "\n  - " + sg.getServiceGrantId();
        }
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * leaseTokenId, leaseId and sorcId must be non-null, as each is written through toString. The
     * list is written last, matching the read order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(leaseTokenDocumentVersion);
        parcel.writeString(leaseTokenId.toString());
        parcel.writeString(leaseId.toString());
        parcel.writeString(userId);
        parcel.writeString(sorcId.toString());
        parcel.writeString(sorcAccessKey);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeList(serviceGrantList);
    }
}
