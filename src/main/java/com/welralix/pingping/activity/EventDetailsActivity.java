/*
 * Shows the details of one activity whose id arrives in the "eventId" intent extra. Loading runs
 * three chained server requests. getInfo fetches the details, its success starts getChatUserList,
 * and that success starts getHallInfo, which dismisses the progress dialog and builds the ticket
 * popup. A failure at any step also dismisses the dialog. The details response fills the text
 * views, blurs the movie poster on a worker thread that hands the bitmap to the UI handler, and
 * scales the description and recommendation images to the screen width. Clicks open the movie,
 * cinema dialog, join flow, discussion, recommended activity or share screen.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.ChatUserAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.ChatUserListBean;
import com.welralix.pingping.bean.CinemaBean;
import com.welralix.pingping.bean.EventDetailsBean;
import com.welralix.pingping.bean.HallBean;
import com.welralix.pingping.bean.RecommendBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.dialog.CinemaAdressDialog;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.SharedPreferenceManager;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.ChooseSeatPopWindow;
import com.welralix.pingping.view.HorizontalListView;
import com.welralix.pingping.view.TicketPopWindow;

/**
 * 活动详情界面
 *
 */
public class EventDetailsActivity extends BaseActivity {
    
    /**
     * Message code the poster worker thread uses to pass the blurred bitmap to the main-thread
     * handler below.
     */
    public static final int SYNC_IMAGE = 7;
    private TextView event_details_title, event_details_title_tv, event_details_creater, event_details_date,
            event_details_cinema, event_details_address, event_details_price, event_details_num_description,
            event_details_movie_name_tv, event_details_actors_tv, event_details_description_tv, event_details_chat_num_tv,
            event_details_recommend_tv;
    private ImageView event_details_description_iv, goBack, event_details_recommend_iv;
    private ChooseSeatPopWindow mChooseSeatPopWindow;
    private TicketPopWindow mTicketPopWindow;
    private CinemaAdressDialog caDialog;
    /**
     * movieId stays null until getInfo parses a response, so a movie-info tap before then starts
     * nothing.
     */
    private String eventId, movieId;
    private RecommendBean mRecommendBean;
    /**
     * A value of 1 makes the join button open ChooseSeatActivity. Any other value, including the
     * default 0 before details load, shows the ticket popup instead.
     */
    private int isSelSeat = 0;
    private ChatUserAdapter mChatUserAdapter;
    private HorizontalListView event_details_chat_heads_hlv;
    private ImageView event_details_bg_iv;
    /**
     * The handler is created with the activity, so handleMessage runs on the main thread where
     * setImageBitmap is allowed. A null bitmap leaves the background image as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SYNC_IMAGE:
                    Bitmap mBitmap = (Bitmap) msg.obj;
                    if (mBitmap != null) {
                        event_details_bg_iv.setImageBitmap(mBitmap);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Set in getInfo together with caDialog, so the non-null check in onClick also guarantees the
     * dialog exists.
     */
    private CinemaBean mCinemaBean;
    private ScrollView event_details_scroll_view;

    @Override
    public int setContentView() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void initView() {
        event_details_title_tv = (TextView) findViewById(R.id.event_details_title_tv);
        event_details_title = (TextView) findViewById(R.id.event_details_title);
        event_details_creater = (TextView) findViewById(R.id.event_details_creater);
        event_details_date = (TextView) findViewById(R.id.event_details_date_tv);
        event_details_cinema = (TextView) findViewById(R.id.event_details_cinema);
        event_details_address = (TextView) findViewById(R.id.event_details_address);
        event_details_price = (TextView) findViewById(R.id.event_details_price);
        event_details_num_description = (TextView) findViewById(R.id.event_details_num_description);
        event_details_movie_name_tv = (TextView) findViewById(R.id.event_details_movie_name_tv);
        event_details_actors_tv = (TextView) findViewById(R.id.event_details_actors_tv);
        event_details_description_tv = (TextView) findViewById(R.id.event_details_description_tv);
        event_details_chat_num_tv = (TextView) findViewById(R.id.event_details_chat_num_tv);
        event_details_recommend_tv = (TextView) findViewById(R.id.event_details_recommend_tv);
        event_details_description_iv = (ImageView) findViewById(R.id.event_details_description_iv);
        event_details_recommend_iv = (ImageView) findViewById(R.id.event_details_recommend_iv);
        event_details_bg_iv = (ImageView) findViewById(R.id.event_details_bg_iv);
        event_details_chat_heads_hlv = (HorizontalListView) findViewById(R.id.event_details_chat_heads_hlv);
        event_details_scroll_view = (ScrollView) findViewById(R.id.event_details_sv);
        goBack = (ImageView) findViewById(R.id.go_back);
    }

