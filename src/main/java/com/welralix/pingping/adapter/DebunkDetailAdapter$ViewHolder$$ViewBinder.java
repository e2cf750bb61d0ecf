/*
 * Binds the single reply TextView of a DebunkDetailAdapter row to its ViewHolder field, and nulls
 * that field in unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class DebunkDetailAdapter$ViewHolder$$ViewBinder<T extends DebunkDetailAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.debunk_reply_tv, "field 'debunkReplyTv'");
        target.debunkReplyTv = (TextView) finder.castView(view, R.id.debunk_reply_tv, "field 'debunkReplyTv'");
    }

    @Override
    public void unbind(T target) {
        target.debunkReplyTv = null;
    }
}
