/*
 * Binds the movie grid and the title bar of MyMovieActivity to its fields and wires two callbacks.
 * A grid item click passes only the clicked position to startMovieStore. A click on the add view
 * calls addMovie.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class MyMovieActivity$$ViewBinder<T extends com.welralix.pingping.activity.MyMovieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.movie_life_hgv, "field 'movieLifeGv' and method 'startMovieStore'");
    target.movieLifeGv = finder.castView(view, R.id.movie_life_hgv, "field 'movieLifeGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is forwarded; the parent, row view and row id are dropped.
          target.startMovieStore(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.movie_life_add_tv, "method 'addMovie'");
    // The debouncing listener ignores a second click that arrives in quick succession, so one tap
    // opens one search screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addMovie();
        }
      });
  }

  /**
   * The add view is never stored in a field, so only the two bound fields need clearing.
   */
  @Override public void unbind(T target) {
    target.movieLifeGv = null;
    target.titlebar = null;
  }
}
