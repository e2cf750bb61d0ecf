/*
 * Holds one page of system messages and whether another page follows, so a pager stops once
 * hasNextPage is false.
 */
package com.welralix.pingping.bean;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemBean {

    private boolean hasNextPage;
    private List<SystemMessageBean> datas;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<SystemMessageBean> getDatas() {
        return datas;
    }
}
