/*
 * Serves a StickyListHeadersListView. For each MovieTraceBean it builds a header from filmtype and
 * movie_num, and a row whose NoScrollGridView is given a fresh MovieTraceTypeGridAdapter over that
 * bean's traces. Headers and rows are recycled through holders kept in the view tags. The header
 * reuses the score-header layout with its rating bar hidden.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.view.NoScrollGridView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Each item is one film type group: the sticky header shows the type and count, and the row shows
 * that group's traces in a grid.
 */
public class MovieTraceTypeAdapter extends VBaseAdapter<MovieTraceBean> implements StickyListHeadersAdapter {


    public MovieTraceTypeAdapter(Context mContext) {
        super(mContext);
    }

    public MovieTraceTypeAdapter(Context mContext, List<MovieTraceBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MovieTraceBean bean = getItem(position);
        HeaderViewHolder holder = null;
        if (convertView == null) {
            // Inflated without attaching, because the list view attaches the header itself.
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_score_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.mMtHeaderTypeTv.setText(bean.getFilmtype());
        // The count is wrapped in parentheses, so movie_num 12 shows as "(12)".
        holder.mMtTypeCountTv.setText("(" + bean.getMovie_num() + ")");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // One film type per item, so each item has its own header.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_type_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new grid adapter is set on every bind, so a recycled row shows the traces of its
        // current item and not those of the item it was inflated for.
        MovieTraceTypeGridAdapter adapter = new MovieTraceTypeGridAdapter(mContext, getItem(position).getTraces());
        holder.mMtTypeGridView.setAdapter(adapter);
        return convertView;
    }

    static class ViewHolder {

        NoScrollGridView mMtTypeGridView;

        ViewHolder(View view) {
            mMtTypeGridView = (NoScrollGridView) view.findViewById(R.id.mt_type_gv);
        }
    }

    /**
     * Built once per inflated header, so the rating bar is hidden a single time and stays hidden
     * when the header is recycled.
     */
    static class HeaderViewHolder {

        TextView mMtHeaderTypeTv;
        TextView mMtTypeCountTv;

        HeaderViewHolder(View view) {
            mMtHeaderTypeTv = (TextView) view.findViewById(R.id.mt_header_score_tv);
            mMtTypeCountTv = (TextView) view.findViewById(R.id.mt_score_count_tv);
            // The type header has no rating.
            view.findViewById(R.id.mt_header_score_rb).setVisibility(View.GONE);
        }
    }
}
