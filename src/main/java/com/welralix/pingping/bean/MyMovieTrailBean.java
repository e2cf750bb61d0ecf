/*
 * The user's movie track: count, age and ageStr as text, plus a movielist of MovieTrailBean
 * entries. age and ageStr are separate fields, and nothing here derives one from the other.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * The user's movie track.
 */
public class MyMovieTrailBean {

    private String count;
    private String age;
    private String ageStr;
    private ArrayList<MovieTrailBean> movielist;

    public String getCount() {
        return count;
    }

    public String getAge() {
        return age;
    }

    public String getAgeStr() {
        return ageStr;
    }

    public ArrayList<MovieTrailBean> getMovielist() {
        return movielist;
    }
}
