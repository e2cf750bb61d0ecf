/*
 * Groups a movie's trailers and stills with their counts. The lists and the counts are set
 * separately, so nothing ties a count to its list's size.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

public class TrailerStillBean {
	/**
	 * Not derived from trailerList. It can differ from trailerList.size(), for example when it
	 * holds a total and the list holds only one page.
	 */
	private int trailCount;
	private int stillCount;
	
	/**
	 * Both lists start empty rather than null, but the setters accept null, so getters can still
	 * return null.
	 */
	private List<TrailerBean> trailerList = new ArrayList<TrailerBean>();
	private List<StillBean> stillList = new ArrayList<StillBean>();
	
	
	public int getTrailCount() {
		return trailCount;
	}
	public void setTrailCount(int trailCount) {
		this.trailCount = trailCount;
	}
	public int getStillCount() {
		return stillCount;
	}
	public void setStillCount(int stillCount) {
		this.stillCount = stillCount;
	}
	public List<TrailerBean> getTrailerList() {
		return trailerList;
	}
	public void setTrailerList(List<TrailerBean> trailerList) {
		this.trailerList = trailerList;
	}
	public List<StillBean> getStillList() {
		return stillList;
	}
	public void setStillList(List<StillBean> stillList) {
		this.stillList = stillList;
	}
	
	
}
