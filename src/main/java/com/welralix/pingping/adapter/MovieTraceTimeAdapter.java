/*
 * Renders each entry of a user's movie timeline as one list row: poster, optional comment picture,
 * title, comment, index, star score, like and reply counts, and two tag clouds. getView reuses a
 * recycled row's holder when one exists, calls reset to clear what the previous entry left behind,
 * then fills every view from the bean. The poster size is fixed per adapter from the screen width,
 * while the comment picture's width is recomputed for each entry from its "WxH" string.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * Function : 电影足迹本人时间轴adapter
 */
public class MovieTraceTimeAdapter extends VBaseAdapter<MovieTraceBean.TraceBean> {

    /**
     * The integer division truncates, and the value is taken once at construction.
     */
    private int posterWidth = MainApplication.screenWidth / 6;
    /**
     * The multiplication runs before the division, so 180 * 35 = 6300 and the height is
     * 6300 / 22 = 286.
     */
    private int posterHeight = posterWidth * 35 / 22;
    /**
     * These two list objects are reused by every getView call rather than allocated per row, and
     * the same objects are handed to every row's tag clouds.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> focus = new ArrayList<>();
    private int defaultPicHeight;

    public MovieTraceTimeAdapter(Context mContext) {
        this(mContext, null);
    }

    public MovieTraceTimeAdapter(Context mContext, List<MovieTraceBean.TraceBean> datas) {
        super(mContext, datas);

        // Comment pictures are always drawn at this height; only their width follows the image's
        // aspect ratio.
        defaultPicHeight = PhoneUtils.dip2px(mContext, 45);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MovieTraceBean.TraceBean bean = getItem(position);

        final List<TagBean> tagList = bean.getTags();
        final List<TagBean> focusList = bean.getFocuses();

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_trace_time, parent, false);

            holder = new ViewHolder(convertView, posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // reset
        holder.reset();

        // 加载电影的海报
        mImageLoader.displayImage(bean.getPoster(), holder.mtTimePosterIv, options, animateFirstListener);

        // 加载评论配图
        if (bean.getPic_one() != null) {
            // The picture stays hidden, as reset left it, unless pic_one is non-null and its URL
            // is non-empty.
            if (!TextUtils.isEmpty(bean.getPic_one().getUrl())) {
                holder.mtTimeCommentIv.setVisibility(View.VISIBLE);

                // width_height must look like "600x400": the split gives "600" and "400", so the
                // ratio is 1.5. With a dip2px result of 135 the view becomes 135 high and 202 wide
                // (202.5 truncated). A value with no "x" or with non-numeric parts throws here.
                String[] picWidthHeights = bean.getPic_one().getWidth_height().split("x");
                int width = Integer.parseInt(picWidthHeights[0]);
                int height = Integer.parseInt(picWidthHeights[1]);
                ViewGroup.LayoutParams lp = holder.mtTimeCommentIv.getLayoutParams();
                float whRatio = (float) width / (float) height;

                lp.height = defaultPicHeight;
                lp.width = (int) (defaultPicHeight * whRatio);
                holder.mtTimeCommentIv.setLayoutParams(lp);

                // 加载评论配图
                mImageLoader.displayImage(bean.getPic_one().getUrl(), holder.mtTimeCommentIv, options, animateFirstListener);
            }
        }

        holder.mtTimeMovienameTv.setText(bean.getMovie_title());       // 电影名
        holder.mtTimeCommentTv.setText(bean.getMessage());             // 评论
        holder.mtTimeIndexTv.setText(bean.getIndex());                 // 在整个足迹的第几部电影
        // The score sets both the star count and the fill, so "4" shows four stars, all filled.
        // setNumStars needs the score to parse as an integer.
        holder.mtTimeScoreRb.setNumStars(Integer.parseInt(bean.getScore()));    // 分数
        holder.mtTimeScoreRb.setRating(Float.parseFloat(bean.getScore()));

        // 点赞数与回复数
        holder.mtTimeReplyNumTv.setText(mContext.getString(R.string.movie_trace_reply_num, bean.getZan_num(), bean.getReply_num()));

        // 设置专注标签
        tags.clear();
        // Clearing first keeps the previous row's names out of this one. A null or empty source
        // list leaves the matching cloud with no tags.
        focus.clear();
        if (tagList != null && tagList.size() != 0) {
            for (TagBean tagBean : tagList) {
                tags.add(tagBean.getName());
            }
        }

        if (focusList != null && focusList.size() != 0) {
            for (TagBean tagBean : focusList) {
                focus.add(tagBean.getName());
            }
        }

        // reset does not touch either cloud, so these two calls are what replace a recycled row's
        // tags.
        holder.mtTimeFocusTcv.setTags(focus);
        holder.mtTimeUsertagTcv.setTags(tags);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mt_time_score_rb)        RatingBar mtTimeScoreRb;
        @Bind(R.id.mt_time_focus_tcv)        TagCloudView mtTimeFocusTcv;
        @Bind(R.id.mt_time_usertag_tcv)        TagCloudView mtTimeUsertagTcv;
        @Bind(R.id.mt_time_index_tv)        TextView mtTimeIndexTv;
        @Bind(R.id.mt_time_comment_iv)         ImageView mtTimeCommentIv;

        @Bind(R.id.mt_time_comment_tv)        TextView mtTimeCommentTv;
        @Bind(R.id.mt_time_reply_num_tv)        TextView mtTimeReplyNumTv;
        @Bind(R.id.mt_time_poster_iv)        ImageView mtTimePosterIv;
        @Bind(R.id.mt_time_moviename_tv)        TextView mtTimeMovienameTv;

        /**
         * Applies the poster size once per inflated row, and recycled rows keep it. The cast
         * requires the poster's parent in the layout to be a RelativeLayout.
         */
        ViewHolder(View view, int posterWidth, int posterHeight) {
             ButterKnife.bind(this, view);

            // 设置图片高宽
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mtTimePosterIv.getLayoutParams();
            lp.height = posterHeight;
            lp.width = posterWidth;
            mtTimePosterIv.setLayoutParams(lp);
        }

        /**
         * Restores the default poster and comment-picture drawables, hides the comment picture,
         * sets the score back to zero of five stars and empties the four texts. An entry missing
         * any of these values therefore shows nothing stale from the row's earlier use.
         */
        void reset() {
            mtTimePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            mtTimeCommentIv.setImageResource(R.drawable.default_event_item_creater_head);
            mtTimeCommentIv.setVisibility(View.GONE);

            mtTimeScoreRb.setRating(0);
            mtTimeScoreRb.setNumStars(5);
            mtTimeIndexTv.setText(null);
            mtTimeMovienameTv.setText(null);
            mtTimeCommentTv.setText(null);
            mtTimeReplyNumTv.setText(null);
        }
    }
}
