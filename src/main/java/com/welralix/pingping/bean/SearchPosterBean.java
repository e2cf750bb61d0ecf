/*
 * Plain data holder for one gift entry, with its id, name, price, type, animation and icon URLs, a
 * local file path and a state. Every field is a String with a paired getter and setter, and
 * nothing here parses or checks the values.
 */
package com.welralix.pingping.bean;

public class SearchPosterBean {
	private String giftId;
	private String gifUrl;
	private String giftName;
	private String giftPrice;
	/**
	 * 表态类别
	 */
	private String giftType;
	private String iconUrl;
	/**
	 * 下载好的本地路径
	 */
	private String localpath;
	/**
	 * Accepts any string. No set of allowed values is enforced here.
	 */
	private String state;
	

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftId() {
		return this.giftId;
	}

	public void setGifUrl(String gifUrl) {
		this.gifUrl = gifUrl;
	}

	public String getGifUrl() {
		return this.gifUrl;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftName() {
		return this.giftName;
	}

	/**
	 * Set independently of gifUrl, so nothing here keeps the local path in step with the remote
	 * URL.
	 */
	public void setLocalpath(String localpath) {
		this.localpath = localpath;
	}
	
	public String getLocalpath() {
		return this.localpath;
	}

	public void setGiftPrice(String giftPrice) {
		this.giftPrice = giftPrice;
	}

	public String getGiftPrice() {
		return this.giftPrice;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public String getGiftType() {
		return this.giftType;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}
}
