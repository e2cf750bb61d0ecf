/*
 * Binds the detail activity's views for ButterKnife. bind looks up the title bar and the
 * pull-to-refresh list by id and stores them in the target's fields. It also puts a debounced
 * click listener on the recommend button that calls recommendRec. unbind clears only those two
 * fields and leaves the click listener on its view.
 */
package com.welralix.pingping.activity;

import android.view.View;

import com.welralix.pingping.R;

public class NewRecommenDetailActivity$$ViewBinder<T extends com.welralix.pingping.activity.NewRecommenDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.recommend_detail_lv, "field 'recommendDetailLv'");
        target.recommendDetailLv = finder.castView(view, R.id.recommend_detail_lv, "field 'recommendDetailLv'");
        // The button is looked up only so the listener can be attached; it is not stored on the
        // target.
        view = finder.findRequiredView(source, R.id.recommend_detail_rec_tv, "method 'recommendRec'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.recommendRec();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.recommendDetailLv = null;
    }
}
