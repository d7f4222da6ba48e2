/*
 * Callback with no arguments, called to signal that something was checked.
 */
package com.DaldeRen.adapter;

public interface OnCheckedListener {
    public void onChecked();
}
