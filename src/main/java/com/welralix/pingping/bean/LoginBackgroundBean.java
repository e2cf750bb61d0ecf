/*
 * Holds two image strings, one for the login screen and one for the registration screen, set and
 * read with no checks.
 */
package com.welralix.pingping.bean;

public class LoginBackgroundBean {

    private String login_img;
    private String register_img;

    public String getLogin_img() {
        return login_img;
    }

    public void setLogin_img(String login_img) {
        this.login_img = login_img;
    }

    public String getRegister_img() {
        return register_img;
    }

    public void setRegister_img(String register_img) {
        this.register_img = register_img;
    }



}
