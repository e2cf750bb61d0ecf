/*
 * Per-item callbacks keyed by list position: supportUp, opposeDown, and replying with a
 * RecommendReplyBean.
 */
package com.welralix.pingping.interfaces;

import com.welralix.pingping.bean.RecommendChildMovieBean;

public interface ReplyRecommendListener {

    void supportUp(int position);

    void opposeDown(int position);

    void replyRecommend(int position, RecommendChildMovieBean.RecommendReplyBean bean);
}
