/*
 * Carries a single refresh flag, set once through its constructor.
 */
package com.DaldeRen.myprofile;

public class ProfileEvents {
    boolean isRefresh = false;

    public ProfileEvents(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
