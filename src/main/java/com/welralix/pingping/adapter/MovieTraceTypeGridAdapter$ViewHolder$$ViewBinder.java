/*
 * Ties the poster image and the name and date text views of a MovieTraceTypeGridAdapter cell
 * holder to their layout ids. bind assigns these three fields when the holder is created, and
 * unbind sets the same three to null.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceTypeGridAdapter$ViewHolder$$ViewBinder<T extends MovieTraceTypeGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the cell layout lacks the id, so the
    // holder never ends up with a null view.
    view = finder.findRequiredView(source, R.id.mt_type_poster_iv, "field 'mMtTypePosterIv'");
    target.mMtTypePosterIv = finder.castView(view, R.id.mt_type_poster_iv, "field 'mMtTypePosterIv'");
    view = finder.findRequiredView(source, R.id.mt_type_moviename_tv, "field 'mMtTypeMovienameTv'");
    target.mMtTypeMovienameTv = finder.castView(view, R.id.mt_type_moviename_tv, "field 'mMtTypeMovienameTv'");
    view = finder.findRequiredView(source, R.id.mt_type_time_tv, "field 'mMtTypeTimeTv'");
    target.mMtTypeTimeTv = finder.castView(view, R.id.mt_type_time_tv, "field 'mMtTypeTimeTv'");
  }

  @Override public void unbind(T target) {
    target.mMtTypePosterIv = null;
    target.mMtTypeMovienameTv = null;
    target.mMtTypeTimeTv = null;
  }
}
