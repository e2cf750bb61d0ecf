/*
 * Shows movie news rows, each with a title, source and publish time, and appends an inline icon to
 * the title when the item's image flag is 1. The icon goes through Html.fromHtml with an img tag
 * whose src is handed to imageGetter, which reads that src as a drawable resource id.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieDetailNewsBean;
import com.welralix.pingping.utils.PhoneUtils;

public class MovieDetailV2NewsAdapter extends VBaseAdapter<MovieDetailNewsBean.NewsBean> {

    public MovieDetailV2NewsAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Parses source as an int resource id and keeps the drawable's intrinsic size. The bounds are
     * shifted right by 13.33dp, which spaces the icon away from the title text.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Drawable drawable = mContext.getResources().getDrawable(rId);
            drawable.setBounds(PhoneUtils.dip2px(mContext, 13.33f), 0, drawable.getIntrinsicWidth() + PhoneUtils.dip2px(mContext, 13.33f),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the three TextViews found once per inflated row and is stored as the
        // view's tag for reuse.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_movie_details_v2_news, parent, false);
            holder.item_md_content_desc = (TextView) convertView.findViewById(R.id.item_md_content_desc);
            holder.item_md_news_source_tv = (TextView) convertView.findViewById(R.id.item_md_news_source_tv);
            holder.item_md_date_tv = (TextView) convertView.findViewById(R.id.item_md_date_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clears the recycled row's texts before the current item's values are set.
        holder.reset();

        String title = getItem(position).getTitle();
        // Any image value other than 1 shows the title as plain text, with no HTML parsing.
        if (getItem(position).getImage() == 1) {
            String showStr = title + "<img src=\"2130837722\"/>";
            holder.item_md_content_desc.setText(Html.fromHtml(showStr, imageGetter, null));
        } else {
            holder.item_md_content_desc.setText(title);
        }
        holder.item_md_news_source_tv.setText(getItem(position).getSource());
        holder.item_md_date_tv.setText(getItem(position).getPubtime());

        return convertView;
    }

    static class ViewHolder {
        TextView item_md_content_desc;
        TextView item_md_news_source_tv;
        TextView item_md_date_tv;

        void reset() {
            item_md_content_desc.setText(null);
            item_md_news_source_tv.setText(null);
            item_md_date_tv.setText(null);
        }
    }
}
