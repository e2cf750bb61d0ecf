/*
 * Shows a paged list of recommended movies, with pull-to-refresh, load-more at the end of the
 * list, and a badge counting new recommendation messages. initView must run before initData,
 * because initData sets the adapter on the ListView that initView stores. initData asks for page
 * 1, and onLastItemVisible asks for each later page. The getData callback replaces the adapter
 * contents for page 1 and appends for any other page. The shared page and hasNext fields decide
 * whether another page may be requested, and restorePage rolls them back when a request fails or
 * is rejected.
 */
package com.welralix.pingping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.welralix.pingping.adapter.RecommendAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.NewMsgBean;
import com.welralix.pingping.bean.NewRecommendMovieBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.interfaces.FragmentSwitchListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.LoadingMoreView;

import java.util.List;

/**
 * 评推荐页面
 *
 */
public class RecommendMainFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.recommend_movie_lv)
    PullToRefreshListView recommendMovieListview;
    @Bind(R.id.message_notice_tv)
    TextView messageNoticeTv;

    /**
     * Last page requested. Refresh and a matching activity result reset it to 1, load-more raises
     * it, and a failed load rolls it back.
     */
    private int page = 1;
    /**
     * True when the last successful response said another page exists. It stays false until the
     * first page arrives, so load-more cannot run before then.
     */
    private boolean hasNext;

    // 推荐页
    private ListView mRecommendMovieLv;
    private RecommendAdapter mRecommendAdapter;
    private LoadingMoreView mLoadingMoreView;

    // Container Activity must implement this interface
    private FragmentSwitchListener mListener;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_recommend_movie;
    }

    // Container Activity must implement this interface
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When the host activity does not implement FragmentSwitchListener, the cast fails at once
        // and the exception is rethrown with the activity named in its message.
        try {
            mListener = (FragmentSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnSwitchMovieTraceListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh stays off until page 1 loads successfully; getData then switches the
        // mode to PULL_FROM_START.
        recommendMovieListview.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecommendMovieLv = recommendMovieListview.getRefreshableView();

        // 加载更多view
        mLoadingMoreView = new LoadingMoreView(mActivity);
        mLoadingMoreView.setOnClickListener(null);
        // The footer sits below the items and shows loading or end-of-data state, as
        // onLastItemVisible and getData set it.
        mRecommendMovieLv.addFooterView(mLoadingMoreView);

        // 消息通知
        messageNoticeTv.setText(null);
    }

    @Override
    protected void initData() {
        // The adapter starts empty; getData fills it when the first response arrives.
        mRecommendAdapter = new RecommendAdapter(mActivity);
        mRecommendMovieLv.setAdapter(mRecommendAdapter);

        page = 1;
        getData(page);
    }

    @Override
    protected void setListener() {
        recommendMovieListview.setOnRefreshListener(this);
        recommendMovieListview.setOnLastItemVisibleListener(this);
        recommendMovieListview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reached both through this annotation and through the binder's listener on the notice view.
     * It opens the new-message screen for a result with request code 4.
     */
    @OnClick(R.id.message_notice_tv)
    public void startMessageList() {
        PageCtrl.startNewMessageActivityForResult(mActivity, 4);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新
        page = 1;
        getData(page);
    }

    /**
     * Example: page 2 loaded with a next page, so reaching the end sets page to 3 and requests it.
     * If that request fails, restorePage puts page back to 2 and hasNext back to true.
     */
    @Override
    public void onLastItemVisible() {
        // 上拉加载更多
        if (hasNext) {
            mLoadingMoreView.loading();
            // Cleared before the request is sent. A successful result sets it again, and a failed
            // one restores it with the page, so further scrolling asks for that page again.
            hasNext = false;
            page++;
            getData(page);
        } else {
            mLoadingMoreView.loadDataOver();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Gets the bean at the clicked position from the ListView's own adapter, then opens the
        // recommendation detail for its id.
        PageCtrl.startRecommenDetail(mActivity, ((NewRecommendMovieBean) mRecommendMovieLv.getAdapter().getItem(position)).getId());
    }

    @Override
    public void updateData(NewMsgBean newMsgBean) {
        super.updateData(newMsgBean);
        // The notice view is null after unbind, so a late update is ignored. A null bean leaves
        // the badge as it is, and a count of 0 hides it.
        if (messageNoticeTv != null) {
            if (newMsgBean != null) {
                if (newMsgBean.getRecommend() != 0) {
                    messageNoticeTv.setText(getString(R.string.message_new_num, newMsgBean.getRecommend()));
                    messageNoticeTv.setVisibility(View.VISIBLE);
                } else {
                    messageNoticeTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7 with RESULT_OK reloads from page 1; every result still goes on to
        // the superclass.
        if (7 == requestCode && Activity.RESULT_OK == resultCode) {
            page = 1;
            getData(page);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The page parameter hides the field, so both callbacks act on the page this request was sent
     * for, even if the field has changed since.
     */
    private void getData(final int page) {
        requestManager.requestServer(RequestBuilder.getRecommendNewList(page), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<NewRecommendMovieBean>> bean = null;
                try {
                    // Malformed JSON is only logged and leaves bean null, so it is handled like a
                    // network error.
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<PageBean<NewRecommendMovieBean>>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                    restorePage(page);
                } else {
                    // A status other than 200 shows the server's message and rolls the page back.
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mActivity, bean.getMsg());
                        restorePage(page);
                    } else {
                        // A null result skips the list update, but the refresh is still ended
                        // below.
                        if(bean.getResult() != null) {
                            List<NewRecommendMovieBean> mRecommendMovieBeanList = bean.getResult().getList();
                            hasNext = bean.getResult().isNext();
                            if (!hasNext) {
                                mLoadingMoreView.loadDataOver();
                            }
                            // Page 1 replaces the list and turns on pull-to-refresh; any later
                            // page is appended.
                            if (1 == page) {
                                if (recommendMovieListview != null) {
                                    recommendMovieListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                                mRecommendAdapter.setData(mRecommendMovieBeanList);
                            } else {
                                mRecommendAdapter.addData(mRecommendMovieBeanList);
                            }
                        }
                    }
                }
                // Every success path reaches this, so the pull indicator stops. The null check
                // covers a response that arrives after unbind.
                if (recommendMovieListview != null) {
                    recommendMovieListview.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                restorePage(page);
                if (recommendMovieListview != null) {
                    recommendMovieListview.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 加载下一页未成功时恢复页码，允许再次滚动加载
     */
    private void restorePage(int failedPage) {
        // A failure on page 1 changes nothing. For example, failedPage 3 sets page to 2 and
        // hasNext to true, so the next scroll to the end asks for page 3 again.
        if (failedPage > 1) {
            page = failedPage - 1;
            hasNext = true;
        }
    }


}
