/*
 * Shows suggested movies as cells with a poster and a title. The poster size is computed once from
 * the screen width in the constructor and applied only when a row is inflated. Recycled rows reuse
 * their holder, which reset returns to a placeholder poster and an empty title before the new
 * bean's poster is loaded and its title set.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MTMovieBean;
import com.welralix.pingping.utils.PhoneUtils;

public class GuessMovieAdapter extends VBaseAdapter<MTMovieBean> {

    private int posterWidth;
    private int posterHeight;

    public GuessMovieAdapter(Context mContext) {
        super(mContext);
        // Four posters share the width left after 18dp × 3 of gaps, and height keeps a 22:35
        // ratio. If 1080 px wide and 54dp converts to 162 px: 918 / 4 = 229, then 229 * 35 = 8015,
        // divided by 22 = 364.
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 18 * 3)) / 4;
        posterHeight = posterWidth * 35 / 22;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MTMovieBean bean = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_guess, parent, false);
            holder = new ViewHolder(convertView);
            // The size is set only on inflation, since the layout params persist on the view when
            // the row is reused.
            holder.setPosterSize(posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resetting first means a slow or failed load leaves the placeholder showing instead of
        // the previous movie's poster.
        holder.reset();

        mImageLoader.displayImage(bean.getPoster(), holder.mtGuessPosterIv, options);
        holder.mtGuessMovienameTv.setText(bean.getTitle());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mt_guess_poster_iv)
        ImageView mtGuessPosterIv;
        @Bind(R.id.mt_guess_moviename_tv)
        TextView mtGuessMovienameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes the computed size into the poster's existing layout params and reapplies them so
         * the new size takes effect.
         */
        void setPosterSize(int posterWidth, int posterHeight) {
            ViewGroup.LayoutParams lp = mtGuessPosterIv.getLayoutParams();
            lp.width = posterWidth;
            lp.height = posterHeight;
            mtGuessPosterIv.setLayoutParams(lp);
        }

        void reset() {
            mtGuessPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            mtGuessMovienameTv.setText(null);
        }
    }
}
