package com.welralix.pingping.bean;

import java.io.Serializable;

/**
 * One item of the credits shop. Serializable: it travels as an Intent extra.
 */
public class CreditsShopItemBean implements Serializable {

    private int id;
    private String description;
    private int score;
    private String content;
    private String imgurl;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }
}
