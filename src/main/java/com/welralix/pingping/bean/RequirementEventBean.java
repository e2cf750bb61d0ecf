/*
 * Holds one event row: a title, a movie name and a user name, which are all settable, plus type
 * and status strings that are only read. A JoinEnum row kind is kept beside them and can be
 * changed through its setter.
 */
package com.welralix.pingping.bean;

import com.welralix.pingping.emnu.EventEnum;

/**
 * One joined event row. typeEnum tells the adapter the row kind (EVENT unless set).
 */
public class RequirementEventBean {

    /**
     * Initialized here, so a row built without a setTypeEnum call still has a non-null kind.
     */
    private EventEnum.JoinEnum typeEnum = EventEnum.JoinEnum.EVENT;
    private String title;
    private String movieName;
    private String username;
    private String type;
    private String status;

    public EventEnum.JoinEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(EventEnum.JoinEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
