/*
 * Fills list rows that each show one friend's trace: avatar, level badge, name, star score,
 * comment text with an optional thumbnail, like and reply counts, and two tag clouds. getView
 * inflates a row only when none is recycled, keeps its holder in the view tag, resets it, then
 * binds the item at that position. Only the first row shows the prompt text and divider line.
 * sourceType 2 picks a white background and any other value the friend background colour. The tags
 * and focus lists are fields shared by every getView call and are refilled for each row. Avatar
 * taps go to the listener given to setOnSquareHeadClickListener.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * 电影痕迹详情适配器 (*^__^*) 嘻嘻……
 */
public class MovieTraceDetailFriendsAdapter extends VBaseAdapter<MovieTraceBean.TraceBean> {

    /**
     * Background selector read in getView: 2 means white and anything else the friend background
     * colour. The constructor that takes a list leaves it at 1.
     */
    private int sourceType = 1;

    /**
     * Fixed height in pixels for the comment thumbnail, converted from 45dp in both constructors.
     * Each row's thumbnail width is scaled from this height.
     */
    private int defaultPicHeight;

    public MovieTraceDetailFriendsAdapter(Context mContext, int sourceType) {
        super(mContext);
        defaultPicHeight = PhoneUtils.dip2px(mContext, 45.0F);
        this.sourceType = sourceType;
    }

    public MovieTraceDetailFriendsAdapter(Context mContext, List<MovieTraceBean.TraceBean> datas) {
        super(mContext, datas);
        defaultPicHeight = PhoneUtils.dip2px(mContext, 45.0F);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MovieTraceBean.TraceBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_mt_detail_friends, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset comes first because a recycled row still carries the prompt, thumbnail visibility,
        // images and stars of the item it showed before.
        holder.reset();
        // Only position 0 shows the prompt and divider; reset has hidden them on every other row.
        if (position == 0) {
            holder.mtDetailFriendLine1.setVisibility(View.VISIBLE);
            holder.mtDetailFriendPromptTv.setVisibility(View.VISIBLE);
        }
        if (2 == sourceType) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.movie_trace_friend_bg);
        }
        mImageLoader.displayImage(bean.getHeader(), holder.mtDetailFriendHeadCiv, options, animateFirstListener);
        mImageLoader.displayImage(bean.getUser_level_img(), holder.mtDetailFriendLevelIv, options,
                animateFirstListener);
        // The thumbnail stays hidden from reset unless the item has a picture with a non-empty
        // url.
        if (bean.getPic_one() != null && !TextUtils.isEmpty(bean.getPic_one().getUrl())) {
            holder.mtDetailCommentIv.setVisibility(View.VISIBLE);
            // The size string is split on "x" into width and height. For example, "300x200" gives
            // a ratio of 1.5, so with a defaultPicHeight of 90 the view becomes 135 wide and 90
            // high, keeping the picture's proportions.
            String str = bean.getPic_one().getWidth_height();
            String[] wh = str.split("x");
            int width = Integer.parseInt(wh[0]);
            int height = Integer.parseInt(wh[1]);
            ViewGroup.LayoutParams lp = holder.mtDetailCommentIv.getLayoutParams();
            float wh_ratio = (float) width / height;
            lp.height = defaultPicHeight;
            lp.width = (int) (defaultPicHeight * wh_ratio);
            holder.mtDetailCommentIv.setLayoutParams(lp);
            mImageLoader.displayImage(bean.getPic_one().getUrl(), holder.mtDetailCommentIv, options,
                    animateFirstListener);
        }
        holder.mtDetailFriendNicknameTv.setText(bean.getUsername());
        holder.mtDetailCommentTv.setText(bean.getMessage());
        // The score string sets both the star count and the rating, so "3" shows three full stars.
        // A non-numeric score throws NumberFormatException.
        holder.mtDetailScoreRb.setNumStars(Integer.parseInt(bean.getScore()));
        holder.mtDetailScoreRb.setRating(Integer.parseInt(bean.getScore()));
        // The like count and then the reply count are formatted into the movie_trace_reply_num
        // string resource, in that order.
        holder.mtDetailFriendReplyNumTv.setText(mContext.getString(R.string.movie_trace_reply_num, bean.getZan_num(),
                bean.getReply_num()));
        List<TagBean> tagList = bean.getTags();
        List<TagBean> focusList = bean.getFocuses();
        // Both lists are reused across rows, so they are cleared before this item's names are
        // collected. A null or empty source list leaves its buffer empty.
        tags.clear();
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
        // Names from getFocuses feed the focus cloud and names from getTags feed the user-tag
        // cloud.
        holder.mtDetailFocusTcv.setTags(focus);
        holder.mtDetailUsertagTcv.setTags(tags);
        // A new listener is created on each bind so that it captures this row's position. The tap
        // is ignored while no listener has been set.
        holder.mtDetailFriendHeadCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSquareHeadClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Scratch buffers of tag names, shared by all rows and rewritten on each getView call.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> focus = new ArrayList<>();
    private OnSquareHeadClickListener listener;

    public void setOnSquareHeadClickListener(OnSquareHeadClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the row's views, found once by ButterKnife.bind in the constructor, so recycled rows
     * skip the id lookups.
     */
    static class ViewHolder {

        @Bind(R.id.mt_detail_friend_line_1)
        View mtDetailFriendLine1;
        @Bind(R.id.mt_detail_friend_prompt_tv)
        TextView mtDetailFriendPromptTv;
        @Bind(R.id.mt_detail_friend_head_civ)
        CircleImageView mtDetailFriendHeadCiv;
        @Bind(R.id.mt_detail_friend_nickname_tv)
        TextView mtDetailFriendNicknameTv;
        @Bind(R.id.mt_detail_friend_level_iv)
        ImageView mtDetailFriendLevelIv;
        @Bind(R.id.mt_detail_score_rb)
        RatingBar mtDetailScoreRb;
        @Bind(R.id.mt_detail_focus_tcv)
        TagCloudView mtDetailFocusTcv;
        @Bind(R.id.mt_detail_usertag_tcv)
        TagCloudView mtDetailUsertagTcv;
        @Bind(R.id.mt_detail_friend_reply_num_tv)
        TextView mtDetailFriendReplyNumTv;
        @Bind(R.id.mt_detail_comment_iv)
        ImageView mtDetailCommentIv;
        @Bind(R.id.mt_detail_comment_tv)
        TextView mtDetailCommentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Restores the defaults: prompt, divider and thumbnail hidden, five empty stars,
         * placeholder images, and empty name and comment. getView then overwrites whatever the
         * item supplies.
         */
        void reset() {
            mtDetailFriendPromptTv.setVisibility(View.GONE);
            mtDetailFriendLine1.setVisibility(View.GONE);
            mtDetailCommentIv.setVisibility(View.GONE);
            mtDetailScoreRb.setNumStars(5);
            mtDetailScoreRb.setRating(0);
            mtDetailFriendHeadCiv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            mtDetailFriendLevelIv.setImageResource(R.drawable.default_event_item_creater_head);
            mtDetailCommentIv.setImageResource(R.drawable.default_event_item_creater_head);
            mtDetailFriendNicknameTv.setText(null);
            mtDetailCommentTv.setText(null);
        }
    }
}
