/*
 * Links the avatar, name and content views of an AlbumReplyAdapter row to the fields of its
 * ViewHolder, and nulls those fields again in unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class AlbumReplyAdapter$ViewHolder$$ViewBinder<T extends AlbumReplyAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails if the id is missing from the inflated layout; castView then
        // checks that the view's type matches the field.
        view = (View) finder.findRequiredView(source, R.id.album_reply_head_iv, "field 'albumReplyHeadIv'");
        target.albumReplyHeadIv = (ImageView) finder.castView(view, R.id.album_reply_head_iv, "field 'albumReplyHeadIv'");
        view = (View) finder.findRequiredView(source, R.id.album_reply_name_tv, "field 'albumReplyNameTv'");
        target.albumReplyNameTv = (TextView) finder.castView(view, R.id.album_reply_name_tv, "field 'albumReplyNameTv'");
        view = (View) finder.findRequiredView(source, R.id.album_reply_content_tv, "field 'albumReplyContentTv'");
        target.albumReplyContentTv = (TextView) finder.castView(view, R.id.album_reply_content_tv, "field 'albumReplyContentTv'");
    }

    @Override
    public void unbind(T target) {
        target.albumReplyHeadIv = null;
        target.albumReplyNameTv = null;
        target.albumReplyContentTv = null;
    }
}
