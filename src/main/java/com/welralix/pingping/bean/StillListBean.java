package com.welralix.pingping.bean;

/**
 * A still whose image_url_spider is an object.
 */
public class StillListBean {

    private ImageUrlBean image_url_spider;

    public ImageUrlBean getImage_url_spider() {
        return image_url_spider;
    }

    /**
     * Image urls of a still.
     */
    public static class ImageUrlBean {
        private String large;

        public String getLarge() {
            return large;
        }
    }
}
