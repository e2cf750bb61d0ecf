/*
 * Shows the user's system messages in a paged sliding list, and marks them read or deletes them,
 * either one at a time or in a multi-select mode that the title bar's right button toggles.
 * initData creates the adapter and loads page 1; ScrollListener fetches the next page when the
 * list comes to rest at its end and hasNext is set. Selection is kept in two places: each
 * SystemMessageBean's chosen flag in the adapter, and the row positions, as strings, in
 * totalChooseList, which decides whether the mark-read and delete buttons are enabled. Server
 * replies arrive in ResponseHandler callbacks that update the adapter and this shared state.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.roamer.slidelistview.SlideListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.SystemMessageAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.SystemBean;
import com.welralix.pingping.bean.SystemMessageBean;
import com.welralix.pingping.interfaces.SytemMsgDeleteListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息Activity
 */
public class SystemMessageActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener,
        AdapterView.OnItemClickListener, SytemMsgDeleteListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.system_msg_slv)
    SlideListView systemMsgSlv;
    @Bind(R.id.system_msg_all_chooce_tv)
    TextView mSystemMsgAllChooceTv;
    @Bind(R.id.system_msg_mark_read_tv)
    TextView mSystemMsgMarkReadTv;
    @Bind(R.id.system_msg_delete_tv)
    TextView mSystemMsgDeleteTv;
    @Bind(R.id.system_msg_operate_rl)
    RelativeLayout mSystemMsgOperateRl;

    /**
     * Holds only the rows of the latest page response; the adapter keeps the accumulated list.
     */
    private List<SystemMessageBean> messageBeanArrayList;
    private SystemMessageAdapter adapter;
    /**
     * Positions of chosen rows stored as decimal strings, e.g. row 3 is "3"; remove uses String
     * equality, so remove("3") drops that entry rather than index 3.
     */
    private List<String> totalChooseList;
    /**
     * Cleared before each next-page request and restored from the reply or on failure, so the
     * scroll listener cannot start overlapping page loads.
     */
    private boolean hasNext;    // 是否含有下一页
    private int page = 1;       // 页数
    /**
     * Records which label the select-all button shows; chooseAllItems flips it.
     */
    private boolean isAllChooseState;

    @Override
    public int setContentView() {
        return R.layout.activity_systemmessage_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        systemMsgSlv.setOnItemClickListener(this);
        systemMsgSlv.setOnScrollListener(new ScrollListener());
    }

    @Override
    protected void initData() {
        totalChooseList = new ArrayList<>();

        // The adapter receives the list view, and this activity as its listener, so row actions
        // call back into deleteItem and chooseItem.
        adapter = new SystemMessageAdapter(this, systemMsgSlv);
        adapter.setSystemMsgDeleteListener(this);
        systemMsgSlv.setAdapter(adapter);


        // Resetting to page 1 makes requestData replace the adapter's data instead of appending to
        // it.
        page = 1;
        requestData(page);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLeftClick() {
        // RESULT_OK is set here and in onBackPressed, so the calling screen gets the same result
        // whichever way the user leaves.
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onRightClick() {
        // Leaving choose mode restores left-swipe on rows, clears every chosen flag and stored
        // position, and hides the operation bar. Entering choose mode turns swiping off and shows
        // the bar, with mark-read and delete disabled until a row is chosen.
        if (adapter.getChooseMode()) {
            adapter.setChooseMode(false);
            systemMsgSlv.setSlideMode(SlideListView.SlideMode.LEFT);
            adapter.clearChooseItems();
            totalChooseList.clear();
            mSystemMsgOperateRl.setVisibility(View.GONE);
        } else {
            adapter.setChooseMode(true);
            systemMsgSlv.setSlideMode(SlideListView.SlideMode.NONE);
            mSystemMsgOperateRl.setVisibility(View.VISIBLE);
            mSystemMsgMarkReadTv.setEnabled(false);
            mSystemMsgDeleteTv.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SystemMessageBean bean = (SystemMessageBean) systemMsgSlv.getAdapter().getItem(position);

        // In choose mode a tap toggles the row's chosen flag and its position in totalChooseList.
        // Both action buttons are then enabled only while at least one row is chosen; e.g.
        // choosing rows 0 and 2 and then un-choosing 0 leaves ["2"], and the buttons stay enabled.
        if (adapter.getChooseMode()) {
            if (bean.isChoosed()) {
                ((SystemMessageBean) adapter.getItem(position)).setIsChoosed(false);
                totalChooseList.remove(String.valueOf(position));
            } else {
                ((SystemMessageBean) adapter.getItem(position)).setIsChoosed(true);
                totalChooseList.add(String.valueOf(position));
            }
            adapter.notifyDataSetChanged();

            if (totalChooseList.size() == 0) {
                mSystemMsgMarkReadTv.setEnabled(false);
                mSystemMsgDeleteTv.setEnabled(false);
            } else {
                mSystemMsgMarkReadTv.setEnabled(true);
                mSystemMsgDeleteTv.setEnabled(true);
            }

        } else {
            // 标记已读
            readMsgData(String.valueOf(bean.getId()), position);

            // Outside choose mode the read request is sent first, and then the message's type
            // picks the detail screen, which is opened with its fkId; a type not listed here opens
            // nothing, though the read request is still sent.
            switch (bean.getType()) {
                case "movie_news":  //影讯
                    PageCtrl.startMovieDetailV2NewsActivity(mContext, String.valueOf(bean.getFkId()));
                    break;
                case "accuse_detail":   //辟谣详情
                    PageCtrl.startDebunkDetailActivity(mContext, String.valueOf(bean.getFkId()));
                    break;
                case "recommend_detail": // 推荐、评论详情
                    PageCtrl.startRecommenDetail(mContext, String.valueOf(bean.getFkId()));
                    break;
                case "to_recommend_detail": // 推荐单查看详情
                    PageCtrl.startRecommenDetailInfoActivity(mContext, String.valueOf(bean.getFkId()));
                    break;
            }
        }

    }

    /**
     * ListView中的checkbox被选中的时候回调此方法
     */
    @Override
    public void chooseItem(int position) {
        // Performs the same toggle as the choose-mode branch of onItemClick, but is reached from a
        // row's checkbox; outside choose mode it does nothing.
        SystemMessageBean bean = (SystemMessageBean) systemMsgSlv.getAdapter().getItem(position);
        if (adapter.getChooseMode()) {
            if (bean.isChoosed()) {
                ((SystemMessageBean) adapter.getItem(position)).setIsChoosed(false);
                totalChooseList.remove(String.valueOf(position));
            } else {
                ((SystemMessageBean) adapter.getItem(position)).setIsChoosed(true);
                totalChooseList.add(String.valueOf(position));
            }
            adapter.notifyDataSetChanged();

            if (totalChooseList.size() == 0) {
                mSystemMsgMarkReadTv.setEnabled(false);
                mSystemMsgDeleteTv.setEnabled(false);
            } else {
                mSystemMsgMarkReadTv.setEnabled(true);
                mSystemMsgDeleteTv.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.system_msg_all_chooce_tv)
    public void chooseAllItems() {
        // Choosing all puts every row in totalChooseList and enables the buttons. Revoking empties
        // totalChooseList so the buttons and the list agree again.
        if (!isAllChooseState) {
            adapter.chooseAllItems();
            mSystemMsgAllChooceTv.setText(getString(R.string.revoke_all_choose));
            isAllChooseState = true;
            totalChooseList.clear();
            // Positions 0 to getCount()-1 are added, e.g. 25 loaded rows give "0" to "24"; rows
            // that a later page loads are not included.
            for (int i = 0; i < adapter.getCount(); i++) {
                totalChooseList.add(String.valueOf(i));
            }
            mSystemMsgMarkReadTv.setEnabled(true);
            mSystemMsgDeleteTv.setEnabled(true);
        } else {
            adapter.clearChooseItems();
            mSystemMsgAllChooceTv.setText(getString(R.string.all_choose));
            isAllChooseState = false;
            mSystemMsgMarkReadTv.setEnabled(false);
            mSystemMsgDeleteTv.setEnabled(false);
            totalChooseList.clear();
        }
    }

    @OnClick(R.id.system_msg_mark_read_tv)
    public void markChooseItems() {
        // Sends the adapter's chosen ids in one request with position -1, so readMsgData marks the
        // rows listed in totalChooseList instead of a single row.
        readMsgData(adapter.getChooseItems(), -1);
    }

    @OnClick(R.id.system_msg_delete_tv)
    public void deleteChooseItems() {
        // Position -1 is passed, but on success deleteMsgData reloads page 1 whatever the
        // position.
        deleteMsgData(adapter.getChooseItems(), -1);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 删除某一项
     */
    @Override
    public void deleteItem(final int position) {
        // The row's bean is looked up first so its id can be sent; the list itself changes only
        // after the reload that follows a successful delete.
        SystemMessageBean mSystemMessageBean = (SystemMessageBean) adapter.getItem(position);
        deleteMsgData(String.valueOf(mSystemMessageBean.getId()), position);
    }


    //系统消息列表请求
    private void requestData(final int page) {
        requestManager.requestServer(RequestBuilder.getSysMsgRequest(page, 1), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                BaseBean<SystemBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<SystemBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An unparsable body leaves bean null and only shows a toast; a non-200 status
                // shows the server's message and stops further paging.
                if (bean == null) {
                    ToastUtils.show(mContext, "系统开小差去了!请稍后再试!");
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    hasNext = false;
                    return;
                }
                SystemBean mSystemBean = bean.getResult();
                // A missing result disables all three buttons, since there is nothing to choose.
                if (mSystemBean == null) {
                    ToastUtils.show(mContext, "暂无系统消息!");
                    mSystemMsgAllChooceTv.setEnabled(false);
                    mSystemMsgMarkReadTv.setEnabled(false);
                    mSystemMsgDeleteTv.setEnabled(false);
                    return;
                }
                // hasNext is taken from the response here, which re-arms the scroll listener after
                // it cleared the flag.
                hasNext = mSystemBean.isHasNextPage();
                //获取列表数据
                messageBeanArrayList = mSystemBean.getDatas();
                // Page 1 replaces the adapter's rows and disables the buttons when it is empty;
                // later pages append, so the positions of earlier rows stay valid.
                if (1 == page) {
                    adapter.setDatas(messageBeanArrayList);
                    if (messageBeanArrayList == null || messageBeanArrayList.size() == 0) {
                        mSystemMsgAllChooceTv.setEnabled(false);
                        mSystemMsgMarkReadTv.setEnabled(false);
                        mSystemMsgDeleteTv.setEnabled(false);
                    }
                } else {
                    adapter.addData(messageBeanArrayList);

                }

            }

            @Override
            public void onFailure(int status, String content, Throwable error) {
                ToastUtils.show(mContext, "数据加载失败！请稍后再试！");
                // A failed later page rolls the activity's page back and re-arms hasNext. For
                // example, if page 3 fails, page is set back to 2, so the next idle scroll at the
                // end requests 3 again; a failed page 1 is not retried automatically.
                if (page > 1) {
                    hasNext = true;
                    SystemMessageActivity.this.page = page - 1;
                }

            }
        });
    }

    //统一标记已读接口，position为-1时表示批量标记
    private void readMsgData(String msgId, final int position) {
        requestManager.requestServer(RequestBuilder.getMessageReadMsgRequest(msgId), new ResponseHandler() {

            @Override
            public void onSuccess(int status, String content) {

                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A parse error, a non-200 status or a failed request leaves the rows unchanged
                // and shows no toast.
                if (bean == null || 200 != bean.getStatus()) {
                    return;
                }
                // 标记单条已读
                if (position >= 0) {
                    ((SystemMessageBean) adapter.getItem(position)).setIsread("1");
                }
                // 标记批量已读
                for (String positionStr : totalChooseList) {
                    ((SystemMessageBean) adapter.getItem(Integer.parseInt(positionStr))).setIsread("1");
                    ((SystemMessageBean) adapter.getItem(Integer.parseInt(positionStr))).setIsChoosed(false);
                }
                // A single read flags only its own row; the loop then flags and un-chooses every
                // row whose position is in totalChooseList, and clearing the list afterwards
                // empties the selection.
                adapter.notifyDataSetChanged();
                totalChooseList.clear();
            }

            @Override
            public void onFailure(int status, String content, Throwable error) {

            }
        });
    }

    /**
     * 删除消息接口
     *
     * @param msgId    消息id
     * @param position 位置
     */
    private void deleteMsgData(String msgId, final int position) {
        requestManager.requestServer(RequestBuilder.getMessageDeleteMsgRequest(msgId), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, "系统开小差了,请稍后再试!");
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                // A successful delete reloads from page 1 instead of removing rows locally, so the
                // remaining rows get fresh positions; the stored positions are cleared because
                // they would no longer match.
                page = 1;
                requestData(page);  // 重新加载
                totalChooseList.clear();
                ToastUtils.show(mContext, "删除消息成功");
            }

            @Override
            public void onFailure(int status, String content, Throwable error) {
                ToastUtils.show(mContext, "删除消息失败!请稍后再试!");
            }
        });
    }

    /**
     * Detects that the last row is visible and the list has stopped scrolling, then loads the next
     * page.
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {
        boolean isLast = false;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // isLast is true when the visible window reaches the end, e.g. a first visible item of
            // 15 plus 5 visible rows equals 20 in total.
            isLast = firstVisibleItem + visibleItemCount == totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //到最后
            if (hasNext && isLast && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Clearing hasNext before the request stops further idle events from asking for
                // the same page twice; requestData sets it again from the reply.
                hasNext = false;
                page++;
                requestData(page);
            }
        }
    }

}
