/*
 * Shows one user's traces grouped by score in a sticky-header list and reports scrolling to a
 * listener. initData reads the user id from the arguments, attaches a new adapter and sends one
 * request. The response is parsed with Gson and, when it holds any entries, handed to the adapter
 * in a single replacement. Parse and network failures show only as toasts. Owners register an
 * OnScrollTopListener to learn whether the list sits at its top.
 */
package com.welralix.pingping.fragment;

import android.view.View;
import android.widget.AbsListView;

import butterknife.Bind;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceScoreAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.interfaces.OnScrollTopListener;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MovieTraceScoreFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @Bind(R.id.mt_movie_trace_type_elv)
    StickyListHeadersListView mMtMovieTraceTypeElv;
    private String userId;
    private MovieTraceScoreAdapter mAdapter;
    private OnScrollTopListener listener;


    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_movie_trace_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Needs arguments carrying "user_id" and the list field already filled by the view binder,
        // since both are dereferenced here.
        userId = getArguments().getString("user_id");
        mAdapter = new MovieTraceScoreAdapter(mActivity);
        mMtMovieTraceTypeElv.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void setListener() {

        mMtMovieTraceTypeElv.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Runs on every scroll callback, so the listener gets repeated true or false values rather
     * than a single change event; true means row 0 is the first visible row, even if only partly
     * shown.
     */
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

    private void getData(){
        // list type 2: traces grouped by score
        requestManager.requestServer(RequestBuilder.getMovieTraceList(userId,-1, 2), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<MovieTraceBean>> bean;
                try {
                    bean = new GsonBuilder().create().fromJson(content, new TypeToken<BaseBean<ArrayList<MovieTraceBean>>>(){}.getType());
                } catch (JsonParseException e) {
                    bean = null;
                }
                // A null bean covers both malformed JSON, caught above, and an empty body, for
                // which Gson returns null.
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                } else {
                    // A missing or empty result returns without a toast, leaving whatever the
                    // adapter already shows.
                    if (bean.getResult() == null || bean.getResult().size() == 0) {
                        return;
                    }
                    mAdapter.setData(bean.getResult());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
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
