/*
 * Wraps JoinEnum, whose three constants tag list rows as two kinds of section header or an
 * ordinary event.
 */
package com.welralix.pingping.emnu;

public class EventEnum {

    public enum JoinEnum {

        TODAY_EMPTY_VIEW(0), CULTIVATE_EMPTY_VIEW(1),EVENT(2);
        private final int value;

        JoinEnum(int value) {
            this.value = value;
        }
    }
}
