/*
 * Fills up to six medal cells from the medal list. The cells hold the real medals plus one
 * trailing placeholder, or five medals and a "more" image once there are six or more. getCount
 * sets how many cells exist. getView resets each cell to the placeholder image and then loads the
 * medal image when getItem yields a bean.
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

import java.util.List;

public class SquareMedalAdapter extends VBaseAdapter<MedalBean> {

    public SquareMedalAdapter(Context mContext) {
        super(mContext);
    }

    public SquareMedalAdapter(Context mContext, List<MedalBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getCount() {
        int len = 0;
        // A null list shows no cells at all, not even the placeholder.
        if (datas == null)
            return len;
        // The count is capped at 6. Below that, one extra cell follows the medals: 3 medals give 4
        // cells, and the fourth has no medal behind it.
        if (datas.size() >= 6) {
            len = 6;
        } else {
            len = datas.size() + 1;
        }
        return len;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MedalBean bean = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_square_medal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell still shows the previous cell's image, so it is reset first. A null bean
        // then keeps the placeholder.
        holder.reset();
        if (bean == null) {
            holder.medalIv.setImageResource(R.drawable.mt_medal_not_full);
        } else {
            mImageLoader.displayImage(getItem(position).getMedal_rank_img(), holder.medalIv, options,
                    new AnimateFirstDisplayListener());
        }

        // With six or more medals, the sixth cell (position 5) is switched to the "more" image. So
        // 8 medals show five medals plus that image.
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

        void reset() {
            medalIv.setImageResource(R.drawable.mt_medal_not_full);
        }
    }
}
