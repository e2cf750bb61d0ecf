package com.welralix.pingping.bean;

/**
 * Where the new version is downloaded.
 */
public class UpdateBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
