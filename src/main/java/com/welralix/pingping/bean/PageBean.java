package com.welralix.pingping.bean;

import java.util.List;

/**
 * One page of a paged answer. Each call fills a subset: data (usually a list) or list, next
 * (false on the last page), count, index, zans.
 */
public class PageBean<T> {

    private T data;
    private List<T> list;
    private boolean next;
    private String count;
    private String index;
    private List<ZanBean> zans;

    public T getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public boolean isNext() {
        return next;
    }

    public String getCount() {
        return count;
    }

    public String getIndex() {
        return index;
    }

    public List<ZanBean> getZans() {
        return zans;
    }
}
