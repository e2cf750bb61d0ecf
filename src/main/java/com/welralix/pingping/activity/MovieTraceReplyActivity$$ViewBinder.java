/*
 * Binds the three views of the reply screen into the activity's fields and sends debounced clicks
 * on the send view to replyMovieTrace; unbind clears the fields again.
 */
package com.welralix.pingping.activity;

import android.view.View;

import com.welralix.pingping.R;

public class MovieTraceReplyActivity$$ViewBinder<T extends com.welralix.pingping.activity.MovieTraceReplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // activity's layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.mt_comment_detail_lv, "field 'mtCommentDetailLv'");
    target.mtCommentDetailLv = finder.castView(view, R.id.mt_comment_detail_lv, "field 'mtCommentDetailLv'");
    view = finder.findRequiredView(source, R.id.mt_reply_et, "field 'mtReplyEt'");
    target.mtReplyEt = finder.castView(view, R.id.mt_reply_et, "field 'mtReplyEt'");
    view = finder.findRequiredView(source, R.id.mt_reply_tv, "field 'mtReplyTv' and method 'replyMovieTrace'");
    target.mtReplyTv = finder.castView(view, R.id.mt_reply_tv, "field 'mtReplyTv'");
    // The debouncing listener drops rapid repeated clicks, which limits duplicate reply requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.replyMovieTrace();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mtCommentDetailLv = null;
    target.mtReplyEt = null;
    target.mtReplyTv = null;
  }
}
