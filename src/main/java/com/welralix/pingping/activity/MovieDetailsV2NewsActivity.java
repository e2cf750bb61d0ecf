/*
 * Lists news for one movie, fetched from the server by movie id and page, with a footer holding a
 * progress bar and an end text. Tapping a news row opens ExternalEventActivity with that item's
 * url. A scroll listener watches for the last row coming on screen. When hasNext allows, it shows
 * the progress bar and requests the next page, and otherwise it shows the end text. Parsed results
 * reach the adapter only when the result and its news list are both present.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieDetailV2NewsAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.MovieDetailNewsBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.view.TitleBar;

public class MovieDetailsV2NewsActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBar.OnTitleBarClickListener{

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.md_news_lv)
    ListView mMdNewsLv;
    private MovieDetailV2NewsAdapter mAdapter;
    private String movieId;
    private int page = 1;
    /**
     * Starts false; the scroll listener clears it before each next-page request so repeated scroll
     * events at the bottom send only one.
     */
    private boolean hasNext = false;
    private View footView;
    private TextView footview_over_tv;
    private ProgressBar footview_loading_pb;

    public int setContentView() {
        return R.layout.activity_movie_details_v2_news;
    }

    @Override
    protected void initView() {

        // Inflated with no parent; the scroll listener switches its two child views.
        footView = LayoutInflater.from(mContext).inflate(R.layout.footview_discussion, null, false);
        footview_over_tv = (TextView) footView.findViewById(R.id.footview_over_tv);
        footview_loading_pb = (ProgressBar) footView.findViewById(R.id.footview_loading_pb);
        // On older Android versions footers must be added before setAdapter, which initData calls,
        // so this has to run first.
        mMdNewsLv.addFooterView(footView);

    }

    @Override
    protected void setListener() {

        mTitlebar.setOnTitleBarListener(this);
        mMdNewsLv.setOnItemClickListener(this);
        mMdNewsLv.setOnScrollListener(new ScrollListener());

    }

    @Override
    protected void initData() {

        movieId = getIntent().getStringExtra("movieId");
        mAdapter = new MovieDetailV2NewsAdapter(this);
        mMdNewsLv.setAdapter(mAdapter);
        getData(movieId, page);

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, ExternalEventActivity.class);
        // Reading through the list's own adapter includes the footer row, whose item is not a
        // NewsBean and is skipped below.
        Object item = mMdNewsLv.getAdapter().getItem(position);
        if (!(item instanceof MovieDetailNewsBean.NewsBean)) {
            return;
        }
        intent.putExtra("url", ((MovieDetailNewsBean.NewsBean) item).getUrl());
        startActivity(intent);

    }

    /**
     * 获取数据
     */
    private void getData(String movieId, int page) {

        // Only a parsed result with a news list changes the adapter; a parse error, missing fields
        // or a failed request leave the list as it is and show no message.
        requestManager.requestServer(RequestBuilder.getMovieNewsList(movieId, page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {

                BaseBean<MovieDetailNewsBean> mBaseBean = null;
                try {
                    mBaseBean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieDetailNewsBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (mBaseBean != null && mBaseBean.getResult() != null && mBaseBean.getResult().getNewsList() != null) {

                    mAdapter.setData(mBaseBean.getResult().getNewsList());
                    mAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });

    }

    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + totalItemCount + ")");
            // totalItemCount counts the footer too: with 10 news rows plus the footer it is 11,
            // and a last visible position of 10 gives 10 + 1 == 11, so the footer is on screen.
            int lastItemid = mMdNewsLv.getLastVisiblePosition(); // 获取当前屏幕最后Item的ID
            if ((lastItemid + 1) == totalItemCount) {// 判断是否滚动到底部
                if (totalItemCount > 0 && hasNext) {
                    footview_loading_pb.setVisibility(View.VISIBLE);
                    footview_over_tv.setVisibility(View.GONE);
                    hasNext = false;
                    // page is raised before the request, so the call asks for the following page.
                    page++;
                    getData(movieId, page);
                } else {
                    // At the bottom with nothing more to load, the end text replaces the progress
                    // bar.
                    footview_loading_pb.setVisibility(View.GONE);
                    footview_over_tv.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
