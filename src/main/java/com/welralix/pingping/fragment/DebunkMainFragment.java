/*
 * Shows a paged list of debunk posts under an advertisement header, and lets the user reply, like
 * and delete. initView builds the headers and footer, initData creates the adapter and requests
 * the ads and page 1, and setListener attaches callbacks to that adapter, so it must run after
 * initData. Pull-to-refresh and onActivityResult reload page 1, while reaching the last row asks
 * for the next page; these paths and restorePage share page and hasNext. Reply, like and delete go
 * to the server through requestManager, and on status 201 the adapter's beans are patched in place
 * rather than reloaded.
 */
package com.welralix.pingping.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.activity.ExternalEventActivity;
import com.welralix.pingping.adapter.DebunkListAdapter;
import com.welralix.pingping.adapter.ImagePagerAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.AdvertisementBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.DebunkReplyPopWindow;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for adapter reply actions, the reply popup's content, list item clicks,
 * pull-to-refresh and last-item-visible events.
 */
public class DebunkMainFragment extends BaseFragment implements ReplyDiscussionListener, ReplyContentListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.debunk_listview)
    PullToRefreshListView mDebunkListview;
    /**
     * Inner ListView of the pull-to-refresh wrapper; headers, the footer and the item click
     * listener all attach here.
     */
    private ListView mDebunkLv;
    private DebunkListAdapter mAdapter;
    private AutoScrollViewPager mAutoScrollViewPager;
    private ImageView mAdvertisementIv;
    /**
     * Advertisement header size in pixels, recomputed from the screen width each time ad data
     * arrives.
     */
    private int viewPagerWidth;
    private int viewPagerHeight;
    // 底部加载更多
    private LoadingMoreView mLoadingMoreView;

    /**
     * Set when a reply or like request is sent; any getUpDebunk response, success or failure,
     * clears both flags, so a like response also releases a pending reply.
     */
    private boolean replyRequestPending; // 回复标记
    private boolean likeRequestPending; // 点赞标记

    /**
     * Reused by both delete confirmations; each call replaces it with a fresh builder.
     */
    private CustomDialog.Builder builder;
    /**
     * Kept so that a successful REPLY response can dismiss the popup the user typed into.
     */
    private DebunkReplyPopWindow mDebunkReplyPopWindow;// 回复弹窗

    // 分页参数
    // 当前页数
    private int page = 1;
    // 是否有下一页
    private boolean hasNext;
    //是否是热门排行
    private int isHot = 0;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_debunk_main;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        // Headers and footer must be added to the inner list, not to the pull-to-refresh wrapper.
        mDebunkLv = mDebunkListview.getRefreshableView();
        // 设置列表顶部的广告展示
        initHeaderView();
        // Footer that shows either a loading state or an end-of-data state, driven by
        // onLastItemVisible.
        mLoadingMoreView = new LoadingMoreView(mActivity);
        // 在向ListView中加入底部刷新组建
        mDebunkLv.addFooterView(mLoadingMoreView);
    }

    /** 顶部广告 header */
    private void initHeaderView() {
        // A 13.33dp spacer row in the list item background colour sits above the ads.
        View gapView = new View(mActivity);
        gapView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                PhoneUtils.dip2px(mActivity, 13.33f)));
        gapView.setBackgroundResource(R.color.cinema_list_item_bg);
        mDebunkLv.addHeaderView(gapView);

        mAutoScrollViewPager = new AutoScrollViewPager(mActivity);
        // The pager and the image start at 0x0 so nothing shows until ad data arrives.
        // setAdvertisementData then sizes exactly one of them.
        mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        mDebunkLv.addHeaderView(mAutoScrollViewPager);

        mAdvertisementIv = new ImageView(mActivity);
        mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        // FIT_XY stretches the image to exactly the width and height that setAdvertisementData
        // computes.
        mAdvertisementIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mDebunkLv.addHeaderView(mAdvertisementIv);

        // 默认不可下拉刷新
        mDebunkListview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {
        // 设置列表item内容
        mAdapter = new DebunkListAdapter(mActivity);
        // The adapter is set on the wrapper, which hands it to the inner list, where it is wrapped
        // together with the headers and footer.
        mDebunkListview.setAdapter(mAdapter);
        // 广告数据
        getAdvertisementData();
        // 排行数据
        page = 1;
        // The first request always asks for page 1 with the current isHot value.
        getData(page, isHot);
    }

    @Override
    protected void setListener() {
        // Needs mAdapter, which initData creates.
        mAdapter.setReplyListener(this);
        mDebunkListview.setOnRefreshListener(this);
        mDebunkListview.setOnLastItemVisibleListener(this);
        mDebunkLv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入详情
        Object item = mDebunkLv.getAdapter().getItem(position);
        // Header and footer rows do not return a DebunkBean from the wrapped adapter, so tapping
        // the spacer, the ad or the loading footer opens nothing; only post rows open the detail
        // screen.
        if (!(item instanceof DebunkListBean.DebunkBean)) return;
        PageCtrl.startDebunkDetailActivity(mActivity, ((DebunkListBean.DebunkBean) item).getId());

    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A page-1 success replaces all adapter data and resets hasNext from the response.
        page = 1;
        getData(page, isHot);
    }

    // 上划加载
    @Override
    public void onLastItemVisible() {
        // hasNext is cleared before the request so repeated last-item callbacks cannot start
        // duplicate page loads. A successful response sets it again; a failed one restores it.
        if (hasNext) {
            // Switches the footer to its loading state while the next page is requested.
            mLoadingMoreView.loading();
            hasNext = false;
            page++;
            getData(page, isHot);
        } else {
            // No further page: the footer shows that all data is loaded.
            mLoadingMoreView.loadDataOver();
        }
    }

    /** 评论内容 */
    @Override
    public void replyContent(int position, Object replyBean, String content) {
        // Called by the reply popup; a null replyBean means a reply to the post itself, a
        // DebunkReplyBean means a reply to that member, and any other type is ignored; while a
        // reply is pending, further sends are dropped.
        if (!replyRequestPending) {
            if (replyBean instanceof DebunkListBean.DebunkReplyBean || replyBean == null) {
                getUpDebunk(position, (DebunkListBean.DebunkReplyBean) replyBean, content, RecommendReplyTypeEnum.REPLY);
                replyRequestPending = true;
            }
        }
    }

    /** 评论须登录 */
    @Override
    public void replyDiscussion(int position) {
        // Without a login the login screen is opened for a result, and its return reloads page 1
        // through onActivityResult.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(mActivity);
        } else {
            // 弹出回复框
            mDebunkReplyPopWindow = new DebunkReplyPopWindow(mActivity, position);
            mDebunkReplyPopWindow.setReplyContentListener(this);
            mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_main), Gravity.BOTTOM, 0, 0);
        }

    }

    /** 回复一人 */
    @Override
    public void reply2OneMember(int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(mActivity);
        } else {
            // 不能对当前用户自己回复
            if (!UserInfoUtil.getUserId().equals(mDebunkReplyBean.getClientuserId())) {
                // 回复动态
                mDebunkReplyPopWindow = new DebunkReplyPopWindow(mActivity, position, mDebunkReplyBean);
                mDebunkReplyPopWindow.setReplyContentListener(this);
                mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_main), Gravity.BOTTOM, 0, 0);
            }
        }

    }

    /** 点赞须登录 */
    @Override
    public void dianZan(int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(mActivity);
        } else {
            // A like sends no target user and no content; the pending flag drops repeated taps
            // until a response arrives.
            if (!likeRequestPending) {
                // 对当前评论 点赞
                getUpDebunk(position, null, null, RecommendReplyTypeEnum.UP);
                likeRequestPending = true;
            }
        }
    }

    /**
     * @description 删除回复
     * @param position
     *            该吐槽在list中的位置
     * @param mDebunkReplyBean
     *            该回复的数据
     */
    @Override
    public void deleteReply(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        // Unlike replyDiscussion, a toast is shown before the login screen opens.
        if (!requestManager.isLogin()) {
            // 请登录后再进行操作
            ToastUtils.show(mActivity, "请登录后再进行操作!");
            PageCtrl.startLoginActivityForResult(mActivity);
        } else {
            // Only replies whose author id matches the current user get a confirmation; for anyone
            // else's reply nothing happens.
            if (mDebunkReplyBean.getClientuserId().equals(UserInfoUtil.getUserId())) {
                // 删除当前用户的回复内容，提示用户是否确认删除
                builder = new CustomDialog.Builder(mActivity);
                builder.setMessage("确定要删除该条回复吗？");
                builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
                builder.setPositiveButton(R.string.delete, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only after the user confirms.
                        DebunkMainFragment.this.deleteDebunkReply(position, mDebunkReplyBean);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }

    }

    /**
     * @description 删除吐槽
     * @param position
     *            该吐槽在list中的位置
     * @param debunkBean
     *            该吐槽的数据
     */
    @Override
    public void deleteDebunk(final int position, final DebunkListBean.DebunkBean debunkBean) {
        // No login check here: the author id comparison alone decides whether the confirmation
        // dialog appears.
        if (debunkBean.getClientuserId().equals(UserInfoUtil.getUserId())) {
            builder = new CustomDialog.Builder(mActivity);
            builder.setMessage("确定要删除这条吐槽吗？").setNegativeButton(R.string.order_dialog_option_cancle, null);
            builder.setPositiveButton(R.string.delete, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DebunkMainFragment.this.deleteDebunkData(position, debunkBean);
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /** 广告数据处理 */
    private void setAdvertisementData(final ArrayList<AdvertisementBean> advertisementList) {
        // The height is computed in integer arithmetic, which rounds down before multiplying: for
        // a width of 1080, 1080 / 160 = 6 and 6 * 43 = 258 pixels.
        viewPagerWidth = MainApplication.screenWidth; // 获取当前屏幕宽度
        viewPagerHeight = viewPagerWidth / 160 * 43; // 比例 160：43

        // Callers pass only non-empty lists, so one ad shows as a static image with the pager
        // collapsed, and two or more go to the looping pager with the image collapsed.
        if (advertisementList.size() == 1) {
            mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(viewPagerWidth, viewPagerHeight));
            // Loads the first ad's image URL into the now-sized image header.
            mImageLoader.displayImage(advertisementList.get(0).getImgurl(), mAdvertisementIv, options);
            // 点击去第一广告
            mAdvertisementIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ExternalEventActivity.class);
                    // The click reads the list captured by this handler, so it opens the go_url of
                    // the ad passed to this call.
                    intent.putExtra("url", advertisementList.get(0).getGo_url());
                    startActivity(intent);

                }
            });

        } else {
            mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            // setInfiniteLoop returns the adapter itself, which lets the call be chained into
            // setAdapter.
            mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(mActivity, advertisementList).setInfiniteLoop(true));
            // 间隔时间
            mAutoScrollViewPager.setInterval(5000);
            // 自动滑动
            mAutoScrollViewPager.setAutoScrollDurationFactor(8);

            mAutoScrollViewPager.startAutoScroll();
            // The pager becomes visible only once it gets this non-zero size, after scrolling has
            // already started.
            mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(viewPagerWidth, viewPagerHeight));
        }

    }

    /** 获取广告（图片）数据 */
    private void getAdvertisementData() {
        requestManager.requestServer(RequestBuilder.getAdvertisementList(),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        // Bad JSON leaves bean null, and an empty result also leaves the header
                        // untouched, as does a failed request, so it stays 0x0.
                        BaseBean<AdvertisementBean> bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(content, new TypeToken<BaseBean<AdvertisementBean>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean != null) {
                            if (bean.getResults() != null && bean.getResults().size() > 0) {
                                setAdvertisementData(bean.getResults());
                            }
                        }

                    }

                    @Override
                    public void onFailure(int code, String errorContent, Throwable error) {
                    }
                });

    }

    /** 获取吐槽列表数据 */
    private void getData(final int page, final int isHot) {
        // The callbacks below use this method's page parameter, which hides the field, so
        // restorePage always gets the page this request was for, even if the field has moved on
        // since.
        requestManager.requestServer(RequestBuilder.getDebunkList(null, page, isHot), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<DebunkListBean>> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<PageBean<DebunkListBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Unparseable content counts as a network error, and the page counter is rolled
                // back.
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                    restorePage(page);
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mActivity, bean.getMsg());
                    restorePage(page);
                } else {
                    // A missing data list on the first page clears the adapter; on a later page
                    // the loaded rows stay. In that case hasNext is left unchanged.
                    if (bean.getResult().getData() != null && bean.getResult().getData().getList() != null) {

                        List<DebunkListBean.DebunkBean> debunkBeanList = bean.getResult().getData().getList();
                        // Page 1 turns on pull-to-refresh, replaces the whole list and scrolls
                        // back to the top.
                        if (page == 1) {
                            if (mDebunkListview != null) {
                                mDebunkListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mAdapter.clearData();
                            mAdapter.setData(debunkBeanList);
                            mDebunkLv.setSelection(0);
                        } else {
                            // Later pages are appended after the rows already loaded.
                            mAdapter.addData(debunkBeanList);
                        }
                        // Re-arms or ends paging; onLastItemVisible had cleared hasNext before
                        // sending this request.
                        hasNext = bean.getResult().isNext();
                    } else if (page == 1) {
                        mAdapter.setData(null);
                    }
                }
                if (mDebunkListview != null) {
                    // Every success path ends the pull indicator here, including error statuses
                    // and empty results.
                    mDebunkListview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                // 网络错误提示
                if (mDebunkListview != null) {
                    mDebunkListview.onRefreshComplete();
                }
                ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));
                // On a failure the pull indicator is also ended, and the page is rolled back.
                restorePage(page);
            }
        });
    }

    /**
     * 加载下一页未成功时恢复页码，允许再次滚动加载
     */
    private void restorePage(int failedPage) {
        // Example: a failed request for page 3 sets page back to 2 and hasNext to true, so the
        // next last-row event asks for page 3 again. A failed page 1 changes nothing.
        if (failedPage > 1) {
            page = failedPage - 1;
            hasNext = true;
        }
    }

    /** 给动态 评论 或者给评论点赞 */
    private void getUpDebunk(final int position, final DebunkListBean.DebunkReplyBean debunkReplyBean, final String replyContent, final RecommendReplyTypeEnum type) {
        // 当前动态
        final DebunkListBean.DebunkBean mDebunkBean = mAdapter.getItem(position);
        // Target user id: set only when replying to a member, null for a reply to the post or a
        // like.
        String s = debunkReplyBean == null ? null : debunkReplyBean.getClientuserId();
        requestManager.requestServer(RequestBuilder.getReplyDebunk(mDebunkBean.getId(), s, replyContent, type),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        // Both flags are cleared before parsing, so even an unparseable response
                        // lets the user try again.
                        likeRequestPending = false;
                        replyRequestPending = false;
                        BaseBean<DebunkListBean.TempDebunkReplyBean> bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(content, new TypeToken<BaseBean<DebunkListBean.TempDebunkReplyBean>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (bean == null) {
                            ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));
                        } else if (bean.getStatus() != 201) {
                            ToastUtils.show(mActivity, bean.getMsg());
                        } else {
                            switch (type) {
                                case REPLY: // 动态回复
                                    // 弹窗消失
                                    mDebunkReplyPopWindow.dismiss();
                                    // 动态扩张
                                    mDebunkBean.setExpandReply(true);
                                    // 评论加
                                    mDebunkBean.setReplystotal(String.valueOf(Integer.valueOf(mDebunkBean.getReplystotal()) + 1));
                                    // Builds the new reply locally from the ids and username the
                                    // server returns plus the typed text, so it appears without
                                    // reloading the list.
                                    DebunkListBean.DebunkReplyBean mDebunkReplyBean = new DebunkListBean.DebunkReplyBean();
                                    mDebunkReplyBean.setId(bean.getResult().getReplyId());
                                    mDebunkReplyBean.setClientuserId(bean.getResult().getUserId());
                                    // 回复一人相关
                                    if (debunkReplyBean != null) {
                                        // A reply to a member also records that member's id and
                                        // name as the target.
                                        mDebunkReplyBean.setTouserId(debunkReplyBean.getClientuserId());
                                        mDebunkReplyBean.setTousername(debunkReplyBean.getUsername());
                                    }
                                    mDebunkReplyBean.setUsername(bean.getResult().getUsername());
                                    mDebunkReplyBean.setContent(replyContent);
                                    mDebunkBean.getReplies().add(mDebunkReplyBean);
                                    mAdapter.notifyDataSetChanged();
                                    break;

                                case UP: // 动态评论点赞
                                    // Marks the post as liked and raises the count string, for
                                    // example "12" becomes "13".
                                    mDebunkBean.setUp(true);
                                    mDebunkBean.setIsagree(1);
                                    // 点赞数加
                                    mDebunkBean.setAgreenum(String.valueOf(Integer.valueOf(mDebunkBean.getAgreenum()) + 1));
                                    mAdapter.notifyDataSetChanged();
                                    break;

                                // DOWN and any other type make no local change.
                                default:
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailure(int code, String errorContent, Throwable error) {
                        likeRequestPending = false;
                        replyRequestPending = false;
                        ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));
                    }
                });

    }

    /** 用户删除回复 */
    private void deleteDebunkReply(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        // The reply is deleted by its own id; position is used only to find its post afterwards.
        requestManager.requestServer(RequestBuilder.getDeleteReply(mDebunkReplyBean.getId()), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));
                } else if (bean.getStatus() != 201) {
                    ToastUtils.show(mActivity, bean.getMsg());
                } else {
                    // 删除回复bean
                    mAdapter.getItem(position).getReplies().remove(mDebunkReplyBean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));

            }
        });
    }

    /** 用户删除吐槽 */
    private void deleteDebunkData(final int position, final DebunkListBean.DebunkBean mDebunkBean) {
        // The post is deleted by its id; the row is found again by id once the server confirms.
        requestManager.requestServer(RequestBuilder.getDebunkDeleteDebunk(mDebunkBean.getId()), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    Gson gson = new Gson();
                    bean = gson.fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));
                } else if (bean.getStatus() != 201) {
                    ToastUtils.show(mActivity, bean.getMsg());
                } else {
                    // 删除当前动态
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (String.valueOf(mDebunkBean.getId()).equals(String.valueOf(mAdapter.getItem(i).getId()))) {
                            mAdapter.removeData(i);
                            break;
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                ToastUtils.show(mActivity, getResources().getString(R.string.net_error_prompt));

            }
        });
    }

    /** 返回后重新加载第一页 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, including a cancelled login, resets isHot to 0 and reloads page 1, so
        // replies and likes reflect the current login.
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        isHot = 0;
        getData(page, isHot);

    }

    /**
     * Listview 滑动监听类
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only logs the scroll positions and scroll state; it does not load pages.
            L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + totalItemCount + ")");
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
        }
    }

}
