/*
 * Data holder for one score record: the points, the name of the scoring item and its creation
 * time, each kept as a String.
 */
package com.welralix.pingping.bean;

public class UserScoreBean {

	/**
	 * Kept as text. Callers that sum or compare scores must parse it and handle null.
	 */
	private String score;
	private String score_item_name;
	private String createtime;
	
	
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	
	public String getScore_item_name() {
		return score_item_name;
	}
	public void setScore_item_name(String score_item_name) {
		this.score_item_name = score_item_name;
	}
	
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	
	
}
