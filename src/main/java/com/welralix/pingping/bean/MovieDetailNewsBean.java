/*
 * Wraps the news list of a movie. Each NewsBean gives url, title, source, pubtime, content and an
 * int image value. MovieDetailBean reuses NewsBean for its own newsList, so both share one item
 * type.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * News list of a movie.
 */
public class MovieDetailNewsBean {

    /**
     * Nothing here creates the list, so it is null when none was supplied.
     */
    private ArrayList<NewsBean> newsList;

    public ArrayList<NewsBean> getNewsList() {
        return newsList;
    }

    /**
     * One news item. image is 1 when the news has a picture.
     */
    public static class NewsBean {
        private String url;
        private String title;
        private int image;
        private String source;
        private String pubtime;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getImage() {
            return image;
        }

        public String getSource() {
            return source;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getContent() {
            return content;
        }
    }
}
