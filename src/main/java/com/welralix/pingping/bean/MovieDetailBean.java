/*
 * Gathers what a movie detail shows. It has text attributes such as title, area, mins, age and
 * plots, the is_watch and want_watch values, and a RecommendBean. It also holds lists of labels,
 * reviews, news, trailers, stills and film types. Every field has a getter only, and lists are
 * returned as held, so a caller that edits a list edits it here too. Nothing in the class creates
 * the lists, so any list not supplied is null.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Movie detail.
 */
public class MovieDetailBean {

    private String poster;
    private String title;
    private String directors;
    private String actors;
    private String area;
    private String mins;
    private String pubdate;
    private String filmtype;
    private String plots;
    private String age;
    /**
     * is_watch and want_watch are Strings, not booleans, so callers must compare their text
     * themselves.
     */
    private String is_watch;
    private String want_watch;
    private RecommendBean recommend;
    private List<LabelBean> labelList;
    private ArrayList<ReviewsBean> reviewsList;
    /**
     * News items reuse MovieDetailNewsBean.NewsBean, so any change to that nested class also
     * changes what this list holds.
     */
    private ArrayList<MovieDetailNewsBean.NewsBean> newsList;
    private ArrayList<TrailerBean> trailerList;
    private ArrayList<StillBean> stillList;
    /**
     * filmtypelist holds the Parcelable FilmTypeBean, so its entries can be put into a Bundle as
     * they are.
     */
    private List<FilmTypeBean> filmtypelist;

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getMins() {
        return mins;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getFilmtype() {
        return filmtype;
    }

    public String getPlots() {
        return plots;
    }

    public String getAge() {
        return age;
    }

    public String getIs_watch() {
        return is_watch;
    }

    public String getWant_watch() {
        return want_watch;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public ArrayList<ReviewsBean> getReviewsList() {
        return reviewsList;
    }

    public ArrayList<MovieDetailNewsBean.NewsBean> getNewsList() {
        return newsList;
    }

    public ArrayList<TrailerBean> getTrailerList() {
        return trailerList;
    }

    public ArrayList<StillBean> getStillList() {
        return stillList;
    }

    public List<FilmTypeBean> getFilmtypelist() {
        return filmtypelist;
    }
}
