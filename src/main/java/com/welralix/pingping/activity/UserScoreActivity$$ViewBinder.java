/*
 * Binds the growth value history screen's pull-to-refresh list by id into the target's field;
 * unbind clears that field again.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class UserScoreActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_score_lv, "field 'userScoreLv'");
    target.userScoreLv = finder.castView(view, R.id.user_score_lv, "field 'userScoreLv'");
  }

  @Override public void unbind(T target) {
    target.userScoreLv = null;
  }
}
