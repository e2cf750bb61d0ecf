/*
 * Binds a MovieCommentActivity's titlebar and debunkListview fields to the views with ids titlebar
 * and debunk_listview, casting each to its field type. A missing view makes bind fail, and unbind
 * sets both fields back to null.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class MovieCommentActivity$$ViewBinder<T extends MovieCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.debunk_listview, "field 'debunkListview'");
    target.debunkListview = finder.castView(view, R.id.debunk_listview, "field 'debunkListview'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.debunkListview = null;
  }
}
