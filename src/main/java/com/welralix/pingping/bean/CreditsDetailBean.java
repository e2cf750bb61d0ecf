package com.welralix.pingping.bean;

/**
 * Credits detail answer: the score list.
 */
public class CreditsDetailBean {

    private ScoreListBean scoreList;

    public ScoreListBean getScoreList() {
        return scoreList;
    }
}
