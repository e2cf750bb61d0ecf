/*
 * Attaches the views of a recommendation row to the fields of a RecommendAdapter.ViewHolder. bind
 * finds each id in the source through the finder and casts the view into its field, including one
 * array built from four poster views. unbind sets all eight fields back to null.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field if the id is absent, so the row layout
    // must contain every id used here, the four poster ids included.
    view = finder.findRequiredView(source, R.id.recommend_header_iv, "field 'recommendHeaderIv'");
    // castView converts the view to the field's type; a layout view of another widget type fails
    // here.
    target.recommendHeaderIv = finder.castView(view, R.id.recommend_header_iv, "field 'recommendHeaderIv'");
    view = finder.findRequiredView(source, R.id.recommend_username_tv, "field 'recommendUsernameTv'");
    target.recommendUsernameTv = finder.castView(view, R.id.recommend_username_tv, "field 'recommendUsernameTv'");
    view = finder.findRequiredView(source, R.id.recommend_content_tv, "field 'recommendContentTv'");
    target.recommendContentTv = finder.castView(view, R.id.recommend_content_tv, "field 'recommendContentTv'");
    view = finder.findRequiredView(source, R.id.recommend_recnum_tv, "field 'recommendRecnumTv'");
    target.recommendRecnumTv = finder.castView(view, R.id.recommend_recnum_tv, "field 'recommendRecnumTv'");
    view = finder.findRequiredView(source, R.id.recommend_rc_poster_ll, "field 'recommendRcPosterLl'");
    target.recommendRcPosterLl = finder.castView(view, R.id.recommend_rc_poster_ll, "field 'recommendRcPosterLl'");
    view = finder.findRequiredView(source, R.id.recommend_commentnum_tv, "field 'recommendCommentnumTv'");
    target.recommendCommentnumTv = finder.castView(view, R.id.recommend_commentnum_tv, "field 'recommendCommentnumTv'");
    view = finder.findRequiredView(source, R.id.recommend_time_tv, "field 'recommendTimeTv'");
    target.recommendTimeTv = finder.castView(view, R.id.recommend_time_tv, "field 'recommendTimeTv'");
    // The four poster views are gathered into one array in first, second, third, fourth order.
    // RecommendAdapter fills slot i from recommendation i, so this order decides which poster view
    // shows which movie. All four share the one field description in their failure messages.
    target.recommendMoviePosters = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.recommend_poster_iv_first, "field 'recommendMoviePosters'"), (ImageView) finder.findRequiredView(source, R.id.recommend_poster_iv_second, "field 'recommendMoviePosters'"), (ImageView) finder.findRequiredView(source, R.id.recommend_poster_iv_third, "field 'recommendMoviePosters'"), (ImageView) finder.findRequiredView(source, R.id.recommend_poster_iv_fourth, "field 'recommendMoviePosters'"));
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared, the poster array included, so the holder stops holding
    // the row's views; a field added to bind needs a matching line here.
    target.recommendHeaderIv = null;
    target.recommendUsernameTv = null;
    target.recommendContentTv = null;
    target.recommendRecnumTv = null;
    target.recommendRcPosterLl = null;
    target.recommendCommentnumTv = null;
    target.recommendTimeTv = null;
    target.recommendMoviePosters = null;
  }
}
