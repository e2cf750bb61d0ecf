/*
 * Connects each field of the adapter's row holder to the view with the matching id under the given
 * source, and nulls those same fields again on unbind. bind looks each id up with
 * findRequiredView, passing a text naming the field for its error message, then castView turns the
 * found view into the field's declared type. unbind clears the same thirteen fields that bind
 * sets.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

/**
 * Typed on the holder T so the writes below reach ViewHolder's package-private fields directly;
 * this only compiles because the binder sits in the holder's own package.
 */
public class NewRecommendDetailAdapter$ViewHolder$$ViewBinder<T extends com.welralix.pingping.adapter.NewRecommendDetailAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each find-then-cast pair overwrites it before use.
        View view;
        view = finder.findRequiredView(source, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
        // castView converts to the field's type, for example CheckedTextView for the up-count
        // field. A layout view of another type fails here with the field description in the
        // message.
        target.recommendDetailHeaderIv = finder.castView(view, R.id.recommend_detail_header_iv, "field 'recommendDetailHeaderIv'");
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
        view = finder.findRequiredView(source, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
        target.recommendDetailReplynumTv = finder.castView(view, R.id.recommend_detail_replynum_tv, "field 'recommendDetailReplynumTv'");
        view = finder.findRequiredView(source, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
        target.recommendDetailReplyLl = finder.castView(view, R.id.recommend_detail_reply_ll, "field 'recommendDetailReplyLl'");
        view = finder.findRequiredView(source, R.id.recommend_detail_reply_iv, "field 'recommendDetailReplyIv'");
        target.recommendDetailReplyIv = finder.castView(view, R.id.recommend_detail_reply_iv, "field 'recommendDetailReplyIv'");
        view = finder.findRequiredView(source, R.id.findmovie_movie_detail_view, "field 'findmovieDetailView'");
        // This field is a plain View, so the found view is stored without a cast.
        target.findmovieDetailView = view;
    }

    @Override
    public void unbind(T target) {
        // Resets exactly the set written in bind, so after unbinding the holder keeps no reference
        // to the row's views.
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
    }
}
