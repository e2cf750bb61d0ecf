/*
 * Groups a list of CinemaBean entries with one DistrictNameBean.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

public class CinemaListBean {
    /**
     * Starts as an empty list, so getCinema_list returns non-null unless the setter is given null;
     * the setter stores the given list itself.
     */
    private ArrayList<CinemaBean> cinema_list = new ArrayList<CinemaBean>();
    private DistrictNameBean districtname;

    public ArrayList<CinemaBean> getCinema_list() {
        return cinema_list;
    }

    public void setCinema_list(ArrayList<CinemaBean> cinema_list) {
        this.cinema_list = cinema_list;
    }

    public DistrictNameBean getDistrictname() {
        return districtname;
    }

    public void setDistrictname(DistrictNameBean districtname) {
        this.districtname = districtname;
    }
}
