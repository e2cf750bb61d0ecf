/*
 * Lists movies the user wants to see, each row with a rounded poster, title, time text and film
 * type, plus remove and watched actions. getView reuses or creates a row holder, lets reset apply
 * the poster size and defaults, then fills the row and wires three click handlers to that row's
 * movie id. Removal is handed to a listener set from outside, while the watched action and the
 * poster open pages through PageCtrl directly.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.interfaces.MTWantRemoveListener;
import com.welralix.pingping.utils.PageCtrl;

import java.util.List;

public class MovieTraceWantAdapter extends VBaseAdapter<MovieBean> {

    /**
     * Built once per adapter with a 10 px corner radius, and used only for the poster load in
     * getView.
     */
    private DisplayImageOptions roundOptions;
    private int posterWidth;
    private int posterHeight;

    /**
     * Stays null until setMTWantRemoveListener is called, and while it is null the remove button
     * does nothing.
     */
    private MTWantRemoveListener listener;

    public MovieTraceWantAdapter(Context mContext) {
        this(mContext, null);
    }

    public MovieTraceWantAdapter(Context mContext, List<MovieBean> datas) {
        super(mContext, datas);

        // poster size derived from screen width
        posterWidth = MainApplication.screenWidth / 90 * 19;
        // On a 1080 px screen the width is 1080 / 90 * 19 = 228 and the height is 228 * 35 / 22 =
        // 362. The width's division truncates before the multiplication, the height's after it.
        posterHeight = posterWidth * 35 / 22;

        // set round corner for movie poster
        roundOptions = MainApplication.imageLoaderBuilder
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    /**
     * Handlers that are already attached read this field when clicked, so they pick up a listener
     * that is set later.
     */
    public void setMTWantRemoveListener(MTWantRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MovieBean bean = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_want, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // reset
        holder.reset(posterWidth, posterHeight);

        mImageLoader.displayImage(bean.getPoster(), holder.mMtWantPosterIv, roundOptions);
        holder.mMtWantMovienameTv.setText(bean.getMovie_title());
        holder.mMtWantTimeTv.setText(bean.getTime_before());
        holder.mMtWantFilmtypeTv.setText(bean.getFilmtype());

        // Each bind attaches fresh handlers that capture this row's bean and replace those of the
        // row's previous entry. All three actions therefore act on the movie id of the entry now
        // shown.
        holder.mMtWantRemoveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeWantItem(bean.getMovie_id());
                }
            }
        });
        holder.mMtWantWatchedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.createMovieTraceActivity(mContext, bean.getMovie_id());
            }
        });
        holder.mMtWantPosterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startMovieDetailActivity(mContext, bean.getMovie_id());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mt_want_poster_iv)        ImageView mMtWantPosterIv;
        @Bind(R.id.mt_want_time_tv)          TextView mMtWantTimeTv;
        @Bind(R.id.mt_want_moviename_tv)     TextView mMtWantMovienameTv;
        @Bind(R.id.mt_want_filmtype_tv)      TextView mMtWantFilmtypeTv;
        @Bind(R.id.mt_want_friends_tv)       TextView mMtWantFriendsTv;
        @Bind(R.id.mt_want_remove_tv)        TextView mMtWantRemoveTv;
        @Bind(R.id.mt_want_watched_tv)       TextView mMtWantWatchedTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The size is applied again on every bind, not only when the row is created. The default
         * poster is set before getView starts the rounded load, so a recycled row shows the
         * default poster rather than the previous movie's until the new one arrives.
         */
        void reset(int width, int height) {
            // set mt_want_poster_iv layout params
            ViewGroup.LayoutParams lp = mMtWantPosterIv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            mMtWantPosterIv.setLayoutParams(lp);
            mMtWantPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);

            mMtWantMovienameTv.setText(null);
            mMtWantTimeTv.setText(null);
            mMtWantFilmtypeTv.setText(null);
        }
    }
}
