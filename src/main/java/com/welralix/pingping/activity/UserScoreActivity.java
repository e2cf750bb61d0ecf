/*
 * Pages through the user's growth value history in a pull-to-refresh list. initData asks for page
 * 1, and reaching the last item asks for the next page when the previous reply said one exists.
 * Pulling down starts again from page 1. Every reply goes through the single callback in
 * getUserScoreList, which replaces the list for page 1 and appends for any other page.
 */
package com.welralix.pingping.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.UserScoreAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.UserScoreBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;

/**
 * 成长值流水
 */
public class UserScoreActivity extends ToolBarActivity implements PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {
    private UserScoreAdapter mAdapter;
    private ListView mUserScoreLv;
    private LoadingMoreView mLoadingMoreView;
    /**
     * Set from the last successful reply. It is cleared as soon as a next-page load starts, so
     * repeated last-item events during that load do not request further pages.
     */
    private boolean hasNext;
    /**
     * 1-based page number sent with the next request. The callback reads it again to choose
     * between replacing and appending.
     */
    private int page;
    /**
     * Counts pull-to-refresh requests. A reply from an earlier count is ignored.
     */
    private int refreshCount;

    /**
     * 成长值流水列表
     */
    @Bind(R.id.user_score_lv)
    PullToRefreshListView userScoreLv;

    @Override
    public int setContentView() {
        return R.layout.activity_user_score;
    }

    @Override
    protected void initView() {
        // The footer goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper. initData relies on mUserScoreLv being set here first.
        mUserScoreLv = userScoreLv.getRefreshableView();
        mLoadingMoreView = new LoadingMoreView(mContext);
        mUserScoreLv.addFooterView(mLoadingMoreView);
    }

    @Override
    protected void setListener() {
        userScoreLv.setOnLastItemVisibleListener(this);
        userScoreLv.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mAdapter = new UserScoreAdapter(mContext);
        mUserScoreLv.setAdapter(mAdapter);
        page = 1;
        getUserScoreList();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLastItemVisible() {
        if (hasNext) {
            mLoadingMoreView.loading();
            hasNext = false;
            // Example: after page 2 reports a next page, reaching the end sets page to 3, and the
            // reply appends that page's rows.
            page++;
            getUserScoreList();
        } else {
            // With no known next page, the footer just shows the end state and no request is made.
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Raising the count makes any reply still pending from before this refresh drop itself in
        // its callback.
        refreshCount++;
        page = 1;
        getUserScoreList();
    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {

    }

    @Override
    protected void rightMenuClick() {

    }

    /**
     * 获取用户成长流水列表
     */
    private void getUserScoreList() {
        // Captures the count at request time; a refresh that starts in the meantime makes this
        // value stale.
        final int requestRefresh = refreshCount;
        requestManager.requestServer(RequestBuilder.getUserScoreList(page), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // A stale reply returns before touching the footer, the refresh indicator or the
                // adapter, leaving all three to the newer request.
                if (requestRefresh != refreshCount) {
                    return;
                }
                mLoadingMoreView.loadDataOver();
                userScoreLv.onRefreshComplete();
                BaseBean<PageBean<ArrayList<UserScoreBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<UserScoreBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // Page 1 replaces the adapter's rows, so a refresh drops earlier pages; any
                    // later page is added after the rows already shown.
                    if (1 == page) {
                        mAdapter.setData(bean.getResult().getData());
                    } else {
                        mAdapter.addData(bean.getResult().getData());
                    }
                    // hasNext changes only on a 200 reply, so after a failure it stays false and
                    // scrolling to the end requests no more pages until a later reply succeeds.
                    hasNext = bean.getResult().isNext();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                if (requestRefresh != refreshCount) {
                    return;
                }
                mLoadingMoreView.loadDataOver();
                userScoreLv.onRefreshComplete();

                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }
}
