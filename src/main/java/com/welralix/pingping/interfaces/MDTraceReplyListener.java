/*
 * Callback passing a group position, a child position and the ReplyBean concerned.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.ReplyBean;

/**
 * 评论影迹评论用户
 */
public interface MDTraceReplyListener {
    void replyContent(int position, int childPosition, ReplyBean bean);
}
