/*
 * Binds RecommendDetailActivity's views from source: the title bar and the pull-to-refresh list go
 * into fields, and the recommend_detail_rec_tv view only gets a click handler that calls
 * recommendRec. The activity can read those fields only between bind and unbind.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class RecommendDetailActivity$$ViewBinder<T extends com.welralix.pingping.activity.RecommendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.recommend_detail_lv, "field 'recommendDetailLv'");
    target.recommendDetailLv = (PullToRefreshListView) finder.castView(view, R.id.recommend_detail_lv, "field 'recommendDetailLv'");
    // This view is kept in no field, so unbind has nothing to clear for it; the debouncing
    // listener filters out rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.recommend_detail_rec_tv, "method 'recommendRec'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.recommendRec();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.recommendDetailLv = null;
  }
}
