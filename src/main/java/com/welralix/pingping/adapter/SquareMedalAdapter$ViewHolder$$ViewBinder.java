/*
 * Looks up the view with id medal_iv in the source, casts it into the holder's medalIv field, and
 * sets that field back to null on unbind. findRequiredView throws if the id is missing.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class SquareMedalAdapter$ViewHolder$$ViewBinder<T extends SquareMedalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medal_iv, "field 'medalIv'");
    target.medalIv = finder.castView(view, R.id.medal_iv, "field 'medalIv'");
  }

  @Override public void unbind(T target) {
    target.medalIv = null;
  }
}
