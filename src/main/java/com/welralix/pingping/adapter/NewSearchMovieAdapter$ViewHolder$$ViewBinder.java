/*
 * Attaches the six views of a search-result row to the fields of a
 * NewSearchMovieAdapter.ViewHolder. bind looks up each id in the source through the finder and
 * casts the view into the matching field. unbind sets those same six fields back to null, so bind
 * and unbind must name the same fields.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class NewSearchMovieAdapter$ViewHolder$$ViewBinder<T extends NewSearchMovieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is missing from the source, so
    // every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
    // castView converts the found view to the field's declared type, so a layout view of the wrong
    // widget type fails here rather than at first use.
    target.searchMoviePosterIv = finder.castView(view, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
    view = finder.findRequiredView(source, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
    target.searchMovieNameTv = finder.castView(view, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
    view = finder.findRequiredView(source, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
    target.searchMovieTimeTv = finder.castView(view, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
    view = finder.findRequiredView(source, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
    target.searchMovieActorTv = finder.castView(view, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
    view = finder.findRequiredView(source, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
    target.searchMovieDirectorTv = finder.castView(view, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
    view = finder.findRequiredView(source, R.id.search_movie_watched_iv, "field 'searchMovieWatchedIv'");
    target.searchMovieWatchedIv = finder.castView(view, R.id.search_movie_watched_iv, "field 'searchMovieWatchedIv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row's views; a field added to bind
    // also needs a line here.
    target.searchMoviePosterIv = null;
    target.searchMovieNameTv = null;
    target.searchMovieTimeTv = null;
    target.searchMovieActorTv = null;
    target.searchMovieDirectorTv = null;
    target.searchMovieWatchedIv = null;
  }
}
