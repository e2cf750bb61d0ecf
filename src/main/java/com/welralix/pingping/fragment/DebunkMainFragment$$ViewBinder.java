/*
 * Butter Knife binder for DebunkMainFragment: bind finds the required debunk_listview view in the
 * source, casts it to PullToRefreshListView and stores it in mDebunkListview, and unbind sets that
 * field back to null.
 */
package com.welralix.pingping.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;

public class DebunkMainFragment$$ViewBinder<T extends DebunkMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.debunk_listview, "field 'mDebunkListview'");
        target.mDebunkListview = (PullToRefreshListView) finder.castView(view, R.id.debunk_listview, "field 'mDebunkListview'");
    }

    @Override
    public void unbind(T target) {
        target.mDebunkListview=null;
    }
}
