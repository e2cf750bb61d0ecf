/*
 * Message center screen that shows system messages of one tab type in a pull-to-refresh list,
 * fetched from the server page by page. Pulling down reloads page 1 and replaces the list.
 * Reaching the last item loads the next page and appends it, and hasNext ensures only one page
 * request runs at a time. A failed page request rolls the counter back so that scrolling retries
 * it. Tapping a message opens a detail screen chosen by its type.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.NewMessageAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.SystemMessageBean;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 消息中心
 */
public class NewMessageActivity extends ToolBarActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener{

    @Bind(R.id.message_lv)
    PullToRefreshListView messageLv;

    private List<SystemMessageBean> messageBeanArrayList;
    private NewMessageAdapter newMessageAdapter;
    /**
     * The 1-based number of the latest requested page; onRefresh resets it to 1 and
     * onLastItemVisible raises it.
     */
    private int page = 1;
    /**
     * True only while the last reply reported more pages. It is set false as soon as a page load
     * starts, so repeated last-item events cannot fire duplicate requests.
     */
    private boolean hasNext;
    private ListView mMessageLv;
    private LoadingMoreView mLoadingMoreView;
    /**
     * Sent with every page request; it comes from the tab_type extra and is 1 when that extra is
     * absent.
     */
    private int tabType = 1;

    @Override
    public int setContentView() {
        return R.layout.activity_message_new;
    }

    @Override
    protected void initView() {
        // The inner ListView carries the footer and item clicks, while the pull-to-refresh wrapper
        // handles refresh and last-item events.
        mMessageLv = messageLv.getRefreshableView();
        mLoadingMoreView = new LoadingMoreView(mContext);
        mMessageLv.addFooterView(mLoadingMoreView);
    }

    @Override
    protected void setListener() {
        mMessageLv.setOnItemClickListener(this);
        messageLv.setOnRefreshListener(this);
        messageLv.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tabType = intent.getIntExtra("tab_type",1);
        newMessageAdapter = new NewMessageAdapter(mContext);
        mMessageLv.setAdapter(newMessageAdapter);
        // page is reset before the first request, so a fresh start always loads page 1 and
        // replaces the adapter data.
        page =1;
        requestData(page);
    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {

    }

    @Override
    protected void rightMenuClick() {

    }

    @Override
    public void onLastItemVisible() {
        if(hasNext) {
            mLoadingMoreView.loading();
            // Cleared before the request goes out; a successful reply or restorePage sets it
            // again.
            hasNext = false;
            ++page;
            requestData(page);
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A refresh reloads page 1, whose reply replaces the adapter contents and sets hasNext
        // anew.
        page = 1;
        requestData(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are resolved through the ListView's own adapter, which counts added header and
        // footer views; a tap on the loading footer returns null and is ignored.
        SystemMessageBean messageBean = (SystemMessageBean) mMessageLv.getAdapter().getItem(position);
        if(messageBean == null) {
            return;
        }
        // Each type opens its own detail screen with fkId passed as a string; types other than
        // these three do nothing.
        switch(messageBean.getType()) {
            case "trace_detail":
                PageCtrl.startMovieTraceDetailActivity(mContext,String.valueOf(messageBean.getFkId()));
                break;
            case "recommend_detail":
                PageCtrl.startRecommenDetail(mContext,String.valueOf(messageBean.getFkId()));
                break;
            case "to_recommend_detail":
                PageCtrl.startRecommenDetailInfoActivity(mContext,String.valueOf(messageBean.getFkId()));
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Worked case: a load of page 3 fails while page is still 3, so page becomes 2 and hasNext
     * becomes true, and the next scroll to the end asks for page 3 again. If a refresh has since
     * reset page to 1, the counter differs from failedPage and stays as it is. A failed page 1 is
     * never rolled back.
     */
    private void restorePage(int failedPage) {
        if(failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
            hasNext = true;
        }
    }

    private void requestData(int page) {
        // The page parameter shadows the field, so the callbacks below see the page this request
        // asked for, not the field's current value.
        requestManager.requestServer(RequestBuilder.getSysMsgRequest(page,tabType), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<ArrayList<SystemMessageBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(content,new TypeToken<BaseBean<PageBean<ArrayList<SystemMessageBean>>>>(){}.getType());
                } catch(JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse failure is treated like a failed request and rolls the page back. A
                // non-200 status shows the server message and stops further paging without a
                // rollback.
                if(bean == null) {
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                    restorePage(page);
                } else if(200 != bean.getStatus()) {
                    ToastUtils.show(mContext,bean.getMsg());
                    hasNext = false;
                } else {
                    hasNext = bean.getResult().isNext();
                    messageBeanArrayList = bean.getResult().getData();
                    // Page 1 replaces the adapter data; any later page is appended to it.
                    if(1 == page) {
                        newMessageAdapter.setData(messageBeanArrayList);
                    } else {
                        newMessageAdapter.addData(messageBeanArrayList);
                    }
                }
                // Both indicators are reset on every outcome, so neither the refresh header nor
                // the footer spinner stays active.
                messageLv.onRefreshComplete();
                mLoadingMoreView.loadDataOver();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                ToastUtils.show(mContext,getString(R.string.net_error_prompt));
                restorePage(page);
                messageLv.onRefreshComplete();
                mLoadingMoreView.loadDataOver();
            }
        });
    }
}
