/*
 * Shows one album or special topic, chosen by the rankid intent extra, as a pull-to-refresh list
 * with paged replies below a header. The header holds the name, description, like and reply
 * counts, and a nested movie list. getToplistData fills the header and movie list, and getData
 * loads reply pages into the reply adapter. doUpOrReplyAlbum posts a like or a reply and then
 * refetches whichever part changed. The page, hasNext, toUserId and movieBeanList fields are
 * shared across these callbacks. initView must run before setListener and initData, since both use
 * the header views it builds.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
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
import com.welralix.pingping.adapter.AlbumMovieAdapter;
import com.welralix.pingping.adapter.AlbumReplyAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.FansCommonMovieBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.RankReplyBean;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.NoScrollListView;
import com.welralix.pingping.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：专辑/独播专题详情
 *
 */
public class AlbumDetailActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener,
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.album_detail_lv)
    PullToRefreshListView albumDetailLv;
    /**
     * Inner ListView of the refresh widget; its header count and tag decide how taps are routed.
     */
    private ListView mAlbumDetailLv;
    @Bind(R.id.album_reply_et)
    EditText albumReplyEt;
    private TextView albumNameTv, albumDescriptionTv;
    private CheckedTextView albumUpCbtv, albumDiscussionCbtv;

    /**
     * Album id from the intent, sent with every request this screen makes.
     */
    private String rankId;
    private AlbumMovieAdapter mAlbumMovieAdapter;
    private AlbumReplyAdapter mAlbumReplyAdapter;
    private View movieHeaderView;
    private NoScrollListView mMovieLv;
    /**
     * User id the next reply addresses: set by tapping someone else's reply row, cleared after
     * each send.
     */
    private String toUserId;
    /**
     * Copied from the last reply page's next flag; pull-up loads another page only while this is
     * true.
     */
    private boolean hasNext;
    /**
     * Reply page last requested, starting at 1; if a later page fails, onFailure moves it back.
     */
    private int page = 1;
    /**
     * Movies of the album from getToplistData; null until that request succeeds.
     */
    private List<FansCommonMovieBean> movieBeanList;
    private MyHandler handler = new MyHandler(this);

    @Override
    public int setContentView() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void initView() {
        mAlbumDetailLv = albumDetailLv.getRefreshableView();
        // Tags 2 and 1 let onItemClick tell the outer reply list from the nested movie list, since
        // both share this activity as their listener.
        mAlbumDetailLv.setTag(2);
        mMovieLv = new NoScrollListView(this);
        mMovieLv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        mMovieLv.setPadding(PhoneUtils.dip2px(this, 16), 0, PhoneUtils.dip2px(this, 16), 0);
        mMovieLv.setSelector(R.drawable.fans_item_selector);
        mMovieLv.setTag(1);

        movieHeaderView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.headerview_album, null, false);
        albumNameTv = (TextView) movieHeaderView.findViewById(R.id.album_name_tv);
        albumDescriptionTv = (TextView) movieHeaderView.findViewById(R.id.album_description_tv);
        albumUpCbtv = (CheckedTextView) movieHeaderView.findViewById(R.id.headerview_album_up_tv);
        albumDiscussionCbtv = (CheckedTextView) movieHeaderView.findViewById(R.id.headerview_album_discussion_tv);
        // Two headers are added here. Elsewhere the code treats a header count of three as meaning
        // the movie list header is attached, with reply rows starting at position 3.
        mAlbumDetailLv.addHeaderView(movieHeaderView);
        mAlbumDetailLv.addHeaderView(mMovieLv);
    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        albumDiscussionCbtv.setOnClickListener(this);
        albumUpCbtv.setOnClickListener(this);

        mMovieLv.setOnItemClickListener(this);
        albumDetailLv.setOnItemClickListener(this);
        albumDetailLv.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        rankId = getIntent().getStringExtra("rankid");

        mAlbumReplyAdapter = new AlbumReplyAdapter(this);
        mAlbumMovieAdapter = new AlbumMovieAdapter(this);

        albumDetailLv.setAdapter(mAlbumReplyAdapter);
        mMovieLv.setAdapter(mAlbumMovieAdapter);
        // Starts from page 1, loading both the header data and the first reply page.
        getToplistData();
        getData(page);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.headerview_album_up_tv:
                doUpOrReplyAlbum(null, RecommendReplyTypeEnum.UP, null);
                break;

            case R.id.headerview_album_discussion_tv:
                // Position 3 is the first reply row after the headers, so this scrolls the list to
                // the discussion.
                mAlbumDetailLv.setSelection(3);
                break;

            default:
                break;
        }
    }

    /**
     * 顶部标签栏左侧点击事件
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * 顶部标签栏右侧点击事件
     */
    @Override
    public void onRightClick() {
    }

    /**
     * 回复按钮点击事件
     */
    @OnClick(R.id.album_reply_btn)
    public void replyAlbum() {
        // Trimming means a whitespace-only reply is rejected just like an empty one.
        String replyContent = albumReplyEt.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.show(this, getString(R.string.album_reply_prompt));
        } else {
            // toUserId is null unless a reply row was tapped. Null sends the reply to the album
            // itself.
            doUpOrReplyAlbum(toUserId, RecommendReplyTypeEnum.REPLY, replyContent);
            // Cleared as soon as the request is sent, not when it answers, so the next reply goes
            // to the album unless another row is tapped.
            toUserId = null;
            albumReplyEt.setHint(null);
        }

    }

    /**
     * 列表点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes both lists were tagged in initView.
        switch ((int) parent.getTag()) {
            case 1:
                if (movieBeanList != null && movieBeanList.size() != 0) {
                    // Position indexes movieBeanList directly because the nested list has no
                    // headers of its own.
                    PageCtrl.startMovieDetailActivity(this, movieBeanList.get(position).getMovieId());
                }
                break;
            case 2:
                // Fewer than three headers means getData removed the movie header and put the
                // movie adapter on this list, so rows are movies. With two headers, tapping
                // position 4 gives movie index 2.
                if (mAlbumDetailLv.getHeaderViewsCount() < 3) {
                    int moviePosition = position - mAlbumDetailLv.getHeaderViewsCount();
                    // The bounds check skips taps on the remaining headers, whose positions give a
                    // negative index.
                    if (movieBeanList != null && moviePosition >= 0 && moviePosition < movieBeanList.size()) {
                        PageCtrl.startMovieDetailActivity(this, movieBeanList.get(moviePosition).getMovieId());
                    }
                } else if (position >= 3) {
                    // listview被代码添加了HeaderView，所以这的索引有所变化
                    ReplyBean mReplyBean = mAlbumReplyAdapter.getItem(position - 3);
                    toUserId = mReplyBean.getClientuserId();
                    String userId = UserInfoUtil.getUserId();
                    // Tapping your own reply clears the target instead of addressing yourself, and
                    // the hint is left unchanged.
                    if (toUserId.equals(userId)) {
                        toUserId = null;
                    } else {
                        // The hint shows who the next reply will address.
                        albumReplyEt.setHint("@" + mReplyBean.getUsername() + ":");
                    }
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes getData replace the replies rather than append to them.
        page = 1;
        getToplistData();
        getData(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!hasNext) {
            // With no more pages, no request is sent; message 1 shows the end-of-list toast and
            // stops the spinner after 2000 ms.
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            // The page advances before the request; onFailure moves it back if this page fails.
            page++;
            getData(page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 with RESULT_OK refetches the header, updating its like state and
        // counts.
        if (4 == requestCode && Activity.RESULT_OK == resultCode) {
            getToplistData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 数据请求返回
     *
     * @param page
     */
    public void getData(final int page) {
        requestManager.requestServer(RequestBuilder.getRankReplyList(rankId, page), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                // The spinner is stopped first so it ends even when the response is rejected
                // below.
                albumDetailLv.onRefreshComplete();
                BaseBean<PageBean<ArrayList<ReplyBean>>> bean = null;

                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<ReplyBean>>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Malformed JSON leaves bean null and is reported as a server error.
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                    return;
                }

                // Reads succeed only with status 200; any other status shows the server's message.
                if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }

                if (bean.getResult().getData() == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                    return;
                }

                // The discussion button shows the total reply count from the page wrapper.
                albumDiscussionCbtv.setText(bean.getResult().getCount() + "");
                if (page == 1) {
                    // If page 1 has no replies, the movie adapter becomes the list's main rows and
                    // the movie header is dropped, so movies are not shown twice. If replies
                    // exist, the header and the reply adapter are restored.
                    if (bean.getResult().getData() == null || bean.getResult().getData().size() == 0) {
                        if (mAlbumDetailLv.getHeaderViewsCount() == 3) {
                            mAlbumDetailLv.removeHeaderView(mMovieLv);
                        }
                        mAlbumDetailLv.setAdapter(mAlbumMovieAdapter);
                    } else {
                        if (mAlbumDetailLv.getHeaderViewsCount() < 3) {
                            mAlbumDetailLv.addHeaderView(mMovieLv);
                        }

                        mAlbumDetailLv.setAdapter(mAlbumReplyAdapter);
                        mAlbumReplyAdapter.setData(bean.getResult().getData());
                    }

                } else {
                    // Later pages append to the replies already shown.
                    mAlbumReplyAdapter.addData(bean.getResult().getData());
                }

                if (bean.getResult().isNext()) {
                    hasNext = true;
                } else {
                    hasNext = false;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, Throwable e) {
                albumDetailLv.onRefreshComplete();
                // Rolls back only if the field still holds the failed page, so a reset to 1 by a
                // pull-down in the meantime is kept. For example, a failed page 3 sets page back
                // to 2, and the next pull-up asks for page 3 again.
                if (page > 1 && AlbumDetailActivity.this.page == page) {
                    AlbumDetailActivity.this.page = page - 1;
                }
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * 专题/独播信息获取
     */
    public void getToplistData() {
        requestManager.requestServer(RequestBuilder.getRankDetailsList(rankId), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                BaseBean<SpecialBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<SpecialBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                    return;
                }

                if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }

                // Stored for onItemClick, which maps tapped positions to these movies.
                movieBeanList = bean.getResult().getRankDetail();
                albumNameTv.setText(bean.getResult().getName());
                albumDescriptionTv.setText(bean.getResult().getDescreption());
                albumUpCbtv.setText(bean.getResult().getAgreecount() + "");
                // An isagree of 1 means the album is already liked: the button is checked and made
                // unclickable, so no second like is sent.
                if (1 == bean.getResult().getIsagree()) {
                    albumUpCbtv.setChecked(true);
                    albumUpCbtv.setClickable(false);
                } else {
                    albumUpCbtv.setChecked(false);
                }

                mAlbumMovieAdapter.setData(movieBeanList);
            }

            @Override
            public void onFailure(int errorCode, String msg, Throwable e) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }


    /**
     * 点赞/回复专辑
     *
     * @param touserId
     * @param type
     * @param replyContent
     */
    public void doUpOrReplyAlbum(String touserId, final RecommendReplyTypeEnum type, String replyContent) {

        // Without a login, the login screen opens and nothing is posted; the reply text stays in
        // the box.
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivityForResult(mContext);
            return;
        }

        requestManager.requestServer(RequestBuilder.getRankReply(rankId, touserId, type, replyContent), new ResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                BaseBean<RankReplyBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<RankReplyBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                    return;
                }

                // Posting expects status 201, not the 200 that the read requests check.
                if (201 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                // A new reply restarts paging and reloads page 1 so it appears, and a like
                // refetches the header counts.

                switch (type) {
                    case UP:
                        getToplistData();
                        break;
                    case REPLY:
                        page = 1;
                        getData(page);
                        KeyBoardUtil.hideKeyboard(mContext);
                        albumReplyEt.setText(null);
                        ToastUtils.show(mContext, getString(R.string.reply_success));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, Throwable e) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * Static, holding only a weak reference, so a delayed message cannot keep a finished activity
     * alive. If the activity has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<AlbumDetailActivity> mActivitys;

        public MyHandler(AlbumDetailActivity mAlbumDetailActivity) {
            mActivitys = new WeakReference<>(mAlbumDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            AlbumDetailActivity activity = mActivitys.get();
            if (activity == null) {
                return;
            }
            // Message 1 comes from onPullUpToRefresh when no page remains.
            switch (msg.what) {
                case 1:
                    ToastUtils.show(activity, activity.getString(R.string.reply_load_over));
                    activity.albumDetailLv.onRefreshComplete();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }


}
