/*
 * Builds the movie-trace screen: a profile header with avatar, level, name and medal counts sits
 * above a container whose content is one of four child list fragments. FragmentChangeManager swaps
 * those children in movie_trace_fl. The choice is driven by the radio group and by the option
 * popup under the sequence button. Children report through onScrollTop whether their list is at
 * the top, and StickyLayout reads that state back through giveUpTouchEvent. setListener depends on
 * state created in initView (the popup) and initData (the manager and its "time" child), so those
 * two must run first. getSimpleUserInfo fills the header from a server reply.
 */
package com.welralix.pingping.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.NewMsgBean;
import com.welralix.pingping.bean.UpdateInfoBean;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.FragmentSwitchListener;
import com.welralix.pingping.interfaces.OnMovieTraceSelectListener;
import com.welralix.pingping.interfaces.OnScrollTopListener;
import com.welralix.pingping.utils.FragmentChangeManager;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.MedalUpgradePopupWindow;
import com.welralix.pingping.view.MovieTraceSelectPopWindow;
import com.welralix.pingping.view.StickyLayout;
import com.welralix.pingping.view.UserLevelUpgradePopupWindow;

import java.util.List;

/**
 * The fragment registers itself as the listener for StickyLayout, the child fragments, the option
 * popup and the radio group, so all of their callbacks end up in this class.
 */
