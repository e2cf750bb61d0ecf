package com.welralix.pingping.bean;

/**
 * District heading of a cinema group.
 */
public class DistrictNameBean {

    private String name;

    public String getName() {
        return name;
    }
}
