/*
 * Connects a toplist row holder to its views. bind stores the header view, the poster image and a
 * list of five movie-name text views found by id, and unbind clears all three fields. Every lookup
 * is required, so a layout missing any of these ids fails during bind rather than later when the
 * holder is used.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class ToplistAdapter$TpViewHolder$$ViewBinder<T extends ToplistAdapter.TpViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toplist_fihv, "field 'toplistFihv'");
    target.toplistFihv = finder.castView(view, R.id.toplist_fihv, "field 'toplistFihv'");
    view = finder.findRequiredView(source, R.id.toplist_poster_iv, "field 'toplistPosterIv'");
    target.toplistPosterIv = finder.castView(view, R.id.toplist_poster_iv, "field 'toplistPosterIv'");
    // The list runs from top1 to top5, which is the index order the adapter uses when it fills
    // names by rank.
    target.movieNameTvs = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.toplist_top1_moviename_tv, "field 'movieNameTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.toplist_top2_moviename_tv, "field 'movieNameTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.toplist_top3_moviename_tv, "field 'movieNameTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.toplist_top4_moviename_tv, "field 'movieNameTvs'"), 
        finder.<TextView>findRequiredView(source, R.id.toplist_top5_moviename_tv, "field 'movieNameTvs'"));
  }

  @Override public void unbind(T target) {
    target.toplistFihv = null;
    target.toplistPosterIv = null;
    target.movieNameTvs = null;
  }
}
