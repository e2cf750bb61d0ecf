/*
 * Shows trailer tiles, each an image and a length label, reusing each row's holder through the
 * view tag. getView resets the holder and sets the length text. It then loads the image with a
 * listener built from a target width of half the screen width minus 44dp.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.TrailerBean;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

public class TrailerAdapter extends VBaseAdapter<TrailerBean> {

    private int posterWidth;

    public TrailerAdapter(Context mContext) {
        super(mContext);
        // On a 1080px screen where 44dp is 132px, this gives (1080 - 132) / 2 = 474.
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 44)) / 2;
    }

    public TrailerAdapter(Context mContext, List<TrailerBean> datas) {
        super(mContext, datas);
        posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 44)) / 2;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_trailer, parent, false);
            holder.item_trailer_iv = ((ImageView) convertView.findViewById(R.id.item_trailer_iv));
            holder.item_trailer_time_tv = ((TextView) convertView.findViewById(R.id.item_trailer_time_tv));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset runs before binding, so a recycled tile shows the placeholder until its new image
        // loads.
        holder.reset();
        holder.item_trailer_time_tv.setText(getItem(position).getLength());
        // 22 * 2 is the same 44dp margin, so this equals the width stored in the constructor; 474
        // in the 1080px example.
        int bmpWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 22 * 2)) / 2;
        mImageLoader.displayImage(getItem(position).getImage_url_spider(), holder.item_trailer_iv, options, new ImageMatchUtil(bmpWidth, ImageMatchUtil.ImageBasis.ImgWidth));
        return convertView;
    }

    static class ViewHolder {
        ImageView item_trailer_iv;
        TextView item_trailer_time_tv;

        void reset() {
            item_trailer_time_tv.setText(null);
            item_trailer_iv.setImageResource(R.drawable.default_event_item_poster);
        }
    }
}
