/*
 * Fills list rows for debunk posts: avatar, movie poster, post text sized by its length, time,
 * reply count, agree count and an optional expanded list of replies. getView reuses each row's
 * holder, calls reset to return every view to its default, and then only switches on what the
 * current bean needs. Clicks go to the ReplyDiscussionListener given through setReplyListener;
 * three handlers throw when none is set, while the rest skip quietly. Expanding replies flips a
 * flag on the bean and redraws the whole list, and the bean's isUp flag makes the next bind play
 * the plus-one animation once.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.ShareContentUtil;

import java.util.List;

public class DebunkListAdapter extends VBaseAdapter<DebunkListBean.DebunkBean> {

    /**
     * Text sizes indexed by trimmed content length minus one; the array must hold at least 70
     * entries, since index 69 is read directly.
     */
    private int[] fonts;
    private ReplyDiscussionListener listener;
    /**
     * Avatar display options with a corner radius of 180 pixels, used only for the header image.
     */
    private DisplayImageOptions roundOptions = MainApplication.imageLoaderBuilder
            .displayer(new RoundedBitmapDisplayer(90 * 2)).build();
    /**
     * Poster size in pixels, computed once per adapter and handed to each holder created when a
     * row is inflated.
     */
    private int posterWidth;
    private int posterHeight;

    public DebunkListAdapter(Context mContext) {
        super(mContext);
        fonts = mContext.getResources().getIntArray(R.array.debun_font);
        // Poster is three tenths of the screen width, and its height keeps a 22:38 ratio. Integer
        // division truncates the height after multiplying: a width of 1080 gives 324, then
        // 324 * 38 = 12312, divided by 22 = 559.
        posterWidth = MainApplication.screenWidth / 10 * 3;
        posterHeight = posterWidth * 38 / 22;
    }

    /**
     * Computes the same poster size as the first constructor, so the two must be changed together.
     */
    public DebunkListAdapter(Context mContext, List<DebunkListBean.DebunkBean> datas) {
        super(mContext, datas);
        fonts = mContext.getResources().getIntArray(R.array.debun_font);
        posterWidth = MainApplication.screenWidth / 10 * 3;
        posterHeight = posterWidth * 38 / 22;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // One builder reused for every reply line of this row: filled, set on a TextView, then
        // cleared so the next reply's span offsets start at zero.
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Two spans of the same colour are needed because a span object can be attached only once
        // to a text, and a reply to a named user colours two separate ranges at the same time.
        final ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_detail_line));
        final ForegroundColorSpan mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_detail_line));

        final DebunkListBean.DebunkBean bean = getItem(position);
        final ViewHolder holder;
        // Only a new row is inflated and given a holder, which is stored as the tag so recycled
        // rows can fetch it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_debunk, parent, false);
            holder = new ViewHolder(convertView, posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still shows the previous item's state, so everything is reset before this
        // bean is applied.
        holder.reset(mImageLoader, options, mContext);

        // The avatar uses the rounded options and the poster uses the adapter's default options.
        mImageLoader.displayImage(getItem(position).getUserimg(), holder.debunkHeaderIv, roundOptions);
        mImageLoader.displayImage(getItem(position).getPoster(), holder.debunkPosterIv, options);

        // Delete shows only on the user's own post; otherwise reset leaves it INVISIBLE, which
        // keeps its layout space.
        if (bean.getIsmine() == 1) {
            holder.debunkDeleteTv.setVisibility(View.VISIBLE);
        }
        // The divider and gap appear when replies exist but the list is collapsed; the expanded
        // branch below hides them again.
        if (bean.getReplies() != null && bean.getReplies().size() > 0) {
            holder.debunkLine2.setVisibility(View.VISIBLE);
            holder.debunkItemGap.setVisibility(View.VISIBLE);
        }
        // A custom background is applied only when the colour string starts with '#'; otherwise
        // the white background from reset stays.
        if (bean.getColor().startsWith("#")) {
            holder.debunkContentTv.setBackgroundColor(Color.parseColor(bean.getColor()));
        }
        // Trimmed length 0 or 1 uses fonts[0], 2 to 69 use fonts[length - 1], and 70 or more use
        // fonts[69]; a 25-character post reads fonts[24].
        int contentLength = bean.getContent().trim().length();
        if (contentLength >= 70) {
            holder.debunkContentTv.setTextSize(fonts[69]);
        } else {
            holder.debunkContentTv.setTextSize(fonts[Math.max(contentLength, 1) - 1]);
        }

        holder.debunkUsernameTv.setText(bean.getUsername());
        holder.debunkPosterNameTv.setText(bean.getMovieName());
        holder.debunkContentTv.setText(bean.getContent());
        holder.debunkTimeTv.setText(bean.getShowtime());
        holder.debunkDiscussionTv.setText(bean.getReplystotal());
        holder.debunkUpTv.setText(bean.getAgreenum());
        if (bean.getIsagree() == 1) {
            holder.debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up_checked), null, null, null);
            holder.debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
        }
        // Each listener captures this position and bean and is set again on every bind, so a
        // recycled row always acts on its current item.
        holder.debunkPosterRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startMovieDetailActivity(mContext, bean.getMovieId());
            }
        });
        holder.debunkDiscussionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply total is parsed as an integer here, so a non-numeric value throws
                // NumberFormatException. With one or more replies, a tap toggles the expanded list
                // and redraws; with none, or a null total, it starts a reply instead.
                if (bean.getReplystotal() != null && Integer.parseInt(bean.getReplystotal()) > 0) {
                    if (!bean.isExpandReply()) {
                        bean.setExpandReply(true);
                    } else {
                        bean.setExpandReply(false);
                    }
                    // Redrawing the whole list makes the next getView rebuild this row with or
                    // without its reply views.
                    notifyDataSetChanged();
                } else {
                    // Discussion, agree and reply taps all throw when setReplyListener has not
                    // been called first.
                    if (listener == null) {
                        throw new IllegalArgumentException("Pelease init ReplyDiscussionListener");
                    }
                    listener.replyDiscussion(position);
                }
            }
        });
        holder.debunkUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    throw new IllegalArgumentException("Pelease init ReplyDiscussionListener");
                }
                // Passes only the position; the listener is left to update the agree state.
                listener.dianZan(position);
            }
        });
        holder.debunkReplyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    throw new IllegalArgumentException("Pelease init ReplyDiscussionListener");
                }
                listener.replyDiscussion(position);
            }
        });
        holder.debunkDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other taps, delete quietly does nothing when no listener is set.
                if (listener != null) {
                    listener.deleteDebunk(position, bean);
                }
            }
        });
        holder.debunkShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share builds its bundle from the post text, movie name and share image, then
                // opens the image share screen.
                Bundle bundle = ShareContentUtil.getDebunkListShareBundle(bean.getContent(), bean.getMovieName(), bean.getShareimg());
                PageCtrl.startImageShareActivity(mContext, bundle);
            }
        });

        // The expanded view hides the divider and gap, shows the reply container and adds one
        // TextView per reply to the list that reset emptied.
        if (bean.isExpandReply()) {
            holder.debunkLine2.setVisibility(View.GONE);
            holder.debunkItemGap.setVisibility(View.GONE);
            holder.debunkReplyLl.setVisibility(View.VISIBLE);
            for (final DebunkListBean.DebunkReplyBean mDebunkReplyBean : bean.getReplies()) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                // Padding of 10dp left and right and 6dp top and bottom, converted to pixels.
                tv.setPadding(PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 6f), PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 6f));
                // The line reads name, colon, content, or name, a two-character reply marker,
                // target name, colon, content when a target user is present.
                ssb.append(mDebunkReplyBean.getUsername() + (!TextUtils.isEmpty(mDebunkReplyBean.getTousername()) ? "回复" + mDebunkReplyBean.getTousername() : "") + ":" + mDebunkReplyBean.getContent());
                if (TextUtils.isEmpty(mDebunkReplyBean.getTousername())) {
                    // With no target, the name and its colon are coloured: for "Ann" the span
                    // covers 0 to 4, i.e. "Ann:".
                    ssb.setSpan(fcSpan, 0, mDebunkReplyBean.getUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.setSpan(mfcSpan, 0, mDebunkReplyBean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // With a target, the name is coloured, then the two marker characters are
                    // skipped, and the target and its colon are coloured; for "Ann" to "Bo" that
                    // is 0 to 3 and 5 to 8.
                    ssb.setSpan(fcSpan, mDebunkReplyBean.getUsername().length() + 2, mDebunkReplyBean.getUsername().length() + mDebunkReplyBean.getTousername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(ssb);
                ssb.clear();
                // A tap replies to that reply's author, and a long press asks to delete the reply;
                // returning true consumes the long press so no tap follows.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.reply2OneMember(position, mDebunkReplyBean);
                        }
                    }
                });
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.deleteReply(position, mDebunkReplyBean);
                        }
                        return true;
                    }
                });
                holder.debunkReplyContentLl.addView(tv);
            }
            // With 15 or more replies, a centred extra row is appended that opens the full detail
            // screen for this post.
            if (bean.getReplies().size() >= 15) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                tv.setPadding(PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 6f), PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 6f));
                tv.setText(mContext.getString(R.string.debunk_show_more_reply));
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageCtrl.startDebunkDetailActivity(mContext, bean.getId());
                    }
                });
                holder.debunkReplyContentLl.addView(tv);
            }
        }

        // The flag is cleared right after starting, so later rebinds of this row do not replay the
        // animation.
        if (bean.isUp()) {
            holder.startUplusOne(mContext);
            bean.setUp(false);
        }

        return convertView;
    }

    /**
     * The handlers read this field when tapped, so a listener set after binding still takes
     * effect.
     */
    public void setReplyListener(ReplyDiscussionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views, filled by ButterKnife from the annotated ids.
     */
    static class ViewHolder {

        @Bind(R.id.debunk_share_iv)
        ImageView debunkShareIv;
        @Bind(R.id.debunk_header_iv)
        ImageView debunkHeaderIv;
        @Bind(R.id.debunk_username_tv)
        TextView debunkUsernameTv;
        @Bind(R.id.debunk_poster_iv)
        ImageView debunkPosterIv;
        @Bind(R.id.debunk_poster_name_tv)
        TextView debunkPosterNameTv;
        @Bind(R.id.debunk_content_tv)
        TextView debunkContentTv;
        @Bind(R.id.debunk_time_tv)
        TextView debunkTimeTv;
        @Bind(R.id.debunk_reply_iv)
        ImageView debunkReplyIv;
        @Bind(R.id.debunk_discussion_tv)
        TextView debunkDiscussionTv;
        @Bind(R.id.debunk_up_tv)
        TextView debunkUpTv;
        @Bind(R.id.debunk_delete_tv)
        TextView debunkDeleteTv;
        @Bind(R.id.debunk_poster_rl)
        RelativeLayout debunkPosterRl;
        @Bind(R.id.debunk_line_2)
        View debunkLine2;
        @Bind(R.id.debunk_item_gap)
        View debunkItemGap;
        @Bind(R.id.debunk_reply_ll)
        LinearLayout debunkReplyLl;
        @Bind(R.id.debunk_reply_content_ll)
        LinearLayout debunkReplyContentLl;
        @Bind(R.id.debunk_up_anim_tv)
        TextView debunkUpAnimTv;

        /**
         * Binds the fields and then sets the poster size once; the layout params stay on the view
         * when the row is reused.
         */
        ViewHolder(View view, int posterWidth, int posterHeight) {
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams posterLp = debunkPosterIv.getLayoutParams();
            posterLp.width = posterWidth;
            posterLp.height = posterHeight;
            debunkPosterIv.setLayoutParams(posterLp);
        }

        /**
         * Returns the row to its defaults: placeholder images, white content background, unchecked
         * agree icon and colour, empty texts, and optional parts hidden.
         */
        void reset(ImageLoader mImageLoader, DisplayImageOptions roundOptions, Context mContext) {
            mImageLoader.displayImage("drawable://2130837889", debunkHeaderIv, roundOptions);
            debunkPosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            debunkContentTv.setBackgroundColor(0xFFFFFFFF);
            debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up), null, null, null);
            debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_line));

            debunkUsernameTv.setText(null);
            debunkPosterNameTv.setText(null);
            debunkContentTv.setText(null);
            debunkTimeTv.setText(null);
            debunkDiscussionTv.setText(null);
            debunkUpTv.setText(null);

            // Delete uses INVISIBLE while the other optional parts use GONE, so only delete keeps
            // its space.
            debunkDeleteTv.setVisibility(View.INVISIBLE);
            debunkReplyLl.setVisibility(View.GONE);
            debunkLine2.setVisibility(View.GONE);
            debunkItemGap.setVisibility(View.GONE);
            debunkUpAnimTv.setVisibility(View.GONE);
            // Reply views added by earlier binds are removed here; without this they would pile up
            // each time the row is reused.
            debunkReplyContentLl.removeAllViews();
        }

        /**
         * The plus-one view is shown only while the animation runs. The listener is attached just
         * after startAnimation, yet it still gets the start callback, because the animation only
         * starts on the view's next draw.
         */
        void startUplusOne(Context mContext) {
            final Animation mUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
            debunkUpAnimTv.startAnimation(mUpAnim);
            mUpAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    debunkUpAnimTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    debunkUpAnimTv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
