/*
 * Binds each still to one ImageView and loads the large image of its image_url_spider through the
 * inherited ImageLoader and display options.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.StillListBean;

import java.util.List;

/**
 * 影片介绍页的剧照条
 */
public class StillAdapter extends VBaseAdapter<StillListBean> {

    public StillAdapter(Context mContext) {
        super(mContext);
    }

    public StillAdapter(Context mContext, List<StillListBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_still_v2, parent, false);
            holder = new ViewHolder();
            holder.itemStillPosterIv = (ImageView) convertView.findViewById(R.id.item_still_v2_poster_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The default poster is set first on every bind. A recycled view therefore never shows the
        // previous item's still while loading, and keeps the default when the bean has no
        // image_url_spider.
        holder.itemStillPosterIv.setImageResource(R.drawable.default_event_item_poster);
        StillListBean bean = getItem(position);
        if (bean.getImage_url_spider() != null) {
            mImageLoader.displayImage(bean.getImage_url_spider().getLarge(), holder.itemStillPosterIv, options);
        }
        return convertView;
    }

    /**
     * Holds the image view found once at inflation, so later binds skip findViewById.
     */
    static class ViewHolder {
        ImageView itemStillPosterIv;
    }
}
