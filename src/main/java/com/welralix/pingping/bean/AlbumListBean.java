/*
 * Read-only holder for an album's cover, name and creation time, with getters and no setters.
 */
package com.welralix.pingping.bean;

/**
 * One album in the album list.
 */
public class AlbumListBean {

    private String cover;
    private String name;
    private String createtime;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }
}
