package com.welralix.pingping.bean;

/**
 * Banner ad: image and the page it opens.
 */
public class AdvertisementBean {

    private String imgurl;
    private String go_url;

    public String getImgurl() {
        return imgurl;
    }

    public String getGo_url() {
        return go_url;
    }
}
