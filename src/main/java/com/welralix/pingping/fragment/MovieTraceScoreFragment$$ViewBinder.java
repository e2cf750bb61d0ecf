/*
 * Wires the score fragment's sticky-header list field: bind finds the view by id in the source,
 * failing when it is absent, and casts it; unbind sets the field back to null.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceScoreFragment$$ViewBinder<T extends com.welralix.pingping.fragment.MovieTraceScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_movie_trace_type_elv, "field 'mMtMovieTraceTypeElv'");
    target.mMtMovieTraceTypeElv = finder.castView(view, R.id.mt_movie_trace_type_elv, "field 'mMtMovieTraceTypeElv'");
  }

  @Override public void unbind(T target) {
    target.mMtMovieTraceTypeElv = null;
  }
}
