/*
 * Describes one expandable discount group: an image resource id, a title and text, its child
 * detail rows, and whether it is currently drawn expanded.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class myDiscountModel
{
    public int img;
    public String name;
    public String desc;
    public ArrayList<myDiscountDetailsModel> detailsModelArrayList;
    public boolean is_expanded = false;

    public myDiscountModel(int img, String name, String desc, ArrayList<myDiscountDetailsModel> detailsModelArrayList, boolean is_expanded) {
        this.img = img;
        this.name = name;
        this.desc = desc;
        this.detailsModelArrayList = detailsModelArrayList;
        this.is_expanded = is_expanded;
    }
}
