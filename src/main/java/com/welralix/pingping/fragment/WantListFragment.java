/*
 * Shows the user's want-to-watch movies page by page. initData loads page 1, and reaching the last
 * item loads the next page while hasNext allows it. A page-1 response replaces the adapter's data,
 * and any later page is appended. A header line shows the total count from each response. When the
 * adapter reports a removal, the movie is deleted on the server and the list reloads from page 1.
 * Scroll events tell an optional OnScrollTopListener whether the top row is showing. initData must
 * run before setListener, because setListener uses mAdapter.
 */
package com.welralix.pingping.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceWantAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.interfaces.MTWantRemoveListener;
import com.welralix.pingping.interfaces.OnScrollTopListener;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;

public class WantListFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener,
        MTWantRemoveListener, AbsListView.OnScrollListener {

    private MovieTraceWantAdapter mAdapter;
    private LoadingMoreView mLoadingMoreView;

    /**
     * The last page requested. initData and each successful delete reset it to 1.
     */
    private int page;
    /**
     * True only while the latest response said more pages exist. It is cleared when a load starts,
     * so a repeated last-item event cannot request the same page twice.
     */
    private boolean hasNext;

    private TextView headerView;
    private OnScrollTopListener listener;

    @Bind(R.id.want_lv)
    PullToRefreshListView mWantLv;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_want_list;
    }

    @Override
    protected void initView() {
        // Built in code and added as a list header. Each successful response sets its text from
        // the count.
        headerView = new TextView(mActivity);
        headerView.setBackgroundResource(R.color.movie_details_still_area_bg);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        headerView.setTextColor(getResources().getColor(R.color.mt_want_time));
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(mActivity, 46)));

        mLoadingMoreView = new LoadingMoreView(mActivity);
        mLoadingMoreView.setOnClickListener(null);
        // The header is row 0 of the inner ListView, so onScroll's check for row 0 means the
        // header is visible.
        mWantLv.getRefreshableView().addHeaderView(headerView);
        mWantLv.getRefreshableView().addFooterView(mLoadingMoreView);
    }

    @Override
    protected void initData() {
        mAdapter = new MovieTraceWantAdapter(mActivity);
        mWantLv.setAdapter(mAdapter);
        page = 1;
        getWantList(page);
    }

    @Override
    protected void setListener() {
        mWantLv.setOnLastItemVisibleListener(this);
        mWantLv.getRefreshableView().setOnScrollListener(this);
        mAdapter.setMTWantRemoveListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLastItemVisible() {
        if (hasNext) {
            mLoadingMoreView.loading();
            hasNext = false;
            // The pre-increment stores the next page number in the field and sends it, for example
            // 2 after page 1.
            getWantList(++page);
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void removeWantItem(String movieId) {
        deleteWantItem(movieId);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            // The listener is told on every scroll callback, not only on changes, whether the
            // first visible row is the top one.
            if (firstVisibleItem == 0) {
                listener.onScrollTop(true);
            } else {
                listener.onScrollTop(false);
            }
        }
    }

    /**
     * The parameter shadows the page field, and callers update the field first so the two agree.
     */
    private void getWantList(int page) {
        requestManager.requestServer(RequestBuilder.getUserWantList(null, page), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                BaseBean<PageBean<ArrayList<MovieBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(responseString,
                            new TypeToken<BaseBean<PageBean<ArrayList<MovieBean>>>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A null bean means the body could not be parsed. A status other than 200 shows
                // the server's own message and changes nothing.
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                } else if (bean.getStatus() != 200){
                    ToastUtils.show(mActivity, bean.getMsg());
                } else {
                    // Page 1 replaces the list, which is needed after a delete, and later pages
                    // are appended.
                    if (1 == page){
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }

                    hasNext = bean.getResult().isNext();

                    headerView.setText(getString(R.string.movie_trace_want_count,
                            bean.getResult().getCount()));

                    // When no further pages exist, the footer switches to its finished state at
                    // once instead of waiting for the next last-item event.
                    if (!hasNext) {
                        mLoadingMoreView.loadDataOver();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable throwable) {
                // A failure only shows a toast, and page and hasNext keep the values they had when
                // the request was sent.
                ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
            }
        });
    }

    private void deleteWantItem(String movieId) {
        requestManager.requestServer(RequestBuilder.deleteWantWatch(movieId), new ResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(responseString,
                            new TypeToken<BaseBean>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                } else if (bean.getStatus() != 200){
                    ToastUtils.show(mActivity, bean.getMsg());
                } else {
                    // Reloading from page 1 replaces the list, so the deleted movie disappears and
                    // the count is refreshed.
                    page = 1;
                    getWantList(page);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * Optional, and until a listener is set, onScroll reports nothing.
     */
    public void setOnScrollTopListener(OnScrollTopListener listener) {
        this.listener = listener;
    }
}
