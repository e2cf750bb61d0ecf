/*
 * Connects the seven view fields of a MovieTraceWantAdapter row holder to their ids in the row
 * layout. bind finds each view under source and casts it, and unbind sets the same seven fields to
 * null.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceWantAdapter$ViewHolder$$ViewBinder<T extends MovieTraceWantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is absent, so binding stops there
    // rather than leaving the field null. Each cast must match the field's declared ImageView or
    // TextView type.
    view = finder.findRequiredView(source, R.id.mt_want_poster_iv, "field 'mMtWantPosterIv'");
    target.mMtWantPosterIv = finder.castView(view, R.id.mt_want_poster_iv, "field 'mMtWantPosterIv'");
    view = finder.findRequiredView(source, R.id.mt_want_time_tv, "field 'mMtWantTimeTv'");
    target.mMtWantTimeTv = finder.castView(view, R.id.mt_want_time_tv, "field 'mMtWantTimeTv'");
    view = finder.findRequiredView(source, R.id.mt_want_moviename_tv, "field 'mMtWantMovienameTv'");
    target.mMtWantMovienameTv = finder.castView(view, R.id.mt_want_moviename_tv, "field 'mMtWantMovienameTv'");
    view = finder.findRequiredView(source, R.id.mt_want_filmtype_tv, "field 'mMtWantFilmtypeTv'");
    target.mMtWantFilmtypeTv = finder.castView(view, R.id.mt_want_filmtype_tv, "field 'mMtWantFilmtypeTv'");
    view = finder.findRequiredView(source, R.id.mt_want_friends_tv, "field 'mMtWantFriendsTv'");
    target.mMtWantFriendsTv = finder.castView(view, R.id.mt_want_friends_tv, "field 'mMtWantFriendsTv'");
    view = finder.findRequiredView(source, R.id.mt_want_remove_tv, "field 'mMtWantRemoveTv'");
    target.mMtWantRemoveTv = finder.castView(view, R.id.mt_want_remove_tv, "field 'mMtWantRemoveTv'");
    view = finder.findRequiredView(source, R.id.mt_want_watched_tv, "field 'mMtWantWatchedTv'");
    target.mMtWantWatchedTv = finder.castView(view, R.id.mt_want_watched_tv, "field 'mMtWantWatchedTv'");
  }

  /**
   * Drops every view reference that bind set; reset or getView's setters would then hit null
   * fields on this holder.
   */
  @Override public void unbind(T target) {
    target.mMtWantPosterIv = null;
    target.mMtWantTimeTv = null;
    target.mMtWantMovienameTv = null;
    target.mMtWantFilmtypeTv = null;
    target.mMtWantFriendsTv = null;
    target.mMtWantRemoveTv = null;
    target.mMtWantWatchedTv = null;
  }
}
