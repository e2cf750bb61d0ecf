package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

/**
 * Fills a RecommendListAdapter.ViewHolder with ten views found in one row (source): header image,
 * user name, poster, content, comment count and time views, three numbered poster images and the
 * layout around them. There are no listeners. bind stores the views and unbind clears them, and
 * the adapter depends on bind having run for the row before it reads any field.
 */
public class RecommendListAdapter$ViewHolder$$ViewBinder<T extends RecommendListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup is required: a row layout missing one of these ids, or holding a view of another
     * type, makes bind throw with the quoted field name.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.recommend_header_iv, "field 'recommendHeaderIv'");
        target.recommendHeaderIv = (ImageView)finder.castView(view, R.id.recommend_header_iv,
                "field 'recommendHeaderIv'");
        view = (View)finder.findRequiredView(source, R.id.recommend_username_tv, "field 'recommendUsernameTv'");
        target.recommendUsernameTv = (TextView)finder.castView(view, R.id.recommend_username_tv,
                "field 'recommendUsernameTv'");
        view = (View)finder.findRequiredView(source, R.id.recommend_poster_iv, "field 'recommendPosterIv'");
        target.recommendPosterIv = (ImageView)finder.castView(view, R.id.recommend_poster_iv, "field 'recommendPosterIv'");
        view = (View)finder.findRequiredView(source, R.id.recommend_content_tv, "field 'recommendContentTv'");
        target.recommendContentTv = (TextView)finder.castView(view, R.id.recommend_content_tv, "field 'recommendContentTv'");
        view = (View)finder.findRequiredView(source, R.id.recommend_commentnum_tv, "field 'recommendCommentnumTv'");
        target.recommendCommentnumTv = (TextView)finder.castView(view, R.id.recommend_commentnum_tv,
                "field 'recommendCommentnumTv'");
        view = (View)finder.findRequiredView(source, R.id.recommend_time_tv, "field 'recommendTimeTv'");
        target.recommendTimeTv = (TextView)finder.castView(view, R.id.recommend_time_tv, "field 'recommendTimeTv'");
        // The ids end in first, second and third while the fields end in 1, 2 and 3. The quoted
        // names follow the fields, so an error for recommend_poster_iv_first names
        // recommendPosterIv1.
        view = (View)finder.findRequiredView(source, R.id.recommend_poster_iv_first, "field 'recommendPosterIv1'");
        target.recommendPosterIv1 = (ImageView)finder.castView(view, R.id.recommend_poster_iv_first, "field 'recommendPosterIv1'");
        view = (View)finder.findRequiredView(source, R.id.recommend_poster_iv_second, "field 'recommendPosterIv2'");
        target.recommendPosterIv2 = (ImageView)finder.castView(view, R.id.recommend_poster_iv_second,
                "field 'recommendPosterIv2'");
        view = (View)finder.findRequiredView(source, R.id.recommend_poster_iv_third, "field 'recommendPosterIv3'");
        target.recommendPosterIv3 = (ImageView)finder.castView(view, R.id.recommend_poster_iv_third, "field 'recommendPosterIv3'");
        // The container of the three posters must be a LinearLayout or a subclass of it for
        // castView to succeed.
        view = (View)finder.findRequiredView(source, R.id.recommend_rc_poster_ll, "field 'recommendRcPosterLl'");
        target.recommendRcPosterLl = (LinearLayout)finder.castView(view, R.id.recommend_rc_poster_ll,
                "field 'recommendRcPosterLl'");
    }

    /**
     * Nulls all ten fields set in bind; a field added to bind needs a matching line here or the
     * holder keeps that view.
     */
    @Override
    public void unbind(T target)
    {
        target.recommendHeaderIv = null;
        target.recommendUsernameTv = null;
        target.recommendPosterIv = null;
        target.recommendContentTv = null;
        target.recommendCommentnumTv = null;
        target.recommendTimeTv = null;
        target.recommendPosterIv1 = null;
        target.recommendPosterIv2 = null;
        target.recommendPosterIv3 = null;
        target.recommendRcPosterLl = null;
    }
}
