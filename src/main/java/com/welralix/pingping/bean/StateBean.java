package com.welralix.pingping.bean;

/**
 * Status and message; the envelope BaseBean extends it.
 */
public class StateBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
