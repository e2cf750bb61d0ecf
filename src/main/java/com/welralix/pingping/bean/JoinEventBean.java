/*
 * Holds four Strings and an EventEnum.JoinEnum type for one entry, all behind plain getters and
 * setters.
 */
package com.welralix.pingping.bean;

import com.welralix.pingping.emnu.EventEnum;

public class JoinEventBean {
    private String eventName;
    private String eventReport;
    /**
     * A String, not an enum, and the class does not check it against stateName.
     */
    private String stateType;
    private String stateName;
    /**
     * Defaults to EVENT, so a bean built without setType still reports that type rather than null,
     * though setType can still store null.
     */
    private EventEnum.JoinEnum type = EventEnum.JoinEnum.EVENT;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventReport() {
        return eventReport;
    }

    public void setEventReport(String eventReport) {
        this.eventReport = eventReport;
    }

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public EventEnum.JoinEnum getType() {
        return type;
    }

    public void setType(EventEnum.JoinEnum type) {
        this.type = type;
    }
}
