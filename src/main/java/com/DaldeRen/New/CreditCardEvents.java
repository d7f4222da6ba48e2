/*
 * Holds a single boolean refresh flag, fixed when the object is constructed.
 */
package com.DaldeRen.New;

public class CreditCardEvents {
    boolean isRefresh;

    public CreditCardEvents(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
