/*
 * Shows one event's discussion area. A horizontal strip lists the event's members, and a paged
 * list shows its posts, both loaded from the server. The event id from the launching intent goes
 * into the member request, every page request and every like request. Scrolling down to the list
 * footer asks for the next page while hasNext allows it. The scroll listener and the response
 * handlers share pageNum and hasNext. mDiscussionList holds the same posts the adapter was given,
 * so adapter positions from the reply and like callbacks can index it. A successful return from
 * the publish screen reloads the list from page one.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.DiscussionAdapter;
import com.welralix.pingping.adapter.DiscussionMemberAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.DiscussionListBean;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.interfaces.ReplySuccessListener;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.HorizontalListView;
import com.welralix.pingping.view.ReplyPopWindow;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：讨论区
 */
public class DiscussionActivity extends BaseActivity implements ReplyDiscussionListener, ReplySuccessListener {

    /**
     * Sent with the publish-topic request; onActivityResult reloads only when the returned code
     * matches this one and the result is OK.
     */
    private static final int requestCode = 0x001;

    private RelativeLayout discusstion_members_rl;
    private TextView discussion_chat_num_tv;
    private TextView disuccion_no_data_tv;
    private HorizontalListView discussion_members_hsv;
    private ProgressBar footview_loading_pb;
    private TextView footview_over_tv;
    private ListView discussion_posts_lv;
    /**
     * Footer row holding a spinner, shown while a page loads, and an end text, shown when no
     * further page is known.
     */
    private View footView;

    private String eventId;
    /**
     * Page number of the latest requested page, starting at 1. A reload resets it to 1, the scroll
     * listener increments it, and a failed later page decrements it again.
     */
    private int pageNum = 1;
    /**
     * Starts false, so no paging can begin until a parsed response reports that more data exists.
     */
    private boolean hasNext = false;
    private int mDiscussionCount;
    /**
     * Stays null until the member request succeeds; it is then replaced as a whole and handed to
     * MemberActivity when the strip is tapped.
     */
    private ArrayList<UserBean> joinMemberList;
    private DiscussionMemberAdapter mDiscussionMemberAdapter;
    private DiscussionAdapter mDiscussionAdapter;
    /**
     * Indexed by adapter position in replyDiscussion and dianZan to find a post's id and like
     * count.
     */
    private ArrayList<DiscussionListBean.DiscussionBean> mDiscussionList;

    /**
     * mDianZanAnim is loaded once and shared by all rows; mAnimTv holds the row view it last
     * started on.
     */
    private Animation mDianZanAnim;    //点赞
    private TextView mAnimTv;
    /**
     * Kept in a field so onBackPressed can close an open reply window.
     */
    private ReplyPopWindow mReplyPopWindow;

    @Override
    public int setContentView() {
        return R.layout.activity_discussion;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("讨论区");
        ((ImageView) findViewById(R.id.head_right_button)).setImageResource(R.drawable.titlebar_write_post_selector);
        discusstion_members_rl = (RelativeLayout) findViewById(R.id.discusstion_members_rl);
        discussion_chat_num_tv = (TextView) findViewById(R.id.discussion_chat_num_tv);
        disuccion_no_data_tv = (TextView) findViewById(R.id.disuccion_no_data_tv);
        discussion_members_hsv = (HorizontalListView) findViewById(R.id.discussion_members_hsv);
        discussion_posts_lv = (ListView) findViewById(R.id.discussion_posts_lv);

        footView = LayoutInflater.from(mContext).inflate(R.layout.footview_discussion, null, false);
        footview_over_tv = (TextView) footView.findViewById(R.id.footview_over_tv);
        footview_loading_pb = (ProgressBar) footView.findViewById(R.id.footview_loading_pb);
        // The footer is added here, before initData sets the adapter, so initView must run before
        // initData. It counts as one item in totalItemCount in onScroll.
        discussion_posts_lv.addFooterView(footView);

        mDianZanAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
    }

