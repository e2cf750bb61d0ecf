/*
 * Holds one system message: its type, linked id, title, text, display time, sender name and image,
 * poster, read state, a like flag and a selection flag. Only the read state and the selection flag
 * can be set, so a list can mark messages read or selected in place.
 */
package com.welralix.pingping.bean;

/**
 * One system message. isread is "0"/"1"; isChoosed is set by the client.
 */
public class SystemMessageBean {

    private String id;
    private String type;
    private int fkId;
    private String title;
    private String content;
    private String showtime;
    private String fromuserimg;
    private String fromusername;
    private String poster;
    /**
     * isread is a string, so compare it with equals and not with ==.
     */
    private String isread;
    private int iszan;
    private boolean isChoosed;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getFkId() {
        return fkId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getFromuserimg() {
        return fromuserimg;
    }

    public String getFromusername() {
        return fromusername;
    }

    public String getPoster() {
        return poster;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public int getIszan() {
        return iszan;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
