package com.welralix.pingping.base;

import com.welralix.pingping.bean.ActivationBean;
import com.welralix.pingping.bean.StateBean;
import com.welralix.pingping.bean.UpdateInfoBean;

import java.util.ArrayList;

/**
 * Envelope of every answer: {"status","msg","result"} plus the keys some calls add.
 * bean.BaseBean is the same envelope under the other package's name.
 */
public class BaseBean<T> extends StateBean {

    private T result;
    private ArrayList<T> results;
    private int code;
    private int isnew;
    private UpdateInfoBean upgrade_info;
    private ArrayList<ActivationBean> code_list;
    private String id;

    public T getResult() {
        return result;
    }

    public ArrayList<T> getResults() {
        return results;
    }

    public int getCode() {
        return code;
    }

    public int getIsnew() {
        return isnew;
    }

    public UpdateInfoBean getUpgrade_info() {
        return upgrade_info;
    }

    public ArrayList<ActivationBean> getCode_list() {
        return code_list;
    }

    public String getId() {
        return id;
    }
}
