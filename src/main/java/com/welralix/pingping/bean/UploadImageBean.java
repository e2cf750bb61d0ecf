/*
 * Wraps the list of images returned for an upload. Each entry holds a picture name and its URL.
 */
package com.welralix.pingping.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadImageBean {

	/**
	 * Starts empty rather than null, but setPic_list can replace it with null.
	 */
	private List<MovieTraceImageBean> pic_list = new ArrayList<MovieTraceImageBean>();

	public List<MovieTraceImageBean> getPic_list() {
		return pic_list;
	}
	public void setPic_list(List<MovieTraceImageBean> pic_list) {
		this.pic_list = pic_list;
	}

	/**
	 * This is an inner, non-static class, so each instance is bound to an enclosing
	 * UploadImageBean. Code outside must create it as outer.new MovieTraceImageBean().
	 */
	public class MovieTraceImageBean {		
		
		private String pic_name;
		private String img_url;
		
		public String getPic_name() {
			return pic_name;
		}
		public void setPic_name(String pic_name) {
			this.pic_name = pic_name;
		}
		
		public String getImg_url() {
			return img_url;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		
	}
	
	
}
