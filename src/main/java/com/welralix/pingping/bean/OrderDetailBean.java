/*
 * Carries the detail of one ticket order: title, movieName, cinemaName, movieVersion,
 * movieLanguage, showtime, seats, phonenum, tickitnum, unitPrice, out_trade_no and notify_url.
 * Every value is read-only, and numeric ones stay Strings, so any total such as unitPrice times
 * the ticket count must be computed by the caller after parsing.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * Order detail.
 */
public class OrderDetailBean {

    private String title;
    private String movieName;
    private String cinemaName;
    private String movieVersion;
    private String movieLanguage;
    private String showtime;
    /**
     * The seats list is returned as held, and nothing ties seats.size() to tickitnum.
     */
    private List<String> seats;
    private String phonenum;
    private String tickitnum;
    private String unitPrice;
    private String out_trade_no;
    private String notify_url;

    public String getTitle() {
        return title;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getMovieVersion() {
        return movieVersion;
    }

    public String getMovieLanguage() {
        return movieLanguage;
    }

    public String getShowtime() {
        return showtime;
    }

    public List<String> getSeats() {
        return seats;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getTickitnum() {
        return tickitnum;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
