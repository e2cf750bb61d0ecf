/*
 * Wires the views and click handlers of NewUserCenterActivity at bind time. bind looks up each
 * view by resource id from the source, assigns the four view fields on the target, and attaches
 * click listeners that forward to the target's handler methods; unbind later clears those fields.
 * The text passed with each lookup names the field or method that the view serves, for the
 * library's error message when a required view is missing.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.UCItemView;

public class NewUserCenterActivity$$ViewBinder<T extends NewUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout lacking
    // any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.uc_head_head_civ, "field 'ucHeadHeadCiv'");
    target.ucHeadHeadCiv = finder.castView(view, R.id.uc_head_head_civ, "field 'ucHeadHeadCiv'");
    view = finder.findRequiredView(source, R.id.uc_name_tv, "field 'ucNameTv'");
    target.ucNameTv = finder.castView(view, R.id.uc_name_tv, "field 'ucNameTv'");
    view = finder.findRequiredView(source, R.id.uc_area_tv, "field 'ucAreaTv'");
    target.ucAreaTv = finder.castView(view, R.id.uc_area_tv, "field 'ucAreaTv'");
    // One view serves as both a field and a click source, so the same lookup is cast into
    // ucLevelUciv and also gets the startUserLevel listener.
    view = finder.findRequiredView(source, R.id.uc_level_uciv, "field 'ucLevelUciv' and method 'startUserLevel'");
    target.ucLevelUciv = finder.castView(view, R.id.uc_level_uciv, "field 'ucLevelUciv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startUserLevel();
      }
    });
    // From here on the views are only click sources with no field on the target, so no cast is
    // made.
    view = finder.findRequiredView(source, R.id.uc_header_ll, "method 'startUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_password_message_uciv, "method 'startMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_password_setting_uciv, "method 'setPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_high_opinion_uciv, "method 'startHightOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startHightOpinion();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_high_feedback_uciv, "method 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_exit_account_tv, "method 'exitAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitAccount();
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ucHeadHeadCiv = null;
    target.ucNameTv = null;
    target.ucAreaTv = null;
    target.ucLevelUciv = null;
  }
}
