/*
 * Wraps a list of CinemaListBean groups; the list starts empty rather than null, and setResults
 * replaces it by reference.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

public class CinemaResultsBean {
    private ArrayList<CinemaListBean> results = new ArrayList<CinemaListBean>();

    public ArrayList<CinemaListBean> getResults() {
        return results;
    }

    public void setResults(ArrayList<CinemaListBean> results) {
        this.results = results;
    }
}
