/*
 * Binds each recommendation row: a round avatar, one large poster, up to three small posters of
 * the recommended movies, and the username, content, comment count and time. Poster sizes come
 * from MainApplication.screenWidth and are computed in both constructors and again in each
 * ViewHolder, which writes them into the poster views' layout params once, when the row is
 * inflated. getView always calls reset on the holder before it loads anything, so a recycled row
 * drops the previous item's images and text while the new ones load.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.bean.RecommendMovieBean;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

public class RecommendListAdapter extends VBaseAdapter<RecommendMovieBean>
{
    private RelativeLayout.LayoutParams  posterLp;      //灵活的改变大小，所以在内部用
    private LinearLayout.LayoutParams    movieLp;

    private int                          posterWidth  = 0;

    private int                          posterHeight = 0;

    private int                          movieWidth   = 0;

    private int                          movieHeight  = 0;

    /**
     * The same rounded options are used for the avatar placeholder in reset and for the real
     * avatar in getView, so both are drawn by one RoundedBitmapDisplayer with radius 180.
     */
    private DisplayImageOptions          roundOptions =
                                                              MainApplication.imageLoaderBuilder.displayer(new RoundedBitmapDisplayer(180))
                                                                      .build();

    public RecommendListAdapter(Context mContext)
    {
        super(mContext);
        // The usable width is the screen width minus a 42.66 dp margin converted to px, split into
        // three columns; for example, a 1080 px screen with a 128 px margin gives 952 / 3 = 317.
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 42.66f)) / 3;
        // Integer division runs after the multiply, so heights truncate only once. 317 * 35 =
        // 11095, so 11095 / 22 = 504. Only a width of 0 px gives a height of 0.
        posterHeight = posterWidth * 35 / 22;
        // With 317: 317 / 3 = 105, so 105 * 2 = 210 wide, and 210 * 35 / 22 = 7350 / 22 = 334 high.
        movieWidth = posterWidth / 3 * 2;
        movieHeight = movieWidth * 35 / 22;
    }

    public RecommendListAdapter(Context mContext, List<RecommendMovieBean> datas)
    {
        // This computes the same sizes as the other constructor and the ViewHolder; the three
        // copies must be changed together or the rows will disagree.
        super(mContext, datas);
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 42.66f)) / 3;
        posterHeight = posterWidth * 35 / 22;

        movieWidth = posterWidth / 3 * 2;
        movieHeight = movieWidth * 35 / 22;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            // Passing the parent with false lets the inflater read the root's layout params from
            // the XML, while the ListView does the attaching itself.
            convertView = mInflater.inflate(R.layout.adapter_recommend_list, parent, false);
            holder = new ViewHolder(convertView, mContext);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // This runs before the loads below, so a slot that gets no URL for this item shows a
        // placeholder rather than a poster from the row's earlier item.
        holder.reset(mImageLoader, roundOptions);

        mImageLoader.displayImage(getItem(position).getHeader(), holder.recommendHeaderIv, roundOptions);
        mImageLoader.displayImage(getItem(position).getPoster(), holder.recommendPosterIv, options);

        List<RecommendChildMovieBean> replyBeans = getItem(position).getRecommends();
        // Index i maps to small slot i: 0, 1 and 2 each load one poster and later entries fall to
        // default. A null, empty or short list leaves the unused slots on the placeholder set by
        // reset.
        if (replyBeans != null && replyBeans.size() > 0)
        {
            for (int i = 0; i < replyBeans.size(); i++)
            {
                switch (i)
                {
                    case 0:
                        mImageLoader.displayImage(replyBeans.get(i).getPoster(),
                                holder.recommendPosterIv1,
                                options);
                        break;
                    case 1:
                        mImageLoader.displayImage(replyBeans.get(i).getPoster(),
                                holder.recommendPosterIv2,
                                options);
                        break;
                    case 2:
                        mImageLoader.displayImage(replyBeans.get(i).getPoster(),
                                holder.recommendPosterIv3,
                                options);
                        break;
                    default:
                        break;
                }
            }
        }

        holder.recommendUsernameTv.setText(getItem(position).getUsername());
        holder.recommendContentTv.setText(getItem(position).getContent());
        // Concatenating with "" passes the count to setText as text.
        holder.recommendCommentnumTv.setText(getItem(position).getRecommends_count() + "");
        holder.recommendTimeTv.setText(getItem(position).getCreatetime());
        return convertView;
    }

    /**
     * One holder is created for each inflated row and kept as the row's tag; it caches the bound
     * views and sizes them once.
     */
    static class ViewHolder
    {
        int posterWidth  = 0;

        int posterHeight = 0;

        int movieWidth   = 0;

        int movieHeight  = 0;

        ViewHolder(View view, Context mContext)
        {
            // Must run first: every annotated field is null until bind fills it.
            ButterKnife.bind(this, view);
            // Same formula as the adapter, e.g. 317 x 504 for the big poster and 210 x 334 for
            // each small one.
            posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 42.66f)) / 3;
            posterHeight = posterWidth * 35 / 22;
            movieWidth = posterWidth / 3 * 2;
            movieHeight = movieWidth * 35 / 22;

            // getLayoutParams returns the params the inflater created for this view. The width and
            // height are changed in place, and setLayoutParams then makes the view lay itself out
            // at the new size.
            ViewGroup.LayoutParams posterLp = recommendPosterIv.getLayoutParams();
            posterLp.width = posterWidth;
            posterLp.height = posterHeight;
            recommendPosterIv.setLayoutParams(posterLp);

            ViewGroup.LayoutParams movieLp;
            movieLp = recommendPosterIv1.getLayoutParams();
            movieLp.width = movieWidth;
            movieLp.height = movieHeight;
            recommendPosterIv1.setLayoutParams(movieLp);
            // Each small poster starts with the placeholder so an empty slot never shows a blank
            // frame before the first bind.
            recommendPosterIv1.setImageResource(R.drawable.recommend_movie_rec);

            movieLp = recommendPosterIv2.getLayoutParams();
            movieLp.width = movieWidth;
            movieLp.height = movieHeight;
            recommendPosterIv2.setLayoutParams(movieLp);
            recommendPosterIv2.setImageResource(R.drawable.recommend_movie_rec);

            movieLp = recommendPosterIv3.getLayoutParams();
            movieLp.width = movieWidth;
            movieLp.height = movieHeight;
            recommendPosterIv3.setLayoutParams(movieLp);
            recommendPosterIv3.setImageResource(R.drawable.recommend_movie_rec);
        }

        /**
         * The avatar placeholder goes through the image loader with the round options, so it is
         * rounded like a loaded avatar; the posters use plain setImageResource. setText(null)
         * clears all four text fields.
         */
        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOptions)
        {
            mImageLoader.displayImage("drawable://2130837574",
                    recommendHeaderIv,
                    roundOptions);
            recommendPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            recommendPosterIv1.setImageResource(R.drawable.recommend_movie_rec);
            recommendPosterIv2.setImageResource(R.drawable.recommend_movie_rec);
            recommendPosterIv3.setImageResource(R.drawable.recommend_movie_rec);
            recommendUsernameTv.setText(null);
            recommendContentTv.setText(null);
            recommendCommentnumTv.setText(null);
            recommendTimeTv.setText(null);
        }

        /**
         * Applies the small-poster size and placeholder to one ImageView, like the three blocks in
         * the constructor. It reads movieWidth and movieHeight when it is applied, so it gives 0 ×
         * 0 if it runs before the constructor has set them.
         */
        ButterKnife.Action<ImageView> DEFAULT     = new ButterKnife.Action<ImageView>()
                                                  {
                                                      @Override
                                                      public void apply(ImageView imageView, int i)
                                                      {
                                                          ViewGroup.LayoutParams movieLp = imageView.getLayoutParams();
                                                          movieLp.width = movieWidth;
                                                          movieLp.height = movieHeight;
                                                          imageView.setLayoutParams(movieLp);
                                                          imageView.setImageResource(R.drawable.recommend_movie_rec);
                                                      }
                                                  };

        @Bind(R.id.recommend_header_iv)
        ImageView                        recommendHeaderIv;

        @Bind(R.id.recommend_username_tv)
        TextView                         recommendUsernameTv;

        @Bind(R.id.recommend_poster_iv)
        ImageView                        recommendPosterIv;

        @Bind(R.id.recommend_content_tv)
        TextView                         recommendContentTv;

        @Bind(R.id.recommend_commentnum_tv)
        TextView                         recommendCommentnumTv;

        @Bind(R.id.recommend_time_tv)
        TextView                         recommendTimeTv;

        @Bind(R.id.recommend_poster_iv_first)
        ImageView                        recommendPosterIv1;

        @Bind(R.id.recommend_poster_iv_second)
        ImageView                        recommendPosterIv2;

        @Bind(R.id.recommend_poster_iv_third)
        ImageView                        recommendPosterIv3;

        @Bind(R.id.recommend_rc_poster_ll)
        LinearLayout                     recommendRcPosterLl;

    }
}
