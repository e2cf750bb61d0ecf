/*
 * Shows movie trace entries as grid cells, each with a rounded poster, a title and a joined-date
 * line, and opens the trace's detail page when a cell is tapped. Both constructors compute the
 * same poster size from 76 dp and build rounded-corner image options. getView reuses a cell's
 * holder, lets reset load a placeholder, then loads the real poster and sets the texts.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

/**
 * Function : 展示电影足迹的照片墙Adapter
 */
public class MovieTraceTypeGridAdapter extends VBaseAdapter<MovieTraceBean.TraceBean> {

    private int posterWidth;
    private int posterHeight;
    private DisplayImageOptions roundOptions;

    public MovieTraceTypeGridAdapter(Context mContext) {
        super(mContext);

        posterWidth = PhoneUtils.dip2px(mContext, 76);
        // This constructor calls super(mContext) instead of delegating to the other one, so its
        // sizing has to be kept in step with the two-argument constructor by hand.
        posterHeight = posterWidth * 35 / 22;
        // Rounds the poster's corners with a 5 px radius. These options are used only for the real
        // poster, while reset uses the base class's options.
        roundOptions = MainApplication.imageLoaderBuilder
                .displayer(new RoundedBitmapDisplayer(5)).build();
    }

    public MovieTraceTypeGridAdapter(Context mContext, List<MovieTraceBean.TraceBean> datas) {
        super(mContext, datas);

        // If dip2px returns 228, the height is 228 * 35 / 22 = 7980 / 22 = 362, because the
        // multiply runs first.
        posterWidth = PhoneUtils.dip2px(mContext, 76);
        posterHeight = posterWidth * 35 / 22;

        roundOptions = MainApplication.imageLoaderBuilder
                .displayer(new RoundedBitmapDisplayer(5)).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MovieTraceBean.TraceBean bean = getItem(position);

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_type_item, parent, false);

            // The poster size reaches the holder only when a cell is inflated; recycled cells keep
            // the size they were given.
            holder = new ViewHolder(convertView, posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // reset
        holder.reset(mImageLoader, options);

        // 加载电影的海报
        mImageLoader.displayImage(bean.getPoster(), holder.mMtTypePosterIv, roundOptions);

        holder.mMtTypeMovienameTv.setText(bean.getMovie_title());
        // The suffix is appended to whatever getCreatedate returns, and the date itself is not
        // formatted.
        holder.mMtTypeTimeTv.setText(bean.getCreatedate() + "加入");

        // A new listener replaces the one left from the cell's previous entry, so a tap opens the
        // trace whose tid belongs to the entry now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startMovieTraceDetailActivity(mContext, bean.getTid());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mt_type_poster_iv)        ImageView mMtTypePosterIv;
        @Bind(R.id.mt_type_moviename_tv)        TextView mMtTypeMovienameTv;
        @Bind(R.id.mt_type_time_tv)        TextView mMtTypeTimeTv;

        ViewHolder(View view, int posterWidth, int posterHeight) {
            ButterKnife.bind(this, view);

            ViewGroup.LayoutParams lp = mMtTypePosterIv.getLayoutParams();
            lp.width = posterWidth;
            lp.height = posterHeight;
            mMtTypePosterIv.setLayoutParams(lp);
        }

        /**
         * Loads a fixed drawable-scheme URI through the shared loader, so the cell shows this
         * placeholder until getView's poster request completes.
         */
        void reset(ImageLoader mImageLoader, DisplayImageOptions options) {
            // show the default poster drawable
            mImageLoader.displayImage("drawable://2130837625",
                    mMtTypePosterIv, options);
        }
    }
}
