/*
 * Holds the events the user joined. It has an int count, the countDoing, countSuccess and
 * countFail texts, and two RequirementEventBean lists, today_activity_list and
 * activity_requirement_list. The total is an int while the three breakdowns are Strings, so
 * comparing them means parsing in the caller.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * Events the user joined.
 */
public class MyJoinEventBean {

    private int count;
    private String countDoing;
    private String countSuccess;
    private String countFail;
    private ArrayList<RequirementEventBean> today_activity_list;
    private ArrayList<RequirementEventBean> activity_requirement_list;

    public int getCount() {
        return count;
    }

    public String getCountDoing() {
        return countDoing;
    }

    public String getCountSuccess() {
        return countSuccess;
    }

    public String getCountFail() {
        return countFail;
    }

    public ArrayList<RequirementEventBean> getToday_activity_list() {
        return today_activity_list;
    }

    public ArrayList<RequirementEventBean> getActivity_requirement_list() {
        return activity_requirement_list;
    }
}
