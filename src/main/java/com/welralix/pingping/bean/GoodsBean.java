/*
 * Read-only record of one exchanged goods item: kind, imgurl, name, exchangestatus, updatetime,
 * expiry_date_end and movie_title. Every value, including the status and the dates, stays a
 * String, so any parsing or date comparison has to happen in the calling code.
 */
package com.welralix.pingping.bean;

/**
 * One exchanged goods item.
 */
public class GoodsBean {

    private String kind;
    private String imgurl;
    private String name;
    private String exchangestatus;
    private String updatetime;
    private String expiry_date_end;
    private String movie_title;

    public String getKind() {
        return kind;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public String getExchangestatus() {
        return exchangestatus;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getExpiry_date_end() {
        return expiry_date_end;
    }

    public String getMovie_title() {
        return movie_title;
    }
}
