/*
 * Shows one movie recommendation: a header with the recommending user and text, then one
 * recommended movie with poster, cast, up count and its list of replies. initData reads the
 * recommendation id and calls getData, which fetches the detail and rebuilds every view and click
 * listener from the response. Tapping a reply or the reply icon opens RecommendReplyPopWindow,
 * which calls back replyContent; that and the up button both go through replyRecommend. When the
 * server accepts a reply or an up, replyRecommend calls getData again, so the screen is redrawn
 * from fresh server data. mRecommendChildMovieBean, the spans and ssb are shared between these
 * steps.
 */
package com.welralix.pingping.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.bean.RecommendChildMovieBean.RecommendReplyBean;
import com.welralix.pingping.bean.RecommendMovieBean;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.AnimUtils;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.RecommendReplyPopWindow;
import com.welralix.pingping.view.TitleBar;

/**
 * Handles the title bar's back and share taps itself, and is the listener that the reply popup
 * calls with the text the user typed.
 */
public class RecommendDetailInfoActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, ReplyContentListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.recommend_header_iv)
    ImageView mRecommendHeaderIv;
    @Bind(R.id.recommend_username_tv)
    TextView mRecommendUsernameTv;
    @Bind(R.id.recommend_content_tv)
    TextView mRecommendContentTv;
    @Bind(R.id.recommend_time_tv)
    TextView mRecommendTimeTv;
    @Bind(R.id.recommend_recnum_tv)
    TextView mRecommendRecnumTv;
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
    @Bind(R.id.recommend_detail_reply_ll)
    LinearLayout recommendDetailReplyLl;
    @Bind(R.id.recommend_rc_poster_ll)
    LinearLayout mRecommendRcPosterLl;
    @Bind(R.id.recommend_commentnum_tv)
    TextView mRecommendCommentNumTv;
    @Bind(R.id.findmovie_recnum_tv)
    TextView findmovieRecnumTv;
    /**
     * 跳转到电影详情
     */
    @Bind(R.id.findmovie_movie_detail_view)
    View findmovieDetailView;

    /**
     * 赞时出现的动画
     */
    private AnimUtils mAnimUtil;
    /**
     * 评论弹出的窗口
     */
    private RecommendReplyPopWindow mRecommendReplyPopWindow;


    /**
     * Filled only by a successful getData. replyRecommend reads its id, so an up or a reply can
     * only be sent after the first load, and the listeners that trigger them are only set at that
     * point.
     */
    private RecommendChildMovieBean mRecommendChildMovieBean;
    /**
     * Poster size in pixels, computed once in initView from the screen width.
     */
    private int movieWidth, movieHeight;
    private String movieName;
    /**
     * Filled in getData together with movieName; while either is still null, the share button does
     * nothing.
     */
    private String shareImgUrl;
    private String movieId;
    /**
     * This is the movie id of the recommended movie, not of the recommendation. It is used to open
     * that movie's detail page.
     */
    private String recommendMovieId;

    /**
     * 推荐ID
     */
    private String recommendId;

    /**
     * The two spans share one color. One marks the reply author, the other marks the reply target
     * and the colon.
     */
    private ForegroundColorSpan fcSpan;
    private ForegroundColorSpan mfcSpan;
    /**
     * A single builder is reused for every reply line and is cleared after each one.
     */
    private SpannableStringBuilder ssb;
    @Bind(R.id.recommend_detail_replynum_tv)
    CheckedTextView recommendDetailReplynumTv;
    @Bind(R.id.recommend_detail_reply_iv)
    ImageView recommendDetailReplyIv;

    @Override
    public int setContentView() {
        return R.layout.activity_recommend_detail_info;
    }

    @Override
    protected void initView() {
        // The division runs first and drops the remainder. For a 1080 px screen, 1080/90=12 and
        // 12*13=156 px; for a 1000 px screen, 1000/90=11 and 11*13=143 px.
        movieWidth = MainApplication.screenWidth / 90 * 13;
        // The height is 35/22 of the width, multiplying first: 156*35=5460, divided by
        // 22 = 248 px.
        movieHeight = movieWidth * 35 / 22;
        // Sizes the poster before any image loads, so the layout does not jump when the bitmap
        // arrives.
        ViewGroup.LayoutParams lp = recommendDetailPosterIv.getLayoutParams();
        lp.height = movieHeight;
        lp.width = movieWidth;
        recommendDetailPosterIv.setLayoutParams(lp);
        // These three header views are hidden on this screen.
        mRecommendRecnumTv.setVisibility(View.GONE);
        mRecommendRcPosterLl.setVisibility(View.GONE);
        mRecommendCommentNumTv.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        // Null if the intent has no such extra. The request is still sent with the null id.
        recommendId = getIntent().getStringExtra("recommendId");
        mAnimUtil = new AnimUtils(this);
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
        ssb = new SpannableStringBuilder();
        // Must come last, because the success callback uses the spans and the builder created just
        // above.
        getData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Both values are set only after a successful load, so a tap before that is ignored.
        if (movieName != null && shareImgUrl != null) {
            Bundle bundle = ShareContentUtil.getRecommendShareBundle(recommendId, movieName,shareImgUrl);
            PageCtrl.startShareActivity(this, bundle);
        }
    }

    @Override
    public void replyContent(int position, Object replyBean, String content) {
        // A null bean means a comment on the recommendation itself; a RecommendReplyBean means an
        // answer to that reply's author. Objects of any other type are ignored, and position is
        // not used.
        if (replyBean instanceof RecommendChildMovieBean.RecommendReplyBean || replyBean == null) {
            replyRecommend(RecommendReplyTypeEnum.REPLY, content, (RecommendChildMovieBean.RecommendReplyBean) replyBean);
        }
    }

    /**
     * 回复(评论)某个人
     */
    private void replyRecommendComment(RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean) {
        // A null bean opens the popup for a top-level comment.
        if (mRecommendReplyBean == null) {
            mRecommendReplyPopWindow = new RecommendReplyPopWindow(this, 0);
        } else {
            // Tapping your own reply returns without opening a popup, so users cannot answer
            // themselves. getUserId must not return null here.
            if (UserInfoUtil.getUserId().equals(mRecommendReplyBean.getClientuserId())) {
                return;
            }
            mRecommendReplyPopWindow = new RecommendReplyPopWindow(this, 0, mRecommendReplyBean);
        }
        mRecommendReplyPopWindow.setReplyContentListener(this);
        // A new popup replaces the field each time. replyRecommend later dismisses whichever popup
        // is stored here.
        mRecommendReplyPopWindow.showAtLocation(findViewById(R.id.recommend_detail_info_main), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取详情数据
     */
    private void getData() {
        // Also called again after each accepted up or reply, so every step below must be safe to
        // repeat.
        requestManager.requestServer(RequestBuilder.getRecommendItemDetail(recommendId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<RecommendMovieBean> bean = null;
                // Malformed JSON is only logged. bean then stays null and the screen keeps what it
                // showed before.
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<RecommendMovieBean>>() {}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A response without a result leaves fields and views unchanged, with no message.
                if (bean != null && bean.getResult() != null) {
                    final RecommendMovieBean mRecommendMovieBean = bean.getResult();
                    // Assumes the result always holds a child recommendation; its getMovie_id is
                    // called right away.
                    mRecommendChildMovieBean = mRecommendMovieBean.getRecommend();
                    movieId = mRecommendMovieBean.getMovie_id();
                    recommendMovieId = mRecommendChildMovieBean.getMovie_id();
                    movieName = mRecommendMovieBean.getTitle();
                    shareImgUrl = mRecommendMovieBean.getPoster();

                    mImageLoader.displayImage(mRecommendMovieBean.getHeader(), mRecommendHeaderIv,
                            ImageLoaderUtil.getRoundOption());
                    mRecommendTimeTv.setText(mRecommendMovieBean.getCreatetime());
                    mRecommendUsernameTv.setText(mRecommendMovieBean.getUsername());
                    mRecommendContentTv.setText(mRecommendMovieBean.getContent());
                    // For example, a count of 3 shows as "3部推荐电影".
                    findmovieRecnumTv.setText(mRecommendMovieBean.getRecommendsCount() + "部推荐电影");
                    mImageLoader.displayImage(mRecommendChildMovieBean.getHeader(), recommendDetailHeaderIv,
                            ImageLoaderUtil.getRoundOption());
                    // The poster uses the activity's default options, while both avatars are
                    // loaded with round options.
                    mImageLoader.displayImage(mRecommendChildMovieBean.getPoster(), recommendDetailPosterIv, options);

                    recommendDetailTimeTv.setText(mRecommendChildMovieBean.getCreatetime());
                    recommendDetailUsernameTv.setText(mRecommendChildMovieBean.getUsername());
                    recommendDetailMovienameTv.setText(mRecommendChildMovieBean.getTitle());
                    recommendDetailActorsTv.setText("主演：" + mRecommendChildMovieBean.getActors());
                    recommendDetailDirectorTv.setText("导演：" + mRecommendChildMovieBean.getDirectors());
                    recommendDetailReplynumTv.setText(mRecommendChildMovieBean.getReply_count() + "");
                    recommendDetailUpTv.setText(mRecommendChildMovieBean.getUp_count() + "");
                    // Each load starts with the reply list expanded; the count view's checked
                    // state tracks that.
                    recommendDetailReplynumTv.setChecked(true);
                    // Clearing first keeps a reload from adding every reply a second time.
                    recommendDetailReplyLl.removeAllViews();
                    // With no replies, the list and the reply icon keep whatever visibility they
                    // had before.
                    if (mRecommendChildMovieBean.getReplys() != null && mRecommendChildMovieBean.getReplys().size() > 0) {
                        recommendDetailReplyLl.setVisibility(View.VISIBLE);
                        recommendDetailReplyIv.setVisibility(View.VISIBLE);
                        // Each reply becomes a 13sp TextView with 10dp and 4dp padding; tapping it
                        // answers that reply's author.
                        for (final RecommendReplyBean mRecommendReplyBean : mRecommendChildMovieBean.getReplys()) {
                            TextView tv = new TextView(mContext);
                            tv.setTextSize(13);
                            tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
                            tv.setBackgroundResource(R.drawable.debunk_reply_bg);
                            tv.setPadding(PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 4),
                                    PhoneUtils.dip2px(mContext, 10), PhoneUtils.dip2px(mContext, 4));
                            String username = mRecommendReplyBean.getUsername();
                            String toUsername = mRecommendReplyBean.getTousername();
                            // For the author "Ann" answering "Bo", the text is "Ann回复Bo:…". fcSpan
                            // covers 0–3, and mfcSpan covers 5–8, which is "Bo:" after the
                            // two-character "回复".
                            ssb.append(username);
                            ssb.setSpan(fcSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (!TextUtils.isEmpty(mRecommendReplyBean.getTousername())) {
                                ssb.append("回复").append(toUsername).append(":");
                                ssb.setSpan(mfcSpan, username.length() + 2, username.length() + 2 + toUsername.length() + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ssb.append(":");
                                // With no target user, only the colon right after the author name
                                // is colored, for example 3–4 for "Ann".
                                ssb.setSpan(mfcSpan, username.length(), username.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            ssb.append(mRecommendReplyBean.getContent());
                            tv.setText(ssb);
                            // Clearing after setText leaves the builder empty for the next reply,
                            // so span offsets start at 0 again.
                            ssb.clear();
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    replyRecommendComment(mRecommendReplyBean);
                                }
                            });
                            recommendDetailReplyLl.addView(tv);
                        }
                    }
                    // An is_up of 1 marks the current user as having upped this recommendation;
                    // any other value shows it as not upped.
                    if (mRecommendChildMovieBean.getIs_up() == 1) {
                        recommendDetailUpTv.setChecked(true);
                    } else {
                        recommendDetailUpTv.setChecked(false);
                    }
                    recommendDetailUpTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check reads the bean as it is now, so it sees the flag set by a
                            // successful up before the reload finishes.
                            if (mRecommendChildMovieBean.getIs_up() == 1) {
                                ToastUtils.show(mContext, "您已顶过!");
                            } else if (mRecommendChildMovieBean.getIs_down() == 1){
                                ToastUtils.show(mContext, "您已踩过,不能再顶了!");
                            } else {
                                replyRecommend(RecommendReplyTypeEnum.UP, null, null);
                            }
                        }
                    });
                    // The reply icon always opens the popup for a top-level comment.
                    recommendDetailReplyIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                replyRecommendComment(null);
                        }
                    });
                    // If the recommended movie has no id, the movie area gets no click listener.
                    if (!TextUtils.isEmpty(recommendMovieId)) {
                        findmovieDetailView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PageCtrl.startMovieDetailActivity(mContext, recommendMovieId);
                            }
                        });
                    }
                    // Each tap flips the checked state and shows or hides the reply list and the
                    // reply icon together.
                    recommendDetailReplynumTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(recommendDetailReplynumTv.isChecked()){
                                recommendDetailReplynumTv.setChecked(false);
                                recommendDetailReplyLl.setVisibility(View.GONE);
                                recommendDetailReplyIv.setVisibility(View.GONE);
                            }else{
                                recommendDetailReplynumTv.setChecked(true);
                                recommendDetailReplyLl.setVisibility(View.VISIBLE);
                                recommendDetailReplyIv.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * 回复推荐
     */
    private void replyRecommend(final RecommendReplyTypeEnum type, final String replyContent,
                                final RecommendChildMovieBean.RecommendReplyBean recommendReplyBean) {
        // The server receives the author of the reply being answered, or null for an up or a
        // top-level comment.
        String s = (recommendReplyBean == null) ? null : recommendReplyBean.getClientuserId();
        // Needs mRecommendChildMovieBean from a successful getData; the request sends its id as
        // the target recommendation.
        requestManager.requestServer(RequestBuilder.getRecommendReply(type, replyContent,
                mRecommendChildMovieBean.getId(), s), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // Parsing works as in getData. A null bean or a null result ends the callback with
                // no message.
                BaseBean<RecommendReplyBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<RecommendReplyBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.getResult() != null) {
                    // Only status 201 counts as accepted. For any other status the server's
                    // message is shown and nothing is reloaded.
                    if (bean.getStatus() != 201) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        switch (type) {
                            case UP:
                                // Plays the +1 animation, then updates the flag and the count
                                // locally so a second tap is refused before the reload returns.
                                mAnimUtil.plusOrSubOneAnim(recommendDetailUpAnimTv);
                                mRecommendChildMovieBean.setIs_up(1);
                                mRecommendChildMovieBean.setUp_count(mRecommendChildMovieBean.getUp_count() + 1);
                                break;
                            // The new reply bean takes the current user's id and name from the
                            // server result, and takes the target from the reply that was
                            // answered, if any.
                            case REPLY: //回复或评论
                                mRecommendChildMovieBean.setReply_count(mRecommendChildMovieBean.getReply_count() + 1);
                                RecommendReplyBean mRecommendReplyBean = new RecommendReplyBean();
                                mRecommendReplyBean.setClientuserId(bean.getResult().getClientuserId());
                                mRecommendReplyBean.setUsername(bean.getResult().getUsername());
                                if (recommendReplyBean != null) {
                                    mRecommendReplyBean.setToClientuserId(recommendReplyBean.getClientuserId());
                                    mRecommendReplyBean.setTousername(recommendReplyBean.getUsername());
                                }
                                mRecommendReplyBean.setContent(replyContent);
                                // If the bean has no reply list, the new reply is not stored
                                // locally; only the count changes.
                                if (mRecommendChildMovieBean.getReplys() != null) {
                                    mRecommendChildMovieBean.getReplys().add(mRecommendReplyBean);
                                }
                                // mRecommendReplyPopWindow must not be null here, because REPLY is
                                // only sent from replyContent, which that popup calls.
                                mRecommendReplyPopWindow.dismiss();
                                break;
                        }
                        // The reload fetches the detail again and replaces
                        // mRecommendChildMovieBean and every view with the server's copy.
                        getData();
                    }
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });

    }
}
