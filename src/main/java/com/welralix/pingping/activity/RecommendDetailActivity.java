/*
 * Shows one movie recommendation: a header with the recommender, the poster, the movie name,
 * directors and actors, above a pull-to-refresh list of child entries, each with up and down
 * counts and its own replies. initData reads the recommendId extra and calls getData, which fills
 * the header and replaces the list with the first page. Pull-up calls getPageData for later pages,
 * with the page and hasNext fields tracking paging. supportUp, opposeDown and replyContent all go
 * through the private replyRecommend, which posts the action and, on success, updates the affected
 * entry in place. Voting, replying and recommending send a user who is not logged in to the login
 * screen first.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.RecommendDetailAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.bean.RecommendChildMovieBean.RecommendReplyBean;
import com.welralix.pingping.bean.RecommendMovieBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.interfaces.ReplyRecommendListener;
import com.welralix.pingping.utils.AnimUtils;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.RecommendReplyPopWindow;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** 推荐详情 */
public class RecommendDetailActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, ReplyRecommendListener,
        ReplyContentListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * ButterKnife's generated binder assigns this field and recommendDetailLv directly, so both
     * must stay non-private.
     */
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.recommend_detail_lv)
    PullToRefreshListView recommendDetailLv;

    private ImageView headerviewHeaderIv;
    private ImageView headerviewPosterIv;
    private TextView headerviewTimeTv;
    private TextView headerviewUsernameTv;
    private TextView headerviewContentTv;
    private TextView headerviewMovienameTv;
    private TextView headerviewDirectorTv;
    private TextView headerviewActorsTv;
    private TextView headerviewRecTv;
    /**
     * Pixel size of the poster view, computed once in initHeaderView from the screen width.
     */
    private int posterWidth;
    private int posterHeight;
    private AnimUtils mAnimUtil;
    private UserInfoUtil mUserInfoUtil;
    private View headerView;
    private ListView mRecommendDetailLv;

    private RecommendDetailAdapter mRecommendDetailAdapter;
    private RecommendReplyPopWindow mRecommendReplyPopWindow;

    /**
     * shareImgUrl and movieName stay null until getData succeeds, and onRightClick depends on
     * that.
     */
    private String shareImgUrl;
    private String recommendId;
    private String movieName;
    /**
     * Cleared before each page request and set again from the server's answer or restored on
     * failure, so two pull-ups cannot request the same page at once.
     */
    private boolean hasNext;
    /**
     * Last page requested. Page 1 is the one getData loads, and later pages come from getPageData.
     */
    private int page = 1;

    @Override
    public int setContentView() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initHeaderView(mInflater);
    }

    private void initHeaderView(LayoutInflater mInflater) {
        headerView = mInflater.inflate(R.layout.headerview_recommend, null, false);
        mRecommendDetailLv = recommendDetailLv.getRefreshableView();
        mRecommendDetailLv.addHeaderView(headerView);

        headerviewHeaderIv = ButterKnife.findById(headerView, R.id.headerview_recommend_header_iv);
        headerviewPosterIv = ButterKnife.findById(headerView, R.id.headerview_recommend_poster_iv);
        headerviewTimeTv = ButterKnife.findById(headerView, R.id.headerview_recommend_time_tv);
        headerviewUsernameTv = ButterKnife.findById(headerView, R.id.headerview_recommend_username_tv);
        headerviewContentTv = ButterKnife.findById(headerView, R.id.headerview_recommend_content_tv);
        headerviewMovienameTv = ButterKnife.findById(headerView, R.id.headerview_recommend_moviename_tv);
        headerviewDirectorTv = ButterKnife.findById(headerView, R.id.headerview_recommend_director_tv);
        headerviewActorsTv = ButterKnife.findById(headerView, R.id.headerview_recommend_actors_tv);
        headerviewRecTv = ButterKnife.findById(headerView, R.id.headerview_recommend_rec_tv);
        // The padding is given in dp and converted to pixels, so the spacing looks the same on
        // screens of any density.
        headerviewRecTv.setPadding(PhoneUtils.dip2px(this, 16.0F), PhoneUtils.dip2px(this, 13.33F), PhoneUtils.dip2px(this, 16.0F), 0);

        // The integer division runs first, so the width moves in steps of 53 px. A 1080 px screen
        // gives 1080 / 180 = 6, so 6 * 53 = 318. A 1000 px screen gives 5 * 53 = 265.
        posterWidth = MainApplication.screenWidth / 180 * 53;
        // Height keeps roughly a 22:35 poster ratio, truncating last. With width 318: 318 * 35 =
        // 11130, and 11130 / 22 = 505.
        posterHeight = (posterWidth * 35 / 22);
        // The layout params from the XML are changed and set again so that the view takes the
        // computed size.
        ViewGroup.LayoutParams lp = headerviewPosterIv.getLayoutParams();
        lp.height = posterHeight;
        lp.width = posterWidth;
        headerviewPosterIv.setLayoutParams(lp);
    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        // mRecommendDetailAdapter is created in initData, so this line needs initData to have run
        // first or it fails on a null adapter.
        mRecommendDetailAdapter.setReplyRecommendListener(this);
        recommendDetailLv.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The id is sent with every request and share on this screen. getStringExtra gives null if
        // the extra is missing.
        recommendId = getIntent().getStringExtra("recommendId");
        mAnimUtil = new AnimUtils(this);
        mUserInfoUtil = new UserInfoUtil(this);
        mRecommendDetailAdapter = new RecommendDetailAdapter(this);
        recommendDetailLv.setAdapter(mRecommendDetailAdapter);
        getData();
    }

    // 点击事件
    @Override
    public void onClick(View view) {
    }

    @OnClick(R.id.recommend_detail_rec_tv)
    public void recommendRec() { // 推荐
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
            return;
        }

        // The result of that screen comes back through onActivityResult.
        PageCtrl.startRecommenRecActivityForResult(RecommendDetailActivity.this, recommendId);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Both fields are set only by a successful getData, so tapping share before the details
        // load does nothing.
        if (movieName != null && shareImgUrl != null) {
            Bundle bundle = ShareContentUtil.getRecommendShareBundle(recommendId, movieName, shareImgUrl);
            PageCtrl.startShareActivity(this, bundle);
        }
    }

    // 回调
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down starts paging over. getData replaces the whole list and resets hasNext from
        // the response.
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number moves ahead before the request and is restored, with hasNext, if the
        // request fails. After the last page nothing more is asked for.
        if (hasNext) {
            page++;
            hasNext = false;
            getPageData(page);
        } else {
            recommendDetailLv.onRefreshComplete();
        }
    }

    @Override
    public void supportUp(int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
            return;
        }

        // Up and down votes exclude each other. A flag of 1 on either side blocks another up vote,
        // and the check happens locally before any request is sent.
        if (mRecommendDetailAdapter.getItem(position).getIs_up() == 1) {
            ToastUtils.show(this, "您已顶过!");
            return;
        }

        if (mRecommendDetailAdapter.getItem(position).getIs_down() == 1) {
            ToastUtils.show(this, "您已踩过,不能再顶了!");
            return;
        }

        replyRecommend(position, RecommendReplyTypeEnum.UP, null, null); // 顶
    }

    @Override
    public void opposeDown(int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
            return;
        }

        // Mirrors supportUp with the two flags swapped.
        if (mRecommendDetailAdapter.getItem(position).getIs_down() == 1) {
            ToastUtils.show(this, "您已踩过!");
            return;
        }

        if (mRecommendDetailAdapter.getItem(position).getIs_up() == 1) {
            ToastUtils.show(this, "您已顶过,不能再踩了!");
            return;
        }

        replyRecommend(position, RecommendReplyTypeEnum.DOWN, null, null); // 踩
    }

    @Override
    public void replyRecommend(int position, RecommendReplyBean mRecommendReplyBean) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(this);
        } else {
            // A null bean means the reply goes to the entry itself. Otherwise it answers that
            // particular reply.
            if (mRecommendReplyBean == null) {
                mRecommendReplyPopWindow = new RecommendReplyPopWindow(this, position);
            } else {
                // A user trying to answer their own reply gets no popup and no message.
                if (mUserInfoUtil.getUserId().equals(mRecommendReplyBean.getClientuserId())) {
                    return;
                }
                mRecommendReplyPopWindow = new RecommendReplyPopWindow(this, position, mRecommendReplyBean);
            }
            // The popup hands the typed text back through replyContent. The field keeps the popup
            // so that a successful REPLY can dismiss it.
            mRecommendReplyPopWindow.setReplyContentListener(this);
            mRecommendReplyPopWindow.showAtLocation(findViewById(R.id.recommend_main), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void replyContent(int position, Object replyBean, String content) {
        // A null bean goes through as a reply to the entry itself. Any other type is dropped
        // without notice.
        if ((replyBean instanceof RecommendChildMovieBean.RecommendReplyBean) || replyBean == null) {
            replyRecommend(position, RecommendReplyTypeEnum.REPLY, content, (RecommendReplyBean) replyBean); // 回复
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request code 6 comes back with RESULT_OK, the list is reloaded from page 1 so it
        // shows the new state.
        if (6 == requestCode && RESULT_OK == resultCode) { // 自己推荐时
            page = 1;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 网络请求
    private void getData() {
        requestManager.requestServer(RequestBuilder.getRecommendDetail(recommendId), new ResponseHandler() {

            @Override
            public void onSuccess(int status, String response) {
                BaseBean<RecommendMovieBean> bean = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        bean = new Gson().fromJson(response, new TypeToken<BaseBean<RecommendMovieBean>>() {}.getType());
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                    }
                }

                // If the response is empty, cannot be parsed or has no result, the header and list
                // stay as they were, and only the refresh indicator is stopped.
                if (bean != null && bean.getResult() != null) {
                    final RecommendMovieBean mRecommendMovieBean = bean.getResult();
                    movieName = mRecommendMovieBean.getTitle();
                    shareImgUrl = mRecommendMovieBean.getPoster();

                    List<RecommendChildMovieBean> mRecommendChildMovieBeanList = mRecommendMovieBean.getRecommends();
                    // setData replaces the list rather than appending, which is what both
                    // pull-down and onActivityResult need.
                    mRecommendDetailAdapter.setData(mRecommendChildMovieBeanList);
                    hasNext = bean.getResult().isNext();
                    mImageLoader.displayImage(mRecommendMovieBean.getHeader(), headerviewHeaderIv, ImageLoaderUtil.getRoundOption());
                    mImageLoader.displayImage(shareImgUrl, headerviewPosterIv, options);
                    headerviewTimeTv.setText(mRecommendMovieBean.getCreatetime());
                    headerviewUsernameTv.setText(mRecommendMovieBean.getUsername());
                    headerviewContentTv.setText(mRecommendMovieBean.getContent());
                    headerviewMovienameTv.setText("《" + movieName + "》");
                    headerviewDirectorTv.setText("导演：" + mRecommendMovieBean.getDirectors());
                    headerviewActorsTv.setText("主演：" + mRecommendMovieBean.getActors());
                    // The listener is set again on each successful load, so a tap on the header
                    // opens the movie of the most recent response.
                    headerView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PageCtrl.startMovieDetailActivity(mContext, mRecommendMovieBean.getMovie_id());
                        }
                    });

                }
                // Called on both paths so that the pull-to-refresh spinner never stays visible.
                recommendDetailLv.onRefreshComplete();
            }

            @Override
            public void onFailure(int status, String errorMsg, Throwable error) {
                recommendDetailLv.onRefreshComplete();
            }
        });
    }

    /**
     * The parameter shadows the field, which is why the callbacks below write
     * RecommendDetailActivity.this.page to roll the field back.
     */
    private void getPageData(int page) {
        requestManager.requestServer(RequestBuilder.getRecommendDetailList(recommendId, page), new ResponseHandler() {

            @Override
            public void onSuccess(int status, String response) {
                BaseBean<PageBean<ArrayList<RecommendChildMovieBean>>> bean = null;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        bean = new Gson().fromJson(response, new TypeToken<BaseBean<PageBean<ArrayList<RecommendChildMovieBean>>>>() {}.getType());
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                    }
                }

                // Each failure branch undoes the increment made in onPullUpToRefresh. For example,
                // on page 2 a pull-up moves to 3; if that request fails, page goes back to 2 with
                // hasNext true, so the next pull asks for 3 again.
                if (bean == null) {
                    RecommendDetailActivity.this.page--;
                    hasNext = true;
                    ToastUtils.show(mContext, "系统开小差去了!请稍后再试!");
                } else if (200 != bean.getStatus()) {
                    RecommendDetailActivity.this.page--;
                    hasNext = true;
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // A 200 response with no result or no data is treated like a failure, so the
                    // same page is requested again next time.
                    if (bean.getResult() != null && bean.getResult().getData() != null) {
                        hasNext = bean.getResult().isNext();

                        List<RecommendChildMovieBean> mRecommendChildMovieBeanList = bean.getResult().getData();

                        // Appends to the existing list.
                        mRecommendDetailAdapter.addData(mRecommendChildMovieBeanList);
                    } else {
                        RecommendDetailActivity.this.page--;
                        hasNext = true;
                    }
                }
                recommendDetailLv.onRefreshComplete();
            }

            @Override
            public void onFailure(int status, String errorMsg, Throwable error) {
                // Network failure rolls back the same way as a bad response, but without a toast.
                RecommendDetailActivity.this.page--;
                hasNext = true;
                recommendDetailLv.onRefreshComplete();
            }
        });
    }

    /**
     * Posts an up vote, down vote or reply for the entry at the given position. replyContent and
     * toClientUserId are only meaningful for REPLY. On success, the entry's local copy is updated
     * rather than reloaded.
     */
    private void replyRecommend(final int position, final RecommendReplyTypeEnum type, final String replyContent,
            final RecommendReplyBean recommendReplyBean) {
        String toClientUserId = (recommendReplyBean == null) ? null : recommendReplyBean.getClientuserId();
        // The entry id is read from the adapter at the moment of sending. The target user is null
        // when the reply goes to the entry itself.
        requestManager.requestServer(RequestBuilder.getRecommendReply(type, replyContent, mRecommendDetailAdapter.getItem(position).getId(), toClientUserId), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String response) {
                BaseBean<RecommendReplyBean> bean = null;
                // The entry is looked up again by position when the response arrives and is
                // changed in place, so the edits show up in the adapter's own list.
                final RecommendChildMovieBean mRecommendChildMovieBean = mRecommendDetailAdapter.getItem(position);
                try {
                    bean = new Gson().fromJson(response, new TypeToken<BaseBean<RecommendReplyBean>>() {}.getType());
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    return;
                } else if (bean.getStatus() != 201) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                } else {
                    switch (type) {
                        case UP:
                            // Plays the +1 animation on the row's view, then sets the flag and
                            // adds one to the count locally, so the row updates without a reload.
                            mAnimUtil.plusOrSubOneAnim(mRecommendDetailAdapter.getAnimView(mRecommendDetailLv, position,
                                    R.id.recommend_detail_up_anim_tv));
                            mRecommendChildMovieBean.setIs_up(1);
                            mRecommendChildMovieBean.setUp_count(mRecommendChildMovieBean.getUp_count() + 1);
                            break;
                        case DOWN:
                            mAnimUtil.plusOrSubOneAnim(mRecommendDetailAdapter.getAnimView(mRecommendDetailLv, position,
                                    R.id.recommend_detail_down_anim_tv));
                            mRecommendChildMovieBean.setIs_down(1);
                            mRecommendChildMovieBean.setDown_count(mRecommendChildMovieBean.getDown_count() + 1);
                            break;
                        case REPLY:
                            mRecommendChildMovieBean.setReply_count(mRecommendChildMovieBean.getReply_count() + 1);

                            // The new reply is built locally. Its author comes from the server
                            // response, its target comes from the reply being answered (if any),
                            // and its text is what the user typed.
                            RecommendReplyBean mRecommendReplyBean = new RecommendReplyBean();
                            mRecommendReplyBean.setClientuserId(bean.getResult().getClientuserId());
                            mRecommendReplyBean.setUsername(bean.getResult().getUsername());
                            if (recommendReplyBean != null) {
                                mRecommendReplyBean.setToClientuserId(recommendReplyBean.getClientuserId());
                                mRecommendReplyBean.setTousername(recommendReplyBean.getUsername());
                            }
                            mRecommendReplyBean.setContent(replyContent);
                            mRecommendChildMovieBean.getReplys().add(mRecommendReplyBean);
                            // The popup created in the public replyRecommend is closed only here.
                            // After a failed reply it stays open.
                            mRecommendReplyPopWindow.dismiss();
                            break;
                        default:
                            break;
                    }

                    // Redraws the rows so the new flags, counts and replies appear.
                    mRecommendDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg, Throwable error) {
                // A network failure only shows a message. The entry stays unchanged and any reply
                // popup stays open.
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }
}
