/*
 * Holds one entry of the code_list that BaseBean carries: an activation code's id, name, cdkey and
 * value, read through getters only.
 */
package com.welralix.pingping.bean;

/**
 * One activation code (code_list of the activation answer).
 */
public class ActivationBean {

    private String code_id;
    private String code_name;
    private String code_cdkey;
    private String code_value;

    public String getCode_id() {
        return code_id;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getCode_cdkey() {
        return code_cdkey;
    }

    public String getCode_value() {
        return code_value;
    }
}
