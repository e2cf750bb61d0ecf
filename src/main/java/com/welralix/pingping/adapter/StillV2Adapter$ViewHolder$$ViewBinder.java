/*
 * Looks up the view with id item_still_v2_poster_iv in the source, casts it into the holder's
 * itemStillV2PosterIv field, and nulls that field on unbind. A missing id makes findRequiredView
 * throw.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class StillV2Adapter$ViewHolder$$ViewBinder<T extends StillV2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_still_v2_poster_iv, "field 'itemStillV2PosterIv'");
    target.itemStillV2PosterIv = finder.castView(view, R.id.item_still_v2_poster_iv, "field 'itemStillV2PosterIv'");
  }

  @Override public void unbind(T target) {
    target.itemStillV2PosterIv = null;
  }
}
