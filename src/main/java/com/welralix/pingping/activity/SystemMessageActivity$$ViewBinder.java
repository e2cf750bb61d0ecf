/*
 * Connects SystemMessageActivity to its layout. bind looks up six views by id in source and casts
 * each one into the matching field of target. It also gives three of the text views click
 * listeners that call chooseAllItems, markChooseItems and deleteChooseItems on the activity.
 * unbind sets those six fields back to null, so the activity stops holding the views.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class SystemMessageActivity$$ViewBinder<T extends com.welralix.pingping.activity.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, and the method where there is one, so a missing or
    // wrongly typed view is reported against the right member.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.system_msg_slv, "field 'systemMsgSlv'");
    target.systemMsgSlv = finder.castView(view, R.id.system_msg_slv, "field 'systemMsgSlv'");
    view = finder.findRequiredView(source, R.id.system_msg_all_chooce_tv, "field 'mSystemMsgAllChooceTv' and method 'chooseAllItems'");
    target.mSystemMsgAllChooceTv = finder.castView(view, R.id.system_msg_all_chooce_tv, "field 'mSystemMsgAllChooceTv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap runs
    // chooseAllItems once; the same holds for the two listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.chooseAllItems();
      }
    });
    view = finder.findRequiredView(source, R.id.system_msg_mark_read_tv, "field 'mSystemMsgMarkReadTv' and method 'markChooseItems'");
    target.mSystemMsgMarkReadTv = finder.castView(view, R.id.system_msg_mark_read_tv, "field 'mSystemMsgMarkReadTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.markChooseItems();
      }
    });
    view = finder.findRequiredView(source, R.id.system_msg_delete_tv, "field 'mSystemMsgDeleteTv' and method 'deleteChooseItems'");
    target.mSystemMsgDeleteTv = finder.castView(view, R.id.system_msg_delete_tv, "field 'mSystemMsgDeleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.deleteChooseItems();
      }
    });
    view = finder.findRequiredView(source, R.id.system_msg_operate_rl, "field 'mSystemMsgOperateRl'");
    target.mSystemMsgOperateRl = finder.castView(view, R.id.system_msg_operate_rl, "field 'mSystemMsgOperateRl'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is nulled here, so the activity must not use these views after
    // unbind.
    target.titlebar = null;
    target.systemMsgSlv = null;
    target.mSystemMsgAllChooceTv = null;
    target.mSystemMsgMarkReadTv = null;
    target.mSystemMsgDeleteTv = null;
    target.mSystemMsgOperateRl = null;
  }
}
