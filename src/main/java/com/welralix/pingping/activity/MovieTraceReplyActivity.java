/*
 * Shows the paged replies to one movie trace in a pull-to-refresh list and lets the user post a
 * reply, optionally aimed at the author of a tapped reply. initData reads the trace id and loads
 * page 1, pull-to-refresh reloads page 1, and reaching the list end loads the next page while
 * hasNext allows it. The shared page counter and hasNext flag link these paths: each load captures
 * the page it asked for, and a successful post resets to page 1 and reloads.
 */
package com.welralix.pingping.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceReplyAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：Movie trace reply activity
 */
public class MovieTraceReplyActivity extends ToolBarActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener,
        PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.mt_comment_detail_lv)
    PullToRefreshListView mtCommentDetailLv;
    @Bind(R.id.mt_reply_et)
    EditText mtReplyEt;
    @Bind(R.id.mt_reply_tv)
    TextView mtReplyTv;
    private ListView commentDetailLv;
    private LoadingMoreView mLoadingMoreView;
    /**
     * Set from each page response's next flag and cleared when a further page is requested or a
     * request fails, so only one load-more call runs at a time.
     */
    private boolean hasNext;

    private String traceId;
    private List<ReplyBean> replyList;
    private MovieTraceReplyAdapter mAdapter;
    /**
     * Page to request next; 1 means the response replaces the adapter's data, higher values
     * append.
     */
    private int page;
    /**
     * Reply last tapped in the list; while set, posts carry its user id as the reply target, and
     * it stays set until another reply is tapped.
     */
    private ReplyBean replyBean;

    /**
     * Set layout
     *
     * @return R.layout.activity_movie_trace_comment_detail
     */
    @Override
    public int setContentView() {
        return R.layout.activity_movie_trace_comment_detail;
    }

    /**
     * Initialize layout
     */
    @Override
    protected void initView() {
        commentDetailLv = mtCommentDetailLv.getRefreshableView();
        // Footer driven by onLastItemVisible and the load callbacks: loading() while a next page
        // is fetched, loadDataOver() once the response arrives.
        mLoadingMoreView = new LoadingMoreView(mContext);
        commentDetailLv.addFooterView(mLoadingMoreView);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.mt_reply_tv)
    public void replyMovieTrace() {
        // Empty or whitespace-only text only shows a prompt; otherwise the reply is posted and the
        // keyboard hidden without waiting for the response.
        String contentStr = mtReplyEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtils.show(mContext, getString(R.string.album_reply_prompt));
        } else {
            // With no tapped reply the post has a null target; otherwise it names the tapped
            // reply's user.
            if (replyBean == null)
                addReply(2, contentStr, null);
            else
                addReply(2, contentStr, replyBean.getClientuserId());
            KeyBoardUtil.hideKeyboard(mContext);
        }
    }

    /**
     * Set listener
     */
    @Override
    protected void setListener() {
        commentDetailLv.setOnItemClickListener(this);
        mtCommentDetailLv.setOnLastItemVisibleListener(this);
        mtCommentDetailLv.setOnRefreshListener(this);
    }

    /**
     * Initialize data
     */
    @Override
    protected void initData() {
        // Trace id from the starting intent; every list and post request uses it.
        traceId = getIntent().getStringExtra("trace_id");

        mAdapter = new MovieTraceReplyAdapter(mContext);
        commentDetailLv.setAdapter(mAdapter);
        page = 1;
        getMovieTraceReply();
    }

    /**
     * Set Toolbar menu
     *
     * @param item
     */
    @Override
    protected void setRightMenuDrawable(MenuItem item) {

    }

    @Override
    protected void rightMenuClick() {

    }

    /**
     * Get movie trace reply
     */
    private void getMovieTraceReply() {
        // Captured because page may change before the response; e.g. if a refresh resets page to 1
        // while page 3 is in flight, the late page 3 result fails both checks below and is
        // dropped.
        final int requestPage = page;
        requestManager.requestServer(RequestBuilder.getMovieTraceReplyList(traceId, requestPage), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<ArrayList<ReplyBean>>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<ReplyBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A body that is not valid JSON leaves bean null and shows the server-error
                // prompt; a parsed body whose status is not 200 shows the server's message.
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    replyList = bean.getResult().getData();
                    bean.getResult().getZans();
                    if (requestPage == 1) {
                        mAdapter.setData(replyList);
                    } else if (requestPage == page) {
                        mAdapter.addData(replyList);
                    }

                    // Only a successful response can turn load-more back on; after an error status
                    // hasNext keeps its value, which is false when onLastItemVisible made the
                    // request.
                    if (bean.getResult().isNext()) {
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }
                }
                // Checked because the callback can run after unbind has set this field to null.
                if (mtCommentDetailLv != null)
                    mtCommentDetailLv.onRefreshComplete();
                // Runs on every onSuccess outcome, including parse and status errors, taking the
                // footer out of its loading state.
                mLoadingMoreView.loadDataOver();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // A network failure turns off load-more until a refresh or a later success sets
                // hasNext again.
                hasNext = false;
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                if (mtCommentDetailLv != null)
                    mtCommentDetailLv.onRefreshComplete();
            }
        });
    }

    /**
     * Add reply
     */
    private void addReply(int type, String content, String replyUserId) {
        requestManager.requestServer(RequestBuilder.addMovieTraceReply(traceId, type, content, replyUserId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else if (201 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // On success the list is requested again from page 1 so the new reply appears.
                    if (mtReplyEt != null)
                        mtReplyEt.setText(null);
                    page = 1;
                    getMovieTraceReply();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReplyBean item = (ReplyBean) commentDetailLv.getAdapter().getItem(position);
        // the loading footer has no data item
        if (item == null)
            return;
        replyBean = item;
        // The hint shows whose reply the next post answers; the entered text is left unchanged.
        mtReplyEt.setHint("@" + replyBean.getUsername());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getMovieTraceReply();
    }

    @Override
    public void onLastItemVisible() {
        if (hasNext) {
            // hasNext is cleared before the request so repeated last-item events while it is in
            // flight send nothing; e.g. from page 2 only one request, for page 3, goes out.
            mLoadingMoreView.loading();
            hasNext = false;
            page++;
            getMovieTraceReply();
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }
}
