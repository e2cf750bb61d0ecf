/*
 * Holds the data for one event entry, with scalar fields plus MovieBean, CreaterBean and Showtime
 * objects, all behind plain getters and setters. Four convenience getters reach into those nested
 * objects, so callers can read the poster, portrait, username and show timestamp directly. The int
 * fields carry no range checks and default to 0, so an absent status or count cannot be told apart
 * from a real 0.
 */
package com.welralix.pingping.bean;

public class EventBean {
    /**
     * A String here but an int in EventDetailsBean, so values moving between the two need
     * conversion.
     */
    private String id;
    private String title;
    private MovieBean movie;
    private CreaterBean creater;
    private Showtime showtime;
    /**
     * A String here, whereas EventDetailsBean holds a CinemaBean object.
     */
    private String cinema;
    private int status;
    private int salestatus;
    private int max_member;
    private int join_num;
    /**
     * An int, not a boolean; this class gives no meaning to its values.
     */
    private int isjoin;
    private String city;
    private String showdate;
    private int roomcount;
    private String activity_url;
    //显示子活动
    private int has_sub_activity;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShowdate() {
        return showdate;
    }

    public void setShowdate(String showdate) {
        this.showdate = showdate;
    }

    public MovieBean getMovie() {
        return movie;
    }

    public CreaterBean getCreater() {
        return creater;
    }

    public Showtime getShowtime() {
        return showtime;
    }

    public String getCinema() {
        return cinema;
    }

    public int getStatus() {
        return status;
    }

    public int getSalestatus() {
        return salestatus;
    }

    public int getMax_member() {
        return max_member;
    }

    public int getJoin_num() {
        return join_num;
    }

    public int getIsjoin() {
        return isjoin;
    }

    public String getCity() {
        return city;
    }

    public int getRoomcount() {
        return roomcount;
    }

    /**
     * Reads through movie with no null check, so it throws NullPointerException when movie was
     * never set; getUserHead and getCreaterName depend on creater in the same way.
     */
    public String getMoviePoster() {
        return movie.getMovie_poster();
    }

    public String getUserHead() {
        return creater.getPortrait();
    }

    public String getCreaterName() {
        return creater.getUsername();
    }

    /**
     * Returns the long kept in Showtime and throws NullPointerException when showtime is null.
     */
    public long getShowTimestamp() {
        return showtime.getShowtime_timestamp();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMovie(MovieBean movie) {
        this.movie = movie;
    }

    public void setCreater(CreaterBean creater) {
        this.creater = creater;
    }

    public void setShowtime(Showtime showtime) {
        this.showtime = showtime;
    }

    public void setCinema(String cinema) {
        this.cinema = cinema;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSalestatus(int salestatus) {
        this.salestatus = salestatus;
    }

    public void setMax_member(int max_member) {
        this.max_member = max_member;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setIsjoin(int isjoin) {
        this.isjoin = isjoin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRoomcount(int roomcount) {
        this.roomcount = roomcount;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public int getHas_sub_activity() {
        return has_sub_activity;
    }

    public void setHas_sub_activity(int has_sub_activity) {
        this.has_sub_activity = has_sub_activity;
    }
}
