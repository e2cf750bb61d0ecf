/*
 * Pairs the member list of an event chat with its count, which is kept as a string.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * Members of an event chat.
 */
public class ChatUserListBean {

    private String count;
    private List<UserBean> list;

    public String getCount() {
        return count;
    }

    public List<UserBean> getList() {
        return list;
    }
}
