/*
 * Holds an item name, an item number and a count kept as text.
 */
package com.DaldeRen.model;

import android.text.TextUtils;

public class DrawerItem
{

    public String itemname;
    public int itemNumber;
    public String count;

    public String getCount() {
        return count;
    }

    /**
     * Null or empty input is stored as "0". The constructor never sets count, so getCount returns
     * null until this method runs.
     */
    public void setCount(String count) {
        if(TextUtils.isEmpty(count))
        {
            count = "0";
        }
        this.count = count;
    }

    public DrawerItem(String itemname, int itemNumber) {
        this.itemname = itemname;
        this.itemNumber = itemNumber;
    }


}
