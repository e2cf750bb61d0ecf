/*
 * Lists upcoming movies with a poster, a name and a show date, keeping each row's three views in a
 * holder stored in the view's tag. Each getView call clears the holder and starts the poster load.
 * It then sets the name, and the date with a fixed suffix appended.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.UpcomingListBean;

import java.util.List;

public class UpcomingAdapter extends VBaseAdapter<UpcomingListBean.UpcomingBean> {

    public UpcomingAdapter(Context mContext) {
        super(mContext);
    }

    public UpcomingAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout's root layout attributes from the XML are not turned
            // into layout params.
            convertView = mInflater.inflate(R.layout.adapter_upcoming_item_layout, null);
            holder.upcoming_poster_iv = (ImageView) convertView.findViewById(R.id.upcoming_poster_iv);
            holder.upcoming_name_tv = (TextView) convertView.findViewById(R.id.upcoming_name_tv);
            holder.upcoming_date_tv = (TextView) convertView.findViewById(R.id.upcoming_date_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing first means a recycled row shows the placeholder poster until the new load
        // finishes.
        holder.reset();
        mImageLoader.displayImage(getItem(position).getPoster(), holder.upcoming_poster_iv, options);
        holder.upcoming_name_tv.setText(getItem(position).getMovieName());
        // String concatenation turns a null show date into the text "null" before the suffix.
        holder.upcoming_date_tv.setText(getItem(position).getShowdate() + "上映");
        return convertView;
    }

    static class ViewHolder {
        private ImageView upcoming_poster_iv;
        private TextView upcoming_name_tv;
        private TextView upcoming_date_tv;

        void reset() {
            upcoming_poster_iv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            upcoming_name_tv.setText(null);
            upcoming_date_tv.setText(null);
        }
    }
}
