/*
 * Fills each row of a list of movie traces with one user's rating, comment, tags, like names and
 * up to fifteen replies, plus click hooks for replying, liking and tapping the avatar. getView
 * reuses a recycled row through its ViewHolder and calls reset to hide and clear whatever a
 * previous item set. It then switches on only the sections that the current TraceBean needs.
 * Counts and score arrive as strings and are parsed with Integer.parseInt; the score drives both
 * the rating bar and a text label. Clicks go out through MDTraceReplyListener with the row
 * position and an action code, and avatar taps go through OnSquareHeadClickListener when one is
 * set.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTraceBean.TraceBean;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.bean.ZanBean;
import com.welralix.pingping.interfaces.MDTraceReplyListener;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.utils.AnimUtils;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.view.CircleImageView;

import java.util.List;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

/**
 * mInflater, mImageLoader, options and animateFirstListener are not declared here; they come from
 * VBaseAdapter along with getItem.
 */
public class MovieDetailCommentsAdapter extends VBaseAdapter<TraceBean> {
    private MDTraceReplyListener listener;
    private OnSquareHeadClickListener onSquareHeadClickListener;
    /**
     * Two spans of the same color are kept because one span object can cover only one range in a
     * Spannable, and setting it again moves it. A reply aimed at another user colors both names,
     * which needs both spans.
     */
    private ForegroundColorSpan fcSpan;
    private ForegroundColorSpan mfcSpan;
    private AnimUtils mAnimUtils;

    public MovieDetailCommentsAdapter(Context mContext) {
        super(mContext);
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        mAnimUtils = new AnimUtils(mContext);
    }

    public MovieDetailCommentsAdapter(Context mContext, List<TraceBean> datas) {
        super(mContext, datas);
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        mAnimUtils = new AnimUtils(mContext);
    }

