/*
 * Looks up the eight views of a search-result cell by resource id and assigns them to the matching
 * fields of SearchMovieAdapter.ViewHolder, then clears those fields again on unbind. The holder's
 * constructor calls ButterKnife.bind, which runs bind, so every field is set before setPosterSize
 * or reset touches it.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class SearchMovieAdapter$ViewHolder$$ViewBinder<T extends SearchMovieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView throws when the id is absent from source, and
   * castView throws when the view found is not the field's type. Both put the quoted text in the
   * error message. That text names the field, not the id: for example, movie_state_main fills
   * movieStateFl.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotmovie_poster_iv, "field 'hotmoviePosterIv'");
    target.hotmoviePosterIv = finder.castView(view, R.id.hotmovie_poster_iv, "field 'hotmoviePosterIv'");
    view = finder.findRequiredView(source, R.id.hotmovie_moviename_tv, "field 'hotmovieMovienameTv'");
    target.hotmovieMovienameTv = finder.castView(view, R.id.hotmovie_moviename_tv, "field 'hotmovieMovienameTv'");
    view = finder.findRequiredView(source, R.id.movie_state_want_tv, "field 'movieStateWantTv'");
    target.movieStateWantTv = finder.castView(view, R.id.movie_state_want_tv, "field 'movieStateWantTv'");
    view = finder.findRequiredView(source, R.id.movie_state_watch_tv, "field 'movieStateWatchTv'");
    target.movieStateWatchTv = finder.castView(view, R.id.movie_state_watch_tv, "field 'movieStateWatchTv'");
    view = finder.findRequiredView(source, R.id.movie_state_watched_tv, "field 'movieStateWatchedTv'");
    target.movieStateWatchedTv = finder.castView(view, R.id.movie_state_watched_tv, "field 'movieStateWatchedTv'");
    view = finder.findRequiredView(source, R.id.movie_state_ll, "field 'movieStateLl'");
    target.movieStateLl = finder.castView(view, R.id.movie_state_ll, "field 'movieStateLl'");
    view = finder.findRequiredView(source, R.id.movie_state_main, "field 'movieStateFl'");
    target.movieStateFl = finder.castView(view, R.id.movie_state_main, "field 'movieStateFl'");
    view = finder.findRequiredView(source, R.id.hotmovie_watched_iv, "field 'movieWatchedIv'");
    target.movieWatchedIv = finder.castView(view, R.id.hotmovie_watched_iv, "field 'movieWatchedIv'");
  }

  /**
   * Nulls all eight fields so the holder stops referring to the row's views; any view access
   * through the holder afterwards meets null.
   */
  @Override public void unbind(T target) {
    target.hotmoviePosterIv = null;
    target.hotmovieMovienameTv = null;
    target.movieStateWantTv = null;
    target.movieStateWatchTv = null;
    target.movieStateWatchedTv = null;
    target.movieStateLl = null;
    target.movieStateFl = null;
    target.movieWatchedIv = null;
  }
}
