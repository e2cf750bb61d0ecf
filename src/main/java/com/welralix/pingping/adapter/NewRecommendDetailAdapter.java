/*
 * Fills list rows for movie recommendations, each with an avatar, a poster, cast lines, an up-vote
 * count and an optional thread of replies. getView reuses a row's ViewHolder through the view's
 * tag, wipes it with reset, then writes the bean's fields and builds one TextView per reply with
 * colored names. Clicks go to the ReplyRecommendListener given to setReplyRecommendListener, or
 * open the movie detail page. Expanded replies and a pending +1 animation are flags on the beans,
 * not the views, so they survive row recycling and notifyDataSetChanged redraws.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.interfaces.ReplyRecommendListener;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

public class NewRecommendDetailAdapter extends VBaseAdapter<RecommendChildMovieBean> {

    /**
     * Round display options used for the avatar only; the poster uses the superclass options.
     */
    private DisplayImageOptions roundOptions = ImageLoaderUtil.getRoundOption();
    private ForegroundColorSpan fcSpan;
    /**
     * Two separate span objects, because a span instance can mark only one range of a text at a
     * time. One marks the reply author, the other the reply target.
     */
    private ForegroundColorSpan mfcSpan;

    /**
     * Shared across all rows and replies; it is emptied after each reply's text is set.
     */
    private SpannableStringBuilder ssb;

    /**
     * Null until setReplyRecommendListener is called.
     */
    private ReplyRecommendListener listener;
    /**
     * Poster size is computed once per adapter from the screen width and applied only when a row
     * is first inflated.
     */
    private int posterWidth;
    private int posterHeight;

    /**
     * Both constructors set up the same spans, builder and poster size; only the arguments passed
     * to super differ.
     */
    public NewRecommendDetailAdapter(Context mContext) {
        super(mContext);
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black));
        ssb = new SpannableStringBuilder();
        // Integer division runs before the width's multiply, so sizes round down. A 1080 px screen
        // gives 1080/90 = 12, times 13 = 156 px wide. The height is then 156*35/22 = 248 px.
        posterWidth = MainApplication.screenWidth / 90 * 13;
        posterHeight = posterWidth * 35 / 22;
    }

    public NewRecommendDetailAdapter(Context mContext, List<RecommendChildMovieBean> datas) {
        super(mContext, datas);
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black));
        ssb = new SpannableStringBuilder();
        posterWidth = MainApplication.screenWidth / 90 * 13;
        posterHeight = posterWidth * 35 / 22;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecommendChildMovieBean bean = getItem(position);
        ViewHolder holder;
        // A new row is sized once here. A recycled row keeps the layout params set on its first
        // inflation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_recommend_detail_new, parent,
                    false);
            holder = new ViewHolder(convertView);
            holder.setPosterSize(posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows the previous bean's texts, check states and reply views, so
        // everything is cleared before the new bean is written.
        holder.reset(mImageLoader, roundOptions, mContext);

        mImageLoader.displayImage(bean.getHeader(), holder.recommendDetailHeaderIv,
                roundOptions);
        mImageLoader.displayImage(bean.getPoster(), holder.recommendDetailPosterIv, options);
        holder.recommendDetailTimeTv.setText(bean.getCreatetime());
        holder.recommendDetailUsernameTv.setText(bean.getUsername());
        holder.recommendDetailMovienameTv.setText(bean.getTitle());
        // Appending "" makes the count text, so a numeric count is not taken by TextView's
        // setText(int) resource-id overload.
        holder.recommendDetailReplynumTv.setText(bean.getReply_count() + "");
        holder.recommendDetailUpTv.setText(bean.getUp_count() + "");
        holder.recommendDetailActorsTv.setText("主演：" + bean.getActors());
        holder.recommendDetailDirectorTv.setText("导演：" + bean.getDirectors());

        // Only sets true; reset has already unchecked the row for beans the user has not up-voted.
        if (bean.getIs_up() == 1) {
            holder.recommendDetailUpTv.setChecked(true);
        }

        // This visibility is provisional; the expand check further down decides the final state of
        // the reply list.
        if (bean.getReplys() != null && bean.getReplys().size() > 0) {
            holder.recommendDetailReplyLl.setVisibility(View.VISIBLE);
            for (final RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean : bean
                    .getReplys()) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                tv.setPadding(0, 0, 0, PhoneUtils.dip2px(mContext, 4));
                String username = mRecommendReplyBean.getUsername();
                String toUsername = mRecommendReplyBean.getTousername();

                ssb.append(username);
                // Colors the author name, which spans indices 0 to its length because the builder
                // was empty before the append.
                ssb.setSpan(fcSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (!TextUtils.isEmpty(mRecommendReplyBean.getTousername())) {
                    ssb.append("回复").append(toUsername).append(":");
                    // The range skips the author and the two-character word 回复, then covers the
                    // target name plus the colon. With author "ab" and target "cd", the text is
                    // "ab回复cd:" and the span runs from 4 to 7, covering "cd:".
                    ssb.setSpan(mfcSpan, username.length() + 2, username.length() + 2 +
                            toUsername.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.append(":");
                    // With no target, only the colon right after the author is colored: for author
                    // "ab" that is range 2 to 3.
                    ssb.setSpan(mfcSpan, username.length(), username.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ssb.append(mRecommendReplyBean.getContent());
                tv.setText(ssb);
                // Empties the builder so the next reply starts at index 0, which the span offsets
                // above rely on.
                ssb.clear();

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the tapped reply so the listener can address that reply,
                            // together with the row position captured for this bean.
                            listener.replyRecommend(position, mRecommendReplyBean);
                        }

                    }
                });
                holder.recommendDetailReplyLl.addView(tv);
            }
        }

        holder.recommendDetailReplyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null reply means a reply to the recommendation itself, not to a particular
                // reply.
                if (listener != null) listener.replyRecommend(position, null);
            }
        });

        holder.recommendDetailUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.supportUp(position);
            }
        });

        holder.recommendDetailReplynumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the reply list. The change is stored on the bean, and the redraw applies
                // it through the visibility block below.
                if (bean.isExpandReply()) {
                    bean.setIsExpandReply(false);
                    notifyDataSetChanged();
                } else {
                    // With nothing to expand, the tap starts a new reply instead of opening an
                    // empty list.
                    if (bean.getReplys() == null || bean.getReplys().size() == 0) {
                        listener.replyRecommend(position, null);
                    } else {
                        bean.setIsExpandReply(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        holder.findmovieDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startMovieDetailActivity(mContext, bean.getMovie_id());
            }
        });

        // Final say on visibility: the replies and the reply button show only for an expanded
        // bean, and the count's checked state mirrors that.
        if (bean.isExpandReply()) {
            holder.recommendDetailReplyLl.setVisibility(View.VISIBLE);
            holder.recommendDetailReplyIv.setVisibility(View.VISIBLE);
            holder.recommendDetailReplynumTv.setChecked(true);
        } else {
            holder.recommendDetailReplyLl.setVisibility(View.GONE);
            holder.recommendDetailReplyIv.setVisibility(View.GONE);
            holder.recommendDetailReplynumTv.setChecked(false);
        }

        // One-shot flag: the +1 animation plays on the next draw after a successful up-vote, then
        // the flag is cleared so later redraws of this row don't replay it.
        if (bean.isUpSuccess()) {
            holder.startUplusOne(mContext);
            bean.setIsUpSuccess(false);
        }

        return convertView;
    }

    public void setReplyRecommendListener(ReplyRecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row's views so getView can skip lookups on recycled rows; one holder per inflated
     * row, stored in the view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.recommend_detail_header_iv)
        ImageView recommendDetailHeaderIv;
        @Bind(R.id.recommend_detail_up_tv)
        CheckedTextView recommendDetailUpTv;
        @Bind(R.id.recommend_detail_up_anim_tv)
        TextView recommendDetailUpAnimTv;
        @Bind(R.id.recommend_detail_username_tv)
        TextView recommendDetailUsernameTv;
        @Bind(R.id.recommend_detail_poster_iv)
        ImageView recommendDetailPosterIv;
        @Bind(R.id.recommend_detail_moviename_tv)
        TextView recommendDetailMovienameTv;
        @Bind(R.id.recommend_detail_actors_tv)
        TextView recommendDetailActorsTv;
        @Bind(R.id.recommend_detail_director_tv)
        TextView recommendDetailDirectorTv;
        @Bind(R.id.recommend_detail_time_tv)
        TextView recommendDetailTimeTv;
        @Bind(R.id.recommend_detail_replynum_tv)
        CheckedTextView recommendDetailReplynumTv;
        @Bind(R.id.recommend_detail_reply_ll)
        LinearLayout recommendDetailReplyLl;
        @Bind(R.id.recommend_detail_reply_iv)
        ImageView recommendDetailReplyIv;
        @Bind(R.id.findmovie_movie_detail_view)
        View findmovieDetailView;

        ViewHolder(View view) {
            // Fills the @Bind fields through the holder's ViewBinder; a layout missing any id
            // fails here.
            ButterKnife.bind(this, view);
        }

        /**
         * Overwrites the poster's layout size in place and reassigns the params so the view takes
         * the new size.
         */
        void setPosterSize(int width, int height) {
            ViewGroup.LayoutParams lp = recommendDetailPosterIv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            recommendDetailPosterIv.setLayoutParams(lp);
        }

        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOptions, Context mContext) {
            // Routes the fixed avatar drawable through the image loader with the round options, so
            // the placeholder gets the same round treatment as a loaded avatar.
            mImageLoader.displayImage("drawable://2130837623",
                    recommendDetailHeaderIv, roundOptions);
            recommendDetailPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            recommendDetailTimeTv.setText(null);
            recommendDetailUsernameTv.setText(null);
            recommendDetailMovienameTv.setText(null);
            recommendDetailReplynumTv.setText(null);
            recommendDetailUpTv.setText(null);
            recommendDetailActorsTv.setText(null);
            recommendDetailDirectorTv.setText(null);
            recommendDetailReplyLl.setVisibility(View.GONE);
            recommendDetailReplyIv.setVisibility(View.GONE);
            // Without this, reply TextViews from every bean that used this row would pile up in
            // the list.
            recommendDetailReplyLl.removeAllViews();
            recommendDetailUpTv.setChecked(false);
            recommendDetailReplynumTv.setChecked(false);

        }

        /**
         * Plays the +1 effect on its own text view, shown only while the animation runs.
         */
        void startUplusOne(Context mContext) {

            Animation mUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
            recommendDetailUpAnimTv.startAnimation(mUpAnim);

            mUpAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible only when the animation starts, so the text does not sit on the
                    // row before or after.
                    recommendDetailUpAnimTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden again at the end, so a recycled row shows no leftover +1.
                    recommendDetailUpAnimTv.setVisibility(View.GONE);
                }
            });
        }
    }
}
