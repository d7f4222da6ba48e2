/*
 * Holds a customer id and refresh flag, set once through the constructor.
 */
package com.DaldeRen.myprofile;

public class AuthorizedDriversEvent {
    String customer_id;
    boolean isRefresh;
    public AuthorizedDriversEvent(boolean isRefresh, String customer_id){
        this.isRefresh = isRefresh;
        this.customer_id = customer_id;
    }
}
