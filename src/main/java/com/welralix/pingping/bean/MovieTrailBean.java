/*
 * Read-only record of one movie in the watched or want lists: title, poster, year and pubdate, all
 * kept as Strings that are not checked against each other.
 */
package com.welralix.pingping.bean;

/**
 * One movie of the watched / want lists.
 */
public class MovieTrailBean {

    private String title;
    private String poster;
    private String year;
    private String pubdate;

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getYear() {
        return year;
    }

    public String getPubdate() {
        return pubdate;
    }
}