    /**
     * The listeners created below capture position, so each callback reports the row most recently
     * bound to that view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String scoreStr = null;
        TraceBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_detail_traces, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still holds the last item's tags, reply TextViews and visibility states.
        // reset clears them, so the following steps only switch on what applies to this bean.
        holder.reset();
        // Only the first row shows the prompt header and its divider; reset has hidden them for
        // every other row.
        if (position == 0) {
            holder.movieDetailFriendLine1.setVisibility(View.VISIBLE);
            holder.movieDetailFriendPromptTv.setVisibility(View.VISIBLE);
        }
        mImageLoader.displayImage(bean.getHeader(), holder.movieDetailFriendHeadCiv, options, animateFirstListener);
        // The medal view shows only the first entry of the rank list. When the list is null or
        // empty, the view keeps the null drawable set by reset.
        if (bean.getMedal_rank_list() != null && bean.getMedal_rank_list().size() != 0) {
            mImageLoader.displayImage(bean.getMedal_rank_list().get(0).getMedal_rank_img(), holder.movieDetailFriendMedalIv, options,
                    animateFirstListener);
        }

        holder.movieDetailFriendNicknameTv.setText(bean.getUsername());
        holder.movieDetailFriendDayTv.setText(bean.getCreatedate());
        holder.movieDetailFriendCommentTv.setText(bean.getMessage());
        // setRating takes a float, so the parsed score is widened; a score of "4" gives four
        // stars.
        holder.movieDetailFriendScoreRb.setRating(Integer.parseInt(bean.getScore()));
        holder.movieDetailDiscussionTv.setText(bean.getReply_num());
        holder.movieDetailUpTv.setText(bean.getZan_num());
        // 详细标签
        if (bean.getTags() != null && bean.getTags().size() != 0) {
            // Each TagBean id is parsed to an int for its Tag. The tag view starts empty because
            // reset removed the previous row's tags.
            for (TagBean tagBean : bean.getTags()) {
                Tag tag = new Tag(Integer.parseInt(tagBean.getId()), tagBean.getName());
                holder.movieDetailFriendTagview.addTag(tag);
            }
        }

        // 展示点赞和评论
        int zanNum = Integer.parseInt(bean.getZan_num());
        int replyNum = Integer.parseInt(bean.getReply_num());
        // The outer reply panel shows when either count is non-zero, and the like strip and reply
        // list each follow their own count. The divider between them appears only when both counts
        // are non-zero. For example, zan 3 and reply 0 shows only the panel and the like strip.
        if (zanNum == 0 && replyNum == 0) {// 都没有
            holder.movieDetailReplyLl.setVisibility(View.GONE);
        } else if (zanNum != 0 && replyNum == 0) {// 有赞，没有评论
            holder.movieDetailReplyLl.setVisibility(View.VISIBLE);
            holder.movieDetailReplyLikeLl.setVisibility(View.VISIBLE);// 点赞
        } else if (zanNum == 0 && replyNum != 0) {// 没赞，有评论
            holder.movieDetailReplyLl.setVisibility(View.VISIBLE);
            holder.movieDetailReplyContentLl.setVisibility(View.VISIBLE);// 评论
        } else {
            holder.movieDetailReplyLl.setVisibility(View.VISIBLE);
            holder.movieDetailReplyLikeLl.setVisibility(View.VISIBLE);// 点赞
            holder.movieDetailReplyContentLl.setVisibility(View.VISIBLE);// 评论
            holder.movieDetailLine.setVisibility(View.VISIBLE);
        }
        String zanNameStr = null;
        StringBuilder sb = new StringBuilder();
        // A comma is appended after each name and the last one is cut off, so names A and B give
        // "A,B," and then "A,B". An empty zan list leaves the string empty, and the text is set to
        // null.
        for (ZanBean zanBean : bean.getZans()) {
            sb.append(zanBean.getName() + ",");
        }
        zanNameStr = sb.toString();
        if (!TextUtils.isEmpty(zanNameStr)) {
            holder.movieDetailLikeTv.setText(zanNameStr.substring(0, zanNameStr.length() - 1));
        } else {
            holder.movieDetailLikeTv.setText(null);
        }

        int replySize = 0;
        // At most fifteen replies become views; with twenty in the list, only the first fifteen
        // are shown. The more label below is decided from reply_num, not from the list size.
        if (bean.getReplys().size() > 15) {
            replySize = 15;
        } else {
            replySize = bean.getReplys().size();
        }

        // One builder is reused for every reply and cleared once each TextView has taken its text.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < replySize; i++) {
            final ReplyBean mReplyBean = bean.getReplys().get(i);
            // Each reply gets a new TextView added to the reply container. reset removes these
            // views when the row is reused, so rows do not pile up views.
            TextView tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tv.setTextColor(mContext.getResources().getColor(R.color.mt_movie_name));
            tv.setPadding(0, PhoneUtils.dip2px(mContext, 11), 0, PhoneUtils.dip2px(mContext, 11));

            ssb.append(mReplyBean.getUsername());
            if (!TextUtils.isEmpty(mReplyBean.getTousername())) {
                ssb.append("回复");
                ssb.append(mReplyBean.getTousername());
            }
            ssb.append(":");
            ssb.append(mReplyBean.getContent());
            // Without a target user, the colored range is the name plus the colon. For "Ann:hi"
            // that is 0 to 4, which covers "Ann:".
            if (TextUtils.isEmpty(mReplyBean.getTousername())) {
                ssb.setSpan(fcSpan, 0, mReplyBean.getUsername().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // With a target user, the text is the name, the two-character 回复, the target name
                // and a colon. For "Ann回复Bob:hi", mfcSpan covers 0 to 3 ("Ann") and fcSpan covers
                // 5 to 9 ("Bob:"), leaving 回复 uncolored.
                ssb.setSpan(mfcSpan, 0, mReplyBean.getUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(fcSpan, mReplyBean.getUsername().length() + 2,
                        mReplyBean.getUsername().length() + mReplyBean.getTousername().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ssb);
            // clear also drops the spans, so the next reply begins with empty text and no ranges.
            ssb.clear();
            holder.movieDetailReplyContentLl.addView(tv);
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code 2 with a ReplyBean means a reply aimed at that reply. mReplyBean is
                    // final per loop pass, so each listener keeps its own bean.
                    listener.replyContent(position, 2, mReplyBean);
                }
            });
        }
        // The more label replaces the bottom gap only when the server count is above fifteen,
        // matching the cap applied to the list above.
        if (Integer.parseInt(bean.getReply_num()) > 15) {
            holder.movieDetailMoreTv.setVisibility(View.VISIBLE);
            holder.movieDetailGap.setVisibility(View.GONE);
        } else {
            holder.movieDetailMoreTv.setVisibility(View.GONE);
            holder.movieDetailGap.setVisibility(View.VISIBLE);
        }

        // Maps a score of 0 to 5 onto one of six string resources. The label is then wrapped in
        // parentheses, so score 3 shows "(" plus the mt_score_three text plus ")".
        switch (Integer.parseInt(bean.getScore())) {
            case 0:
                scoreStr = mContext.getString(R.string.mt_score_zero);
                break;
            case 1:
                scoreStr = mContext.getString(R.string.mt_score_one);
                break;
            case 2:
                scoreStr = mContext.getString(R.string.mt_score_two);
                break;
            case 3:
                scoreStr = mContext.getString(R.string.mt_score_three);
                break;
            case 4:
                scoreStr = mContext.getString(R.string.mt_score_four);
                break;
            case 5:
                scoreStr = mContext.getString(R.string.mt_score_five);
                break;
        }
        holder.movieDetailFriendScorePromptTv.setText("(" + scoreStr + ")");

        // Code 2 with no ReplyBean means a reply to the trace itself rather than to one reply.
        holder.movieDetailReplyIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 回复
                listener.replyContent(position, 2, null);
            }
        });

        // Tapping the up count sends code 1, the like action.
        holder.movieDetailUpTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.replyContent(position, 1, null);
            }
        });
        // When the bean is flagged up, the plus-or-minus animation plays on the separate anim
        // TextView each time this row is bound.
        if (bean.isUp()) {
            mAnimUtils.plusOrSubOneAnim(holder.movieDetailUpAnimTv);
        }

        holder.movieDetailFriendHeadCiv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The avatar listener is optional, hence the null check; the tapped view and the
                // row position are passed on.
                if (onSquareHeadClickListener != null) {
                    onSquareHeadClickListener.onSquareHeadClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Receiver for every reply and like click raised by the row handlers above.
     */
    public void setMDtraceListener(MDTraceReplyListener listener) {
        this.listener = listener;
    }

