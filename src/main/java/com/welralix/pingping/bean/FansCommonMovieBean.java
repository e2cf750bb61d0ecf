/*
 * Carries one movie entry of a rank or album as text values: movieId, movieName, shuposter,
 * hengposter, boxoffice with a separate boxofficeUnit, showyears, rankdays, actors and directors.
 * Every field is a String with only a getter, so numeric values reach callers unparsed and cannot
 * be changed here.
 */
package com.welralix.pingping.bean;

/**
 * One movie of a rank or album.
 */
public class FansCommonMovieBean {

    private String movieId;
    private String movieName;
    private String shuposter;
    private String hengposter;
    private String boxoffice;
    /**
     * boxofficeUnit is kept apart from boxoffice, so display code has to join the two itself.
     */
    private String boxofficeUnit;
    private String showyears;
    private String rankdays;
    private String actors;
    private String directors;

    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getShuposter() {
        return shuposter;
    }

    public String getHengposter() {
        return hengposter;
    }

    public String getBoxoffice() {
        return boxoffice;
    }

    public String getBoxofficeUnit() {
        return boxofficeUnit;
    }

    public String getShowyears() {
        return showyears;
    }

    public String getRankdays() {
        return rankdays;
    }

    public String getActors() {
        return actors;
    }

    public String getDirectors() {
        return directors;
    }
}
