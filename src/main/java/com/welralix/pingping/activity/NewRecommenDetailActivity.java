/*
 * Shows one recommendation with its list of recommended movies, loaded page by page into a
 * pull-to-refresh list. initView builds a header with author, text, time and a movie-count line,
 * plus a blank footer. initData reads the recommendId extra and loads page one through getData;
 * later pages come from getPageData, with the page and hasNext fields tracking paging. Up-votes,
 * down-votes and replies go through the private replyRecommend, which edits the adapter's item in
 * place once the server answers. Replies are typed in a RecommendReplyPopWindow that calls back
 * into replyContent.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.NewRecommendDetailAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.bean.RecommendMovieBean;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.interfaces.ReplyRecommendListener;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐详情页面
 */
public class NewRecommenDetailActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ReplyRecommendListener, ReplyContentListener {

    /**
     * Holds the movie items. Vote and reply callbacks pass a position that is looked up with
     * getItem on this adapter.
     */
    private NewRecommendDetailAdapter mNewRecommendDetailAdapter;

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.recommend_detail_lv)
    PullToRefreshListView recommendDetailLv;
    /**
     * Kept as a field because the REPLY success branch dismisses it. It is replaced each time a
     * reply is started.
     */
    private RecommendReplyPopWindow mRecommendReplyPopWindow;
    private DisplayImageOptions roundOptions;
    private ImageView recommendHeaderIv;
    private TextView recommendUsernameTv;
    private TextView recommendContentTv;
    private TextView recommendTimeTv;

    @Override
    public int setContentView() {
        return R.layout.activity_recommend_detail_new;
    }

    /**
     * Taken from the intent extra in initData and used by every request and by the share bundle.
     * getStringExtra gives null if the extra is absent.
     */
    private String recommendId;

    /**
     * Set from the server's isNext flag by both getData and getPageData. While it is false,
     * pull-up only closes the spinner and loads nothing.
     */
    private boolean hasNext;
    /**
     * Stays null until the first successful getData, so onRightClick does nothing before then.
     */
    private String movieName;
    private View headerView;
    private TextView totalMovieNumTv;
    private ListView mRecommenDetailLv;
    private String shareImgUrl;
    private AnimUtils mAnimUtil;

    @Override
    protected void initView() {
        // Headers and footers go on the inner ListView that PullToRefreshListView wraps, not on
        // the wrapper.
        mRecommenDetailLv = recommendDetailLv.getRefreshableView();

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        roundOptions = ImageLoaderUtil.getRoundOption();

        // 头布局
        initHeaderView(mInflater);
        // 底部布局
        initFooterView(mInflater);

    }

    private void initHeaderView(LayoutInflater mInflater) {
        // The list is passed as parent with attachToRoot false, so the header gets list-style
        // layout params but is added explicitly below.
        headerView = mInflater.inflate(R.layout.adapter_recommend, mRecommenDetailLv, false);

        recommendHeaderIv = ButterKnife.findById(headerView, R.id.recommend_header_iv);
        recommendUsernameTv = ButterKnife.findById(headerView, R.id.recommend_username_tv);
        recommendContentTv = ButterKnife.findById(headerView, R.id.recommend_content_tv);
        TextView recommendRecnumTv = ButterKnife.findById(headerView, R.id.recommend_recnum_tv);
        LinearLayout recommendRcPosterLl = ButterKnife.findById(headerView, R.id.recommend_rc_poster_ll);
        TextView recommendCommentnumTv = ButterKnife.findById(headerView, R.id.recommend_commentnum_tv);
        recommendTimeTv = ButterKnife.findById(headerView, R.id.recommend_time_tv);

//        加载推荐头像
        mImageLoader.displayImage("drawable://2130837623", recommendHeaderIv, roundOptions);

        // The header reuses the item layout of a recommendation, so the poster row and both count
        // labels are hidden here.
        recommendRcPosterLl.setVisibility(View.GONE);

        recommendCommentnumTv.setVisibility(View.GONE);
        recommendRecnumTv.setVisibility(View.GONE);


        // Built in code as a second header row; getData sets its text to the count followed by a
        // suffix, for example 12 gives "12部推荐电影".
        totalMovieNumTv = new TextView(mContext);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        totalMovieNumTv.setLayoutParams(lp);
        totalMovieNumTv.setPadding(PhoneUtils.dip2px(mContext, 16), PhoneUtils.dip2px(
                mContext, 10), PhoneUtils.dip2px(mContext, 16), PhoneUtils.dip2px(mContext,
                -3.33f));
        totalMovieNumTv.setBackgroundResource(R.color.cinema_list_item_bg);
        totalMovieNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.33f);
        totalMovieNumTv.setTextColor(Color.BLACK);

        // The order of these calls fixes the row order: recommendation first, then the count line.
        // On older Android versions addHeaderView must run before setAdapter, so initView has to
        // come before initData.
        mRecommenDetailLv.addHeaderView(headerView);
        mRecommenDetailLv.addHeaderView(totalMovieNumTv);

    }

    private void initFooterView(LayoutInflater mInflater) {
        // A plain spacer 26.67dp high with the list background, so the last item does not sit
        // flush against the bottom.
        View footerView = new View(mContext);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(mContext, 26.67f));
        footerView.setLayoutParams(lp);
        footerView.setBackgroundResource(R.color.cinema_list_item_bg);
        mRecommenDetailLv.addFooterView(footerView);
    }

    @Override
    protected void setListener() {
        // The activity itself implements both listener interfaces.
        titlebar.setOnTitleBarListener(this);
        recommendDetailLv.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        recommendId = getIntent().getStringExtra("recommendId");

        mNewRecommendDetailAdapter = new NewRecommendDetailAdapter(mContext);
        mNewRecommendDetailAdapter.setReplyRecommendListener(this);
        recommendDetailLv.setAdapter(mNewRecommendDetailAdapter);

        mAnimUtil = new AnimUtils(this);

        // Reset before the first load so paging starts over from page one.
        page = 1;
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Guests are sent to login; logged-in users open the recommend screen for a result, which
     * returns through onActivityResult.
     */
    @OnClick(R.id.recommend_detail_rec_tv)
    public void recommendRec() {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            PageCtrl.startRecommenRecActivityForResult(this, recommendId);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Both values come only from a successful getData; until then the right button does
        // nothing.
        if (movieName != null && shareImgUrl != null) {
            Bundle bundle = ShareContentUtil.getRecommendShareBundle(recommendId,
                    movieName, shareImgUrl);
            PageCtrl.startShareActivity(this, bundle);
        }
    }

    /**
     * Constants for the message when refresh finished
     */
    private final static int FINISH_REFRESH = 0x01;
    /**
     * One-based. It is raised before a next-page request and lowered again when that request
     * fails, so it names the last page loaded. Example: at 2, pull-up makes it 3; if that load
     * fails it drops back to 2, and the next pull-up retries page 3.
     */
    private int page = 1;
    /**
     * Created at field setup and holds the activity only weakly.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // getData replaces the adapter's data, so a pull-down drops any later pages that were
        // appended.
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no more pages, the spinner keeps running for 2000 ms, and then MyHandler closes it
        // and shows a toast.
        if (!hasNext) {
            handler.sendEmptyMessageDelayed(FINISH_REFRESH, 2000);
        } else {
            page++;
            getPageData(page);
        }
    }

    @Override
    public void supportUp(int position) {
        // 顶
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            // A flag value of 1 means this user already voted. These checks block voting twice and
            // voting both up and down on one item.
            if (mNewRecommendDetailAdapter.getItem(position).getIs_up() == 1) {
                ToastUtils.show(this, "您已顶过!");
            } else if (mNewRecommendDetailAdapter.getItem(position).getIs_down() == 1) {
                ToastUtils.show(this, "您已踩过,不能再顶了!");
            } else {
                // Votes carry no content and no target reply, so both are null.
                replyRecommend(position, RecommendReplyTypeEnum.UP, null, null);
            }
        }
    }

    @Override
    public void opposeDown(int position) {
        // 踩
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            if (mNewRecommendDetailAdapter.getItem(position).getIs_down() == 1) {
                ToastUtils.show(this, "您已踩过!");
            } else if (mNewRecommendDetailAdapter.getItem(position).getIs_up() == 1) {
                ToastUtils.show(this, "您已顶过,不能再踩了!");
            } else {
                replyRecommend(position, RecommendReplyTypeEnum.DOWN, null, null);
            }
        }
    }

    @Override
    public void replyRecommend(int position, RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            // 回复评论 or 回复某人评价
            if (mRecommendReplyBean == null) {
                mRecommendReplyPopWindow = new RecommendReplyPopWindow(this,
                        position);

            } else {
                // Tapping your own reply returns without opening the popup.
                if (UserInfoUtil.getUserId().equals(mRecommendReplyBean.getClientuserId())) {
                    return;
                }

                mRecommendReplyPopWindow = new RecommendReplyPopWindow(this,
                        position, mRecommendReplyBean);
            }

            mRecommendReplyPopWindow.setReplyContentListener(this);
            // The popup is shown at the bottom of the root view with id recommend_main.
            mRecommendReplyPopWindow.showAtLocation(findViewById(R.id.recommend_main),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void replyContent(int position, Object replyBean, String content) {
        // Only reply beans or null are handled; any other replyBean type is ignored. Casting null
        // is allowed and means a reply to the item itself.
        if (replyBean instanceof RecommendChildMovieBean.RecommendReplyBean || replyBean == null) {
            // 回复评论 or 回复某人评价
            replyRecommend(position, RecommendReplyTypeEnum.REPLY, content, (RecommendChildMovieBean.RecommendReplyBean) replyBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only request code 6 together with RESULT_OK reloads page one; every result is still
        // passed to super.
        if (6 == requestCode
                && Activity.RESULT_OK == resultCode) {
            page = 1;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取第一页数据
     */
    private void getData() {
        // Loads page one. A parse error leaves bean null and shows a network-error toast. A status
        // other than 200 shows the server message. Success replaces the adapter data and fills the
        // header and share fields. onRefreshComplete runs on every path, failure included.
        requestManager.requestServer(RequestBuilder.getRecommendDetail(
                recommendId),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        BaseBean<RecommendMovieBean> bean = null;
                        try {
                            bean = new Gson().fromJson(content,
                                    new TypeToken<BaseBean<RecommendMovieBean>>() {
                                    }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (bean == null) {
                            ToastUtils.show(mContext,getString(R.string.net_error_prompt));
                        } else if (200 != bean
                                .getStatus()) {
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            // 更新分享内容的参数
                            RecommendMovieBean mRecommendMovieBean = bean
                                    .getResult();
                            movieName = mRecommendMovieBean.getTitle();
                            shareImgUrl = mRecommendMovieBean.getPoster();
                            List<RecommendChildMovieBean> mRecommendChildMovieBeanList = mRecommendMovieBean
                                    .getRecommends();
                            mNewRecommendDetailAdapter
                                    .setData(mRecommendChildMovieBeanList);

                            // hasNext is taken from page one, so the pull-up gate starts correct
                            // after a reload.
                            hasNext = bean.getResult().isNext();

                            // Overwrites the drawable shown in initHeaderView with the author's
                            // avatar.
                            mImageLoader.displayImage(
                                    mRecommendMovieBean.getHeader(),
                                    recommendHeaderIv, roundOptions);
                            recommendUsernameTv.setText(mRecommendMovieBean.getUsername());
                            recommendContentTv.setText(mRecommendMovieBean.getContent());
                            recommendTimeTv.setText(mRecommendMovieBean.getCreatetime());

                            totalMovieNumTv.setText(mRecommendMovieBean
                                    .getRecommendsCount()
                                    + "部推荐电影");
                        }
                        recommendDetailLv.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int code, String errorContent,
                                          Throwable throwable) {
                        recommendDetailLv.onRefreshComplete();
                    }
                });
    }

    /**
     * Fetches a later page and appends it with addData. Each failure path lowers page so it still
     * names the last page loaded.
     */
    private void getPageData(int page) {
        requestManager.requestServer(RequestBuilder.getRecommendDetailList(recommendId, page),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        BaseBean<PageBean<ArrayList<RecommendChildMovieBean>>> bean = null;
                        // Empty content is not parsed, leaves bean null, and counts as a failure.
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                bean = new Gson().fromJson(
                                        content,
                                        new TypeToken<BaseBean<PageBean<ArrayList<RecommendChildMovieBean>>>>(){}.getType()
                                );
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        if (bean == null) {
                            NewRecommenDetailActivity.this.page--;
                            ToastUtils.show(
                                    mContext,
                                    "系统开小差去了!请稍后再试!");
                        } else if (200 != bean
                                .getStatus()) {
                            NewRecommenDetailActivity.this.page--;
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            // A null result or null data also counts as failure: page goes back
                            // down and hasNext keeps its old value.
                            if (bean.getResult() != null && bean.getResult().getData() != null) {
                                hasNext = bean.getResult().isNext();
                                List<RecommendChildMovieBean> mRecommendChildMovieBeanList = bean.getResult().getData();
                                mNewRecommendDetailAdapter.addData(mRecommendChildMovieBeanList);
                            } else {
                                NewRecommenDetailActivity.this.page--;
                            }
                        }
                        recommendDetailLv.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int code, String errorContent,
                                          Throwable throwable) {
                        NewRecommenDetailActivity.this.page--;
                        recommendDetailLv.onRefreshComplete();
                    }
                });
    }


    /**
     * 顶、踩或者回复
     *
     * @param position          顶踩的位置
     * @param type              顶踩类型
     * @param replyContent      回复内容
     * @param recommendReplyBean 被回复的评论, 可为 null
     */
    private void replyRecommend(final int position, final RecommendReplyTypeEnum type, final String
            replyContent, final RecommendChildMovieBean.RecommendReplyBean
                                        recommendReplyBean) {
        // 被回复人id
        String toClientuserId = recommendReplyBean == null ? null : recommendReplyBean.getClientuserId();

        // The item id is read at request time. onSuccess reads getItem(position) again, so
        // position must still point at the same item when the response arrives.
        requestManager.requestServer(RequestBuilder.getRecommendReply(type,
                        replyContent, mNewRecommendDetailAdapter.getItem(position).getId(), toClientuserId),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        final RecommendChildMovieBean mRecommendChildMovieBean = mNewRecommendDetailAdapter.getItem(position);
                        BaseBean<RecommendChildMovieBean.RecommendReplyBean> bean = null;
                        try {
                            bean = new Gson().fromJson(content,
                                    new TypeToken<BaseBean<RecommendChildMovieBean.RecommendReplyBean>>() {
                                    }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.show(mContext, getResources().getString(
                                    R.string.net_error_prompt));
                        } else if (201 != bean
                                .getStatus()) {
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            switch (type) {
                                case UP:// 顶
                                    // Plays the plus-one animation on the row view at this
                                    // position, found through the adapter.
                                    mAnimUtil
                                            .plusOrSubOneAnim(mNewRecommendDetailAdapter.getAnimView(
                                                    mRecommenDetailLv, position,
                                                    R.id.recommend_detail_up_anim_tv));

                                    // Setting the flag and count locally means a second tap hits
                                    // the "already voted" toast without reloading from the server.
                                    mRecommendChildMovieBean.setIs_up(1);
                                    mRecommendChildMovieBean.setUp_count(mRecommendChildMovieBean.getUp_count() + 1);
                                    mRecommendChildMovieBean.setIsUpSuccess(true);
                                    break;
                                case DOWN:// 踩

                                    break;

                                case REPLY:
                                    // The reply is added locally so it shows without a reload. The
                                    // author id and name come from the server result, the target
                                    // from the replied-to bean when there is one, and the text
                                    // from the user's input. getReplys must return a non-null
                                    // list.
                                    mRecommendChildMovieBean.setReply_count(mRecommendChildMovieBean.getReply_count() + 1);

                                    RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean = new RecommendChildMovieBean.RecommendReplyBean();
                                    mRecommendReplyBean.setClientuserId(bean.getResult().getClientuserId());
                                    mRecommendReplyBean.setUsername(bean.getResult().getUsername());

                                    if (recommendReplyBean != null) {
                                        mRecommendReplyBean.setToClientuserId(recommendReplyBean.getClientuserId());
                                        mRecommendReplyBean.setTousername(recommendReplyBean.getUsername());
                                    }

                                    mRecommendReplyBean.setContent(replyContent);
                                    mRecommendChildMovieBean.getReplys().add(mRecommendReplyBean);

                                    // The popup is dismissed only on success, so after a failure
                                    // it stays open with the typed text.
                                    mRecommendReplyPopWindow.dismiss();
                                    break;
                            }

                            // One redraw covers every branch, because all of them change the item
                            // in place.
                            mNewRecommendDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorContent,
                                          Throwable throwable) {
                        // A network failure only shows a toast; no local state was changed, so
                        // nothing is rolled back.
                        ToastUtils.show(mContext, getResources().getString(
                                R.string.net_error_prompt));
                    }
                });
    }

    static class MyHandler extends Handler {

        /**
         * Weak so that a delayed FINISH_REFRESH message does not keep a finished activity in
         * memory.
         */
        WeakReference<NewRecommenDetailActivity> mActivitys;

        public MyHandler(NewRecommenDetailActivity mNewRecommenDetailActivity) {
            mActivitys = new WeakReference<NewRecommenDetailActivity>(
                    mNewRecommenDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewRecommenDetailActivity activity = mActivitys.get();
            // the activity may already have been collected
            if (activity != null) {
                switch (msg.what) {
                    case FINISH_REFRESH:
                        // Shows the data-loaded toast, then stops the pull-up spinner started in
                        // onPullUpToRefresh.
                        ToastUtils.show(activity, activity.getString(R.string.data_load_successed));
                        activity.recommendDetailLv.onRefreshComplete();
                        break;
                }
            }

            super.handleMessage(msg);
        }

    }

}
