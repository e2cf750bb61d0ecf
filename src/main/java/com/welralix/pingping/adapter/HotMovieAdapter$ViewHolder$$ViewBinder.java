/*
 * Connects a hot-movie row's view holder to its layout through ButterKnife's ViewBinder contract.
 * bind finds each of the eight views under the given source, casts it to the field's type and
 * stores it on the holder. unbind clears the same eight fields. The holder's view fields can only
 * be used after bind, and they stay null from unbind until bind runs again.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class HotMovieAdapter$ViewHolder$$ViewBinder<T extends com.welralix.pingping.adapter.HotMovieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is found with findRequiredView and then cast with castView, so a missing id or a
   * wrong view type fails here at bind time, and the quoted field name shows which one. The
   * movieStateFl field is filled from the movie_state_main id.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
   * Drops every view reference that bind gave the holder, so the holder no longer keeps those
   * views reachable.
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
