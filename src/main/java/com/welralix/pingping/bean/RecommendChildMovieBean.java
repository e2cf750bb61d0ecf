/*
 * Carries one recommended movie with its details, its author, the vote counts, the viewer's own
 * vote flags and its reply list, plus two display flags. The text fields are read-only. The
 * counts, the vote flags and the display flags have setters, so a row can be updated in place
 * without a new fetch. The nested reply type adds a reply-target id on top of the shared reply
 * record.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * One recommended movie with its votes and replies. isExpandReply and isUpSuccess are set by the
 * client.
 */
public class RecommendChildMovieBean {

    private String id;
    private String movie_id;
    private String title;
    private String poster;
    private String actors;
    private String directors;
    private String filmtype;
    private String content;
    private String header;
    private String username;
    private String createtime;
    /**
     * The counts are ints with setters, unlike the text fields, so a shown tally can be changed
     * locally, for example from 4 to 5, with no fresh fetch.
     */
    private int up_count;
    private int down_count;
    private int reply_count;
    /**
     * is_up and is_down are int flags for the viewer's own vote, and their setters let a vote be
     * reflected on this object.
     */
    private int is_up;
    private int is_down;
    /**
     * Stays null unless it is filled, so check it before iterating; its elements are the nested
     * reply type below.
     */
    private List<RecommendReplyBean> replys;
    private boolean isExpandReply;
    private boolean isUpSuccess;

    public String getId() {
        return id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getActors() {
        return actors;
    }

    public String getDirectors() {
        return directors;
    }

    public String getFilmtype() {
        return filmtype;
    }

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    public List<RecommendReplyBean> getReplys() {
        return replys;
    }

    public boolean isExpandReply() {
        return isExpandReply;
    }

    public void setIsExpandReply(boolean isExpandReply) {
        this.isExpandReply = isExpandReply;
    }

    public boolean isUpSuccess() {
        return isUpSuccess;
    }

    public void setIsUpSuccess(boolean isUpSuccess) {
        this.isUpSuccess = isUpSuccess;
    }

    /**
     * A reply to a recommended movie: a reply that names the user replied to by toClientuserId.
     */
    public static class RecommendReplyBean extends ReplyBean {
        /**
         * Has a setter but no getter here. Because ReplyBean is Serializable, this field is
         * serialized along with the inherited reply fields.
         */
        private String toClientuserId;

        public void setToClientuserId(String toClientuserId) {
            this.toClientuserId = toClientuserId;
        }
    }
}
