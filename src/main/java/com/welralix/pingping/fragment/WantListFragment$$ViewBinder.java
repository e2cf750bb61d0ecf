/*
 * Connects the fragment's mWantLv field to the R.id.want_lv view. bind finds and casts the view
 * and fails if it is missing. unbind sets the field back to null.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;

public class WantListFragment$$ViewBinder<T extends WantListFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.want_lv, "field 'mWantLv'");
    target.mWantLv = finder.castView(view, R.id.want_lv, "field 'mWantLv'");
  }

  @Override public void unbind(T target) {
    target.mWantLv = null;
  }
}
