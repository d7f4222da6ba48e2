/*
 * Carries one wallet menu entry: position number, image resource id, label, badge count and a
 * string enable flag, all set by the constructor.
 */
package com.DaldeRen.model;

public class myWalletModel
{
    public int img;
    public String name;
    public String is_enable;
    public int notification_count;
    public int itemNumber;

    public myWalletModel(int itemNumber,int img, String name, int notification_count, String is_enable) {
        this.itemNumber = itemNumber;
        this.img = img;
        this.name = name;
        this.notification_count = notification_count;
        this.is_enable = is_enable;
    }
}
