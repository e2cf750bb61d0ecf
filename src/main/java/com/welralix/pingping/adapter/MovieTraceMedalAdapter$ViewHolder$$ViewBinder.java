/*
 * Binds the medal image field of a medal cell holder to its view in the inflated cell, and nulls
 * it on unbind. bind fails if the cell layout lacks that id.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceMedalAdapter$ViewHolder$$ViewBinder<T extends MovieTraceMedalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medal_iv, "field 'medalIv'");
    target.medalIv = finder.castView(view, R.id.medal_iv, "field 'medalIv'");
  }

  @Override public void unbind(T target) {
    target.medalIv = null;
  }
}
