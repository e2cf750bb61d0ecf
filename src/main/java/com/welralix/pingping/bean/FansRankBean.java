/*
 * Holds four lists, two of RankRecommendBean and two of SpecialBean, plus an int id. Each list
 * starts empty, so getters return an empty list rather than null unless a setter passes null.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

public class FansRankBean {

    /**
     * Setters replace the list object itself, so the caller and this bean then share one list.
     */
    private List<RankRecommendBean> rankRecommends = new ArrayList<>();
    private List<SpecialBean> specials = new ArrayList<>();
    private List<SpecialBean> ranks = new ArrayList<>();
    private List<RankRecommendBean> willshows = new ArrayList<>();
    private int id;


    public List<RankRecommendBean> getRankRecommends() {
        return rankRecommends;
    }

    public void setRankRecommends(List<RankRecommendBean> rankRecommends) {
        this.rankRecommends = rankRecommends;
    }

    public List<SpecialBean> getSpecials() {
        return specials;
    }

    public void setSpecials(List<SpecialBean> specials) {
        this.specials = specials;
    }

    public List<SpecialBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<SpecialBean> ranks) {
        this.ranks = ranks;
    }

    public List<RankRecommendBean> getWillshows() {
        return willshows;
    }

    public void setWillshows(List<RankRecommendBean> willshows) {
        this.willshows = willshows;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
