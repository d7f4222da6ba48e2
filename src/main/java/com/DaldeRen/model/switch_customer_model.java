/*
 * Maps the account-switch reply for Gson; every field has @Expose and a @SerializedName matching
 * its own name, so the JSON keys survive field renames. The nested classes are static, so they can
 * be created without an outer instance.
 */
package com.DaldeRen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class switch_customer_model {

    @Expose
    @SerializedName("response")
    public Response response;

    public static class Response {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("switch_customer_account")
        public Switch_customer_account switch_customer_account;
    }
    public static class Switch_customer_account {
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("new_customer_id")
        public String new_customer_id;
    }
}
