package com.welralix.pingping.bean;

/**
 * Movie found when choosing the movie of a trace.
 */
public class MTMovieBean {

    private String id;
    private String title;
    private String poster;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }
}
