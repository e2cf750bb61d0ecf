/*
 * Shows a paged, pull-to-refresh list of comments for one movie, whose id and poster come from the
 * launching intent, in newest or hottest order. From the list the user can like a comment, reply
 * to it or to one of its replies, and delete their own comments and replies. Each action sends one
 * request through requestManager; when the response parses and has the expected status, the
 * adapter's beans are changed in place and redrawn rather than reloaded. The fields page, isHot
 * and hasNext are shared by the refresh, sort and result handlers, and together they decide which
 * page getData asks for next.
 */
package com.welralix.pingping.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.DebunkListAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.DebunkReplyPopWindow;
import com.welralix.pingping.view.TitleBar;

import java.util.List;

/**
 * The activity is its own listener for the title bar, the adapter's reply, like and delete
 * callbacks, the reply popup's submit, the sort radio group, item taps and both pull directions.
 */
public class DebunkListActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener,
        ReplyDiscussionListener, ReplyContentListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.debunk_listview)
    PullToRefreshListView debunkListview;
    @Bind(R.id.debunk_list_rg)
    RadioGroup debunkListRg;
    private DebunkListAdapter mAdapter;
    private ListView mDebunkLv;
    /**
     * True only while the server has reported another page and no load-more request is in flight;
     * onPullUpToRefresh clears it before fetching, so a second pull cannot ask for the same page
     * twice.
     */
    private boolean hasNext;
    /**
     * replyRequestPending and likeRequestPending block a second reply or like while one is in
     * flight. They are cleared when getUpDebunk's request completes.
     */
    private boolean replyRequestPending;
    private boolean likeRequestPending;
    /**
     * Holds the page number that the next getData call requests; after page 1 loads and the server
     * reports more, it already holds 2.
     */
    private int page = 1;
    /**
     * Sort order sent with the list request: 0 for newest, 1 for hottest, chosen through the radio
     * group.
     */
    private int isHot = 0;
    /**
     * Kept in a field so that getUpDebunk can dismiss the popup once a reply succeeds.
     */
    private DebunkReplyPopWindow mDebunkReplyPopWindow;
    private UserInfoUtil mUserInfoUtil;
    private CustomDialog.Builder builder;
    /**
     * Both values are read once in initData and passed on to the list request and the publish
     * screen.
     */
    private String movieId;
    private String moviePoster;

    @Override
    public int setContentView() {
        return R.layout.activity_debunk_list;
    }

    @Override
    protected void initView() {
        // Item clicks and scroll position are set on this inner ListView, not on the
        // pull-to-refresh wrapper.
        mDebunkLv = debunkListview.getRefreshableView();
    }

    /**
     * mAdapter is created in initData, so this method relies on initData having run before it.
     */
    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        mAdapter.setReplyListener(this);
        debunkListRg.setOnCheckedChangeListener(this);
        debunkListview.setOnRefreshListener(this);
        mDebunkLv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        movieId = getIntent().getStringExtra("movieId");
        moviePoster = getIntent().getStringExtra("moviePoster");
        mUserInfoUtil = new UserInfoUtil(this);
        mAdapter = new DebunkListAdapter(this);
        debunkListview.setAdapter(mAdapter);
        // These resets start every fresh load on the first page of the newest order.
        page = 1;
        isHot = 0;
        getData(isHot);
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
      // The publish screen is started for a result; when it returns RESULT_OK, onActivityResult
      // reloads the list.
      PageCtrl.startConfirmDebunkPublishForResult(this,movieId,moviePoster);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down always restarts from page 1, and getData then clears the adapter before
        // filling it.
        page = 1;
        getData(isHot);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (hasNext) {
            // Example: page 2 was loaded and reported a next page, so page is 3; the pull clears
            // hasNext and requests page 3, and a repeated pull in the meantime only stops the
            // spinner.
            hasNext = false;
            getData(isHot);
        } else {
            // With nothing more to load, the spinner is stopped at once instead of waiting for a
            // response.
            debunkListview.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped comment, which is looked up through the
        // ListView's own adapter at the position reported by the click.
        PageCtrl.startDebunkDetailActivity(this, ((DebunkListBean.DebunkBean) mDebunkLv.getAdapter().getItem(position)).getId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves isHot unchanged, but the list still reloads from page 1
        // below.
        switch (checkedId) {
            case R.id.debunk_new_rb:
                isHot = 0;
                break;
            case R.id.debunk_hot_rb:
                isHot = 1;
                break;
        }
        page = 1;
        // Scrolls back to the top, so the reloaded first page is what the user sees.
        mDebunkLv.setSelection(0);
        getData(isHot);
    }

    @Override
    public void replyContent(int position, Object replyBean, String content) {
        if (!replyRequestPending) {
            // A null replyBean means the reply is to the comment itself, so no target user is
            // sent; a replyBean of any type other than DebunkReplyBean is ignored.
            if (replyBean instanceof DebunkListBean.DebunkReplyBean || replyBean == null) {
                getUpDebunk(position, (DebunkListBean.DebunkReplyBean) replyBean, content, false);
                replyRequestPending = true;
            }
        }
    }

    @Override
    public void replyDiscussion(int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(this);
        } else {
            // This popup targets the comment at position; reply2OneMember passes a reply bean as
            // well, to address one reply's author.
            mDebunkReplyPopWindow = new DebunkReplyPopWindow(this, position);
            mDebunkReplyPopWindow.setReplyContentListener(this);
            mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_list_main), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void reply2OneMember(int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(this);
        } else if (!mUserInfoUtil.getUserId().equals(mDebunkReplyBean.getClientuserId())) {
            mDebunkReplyPopWindow = new DebunkReplyPopWindow(this, position, mDebunkReplyBean);
            mDebunkReplyPopWindow.setReplyContentListener(this);
            mDebunkReplyPopWindow.showAtLocation(findViewById(R.id.debunk_list_main), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void dianZan(int position) {
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(this);
        } else {
            if (!likeRequestPending) {
                // A like uses the same request as a reply, with no target and no text, and the UP
                // type instead of REPLY.
                getUpDebunk(position, null, null, true);
                likeRequestPending = true;
            }
        }
    }

    @Override
    public void deleteReply(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        if (!requestManager.isLogin()) {
            ToastUtils.show(this, "请登录后再进行操作!");
            PageCtrl.startLoginActivityForResult(this);
        } else if (mDebunkReplyBean.getClientuserId().equals(mUserInfoUtil.getUserId())) {
            builder = new CustomDialog.Builder(this);
            builder.setMessage("确定要删除该条回复吗？");
            builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteDebunkReply(position, mDebunkReplyBean);
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    public void deleteDebunk(final int position, final DebunkListBean.DebunkBean debunkBean) {
        // No login check is made here; the id comparison alone decides whether the dialog appears.
        if (debunkBean.getClientuserId().equals(mUserInfoUtil.getUserId())) {
            builder = new CustomDialog.Builder(this);
            builder.setMessage("确定要删除这条吐槽吗？").setNegativeButton(
                    R.string.order_dialog_option_cancle, null);
            builder.setPositiveButton(R.string.delete,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDebunkData(position, debunkBean);
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Fetches one page for movieId in the given order. Page 1 replaces the list and later pages
     * are appended; hasNext and page are then set for the next pull-up.
     */
    private void getData(int isHot) {
        requestManager.requestServer(RequestBuilder.getDebunkList(movieId, page, isHot), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<PageBean<DebunkListBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<PageBean<DebunkListBean>>>() {
                            }.getType());
                } catch (JsonSyntaxException jse) {
                    jse.printStackTrace();
                }
                // A later page that fails can be pulled for again: page still names it.
                if (bean == null) {
                    hasNext = page > 1;
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    hasNext = page > 1;
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // Reached only with status 200, and the result's data list is then read
                    // without null checks.
                    List<DebunkListBean.DebunkBean> debunkBeanList = bean.getResult().getData().getList();
                    if (page == 1) {
                        mAdapter.clearData();
                        mAdapter.setData(debunkBeanList);
                    } else {
                        mAdapter.addData(debunkBeanList);
                    }
                    // Example: page 2 arrives with next set, so hasNext becomes true and page
                    // becomes 3, which is what the next pull-up requests.
                    if (bean.getResult().isNext()) {
                        hasNext = true;
                        page++;
                    } else {
                        hasNext = false;
                    }
                }
                // Runs for every parsed or rejected response, so the pull spinner stops whatever
                // the outcome.
                debunkListview.onRefreshComplete();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                hasNext = page > 1;
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                // The binder's unbind() nulls this field, so a response arriving after the views
                // are released may find it null.
                if (debunkListview != null) {
                    debunkListview.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Sends either a like (ding true) or a reply to the comment at position, optionally addressed
     * to the author of mDebunkReplyBean. The target's id and name are captured before the request
     * so the success handler can build the new reply locally.
     */
    private void getUpDebunk(int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean, final String replyContent, final boolean ding) {
        final String toUserId = mDebunkReplyBean == null ? null : mDebunkReplyBean.getClientuserId();
        final String toUserName = mDebunkReplyBean == null ? null : mDebunkReplyBean.getUsername();
        final DebunkListBean.DebunkBean mDebunkBean = mAdapter.getItem(position);
        requestManager.requestServer(RequestBuilder.getReplyDebunk(mDebunkBean.getId(), toUserId, replyContent, ding ? RecommendReplyTypeEnum.UP : RecommendReplyTypeEnum.REPLY),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int code, String content) {
                        // Both pending flags are cleared before parsing, whichever action
                        // finished, so even a bad response lets the user try again.
                        likeRequestPending = false;
                        replyRequestPending = false;
                        BaseBean<DebunkListBean.TempDebunkReplyBean> bean = null;
                        try {
                            bean = new Gson()
                                    .fromJson(content,
                                            new TypeToken<BaseBean<DebunkListBean.TempDebunkReplyBean>>() {
                                            }
                                                    .getType());
                        } catch (JsonSyntaxException jse) {
                            jse.printStackTrace();
                        }

                        if (bean == null) {
                            ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                        } else if (bean.getStatus() != 201) {
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            if (ding) {
                                mDebunkBean.setUp(true);
                                mDebunkBean.setIsagree(1);
                                // agreenum is stored as text, so it is parsed, incremented and
                                // written back: "12" becomes "13".
                                mDebunkBean.setAgreenum(String.valueOf(Integer.valueOf(mDebunkBean.getAgreenum()) + 1));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Only a reply closes the popup; a like never opens one.
                                mDebunkReplyPopWindow.dismiss();
                                mDebunkBean.setExpandReply(true);
                                mDebunkBean.setReplystotal(String.valueOf(Integer.valueOf(mDebunkBean.getReplystotal()) + 1));
                                // The new reply is built from the server's returned reply id, user
                                // id and name plus the text that was sent, so the list shows it
                                // without a reload.
                                DebunkListBean.DebunkReplyBean mDebunkReplyBean = new DebunkListBean.DebunkReplyBean();
                                mDebunkReplyBean.setId(bean.getResult().getReplyId());
                                mDebunkReplyBean.setClientuserId(bean.getResult().getUserId());
                                mDebunkReplyBean.setTouserId(toUserId);
                                mDebunkReplyBean.setTousername(toUserName);
                                mDebunkReplyBean.setUsername(bean.getResult().getUsername());
                                mDebunkReplyBean.setContent(replyContent);
                                mDebunkBean.getReplies().add(mDebunkReplyBean);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorContent, Throwable throwable) {
                        likeRequestPending = false;
                        replyRequestPending = false;
                        ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    }
                });
    }

    private void deleteDebunkReply(final int position, final DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
        requestManager.requestServer(RequestBuilder.getDeleteReply(mDebunkReplyBean.getId()), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<String>>() {
                            }.getType());
                } catch (JsonSyntaxException jse) {
                    jse.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (bean.getStatus() != 201) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // The reply is taken out of the replies of the comment at the position that
                    // was tapped, with List.remove matching by object equality.
                    mAdapter.getItem(position).getReplies().remove(mDebunkReplyBean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    private void deleteDebunkData(final int position, final DebunkListBean.DebunkBean mDebunkBean) {
        requestManager.requestServer(RequestBuilder.getDebunkDeleteDebunk(mDebunkBean.getId()), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<String>>() {
                            }.getType());
                } catch (JsonSyntaxException jse) {
                    jse.printStackTrace();
                }
                // Success here is also status 201; a response that cannot be parsed leaves bean
                // null and falls to the generic network toast.
                if (bean != null) {
                    if (bean.getStatus() != 201) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        // Removal is of the item whose id matches the deleted comment.
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            // Both ids go through String.valueOf, so the match compares their text
                            // whatever type getId returns.
                            if (String.valueOf(mDebunkBean.getId()).equals(String.valueOf(mAdapter.getItem(i).getId()))) {
                                mAdapter.removeData(i);
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any screen, whatever the requestCode, reloads the newest first page; both
        // the login and publish screens are started for a result.
        switch (resultCode) {
            case RESULT_OK:
                page=1;
                isHot=0;
                getData(isHot);
                break;
            default:
                break;
        }
    }
}