    @Override
    protected void setListener() {
        discussion_posts_lv.setOnScrollListener(new ScrollListener());
        // Asks the parent views not to intercept touches, so horizontal drags reach the member
        // strip.
        discussion_members_hsv.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void initData() {
        // Read first because both requests below build with it. They run independently and neither
        // waits for the other.
        eventId = getIntent().getStringExtra("eventId");
        mDiscussionMemberAdapter = new DiscussionMemberAdapter(mContext);
        discussion_members_hsv.setAdapter(mDiscussionMemberAdapter);

        mDiscussionAdapter = new DiscussionAdapter(mContext);
        discussion_posts_lv.setAdapter(mDiscussionAdapter);
        mDiscussionAdapter.setReplyDiscussionListener(this);

        getJoinMembers();
        getDiscussionList();
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back button and unknown ids, so only the member branch reaches
        // startActivity below.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                break;
            case R.id.head_right_button:
                intent = new Intent(this, PublishtTopicActivity.class);
                intent.putExtra("eventId", eventId);
                // Returns instead of breaking, so the plain startActivity after the switch does
                // not launch the screen a second time.
                startActivityForResult(intent, requestCode);
                return;
            case R.id.discusstion_members_rl:
            case R.id.discussion_members_hsv:
                intent = new Intent(this, MemberActivity.class);
                intent.putParcelableArrayListExtra("MemberList", joinMemberList);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 获取讨论列表
     */
    private void getDiscussionList() {
        // 获取讨论的网络请求
        RequestBuilder builder = RequestBuilder.getDiscussionMsgList(eventId, pageNum);
        requestManager.requestServer(builder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // Page 1 is either the first load or a reload after publishing. The adapter is
                // cleared before parsing, so even an unparsable page-1 response leaves the list
                // empty.
                if (pageNum == 1) {
                    mDiscussionAdapter.clearData();
                }
                // Stays null on malformed JSON. Nothing further happens in that case, and because
                // hasNext stays false, paging stops.
                BaseBean<DiscussionListBean> discussionBasebean = null;
                try {
                    Gson gson = new Gson();
                    discussionBasebean = gson.fromJson(content, new TypeToken<BaseBean<DiscussionListBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (discussionBasebean != null && discussionBasebean.getResult() != null) {
                    disuccion_no_data_tv.setVisibility(View.GONE);
                    discussion_posts_lv.setVisibility(View.VISIBLE);
                    // mDiscussionList collects every page loaded so far, and the adapter appends
                    // every page it is given.
                    ArrayList<DiscussionListBean.DiscussionBean> pageList = discussionBasebean.getResult().getList();
                    // A fresh list on page 1 keeps it aligned with the adapter, which was cleared
                    // above.
                    if (pageNum == 1 || mDiscussionList == null) {
                        mDiscussionList = new ArrayList<DiscussionListBean.DiscussionBean>();
                    }
                    if (pageList != null) {
                        mDiscussionList.addAll(pageList);
                    }
                    mDiscussionAdapter.addData(pageList);
                    mDiscussionCount = discussionBasebean.getResult().getCount();
                    hasNext = discussionBasebean.getResult().isNext();
                    // A count of 0 swaps the whole list, including its footer, for the no-data
                    // text.
                    if (mDiscussionCount == 0) {
                        //处理无数据情况
                        disuccion_no_data_tv.setVisibility(View.VISIBLE);
                        discussion_posts_lv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // Example: a scroll raised pageNum from 2 to 3 and that request failed. pageNum
                // goes back to 2 and hasNext becomes true, so reaching the footer again retries
                // page 3. A failure on page 1 changes neither field.
                if (pageNum > 1) {
                    pageNum--;
                    hasNext = true;
                }
                ToastUtils.show(mContext, "服务器出错，请稍后再试！");
            }
        });
    }

    /**
     * 获取参与该活动的用户列表
     */
    private void getJoinMembers() {
        //获取所有参与成员的网络请求
        RequestBuilder builder = RequestBuilder.getJoinMembers(eventId);
        // Failures are ignored, so the strip keeps whatever it last showed.
        requestManager.requestServer(builder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<UserBean>> baseBean = null;
                try {
                    Gson gson = new Gson();
                    baseBean = gson.fromJson(content, new TypeToken<BaseBean<ArrayList<UserBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (baseBean != null && baseBean.getResult() != null) {
                    joinMemberList = baseBean.getResult();
                    mDiscussionMemberAdapter.setData(joinMemberList);
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

            }
        });
    }

    @Override
    public void replyDiscussion(int position) {
        // The post id comes from mDiscussionList at the adapter's position. The window is anchored
        // at the bottom of the screen's root view and reports back through replySuccess.
        mReplyPopWindow = new ReplyPopWindow(mContext, mDiscussionList.get(position).getId(), position);
        mReplyPopWindow.setReplySuccessListener(this);
        mReplyPopWindow.showAtLocation(findViewById(R.id.discussion_main), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dianZan(int position) {
        // Uses the same position-to-post mapping as replyDiscussion.
        getDianZan(position, mDiscussionList.get(position).getId());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply window and leaves the screen only when none is showing.
        if(mReplyPopWindow != null && mReplyPopWindow.isShowing()){
            mReplyPopWindow.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Left empty here; this screen takes no action for these three callbacks.
     */
    @Override
    public void reply2OneMember(int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean) {

    }

    @Override
    public void deleteReply(int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean) {

    }

    @Override
    public void deleteDebunk(int position, DebunkListBean.DebunkBean mDebunkBean) {

    }

    /**
     * 点赞
     */
    private void getDianZan(final int position, int msgId) {
        // Sends the post id, together with the event id converted to a string.
        RequestBuilder builder = RequestBuilder.getSeconDiscussionList(msgId, 1, String.valueOf(eventId));
        requestManager.requestServer(builder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    // The body's status field picks the outcome: 201 counts the like, 204 means
                    // already liked, 403 sends the user to login. Any other status is ignored. A
                    // missing field throws JSONException, which is caught below and shown as a
                    // server error.
                    int status = jsonObj.getInt("status");
                    switch (status) {
                        case 201:
                            // The child index is the adapter position minus the first visible
                            // position; for example, position 7 with first visible 5 gives child
                            // 2. An off-screen row returns null, so the animation is skipped but
                            // the count below is still updated.
                            View row = discussion_posts_lv.getChildAt(position - discussion_posts_lv.getFirstVisiblePosition());
                            if (row != null) {
                                mAnimTv = (TextView) row.findViewById(R.id.first_discussion_dianzan_anim_tv);
                                mAnimTv.startAnimation(mDianZanAnim);
                            }
                            // Replaces the shared animation's listener on every like; it shows and
                            // hides whichever view mAnimTv holds at that moment.
                            mDianZanAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    mAnimTv.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    mAnimTv.setVisibility(View.GONE);
                                }
                            });
                            // The count is increased locally rather than by reloading the page.
                            int zanCount = mDiscussionList.get(position).getZanCount() +1;
                            mDiscussionList.get(position).setZanCount(zanCount);
                            mDiscussionAdapter.notifyDataSetChanged();
                            break;
                        case 204:
                            ToastUtils.show(mContext, "您已经点过赞了！");
                            break;
                        case 403:
                            ToastUtils.show(mContext, "请登录");
                            PageCtrl.startLoginActivity(mContext);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(mContext, "服务器错误");
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, "服务器出错，请稍后再试！");
            }
        });
    }

    @Override
    public void replySuccess(int position, DiscussionListBean.ReplyBean newReply) {
        // Asks the adapter to refresh the replies of the post at this position, then redraws the
        // list.
        mDiscussionAdapter.getAllReply(position);
        mDiscussionAdapter.notifyDataSetChanged();
    }

    /**
     * ListView滚动事件
     */
    private final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Logs every scroll callback, which fires often while the list moves.
            L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + totalItemCount + ")");

            int lastItemid = discussion_posts_lv.getLastVisiblePosition();
            // True when the last item, the footer, is visible. Example: 10 posts plus the footer
            // give 11 items, so the last visible position 10 plus 1 equals 11.
            if (lastItemid + 1 == totalItemCount) {
                // 显示footerView
                if (totalItemCount > 0 && hasNext) {
                    footview_loading_pb.setVisibility(View.VISIBLE);
                    footview_over_tv.setVisibility(View.GONE);
                    // Cleared before the request goes out, so further onScroll calls while the
                    // footer stays visible cannot start a second load of the same page. It turns
                    // true again when a parsed response reports more data, or when this load fails.
                    hasNext = false;
                    pageNum++;
                    getDiscussionList();
                } else {
                    // Also reached while a page request is still in flight, because hasNext was
                    // cleared when that request started.
                    footview_loading_pb.setVisibility(View.GONE);
                    footview_over_tv.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only an OK result from the publish screen reloads. Page 1 makes onSuccess clear the
        // adapter and rebuild mDiscussionList.
        if (requestCode == reqCode && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            getDiscussionList();
        }
    }
}
