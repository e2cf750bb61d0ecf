/*
 * Binds a ViewHolder's single poster ImageView from its layout on bind, and nulls it on unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MyMovieV2Adapter$ViewHolder$$ViewBinder<T extends MyMovieV2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if mymovie_poster_iv is absent, and castView then converts the found
    // View to the field's ImageView type.
    view = finder.findRequiredView(source, R.id.mymovie_poster_iv, "field 'mymoviePosterIv'");
    target.mymoviePosterIv = finder.castView(view, R.id.mymovie_poster_iv, "field 'mymoviePosterIv'");
  }

  @Override public void unbind(T target) {
    target.mymoviePosterIv = null;
  }
}
