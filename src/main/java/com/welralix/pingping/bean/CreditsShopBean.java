package com.welralix.pingping.bean;

import java.util.ArrayList;

/**
 * Credits shop: the user's score and the goods.
 */
public class CreditsShopBean {

    private String score;
    private ArrayList<CreditsShopItemBean> goodsList;

    public String getScore() {
        return score;
    }

    public ArrayList<CreditsShopItemBean> getGoodsList() {
        return goodsList;
    }
}