public class MovieTraceFragment extends BaseFragment implements
        StickyLayout.OnGiveUpTouchEventListener, OnScrollTopListener, OnMovieTraceSelectListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.sticky_layout)
    StickyLayout mStickyLayout;
    @Bind(R.id.sticky_header)
    RelativeLayout mStickyHeader;
    @Bind(R.id.sticky_content)
    RelativeLayout mStickyContent;

    @Bind(R.id.mt_user_head)
    CircleImageView mtUserHead;
    @Bind(R.id.mt_user_level_iv)
    ImageView mtUserLevelIv;
    @Bind(R.id.mt_username_tv)
    TextView mtUsernameTv;
    @Bind(R.id.mt_medal_count_tv)
    TextView mtMedalCountTv;
    @Bind(R.id.mt_medal_gv)
    GridView mtMedalGv;
    @Bind(R.id.mt_max_level_tv)
    TextView mtMaxLevelTv;
    @Bind(R.id.mt_suquence_rb)
    RadioButton mtSuquenceRb;
    @Bind(R.id.mt_want_rb)
    RadioButton mtWantRb;
    @Bind(R.id.movie_trace_fl)
    FrameLayout movieTraceFl;
    @Bind(R.id.mt_op_rg)
    RadioGroup mtOpRadioGroup;
    @Bind(R.id.shadow_view)
    View shaowView;
    @Bind(R.id.message_notice_tv)
    TextView messageNoticeTv;


    private TabsAdapter mAdapter;
    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    private FragmentSwitchListener mListener;
    private FragmentChangeManager fragmentChangeManager;

    /**
     * Reused for both header strings in onSuccess; span holds an 18dp text size that is applied to
     * the end of each string.
     */
    private SpannableStringBuilder ssb;
    private AbsoluteSizeSpan span;

    private MovieTraceSelectPopWindow movieTraceSelectPopWindow;
    private MovieTraceMedalAdapter movieTraceMedalAdapter;

    /**
     * One title per TabsAdapter position, in the order time, score, type, want list.
     */
    private static final String[] pageTitles = new String[]{"观影时间", "电影评分",
            "电影类型", "想看清单"};
    /**
     * Holds the last value a child passed to onScrollTop; giveUpTouchEvent returns it unchanged.
     */
    public boolean isTop;

    @Override
    protected int setFragmentContentView() {
        return R.layout.fragment_movie_trace;
    }

    @Override
    protected void initView() {
        // Created here because setListener attaches its selection and dismiss listeners.
        movieTraceSelectPopWindow = new MovieTraceSelectPopWindow(mActivity);
        // The badge starts empty until updateData supplies a count.
        messageNoticeTv.setText(null);
    }

    @Override
    protected void initData() {
        // All four children share this one Bundle, so each gets isFromOther = false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOther", false);
        // The tags registered here ("time", "score", "type", "want") are the keys that every later
        // onFragmentChanged and findFragmentByTag call uses, so they must match exactly.
        fragmentChangeManager = new FragmentChangeManager(this, R.id.movie_trace_fl);
        fragmentChangeManager.addFragment("time", MovieTraceTimeFragment.class, bundle);
        fragmentChangeManager.addFragment("score", MovieTraceScoreFragment.class, bundle);
        fragmentChangeManager.addFragment("type", MovieTraceTypeFragment.class, bundle);
        fragmentChangeManager.addFragment("want", WantListFragment.class, bundle);
        // "time" is shown first; setListener then looks up this child by the same tag and casts
        // it.
        fragmentChangeManager.onFragmentChanged("time");

        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            mAdapter = new TabsAdapter(fm, getActivity(), this);
        }

        // onSuccess uses movieTraceMedalAdapter, which is only assigned on the next line, so the
        // reply must arrive after initData returns.
        getSimpleUserInfo();
        movieTraceMedalAdapter = new MovieTraceMedalAdapter(mActivity);
        mtMedalGv.setAdapter(movieTraceMedalAdapter);
    }

    @Override
    protected void setListener() {
        mStickyLayout.setOnGiveUpTouchEventListener(this);
        mtOpRadioGroup.setOnCheckedChangeListener(this);
        movieTraceSelectPopWindow.setOnMovieTraceSelectListener(this);
        movieTraceSelectPopWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        shaowView.setVisibility(View.GONE);
                    }
                });

        // Only the time child is wired here. The score, type and want children get this listener
        // each time the user switches to them.
        MovieTraceTimeFragment mMovieTraceTimeFragment = (MovieTraceTimeFragment) fragmentChangeManager
                .findFragmentByTag("time");
        mMovieTraceTimeFragment.setOnScrollTopListener(this);
    }


    /**
     * Left empty; taps reach this fragment through the ButterKnife-bound methods below.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.mt_user_head)
    public void startUserCenter() {
        PageCtrl.startUseCenterActivityForResult(mActivity);
    }

    @OnClick(R.id.message_notice_tv)
    public void startMessageList() {
        // Request code 2 is passed, but onActivityResult here only acts on code 8.
        PageCtrl.startNewMessageActivityForResult(mActivity, 2);
    }

    @OnItemClick(R.id.mt_medal_gv)
    public void startMedal() {
        PageCtrl.startMedalActivity(mActivity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mt_suquence_rb:
                fragmentChangeManager.onFragmentChanged("time");
                break;
            case R.id.mt_want_rb:
                fragmentChangeManager.onFragmentChanged("want");
                final WantListFragment mWantListFragment = (WantListFragment) fragmentChangeManager.findFragmentByTag("want");
                mWantListFragment.setOnScrollTopListener(this);
                break;

            default:
                break;
        }
    }

    /**
     * 观影顺序选项弹窗
     */
    @OnClick(R.id.mt_suquence_rb)
    public void showSelectPopWindow() {
        // A RadioButton updates its checked state before its click listener runs, so after any tap
        // on it this is true. The first tap from want list fires onCheckedChanged (showing "time")
        // and then opens the popup; a repeat tap only opens the popup.
        if (mtSuquenceRb.isChecked()) {
            shaowView.setVisibility(View.VISIBLE);
            // The x offset is 20dp converted to pixels; the y offset of -20 is raw pixels.
            movieTraceSelectPopWindow.showAsDropDown(mtSuquenceRb,
                    PhoneUtils.dip2px(mActivity, 20), -20);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mListener = (FragmentSwitchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSwitchMovieTraceListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Whatever the current child last reported through onScrollTop is handed to StickyLayout.
     */
    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        return isTop;
    }

    @Override
    public void onScrollTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * 观影选项PopWindow中选项监听
     */
    @Override
    public void onMovieTraceSelect(int position) {
        switch (position) {
            case 0:
                fragmentChangeManager.onFragmentChanged("time");
                break;
            case 1:
                fragmentChangeManager.onFragmentChanged("score");
                final MovieTraceScoreFragment mMovieTraceScoreFragment = (MovieTraceScoreFragment) fragmentChangeManager
                        .findFragmentByTag("score");
                mMovieTraceScoreFragment.setOnScrollTopListener(this);
                break;
            case 2:
                fragmentChangeManager.onFragmentChanged("type");
                final MovieTraceTypeFragment mMovieTraceTypeFragment = (MovieTraceTypeFragment) fragmentChangeManager
                        .findFragmentByTag("type");
                mMovieTraceTypeFragment.setOnScrollTopListener(this);
                break;
            default:
                break;
        }
    }

    public void setEmptyText(CharSequence emptyText) {
    }


    /**
     * getCount, the getItem cases and pageTitles must stay in step, all with four entries.
     * getItem returns null for a position outside 0..3. getPageTitle throws
     * ArrayIndexOutOfBoundsException for one.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {

        /**
         * Used only as the context for Fragment.instantiate in getItem.
         */
        private final Context mContext;
        private MovieTraceFragment mFragment;

        public TabsAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        public TabsAdapter(FragmentManager fm, Context context, MovieTraceFragment mIFragmentListener) {
            super(fm);
            mContext = context;
            mFragment = mIFragmentListener;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int vpPosition) {
            Fragment fragment = null;
            switch (vpPosition) {
                // 观影时间
                case 0:
                    // Each call builds a new instance. It is separate from the children that
                    // fragmentChangeManager holds.
                    fragment = Fragment.instantiate(mContext, MovieTraceTimeFragment.class.getName());
                    break;
                // 电影评分
                case 1:
                    fragment = Fragment.instantiate(mContext, MovieTraceScoreFragment.class.getName());
                    break;
                // 电影类型
                case 2:
                    fragment = Fragment.instantiate(mContext, MovieTraceTypeFragment.class.getName());
                    break;
                // 想看清单
                case 3:
                    fragment = Fragment.instantiate(mContext, WantListFragment.class.getName());
                    break;
                default:
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String title);
    }

    @Override
    public void updateData(NewMsgBean newMsgBean) {
        super.updateData(newMsgBean);
        if (messageNoticeTv != null && newMsgBean != null) {
            if (newMsgBean.getHome() != 0) {
                messageNoticeTv.setText(getString(R.string.message_new_num, newMsgBean.getHome()));
                messageNoticeTv.setVisibility(View.VISIBLE);
            } else {
                messageNoticeTv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (8 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            UpdateInfoBean updateInfoBean = data.getParcelableExtra("upgrade_info");
            UpdateInfoBean.UserNewLevel userNewLevel = updateInfoBean.getUser_new_level();
            List<UpdateInfoBean.MedalNewLevel> medalNewLevelList = updateInfoBean.getMedal_new_level();
            // The level popup appears only when the new level has a non-empty image value.
            if (userNewLevel != null && !(TextUtils.isEmpty(userNewLevel.getLevel_img()))) {
                UserLevelUpgradePopupWindow userLevelUpgradePopupWindow = new UserLevelUpgradePopupWindow(mActivity, userNewLevel);
                userLevelUpgradePopupWindow.showAtLocation(findViewById(R.id.mt_movie_trace_time_lv), Gravity.BOTTOM, 0, 0);
            }

            if (medalNewLevelList != null && medalNewLevelList.size() > 0) {
                // One popup per medal, all anchored at the bottom of the same view, so each new
                // one appears over the earlier ones.
                for (UpdateInfoBean.MedalNewLevel medalNewLevel : medalNewLevelList) {
                    MedalUpgradePopupWindow medalUpgradePopupWindow = new MedalUpgradePopupWindow(mActivity, medalNewLevel);
                    medalUpgradePopupWindow.showAtLocation(findViewById(R.id.mt_movie_trace_time_lv), Gravity.BOTTOM, 0, 0);
                }
            }

            fragmentChangeManager.onFragmentChanged("time");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getSimpleUserInfo() {
        // The dialog opened here is dismissed in both onSuccess and onFailure, before any other
        // check.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getSimpleUserInfo(null),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int code, String content) {
                        loadingDialog.dismiss();
                        // Stops work if the fragment has lost its activity before the reply
                        // arrives.
                        if (mActivity == null) return;
                        span = new AbsoluteSizeSpan(PhoneUtils.dip2px(mActivity, 18));
                        BaseBean<UserBean> bean = null;
                        // A JSON parse error leaves bean null, which leads to the server-error
                        // toast below.
                        try {
                            bean = new Gson()
                                    .fromJson(
                                            content,
                                            new TypeToken<BaseBean<UserBean>>() {
                                            }
                                                    .getType());
                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }

                        if (bean == null) {
                            ToastUtils.show(mActivity, getString(R.string.server_error_prompt));
                            return;
                        }

                        // Any status other than 200 shows the server's own message and leaves the
                        // header unchanged.
                        if (200 != bean.getStatus()) {
                            ToastUtils.show(mActivity, bean.getMsg());
                            return;
                        }

                        UserBean userBean = bean.getResult();

                        if (userBean == null || mActivity == null) return;

                        // The user is saved locally, and the global user id and level header are
                        // set, before any view is filled.
                        UserInfoUtil.saveUserBean2local(userBean);
                        MainApplication.setUserId(userBean.getId());
                        requestManager.updateLevelHeader(userBean.getLevel().getLevel_i());
                        mImageLoader.displayImage(userBean.getHeader(),
                                mtUserHead, options, new AnimateFirstDisplayListener());
                        mImageLoader.displayImage(userBean.getLevel().getLevel_img(),
                                mtUserLevelIv, options, new AnimateFirstDisplayListener());
                        mtUsernameTv.setText(userBean.getUsername());
                        movieTraceMedalAdapter.setData(userBean.getMedal_rank_list());
                        mtSuquenceRb.setText(getString(R.string.movie_trace_sequence_rb, userBean.getTrace_num()));
                        mtWantRb.setText(getString(R.string.movie_trace_want_rb, userBean.getWant_num()));
                        String mtMedalCount = getString(R.string.movie_trace_medal_count, userBean.getMedal_rank_num());
                        ssb = new SpannableStringBuilder(mtMedalCount);
                        // The larger size covers only the last two characters. For a 10-character
                        // string, the span runs from index 8 to 10.
                        ssb.setSpan(span, mtMedalCount.length() - 2,
                                mtMedalCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mtMedalCountTv.setText(ssb);
                        ssb.clear();

                        String mtMaxLevel = getString(R.string.movie_trace_max_level, userBean.getMax_medal_rank_level());
                        ssb = new SpannableStringBuilder(mtMaxLevel);
                        ssb.setSpan(span, mtMaxLevel.length() - 2,
                                mtMaxLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mtMaxLevelTv.setText(ssb);
                        ssb.clear();
                    }

                    @Override
                    public void onFailure(int code, String errorContent,
                                          Throwable throwable) {
                        // Failures only show the network-error toast; the header keeps whatever it
                        // showed before.
                        loadingDialog.dismiss();
                        if (mActivity == null) return;
                        ToastUtils.show(mActivity, getString(R.string.net_error_prompt));
                    }
                });
    }

}
