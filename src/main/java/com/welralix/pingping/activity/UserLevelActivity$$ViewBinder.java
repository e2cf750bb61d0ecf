/*
 * Connects the user level screen to its layout. bind looks up seven required views in source by
 * id, casts each to the type of the matching field on target and stores it there. It also attaches
 * click listeners to the two description text views. unbind clears the same seven fields. bind
 * must run after the layout is in place, because every lookup is required.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class UserLevelActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is not in the
    // layout, so a renamed or removed view is reported at bind time instead of surfacing later as
    // a null field.
    view = finder.findRequiredView(source, R.id.user_level_head_civ, "field 'userLevelHeadCiv'");
    target.userLevelHeadCiv = finder.castView(view, R.id.user_level_head_civ, "field 'userLevelHeadCiv'");
    view = finder.findRequiredView(source, R.id.user_level_name_tv, "field 'userLevelNameTv'");
    target.userLevelNameTv = finder.castView(view, R.id.user_level_name_tv, "field 'userLevelNameTv'");
    view = finder.findRequiredView(source, R.id.user_level_iv, "field 'userLevelIv'");
    target.userLevelIv = finder.castView(view, R.id.user_level_iv, "field 'userLevelIv'");
    view = finder.findRequiredView(source, R.id.user_score_tv, "field 'userScoreTv'");
    target.userScoreTv = finder.castView(view, R.id.user_score_tv, "field 'userScoreTv'");
    view = finder.findRequiredView(source, R.id.user_level_update_tv, "field 'userLevelUpdateTv'");
    target.userLevelUpdateTv = finder.castView(view, R.id.user_level_update_tv, "field 'userLevelUpdateTv'");
    view = finder.findRequiredView(source, R.id.user_level_description_tv, "field 'userLevelDescriptionTv' and method 'startUserLevelIntro'");
    target.userLevelDescriptionTv = finder.castView(view, R.id.user_level_description_tv, "field 'userLevelDescriptionTv'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap runs startUserLevelIntro once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.startUserLevelIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.user_score_description_tv, "field 'userScoreDescriptionTv' and method 'startUserScore'");
    target.userScoreDescriptionTv = finder.castView(view, R.id.user_score_description_tv, "field 'userScoreDescriptionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.startUserScore();
      }
    });
  }

  @Override public void unbind(T target) {
    target.userLevelHeadCiv = null;
    target.userLevelNameTv = null;
    target.userLevelIv = null;
    target.userScoreTv = null;
    target.userLevelUpdateTv = null;
    target.userLevelDescriptionTv = null;
    target.userScoreDescriptionTv = null;
  }
}
