/*
 * Holds a rank or special list: its id, an int type code, name, description, cover image, the
 * movies it contains, an agree count and the viewer's agree flag, all read-only.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * A rank or special (type 1/2) with its movies.
 */
public class SpecialBean {

    private String id;
    private int type;
    private String name;
    private String descreption;
    private String cover;
    private List<FansCommonMovieBean> rankDetail;
    private String agreecount;
    /**
     * isagree is an int flag while agreecount is a string, so the count must be parsed before any
     * arithmetic.
     */
    private int isagree;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescreption() {
        return descreption;
    }

    public String getCover() {
        return cover;
    }

    public List<FansCommonMovieBean> getRankDetail() {
        return rankDetail;
    }

    public String getAgreecount() {
        return agreecount;
    }

    public int getIsagree() {
        return isagree;
    }
}
