/*
 * Connects DedunkDetailActivity's bound fields and handlers to its layout: bind looks up each view
 * by id in source and casts it into the target's field, then attaches listeners that forward list
 * taps, list long presses and send-button taps to the activity's methods. unbind clears the three
 * view fields again.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class DedunkDetailActivity$$ViewBinder<T extends com.welralix.pingping.activity.DedunkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.recommend_reply_et, "field 'mRecommendReplyEt'");
    target.mRecommendReplyEt = finder.castView(view, R.id.recommend_reply_et, "field 'mRecommendReplyEt'");
    // One lookup serves the field and both list handlers, so the description string names all
    // three members that need this view.
    view = finder.findRequiredView(source, R.id.recommend_reply_lv, "field 'mRecommendReplyLv', method 'reply2Member', and method 'deleteDebunkReply'");
    target.mRecommendReplyLv = finder.castView(view, R.id.recommend_reply_lv, "field 'mRecommendReplyLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.reply2Member(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The activity's return value becomes the long-click result, so when it returns false
          // the press is left unconsumed.
          return target.deleteDebunkReply(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_reply_btn, "method 'replyAlbum'");
    // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.replyAlbum();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.mRecommendReplyEt = null;
    target.mRecommendReplyLv = null;
  }
}
