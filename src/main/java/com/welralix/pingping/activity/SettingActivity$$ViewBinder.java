/*
 * Connects SettingActivity to its layout: bind looks up each view by id, stores it in the
 * activity's matching field, and attaches click handlers that call the activity's contactOffice,
 * exitAccount and checkVersion methods; unbind clears the stored fields. findRequiredView fails
 * with the given description when an id is absent from the layout, so the layout and these ids
 * must stay in step.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class SettingActivity$$ViewBinder<T extends com.welralix.pingping.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.about_last_version_tv, "field 'aboutLastVersionTv'");
    target.aboutLastVersionTv = finder.castView(view, R.id.about_last_version_tv, "field 'aboutLastVersionTv'");
    // The contact row is both stored as a field and wired to contactOffice, so one lookup serves
    // both; the debouncing listener drops extra clicks that arrive before the first one is
    // handled.
    view = finder.findRequiredView(source, R.id.about_contact_rl, "field 'aboutContactRl' and method 'contactOffice'");
    target.aboutContactRl = finder.castView(view, R.id.about_contact_rl, "field 'aboutContactRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactOffice();
      }
    });
    view = finder.findRequiredView(source, R.id.about_exit_tv, "field 'aboutExitTv' and method 'exitAccount'");
    target.aboutExitTv = finder.castView(view, R.id.about_exit_tv, "field 'aboutExitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.about_phone_tv, "field 'aboutPhoneTv'");
    target.aboutPhoneTv = finder.castView(view, R.id.about_phone_tv, "field 'aboutPhoneTv'");
    // The version row is only a click target, so it gets no field and has nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.about_version_rl, "method 'checkVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.aboutLastVersionTv = null;
    target.aboutContactRl = null;
    target.aboutExitTv = null;
    target.aboutPhoneTv = null;
  }
}
