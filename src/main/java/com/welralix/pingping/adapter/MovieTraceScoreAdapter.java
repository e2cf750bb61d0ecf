/*
 * Lists movie traces grouped by score under sticky headers. Each item is one score group: its
 * header shows the score text, stars and movie count, and its body is a grid filled by a
 * MovieTraceTypeGridAdapter built from the group's traces. The sticky list library groups
 * positions by getHeaderId, which returns the item's score, so adjacent items with equal scores
 * share one header. Both the header and body views are recycled through holders kept in the view
 * tag and reset before binding.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.view.NoScrollGridView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MovieTraceScoreAdapter extends VBaseAdapter<MovieTraceBean> implements StickyListHeadersAdapter {


    public MovieTraceScoreAdapter(Context mContext) {
        super(mContext);
    }

    public MovieTraceScoreAdapter(Context mContext, List<MovieTraceBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MovieTraceBean bean = getItem(position);
        HeaderViewHolder holder = null;
        // Default label for scores outside 1 to 5, because the switch has no default branch. For
        // example, a score of 0 shows the score_one text beside an empty rating bar.
        int scoreResId = R.string.score_one;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_score_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.reset();
        holder.mMtHeaderScoreRatingBar.setRating(bean.getScore());
        switch (bean.getScore()) {
            case 1:
                scoreResId = R.string.score_one;
                break;
            case 2:
                scoreResId = R.string.score_two;
                break;
            case 3:
                scoreResId = R.string.score_three;
                break;
            case 4:
                scoreResId = R.string.score_four;
                break;
            case 5:
                scoreResId = R.string.score_five;
                break;
        }
        holder.mMtHeaderScoreTv.setText(mContext.getString(scoreResId));
        // Shows the movie count in parentheses, so 12 becomes "(12)".
        holder.mMtScoreCountTv.setText("("+bean.getMovie_num()+")");
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the score as the header id makes consecutive items with the same score appear
        // under a single sticky header.
        return getItem(position).getScore();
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
        holder.reset();
        // A new grid adapter is built on every bind, so a recycled row always shows the current
        // group's traces and needs nothing cleared beforehand.
        MovieTraceTypeGridAdapter adapter = new MovieTraceTypeGridAdapter(mContext, getItem(position).getTraces());
        holder.mMtTypeGridView.setAdapter(adapter);
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.mt_type_gv)
        NoScrollGridView mMtTypeGridView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Left empty because getView replaces the grid's content with a new adapter every time.
         */
        void reset() {
        }
    }

    static class HeaderViewHolder {

        @Bind(R.id.mt_header_score_tv)
        TextView mMtHeaderScoreTv;
        @Bind(R.id.mt_header_score_rb)
        RatingBar mMtHeaderScoreRatingBar;
        @Bind(R.id.mt_score_count_tv)
        TextView mMtScoreCountTv;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clears both header texts and the stars before the item's score and count are applied.
         */
        void reset() {
            mMtHeaderScoreTv.setText(null);
            mMtScoreCountTv.setText(null);
            mMtHeaderScoreRatingBar.setRating(0);
        }
    }
}
