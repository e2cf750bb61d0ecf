/*
 * Read-only record of a recommended movie on the rank page: movieId, movieName and poster, all
 * Strings.
 */
package com.welralix.pingping.bean;

/**
 * A recommended movie of the rank page.
 */
public class RankRecommendBean {

    private String movieId;
    private String movieName;
    private String poster;

    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getPoster() {
        return poster;
    }
}
