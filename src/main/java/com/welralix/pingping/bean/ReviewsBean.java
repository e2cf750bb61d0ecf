/*
 * Holds one movie review: its id, title, star rating, text, publish time and source. The only
 * settable field is an expand flag that a list can toggle per row.
 */
package com.welralix.pingping.bean;

/**
 * One review of a movie. expand is set by the client.
 */
public class ReviewsBean {

    private int id;
    private String title;
    /**
     * Kept as a float, so fractional ratings such as 3.5 survive.
     */
    private float star;
    private String content;
    private String pubtime;
    private String source;
    private boolean expand;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getSource() {
        return source;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
