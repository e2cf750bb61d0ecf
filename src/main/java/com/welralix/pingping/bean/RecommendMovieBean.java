/*
 * Holds a recommendation request: the movie's details, the asker, the text and time, two count
 * strings, one single recommendation and the list of recommendations, plus a next flag for paging.
 * All of it is read-only through getters.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * A recommendation request with its recommended movies.
 */
public class RecommendMovieBean {

    private String title;
    private String poster;
    private String movie_id;
    private String directors;
    private String actors;
    private String username;
    private String header;
    private String content;
    private String createtime;
    /**
     * The two count fields differ only in spelling and each has its own getter, so read whichever
     * one the response actually filled. The other stays null.
     */
    private String recommendsCount;
    private String recommends_count;
    /**
     * This single child movie is separate from the recommends list, and either one may be null
     * when it is absent.
     */
    private RecommendChildMovieBean recommend;
    private List<RecommendChildMovieBean> recommends;
    private boolean next;

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    public String getUsername() {
        return username;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getRecommendsCount() {
        return recommendsCount;
    }

    public String getRecommends_count() {
        return recommends_count;
    }

    public RecommendChildMovieBean getRecommend() {
        return recommend;
    }

    public List<RecommendChildMovieBean> getRecommends() {
        return recommends;
    }

    public boolean isNext() {
        return next;
    }
}
