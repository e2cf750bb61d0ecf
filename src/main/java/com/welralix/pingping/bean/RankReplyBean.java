package com.welralix.pingping.bean;

/**
 * Answer to an album reply; callers read only the envelope.
 */
public class RankReplyBean {
}