    public void setOnSquareHeadClickListener(OnSquareHeadClickListener listener) {
        this.onSquareHeadClickListener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.movie_detail_friend_prompt_tv)
        TextView movieDetailFriendPromptTv;
        @Bind(R.id.movie_detail_friend_line_1)
        View movieDetailFriendLine1;
        @Bind(R.id.movie_detail_friend_head_civ)
        CircleImageView movieDetailFriendHeadCiv;
        @Bind(R.id.movie_detail_friend_nickname_tv)
        TextView movieDetailFriendNicknameTv;
        @Bind(R.id.movie_detail_friend_medal_iv)
        ImageView movieDetailFriendMedalIv;
        @Bind(R.id.movie_detail_friend_day_tv)
        TextView movieDetailFriendDayTv;
        @Bind(R.id.movie_detail_friend_comment_tv)
        TextView movieDetailFriendCommentTv;
        @Bind(R.id.movie_detail_friend_tagview)
        TagView movieDetailFriendTagview;
        @Bind(R.id.movie_detail_friend_score_rb)
        RatingBar movieDetailFriendScoreRb;
        @Bind(R.id.movie_detail_friend_score_prompt_tv)
        TextView movieDetailFriendScorePromptTv;
        @Bind(R.id.movie_detail_discussion_tv)
        TextView movieDetailDiscussionTv;
        @Bind(R.id.movie_detail_up_tv)
        TextView movieDetailUpTv;
        @Bind(R.id.movie_detail_up_anim_tv)
        TextView movieDetailUpAnimTv;
        @Bind(R.id.movie_detail_like_tv)
        TextView movieDetailLikeTv;
        @Bind(R.id.movie_detail_reply_like_ll)
        LinearLayout movieDetailReplyLikeLl;
        @Bind(R.id.movie_detail_line)
        View movieDetailLine;
        @Bind(R.id.movie_detail_reply_content_ll)
        LinearLayout movieDetailReplyContentLl;
        @Bind(R.id.movie_detail_reply_iv)
        ImageView movieDetailReplyIv;
        @Bind(R.id.movie_detail_more_tv)
        TextView movieDetailMoreTv;
        @Bind(R.id.movie_detail_gap)
        View movieDetailGap;
        @Bind(R.id.movie_detail_reply_ll)
        LinearLayout movieDetailReplyLl;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

         /**
          * Returns a row to its empty state: default avatar, no medal or tags, zero stars, reply
          * views removed, every optional section GONE and all texts null. getView calls this on
          * new and recycled rows alike, so any new per-item view state needs a matching line here.
          */
         void reset() {
             movieDetailFriendHeadCiv.setImageResource(R.drawable.default_event_item_creater_head);
             movieDetailFriendMedalIv.setImageDrawable(null);
             movieDetailFriendTagview.removeAllTag();
             movieDetailFriendPromptTv.setVisibility(View.GONE);
             movieDetailFriendLine1.setVisibility(View.GONE);
             movieDetailFriendScoreRb.setRating(0);
             movieDetailReplyContentLl.removeAllViews();
             movieDetailReplyContentLl.setVisibility(View.GONE);
             movieDetailMoreTv.setVisibility(View.GONE);
             movieDetailGap.setVisibility(View.GONE);
             movieDetailReplyLl.setVisibility(View.GONE);
             movieDetailReplyLikeLl.setVisibility(View.GONE);
             movieDetailLine.setVisibility(View.GONE);

             movieDetailFriendNicknameTv.setText(null);
             movieDetailFriendDayTv.setText(null);
             movieDetailFriendCommentTv.setText(null);
             movieDetailDiscussionTv.setText(null);
             movieDetailUpTv.setText(null);
             movieDetailLikeTv.setText(null);
         }
    }

}
