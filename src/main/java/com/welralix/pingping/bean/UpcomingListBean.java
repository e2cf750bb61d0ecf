/*
 * Holds the upcoming-movie listing: the area names, the movies and a total count as a string. Each
 * movie reuses RankRecommendBean's fields and adds a show date.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * Upcoming movies.
 */
public class UpcomingListBean {

    private List<String> areas;
    private List<UpcomingBean> willshows;
    private String total;

    public List<String> getAreas() {
        return areas;
    }

    public List<UpcomingBean> getWillshows() {
        return willshows;
    }

    public String getTotal() {
        return total;
    }

    /**
     * An upcoming movie: a rank movie with its show date.
     */
    public static class UpcomingBean extends RankRecommendBean {
        /**
         * A raw string; no date parsing happens here.
         */
        private String showdate;

        public String getShowdate() {
            return showdate;
        }
    }
}
