/*
 * Holds a long timestamp and three Strings about a show time, each with a public getter and
 * setter.
 */
package com.welralix.pingping.bean;

/**
 * This class has package access, so code outside com.welralix.pingping.bean cannot name it.
 */
class Showtime {
    private String showdate_min;
    /**
     * EventBean.getShowTimestamp returns this value unchanged; it reads 0 when never set, and this
     * class fixes no unit.
     */
    private long showtime_timestamp;
    /**
     * Stored as given; nothing here derives these Strings from the timestamp or keeps them
     * consistent with it.
     */
    private String showtime_str;
    private String showdate_str;

    public String getShowdate_min() {
        return showdate_min;
    }

    public long getShowtime_timestamp() {
        return showtime_timestamp;
    }

    public String getShowtime_str() {
        return showtime_str;
    }

    public String getShowdate_str() {
        return showdate_str;
    }

    public void setShowdate_min(String showdate_min) {
        this.showdate_min = showdate_min;
    }

    public void setShowtime_timestamp(long showtime_timestamp) {
        this.showtime_timestamp = showtime_timestamp;
    }

    public void setShowtime_str(String showtime_str) {
        this.showtime_str = showtime_str;
    }

    public void setShowdate_str(String showdate_str) {
        this.showdate_str = showdate_str;
    }
}
