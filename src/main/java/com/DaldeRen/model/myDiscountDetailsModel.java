/*
 * Holds the parsed reply of the my_discounts request: a status envelope with paging figures and a
 * list of discount groups, each carrying its own detail rows. The outer name and desc pair, set by
 * the constructor, serves as one child row in the expandable discount list.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class myDiscountDetailsModel
{
    public String name;
    public String desc;
    public Response response;

    public class Response
    {
        public String status;
        public String msg;
        public String code;
        public String discount_desc;
        public String total_count;
        public int limit;
        public ArrayList<DiscountsInfo> discounts_info;


    }

    public class DiscountsInfo
    {
        public String title;
        public String description;
        public String banner_image;
        public ArrayList<DiscountDetail> discount_details;
        public boolean is_expanded = false;
    }

    public class DiscountDetail
    {
        public String sub_title;
        public String sub_description;
        public String is_highlighted;
        public boolean is_expanded = false;
    }

    public myDiscountDetailsModel(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
