/*
 * Shows one movie poster per list item. getView inflates or reuses a cell, resets it to the
 * placeholder poster, and asks the image loader to fetch the movie's poster at a third of the
 * screen width.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.interfaces.ImageMatchUtil;

import java.util.List;

public class MyMovieV2Adapter extends VBaseAdapter<MovieBean> {

    public MyMovieV2Adapter(Context mContext) {
        super(mContext);
    }

    public MyMovieV2Adapter(Context mContext, List<MovieBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_mymovie_v2, parent, false);
            holder = new ViewHolder(convertView);
            // Worked out once per inflated cell, truncating after the multiply: 1080/3 = 360
            // wide, 360*35 = 12600, 12600/22 = 572 high.
            holder.posterWidth = MainApplication.screenWidth / 3;
            holder.posterHeight = holder.posterWidth * 35 / 22;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resetting before each load makes a recycled cell show the placeholder, not the previous
        // item's poster, until the new image arrives.
        holder.reset();
        //加载图片
        mImageLoader.displayImage(getItem(position).getPoster(), holder.mymoviePosterIv, options,
                new ImageMatchUtil(holder.posterWidth, holder.posterHeight));
        return convertView;
    }

    /**
     * Holder kept in the cell's tag. posterWidth and posterHeight stay 0 until getView sets them
     * right after inflation.
     */
    static class ViewHolder {
        @Bind(R.id.mymovie_poster_iv)
        ImageView mymoviePosterIv;
        int posterWidth = 0;
        int posterHeight = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void reset() {
            // This is the state every cell starts from before its poster is loaded.
            mymoviePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
        }
    }
}
