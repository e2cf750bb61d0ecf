/*
 * Read-only holder for a cinema's name, address, route line and coordinates, plus flags for
 * whether it has sessions and group-buy offers.
 */
package com.welralix.pingping.bean;

import java.io.Serializable;

/**
 * One cinema. Serializable: it travels as the CINEMA_FLAG extra.
 */
public class CinemaBean implements Serializable {

    private String name;
    private String address;
    private String roadline;
    /**
     * Longitude and latitude are strings, so callers must parse them before any numeric use.
     */
    private String longitude;
    private String latitude;
    private boolean hasSession;
    private boolean hasGroupon;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getRoadline() {
        return roadline;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public boolean isHasSession() {
        return hasSession;
    }

    public boolean isHasGroupon() {
        return hasGroupon;
    }
}
