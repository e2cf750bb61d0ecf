/*
 * Connects ShareActivity's four share-sheet buttons to its cancleShare, weixinShare, momentShare
 * and weiboShare methods, each behind a debouncing listener that ignores extra clicks arriving
 * before the first is handled.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class ShareActivity$$ViewBinder<T extends com.welralix.pingping.activity.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up only to attach a listener; findRequiredView fails if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.share_cancel_button, "method 'cancleShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_weixin_friend, "method 'weixinShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_weixin_circle_button, "method 'momentShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.momentShare();
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina_button, "method 'weiboShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboShare();
      }
    });
  }

  /**
   * No fields are bound, so unbind has nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
