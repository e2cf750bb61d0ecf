/*
 * Shows one movie's comments in a pull-to-refresh list, loaded a page at a time from the server,
 * and lets a logged-in user like, reply to and delete them. initData reads the movie id, creates
 * the adapter and requests page 1, and setListener relies on that adapter already existing.
 * getData replaces the adapter's rows for page 1 and appends later pages, then moves page and
 * hasNext on from the response. Row actions arrive from the adapter and lead to the login screen,
 * a confirmation dialog or a reply pop window, whose text comes back through replyContent into
 * getUpDebunk. Each success handler edits the loaded beans in place rather than reloading.
 */
package com.welralix.pingping.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieCommentAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.DebunkReplyPopWindow;
import com.welralix.pingping.view.TitleBar;

import java.util.List;

public class MovieCommentActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, ReplyDiscussionListener, ReplyContentListener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.debunk_listview)
    PullToRefreshListView debunkListview;

    /**
     * Created in initData; setListener and every request handler use it, so it must exist before
     * either runs.
     */
    private MovieCommentAdapter mAdapter;
    /**
     * Inner ListView of the pull-to-refresh wrapper, used here only to add the spacer header.
     */
    private ListView mDebunkLv;
    private CustomDialog.Builder builder;
    /**
     * Replaced each time a reply pop window opens; a successful REPLY response dismisses whichever
     * one is held here.
     */
    private DebunkReplyPopWindow mDebunkReplyPopWindow;

    private boolean likeRequestPending;//点赞请求进行中
    private boolean replyRequestPending;//回复请求进行中
    /**
     * Next page to request. Reset to 1 for a fresh load and raised only after a successful page
     * whose result reports more.
     */
    private int page = 1;
    /**
     * Every assignment in this class sets it to 0, and it is passed unchanged into each list
     * request.
     */
    private int isHot = 0;

    private String movieId;
    private String moviePoster;
    /**
     * Gates pull-up loading: cleared before a next-page request, then set again from the response.
     */
    private boolean hasNext;

    public int setContentView() {
        return R.layout.activity_movie_comment;
    }

    @Override
    protected void initView() {

        // The header is a plain 13.33 dp spacer in the list-item background colour, added to the
        // inner list above the rows.
        mDebunkLv = debunkListview.getRefreshableView();
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, PhoneUtils.dip2px(mContext, 13.33f)));
        headerView.setBackgroundResource(R.color.cinema_list_item_bg);
        mDebunkLv.addHeaderView(headerView);

    }

    @Override
    protected void setListener() {

        titlebar.setOnTitleBarListener(this);
        mAdapter.setReplyListener(this);
        debunkListview.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {

        // movieId keys every list request; a missing extra leaves it null.
        movieId = getIntent().getStringExtra("movieId");
        moviePoster = getIntent().getStringExtra("moviePoster");
        mAdapter = new MovieCommentAdapter(this);
        debunkListview.setAdapter(mAdapter);
        // Starting from page 1 makes the first response replace the adapter's rows rather than
        // append to them.
        page = 1;
        isHot = 0;
        getData(isHot);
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
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Resetting page makes the response clear the adapter and start the list over; hasNext is
        // then recomputed from that first page.
        page = 1;
        getData(isHot);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        // Clearing hasNext before requesting means a second pull-up before the response just ends
        // the refresh instead of fetching the same page twice.
        if (hasNext) {
            hasNext = false;
            getData(isHot);
        } else {
            // Nothing more to load, so the refresh indicator is stopped at once.
            debunkListview.onRefreshComplete();
        }

    }

    @Override
    public void replyContent(int position, Object bean, String mReplyContent) {

        // Only one reply may be in flight; getUpDebunk clears this guard in both of its callbacks.
        if (!replyRequestPending) {

            // A null bean is accepted as a reply to the comment itself and passes a null reply
            // user id; any other bean type is ignored and leaves the guard unset.
            if (bean instanceof DebunkListBean.DebunkReplyBean || bean == null) {
                getUpDebunk(position, (DebunkListBean.DebunkReplyBean) bean, mReplyContent, RecommendReplyTypeEnum.REPLY);
                replyRequestPending = true;
            }
        }
    }

    @Override
    public void replyDiscussion(int position) {

        // Without a login the user is sent to the login screen; onActivityResult reloads page 1
        // when that returns RESULT_OK.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(MovieCommentActivity.this);
        } else {
            // A new pop window is made on each tap and anchored to the bottom of debunk_list_main;
            // the text typed there returns through replyContent.
            mDebunkReplyPopWindow = new DebunkReplyPopWindow(MovieCommentActivity.this, position);
            mDebunkReplyPopWindow.setReplyContentListener(this);
            mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_list_main), Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void reply2OneMember(int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {

        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(MovieCommentActivity.this);
        } else {
            // Tapping a reply written by the current user does nothing.
            if (UserInfoUtil.getUserId().equals(mDebunkReplyBean.getClientuserId())) {
                return;
            }
            mDebunkReplyPopWindow = new DebunkReplyPopWindow(MovieCommentActivity.this, position, mDebunkReplyBean);
            mDebunkReplyPopWindow.setReplyContentListener(this);
            mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_list_main), Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    public void dianZan(int position) {

        // Likes need a login, and a tap while a like request is pending is dropped.
        if (!requestManager.isLogin()) {

            PageCtrl.startLoginActivityForResult(MovieCommentActivity.this);

        } else if (!likeRequestPending) {

            // With no reply bean and no content, the request carries only the comment id and the
            // UP type.
            getUpDebunk(position, null, null, RecommendReplyTypeEnum.UP);
            likeRequestPending = true;

        }

    }

    @Override
    public void deleteReply(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {

        if (!requestManager.isLogin()) {

            ToastUtils.show(MovieCommentActivity.this, "请登录后再进行操作!");
            PageCtrl.startLoginActivityForResult(MovieCommentActivity.this);

        } else {

            // Only the reply's author gets the confirmation dialog; for anyone else the tap does
            // nothing. Confirming calls deleteDebunkReply and then dismisses, while the negative
            // button has no listener.
            if (mDebunkReplyBean.getClientuserId().equals(UserInfoUtil.getUserId())) {

                builder = new CustomDialog.Builder(this);
                builder.setMessage("确定要删除该条回复吗？");
                builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
                builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDebunkReply(position, mDebunkReplyBean);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void deleteDebunk(final int position, final DebunkListBean.DebunkBean debunkBean) {

        // Unlike deleteReply there is no login check here; only the author-id comparison decides
        // whether the dialog appears.
        if (debunkBean.getClientuserId().equals(UserInfoUtil.getUserId())) {

            builder = new CustomDialog.Builder(this);
            builder.setMessage("确定要删除这条吐槽吗？").setNegativeButton(R.string.order_dialog_option_cancle, null);
            builder.setPositiveButton(R.string.delete,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDebunkData(position, debunkBean);
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * 获取数据
     */
    private void getData(int mIsHot) {

        // Requests the current page for movieId with the hot flag; the handler parses a BaseBean
        // wrapping a PageBean of DebunkListBean.
        requestManager.requestServer(RequestBuilder.getDebunkList(movieId, page, mIsHot), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                BaseBean<PageBean<DebunkListBean>> mDebunkBean = null;
                try {
                    // The anonymous TypeToken subclass keeps the nested generic types, so Gson can
                    // build the whole bean tree.
                    mDebunkBean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<DebunkListBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse error leaves mDebunkBean null and shows the network error toast. This
                // list call treats status 200 as success, while reply and delete calls check 201.
                // A later page that fails can be pulled for again: page still names it.
                if (mDebunkBean == null) {

                    hasNext = page > 1;
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

                } else if (200 != mDebunkBean.getStatus()) {

                    hasNext = page > 1;
                    ToastUtils.show(mContext, mDebunkBean.getMsg());

                } else {

                    // A 200 response is expected to carry result, data and list; they are read
                    // without null checks.
                    List<DebunkListBean.DebunkBean> debunkBeanList = mDebunkBean.getResult().getData().getList();
                    // Page 1 replaces the adapter's rows, so a pull-down refresh drops earlier
                    // pages, while later pages are appended.
                    if (page == 1) {
                        mAdapter.clearData();
                        mAdapter.setData(debunkBeanList);
                    } else {
                        mAdapter.addData(debunkBeanList);
                    }

                    // Example: page 1 loads with next true, so page becomes 2; a pull-up then
                    // fetches page 2, and if that result says no next, page stays 2 and hasNext is
                    // false.
                    if (mDebunkBean.getResult().isNext()) {
                        hasNext = true;
                        page++;
                    } else {
                        hasNext = false;
                    }

                }
                // Reached after each of the three outcomes, so the pull indicator stops whichever
                // branch ran.
                debunkListview.onRefreshComplete();

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

                // Same hasNext rule as the parse-failure branch; the null check skips the refresh
                // call once the bound field has been cleared.
                hasNext = page > 1;
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                if (debunkListview != null) {
                    debunkListview.onRefreshComplete();
                }

            }
        });

    }

    /**
     * 回复与点赞功能
     *
     */
    private void getUpDebunk(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean, final String replyContent, final RecommendReplyTypeEnum type) {
        // A null reply user id marks a like or a reply to the comment itself.
        String replyUserId = null;
        if (mDebunkReplyBean == null) {
            replyUserId = null;
        } else {
            replyUserId = mDebunkReplyBean.getClientuserId();
        }
        // Looked up by position before sending; the success branch edits this same bean and
        // notifies the adapter instead of reloading.
        final DebunkListBean.DebunkBean mDebunkBean = mAdapter.getItem(position);
        requestManager.requestServer(RequestBuilder.getReplyDebunk(mDebunkBean.getId(), replyUserId, replyContent, type), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                // Both guards are cleared on any response, whichever type the request was.
                likeRequestPending = false;
                replyRequestPending = false;
                BaseBean<DebunkListBean.TempDebunkReplyBean> mReplyBean = null;
                try {
                    mReplyBean = new Gson().fromJson(content, new TypeToken<BaseBean<DebunkListBean.TempDebunkReplyBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (mReplyBean == null) {

                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

                } else if (mReplyBean.getStatus() != 201) {

                    ToastUtils.show(mContext, mReplyBean.getMsg());

                } else {

                    switch (type) {
                        case UP:
                            mDebunkBean.setUp(true);
                            mDebunkBean.setIsagree(1);
                            // Counts are stored as strings: an agreenum of "12" is parsed,
                            // incremented and stored back as "13", and the bean is marked as
                            // liked.
                            mDebunkBean.setAgreenum(String.valueOf(Integer.valueOf(mDebunkBean.getAgreenum()) + 1));
                            mAdapter.notifyDataSetChanged();
                            break;
                        case REPLY:
                            // Closes the pop window that held the reply text.
                            mDebunkReplyPopWindow.dismiss();
                            mDebunkBean.setExpandReply(true);
                            // replystotal grows the same way, for example "4" to "5", and the
                            // comment is marked expanded.
                            mDebunkBean.setReplystotal(String.valueOf(Integer.valueOf(mDebunkBean.getReplystotal()) + 1));
                            // The new reply is built locally from the ids and user name in the
                            // response plus the typed text, then appended last so it shows without
                            // a reload.
                            DebunkListBean.DebunkReplyBean newReplyBean = new DebunkListBean.DebunkReplyBean();
                            newReplyBean.setId(mReplyBean.getResult().getReplyId());
                            newReplyBean.setClientuserId(mReplyBean.getResult().getUserId());
                            // the reply targets the member being replied to, if any
                            if (mDebunkReplyBean != null) {
                                newReplyBean.setTouserId(mDebunkReplyBean.getClientuserId());
                                newReplyBean.setTousername(mDebunkReplyBean.getUsername());
                            }
                            newReplyBean.setUsername(mReplyBean.getResult().getUsername());
                            newReplyBean.setContent(replyContent);
                            mDebunkBean.getReplies().add(newReplyBean);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

                likeRequestPending = false;
                replyRequestPending = false;
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

            }
        });
    }

    /**
     * 删除某条吐槽的回复评论
     *
     */
    private void deleteDebunkReply(final int position, final DebunkListBean.DebunkReplyBean bean) {

        // Deletes by reply id; on 201 the reply bean is removed from its comment's list by object
        // equality and the rows are redrawn.
        requestManager.requestServer(RequestBuilder.getDeleteReply(bean.getId()), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                BaseBean<String> mBaseBean = null;
                try {
                    mBaseBean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (mBaseBean == null) {

                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

                } else if (mBaseBean.getStatus() != 201) {

                    ToastUtils.show(mContext, mBaseBean.getMsg());

                } else {

                    // The comment is found again by position when the response arrives.
                    DebunkListBean.DebunkBean debunkBean = mAdapter.getItem(position);
                    debunkBean.getReplies().remove(bean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

            }
        });
    }

    /**
     * 删除吐槽
     *
     */
    private void deleteDebunkData(final int position, final DebunkListBean.DebunkBean mDebunkBean) {

        // Deletes a whole comment by its id; success is again status 201.
        requestManager.requestServer(RequestBuilder.getDebunkDeleteDebunk(mDebunkBean.getId()), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                BaseBean<String> mBaseBean = null;
                try {
                    mBaseBean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null parse result, like a failed request, leaves the list unchanged and shows
                // the network error toast.
                if (mBaseBean != null) {

                    if (mBaseBean.getStatus() != 201) {

                        ToastUtils.show(mContext, mBaseBean.getMsg());

                    } else {

                        // Removal is of the item whose id matches the deleted comment.
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            // Both ids go through String.valueOf before comparing, and the loop
                            // stops at the first match.
                            if (String.valueOf(mDebunkBean.getId()).equals(String.valueOf(mAdapter.getItem(i).getId()))) {
                                mAdapter.removeData(i);
                                break;
                            }
                        }

                    }
                } else {

                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, reloads from page 1, for example when the
        // login screen started above returns.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {

            page = 1;
            isHot = 0;
            getData(isHot);

        }
    }
}
