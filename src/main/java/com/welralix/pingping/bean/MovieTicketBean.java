/*
 * Holds an id, name, cdkey, code_type and a checked flag; the three-argument constructor sets
 * neither code_type nor the flag.
 */
package com.welralix.pingping.bean;

public class MovieTicketBean {
    private String id;
    private String name;
    private String cdkey;
    private String code_type;
    private boolean isChecked;

    /**
     * Leaves every field null or false for callers that fill the bean through setters.
     */
    public MovieTicketBean() {
    }

    public MovieTicketBean(String id, String name, String cdkey) {
        this.id = id;
        this.name = name;
        this.cdkey = cdkey;
    }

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

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * A mutable flag that callers can toggle per item; it starts false from either constructor.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
