/*
 * Binds the medal screen: the medal grid, toolbar title and toolbar are looked up by id and stored
 * on the target, and item clicks on the grid are forwarded to showMedalDetail. unbind clears the
 * three fields.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class UserMedalActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserMedalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medal_gv, "field 'medalGv' and method 'showMedalDetail'");
    target.medalGv = finder.castView(view, R.id.medal_gv, "field 'medalGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on, and the activity maps it to an adapter item itself;
          // the parent, the clicked view and the row id are ignored.
          target.showMedalDetail(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_main, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.medalGv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
