/*
 * Shows the user's credit history as a paged list. initData requests page 1, and each time
 * scrolling stops with the last row visible the next page is requested. Each successful page is
 * appended to one shared list that is handed back to the adapter. A failed or unparsable request
 * rolls the page counter back, so the same page is asked for again.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CreditsDetailAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.CreditsDetailBean;
import com.welralix.pingping.bean.CreditsDetailItemBean;
import com.welralix.pingping.bean.CreditsRecordBean;
import com.welralix.pingping.bean.ScoreListBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细列表
 */
public class CreditsDetailActivity extends BaseActivity {
    ListView listView;
    ArrayList<CreditsDetailItemBean> creditsDetailList;
    CreditsDetailAdapter adapter;
    List<CreditsRecordBean> creditsRecordBeans;

    /**
     * page holds the number of the last page requested. It starts at 0 so the first pre-increment
     * asks for page 1, and pageSize rows are requested per page.
     */
    int page = 0;
    int pageSize = 10;
    int lastItem = 0;

    @Override
    public int setContentView() {
        return R.layout.activity_credits_detail_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("积分明细");
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        creditsDetailList = new ArrayList<>();
        creditsRecordBeans = new ArrayList<>();
        // The adapter starts with no data; it gets creditsDetailList only after the first
        // non-empty page arrives.
        adapter = new CreditsDetailAdapter(this, null);
        listView.setAdapter(adapter);

        loadData(++page, pageSize);
    }

    /**
     * The parameter page shadows the field, so the callbacks below set the field to one less than
     * the page this call asked for. For example, a failed request for page 3 sets the field back
     * to 2, so the next scroll asks for page 3 again.
     */
    private void loadData(final int page, int pageSize) {
        requestManager.requestServer(RequestBuilder.getUserCreditsDetailRequest(page, pageSize), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean<CreditsDetailBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<CreditsDetailBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is handled like a failed request: the
                    // counter is rolled back and bean stays null, so nothing below runs.
                    CreditsDetailActivity.this.page = page - 1;
                }

                if (bean != null) {
                    CreditsDetailBean creditsDetailBean = bean.getResult();
                    if (creditsDetailBean != null) {
                        ScoreListBean creditsDetailItemBeans = creditsDetailBean.getScoreList();
                        if (creditsDetailItemBeans != null) {
                            ArrayList<CreditsDetailItemBean> creditsDetailItemBeanArrayList = creditsDetailItemBeans.getResults();
                            // An empty or missing page leaves both the list and the counter as
                            // they are.
                            if (creditsDetailItemBeanArrayList != null && creditsDetailItemBeanArrayList.size() > 0) {
                                // Rows are appended, not replaced, so the shared list grows by one
                                // page per successful load and the same list is passed to the
                                // adapter each time.
                                creditsDetailList.addAll(creditsDetailItemBeanArrayList);
                                adapter.setData(creditsDetailList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                CreditsDetailActivity.this.page = page - 1;
            }
        });
    }

    @Override
    protected void setListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This fires only when scrolling settles with the final row on screen; getCount()
                // - 1 is the index of that row, e.g. 19 after two pages of 10.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadData(++page, pageSize);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tracks the index of the last visible row; e.g. first visible row 5 with 6 rows
                // visible gives 10.
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                break;
        }
    }

}
