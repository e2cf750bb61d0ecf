package com.welralix.pingping.bean;

/**
 * One city of a province (firmware/citylist).
 */
public class CityInfoBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
