/*
 * Binds the grid view of a score-group row to the holder's grid field, casting it to the field's
 * grid type, and sets the field back to null on unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceScoreAdapter$ViewHolder$$ViewBinder<T extends MovieTraceScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_type_gv, "field 'mMtTypeGridView'");
    target.mMtTypeGridView = finder.castView(view, R.id.mt_type_gv, "field 'mMtTypeGridView'");
  }

  @Override public void unbind(T target) {
    target.mMtTypeGridView = null;
  }
}
