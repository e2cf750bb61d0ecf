/*
 * Connects the three views of a score group header (the score label, the rating bar and the movie
 * count) to the header holder's fields, and nulls them on unbind. Each id is a required view, so a
 * header layout missing any of them makes bind fail, with the quoted text naming the field.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceScoreAdapter$HeaderViewHolder$$ViewBinder<T extends MovieTraceScoreAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_header_score_tv, "field 'mMtHeaderScoreTv'");
    target.mMtHeaderScoreTv = finder.castView(view, R.id.mt_header_score_tv, "field 'mMtHeaderScoreTv'");
    view = finder.findRequiredView(source, R.id.mt_header_score_rb, "field 'mMtHeaderScoreRatingBar'");
    target.mMtHeaderScoreRatingBar = finder.castView(view, R.id.mt_header_score_rb, "field 'mMtHeaderScoreRatingBar'");
    view = finder.findRequiredView(source, R.id.mt_score_count_tv, "field 'mMtScoreCountTv'");
    target.mMtScoreCountTv = finder.castView(view, R.id.mt_score_count_tv, "field 'mMtScoreCountTv'");
  }

  @Override public void unbind(T target) {
    target.mMtHeaderScoreTv = null;
    target.mMtHeaderScoreRatingBar = null;
    target.mMtScoreCountTv = null;
  }
}
