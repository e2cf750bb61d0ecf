/*
 * Read-only pair of id and name for one hot search tag.
 */
package com.welralix.pingping.bean;

/**
 * Hot search tag.
 */
public class HotTagBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
