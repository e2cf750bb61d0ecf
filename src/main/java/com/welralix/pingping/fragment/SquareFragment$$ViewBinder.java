/*
 * Connects a SquareFragment to its views. bind looks up the square list and the message notice by
 * id and stores them in the fragment's fields, and sends taps on the notice to startMessageList.
 * unbind clears both fields, so the fragment's null checks treat the views as gone.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class SquareFragment$$ViewBinder<T extends com.welralix.pingping.fragment.SquareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.square_lv, "field 'squareLv'");
    target.squareLv = finder.castView(view, R.id.square_lv, "field 'squareLv'");
    // The same view is stored and also given a debouncing click listener, which turns a burst of
    // taps into one call.
    view = finder.findRequiredView(source, R.id.message_notice_tv, "field 'messageNoticeTv' and method 'startMessageList'");
    target.messageNoticeTv = finder.castView(view, R.id.message_notice_tv, "field 'messageNoticeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startMessageList();
      }
    });
  }

  @Override public void unbind(T target) {
    target.squareLv = null;
    target.messageNoticeTv = null;
  }
}
