/*
 * Shows the square feed of movie traces as a paged list with pull-to-refresh and load-more, an
 * advertisement banner at the top, and a badge counting new square messages. initView must run
 * before initData and setListener: it creates the ListView and header views, initData sets the
 * adapter on that ListView, and setListener registers on the adapter. initData sends two separate
 * requests. getSquareList fills or extends the adapter using the shared page and hasNext fields,
 * and getAdvertisementData sizes the banner headers once data arrives. Tapping an avatar opens a
 * pop-up; choosing from it either opens another user's traces or asks the host activity to switch
 * screens.
 */
package com.welralix.pingping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.activity.ExternalEventActivity;
import com.welralix.pingping.adapter.ImagePagerAdapter;
import com.welralix.pingping.adapter.SquareAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.AdvertisementBean;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.NewMsgBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.interfaces.FragmentSwitchListener;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.interfaces.PersonMovieTraceClickListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;
import com.welralix.pingping.view.PersonTracePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场片迹
 */
public class SquareFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, OnSquareHeadClickListener, PersonMovieTraceClickListener {


    @Bind(R.id.square_lv)
    PullToRefreshListView squareLv;
    @Bind(R.id.message_notice_tv)
    TextView messageNoticeTv;

    /**
     * Inner ListView of squareLv. The header rows, the footer, the adapter and the item-click
     * listener all go on this view.
     */
    private ListView mSquareLv;
    private LoadingMoreView mLoadingMoreView;

    // 片迹页广播ViewPager
    private AutoScrollViewPager mAutoScrollViewPager;
    /**
     * Shown instead of the pager when exactly one advertisement arrives; both start at zero size.
     */
    private ImageView mAdvertisementIv;

    /**
     * Last page requested. Refresh resets it to 1, load-more raises it, and a failed load rolls it
     * back.
     */
    private int page = 1;
    /**
     * Whether the last successful response reported another page; false until the first page
     * arrives.
     */
    private boolean hasNext;
    private SquareAdapter squareAdapter;
    /**
     * A new pop-up is created on each avatar tap.
     */
    private PersonTracePopWindow personTracePopWindow;

