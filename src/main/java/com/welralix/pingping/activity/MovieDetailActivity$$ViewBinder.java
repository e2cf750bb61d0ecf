/*
 * Binds the pull-to-refresh list with id movie_trace_detail_lv into the activity's movieDetailLv
 * field, failing through the finder if that view is absent. unbind sets the same field back to
 * null.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;

public class MovieDetailActivity$$ViewBinder<T extends MovieDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.movie_trace_detail_lv, "field 'movieDetailLv'");
    target.movieDetailLv = (PullToRefreshListView) finder.castView(view, R.id.movie_trace_detail_lv, "field 'movieDetailLv'");
  }

  @Override
  public void unbind(T target) {
    target.movieDetailLv = null;
  }
}
