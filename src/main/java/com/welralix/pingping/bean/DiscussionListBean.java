/*
 * Holds one page of an event's discussion: the posts, an int count and a next flag. Each post
 * carries its author, content, optional imgUrl, zanCount and the replies loaded so far. Only
 * zanCount, the reply list and allReply have setters, so only these can be changed in place after
 * the object is built.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * A page of an event's discussion.
 */
public class DiscussionListBean {

    /**
     * Nothing here creates the list, so it is null when no value was supplied.
     */
    private ArrayList<DiscussionBean> list;
    /**
     * count is its own int and is not derived from list.size(), so it can differ from the number
     * of posts on this page.
     */
    private int count;
    private boolean next;

    public ArrayList<DiscussionBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public boolean isNext() {
        return next;
    }

    /**
     * One post of the discussion with its replies. allReply is set by the client once all
     * replies are loaded.
     */
    public static class DiscussionBean {
        private int id;
        private UserBean clientuser;
        private String content;
        private String imgUrl;
        private int zanCount;
        /**
         * replycount and replys are set independently, so replycount need not equal replys.size().
         */
        private int replycount;
        private ArrayList<ReplyBean> replys;
        private boolean allReply;

        public int getId() {
            return id;
        }

        public UserBean getClientuser() {
            return clientuser;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getZanCount() {
            return zanCount;
        }

        public void setZanCount(int zanCount) {
            this.zanCount = zanCount;
        }

        public int getReplycount() {
            return replycount;
        }

        public ArrayList<ReplyBean> getReplys() {
            return replys;
        }

        /**
         * Stores the given list reference without copying, so later edits to that list by the
         * caller show through getReplys().
         */
        public void setReplys(ArrayList<ReplyBean> replys) {
            this.replys = replys;
        }

        public boolean isAllReply() {
            return allReply;
        }

        public void setAllReply(boolean allReply) {
            this.allReply = allReply;
        }
    }

    /**
     * One reply to a discussion post.
     */
    public static class ReplyBean {
        private UserBean clientuser;
        private String content;

        public UserBean getClientuser() {
            return clientuser;
        }

        public String getContent() {
            return content;
        }
    }
}
