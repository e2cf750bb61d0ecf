/*
 * One row of the message list: imageUrl, title, message text and date, plus the systemMsg flag.
 * title and message have setters, so calling code can rewrite the shown text in place; imageUrl
 * and date cannot be changed after they are set.
 */
package com.welralix.pingping.bean;

/**
 * One row of the message list. systemMsg is set by the client.
 */
public class MessageBean {

    private String imageUrl;
    private String title;
    private String message;
    private String date;
    private boolean systemMsg;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }
}
