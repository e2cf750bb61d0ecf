/*
 * Connects an album row holder to its views. bind looks up the poster image and the two text views
 * by id in the source and stores them in the holder's fields. unbind clears those same three
 * fields. The quoted field names only describe a failed lookup or cast.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class ToplistAdapter$AlViewHolder$$ViewBinder<T extends ToplistAdapter.AlViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_poster_iv, "field 'albumPosterIv'");
    target.albumPosterIv = finder.castView(view, R.id.album_poster_iv, "field 'albumPosterIv'");
    view = finder.findRequiredView(source, R.id.album_name_tv, "field 'albumNameTv'");
    target.albumNameTv = finder.castView(view, R.id.album_name_tv, "field 'albumNameTv'");
    view = finder.findRequiredView(source, R.id.album_description_tv, "field 'albumDescriptionTv'");
    target.albumDescriptionTv = finder.castView(view, R.id.album_description_tv, "field 'albumDescriptionTv'");
  }

  /**
   * Drops only the holder's references, leaving the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.albumPosterIv = null;
    target.albumNameTv = null;
    target.albumDescriptionTv = null;
  }
}
