/*
 * Wires the time fragment's pull-to-refresh list field: bind finds the view by id in the source,
 * failing when it is absent, and casts it; unbind sets the field back to null.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceTimeFragment$$ViewBinder<T extends com.welralix.pingping.fragment.MovieTraceTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_movie_trace_time_lv, "field 'mMtMovieTraceTimeLv'");
    target.mMtMovieTraceTimeLv = finder.castView(view, R.id.mt_movie_trace_time_lv, "field 'mMtMovieTraceTimeLv'");
  }

  @Override public void unbind(T target) {
    target.mMtMovieTraceTimeLv = null;
  }
}
