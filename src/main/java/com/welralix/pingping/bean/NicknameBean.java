/*
 * Suggested nickname and header for a new account, with an int gender, a movie_title and a
 * description. All values are read-only, and the class gives no meaning to the gender numbers.
 */
package com.welralix.pingping.bean;

/**
 * Suggested nickname and avatar for a new account.
 */
public class NicknameBean {

    private String nickname;
    private int gender;
    private String header;
    private String movie_title;
    private String description;

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getHeader() {
        return header;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getDescription() {
        return description;
    }
}
