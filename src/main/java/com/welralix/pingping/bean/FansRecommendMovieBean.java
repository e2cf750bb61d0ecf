/*
 * Read-only record of one movie in the non box office list: poster, movieName, recommendNum, label
 * and label_num. All values are Strings exposed only through getters, so counts stay as text.
 */
package com.welralix.pingping.bean;

/**
 * One movie of the non box office list.
 */
public class FansRecommendMovieBean {

    private String poster;
    private String movieName;
    private String recommendNum;
    private String label;
    private String label_num;

    public String getPoster() {
        return poster;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getRecommendNum() {
        return recommendNum;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel_num() {
        return label_num;
    }
}
