/*
 * Post action types, each holding a numeric code; DebunkMainFragment passes UP or REPLY into its
 * reply requests and switches on them.
 */
package com.welralix.pingping.emnu;

public enum RecommendReplyTypeEnum {
    /**
     * 点赞
     */
    UP(1),
    /**
     * 回复
     */
    REPLY(2),
    /**
     * 踩
     */
    DOWN(3);

    private int value;

    private RecommendReplyTypeEnum(int value) {
        this.value = value;
    }

}
