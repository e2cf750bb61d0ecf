/*
 * Looks up the title bar, pull-to-refresh list and radio group of a DebunkListActivity by id and
 * stores them in its fields, and clears those fields again on unbind.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class DebunkListActivity$$ViewBinder<T extends com.welralix.pingping.activity.DebunkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails when its id is absent from the layout, and the quoted
        // text names the field in that failure; castView then checks the view against the field's
        // type.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.debunk_listview, "field 'debunkListview'");
        target.debunkListview = (PullToRefreshListView) finder.castView(view, R.id.debunk_listview, "field 'debunkListview'");
        view = finder.findRequiredView(source, R.id.debunk_list_rg, "field 'debunkListRg'");
        target.debunkListRg = (RadioGroup) finder.castView(view, R.id.debunk_list_rg, "field 'debunkListRg'");
    }

    /**
     * Nulls the bound views, so code running after reset must check them for null.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.debunkListview = null;
        target.debunkListRg = null;
    }
}
