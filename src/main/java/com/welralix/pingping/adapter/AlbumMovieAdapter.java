/*
 * Fills a grid of album movie cells from FansCommonMovieBean items, showing a poster, name, year,
 * actors and directors. Both constructors work out one poster size from the screen width. getView
 * applies that size only to newly inflated cells, which it marks with a ViewHolder tag. Every
 * cell, new or recycled, is reset before its item's data is written, so no text or image carries
 * over from an earlier item. updateSingleRow redraws only the visible cell whose item id matches.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.FansCommonMovieBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

/**
 * 专辑电影列表Adapter
 */
public class AlbumMovieAdapter extends VBaseAdapter<FansCommonMovieBean> {

    /**
     * Both sizes are in pixels and are set once per adapter, so every cell shares them.
     */
    private int posterWidth = 0;
    private int posterHeight = 0;

    public AlbumMovieAdapter(Context mContext) {
        super(mContext);
        // The division happens before the multiplication, so the width is rounded down first: a
        // 1080 px screen gives 1080 / 47 = 22, then 22 * 7 = 154.
        posterWidth = MainApplication.screenWidth / 47 * 7;
        // Height multiplies first, then a fixed 33.32 dp extra converted by dip2px: width 154 gives
        // 154 * 35 / 22 = 245 plus that extra.
        posterHeight = posterWidth * 35 / 22
                + PhoneUtils.dip2px(mContext, 33.32f);
    }

    public AlbumMovieAdapter(Context mContext, List<FansCommonMovieBean> datas) {
        super(mContext, datas);
        posterWidth = MainApplication.screenWidth / 47 * 7;
        // Same formula as the other constructor; a change to the poster size has to be made in
        // both.
        posterHeight = posterWidth * 35 / 22
                + PhoneUtils.dip2px(mContext, 33.32f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansCommonMovieBean bean = getItem(position);
        ViewHolder holder;
        // Size and tag are set only on a fresh inflate, because a recycled view already carries
        // both.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.adapter_movie_search, parent, false);
            holder = new ViewHolder(convertView);
            holder.setPosterSize(posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing first means that the previous item's poster and text are not shown while the
        // new image loads.
        holder.reset();
        mImageLoader.displayImage(bean.getShuposter(),
                holder.searchMoviePosterIv, options);
        holder.searchMovieNameTv.setText(bean.getMovieName());
        holder.searchMovieTimeTv
                .setText("年份：" + bean.getShowyears());
        holder.searchMovieActorTv.setText("主演：" + bean.getActors());
        holder.searchMovieDirectorTv
                .setText("导演：" + bean.getDirectors());
        return convertView;
    }

    /**
     * GridView children cover only the visible positions, so position i maps to child i - start:
     * if the first visible position is 10, then position 12 is child 2. getView refills that child
     * in place, and the loop stops at the first id that matches.
     */
    private void updateSingleRow(GridView gridView, long movieId) {
        if (gridView != null) {
            int start = gridView.getFirstVisiblePosition();
            int end = gridView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                if (movieId == ((SearchMovieBean) gridView.getAdapter()
                        .getItem(i)).getId()) {
                    View view = gridView.getChildAt(i - start);
                    getView(i, view, gridView);
                    break;
                }
            }
        }
    }

    /**
     * One holder per inflated cell, kept in the view's tag and filled by the generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.search_movie_poster_iv)
        ImageView searchMoviePosterIv;
        @Bind(R.id.search_movie_name_tv)
        TextView searchMovieNameTv;
        @Bind(R.id.search_movie_time_tv)
        TextView searchMovieTimeTv;
        @Bind(R.id.search_movie_actor_tv)
        TextView searchMovieActorTv;
        @Bind(R.id.search_movie_director_tv)
        TextView searchMovieDirectorTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * This edits the poster's existing layout params, so it relies on the inflated ImageView
         * already having them.
         */
        void setPosterSize(int width, int height) {
            ViewGroup.LayoutParams lp = searchMoviePosterIv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            searchMoviePosterIv.setLayoutParams(lp);
        }

        void reset() {
            searchMoviePosterIv
                    .setImageResource(R.drawable.default_movie_details_vertical_poster);
            searchMovieNameTv.setText(null);
            searchMovieTimeTv.setText(null);
            searchMovieActorTv.setText(null);
            searchMovieDirectorTv.setText(null);
        }
    }

}
