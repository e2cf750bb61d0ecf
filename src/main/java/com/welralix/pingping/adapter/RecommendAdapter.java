/*
 * Turns NewRecommendMovieBean items into rows showing the author's avatar and name, the post text,
 * a count line, a reply count, a time, and up to four mini posters of recommended movies. getView
 * inflates adapter_recommend for new rows and builds a ViewHolder that caps the username width. It
 * gives the holder the poster heights that each constructor computes once. On every call it resets
 * the holder and fills it from the bean. The poster strip and the count line stay hidden unless
 * the bean has at least one recommendation.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.NewRecommendMovieBean;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

/**
 * 有话想说列表适配器
 */
public class RecommendAdapter extends VBaseAdapter<NewRecommendMovieBean> {

    /**
     * Its fields are filled by the ViewBinder when the constructor calls ButterKnife.bind, which
     * must happen before the username width is set.
     */
    static class ViewHolder {
        @Bind(R.id.recommend_header_iv) ImageView recommendHeaderIv;
        @Bind(R.id.recommend_username_tv) TextView recommendUsernameTv;
        @Bind(R.id.recommend_content_tv) TextView recommendContentTv;
        @Bind(R.id.recommend_recnum_tv) TextView recommendRecnumTv;
        @Bind(R.id.recommend_rc_poster_ll) LinearLayout recommendRcPosterLl;
        @Bind({R.id.recommend_poster_iv_first, R.id.recommend_poster_iv_second,
                R.id.recommend_poster_iv_third, R.id.recommend_poster_iv_fourth})
        ImageView[] recommendMoviePosters;
        @Bind(R.id.recommend_commentnum_tv) TextView recommendCommentnumTv;
        @Bind(R.id.recommend_time_tv) TextView recommendTimeTv;

        ViewHolder(View view, Context mContext) {
            ButterKnife.bind(this, view);
            // The username may not be wider than the screen minus a fixed 82.32dp.
            int maxWidth = MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 82.32001f);
            recommendUsernameTv.setMaxWidth(maxWidth);
        }

        /**
         * 设置迷你海报容器与海报的高度
         */
        void setPosterHeight(int height, int posterHeight) {
            // The container gets the poster height plus a gap. The poster params are changed in
            // place without setLayoutParams, which works because getView calls this on a freshly
            // inflated row before it is laid out.
            ViewGroup.LayoutParams lp = recommendRcPosterLl.getLayoutParams();
            lp.height = height;
            recommendRcPosterLl.setLayoutParams(lp);

            for (int i = 0; i < recommendMoviePosters.length; i++) {
                recommendMoviePosters[i].getLayoutParams().height = posterHeight;
            }
        }

        /**
         * 重置控件
         */
        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOptions) {
            // The avatar is pointed at a fixed drawable URI through the same loader and round
            // options, so the request for the real header in getView replaces it.
            mImageLoader.displayImage("drawable://2130837623",
                    recommendHeaderIv, roundOptions);
            recommendUsernameTv.setText(null);
            recommendContentTv.setText(null);
            recommendRecnumTv.setText(null);
            recommendCommentnumTv.setText(null);
            recommendTimeTv.setText(null);
            // Every slot returns to recommend_movie_rec, so a row with fewer than four
            // recommendations shows that image in its unused slots.
            for (int i = 0; i < recommendMoviePosters.length; i++) {
                recommendMoviePosters[i].setImageResource(R.drawable.recommend_movie_rec);
            }

            // Both are hidden here and shown again by getView only when the bean has
            // recommendations.
            recommendRcPosterLl.setVisibility(View.GONE);
            recommendRecnumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Pixel sizes worked out once in the constructor and applied to each newly inflated row.
     */
    private int posterWidth = 0;
    private int posterHeight = 0;
    private int posterLlHeight = 0;

    private DisplayImageOptions roundOptions;

    {
        // The instance initializer runs before either constructor body, so both constructors get
        // the round options.
        roundOptions = ImageLoaderUtil.getRoundOption();
    }

    public RecommendAdapter(Context mContext) {
        super(mContext);
        // Four posters share the screen width minus 89.99dp of margins; the integer division drops
        // the remainder, so 810 px available gives 810 / 4 = 202 px.
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 89.990005f)) / 4;
        // The width is multiplied by 35 before the divide, so 202 * 35 / 22 = 7070 / 22 = 321 px.
        posterHeight = posterWidth * 35 / 22;
        // The container is 13.32dp taller than a poster.
        posterLlHeight = posterHeight + PhoneUtils.dip2px(mContext, 13.32f);
    }

    public RecommendAdapter(Context mContext, List<NewRecommendMovieBean> datas) {
        super(mContext, datas);
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 89.990005f)) / 4;
        posterHeight = posterWidth * 35 / 22;
        posterLlHeight = posterHeight + PhoneUtils.dip2px(mContext, 13.32f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewRecommendMovieBean bean = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_recommend, parent, false);
            viewHolder = new ViewHolder(convertView, mContext);
            viewHolder.setPosterHeight(posterLlHeight, posterHeight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Must run before filling, because a recycled row keeps the previous item's posters and
        // visibility otherwise.
        viewHolder.reset(mImageLoader, roundOptions);
        viewHolder.recommendUsernameTv.setText(bean.getUsername());
        viewHolder.recommendContentTv.setText(bean.getContent());
        // Built from reply_count and recommends_count: 3 and 5 give "3人推荐5部电影".
        viewHolder.recommendRecnumTv.setText(bean.getReply_count() + "人推荐"
                + bean.getRecommends_count() + "部电影");
        viewHolder.recommendCommentnumTv.setText(String.valueOf(bean.getReply_count()));
        viewHolder.recommendTimeTv.setText(bean.getCreatetime());

        // Loaded after reset, so this request for the bean's header replaces the default avatar.
        mImageLoader.displayImage(bean.getHeader(), viewHolder.recommendHeaderIv, roundOptions);

        int size = bean.getRecommends().size();
        // The loop stops at the shorter of the list and the four slots: six recommendations fill
        // all four, and two fill slots 0 and 1 while the rest keep the default image.
        for (int i = 0; i < Math.min(size, viewHolder.recommendMoviePosters.length); i++) {
            mImageLoader.displayImage(bean.getRecommends().get(i).getPoster(),
                    viewHolder.recommendMoviePosters[i], options);
        }
        // Zero recommendations leave the strip and the count line hidden, as reset set them.
        if (size > 0) {
            viewHolder.recommendRcPosterLl.setVisibility(View.VISIBLE);
            viewHolder.recommendRecnumTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
