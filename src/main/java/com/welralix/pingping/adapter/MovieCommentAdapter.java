/*
 * Fills a list of movie comments, one row per DebunkBean, and forwards user actions on a row to a
 * ReplyDiscussionListener set through setReplyListener. getView reuses rows through the
 * ViewHolder: it first calls reset to restore every view to its default, then applies only what
 * each bean changes, so the two must stay in step. Whether a comment's replies are expanded is
 * stored on the bean itself. Clicking the discussion count flips that flag and redraws the list,
 * and the next getView builds one styled TextView per reply. A like animation plays once when the
 * bean's up flag is set, and getView then clears the flag.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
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

import java.util.List;

public class MovieCommentAdapter extends VBaseAdapter<DebunkListBean.DebunkBean> {

    /**
     * Used for the avatar of each comment. reset uses the inherited options for its placeholder,
     * while this copy adds rounded corners with radius 180.
     */
    private DisplayImageOptions roundOptions = MainApplication.imageLoaderBuilder
            .displayer(new RoundedBitmapDisplayer(180)).build();
    private ReplyDiscussionListener listener;
    /**
     * Shared scratch builder for reply lines. Each use appends one reply, sets spans, hands it to
     * a TextView and then clears it, so it must be empty at the start of every reply.
     */
    private SpannableStringBuilder ssb=new SpannableStringBuilder();

    public MovieCommentAdapter(Context mContext) {
        super(mContext);
    }

    public MovieCommentAdapter(Context mContext, List<DebunkListBean.DebunkBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Two span objects are needed because attaching the same span object twice to one
        // Spannable moves it rather than adding a second range, and a reply with a target name
        // colours two ranges.
        ForegroundColorSpan fcSpan=new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_detail_line));
        ForegroundColorSpan mfcSpan=new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_detail_line));
        final DebunkListBean.DebunkBean bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This must run before the bean's values are applied. The conditional branches below only
        // ever switch views to visible or checked, so a recycled row would otherwise keep state
        // from the bean it showed before.
        holder.reset(mImageLoader, options, mContext);

        mImageLoader.displayImage(getItem(position).getUserimg(), holder.debunkHeaderIv, roundOptions);
        // The delete action appears only when ismine is 1. Otherwise it stays INVISIBLE from
        // reset, still taking its space in the row.
        if (bean.getIsmine() == 1) {
            holder.debunkDeleteTv.setVisibility(View.VISIBLE);
        }
        if (bean.getReplies() != null && bean.getReplies().size() > 0) {
            holder.debunkLine2.setVisibility(View.VISIBLE);
            holder.debunkItemGap.setVisibility(View.VISIBLE);
        }

        holder.debunkUsernameTv.setText(bean.getUsername());
        holder.debunkContentTv.setText(bean.getContent());
        holder.debunkTimeTv.setText(bean.getShowtime());
        holder.debunkDiscussionTv.setText(bean.getReplystotal());
        holder.debunkUpTv.setText(bean.getAgreenum());
        if (bean.getIsagree() == 1) {
            holder.debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.debunk_up_checked), null, null, null);
            holder.debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
        }

        holder.debunkDiscussionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a reply count above zero, the count acts as an expand toggle, and
                // notifyDataSetChanged makes getView run again to build or drop the reply block
                // below. With a null or zero count it behaves like the reply button. That path,
                // like the like and reply buttons, throws IllegalArgumentException when
                // setReplyListener was never called.
                if (bean.getReplystotal() != null && Integer.parseInt(bean.getReplystotal()) > 0) {
                    if (!bean.isExpandReply()) {
                        bean.setExpandReply(true);
                    } else {
                        bean.setExpandReply(false);
                    }
                    notifyDataSetChanged();
                } else {
                    if (listener == null) {
                        throw new IllegalArgumentException("Pelease init ReplyDiscussionListener");
                    }
                    listener.replyDiscussion(position);
                }
            }
        });

        // Only the position is passed on. This adapter changes no state on a like, so the row
        // changes only when the bean is updated and getView runs again.
        holder.debunkUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    throw new IllegalArgumentException("Pelease init ReplyDiscussionListener");
                }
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

        // Unlike the other button handlers, this one ignores a missing listener instead of
        // throwing.
        holder.debunkDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.deleteDebunk(position, bean);
                }
            }
        });

        // Expanded rows hide the divider and gap that were shown above for comments with replies,
        // and list the replies instead. debunkReplyContentLl was emptied by reset, so its children
        // are added fresh on every bind.
        if (bean.isExpandReply()) {
            holder.debunkLine2.setVisibility(View.GONE);
            holder.debunkItemGap.setVisibility(View.GONE);
            holder.debunkReplyLl.setVisibility(View.VISIBLE);
            for (final DebunkListBean.DebunkReplyBean mDebunkReplyBean : bean.getReplies()) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                tv.setPadding(PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 6), PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 6));
                // The line text is the username, then the two-character connector and tousername
                // (only when tousername is non-empty), then ':' and the content.
                ssb.append(mDebunkReplyBean.getUsername()+(TextUtils.isEmpty(mDebunkReplyBean.getTousername())?"":"回复"+mDebunkReplyBean.getTousername())+":"+mDebunkReplyBean.getContent());
                // Color the user names (and the trailing ':') in the reply line
                if(TextUtils.isEmpty(mDebunkReplyBean.getTousername())){
                    // Without a target name the range is the username length plus one, which takes
                    // in the colon right after it. For username Ann that is indexes 0 to 4.
                    ssb.setSpan(fcSpan, 0, mDebunkReplyBean.getUsername().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    // The second range skips the two connector characters, so it starts at the
                    // username length plus 2. It ends three past the combined name lengths so the
                    // colon is included. For Ann and Bo the ranges are 0 to 3 and 5 to 8, leaving
                    // the connector uncoloured.
                    ssb.setSpan(mfcSpan, 0, mDebunkReplyBean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(fcSpan, mDebunkReplyBean.getUsername().length()+2, mDebunkReplyBean.getUsername().length()+mDebunkReplyBean.getTousername().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(ssb);
                // Leaves the shared builder empty so the next reply starts at index 0, which the
                // span offsets above assume.
                ssb.clear();
                // A tap passes this reply's bean to the listener along with the comment position.
                // Without a listener nothing happens.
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
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire.
                        return true;
                    }
                });
                holder.debunkReplyContentLl.addView(tv);
            }
            // With 15 or more replies, one centred extra row is added after them. It opens the
            // detail activity for the comment's id through PageCtrl.
            if (bean.getReplies().size() >= 15) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(13);
                tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                tv.setPadding(PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 6), PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 6));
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

        // The up flag works once: clearing it right after starting the animation means later
        // redraws of this row do not replay it.
        if (bean.isUp()) {
            holder.startUplusOne(mContext);
            bean.setUp(false);
        }

        return convertView;
    }

    /**
     * Must be called before the discussion, like or reply buttons are tapped, since those handlers
     * throw when the listener is null.
     */
    public void setReplyListener(ReplyDiscussionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one inflated row and is stored as the row's tag, so a recycled
     * convertView gets its views back without another lookup.
     */
    static class ViewHolder {
        @Bind(R.id.debunk_header_iv)
        ImageView debunkHeaderIv;
        @Bind(R.id.debunk_username_tv)
        TextView debunkUsernameTv;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void reset(ImageLoader mImageLoader, DisplayImageOptions options, Context mContext) {
            // Shows a placeholder drawable in the avatar before getView requests the real image,
            // so a recycled row does not keep the previous row's picture.
            mImageLoader.displayImage("drawable://2130837889", debunkHeaderIv, options);
            debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.debunk_up), null, null, null);
            debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_line));
            debunkUsernameTv.setText(null);
            debunkContentTv.setText(null);
            debunkTimeTv.setText(null);
            debunkDiscussionTv.setText(null);
            debunkUpTv.setText(null);
            // INVISIBLE keeps the delete action's space in the row. The reply block, divider, gap
            // and like overlay use GONE, so they leave the layout until getView shows them.
            debunkDeleteTv.setVisibility(View.INVISIBLE);
            debunkReplyLl.setVisibility(View.GONE);
            debunkLine2.setVisibility(View.GONE);
            debunkItemGap.setVisibility(View.GONE);
            debunkUpAnimTv.setVisibility(View.GONE);
            debunkReplyContentLl.removeAllViews();
        }

        /**
         * Plays the dianzan animation on the overlay text view. The listener keeps that view
         * visible only from the animation's start to its end, and reset also hides it for recycled
         * rows.
         */
        void startUplusOne(Context mContext) {
            Animation mUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
            debunkUpAnimTv.startAnimation(mUpAnim);
            mUpAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    debunkUpAnimTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    debunkUpAnimTv.setVisibility(View.GONE);
                }
            });
        }

    }
}
