/*
 * Binds the annotated fields of an AlbumDetailActivity, and its reply-button handler, to views
 * looked up by id under the given source. Unbind clears those fields again. Each lookup is
 * required, and each cast targets the field's declared type.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class AlbumDetailActivity$$ViewBinder<T extends AlbumDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
		target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
		view = finder.findRequiredView(source, R.id.album_detail_lv, "field 'albumDetailLv'");
		target.albumDetailLv = finder.castView(view, R.id.album_detail_lv, "field 'albumDetailLv'");
		view = finder.findRequiredView(source, R.id.album_reply_et, "field 'albumReplyEt'");
		target.albumReplyEt = finder.castView(view, R.id.album_reply_et, "field 'albumReplyEt'");
		view = finder.findRequiredView(source, R.id.album_reply_btn, "method 'replyAlbum'");
		// The debouncing listener filters out rapid repeat taps before calling replyAlbum.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.replyAlbum();
			}
		});
	}

	/**
	 * Only the three view fields are reset here; the click listener set in bind stays on the
	 * button view.
	 */
	@Override public void unbind(T target) {
		target.titlebar = null;
		target.albumDetailLv = null;
		target.albumReplyEt = null;
	}
}
