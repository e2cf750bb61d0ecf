/*
 * Wires the detail screen's layout views into the fields of RecommendDetailInfoActivity and
 * releases them again. bind looks up each view by its layout id in the given source, casts it to
 * the type of the matching field and stores it on the target. unbind sets the same fields back to
 * null. bind has to run after the layout is inflated and before any field is read, and unbind must
 * not run while the target still uses the views.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

/**
 * T can be the activity or any subclass of it, so the same binder fills the inherited
 * package-visible fields of either.
 */
public class RecommendDetailInfoActivity$$ViewBinder<T extends com.welralix.pingping.activity.RecommendDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each found view is needed only until it is
    // stored in its field.
    View view;
    // findRequiredView fails at once if the id is absent from the inflated layout, so every id
    // below must exist in activity_recommend_detail_info.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    // castView takes its target type from the field being assigned, TitleBar here, and fails with
    // the description if the view has a different class.
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.recommend_header_iv, "field 'mRecommendHeaderIv'");
    target.mRecommendHeaderIv = finder.castView(view, R.id.recommend_header_iv, "field 'mRecommendHeaderIv'");
    view = finder.findRequiredView(source, R.id.recommend_username_tv, "field 'mRecommendUsernameTv'");
    target.mRecommendUsernameTv = finder.castView(view, R.id.recommend_username_tv, "field 'mRecommendUsernameTv'");
    view = finder.findRequiredView(source, R.id.recommend_content_tv, "field 'mRecommendContentTv'");
    target.mRecommendContentTv = finder.castView(view, R.id.recommend_content_tv, "field 'mRecommendContentTv'");
    view = finder.findRequiredView(source, R.id.recommend_time_tv, "field 'mRecommendTimeTv'");
    target.mRecommendTimeTv = finder.castView(view, R.id.recommend_time_tv, "field 'mRecommendTimeTv'");
    view = finder.findRequiredView(source, R.id.recommend_recnum_tv, "field 'mRecommendRecnumTv'");
    target.mRecommendRecnumTv = finder.castView(view, R.id.recommend_recnum_tv, "field 'mRecommendRecnumTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
    target.recommendDetailHeaderIv = finder.castView(view, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
    // The field is a CheckedTextView, so the view with this id must be one; the activity relies on
    // its checked state to show whether the item was upped.
    view = finder.findRequiredView(source, R.id.recommend_detail_up_tv, "field 'recommendDetailUpTv'");
    target.recommendDetailUpTv = finder.castView(view, R.id.recommend_detail_up_tv, "field 'recommendDetailUpTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_up_anim_tv, "field 'recommendDetailUpAnimTv'");
    target.recommendDetailUpAnimTv = finder.castView(view, R.id.recommend_detail_up_anim_tv, "field 'recommendDetailUpAnimTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_username_tv, "field 'recommendDetailUsernameTv'");
    target.recommendDetailUsernameTv = finder.castView(view, R.id.recommend_detail_username_tv, "field 'recommendDetailUsernameTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_poster_iv, "field 'recommendDetailPosterIv'");
    target.recommendDetailPosterIv = finder.castView(view, R.id.recommend_detail_poster_iv, "field 'recommendDetailPosterIv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_moviename_tv, "field 'recommendDetailMovienameTv'");
    target.recommendDetailMovienameTv = finder.castView(view, R.id.recommend_detail_moviename_tv, "field 'recommendDetailMovienameTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_actors_tv, "field 'recommendDetailActorsTv'");
    target.recommendDetailActorsTv = finder.castView(view, R.id.recommend_detail_actors_tv, "field 'recommendDetailActorsTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_director_tv, "field 'recommendDetailDirectorTv'");
    target.recommendDetailDirectorTv = finder.castView(view, R.id.recommend_detail_director_tv, "field 'recommendDetailDirectorTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_time_tv, "field 'recommendDetailTimeTv'");
    target.recommendDetailTimeTv = finder.castView(view, R.id.recommend_detail_time_tv, "field 'recommendDetailTimeTv'");
    // This view must also be a CheckedTextView, because its checked state records whether the
    // reply list is expanded.
    view = finder.findRequiredView(source, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
    target.recommendDetailReplynumTv = finder.castView(view, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
    view = finder.findRequiredView(source, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
    target.recommendDetailReplyLl = finder.castView(view, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
    view = finder.findRequiredView(source, R.id.recommend_detail_reply_iv, "field 'recommendDetailReplyIv'");
    target.recommendDetailReplyIv = finder.castView(view, R.id.recommend_detail_reply_iv, "field 'recommendDetailReplyIv'");
    // There is no cast here because the field is a plain View and only needs a click listener.
    view = finder.findRequiredView(source, R.id.findmovie_movie_detail_view, "field 'findmovieDetailView'");
    target.findmovieDetailView = view;
    // These last three views are found and stored even though the activity hides or fills them
    // without further lookups.
    view = finder.findRequiredView(source, R.id.recommend_rc_poster_ll, "field 'mRecommendRcPosterLl'");
    target.mRecommendRcPosterLl = finder.castView(view, R.id.recommend_rc_poster_ll, "field 'mRecommendRcPosterLl'");
    view = finder.findRequiredView(source, R.id.recommend_commentnum_tv, "field 'mRecommendCommentNumTv'");
    target.mRecommendCommentNumTv = finder.castView(view, R.id.recommend_commentnum_tv, "field 'mRecommendCommentNumTv'");
    view = finder.findRequiredView(source, R.id.findmovie_recnum_tv, "field 'findmovieRecnumTv'");
    target.findmovieRecnumTv = finder.castView(view, R.id.findmovie_recnum_tv, "field 'findmovieRecnumTv'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.mRecommendHeaderIv = null;
    target.mRecommendUsernameTv = null;
    target.mRecommendContentTv = null;
    target.mRecommendTimeTv = null;
    target.mRecommendRecnumTv = null;
    target.recommendDetailHeaderIv = null;
    target.recommendDetailUpTv = null;
    target.recommendDetailUpAnimTv = null;
    target.recommendDetailUsernameTv = null;
    target.recommendDetailPosterIv = null;
    target.recommendDetailMovienameTv = null;
    target.recommendDetailActorsTv = null;
    target.recommendDetailDirectorTv = null;
    target.recommendDetailTimeTv = null;
    target.recommendDetailReplynumTv = null;
    target.recommendDetailReplyLl = null;
    target.recommendDetailReplyIv = null;
    target.findmovieDetailView = null;
    target.mRecommendRcPosterLl = null;
    target.mRecommendCommentNumTv = null;
    target.findmovieRecnumTv = null;
  }
}