    // Container Activity must implement this interface
    private FragmentSwitchListener mListener;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_square;
    }

    // Container Activity must implement this interface
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // startPersonMovieTrace calls this listener, so the host activity must implement the
            // interface.
            mListener = (FragmentSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSwitchMovieTraceListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void initView() {
        mSquareLv = squareLv.getRefreshableView();
        // 加载更多view
        mLoadingMoreView = new LoadingMoreView(mActivity);
        mLoadingMoreView.setOnClickListener(null);
        mSquareLv.addFooterView(mLoadingMoreView);

        // 消息通知
        messageNoticeTv.setText(null);

        // The headers are added here, before initData sets the adapter on the ListView.
        initHeaderView();

    }

    private void initHeaderView() {
        // 头部间隔
        View gapView = new View(mActivity);
        // A 10dp spacer row, converted to pixels for the device, above the banner.
        gapView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(mActivity, 10)));
        gapView.setBackgroundResource(R.color.cinema_list_item_bg);
        mSquareLv.addHeaderView(gapView);

        // 初始化轮播图
        mAutoScrollViewPager = new AutoScrollViewPager(mActivity);
        mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(0, 0));//高度设为 0，加载到数据前不显示
        // The headers go in the order spacer, pager, single image: three header rows ahead of the
        // traces.
        mSquareLv.addHeaderView(mAutoScrollViewPager);

        // 只有一张广告图时显示的图片
        mAdvertisementIv = new ImageView(mActivity);
        mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(0, 0)); //高度设为 0，加载到数据前不显示
        mAdvertisementIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mSquareLv.addHeaderView(mAdvertisementIv);
    }

    @Override
    protected void initData() {
        squareAdapter = new SquareAdapter(mActivity);
        mSquareLv.setAdapter(squareAdapter);

        page = 1;
        // The feed and the advertisements are requested one after the other; neither waits for the
        // other's response.
        getSquareList(page);
        getAdvertisementData();
    }

    @Override
    protected void setListener() {
        squareLv.setOnRefreshListener(this);
        squareLv.setOnLastItemVisibleListener(this);
        // The item listener is set on the inner ListView, so clicks on the header rows reach
        // onItemClick too.
        mSquareLv.setOnItemClickListener(this);
        // The adapter reports avatar taps through onSquareHeadClick.
        squareAdapter.setOnSquareHeadClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.message_notice_tv)
    public void startMessageList() {
        // Opens the new-message screen for a result with request code 3.
        PageCtrl.startNewMessageActivityForResult(mActivity, 3);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getSquareList(page);
    }

    @Override
    public void onLastItemVisible() {
        // Same rollback scheme as the recommend list: page is raised only while hasNext is true,
        // and restorePage undoes it on failure.
        if (hasNext) {
            mLoadingMoreView.loading();
            // Cleared before the request is sent. A successful result sets it again, and a failed
            // one restores it with the page.
            hasNext = false;
            page++;
            getSquareList(page);
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView's adapter accounts for the three header rows, so the clicked position maps
        // to the right bean; a header row has none.
        Object item = mSquareLv.getAdapter().getItem(position);
        if (!(item instanceof MovieTraceBean.TraceBean)) {
            return;
        }
        PageCtrl.startMovieTraceDetailActivity(mActivity, ((MovieTraceBean.TraceBean) item).getTid());
    }


    @Override
    public void onSquareHeadClick(View convertView, int position) {
        // Builds the pop-up for the bean at this adapter position and shows it under the avatar
        // view, shifted 22dp left and 6dp up.
        personTracePopWindow = new PersonTracePopWindow(mActivity, squareAdapter.getItem(position));
        personTracePopWindow.setPersonMovieTraceClickListener(this);
        personTracePopWindow.showAsDropDown(convertView, PhoneUtils.dip2px(mActivity, -22), PhoneUtils.dip2px(mActivity, -6));
    }

    /**
     * An is_mine of 1 marks the current user's own trace; any other value opens that user's page.
     * mListener is null after onDetach, so this path must only run while the fragment is attached.
     */
    @Override
    public void startPersonMovieTrace(MovieTraceBean.TraceBean bean) {
        // 跳转到个人片迹
        if (1 != bean.getIs_mine()) {
            //不是自己，则进入他人主页
            PageCtrl.startPersonMovieTraceActivity(mActivity, bean.getUid());
        } else {
            //是自己，则切换到首页
            mListener.switchSquare2Home();
        }
    }

    @Override
    public void updateData(NewMsgBean newMsgBean) {
        super.updateData(newMsgBean);
        // Same handling as the recommend badge, but driven by the square count: null view or null
        // bean leaves it alone, and 0 hides it.
        if(messageNoticeTv != null) {
            if (newMsgBean != null) {
                if (newMsgBean.getSquare() != 0) {
                    messageNoticeTv.setText(getString(R.string.message_new_num, newMsgBean.getSquare()));
                    messageNoticeTv.setVisibility(View.VISIBLE);
                } else {
                    messageNoticeTv.setVisibility(View.GONE);
                }
            }
        }
    }

    // 设置广播
    private void setAdvertisementData(final ArrayList<AdvertisementBean> advertisementList) {
        // The banner height keeps a 160:43 ratio to the screen width. The division happens first
        // and truncates: width 1080 gives 1080/160 = 6, then 6 * 43 = 258.
        int viewPagerWidth = MainApplication.screenWidth;
        int viewPagerHeight = viewPagerWidth / 160 * 43;
        // Only ever called with a non-empty list, so the else branch covers two or more
        // advertisements.
        if (advertisementList.size() == 1) {
            //一张广播图换成跳转到指定链接的图片
            mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(0, 0));//高度设为 0
            // The single image takes the banner size while the pager collapses to zero, so only
            // one of the two header rows shows.
            mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(viewPagerWidth, viewPagerHeight));
            mImageLoader.displayImage(advertisementList.get(0).getImgurl(), mAdvertisementIv, options);
            mAdvertisementIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ExternalEventActivity.class);
                    // The tap opens ExternalEventActivity with the advertisement's go_url under
                    // the extra key url.
                    intent.putExtra("url", advertisementList.get(0).getGo_url());
                    startActivity(intent);
                }
            });
        } else {
            //如果有多张广播图切换成自动滚动
            mAdvertisementIv.setLayoutParams(new AbsListView.LayoutParams(0, 0));//高度设为 0
            // 使用ImagePagerAdapter包装
            mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(mActivity, advertisementList).setInfiniteLoop(true));
            // Pages every 5000 ms; the factor 8 makes each slide animation last longer.
            mAutoScrollViewPager.setInterval(5000);
            mAutoScrollViewPager.setAutoScrollDurationFactor(8); // 滑动时间因子
            mAutoScrollViewPager.startAutoScroll();
            // The pager gets its real size last, after its adapter is set and scrolling has
            // started.
            mAutoScrollViewPager.setLayoutParams(new AbsListView.LayoutParams(viewPagerWidth, viewPagerHeight));
        }
    }


    /**
     * The page parameter hides the field, so the callbacks restore and compare the page this
     * request asked for.
     */
    private void getSquareList(final int page) {
        requestManager.requestServer(RequestBuilder.getSuqareList(page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>> bean = null;
                try {
                    // Malformed JSON is only logged and leaves bean null, which is then treated as
                    // a network error.
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                    restorePage(page);
                } else {
                    // A status other than 200 shows the server's message and rolls back any page
                    // above 1.
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mActivity, bean.getMsg());
                        restorePage(page);
                    } else {
                        if(bean.getResult() != null) {
                            List<MovieTraceBean.TraceBean> traceList = bean.getResult().getData();
                            hasNext = bean.getResult().isNext();
                            // Page 1 replaces the feed and later pages are appended; the footer
                            // shows end-of-data when no next page is reported.
                            if (1 == page) {
                                squareAdapter.setData(traceList);
                            } else {
                                squareAdapter.addData(traceList);
                            }
                            if (!hasNext) {
                                mLoadingMoreView.loadDataOver();
                            }
                        }
                    }
                }
                // Reached on every success path, so the pull indicator stops. The null check
                // covers a response that arrives after unbind.
                if (squareLv != null) {
                    squareLv.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                restorePage(page);
                if (squareLv != null) {
                    squareLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 加载下一页未成功时恢复页码，允许再次滚动加载
     */
    private void restorePage(int failedPage) {
        // No rollback for page 1. For example, failedPage 4 sets page to 3 and hasNext to true, so
        // page 4 can be requested again.
        if (failedPage > 1) {
            page = failedPage - 1;
            hasNext = true;
        }
    }

    private void getAdvertisementData() {
        requestManager.requestServer(RequestBuilder.getAdvertisementList(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // This response carries a list of advertisements, read through getResults.
                BaseBean<AdvertisementBean> bean = null;
                try {
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<AdvertisementBean>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // A missing or empty list leaves both banner headers at zero height.
                    if (bean.getResults() != null && bean.getResults().size() > 0) {
                        setAdvertisementData(bean.getResults());
                    }
                }
            }

            // Failures are ignored, so the banner stays hidden.
            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

            }
        });
    }
}
