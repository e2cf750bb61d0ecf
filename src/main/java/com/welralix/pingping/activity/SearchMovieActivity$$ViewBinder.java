/*
 * Connects a SearchMovieActivity's views to its fields and handlers. bind looks up each view by id
 * in source, casts it into the matching target field, and attaches listeners that call target
 * methods. unbind clears the same four fields. The grid's item click passes only the clicked
 * position to operateMovie, and three text views route taps through DebouncingOnClickListener to
 * startSearchMovie, loadUpcomingMovie and loadHotMovie.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class SearchMovieActivity$$ViewBinder<T extends SearchMovieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.search_movie_hot_gv, "field 'searchMovieHotGv' and method 'operateMovie'");
    target.searchMovieHotGv = finder.castView(view, R.id.search_movie_hot_gv, "field 'searchMovieHotGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 reaches the activity; the parent, view and row id are dropped, so
          // operateMovie must resolve the item from the grid's current adapter.
          target.operateMovie(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_movie_prompt_keywords_tv, "field 'searchMoviePromptKeywordsTv' and method 'startSearchMovie'");
    target.searchMoviePromptKeywordsTv = finder.castView(view, R.id.search_movie_prompt_keywords_tv, "field 'searchMoviePromptKeywordsTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startSearchMovie();
        }
      });
    view = finder.findRequiredView(source, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
    target.searchMovieNosearchdataTv = finder.castView(view, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
    // These two views are looked up only to attach click handlers, so unlike the others they get
    // no field and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_movie_upcoming_tv, "method 'loadUpcomingMovie'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loadUpcomingMovie();
        }
      });
    view = finder.findRequiredView(source, R.id.search_movie_hotmovie_tv, "method 'loadHotMovie'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loadHotMovie();
        }
      });
  }

  /**
   * Listeners set in bind stay attached to their views; only the field references are set to null
   * here.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.searchMovieHotGv = null;
    target.searchMoviePromptKeywordsTv = null;
    target.searchMovieNosearchdataTv = null;
  }
}
