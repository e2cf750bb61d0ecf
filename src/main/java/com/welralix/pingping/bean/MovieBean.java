/*
 * Describes one movie, with several values spread over two or three fields: id and movie_id, title
 * and movie_title, and poster, movie_poster and posterUrl. Each getter returns only its own field
 * and never falls back to an alternative, so calling code must read the field its source fills.
 * All values are read-only Strings except movie_stills, a StillListBean list returned as held.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * A movie as lists and event details give it.
 */
public class MovieBean {

    private String id;
    private String movie_id;
    private String title;
    private String movie_title;
    private String poster;
    private String movie_poster;
    private String posterUrl;
    private String directors;
    private String actors;
    private String pubdate;
    private String plots;
    private String filmtype;
    private String time_before;
    /**
     * The list is returned without copying, so a caller that edits it changes this bean's stills.
     */
    private List<StillListBean> movie_stills;

    public String getId() {
        return id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getPoster() {
        return poster;
    }

    public String getMovie_poster() {
        return movie_poster;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getPlots() {
        return plots;
    }

    public String getFilmtype() {
        return filmtype;
    }

    public String getTime_before() {
        return time_before;
    }

    public List<StillListBean> getMovie_stills() {
        return movie_stills;
    }
}
