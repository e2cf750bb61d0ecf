/*
 * Holds the portrait and user name of an event's creator, readable only through getters.
 */
package com.welralix.pingping.bean;

/**
 * Creator of an event.
 */
public class CreaterBean {

    private String portrait;
    private String username;

    public String getPortrait() {
        return portrait;
    }

    public String getUsername() {
        return username;
    }
}
