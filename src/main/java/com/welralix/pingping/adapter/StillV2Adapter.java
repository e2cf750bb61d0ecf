/*
 * Shows still images in four columns, one poster per item. Each poster is loaded from its small
 * image URL. The view is then sized to a fixed column width, with a height scaled by the item's
 * own width-to-height ratio. A view from the recycler is reset to a default poster before it is
 * reused.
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
import com.welralix.pingping.bean.StillBean;

import java.util.List;

public class StillV2Adapter extends VBaseAdapter<StillBean> {
    /**
     * Four columns share the screen width less 68 px. A 1080 px screen gives (1080 - 68) / 4 = 253
     * px per poster.
     */
    private int posterWidth = (MainApplication.screenWidth - 68) / 4;

    public StillV2Adapter(Context mContext) {
        super(mContext);
    }

    public StillV2Adapter(Context mContext, List<StillBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StillBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_still_v2, parent, false);
            holder = new ViewHolder(convertView);
            holder.itemStillV2PosterIv = (ImageView) convertView.findViewById(R.id.item_still_v2_poster_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows the default poster until the loader replaces it, so a reused view does not flash
        // the previous still.
        holder.reset();

        // 加载图片
        mImageLoader.displayImage(bean.getImage_url_spider_small(), holder.itemStillV2PosterIv, options, animateFirstListener);
        // 计算图片宽高
        String[] widthHeight = bean.getWidth_height().split("x");
        // getWidth_height must look like "400x600". Anything without an "x" part or with
        // non-digits throws here: index out of range or NumberFormatException.
        int width = Integer.parseInt(widthHeight[0]);
        int height = Integer.parseInt(widthHeight[1]);
        // 设置图片高宽
        ViewGroup.LayoutParams lp = holder.itemStillV2PosterIv.getLayoutParams();
        // Floating-point division keeps the fraction. For "400x600" the ratio is 1.5, so a 253 px
        // column gives a height of (int)(253 * 1.5) = 379 px.
        float ratio = (float) height / width;
        lp.width = posterWidth;
        lp.height = (int) (posterWidth * ratio);
        holder.itemStillV2PosterIv.setLayoutParams(lp);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_still_v2_poster_iv)
        ImageView itemStillV2PosterIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void reset() {
            itemStillV2PosterIv.setImageResource(R.drawable.default_event_item_poster);
        }
    }
}
