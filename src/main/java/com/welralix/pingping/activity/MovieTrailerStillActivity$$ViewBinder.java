/*
 * Looks up the four views of MovieTrailerStillActivity by resource id, casts them and stores them
 * in the activity's fields. findRequiredView throws when an id is missing from the layout, so the
 * layout must contain all four. unbind clears the same fields afterwards.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTrailerStillActivity$$ViewBinder<T extends com.welralix.pingping.activity.MovieTrailerStillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.movie_trailer_rb, "field 'movieTrailerRb'");
    target.movieTrailerRb = finder.castView(view, R.id.movie_trailer_rb, "field 'movieTrailerRb'");
    view = finder.findRequiredView(source, R.id.movie_still_rb, "field 'movieStillRb'");
    target.movieStillRb = finder.castView(view, R.id.movie_still_rb, "field 'movieStillRb'");
    view = finder.findRequiredView(source, R.id.movie_still_trailer_rg, "field 'movieStillTrailerRg'");
    target.movieStillTrailerRg = finder.castView(view, R.id.movie_still_trailer_rg, "field 'movieStillTrailerRg'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views; any view added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.movieTrailerRb = null;
    target.movieStillRb = null;
    target.movieStillTrailerRg = null;
  }
}
