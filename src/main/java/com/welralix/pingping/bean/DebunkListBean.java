/*
 * Groups the debunk beans. DebunkBean is one item of a page list, its replies are DebunkReplyBean,
 * and TempDebunkReplyBean holds the id and author of a newly posted reply. Most fields have only
 * getters. The setters on DebunkBean let the client change the agree count, the agree flag, the
 * reply total and two display flags in place, after the bean is built.
 */
package com.welralix.pingping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of debunks (short coloured comments on a movie).
 */
public class DebunkListBean {

    private List<DebunkBean> list;

    public List<DebunkBean> getList() {
        return list;
    }

    /**
     * One debunk with its replies. Serializable, because SearchMovieBean parcels a list of them
     * with writeSerializable. expandReply and up are set by the client.
     */
    public static class DebunkBean implements Serializable {
        private String id;
        private String clientuserId;
        private String username;
        private String userimg;
        private String movieId;
        private String movieName;
        private String poster;
        private String content;
        private String color;
        private String showtime;
        private String shareimg;
        /**
         * The agree count is text, so setAgreenum takes the new count as a string, for example "5"
         * after one more agree on "4".
         */
        private String agreenum;
        /**
         * Kept as an int with a setter, so the client can record the user's agree on the existing
         * bean without reloading the list.
         */
        private int isagree;
        private int ismine;
        /**
         * Also text with a setter, so the shown reply total can change after a reply is posted.
         */
        private String replystotal;
        /**
         * Serializing a debunk also serializes this list, so the reply beans in it must be
         * Serializable for that to succeed.
         */
        private List<DebunkReplyBean> replies;
        /**
         * Both flags default to false when a debunk is built, and they change only through their
         * setters.
         */
        private boolean expandReply;
        private boolean up;

        public String getId() {
            return id;
        }

        public String getClientuserId() {
            return clientuserId;
        }

        public String getUsername() {
            return username;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPoster() {
            return poster;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getShareimg() {
            return shareimg;
        }

        public String getAgreenum() {
            return agreenum;
        }

        public void setAgreenum(String agreenum) {
            this.agreenum = agreenum;
        }

        public int getIsagree() {
            return isagree;
        }

        public void setIsagree(int isagree) {
            this.isagree = isagree;
        }

        public int getIsmine() {
            return ismine;
        }

        public String getReplystotal() {
            return replystotal;
        }

        public void setReplystotal(String replystotal) {
            this.replystotal = replystotal;
        }

        public List<DebunkReplyBean> getReplies() {
            return replies;
        }

        public boolean isExpandReply() {
            return expandReply;
        }

        public void setExpandReply(boolean expandReply) {
            this.expandReply = expandReply;
        }

        public boolean isUp() {
            return up;
        }

        public void setUp(boolean up) {
            this.up = up;
        }
    }

    /**
     * A reply to a debunk.
     */
    public static class DebunkReplyBean extends ReplyBean {
    }

    /**
     * Answer to a new reply: the reply's id and its author.
     */
    public static class TempDebunkReplyBean {
        /**
         * Getters only: the new reply's id and its author's id and name.
         */
        private String replyId;
        private String userId;
        private String username;

        public String getReplyId() {
            return replyId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }
}