    @Override
    protected void setListener() {
        // The back button and title are shown only while the scroll offset is under 100. The
        // offset is checked during moves and, after the finger lifts, by polling until the scroll
        // settles.
        event_details_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            // Last sampled scroll offset, compared with the next sample to detect that scrolling
            // has stopped.
            private int lastY = 0;
            // Tag for the polling messages, so the handler reacts only to messages it posted
            // itself.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Example: lastY is 0 and a fling reaches 300. The poll sees 300 ≠ 0,
                        // reposts itself 5 ms later and stores 300. Once two polls read the same
                        // offset, handleStop applies the visibility rule.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            public boolean onTouch(View v, MotionEvent event) {
                // 2 is the value of MotionEvent.ACTION_MOVE, so the visibility updates live while
                // dragging.
                if (2 == event.getAction()) {
                    float Y_current = event_details_scroll_view.getScrollY();
                    // Example: a scrollY of 40 shows both views, and 150 hides them.
                    if (Y_current >= 0 && Y_current < 100) {
                        goBack.setVisibility(View.VISIBLE);
                        event_details_title_tv.setVisibility(View.VISIBLE);
                    } else {
                        goBack.setVisibility(View.GONE);
                        event_details_title_tv.setVisibility(View.GONE);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the event unconsumed so the ScrollView still scrolls
                // normally.
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                float Y_current = scroller.getScrollY();
                if (Y_current >= 0 && Y_current < 100) {
                    goBack.setVisibility(View.VISIBLE);
                    event_details_title_tv.setVisibility(View.VISIBLE);
                } else {
                    goBack.setVisibility(View.GONE);
                    event_details_title_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without an eventId no request can be built, so the screen closes at once.
        eventId = getIntent().getStringExtra("eventId");
        mChatUserAdapter = new ChatUserAdapter(mContext);
        event_details_chat_heads_hlv.setAdapter(mChatUserAdapter);
        if (eventId != null) {
            getInfo();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Branches that do not navigate leave this null, and only a non-null intent is started at
        // the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.event_details_movie_info:
                if (movieId != null) {
                    intent = new Intent(this, MovieDetailsActivity.class);
                    intent.putExtra("movieId", movieId);
                }
                break;
            case R.id.event_details_cinema_area:
                if (mCinemaBean != null) {
                    caDialog.show();
                }
                break;
            case R.id.evnet_details_join_ib:
                // joinEvent returns the null passed in unless seat selection applies.
                intent = joinEvent(intent);
                break;
            case R.id.event_details_chat_area:
                intent = new Intent(this, DiscussionActivity.class);
                intent.putExtra("eventId", eventId);
                break;
            case R.id.event_details_recommend_iv:
                // Without a recommendation the method returns early. An outer URL takes priority
                // over the internal activity id, which reopens this same screen for that id.
                if (mRecommendBean != null) {
                    if (!TextUtils.isEmpty(mRecommendBean.getOuter_url())) {
                        intent = new Intent(mContext, ExternalEventActivity.class);
                        intent.putExtra("url", mRecommendBean.getOuter_url());
                    } else {
                        intent = new Intent(mContext, EventDetailsActivity.class);
                        intent.putExtra("eventId", mRecommendBean.getRecommended_activity_id());
                    }
                }else{
                    return;
                }
                break;
            case R.id.event_details_share_ib:
                intent = new Intent(this, ShareActivity.class);
                // The share link carries the current eventId as its activity query parameter.
                intent.putExtra("URL", "http://www.share.example/snowman/snowman_act_info.html" + "?activity=" + eventId);
                break;
            case R.id.go_back:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Checks run in order: login first, then a bound phone read from shared preferences, then seat
     * mode. Only the seat-selection case returns a new intent. Every other path returns the
     * argument unchanged after redirecting, toasting or showing the popup.
     */
    private Intent joinEvent(Intent intent) {
        String phone = SharedPreferenceManager.read(mContext, "app_user_center", "app__user_center_phone", "");
        if (!requestManager.isLogin()) {
            PageCtrl.startLoginActivity(mContext);
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请先确保手机号绑定哦！");
            PageCtrl.startUserInfoActivity(mContext);
        } else {
            if (isSelSeat == 1) {
                intent = new Intent(this,ChooseSeatActivity.class);
                intent.putExtra("eventId", eventId);
            } else {
                // mTicketPopWindow exists only after getHallInfo succeeds, so tapping join earlier
                // in non-seat mode does nothing.
                if (mTicketPopWindow != null) {
                    mTicketPopWindow.showAtLocation(findViewById(R.id.event_details_main), Gravity.BOTTOM, 0, 0);
                }
            }
        }
        return intent;
    }

    private void getInfo() {
        // The dialog shown here is dismissed only by getHallInfo's success or by a failure
        // callback in the chain.
        initProgressDialog();
        progressDialog.show();
        requestManager.requestServer(RequestBuilder.getActivityDetail(eventId), new ResponseHandler() {
            @Override
            public void onSuccess(int arg0, String content) {
                // The next request starts before parsing, so the chain continues and the dialog
                // still gets dismissed even if this response fails to parse.
                getChatUserList();
                EventDetailsBean bean = null;
                try {
                    BaseBean<EventDetailsBean> baseBean = new Gson().fromJson(content,
                            new TypeToken<BaseBean<EventDetailsBean>>() {
                            }.getType());
                    // A parse error or a missing result leaves bean null, and the views keep their
                    // layout defaults.
                    bean = baseBean == null ? null : baseBean.getResult();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    final String poster = bean.getMovie().getPoster();
                    // loadImageSync blocks, so it runs on a new thread. A non-null poster is
                    // blurred with cloudedGlass at level 20. The message is sent even for a null
                    // bitmap, which the handler then ignores.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap mBitmap = mImageLoader.loadImageSync(poster);
                            if (mBitmap != null) {
                                mBitmap = PhoneUtils.cloudedGlass(mContext, mBitmap, 20);
                            }
                            Message msg = new Message();
                            msg.what = SYNC_IMAGE;
                            msg.obj = mBitmap;
                            handler.sendMessage(msg);
                        }
                    }).start();
                    movieId = bean.getMovie().getId();
                    isSelSeat = bean.getIs_sel_seat();
                    event_details_title.setText(bean.getTitle());
                    event_details_creater.setText(bean.getCreater().getUsername());
                    event_details_date.setText(bean.getShowtime_str());
                    event_details_cinema.setText(bean.getCinema().getName());
                    event_details_address.setText(bean.getCinema().getAddress());
                    event_details_price.setText(bean.getPrice());
                    String desc = null;
                    // Example: fans 0, join 3 and min 5 gives "已有3人参与，凑齐5人即可成行。". Any fan count
                    // switches to the vote-based wording that names the movie.
                    if (bean.getFans_num() == 0) {
                        desc = "已有" + bean.getJoin_num() + "人参与，凑齐" + bean.getMin_member() + "人即可成行。";
                    } else {
                        desc = "本场活动观看影片《" + bean.getMovie().getTitle() + "》，由" + bean.getFans_num() + "位影迷投票选定已有"
                                + bean.getJoin_num() + "人参与。";
                    }
                    event_details_num_description.setText(desc);
                    event_details_movie_name_tv.setText("《" + bean.getMovie().getTitle() + "》");
                    // Html.fromHtml turns any markup in the actors string into plain text before
                    // the "主演：" prefix is added.
                    event_details_actors_tv.setText("主演：".concat(Html.fromHtml(bean.getMovie().getActors()).toString()));
                    event_details_description_tv.setText(bean.getDescription());
                    mImageLoader.displayImage(bean.getDesc_image_url(), event_details_description_iv, options, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap mBitmap) {
                            if (mBitmap != null) {
                                int width = mBitmap.getWidth();
                                // The scale factor compares the bitmap width with the screen width
                                // minus dip2px(20). Example: if that difference is 1020 and the
                                // bitmap is 1000×500, proportion ≈ 0.98 and the height becomes
                                // about 510. The width itself is set to the full screen width.
                                float proportion = (float) width
                                        / (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 20));
                                int expandHeight = (int) (mBitmap.getHeight() / proportion);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) event_details_description_iv.getLayoutParams();
                                lp.width = MainApplication.screenWidth;
                                lp.height = expandHeight;
                                event_details_description_iv.setLayoutParams(lp);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                    // The cinema dialog is built here, once per details load, and is shown later
                    // from the cinema-area click.
                    mCinemaBean = bean.getCinema();
                    caDialog = new CinemaAdressDialog(mContext, mCinemaBean);
                    mRecommendBean = bean.getRecommended_activity();
                    if (mRecommendBean != null) {
                        mImageLoader.displayImage(mRecommendBean.getDesc_image_url(), event_details_recommend_iv, options,
                                new ImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap mBitmap) {
                                        // Same width-based height scaling as the description image
                                        // above.
                                        if (mBitmap != null) {
                                            int width = mBitmap.getWidth();
                                            float proportion = (float) width
                                                    / (MainApplication.screenWidth - PhoneUtils.dip2px(
                                                            mContext, 20));
                                            int expandHeight = (int) (mBitmap.getHeight() / proportion);
                                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) event_details_recommend_iv
                                                    .getLayoutParams();
                                            lp.width = MainApplication.screenWidth;
                                            lp.height = expandHeight;
                                            event_details_recommend_iv.setLayoutParams(lp);
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                    }
                                });
                    } else {
                        // Without a recommendation the label is removed and the image becomes
                        // invisible but keeps its space. Its click then returns early because
                        // mRecommendBean is null.
                        event_details_recommend_tv.setVisibility(View.GONE);
                        event_details_recommend_iv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                dismissDialog();
            }
        });
    }

    /**
     * Description:获取聊天用户列表
     */
    public void getChatUserList() {
        // Second step of the loading chain. It fills the discussion count and the avatar strip.
        requestManager.requestServer(RequestBuilder.getClientUserList(eventId),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, String content) {
                        // The last step is requested before parsing, so a bad chat-list response
                        // does not stall the chain.
                        getHallInfo();
                        ChatUserListBean bean = null;
                        try {
                            bean = new Gson().fromJson(content,
                                    ChatUserListBean.class);
                        } catch (JsonSyntaxException e) {

                            e.printStackTrace();
                        }
                        if (bean != null) {
                            // Example: a count of 12 displays "12人讨论中".
                            event_details_chat_num_tv.setText(bean.getCount() + "人讨论中");
                            mChatUserAdapter.setData(bean.getList());
                        }
                    }

                    @Override
                    public void onFailure(int arg0, String arg1, Throwable arg2) {
                        dismissDialog();
                    }
                });
    }

    /**
     * 根据活动ID获取影厅列表
     *
     */
    public void getHallInfo() {
        requestManager.requestServer(RequestBuilder.getHallInfo(eventId),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int arg0,String content) {
                        // End of the loading chain, where the progress dialog from getInfo is
                        // closed.
                        dismissDialog();
                        HallBean bean = null;
                        try {
                            bean = new Gson().fromJson(content,
                                    new TypeToken<HallBean>() {}
                                    .getType());
                        } catch (JsonSyntaxException e) {

                            e.printStackTrace();
                        }
                        if (bean != null) {
                            // The ticket popup is only created when the hall data parses.
                            // Otherwise the join button's popup path stays inactive.
                            mTicketPopWindow = new TicketPopWindow(mContext, bean);
                        }
                    }

                    @Override
                    public void onFailure(int arg0,String arg1,Throwable arg2) {
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open ticket popup, and a second back leaves the screen.
        if (mTicketPopWindow != null && mTicketPopWindow.isShowing()) {
            mTicketPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
