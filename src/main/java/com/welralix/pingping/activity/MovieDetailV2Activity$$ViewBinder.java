/*
 * Wires the movie detail screen's views into the activity's fields and sends clicks on some of
 * them to its handler methods, then clears those fields again. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it on the target. Where a view has a
 * handler, bind also attaches a debouncing click listener that calls back into the target. unbind
 * nulls every field that bind set, so it belongs after bind, once the screen's views are no longer
 * in use.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

/**
 * Every field this class writes must be non-private in the activity, since it assigns them
 * directly from the same package; the type parameter lets the same binder serve any subclass of
 * the activity.
 */
public class MovieDetailV2Activity$$ViewBinder<T extends com.welralix.pingping.activity.MovieDetailV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The description string passed with each call names
   * the field or method that needed the view, so a missing id or a view of the wrong type fails
   * with that text instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // This view fills a field and also gets a handler, so the listener is attached to the same
    // object after the cast.
    view = finder.findRequiredView(source, R.id.movie_state_want_tv, "field 'movieStateWantTv' and method 'changeMovieState'");
    target.movieStateWantTv = finder.castView(view, R.id.movie_state_want_tv, "field 'movieStateWantTv'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap sends a single state request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before passing it on, because
        // changeMovieState reads its id to choose which state to request.
        target.changeMovieState(finder.<TextView>castParam(p0, "doClick", 0, "changeMovieState", 0));
      }
    });
    // This view shares its handler with the want view; the handler tells the two apart by the id
    // of the view it receives.
    view = finder.findRequiredView(source, R.id.movie_state_watch_tv, "field 'movieStateWatchTv' and method 'changeMovieState'");
    target.movieStateWatchTv = finder.castView(view, R.id.movie_state_watch_tv, "field 'movieStateWatchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeMovieState(finder.<TextView>castParam(p0, "doClick", 0, "changeMovieState", 0));
      }
    });
    // This field gets no listener; the activity only switches its visibility when the movie is
    // marked as watched.
    view = finder.findRequiredView(source, R.id.movie_state_watched_tv, "field 'movieStateWatchedTv'");
    target.movieStateWatchedTv = finder.castView(view, R.id.movie_state_watched_tv, "field 'movieStateWatchedTv'");
    view = finder.findRequiredView(source, R.id.movie_state_ll, "field 'movieStateLl'");
    target.movieStateLl = finder.castView(view, R.id.movie_state_ll, "field 'movieStateLl'");
    view = finder.findRequiredView(source, R.id.movie_throught_name, "field 'movieThroughtName'");
    target.movieThroughtName = finder.castView(view, R.id.movie_throught_name, "field 'movieThroughtName'");
    view = finder.findRequiredView(source, R.id.movie_throught_rb, "field 'movieThroughtRb'");
    target.movieThroughtRb = finder.castView(view, R.id.movie_throught_rb, "field 'movieThroughtRb'");
    view = finder.findRequiredView(source, R.id.movie_throught_content_tv, "field 'movieThroughtContentTv'");
    target.movieThroughtContentTv = finder.castView(view, R.id.movie_throught_content_tv, "field 'movieThroughtContentTv'");
    view = finder.findRequiredView(source, R.id.movie_throught_time_tv, "field 'movieThroughtTimeTv'");
    target.movieThroughtTimeTv = finder.castView(view, R.id.movie_throught_time_tv, "field 'movieThroughtTimeTv'");
    // A tap anywhere on the row opens the reviews page through startMovieThrought.
    view = finder.findRequiredView(source, R.id.movie_thorough_rl, "field 'movieThoroughRl' and method 'startMovieThrought'");
    target.movieThoroughRl = finder.castView(view, R.id.movie_thorough_rl, "field 'movieThoroughRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMovieThrought();
      }
    });
    view = finder.findRequiredView(source, R.id.movie_hot_message_rl, "field 'movieHotMessageRl' and method 'startMovieNews'");
    target.movieHotMessageRl = finder.castView(view, R.id.movie_hot_message_rl, "field 'movieHotMessageRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMovieNews();
      }
    });
    view = finder.findRequiredView(source, R.id.item_md_content_desc, "field 'itemMdContentDesc'");
    target.itemMdContentDesc = finder.castView(view, R.id.item_md_content_desc, "field 'itemMdContentDesc'");
    view = finder.findRequiredView(source, R.id.item_md_news_source_tv, "field 'itemMdNewsSourceTv'");
    target.itemMdNewsSourceTv = finder.castView(view, R.id.item_md_news_source_tv, "field 'itemMdNewsSourceTv'");
    view = finder.findRequiredView(source, R.id.item_md_date_tv, "field 'itemMdDateTv'");
    target.itemMdDateTv = finder.castView(view, R.id.item_md_date_tv, "field 'itemMdDateTv'");
    // Divider and gap views are stored without castView because their fields are typed as plain
    // View.
    view = finder.findRequiredView(source, R.id.item_md_line, "field 'itemMdLine'");
    target.itemMdLine = view;
    view = finder.findRequiredView(source, R.id.movie_detail_line_2, "field 'movieDetailLine2'");
    target.movieDetailLine2 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_gap_2, "field 'movieDetailGap2'");
    target.movieDetailGap2 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_line_3, "field 'movieDetailLine3'");
    target.movieDetailLine3 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_gap_3, "field 'movieDetailGap3'");
    target.movieDetailGap3 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_line_4, "field 'movieDetailLine4'");
    target.movieDetailLine4 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_gap_4, "field 'movieDetailGap4'");
    target.movieDetailGap4 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_info_tv, "field 'movieDetailInfoTv'");
    target.movieDetailInfoTv = finder.castView(view, R.id.movie_detail_info_tv, "field 'movieDetailInfoTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_trailer_tv, "field 'movieDetailTrailerTv'");
    target.movieDetailTrailerTv = finder.castView(view, R.id.movie_detail_trailer_tv, "field 'movieDetailTrailerTv'");
    view = finder.findRequiredView(source, R.id.movie_details_v2_tagview, "field 'movieDetailsV2Tagview'");
    target.movieDetailsV2Tagview = finder.castView(view, R.id.movie_details_v2_tagview, "field 'movieDetailsV2Tagview'");
    view = finder.findRequiredView(source, R.id.movie_detail_addtag_tv, "field 'movieDetailAddTagTv' and method 'addTag'");
    target.movieDetailAddTagTv = finder.castView(view, R.id.movie_detail_addtag_tv, "field 'movieDetailAddTagTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addTag();
      }
    });
    view = finder.findRequiredView(source, R.id.movie_detail_info_arrow_iv, "field 'movieDetailInfoArrowIv' and method 'expandMovieDescription'");
    target.movieDetailInfoArrowIv = finder.castView(view, R.id.movie_detail_info_arrow_iv, "field 'movieDetailInfoArrowIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandMovieDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.movie_detail_poster_arrow_iv, "field 'movieDetailPosterArrowIv' and method 'startTrailerAndStill'");
    target.movieDetailPosterArrowIv = finder.castView(view, R.id.movie_detail_poster_arrow_iv, "field 'movieDetailPosterArrowIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startTrailerAndStill();
      }
    });
    view = finder.findRequiredView(source, R.id.movie_comment_rl, "field 'movieCommentRl' and method 'startMovieComment'");
    target.movieCommentRl = finder.castView(view, R.id.movie_comment_rl, "field 'movieCommentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMovieComment();
      }
    });
    // Views for the first comment get no listeners here, and the activity also turns off clicks on
    // the discussion and up counters once data arrives.
    view = finder.findRequiredView(source, R.id.debunk_header_iv, "field 'debunkHeaderIv'");
    target.debunkHeaderIv = finder.castView(view, R.id.debunk_header_iv, "field 'debunkHeaderIv'");
    view = finder.findRequiredView(source, R.id.debunk_username_tv, "field 'debunkUsernameTv'");
    target.debunkUsernameTv = finder.castView(view, R.id.debunk_username_tv, "field 'debunkUsernameTv'");
    view = finder.findRequiredView(source, R.id.debunk_content_tv, "field 'debunkContentTv'");
    target.debunkContentTv = finder.castView(view, R.id.debunk_content_tv, "field 'debunkContentTv'");
    view = finder.findRequiredView(source, R.id.debunk_time_tv, "field 'debunkTimeTv'");
    target.debunkTimeTv = finder.castView(view, R.id.debunk_time_tv, "field 'debunkTimeTv'");
    view = finder.findRequiredView(source, R.id.debunk_discussion_tv, "field 'debunkDiscussionTv'");
    target.debunkDiscussionTv = finder.castView(view, R.id.debunk_discussion_tv, "field 'debunkDiscussionTv'");
    view = finder.findRequiredView(source, R.id.debunk_up_tv, "field 'debunkUpTv'");
    target.debunkUpTv = finder.castView(view, R.id.debunk_up_tv, "field 'debunkUpTv'");
    view = finder.findRequiredView(source, R.id.debunk_delete_tv, "field 'debunkDeleteTv'");
    target.debunkDeleteTv = finder.castView(view, R.id.debunk_delete_tv, "field 'debunkDeleteTv'");
    // This view has no field in the binder, because the activity finds it itself with
    // findViewById, so only the click handler is attached. Both this text and the arrow icon call
    // expandMovieDescription, so either one toggles the synopsis.
    view = finder.findRequiredView(source, R.id.movie_detail_info, "method 'expandMovieDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.expandMovieDescription();
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity stops holding those views. The anonymous
   * listeners still capture the target, so they keep it reachable for as long as the views
   * themselves live.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.movieStateWantTv = null;
    target.movieStateWatchTv = null;
    target.movieStateWatchedTv = null;
    target.movieStateLl = null;
    target.movieThroughtName = null;
    target.movieThroughtRb = null;
    target.movieThroughtContentTv = null;
    target.movieThroughtTimeTv = null;
    target.movieThoroughRl = null;
    target.movieHotMessageRl = null;
    target.itemMdContentDesc = null;
    target.itemMdNewsSourceTv = null;
    target.itemMdDateTv = null;
    target.itemMdLine = null;
    target.movieDetailLine2 = null;
    target.movieDetailGap2 = null;
    target.movieDetailLine3 = null;
    target.movieDetailGap3 = null;
    target.movieDetailLine4 = null;
    target.movieDetailGap4 = null;
    target.movieDetailInfoTv = null;
    target.movieDetailTrailerTv = null;
    target.movieDetailsV2Tagview = null;
    target.movieDetailAddTagTv = null;
    target.movieDetailInfoArrowIv = null;
    target.movieDetailPosterArrowIv = null;
    target.movieCommentRl = null;
    target.debunkHeaderIv = null;
    target.debunkUsernameTv = null;
    target.debunkContentTv = null;
    target.debunkTimeTv = null;
    target.debunkDiscussionTv = null;
    target.debunkUpTv = null;
    target.debunkDeleteTv = null;
  }
}
