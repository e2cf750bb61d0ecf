/*
 * Connects a score-history row holder to its views. bind finds the score, description and
 * creation-date text views by id and assigns them to the holder, and unbind sets those three
 * fields back to null. Every lookup is required, so a missing id fails during bind, naming the
 * field in its message.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class UserScoreAdapter$ViewHolder$$ViewBinder<T extends UserScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_score_score_tv, "field 'userScoreScoreTv'");
    target.userScoreScoreTv = finder.castView(view, R.id.user_score_score_tv, "field 'userScoreScoreTv'");
    view = finder.findRequiredView(source, R.id.user_score_description_tv, "field 'userScoreDescriptionTv'");
    target.userScoreDescriptionTv = finder.castView(view, R.id.user_score_description_tv, "field 'userScoreDescriptionTv'");
    view = finder.findRequiredView(source, R.id.user_score_createdate_tv, "field 'userScoreCreatedateTv'");
    target.userScoreCreatedateTv = finder.castView(view, R.id.user_score_createdate_tv, "field 'userScoreCreatedateTv'");
  }

  @Override public void unbind(T target) {
    target.userScoreScoreTv = null;
    target.userScoreDescriptionTv = null;
    target.userScoreCreatedateTv = null;
  }
}
