/*
 * Holds two int values, checkdays and score, with plain getters and setters and no other logic;
 * both read 0 until set.
 */
package com.welralix.pingping.bean;

public class CheckInBean {
    private int checkdays;
    private int score;

    public int getCheckdays() {
        return checkdays;
    }

    public void setCheckdays(int checkdays) {
        this.checkdays = checkdays;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
