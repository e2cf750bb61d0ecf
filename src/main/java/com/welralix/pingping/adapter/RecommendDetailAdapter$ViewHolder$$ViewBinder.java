/*
 * Looks up twelve views inside one list row (source) and stores each in the matching field of a
 * RecommendDetailAdapter.ViewHolder, so the adapter can fill a reused row without searching it
 * again. No listeners are attached: bind only fills fields and unbind only empties them. A holder
 * is usable after bind and must not be read after unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class RecommendDetailAdapter$ViewHolder$$ViewBinder<T extends RecommendDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * finder needs no final here because no listener closes over it. Every lookup is required, so a
   * row layout lacking any of these ids makes bind throw rather than leave a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView already returns a View; castView then checks the concrete type. For
    // example, an ImageView field whose id holds a TextView throws, with the quoted field name in
    // the message.
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
    target.recommendDetailHeaderIv = (ImageView) finder.castView(view, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_time_tv, "field 'recommendDetailTimeTv'");
    target.recommendDetailTimeTv = (TextView) finder.castView(view, R.id.recommend_detail_time_tv, "field 'recommendDetailTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_username_tv, "field 'recommendDetailUsernameTv'");
    target.recommendDetailUsernameTv = (TextView) finder.castView(view, R.id.recommend_detail_username_tv, "field 'recommendDetailUsernameTv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_movie_iv, "field 'recommendDetailMovieIv'");
    target.recommendDetailMovieIv = (ImageView) finder.castView(view, R.id.recommend_detail_movie_iv, "field 'recommendDetailMovieIv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_moviename_tv, "field 'recommendDetailMovienameTv'");
    target.recommendDetailMovienameTv = (TextView) finder.castView(view, R.id.recommend_detail_moviename_tv, "field 'recommendDetailMovienameTv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_movietype_tv, "field 'recommendDetailMovietypeTv'");
    target.recommendDetailMovietypeTv = (TextView) finder.castView(view, R.id.recommend_detail_movietype_tv, "field 'recommendDetailMovietypeTv'");
    // The movie block is stored as a RelativeLayout, so the layout must declare this id on a
    // RelativeLayout or a subclass of it.
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_movie_rl, "field 'recommendDetailMovieRl'");
    target.recommendDetailMovieRl = (RelativeLayout) finder.castView(view, R.id.recommend_detail_movie_rl, "field 'recommendDetailMovieRl'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
    target.recommendDetailReplynumTv = (TextView) finder.castView(view, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_down_tv, "field 'recommendDetailDownTv'");
    target.recommendDetailDownTv = (TextView) finder.castView(view, R.id.recommend_detail_down_tv, "field 'recommendDetailDownTv'");
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_up_tv, "field 'recommendDetailUpTv'");
    target.recommendDetailUpTv = (TextView) finder.castView(view, R.id.recommend_detail_up_tv, "field 'recommendDetailUpTv'");
    // The same rule applies to the reply container, which castView requires to be a LinearLayout.
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
    target.recommendDetailReplyLl = (LinearLayout) finder.castView(view, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
    // The lookups do not depend on each other's order, but a missing id stops bind at that point
    // and leaves the later fields unset.
    view = (View) finder.findRequiredView(source, R.id.recommend_detail_content_tv, "field 'recommendDetailContentTv'");
    target.recommendDetailContentTv = (TextView) finder.castView(view, R.id.recommend_detail_content_tv, "field 'recommendDetailContentTv'");
  }

  /**
   * Drops every bound view reference from the holder, so the holder no longer points at the
   * row's views. This must list the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.recommendDetailHeaderIv = null;
    target.recommendDetailTimeTv = null;
    target.recommendDetailUsernameTv = null;
    target.recommendDetailMovieIv = null;
    target.recommendDetailMovienameTv = null;
    target.recommendDetailMovietypeTv = null;
    target.recommendDetailMovieRl = null;
    target.recommendDetailReplynumTv = null;
    target.recommendDetailDownTv = null;
    target.recommendDetailUpTv = null;
    target.recommendDetailReplyLl = null;
    target.recommendDetailContentTv = null;
  }
}
