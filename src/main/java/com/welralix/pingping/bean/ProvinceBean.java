/*
 * One province's name with its cities as CityInfoBean entries. citylist is returned as held, so
 * edits made by a caller show here.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * One province and its cities (firmware/citylist).
 */
public class ProvinceBean {

    private String name;
    private ArrayList<CityInfoBean> citylist;

    public String getName() {
        return name;
    }

    public ArrayList<CityInfoBean> getCitylist() {
        return citylist;
    }
}
