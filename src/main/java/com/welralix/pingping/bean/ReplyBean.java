/*
 * Holds one reply: its id, its author's id, name and image, the id and name of the user it
 * answers, and its text. Being Serializable, it and its subclasses can be written with Java
 * serialization.
 */
package com.welralix.pingping.bean;

import java.io.Serializable;

/**
 * A reply: who wrote it (clientuserId, username, userimage) to whom (touserId, tousername).
 * The debunk and recommend replies are this record under their own names.
 */
public class ReplyBean implements Serializable {

    private String id;
    private String clientuserId;
    private String username;
    /**
     * userimage has a getter but no setter, so unlike the other fields it cannot be changed once
     * the object is filled.
     */
    private String userimage;
    /**
     * touserId and tousername name the user being answered. Both are settable, so a reply can be
     * given its target on the device.
     */
    private String touserId;
    private String tousername;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientuserId() {
        return clientuserId;
    }

    public void setClientuserId(String clientuserId) {
        this.clientuserId = clientuserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getTouserId() {
        return touserId;
    }

    public void setTouserId(String touserId) {
        this.touserId = touserId;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
