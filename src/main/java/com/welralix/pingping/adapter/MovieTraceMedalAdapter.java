/*
 * Supplies at most six medal cells: one per medal plus one trailing placeholder slot. When there
 * are more than five medals, the sixth cell is shown as a "more" marker instead. Each cell is
 * reset to the not-full placeholder before the medal's rank image is loaded into it.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MedalBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;

/**
 * 影迷勋章适配器(*^__^*) 嘻嘻……
 */
public class MovieTraceMedalAdapter extends VBaseAdapter<MedalBean> {

    public MovieTraceMedalAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        // With no list there are no cells. For example, 3 medals give 4 cells, the last being a
        // placeholder, and 6 or more medals give exactly 6.
        if (datas == null) {
            return 0;
        } else {
            return datas.size() < 6 ? datas.size() + 1 : 6;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedalBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_medal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.reset();
        // A null item keeps the not-full placeholder. Otherwise the medal's rank image is loaded
        // over the image set by reset.
        if (bean == null) {
            holder.medalIv.setImageResource(R.drawable.mt_medal_not_full);
        } else {
            mImageLoader.displayImage(getItem(position).getMedal_rank_img(), holder.medalIv, options,
                    new AnimateFirstDisplayListener());
        }
        // With more than 5 medals the sixth slot shows the "more" image instead of a medal.
        // datas is non-null here because getCount returned more than 0.
        if (datas.size() > 5 && position == 5) {
            holder.medalIv.setImageResource(R.drawable.mt_medal_more);
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.medal_iv)
        ImageView medalIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the placeholder before any image load, so a recycled cell does not keep showing the
         * previous medal.
         */
        void reset() {
            medalIv.setImageResource(R.drawable.mt_medal_not_full);
        }
    }
}
