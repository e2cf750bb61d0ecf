/*
 * Pages through a movie's reviews ten at a time into a list with a loading footer, and toggles a
 * review's expansion when it is tapped. The first page loads on start, and later pages load when
 * the list is scrolled to its end while hasNext is set. A failed load steps page back and sets
 * hasNext again, so the same page can be retried on the next scroll.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.ThoroughUnderstandAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.ReviewsBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;

/**
 * 影片详细了解（影评）列表，点击展开或收起
 */
public class ThoroughUnderstandActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final int PAGE_SIZE = 10;

    private ListView thoroughUnderstandLv;
    private LoadingMoreView mLoadingMoreView;
    private ThoroughUnderstandAdapter mAdapter;
    private String movieId;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * True only between a successful load that reports more data and the start of the next load;
     * it is the guard that keeps onScroll from firing duplicate requests.
     */
    private boolean hasNext;

    @Override
    public int setContentView() {
        return R.layout.activity_thorough_understand;
    }

    @Override
    protected void initView() {
        thoroughUnderstandLv = (ListView) findViewById(R.id.thorough_understand_lv);
        mLoadingMoreView = new LoadingMoreView(this);
        // The footer is not selectable, and it counts toward totalItemCount in onScroll.
        thoroughUnderstandLv.addFooterView(mLoadingMoreView, null, false);
    }

    @Override
    protected void initData() {
        movieId = getIntent().getStringExtra("movieId");
        mAdapter = new ThoroughUnderstandAdapter(this);
        mAdapter.setListView(thoroughUnderstandLv);
        thoroughUnderstandLv.setAdapter(mAdapter);
        getData(page);
    }

    @Override
    protected void setListener() {
        thoroughUnderstandLv.setOnItemClickListener(this);
        thoroughUnderstandLv.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setExpand(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到底部（最后一项是加载更多）时加载下一页
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount == totalItemCount && hasNext) {
            // Cleared before the request goes out, since onScroll keeps firing while the bottom
            // stays visible.
            hasNext = false;
            mLoadingMoreView.loading();
            page++;
            getData(page);
        }
    }

    /**
     * 获取影评列表
     */
    private void getData(final int page) {
        // The parameter page shadows the field, and the callbacks use the requested number, so
        // each reply is judged by the page it asked for.
        requestManager.requestServer(RequestBuilder.getReviewsListRequest(movieId, page, PAGE_SIZE), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<ArrayList<ReviewsBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<ReviewsBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                    restorePage(page);
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    restorePage(page);
                } else if (bean.getResult() != null) {
                    // Page 1 replaces the adapter's rows, and any later page appends to them.
                    if (1 == page) {
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }
                    hasNext = bean.getResult().isNext();
                    if (!hasNext) {
                        mLoadingMoreView.loadDataOver();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                restorePage(page);
            }
        });
    }

    /**
     * 加载下一页未成功时恢复页码，允许再次滚动加载
     */
    private void restorePage(int failedPage) {
        // Only later pages are restored: e.g. if page 3 fails, page goes back to 2 and hasNext
        // becomes true, so the next scroll requests 3 again. A failed page 1 changes nothing, so
        // scrolling will not retry it.
        if (failedPage > 1) {
            page = failedPage - 1;
            hasNext = true;
        }
    }
}
