/*
 * Read-only holder for one credits record: its kind, description, score, num, creation time and
 * image url. Every field is a string, so score and num must be parsed before arithmetic.
 */
package com.welralix.pingping.bean;

/**
 * One credits record.
 */
public class CreditsRecordBean {

    private String kind;
    private String description;
    private String score;
    private String num;
    private String createtime;
    private String imgurl;

    public String getKind() {
        return kind;
    }

    public String getDescription() {
        return description;
    }

    public String getScore() {
        return score;
    }

    public String getNum() {
        return num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImgurl() {
        return imgurl;
    }
}
