/*
 * Holds a movie's or event's yes and no recommendation tallies as strings, an outside link, the id
 * of a recommended activity and a description image url, each read-only through its getter.
 */
package com.welralix.pingping.bean;

/**
 * Recommendation counts and link of a movie or event.
 */
public class RecommendBean {

    private String yes;
    private String no;
    private String outer_url;
    private String recommended_activity_id;
    private String desc_image_url;

    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }

    public String getOuter_url() {
        return outer_url;
    }

    public String getRecommended_activity_id() {
        return recommended_activity_id;
    }

    public String getDesc_image_url() {
        return desc_image_url;
    }
}
