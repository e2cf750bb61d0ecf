/*
 * Holds one search label with id, name, num and the is_select value, plus a selectState flag. id
 * and name can be rewritten, but num and is_select cannot.
 */
package com.welralix.pingping.bean;

/**
 * Search label (area, film type). selectState is set by the client.
 */
public class LabelBean {

    private String id;
    private String name;
    private String num;
    /**
     * is_select is an int, while selectState is a separate boolean. Nothing here copies one into
     * the other, so calling code decides how is_select seeds the selection.
     */
    private int is_select;
    private boolean selectState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public int getIs_select() {
        return is_select;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
