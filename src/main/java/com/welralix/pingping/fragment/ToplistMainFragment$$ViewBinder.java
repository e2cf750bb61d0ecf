/*
 * Connects the fragment's toplistLv field to the R.id.toplist_lv view. bind looks the view up in
 * the source and casts it, and fails when the view is absent. unbind clears the reference again.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;

public class ToplistMainFragment$$ViewBinder<T extends ToplistMainFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toplist_lv, "field 'toplistLv'");
    target.toplistLv = finder.castView(view, R.id.toplist_lv, "field 'toplistLv'");
  }

  @Override public void unbind(T target) {
    target.toplistLv = null;
  }
}
