/*
 * Holds a level explanation text and a list of scoring items, each giving an action, its score and
 * a description, all read-only.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * How levels and scores work.
 */
public class UserLevelIntroBean {

    private String level_intro;
    private List<ScoreIntroBean> score_item_list;

    public String getLevel_intro() {
        return level_intro;
    }

    public List<ScoreIntroBean> getScore_item_list() {
        return score_item_list;
    }

    /**
     * One way to earn score.
     */
    public static class ScoreIntroBean {
        private String action;
        /**
         * The score is a string, so summing scores needs parsing first.
         */
        private String score;
        private String description;

        public String getAction() {
            return action;
        }

        public String getScore() {
            return score;
        }

        public String getDescription() {
            return description;
        }
    }
}
