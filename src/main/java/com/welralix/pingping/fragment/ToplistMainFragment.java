/*
 * Shows the ranking list. getData fetches the movie-store data, passes the ranks to ToplistAdapter
 * and fills a horizontal strip of upcoming movies inside a footer. Two footers start collapsed to
 * 1x1 pixels and pull-to-refresh starts disabled. Both change only after a response that carries a
 * result, so a failed or empty first load shows neither. initView must run before initData,
 * because initData sets the adapter on the inner list that initView obtains. Pull-to-refresh
 * reruns the same request, and taps on rows, strip items and footers open other screens through
 * PageCtrl.
 */
package com.welralix.pingping.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.ToplistAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.FansRankBean;
import com.welralix.pingping.bean.RankRecommendBean;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.List;

/**
 * Listens for row taps on the inner ListView and for pull-to-refresh on the wrapper.
 */
public class ToplistMainFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private ToplistAdapter mToplistAdapter;
    private LoadingMoreView mLoadingMoreView;

    private LayoutInflater mInflater;
    /**
     * footerView holds the upcoming-movies strip and opens the upcoming screen, while
     * toplistFooterView opens movie search. Both stay at 1x1 pixels until getData succeeds.
     */
    private View footerView, toplistFooterView;
    private LinearLayout willshowLl;

    @Bind(R.id.toplist_lv)
    PullToRefreshListView toplistLv;
    /**
     * The inner ListView of toplistLv. Headers, footers, the adapter and item clicks are set on it
     * rather than on the wrapper.
     */
    private ListView mToplistLv;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_toplist_main;
    }

    @Override
    protected void initView() {
        // Pulling stays off until data arrives, and getData switches it to PULL_FROM_START after a
        // successful load.
        toplistLv.setMode(PullToRefreshBase.Mode.DISABLED);
        mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mToplistLv = toplistLv.getRefreshableView();
        mLoadingMoreView = new LoadingMoreView(mActivity);
        mLoadingMoreView.setOnClickListener(null);
        // The loading footer is added before the two content footers, so it sits above them until
        // a response removes it.
        mToplistLv.addFooterView(mLoadingMoreView);
        // Footers stay collapsed until data has been loaded
        footerView = mInflater.inflate(R.layout.item_fans_album, mToplistLv, false);
        footerView.setLayoutParams(new AbsListView.LayoutParams(1, 1));
        HorizontalScrollView fansHsv = (HorizontalScrollView)footerView.findViewById(R.id.fans_toplist_hsv);
        // willshowLl is the row that updateWillShow clears and refills with one poster item per
        // upcoming movie.
        willshowLl = (LinearLayout)footerView.findViewById(R.id.fans_toplist_hsv_ll);
        mToplistLv.addFooterView(footerView);

        toplistFooterView = mInflater.inflate(R.layout.footerview_toplist, mToplistLv, false);
        toplistFooterView.setLayoutParams(new AbsListView.LayoutParams(1, 1));
        mToplistLv.addFooterView(toplistFooterView);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startUpcomingActivity(mActivity);
            }
        });
        toplistFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.startSearchMovieActivity(mActivity);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before getData runs, because the success callback writes the
        // ranks into it.
        mToplistAdapter = new ToplistAdapter(mActivity);
        mToplistLv.setAdapter(mToplistAdapter);
        getData();
    }

    @Override
    protected void setListener() {
        mToplistLv.setOnItemClickListener(this);
        toplistLv.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }

    private void getData() {
        requestManager.requestServer(RequestBuilder.getMovieStore(), new ResponseHandler() {

            @Override
            public void onSuccess(int status, String responseString) {
                // The loading footer is removed on the first response, so later refreshes find
                // nothing to remove.
                mToplistLv.removeFooterView(mLoadingMoreView);
                BaseBean<FansRankBean> bean = null;
                try {
                    // Malformed JSON leaves bean null, which leads to the branch that only ends
                    // the refresh.
                    bean = new Gson().fromJson(responseString, new TypeToken<BaseBean<FansRankBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Nothing on screen changes unless both the bean and its result are present.
                // Otherwise the old rows and footers stay as they were.
                if (bean != null && bean.getResult() != null) {
                    // The binder's unbind sets toplistLv to null, so the wrapper is touched only
                    // while it is still bound.
                    if (toplistLv != null) {
                        toplistLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        toplistLv.onRefreshComplete();
                    }
                    mToplistAdapter.setData(bean.getResult().getRanks());
                    updateWillShow(bean.getResult().getWillshows());
                    // Growing both footers from 1x1 to full width and wrapped height is what first
                    // makes them visible.
                    footerView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    toplistFooterView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

                } else if (toplistLv != null) {
                    toplistLv.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg, Throwable throwable) {

                // A failed request also clears the loading footer and ends any running refresh,
                // and leaves the rows unchanged.
                mToplistLv.removeFooterView(mLoadingMoreView);
                if (toplistLv != null) {
                    toplistLv.onRefreshComplete();
                }

            }
        });

    }

    /**
     * Rebuilds the strip from scratch on every call. A null or empty list hides the whole footer,
     * even after getData has resized it.
     */
    private void updateWillShow(List<RankRecommendBean> willShowList) {
        willshowLl.removeAllViews();
        if (willShowList == null || willShowList.size() == 0) {
            footerView.setVisibility(View.GONE);
            return ;
        }
        footerView.setVisibility(View.VISIBLE);
        for (RankRecommendBean bean : willShowList) {
            View mView = mInflater.inflate(R.layout.item_willshow, willshowLl, false);
            ImageView willshow_iv = (ImageView)mView.findViewById(R.id.item_willshow_poster_iv);
            TextView willshow_tv = (TextView)mView.findViewById(R.id.item_willshow_name_tv);
            // The final copy lets each click listener keep its own movie for the detail screen.
            final RankRecommendBean bean_ = bean;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageCtrl.startMovieDetailActivity(mActivity, bean_.getMovieId());
                }
            });
            mView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each poster is matched to a height of 85.33dp, converted to pixels by
            // PhoneUtils.dip2px.
            mImageLoader.displayImage(bean.getPoster(), willshow_iv, options,
                    new ImageMatchUtil(
                            PhoneUtils.dip2px(mActivity, 85.33f),
                            ImageMatchUtil.ImageBasis.ImgHeight));
            willshow_tv.setText(bean.getMovieName());
            willshowLl.addView(mView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skip the pull-to-refresh header
        --position;
        // The view type is read from the list's own adapter at the original tap position, but the
        // item is read from mToplistAdapter at the shifted position. For example, a tap at
        // position 3 reads the type at 3 and item 2.
        int type = mToplistLv.getAdapter().getItemViewType(position + 1);
        // Only types 1 and 2 open a screen, and rows of any other type ignore the tap.
        switch (type) {
            case 1:
                PageCtrl.startToplistActivity(mActivity, mToplistAdapter.getItem(position).getId());
                break;
            case 2:
                PageCtrl.startAlbumDetailActivity(mActivity, mToplistAdapter.getItem(position).getId());
                break;
        }
    }
}
