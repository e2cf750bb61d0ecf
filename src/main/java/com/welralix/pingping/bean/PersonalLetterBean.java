/*
 * Stores eight gift-related strings, covering identifier, name, price, type, state, a local path
 * and two URLs, through getters and setters that do no validation.
 */
package com.welralix.pingping.bean;

public class PersonalLetterBean {
    private String giftId;
    private String gifUrl;
    private String giftName;
    /**
     * Local path and the two URLs are separate fields, so changing one leaves the others as they
     * were.
     */
    private String localpath;
    /**
     * Price is kept as text; parse it before any arithmetic, where malformed input will fail.
     */
    private String giftPrice;
    private String giftType;
    private String iconUrl;
    /**
     * State takes whatever string is set, with no restriction on its values.
     */
    private String state;

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
