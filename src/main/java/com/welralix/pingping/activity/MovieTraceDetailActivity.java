/*
 * Shows one movie trace in a list header: date, poster, score, type icons, tags, likes, up to 15
 * replies, and body text with images placed into it. Below the header is a paged list of related
 * traces. initData fetches the detail and page 1 of the list. Pull-to-refresh and a result for
 * request code 9 fetch both again. Reaching the last item loads the next page while hasNext allows
 * it. Likes and replies go through addReply, which fetches the detail again after a success.
 * Shared state includes page, hasNext, traceBean, and one SpannableStringBuilder with its spans,
 * which every reply row reuses.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceDetailFriendsAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.FilmTypeBean;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.bean.UpdateInfoBean;
import com.welralix.pingping.bean.ZanBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.interfaces.PersonMovieTraceClickListener;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.AnimUtils;
import com.welralix.pingping.utils.HtmlImageGetter;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;
import com.welralix.pingping.view.MTReplyPopWindow;
import com.welralix.pingping.view.PersonTracePopWindow;
import com.welralix.pingping.view.UserLevelUpgradePopupWindow;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

/**
 * Desc:      电影足记详情
 */
public class MovieTraceDetailActivity extends ToolBarActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener,
        PullToRefreshBase.OnLastItemVisibleListener, ReplyContentListener, OnSquareHeadClickListener, PersonMovieTraceClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled by the generated binder; the header, footer and adapter are all attached to the
     * ListView wrapped inside this widget.
     */
    @Bind(R.id.movie_trace_detail_lv)
    PullToRefreshListView movieTraceDetailLv;

    /**
     * 影片足记id
     */
    private String traceId;
    /**
     * Set from each successful detail response; it stays null until the first one arrives, so a
     * tap on the movie row before then passes null.
     */
    private String movieId;
    private ListView mMovieTraceDetailLv;
    private TextView mtDetailDateTv;
    private TextView mtDetailTypeTv;
    private TextView mtDetailMovienameTv;
    private RatingBar mtDetailScoreRb;
    private TextView mtDetailScoreTv;
    private ImageView mtDetailPosterIv;
    private TextView mtDetailLikeTv;
    private LinearLayout mtDetailReplyContentLl;
    private TextView mtDetailMoreTv;
    private TextView mtDetailDiscussionTv;
    private TextView mtDetailUpTv;
    private MovieTraceDetailFriendsAdapter mAdapter;
    private TextView mtDetailUpAnimTv;
    private View mtDetailLine;
    private View mtDetailGap;
    private LinearLayout mtDetailCommentLl;
    private LinearLayout mtDetailReplyLl;
    private LoadingMoreView mLoadingMoreView;
    private RelativeLayout mtDetailMovieRl;
    /**
     * Rebuilt from scratch on each detail response that reports at least one like.
     */
    private StringBuilder likeSb;
    /**
     * One-based page of the related-trace list that was last requested. Load, refresh and activity
     * result all reset it to 1.
     */
    private int page;
    /**
     * 是否有下一页
     */
    private boolean hasNext;
    /**
     * A single popup reused for every reply; the bean given to setReplyBean decides whether the
     * reply targets the trace itself (null) or one existing reply.
     */
    private MTReplyPopWindow mtReplyPopWindow;

    /**
     * Shared by all reply rows: each row appends its text, hands it to its TextView, and then
     * clears it for the next row.
     */
    private SpannableStringBuilder ssb;
    /**
     * Two span objects with the same color are kept because one span object marks only one range
     * in a builder, and a reply to a named user needs two colored ranges at once.
     */
    private ForegroundColorSpan fcSpan;
    private ForegroundColorSpan mfcSpan;
    /**
     * Last detail parsed with status 200; rightMenuClick builds the share bundle from it.
     */
    private MovieTraceBean.TraceBean traceBean;
    private TagCloudView mtDetailFocusTcv;
    private TagCloudView mtDetailTagsTcv;
    private ImageView mtDetailReplyIv;
    /**
     * True only when the latest detail has ismine == 1; it controls both the menu title and
     * rightMenuClick.
     */
    private boolean isCanShare;
    private PersonTracePopWindow personTracePopWindow;
    private LinearLayout mtDetailReplyLikeLl;

    @Override
    public int setContentView() {
        return R.layout.activity_movie_trace_detail;
    }

    @Override
    protected void initView() {
        // Headers, the footer, the adapter and the item listener are attached to this inner
        // ListView, not to the pull-to-refresh wrapper.
        mMovieTraceDetailLv = movieTraceDetailLv.getRefreshableView();
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is passed so the header gets proper layout params, and attachToRoot is false
        // because addHeaderView attaches it below.
        View headerView = mInflater.inflate(R.layout.headerview_movie_trace_detail, mMovieTraceDetailLv, false);

        mtDetailDateTv = (TextView) headerView.findViewById(R.id.mt_detail_date_tv);
        mtDetailPosterIv = (ImageView) headerView.findViewById(R.id.mt_detail_poster_iv);
        mtDetailMovienameTv = (TextView) headerView.findViewById(R.id.mt_detail_moviename_tv);
        mtDetailTypeTv = (TextView) headerView.findViewById(R.id.mt_detail_type_tv);
        mtDetailScoreRb = (RatingBar) headerView.findViewById(R.id.mt_detail_score_rb);
        mtDetailScoreTv = (TextView) headerView.findViewById(R.id.mt_detail_score_tv);
        mtDetailLikeTv = (TextView) headerView.findViewById(R.id.mt_detail_like_tv);
        mtDetailReplyLikeLl = (LinearLayout) headerView.findViewById(R.id.mt_detail_reply_like_ll);
        mtDetailReplyContentLl = (LinearLayout) headerView.findViewById(R.id.mt_detail_reply_content_ll);
        mtDetailReplyIv = (ImageView) headerView.findViewById(R.id.mt_detail_reply_iv);
        mtDetailMoreTv = (TextView) headerView.findViewById(R.id.mt_detail_more_tv);
        mtDetailReplyLl = (LinearLayout) headerView.findViewById(R.id.mt_detail_reply_ll);
        mtDetailDiscussionTv = (TextView) headerView.findViewById(R.id.mt_detail_discussion_tv);
        mtDetailUpTv = (TextView) headerView.findViewById(R.id.mt_detail_up_tv);
        mtDetailUpAnimTv = (TextView) headerView.findViewById(R.id.mt_detail_up_anim_tv);
        mtDetailLine = headerView.findViewById(R.id.mt_detail_line);
        mtDetailGap = headerView.findViewById(R.id.mt_detail_gap);
        mtDetailMovieRl = (RelativeLayout) headerView.findViewById(R.id.mt_detail_movie_rl);
        mtDetailFocusTcv = (TagCloudView) headerView.findViewById(R.id.mt_detail_focus_tcv);
        mtDetailTagsTcv = (TagCloudView) headerView.findViewById(R.id.mt_detail_usertag_tcv);
        mtDetailCommentLl = (LinearLayout) headerView.findViewById(R.id.mt_detail_comment_ll);

        // As header, the trace detail scrolls with the related traces; the footer then shows the
        // loading and end-of-data states.
        mMovieTraceDetailLv.addHeaderView(headerView);
        mLoadingMoreView = new LoadingMoreView(mContext);
        mMovieTraceDetailLv.addFooterView(mLoadingMoreView);
        mtReplyPopWindow = new MTReplyPopWindow(mContext);

        headerView.setClickable(false);
        headerView.setOnClickListener(null);
        mLoadingMoreView.setOnClickListener(null);
    }


    @Override
    protected void setListener() {
        mtReplyPopWindow.setReplyContentListener(this);

        movieTraceDetailLv.setOnRefreshListener(this);
        movieTraceDetailLv.setOnLastItemVisibleListener(this);
        mtDetailUpTv.setOnClickListener(this);
        mtDetailMovieRl.setOnClickListener(this);
        // Opens the screen with every reply for this trace, since the header lists at most 15.
        mtDetailMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startMovieTraceReplyActivity(mContext, traceId);
            }
        });
        mtDetailReplyIv.setOnClickListener(this);
        // Relies on initData having already created mAdapter; otherwise this dereference fails.
        mAdapter.setOnSquareHeadClickListener(this);
        mMovieTraceDetailLv.setOnItemClickListener(this);

    }


    @Override
    protected void initData() {
        // page and traceId must be set before the two requests, because both build their URLs from
        // traceId.
        page = 1;
        traceId = this.getIntent().getStringExtra("trace_id");
        // The adapter is handed to the list only after both requests are started, so list
        // responses fill an adapter that is already attached.
        mAdapter = new MovieTraceDetailFriendsAdapter(mContext, 1);
        getMovieTraceDetail();
        getMovieTraceFriendsList(page);
        mMovieTraceDetailLv.setAdapter(mAdapter);
        // These are used only inside the detail response callback, which runs after initData has
        // returned.
        ssb = new SpannableStringBuilder();
        fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
        mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mt_detail_like_text));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mt_detail_movie_rl:
                //启动电影详情界面
                PageCtrl.startMovieDetailActivity(mContext, movieId);
                break;

            case R.id.mt_detail_up_tv:
                // 类型 1：点赞
                addReply(1, null, null);
                break;

            case R.id.mt_detail_reply_iv:
                // A null bean makes replyContent send no target user, so the text is posted as a
                // reply to the trace itself.
                mtReplyPopWindow.setReplyBean(null);
                mtReplyPopWindow.showAtLocation(findViewById(R.id.movie_trace_detail_lv), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because the list has a header, getAdapter() returns the wrapper that offsets for it, so
        // position maps straight to a related trace. That trace opens in a new instance of this
        // activity.
        PageCtrl.startMovieTraceDetailActivity(mContext, ((MovieTraceBean.TraceBean) mMovieTraceDetailLv.getAdapter().getItem(position)).getTid());
    }

    @Override
    public void onLastItemVisible() {
        // hasNext is cleared before the request so repeated last-item callbacks during the load do
        // not ask for the same page again. A successful response sets it again from isNext.
        if (hasNext) {
            mLoadingMoreView.loading();
            hasNext = false;
            page++;
            getMovieTraceFriendsList(page);
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The page-1 list response, success or failure, stops the pull-to-refresh indicator.
        page = 1;
        getMovieTraceDetail();
        getMovieTraceFriendsList(page);

    }

    @Override
    public void replyContent(int position, Object replyBean, String content) {
        // 类型 2：回复
        if (replyBean != null && replyBean instanceof ReplyBean) {
            addReply(2, content, ((ReplyBean) replyBean).getClientuserId());
        } else {
            addReply(2, content, null);
        }
    }

    @Override
    public void onSquareHeadClick(View convertView, int position) {
        // A new popup is built for each tap from the adapter item at that position. The -22dp and
        // -6dp offsets move it left of and above the tapped avatar.
        personTracePopWindow = new PersonTracePopWindow(mContext, mAdapter.getItem(position));
        personTracePopWindow.setPersonMovieTraceClickListener(this);
        personTracePopWindow.showAsDropDown(convertView,
                PhoneUtils.dip2px(mContext, -22),
                PhoneUtils.dip2px(mContext, -6));
    }

    /**
     * 跳转到某人足记
     *
     * @param tb
     */
    @Override
    public void startPersonMovieTrace(MovieTraceBean.TraceBean tb) {
        // Traces the user owns (is_mine == 1) are ignored; only other people's traces open.
        if (1 != tb.getIs_mine()) {
            //打开他人足记
            PageCtrl.startPersonMovieTraceActivity(mContext, tb.getUid());
        }
    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        // Without ownership the item gets no title and is disabled, so the share action only
        // appears for the user's own trace.
        if (isCanShare) {
            item.setTitle(R.string.share);
            item.setEnabled(true);
        } else {
            item.setTitle(null);
            item.setEnabled(false);
        }
    }

    @Override
    protected void rightMenuClick() {
        if (isCanShare) {
            Bundle bundle = ShareContentUtil.getMovieTraceDetailBundle(traceBean);
            PageCtrl.startShareActivity(mContext, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled result leaves the screen as it is.
        if (9 == requestCode
                && Activity.RESULT_OK == resultCode) {
            page = 1;
            getMovieTraceDetail();
            getMovieTraceFriendsList(page);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取影片足记
     */
    private void getMovieTraceDetail() {
        requestManager.requestServer(RequestBuilder.getMovieTraceDetails(traceId), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String content) {

                // bean stays null when the JSON fails to parse, which shows the network error
                // toast below.
                BaseBean<MovieTraceBean.TraceBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieTraceBean.TraceBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null == bean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    traceBean = bean.getResult();
                    movieId = traceBean.getMovie_id();
                    invalidateOptionsMenu();

                    if (1 ==
                            traceBean.getIsmine()) {
                        isCanShare = true;
                    } else {
                        isCanShare = false;
                    }
                    // score must be decimal integer text, or parseInt throws. The same value sets
                    // the rating bar and picks the text in the switch below.
                    int score = Integer.parseInt(traceBean.getScore());
                    String scoreStr = null;

                    mtDetailDateTv.setText(traceBean.getCreatedate());
                    mtDetailMovienameTv.setText(getString(R.string.movie_trace_detail_title,
                            traceBean.getIndex(),
                            traceBean.getMovie_title(),
                            traceBean.getAge()));
                    mtDetailScoreRb.setRating(score);
                    mImageLoader.displayImage(traceBean.getPoster(), mtDetailPosterIv, options, new AnimateFirstDisplayListener());
                    setTagView(traceBean);

                    int replyNum = Integer.parseInt(traceBean.getReply_num());
                    int zanNum = Integer.parseInt(traceBean.getZan_num());
                    // This only turns the gap on; the reply_num > 15 check further down sets its
                    // final visibility either way.
                    if (0 == replyNum || 0 == zanNum) {
                        mtDetailGap.setVisibility(View.VISIBLE);
                    }

                    if (0 == replyNum) {
                        mtDetailDiscussionTv.setText(null);
                        mtDetailReplyContentLl.setVisibility(View.GONE);
                        mtDetailLine.setVisibility(View.GONE);
                    } else {
                        mtDetailDiscussionTv.setText(traceBean.getReply_num());
                        mtDetailReplyContentLl.setVisibility(View.VISIBLE);
                        mtDetailLine.setVisibility(View.VISIBLE);
                    }
                    if (0 == zanNum) {
                        mtDetailUpTv.setText(null);
                        mtDetailReplyLikeLl.setVisibility(View.GONE);
                    } else {
                        mtDetailUpTv.setText(traceBean.getZan_num());
                        mtDetailReplyLikeLl.setVisibility(View.VISIBLE);
                        likeSb = new StringBuilder();
                        // Each pass appends a name plus a comma and shows the text without the
                        // last comma. For names A and B the label reads "A" and then "A,B", and
                        // the last pass's text stays.
                        for (ZanBean zanBean : traceBean.getZans()) {
                            likeSb.append(zanBean.getName()).append(",");
                            String likeStr = likeSb.toString().substring(0, likeSb.length() - 1);
                            mtDetailLikeTv.setText(likeStr);
                        }
                    }

                    if (0 != replyNum || 0 != zanNum) {
                        mtDetailReplyLl.setVisibility(View.VISIBLE);
                    }
                    // Each film type becomes an img tag followed by its name. Html.fromHtml asks
                    // HtmlImageGetter for each image, which draws the icons inline in the type
                    // label.
                    SpannableStringBuilder typeSsb = new SpannableStringBuilder();
                    typeSsb.append(getString(R.string.movie_tag));
                    for (FilmTypeBean filmTypeBean : traceBean.getFilmtypes()) {
                        typeSsb.append("<img src=\"")
                                .append(filmTypeBean.getImg())
                                .append("\" align=\"middle\" />")
                                .append(filmTypeBean.getName())
                                .append(" ");
                    }
                    mtDetailTypeTv.setText(Html.fromHtml(typeSsb.toString(), new HtmlImageGetter(mContext, mtDetailTypeTv), null));
                    typeSsb.clear();

                    // Cleared first so a refresh or a reload after a reply does not add rows a
                    // second time.
                    mtDetailReplyContentLl.removeAllViews();

                    int replySize;
                    // At most 15 replies are shown here; the more link leads to the rest.
                    if (traceBean.getReplys().size() > 15) {
                        replySize = 15;
                    } else {
                        replySize = traceBean.getReplys().size();
                    }
                    for (int i = 0; i < replySize; i++) {
                        final ReplyBean mReplyBean = traceBean.getReplys().get(i);
                        final TextView tv = new TextView(mContext);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setTextColor(mContext.getResources().getColor(R.color.mt_movie_name));
                        tv.setPadding(0, PhoneUtils.dip2px(mContext, 11), 0, PhoneUtils.dip2px(mContext, 11));

                        // The text becomes "name:content", or "name回复target:content" when the
                        // reply is addressed to someone.
                        ssb.append(mReplyBean.getUsername());
                        if (!TextUtils.isEmpty(mReplyBean.getTousername())) {
                            ssb.append("回复");
                            ssb.append(mReplyBean.getTousername());
                        }
                        ssb.append(":");
                        ssb.append(mReplyBean.getContent());
                        if (TextUtils.isEmpty(mReplyBean.getTousername())) {
                            // With no target the span covers the name plus the colon. For user
                            // "Amy" and content "hi", it covers "Amy:" at indices 0 to 4 of
                            // "Amy:hi".
                            ssb.setSpan(fcSpan, 0, mReplyBean.getUsername().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // For "Amy回复Bob:hi", the first span covers "Amy" at 0 to 3. The
                            // two-character 回复 fills indices 3 and 4. The second span runs from
                            // 3+2=5 to 3+3+3=9, which covers "Bob:".
                            ssb.setSpan(mfcSpan, 0, mReplyBean.getUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(fcSpan, mReplyBean.getUsername().length() + 2, mReplyBean.getUsername().length() + mReplyBean.getTousername().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // setText keeps its own copy of the styled text, so clearing the shared
                        // builder on the next line does not blank this row.
                        tv.setText(ssb);
                        ssb.clear();
                        mtDetailReplyContentLl.addView(tv);

                        // mReplyBean is captured per row, so each tap opens the reply popup aimed
                        // at that row's reply.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mtReplyPopWindow.setReplyBean(mReplyBean);
                                mtReplyPopWindow.showAtLocation(findViewById(R.id.movie_trace_detail_lv), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }

                    // The total count from the server is compared, not the number of rows shown.
                    // With 20 replies, 15 rows appear and the more link replaces the gap.
                    if (Integer.parseInt(traceBean.getReply_num()) > 15) {
                        mtDetailMoreTv.setVisibility(View.VISIBLE);
                        mtDetailGap.setVisibility(View.GONE);
                    } else {
                        mtDetailMoreTv.setVisibility(View.GONE);
                        mtDetailGap.setVisibility(View.VISIBLE);
                    }

                    // Scores 0 to 5 each map to a label; any other value leaves scoreStr null,
                    // which empties the score text.
                    switch (score) {
                        case 0:
                            scoreStr = getString(R.string.mt_score_zero);
                            break;
                        case 1:
                            scoreStr = getString(R.string.mt_score_one);
                            break;
                        case 2:
                            scoreStr = getString(R.string.mt_score_two);
                            break;
                        case 3:
                            scoreStr = getString(R.string.mt_score_three);
                            break;
                        case 4:
                            scoreStr = getString(R.string.mt_score_four);
                            break;
                        case 5:
                            scoreStr = getString(R.string.mt_score_five);
                            break;
                    }
                    mtDetailScoreTv.setText(scoreStr);

                    mtDetailCommentLl.removeAllViews();
                    // 正文中的图片位置以分隔符标记
                    String[] messages = traceBean.getMessage().split("_dybj_pic_dybj_");
                    List<MovieTraceBean.PicBean> pics = traceBean.getPics();
                    // Pictures are used in order: each empty piece takes the head of the list and
                    // removes it, so the next slot gets the following picture.
                    for (int i = 0; i < messages.length; i++) {
                        // A non-empty piece is shown as text. An empty piece marks an image slot
                        // and is filled with the first picture not yet shown.
                        if (!TextUtils.isEmpty(messages[i])) {
                            TextView tv = new TextView(mContext);
                            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            tv.setTextColor(getResources().getColor(R.color.mt_movie_name));
                            tv.setText(messages[i]);
                            mtDetailCommentLl.addView(tv);
                        } else if (null != pics && pics.size() > 0) {
                            ImageView iv = new ImageView(mContext);
                            iv.setId(i);
                            iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            mImageLoader.displayImage(pics.get(0).getUrl(), iv, options, new AnimateFirstDisplayListener());
                            mtDetailCommentLl.addView(iv);
                            // This removes from the list getPics returned, so once the loop ends
                            // it holds only the pictures that got no slot.
                            pics.remove(0);
                        }
                    }
                    // Pictures left over after every slot is filled are added after the text, in
                    // order.
                    if (null != pics && pics.size() > 0) {
                        for (MovieTraceBean.PicBean pic : pics) {
                            ImageView iv = new ImageView(mContext);
                            iv.setLayoutParams(
                                    new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                            mImageLoader.displayImage(pic.getUrl(), iv, options, new AnimateFirstDisplayListener());
                            mtDetailCommentLl.addView(iv);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });

    }

    /**
     * 获取足记列表
     *
     * @param page
     */
    private void getMovieTraceFriendsList(final int page) {
        // page is final and captured, so the callback compares against the page this request asked
        // for, not the field, which may have changed since.
        requestManager.requestServer(RequestBuilder.getMovieTraceTraceList(traceId, page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // The footer leaves its loading state on every response; onLastItemVisible shows
                // it again if more pages remain.
                mLoadingMoreView.loadDataOver();
                // The refresh indicator is stopped after any first-page response.
                if (1 == page) {
                    movieTraceDetailLv.onRefreshComplete();
                }
                BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null == bean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // Only a status-200 response sets hasNext again. After a parse error, a
                    // failing status or a network failure it stays false, so scrolling shows the
                    // end state instead of loading.
                    hasNext = bean.getResult().isNext();
                    // Page 1 replaces the adapter's data, so a refresh does not stack a second
                    // copy; later pages are appended.
                    if (1 == page) {
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                mLoadingMoreView.loadDataOver();
                if (1 == page) {
                    movieTraceDetailLv.onRefreshComplete();
                }
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * 添加回复
     */
    private void addReply(final int type, final String content, String replyUserId) {
        // type 1 sends a like with null content and no target, and type 2 sends a reply with its
        // text and an optional target user id.
        requestManager.requestServer(RequestBuilder.addMovieTraceReply(traceId, type, content, replyUserId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // The popup is closed on every response, whether the server accepted the reply or
                // not.
                mtReplyPopWindow.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null == bean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else if (201 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // The detail is fetched again so the reply and like sections show the server's
                    // state.
                    getMovieTraceDetail();
                    if (1 == type) {
                        new AnimUtils(mContext).plusOrSubOneAnim(mtDetailUpAnimTv);
                        // The count shown is bumped locally right away: an empty label counts as
                        // 0, so it becomes "1", and "7" becomes "8". The detail response started
                        // above then overwrites it with the server count.
                        String oldZanNumStr = mtDetailUpTv.getText().toString().trim();
                        int newZanNum;
                        if (TextUtils.isEmpty(oldZanNumStr)) {
                            newZanNum = 0;
                        } else {
                            newZanNum = Integer.parseInt(oldZanNumStr);
                        }
                        ++newZanNum;
                        mtDetailUpTv.setText(String.valueOf(newZanNum));
                    }
                    UpdateInfoBean updateInfoBean = bean.getUpgrade_info();
                    // A level-up popup appears only when the response carries a new level with a
                    // non-empty image.
                    UpdateInfoBean.UserNewLevel userNewLevel = updateInfoBean.getUser_new_level();
                    if (null != userNewLevel && !TextUtils.isEmpty(userNewLevel.getLevel_img())) {
                        UserLevelUpgradePopupWindow userLevelUpgradePopupWindow = new UserLevelUpgradePopupWindow(mContext, userNewLevel);
                        userLevelUpgradePopupWindow.showAtLocation(findViewById(R.id.movie_trace_detail_lv),
                                Gravity.BOTTOM, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                mtReplyPopWindow.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * 设置TagCloudView
     *
     * @param traceBean
     */
    private void setTagView(MovieTraceBean.TraceBean traceBean) {
        // Both lists start empty, so a trace with null or empty tags or focuses clears the
        // matching cloud instead of keeping values from a previous load.
        List<String> focus = new ArrayList<>();
        List<String> tags = new ArrayList<>();

        List<TagBean> tagList = traceBean.getTags();
        List<TagBean> focusList = traceBean.getFocuses();

        if (null != tagList && 0 != tagList.size()) {
            for (TagBean tagBean : tagList) {
                tags.add(tagBean.getName());
            }
        }

        if (null != focusList && 0 != focusList.size()) {
            for (TagBean tagBean : focusList) {
                focus.add(tagBean.getName());
            }
        }

        mtDetailFocusTcv.setTags(focus);
        mtDetailTagsTcv.setTags(tags);

    }
}
