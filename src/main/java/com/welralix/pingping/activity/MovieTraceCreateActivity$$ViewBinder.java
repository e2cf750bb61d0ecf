/*
 * Binds the movie-trace create screen's views to the activity's fields and wires the
 * picture-choose view to choosePic. bind looks up each view by id in the source, casts it to the
 * field's declared type and stores it on the target. unbind nulls the same twelve fields
 * afterwards. The quoted strings name the field or method each id serves, and each lookup passes
 * its string along.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class MovieTraceCreateActivity$$ViewBinder<T extends com.welralix.pingping.activity.MovieTraceCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing one of these ids fails during bind rather
   * than leaving a null field behind. castView converts the found view to whatever type the target
   * field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_create_poster_iv, "field 'mtCreatePosterIv'");
    target.mtCreatePosterIv = finder.castView(view, R.id.mt_create_poster_iv, "field 'mtCreatePosterIv'");
    view = finder.findRequiredView(source, R.id.mt_create_moviename_tv, "field 'mtCreateMovienameTv'");
    target.mtCreateMovienameTv = finder.castView(view, R.id.mt_create_moviename_tv, "field 'mtCreateMovienameTv'");
    view = finder.findRequiredView(source, R.id.mt_create_year_tv, "field 'mtCreateYearTv'");
    target.mtCreateYearTv = finder.castView(view, R.id.mt_create_year_tv, "field 'mtCreateYearTv'");
    view = finder.findRequiredView(source, R.id.mt_create_score_rb, "field 'mtCreateScoreRb'");
    target.mtCreateScoreRb = finder.castView(view, R.id.mt_create_score_rb, "field 'mtCreateScoreRb'");
    view = finder.findRequiredView(source, R.id.mt_create_rate_tv, "field 'mtCreateRateTv'");
    target.mtCreateRateTv = finder.castView(view, R.id.mt_create_rate_tv, "field 'mtCreateRateTv'");
    view = finder.findRequiredView(source, R.id.mt_create_focus_tagview, "field 'mtCreateFocusTagview'");
    target.mtCreateFocusTagview = finder.castView(view, R.id.mt_create_focus_tagview, "field 'mtCreateFocusTagview'");
    view = finder.findRequiredView(source, R.id.mt_create_tags_tagview, "field 'mtCreateTagsTagview'");
    target.mtCreateTagsTagview = finder.castView(view, R.id.mt_create_tags_tagview, "field 'mtCreateTagsTagview'");
    view = finder.findRequiredView(source, R.id.mt_create_comment_et, "field 'mtCreateCommentEt'");
    target.mtCreateCommentEt = finder.castView(view, R.id.mt_create_comment_et, "field 'mtCreateCommentEt'");
    view = finder.findRequiredView(source, R.id.mt_create_index_tv, "field 'mtCreateIndexTv'");
    target.mtCreateIndexTv = finder.castView(view, R.id.mt_create_index_tv, "field 'mtCreateIndexTv'");
    view = finder.findRequiredView(source, R.id.mt_create_comment_ll, "field 'mtCreateCommentLl'");
    target.mtCreateCommentLl = finder.castView(view, R.id.mt_create_comment_ll, "field 'mtCreateCommentLl'");
    view = finder.findRequiredView(source, R.id.mt_create_focus_ll, "field 'mtCreateFocusLl'");
    target.mtCreateFocusLl = finder.castView(view, R.id.mt_create_focus_ll, "field 'mtCreateFocusLl'");
    view = finder.findRequiredView(source, R.id.mt_create_tags_ll, "field 'mtCreateTagsLl'");
    target.mtCreateTagsLl = finder.castView(view, R.id.mt_create_tags_ll, "field 'mtCreateTagsLl'");
    // The choose-picture view is looked up only to attach its click listener. It is never stored
    // on the target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mt_create_pic_choose_iv, "method 'choosePic'");
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled,
    // so a quick double tap runs choosePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.choosePic();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned. The click listener set on the choose-picture view
   * stays on that view.
   */
  @Override public void unbind(T target) {
    target.mtCreatePosterIv = null;
    target.mtCreateMovienameTv = null;
    target.mtCreateYearTv = null;
    target.mtCreateScoreRb = null;
    target.mtCreateRateTv = null;
    target.mtCreateFocusTagview = null;
    target.mtCreateTagsTagview = null;
    target.mtCreateCommentEt = null;
    target.mtCreateIndexTv = null;
    target.mtCreateCommentLl = null;
    target.mtCreateFocusLl = null;
    target.mtCreateTagsLl = null;
  }
}
