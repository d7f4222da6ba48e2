/*
 * Holds a list of results, each with one formatted_address string; the list may be null or empty.
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class Geo_code {

    public ArrayList<results> results;
    public class results
    {
        public String formatted_address;
    }
}
