/*
 * Data holder for one still image of a movie: an id, a width-to-height ratio and two image URLs of
 * different sizes, each exposed through a getter and setter.
 */
package com.welralix.pingping.bean;

public class StillBean {
	
	private String id;
	/**
	 * 图片宽高比
	 */
	private String width_height;
	/**
	 * 电影剧照的url地址
	 */
	private String image_url_spider;
	/**
	 * 小图url地址
	 */
	private String image_url_spider_small;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Returned as the raw string. A caller that needs the ratio as a number must parse it and
	 * handle null or malformed text.
	 */
	public String getWidth_height() {
		return width_height;
	}
	public void setWidth_height(String width_height) {
		this.width_height = width_height;
	}
	public String getImage_url_spider() {
		return image_url_spider;
	}
	public void setImage_url_spider(String image_url_spider) {
		this.image_url_spider = image_url_spider;
	}
	public String getImage_url_spider_small() {
		return image_url_spider_small;
	}
	public void setImage_url_spider_small(String image_url_spider_small) {
		this.image_url_spider_small = image_url_spider_small;
	}
	
}
