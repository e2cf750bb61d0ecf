/*
 * Connects the activity's pull-to-refresh list field to its layout view. bind finds the required
 * view by id and casts it into the field, and unbind sets the field back to null.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;

public class MovieTraceDetailActivity$$ViewBinder<T extends MovieTraceDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.movie_trace_detail_lv, "field 'movieTraceDetailLv'");
    target.movieTraceDetailLv = (PullToRefreshListView) finder.castView(view, R.id.movie_trace_detail_lv, "field 'movieTraceDetailLv'");
  }

  @Override
  public void unbind(T target) {
    target.movieTraceDetailLv = null;
  }
}
