/*
 * Binds the level description screen's intro text view and list view by id into the target's two
 * fields, failing if either id is missing; unbind clears both fields so the activity no longer
 * holds the views.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class UserLevelDescriptionActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserLevelDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_level_intro_tv, "field 'userLevelIntroTv'");
    target.userLevelIntroTv = finder.castView(view, R.id.user_level_intro_tv, "field 'userLevelIntroTv'");
    view = finder.findRequiredView(source, R.id.user_level_intro_lv, "field 'userLevelIntroLv'");
    target.userLevelIntroLv = finder.castView(view, R.id.user_level_intro_lv, "field 'userLevelIntroLv'");
  }

  @Override public void unbind(T target) {
    target.userLevelIntroTv = null;
    target.userLevelIntroLv = null;
  }
}
