/*
 * Wraps the list of credit detail records under results. The getter returns the stored list
 * itself.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * Credits detail records.
 */
public class ScoreListBean {

    private ArrayList<CreditsDetailItemBean> results;

    public ArrayList<CreditsDetailItemBean> getResults() {
        return results;
    }
}
