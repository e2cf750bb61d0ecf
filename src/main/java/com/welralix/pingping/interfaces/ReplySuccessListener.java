/*
 * Callback reporting a successful reply with an int tag and the new ReplyBean.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.DiscussionListBean;

public interface ReplySuccessListener {

    void replySuccess(int tag, DiscussionListBean.ReplyBean bean);
}
