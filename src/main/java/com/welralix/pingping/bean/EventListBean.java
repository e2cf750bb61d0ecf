/*
 * Bundles an int count with three lists, two of EventBean and one of the nested CityBean entries.
 * Each list starts empty rather than null, and every setter swaps in the given list by reference.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

public class EventListBean {
    /**
     * Stored independently of the list sizes; nothing here keeps it equal to any list's length.
     */
    private int reqcount;
    private List<EventBean> nowviews = new ArrayList<EventBean>();
    private List<EventBean> isprepare = new ArrayList<EventBean>();
    private List<CityBean> citylist = new ArrayList<CityBean>();

    /**
     * Static nested, so it can be created without an EventListBean; selected is an int, and no
     * code here relates its values across the cities in a list.
     */
    public static class CityBean {
        private String id;
        private String name;
        private int selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    public int getReqcount() {
        return reqcount;
    }

    public List<EventBean> getNowviews() {
        return nowviews;
    }

    public List<EventBean> getIsprepare() {
        return isprepare;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    public void setReqcount(int reqcount) {
        this.reqcount = reqcount;
    }

    public void setNowviews(List<EventBean> nowviews) {
        this.nowviews = nowviews;
    }

    public void setIsprepare(List<EventBean> isprepare) {
        this.isprepare = isprepare;
    }

    public void setCitylist(List<CityBean> citylist) {
        this.citylist = citylist;
    }
}
