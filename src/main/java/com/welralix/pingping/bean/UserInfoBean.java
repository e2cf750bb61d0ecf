/*
 * Holds a user's name, portrait url, phone, gender, address and bound accounts, reusing
 * UserBean.CityBean for the city. Unlike UserBean it is not Parcelable, and every field is
 * read-only.
 */
package com.welralix.pingping.bean;

/**
 * User info of user/index.
 */
public class UserInfoBean {

    private String username;
    private String portrait_imgurl;
    private String phonenum;
    private String gender;
    private UserBean.CityBean city;
    private String address;
    private String weixin;
    private String sina;

    public String getUsername() {
        return username;
    }

    public String getPortrait_imgurl() {
        return portrait_imgurl;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getGender() {
        return gender;
    }

    public UserBean.CityBean getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getSina() {
        return sina;
    }
}
