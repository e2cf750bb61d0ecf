/*
 * Per-item callbacks from a debunk list, each keyed by list position: reply, reply to one member,
 * delete a debunk, delete a reply, and dianZan.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.DebunkListBean;

public interface ReplyDiscussionListener {

    void replyDiscussion(int position);

    void reply2OneMember(int position, DebunkListBean.DebunkReplyBean debunkReplyBean);

    void deleteDebunk(int position, DebunkListBean.DebunkBean bean);

    void deleteReply(int position, DebunkListBean.DebunkReplyBean replyBean);

    void dianZan(int position);
}
