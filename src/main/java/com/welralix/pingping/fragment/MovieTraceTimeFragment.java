/*
 * Shows one user's traces ordered by time in a pull-to-refresh list, loading them page by page.
 * page, hasNext and the adapter are shared by the pull handler, the response callbacks and
 * onActivityResult: a pull asks for the next page only while the last response said more exist,
 * page 1 replaces the adapter's data and higher pages append to it. On the user's own list a
 * header offers creating a trace; the server is asked first, and on success the search screen is
 * started for a result that reloads page 1. Item taps open the trace's detail screen.
 */
package com.welralix.pingping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceTimeAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.interfaces.OnScrollTopListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MovieTraceTimeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.mt_movie_trace_time_lv)
    PullToRefreshListView mMtMovieTraceTimeLv;
    private ListView mMovieTraceTimeLv;
    private View headView;
    private ImageView createIv;
    private MovieTraceTimeAdapter mAdapter;
    /**
     * Last page requested, starting at 1; moved back by one when a later page fails to load.
     */
    private int page;
    /**
     * Stays false until a successful response says otherwise, so a pull before the first load only
     * ends with the completion toast.
     */
    private boolean hasNext;
    private List<MovieTraceBean.TraceBean> movieTraceBeanList;
    private String userId;
    private OnScrollTopListener listener;


    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_movie_trace_time;
    }

    @Override
    protected void initView() {
        // The pull-to-refresh widget wraps a plain ListView; the header, adapter and item and
        // scroll listeners all go on that inner view.
        mMovieTraceTimeLv = mMtMovieTraceTimeLv.getRefreshableView();
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        headView = mInflater.inflate(R.layout.adapter_movie_trace_create, mMovieTraceTimeLv, false);
        createIv = (ImageView) headView.findViewById(R.id.mt_time_create_iv);
        // Setting even a null listener makes the header clickable on Android, so taps on it
        // outside the image are consumed by the header instead of reaching onItemClick.
        headView.setOnClickListener(null);
        boolean isFromOther = getArguments().getBoolean("isFromOther");
        userId = getArguments().getString("user_id");
        // The create header is added only on the user's own list; when isFromOther is true the
        // list has no header.
        if(!isFromOther){
            mMovieTraceTimeLv.addHeaderView(headView);
        }
    }

    @Override
    protected void initData() {
        mAdapter = new MovieTraceTimeAdapter(mActivity);
        mMovieTraceTimeLv.setAdapter(mAdapter);
        page = 1;
        getMovieTraceTimeData(page);

    }

    @Override
    protected void setListener() {

        mMovieTraceTimeLv.setOnScrollListener(this);
        mMtMovieTraceTimeLv.setOnRefreshListener(this);
        mMovieTraceTimeLv.setOnItemClickListener(this);
        createIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCreateMovieTrace();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getAdapter returns the list's own adapter, which wraps ours once a header is added, so
        // position already counts the header row and no offset is subtracted here.
        MovieTraceBean.TraceBean traceBean = (MovieTraceBean.TraceBean) mMovieTraceTimeLv.getAdapter().getItem(position);
        PageCtrl.startMovieTraceDetailActivity(mActivity, traceBean.getTid());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Example: after page 1 reported a next page, a pull sets page to 2 and requests it; once
        // a response says none remain, a pull just ends with a toast.
        if (hasNext) {//有下一页数据
            page++;
            getMovieTraceTimeData(page);
        } else {
            ToastUtils.show(mActivity, getString(R.string.data_load_successed));
            mMtMovieTraceTimeLv.onRefreshComplete();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(listener!=null){
            if(firstVisibleItem==0) {
                listener.onScrollTop(true);
            }else{
                listener.onScrollTop(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen is started from this child fragment, so its result arrives here. The
        // home tab above handles it (upgrade popups), and page 1 is loaded again so the new trace
        // heads the list.
        getParentFragment().onActivityResult(requestCode, resultCode, data);
        // Resetting the field as well means the next pull asks for page 2 again instead of
        // continuing from the old count.
        if (8 == requestCode && Activity.RESULT_OK == resultCode) {
            page = 1;
            getMovieTraceTimeData(page);
        }
    }

    private void isCreateMovieTrace(){
        // The dialog is dismissed in both callbacks, so it stays up until the server answers or
        // the request fails.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.isCreateMovieTrace(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                Type type = new TypeToken<BaseBean>(){}.getType();
                BaseBean bean;
                try {
                    bean = new Gson().fromJson(content,type);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                } else {
                    // Only status 200 allows creating; any other status shows the server's own
                    // message.
                    if (200 == bean.getStatus()){
                        // Started from this fragment so that the result comes back to this
                        // fragment's onActivityResult.
                        PageCtrl.startMovieTraceSearchActivityFotResult(MovieTraceTimeFragment.this);
                    }else{//显示错误提示
                        ToastUtils.show(mActivity, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mActivity,getString(R.string.server_error_prompt));
            }
        });
    }
    private void getMovieTraceTimeData(final int page){
        // list type 1: traces ordered by time
        requestManager.requestServer(RequestBuilder.getMovieTraceList(userId,page, 1), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // The field is null once the view binder has unbound, such as when the response
                // arrives after the view is gone, hence the check before completing the refresh.
                if(mMtMovieTraceTimeLv!=null) {
                    mMtMovieTraceTimeLv.onRefreshComplete();
                }
                Type type = new TypeToken<BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>>>(){}.getType();
                BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>> bean;
                try {
                    bean = new Gson().fromJson(content,type);
                } catch (JsonParseException e) {
                    bean = null;
                }
                // A missing result leaves hasNext and the adapter unchanged, so the next pull
                // repeats the previous decision.
                if (bean == null || bean.getResult() == null) {
                    ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                } else {
                    movieTraceBeanList = bean.getResult().getData();
                    hasNext = bean.getResult().isNext();

                    // The parameter page, not the field, decides replace versus append, so each
                    // response is handled as the page it asked for.
                    if (1 == page){//刷新
                        mAdapter.setData(movieTraceBeanList);
                    }else{//加载更多
                        mAdapter.addData(movieTraceBeanList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                if(mMtMovieTraceTimeLv!=null) {
                    mMtMovieTraceTimeLv.onRefreshComplete();
                }
                // The page was not loaded, so the next pull asks for it again.
                if (page > 1 && MovieTraceTimeFragment.this.page == page) {
                    // The parameter shadows the field, hence the qualified name; the rollback
                    // happens only while the field still equals the failed page, so a newer
                    // request such as the reset to 1 is not undone. Example: page 3 fails with the
                    // field at 3, and the field becomes 2.
                    MovieTraceTimeFragment.this.page = page - 1;
                }
                ToastUtils.show(mActivity,getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null stops the
     * reports.
     */
    public void setOnScrollTopListener(OnScrollTopListener listener){
        this.listener = listener;
    }
}
