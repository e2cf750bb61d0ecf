/*
 * Shows a movie's stills in a grid, loads them page by page from the server, and opens
 * GalleryUrlActivity when one is tapped. initData reads the movie id and requests page 1. onScroll
 * requests the next page when the bottom is reached and hasNext allows it. getData parses each
 * reply and either replaces or appends the adapter data. The page and hasNext fields are shared
 * between scrolling and the network callbacks: hasNext is cleared before each next-page request
 * and set again only by a result or by restorePage.
 */
package com.welralix.pingping.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.activity.GalleryUrlActivity;
import com.welralix.pingping.adapter.StillV2Adapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.StillBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影剧照列表
 */
public class MovieStillFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private GridView movieStillGv;
    private StillV2Adapter mStillV2Adapter;
    private String movieId;
    private int page = 1;
    /**
     * Starts false, so no scroll load can run before a page has arrived with items.
     */
    private boolean hasNext;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_movie_still_list;
    }

    @Override
    protected void initView() {
        movieStillGv = (GridView) findViewById(R.id.movie_still_gv);
    }

    @Override
    protected void initData() {
        // Precondition: the fragment must be created with arguments holding "movie_id".
        movieId = getArguments().getString("movie_id");
        mStillV2Adapter = new StillV2Adapter(mActivity);
        movieStillGv.setAdapter(mStillV2Adapter);
        page = 1;
        getData(page);
    }

    @Override
    protected void setListener() {
        movieStillGv.setOnItemClickListener(this);
        movieStillGv.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        // Collects every loaded still, not only the visible ones, so position indexes the gallery
        // list in the same order as the grid.
        for (int i = 0; i < mStillV2Adapter.getCount(); i++) {
            imageUrlList.add(mStillV2Adapter.getItem(i).getImage_url_spider());
        }
        Intent intent = new Intent(mActivity, GalleryUrlActivity.class);
        intent.putExtra(GalleryUrlActivity.IMAGES_URL, imageUrlList);
        intent.putExtra(GalleryUrlActivity.IMAGES_POSITION_URL, position);
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到底部时加载下一页
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && hasNext) {
            // Cleared before the request so that further onScroll calls while still at the bottom
            // do not fire duplicate loads. The totalItemCount > 0 guard skips the empty grid,
            // where 0 + 0 == 0 would look like the bottom.
            hasNext = false;
            page++;
            getData(page);
        }
    }

    /**
     * 获取剧照列表
     */
    private void getData(final int page) {
        requestManager.requestServer(RequestBuilder.getMovieStillList(movieId, page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<StillBean>> bean = null;
                // Malformed JSON leaves bean null, which then takes the network-error branch
                // below.
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<StillBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                    restorePage(page);
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mActivity, bean.getMsg());
                    restorePage(page);
                } else if (bean.getResult() != null) {
                    // The list comes page by page with no next flag: an empty page ends it.
                    List<StillBean> stillList = bean.getResult();
                    hasNext = !stillList.isEmpty();
                    // page is the final parameter and not the field, so a reply for page 1
                    // replaces the data while a reply for page 3 appends it.
                    if (1 == page) {
                        mStillV2Adapter.setData(stillList);
                    } else {
                        mStillV2Adapter.addData(stillList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                restorePage(page);
            }
        });
    }

    /**
     * 加载下一页未成功时恢复页码，允许再次滚动加载
     */
    private void restorePage(int failedPage) {
        // Page 1 is never rolled back. For a higher page, if page 3 fails then page returns to 2
        // and hasNext becomes true, so the next scroll to the bottom asks for page 3 again.
        if (failedPage > 1) {
            page = failedPage - 1;
            hasNext = true;
        }
    }
}
