/*
 * Serializable holder for one cinema feature type string, so it can be placed in a Bundle or
 * Intent extra.
 */
package com.welralix.pingping.bean;

import java.io.Serializable;

public class FeaturesBean implements Serializable {

    private String cinemafeaturetype;

    public String getCinemafeaturetype() {
        return cinemafeaturetype;
    }

    public void setCinemafeaturetype(String cinemafeaturetype) {
        this.cinemafeaturetype = cinemafeaturetype;
    }
}
