/*
 * Holds one trailer's preview image url, its video url and its length, which is kept as a raw,
 * unparsed string.
 */
package com.welralix.pingping.bean;

/**
 * One trailer of a movie.
 */
public class TrailerBean {

    private String image_url_spider;
    private String video_url;
    private String length;

    public String getImage_url_spider() {
        return image_url_spider;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getLength() {
        return length;
    }
}
