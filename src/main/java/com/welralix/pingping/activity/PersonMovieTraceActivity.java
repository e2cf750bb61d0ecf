/*
 * Shows another user's movie-trace page: an avatar header with level badge, name, medal grid and
 * counts, above a list area that switches among three fragments. initData reads the "uid" extra,
 * registers the "time", "score" and "type" fragments with one shared bundle, shows "time" and
 * requests the user's summary, whose response fills the header. Choosing an entry in the sequence
 * popup calls onMovieTraceSelect, which swaps the fragment and subscribes to its scroll reports.
 * Each report stores its flag in isControlStickyLayout, and giveUpTouchEvent returns that flag to
 * the StickyLayout. A shadow view is shown while the popup is open and hidden when it is
 * dismissed.
 */
package com.welralix.pingping.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceMedalAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.fragment.MovieTraceScoreFragment;
import com.welralix.pingping.fragment.MovieTraceTimeFragment;
import com.welralix.pingping.fragment.MovieTraceTypeFragment;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.OnMovieTraceSelectListener;
import com.welralix.pingping.interfaces.OnScrollTopListener;
import com.welralix.pingping.utils.FragmentChangeManager;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.MovieTraceSelectPopWindow;
import com.welralix.pingping.view.StickyLayout;

public class PersonMovieTraceActivity extends ToolBarActivity implements
	StickyLayout.OnGiveUpTouchEventListener,OnMovieTraceSelectListener,OnScrollTopListener{

    @Bind(R.id.mt_user_head)
    CircleImageView mtUserHead;
    @Bind(R.id.mt_user_level_iv)
    ImageView mtUserLevelIv;
    @Bind(R.id.mt_username_tv)
    TextView mtUsernameTv;
    @Bind(R.id.mt_medal_count_tv)
    TextView mtMedalCountTv;
    @Bind(R.id.mt_max_level_tv)
    TextView mtMaxLevelTv;
    @Bind(R.id.mt_medal_gv)
    GridView mtMedalGv;
    @Bind(R.id.sticky_header)
    RelativeLayout stickyHeader;
    @Bind(R.id.mt_suquence_tv)
    TextView mtSuquenceTv;
    @Bind(R.id.movie_trace_fl)
    FrameLayout movieTraceFl;
    @Bind(R.id.shadow_view)
    View shadowView;
    @Bind(R.id.sticky_content)
    RelativeLayout stickyContent;
    @Bind(R.id.sticky_layout)
    StickyLayout stickyLayout;


    /**
     * Holds the three list fragments under the tags "time", "score" and "type", all placed in
     * movie_trace_fl; it is built in initData and setListener relies on it already existing.
     */
    private FragmentChangeManager fragmentChangeManager;

    private MovieTraceMedalAdapter movieTraceMedalAdapter;

    private MovieTraceSelectPopWindow movieTraceSelectPopWindow;

    /**
     * Value of the intent extra "uid"; it goes into the fragments' bundle as "user_id" and into
     * the summary request.
     */
    private String userId;
    /**
     * Last value passed to onScrollTop; false until a fragment reports, and after a fragment
     * switch it keeps the old fragment's value until the new one reports.
     */
    private boolean isControlStickyLayout;
    /**
     * Rebuilt for each of the two header labels and cleared once the label has been set.
     */
    private SpannableStringBuilder ssb;
    /**
     * Created per successful response; the same span instance is applied to both header labels.
     */
    private AbsoluteSizeSpan span;

    @Override
    public int setContentView() {
        return R.layout.activity_movie_trace_person;
    }

    @Override
    protected void initView() {
        movieTraceSelectPopWindow = new MovieTraceSelectPopWindow(mContext);
        // Match-parent width makes the popup as wide as the screen rather than as wide as its
        // content.
        movieTraceSelectPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.setNavigationIcon(R.drawable.title_btn_back_selector);
        toolbar.setBackgroundColor(Color.parseColor("#393939"));
        mToolBarTitleTv.setTextColor(getResources().getColor(R.color.white));
        mToolBarRightTv.setVisibility(View.INVISIBLE);
        // Status bar coloring only exists from Lollipop on, and setStatusBarColor takes effect
        // only when the window draws the system bar backgrounds, hence the flag first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ee393939"));
        }
    }

    @Override
    protected void setListener() {
        stickyLayout.setOnGiveUpTouchEventListener(this);
        movieTraceSelectPopWindow.setOnMovieTraceSelectListener(this);
        // Pairs with showSelectPopWindow, which makes the shadow visible before showing the popup.
        movieTraceSelectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowView.setVisibility(View.GONE);
            }
        });
        // "time" is shown first (initData); the others get this listener when selected.
        ((MovieTraceTimeFragment) fragmentChangeManager.findFragmentByTag("time")).setOnScrollTopListener(this);
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("uid");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOther",true);
        bundle.putString("user_id",userId);
        // The same bundle is given to all three fragments, so each one loads data for this user in
        // "other user" mode.
        fragmentChangeManager = new FragmentChangeManager(PersonMovieTraceActivity.this, R.id.movie_trace_fl);
        fragmentChangeManager.addFragment("time", MovieTraceTimeFragment.class,bundle);
        fragmentChangeManager.addFragment("score", MovieTraceScoreFragment.class,bundle);
        fragmentChangeManager.addFragment("type", MovieTraceTypeFragment.class,bundle);
        // Shows "time" first, matching the listener setListener attaches to the time fragment.
        fragmentChangeManager.onFragmentChanged("time");

        movieTraceMedalAdapter = new MovieTraceMedalAdapter(mContext);
        mtMedalGv.setAdapter(movieTraceMedalAdapter);

        getSimpleUserInfo();


    }



    /**
     * Empty, like rightMenuClick and onClick below, since initView hides the right toolbar text.
     */
    @Override
    protected void setRightMenuDrawable(MenuItem menuItem) {

    }

    @Override
    protected void rightMenuClick() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * No position reaches this method, so every medal cell opens the same screen.
     */
    @OnItemClick(R.id.mt_medal_gv)
    public void startMedal(){
        PageCtrl.startMedalActivity(mContext);
    }

    /**
     * 显示调整顺序弹框
     */
    @OnClick(R.id.mt_suquence_tv)
    public void showSelectPopWindow(){
        shadowView.setVisibility(View.VISIBLE);
        // Anchors the popup under the sequence label, shifted 20dp right and 20 pixels up.
        movieTraceSelectPopWindow.showAsDropDown(mtSuquenceTv, PhoneUtils.dip2px(mContext,20),-20);
    }

    /**
     * Positions 0, 1 and 2 select "time", "score" and "type"; any other value changes nothing. For
     * example, position 1 shows the score fragment and then makes it the source of onScrollTop
     * reports.
     */
    @Override
    public void onMovieTraceSelect(int position) {
        switch (position ){
            case 0:
                fragmentChangeManager.onFragmentChanged("time");
                MovieTraceTimeFragment mMovieTraceTimeFragment = (MovieTraceTimeFragment) fragmentChangeManager.findFragmentByTag("time");
                mMovieTraceTimeFragment.setOnScrollTopListener(this);
                break;
            case 1:
                fragmentChangeManager.onFragmentChanged("score");
                MovieTraceScoreFragment mMovieTraceScoreFragment = (MovieTraceScoreFragment) fragmentChangeManager.findFragmentByTag("score");
                mMovieTraceScoreFragment.setOnScrollTopListener(this);
                break;
            case 2:
                fragmentChangeManager.onFragmentChanged("type");
                MovieTraceTypeFragment mMovieTraceTypeFragment = (MovieTraceTypeFragment) fragmentChangeManager.findFragmentByTag("type");
                mMovieTraceTypeFragment.setOnScrollTopListener(this);
                break;
        }
    }



    /**
     * Returns the flag last reported by the visible fragment, so the StickyLayout's decision
     * follows whether that list is at its top.
     */
    @Override
    public boolean giveUpTouchEvent(MotionEvent e) {
        return isControlStickyLayout;
    }

    /**
     * Shows the loading dialog until either callback dismisses it.
     */
    private void getSimpleUserInfo() {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getSimpleUserInfo(userId),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        loadingDialog.dismiss();

                        span = new AbsoluteSizeSpan(PhoneUtils.dip2px(mContext,18));
                        BaseBean<UserBean> bean = null;
                        // A JsonSyntaxException leaves bean null, so malformed content ends at the
                        // server-error toast below.
                        try {
                            bean = new Gson().fromJson(content,
                                    new TypeToken<BaseBean<UserBean>>() {
                                    }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                        } else {
                            // Any status other than 200 shows the server's message and leaves the
                            // header empty; a 200 with a null result shows nothing at all.
                            if (200 != bean.getStatus()) {
                                ToastUtils.show(mContext, bean.getMsg());
                            } else {
                                UserBean userBean = bean.getResult();
                                if (userBean != null) {
                                    // This is another user: the local user info, user id and
                                    // level header stay those of the logged-in user.
                                    // getLevel() must be non-null at the avatar badge below, or
                                    // this callback throws.
                                    mImageLoader.displayImage(userBean.getHeader(), mtUserHead, options, new AnimateFirstDisplayListener());
                                    mImageLoader.displayImage(userBean.getLevel().getLevel_img(), mtUserLevelIv, options, new AnimateFirstDisplayListener());
                                    mtUsernameTv.setText(userBean.getUsername());
                                    movieTraceMedalAdapter.setData(userBean.getMedal_rank_list());
                                    // Formats the user's trace count into the sequence label that
                                    // opens the popup.
                                    mtSuquenceTv.setText(getString(R.string.movie_trace_sequence_rb,userBean.getTrace_num()));

                                    // Enlarge the last two characters of each label
                                    String mtMedalCount = getString(R.string.movie_trace_medal_count, userBean.getMedal_rank_num());
                                    ssb = new SpannableStringBuilder(mtMedalCount);
                                    // The span covers the final two characters: for a 10-character
                                    // label it runs from index 8 to 10. A formatted label shorter
                                    // than two characters would make setSpan throw.
                                    ssb.setSpan(span,mtMedalCount.length()-2,mtMedalCount.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    mtMedalCountTv.setText(ssb);
                                    ssb.clear();

                                    String mtMaxLevel = getString(R.string.movie_trace_max_level, userBean.getMax_medal_rank_level());
                                    ssb = new SpannableStringBuilder(mtMaxLevel);
                                    ssb.setSpan(span,mtMaxLevel.length()-2,mtMaxLevel.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mtMaxLevelTv.setText(ssb);
                                    ssb.clear();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorContent, Throwable error) {
                        // A network failure only dismisses the dialog and shows a toast; the
                        // header stays unfilled.
                        loadingDialog.dismiss();
                        ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                    }
                }
        );
    }

    /**
     * Receives reports from whichever fragment last subscribed in setListener or
     * onMovieTraceSelect.
     */
    @Override
    public void onScrollTop(boolean isTop) {
        this.isControlStickyLayout = isTop;
    }
}
