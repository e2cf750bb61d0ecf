/*
 * Plain data holder with ten fields, some ids, a score, names and three string fields named for
 * dates and times, each read and written through a getter and setter with no checks or conversion.
 */
package com.welralix.pingping.bean;

public class CreditsDetailItemBean {
    private String activity;
    /**
     * An int, while activity and requirement are Strings; unset ints read as 0 and unset Strings
     * as null.
     */
    private int clientuser;
    /**
     * Dates and times stay as raw Strings, and nothing in this class parses or checks their
     * format, so callers must parse them.
     */
    private String createdate;
    private String createtime;
    private int id;
    private String requirement;
    private int score;
    /**
     * score_item is an int and score_item_name is a separate String; nothing here keeps the two in
     * step.
     */
    private int score_item;
    private String score_item_name;
    private String updatetime;

    public String getScore_item_name() {
        return score_item_name;
    }

    public void setScore_item_name(String score_item_name) {
        this.score_item_name = score_item_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClientuser() {
        return clientuser;
    }

    public void setClientuser(int clientuser) {
        this.clientuser = clientuser;
    }

    public int getScore_item() {
        return score_item;
    }

    public void setScore_item(int score_item) {
        this.score_item = score_item;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
