/*
 * Binds the message list view by id into the activity's messageLv field during bind, failing if
 * the layout lacks it, and clears that field again in unbind.
 */
package com.welralix.pingping.activity;

import android.view.View;

import com.welralix.pingping.R;

public class NewMessageActivity$$ViewBinder<T extends com.welralix.pingping.activity.NewMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
        target.messageLv = finder.castView(view, R.id.message_lv, "field 'messageLv'");
    }

    @Override public void unbind(T target) {
        target.messageLv = null;
    }
}
