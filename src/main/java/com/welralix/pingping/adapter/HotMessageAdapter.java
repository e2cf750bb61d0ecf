/*
 * Lists news items, each element cast to MovieDetailNewsBean.NewsBean, showing its content and a
 * line with the source and publish time. Rows are recycled through a HoldView kept as the view's
 * tag.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieDetailNewsBean;

/**
 * 热门消息列表界面
 */
public class HotMessageAdapter extends VBaseAdapter {

    /**
     * 初始化一个HotMessageAdapter
     *
     * @param mContext
     */
    public HotMessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hv;
        if (convertView == null) {
            hv = new HoldView();
            convertView = mInflater.inflate(R.layout.movie_hot_message_item_layout, null);

            hv.movieDate = (TextView) convertView.findViewById(R.id.movie_source_time);
            hv.movieDetail = (TextView) convertView.findViewById(R.id.movie_message_detail);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }

        // Every element must be a NewsBean or the cast throws ClassCastException, since the raw
        // base type accepts any object; a null element leaves both texts as they were.
        MovieDetailNewsBean.NewsBean bean = (MovieDetailNewsBean.NewsBean) datas.get(position);
        if (bean != null) {
            hv.movieDetail.setText(bean.getContent());
            // Source and time are joined by two spaces, so source S and time T show as "S  T".
            hv.movieDate.setText(bean.getSource() + "  " + bean.getPubtime());
        }

        return convertView;
    }

    public class HoldView {
        private TextView movieDate, movieDetail;
    }
}
