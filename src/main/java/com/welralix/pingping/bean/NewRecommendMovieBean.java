/*
 * Holds one request for recommendations. It records who asked (username and header), content,
 * createtime, reply_count and recommends_count, plus the recommended movies as MovieBean entries.
 * recommends_count is text, and nothing here ties it to recommends.size().
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * One request for recommendations.
 */
public class NewRecommendMovieBean {

    private String id;
    private String username;
    private String header;
    private String content;
    private String createtime;
    private String reply_count;
    private String recommends_count;
    private List<MovieBean> recommends;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getRecommends_count() {
        return recommends_count;
    }

    public List<MovieBean> getRecommends() {
        return recommends;
    }
}
