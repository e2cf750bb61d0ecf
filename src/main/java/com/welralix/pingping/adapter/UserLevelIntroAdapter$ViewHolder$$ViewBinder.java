/*
 * Connects a level-intro row holder to its views. bind finds the action, score and description
 * text views by id and assigns them, and unbind clears the same three fields. Every lookup is
 * required, so a layout lacking any of these ids fails inside bind, with the quoted field name in
 * the message.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class UserLevelIntroAdapter$ViewHolder$$ViewBinder<T extends UserLevelIntroAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score_intro_action_tv, "field 'scoreIntroActionTv'");
    target.scoreIntroActionTv = finder.castView(view, R.id.score_intro_action_tv, "field 'scoreIntroActionTv'");
    view = finder.findRequiredView(source, R.id.score_intro_score_tv, "field 'scoreIntroScoreTv'");
    target.scoreIntroScoreTv = finder.castView(view, R.id.score_intro_score_tv, "field 'scoreIntroScoreTv'");
    view = finder.findRequiredView(source, R.id.score_intro_description_tv, "field 'scoreIntroDescriptionTv'");
    target.scoreIntroDescriptionTv = finder.castView(view, R.id.score_intro_description_tv, "field 'scoreIntroDescriptionTv'");
  }

  @Override public void unbind(T target) {
    target.scoreIntroActionTv = null;
    target.scoreIntroScoreTv = null;
    target.scoreIntroDescriptionTv = null;
  }
}
