/*
 * Holds two creation-time strings, one plain and one timestamp, both stored exactly as given with
 * no parsing or checks.
 */
package com.welralix.pingping.bean;

public class CreateTimeBean {
    private String createtime;
    /**
     * Kept as a String, so callers must convert it before doing arithmetic.
     */
    private String createtime_timestamp;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime_timestamp() {
        return createtime_timestamp;
    }

    public void setCreatetime_timestamp(String createtime_timestamp) {
        this.createtime_timestamp = createtime_timestamp;
    }


}
