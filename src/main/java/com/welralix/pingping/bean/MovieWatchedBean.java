/*
 * Summarises the user's watched movies: hour, count, directors, actors and filmtype as text, plus
 * one page of MovieBean entries in movielist. next tells whether another page follows; count is a
 * String and nothing ties it to movielist.size().
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * The user's watched movies.
 */
public class MovieWatchedBean {

    private String hour;
    private String count;
    private String directors;
    private String actors;
    private String filmtype;
    private boolean next;
    private ArrayList<MovieBean> movielist;

    public String getHour() {
        return hour;
    }

    public String getCount() {
        return count;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    public String getFilmtype() {
        return filmtype;
    }

    public boolean isNext() {
        return next;
    }

    public ArrayList<MovieBean> getMovielist() {
        return movielist;
    }
}
