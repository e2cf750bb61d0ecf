/*
 * Holds the fuller data for one event, with nested MovieBean, CreaterBean, CinemaBean and
 * RecommendBean objects alongside Strings and int counts, each behind a plain getter and setter.
 * min_member, max_member and join_num are stored independently, with no check that the join count
 * lies between the limits.
 */
package com.welralix.pingping.bean;

public class EventDetailsBean {
    private int id;
    private String title;
    private MovieBean movie;
    private CreaterBean creater;
    private CinemaBean cinema;
    /**
     * Kept as a String, so any arithmetic needs parsing by the caller; HallBean stores its price
     * the same way.
     */
    private String price;
    private String desc_image_url;
    /**
     * A single String here, whereas EventBean keeps show time in a Showtime object with a long
     * timestamp.
     */
    private String showtime_str;
    private int max_member;
    private int join_num;
    private int fans_num;
    private int min_member;
    /**
     * An int, not a boolean; the class gives no meaning to its values, and it reads 0 when unset.
     */
    private int is_sel_seat;

    public int getIs_sel_seat() {
        return is_sel_seat;
    }

    public void setIs_sel_seat(int is_sel_seat) {
        this.is_sel_seat = is_sel_seat;
    }

    /**
     * Declared after the first accessors but an ordinary field like the others; the order of
     * declaration has no effect on behaviour.
     */
    private String description;
    private RecommendBean recommended_activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MovieBean getMovie() {
        return movie;
    }

    public void setMovie(MovieBean movie) {
        this.movie = movie;
    }

    public CreaterBean getCreater() {
        return creater;
    }

    public void setCreater(CreaterBean creater) {
        this.creater = creater;
    }

    public CinemaBean getCinema() {
        return cinema;
    }

    public void setCinema(CinemaBean cinema) {
        this.cinema = cinema;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShowtime_str() {
        return showtime_str;
    }

    public void setShowtime_str(String showtime_str) {
        this.showtime_str = showtime_str;
    }

    public String getDesc_image_url() {
        return desc_image_url;
    }

    public void setDesc_image_url(String desc_image_url) {
        this.desc_image_url = desc_image_url;
    }

    public int getMax_member() {
        return max_member;
    }

    public void setMax_member(int max_member) {
        this.max_member = max_member;
    }

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getMin_member() {
        return min_member;
    }

    public void setMin_member(int min_member) {
        this.min_member = min_member;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RecommendBean getRecommended_activity() {
        return recommended_activity;
    }

    public void setRecommended_activity(RecommendBean recommended_activity) {
        this.recommended_activity = recommended_activity;
    }
}
