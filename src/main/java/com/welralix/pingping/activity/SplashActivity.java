/*
 * Runs the launch screen: timed animations on the logo, name, slogan and background, then a choice
 * of the next screen. initView starts the first fade and queues two handler messages that start
 * the later animations; initData sets up analytics and queues the next-screen decision three
 * seconds later. On the first launch that decision swaps the splash layout for a four-page
 * ViewPager guide and records in preferences that it was shown; later launches go to the main
 * screen when logged in, or to registration otherwise. onDestroy clears the handler so none of
 * this fires after the activity is gone.
 */
package com.welralix.pingping.activity;

import android.os.Build;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseHandler;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.SPUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes and delays in milliseconds: the name and logo animations start at 500 and the
     * background enlarge at 2000, both counted from initView; the next-screen decision runs 3000
     * after initData.
     */
    private static final int SPLASH_HIDE_NAME = 0x01;
    private static final int SPLASH_HIDE_NAME_DELAY = 500;
    private static final int SPLASH_ENLARGE_BG = 0x02;
    private static final int SPLASH_ENLARGE_BG_DELAY = 2000;
    private static final int SPLASH_DISPLAY_TIME = 3000;

    @Bind(R.id.splash_icon_iv)
    ImageView splashIconIv;
    @Bind(R.id.splash_name_iv)
    TextView splashNameIv;
    @Bind(R.id.splash_slogan_iv)
    ImageView splashSloganIv;
    @Bind(R.id.splash_bg_view)
    View splashBgView;
    @Bind(R.id.splash_bg_iv)
    ImageView splashBgIv;
    /**
     * Looked up by hand in initView, since the ViewBinder binds only the five annotated views.
     */
    ViewPager viewPager;
    RelativeLayout relativeLayout;
    ImageView first_publish;

    /**
     * Filled by showGuide: list holds one drawable id per guide page and viewList the page view at
     * the same index, so the two must stay the same length.
     */
    ArrayList<Integer> list;
    ArrayList<View> viewList;

    private MyHandler handler = new MyHandler(this);
    private AlphaAnimation bgAnim;
    private AnimationSet sloganAnimSet;
    private ScaleAnimation bgScaleAnim;
    private AnimationSet logoAnimSet;
    private SPUtil mSPUtil;

    /**
     * Reads viewList and list, so it can only be attached after showGuide has filled them; each
     * page's key object is the page view itself, hence the identity check in isViewFromObject.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));

            View view = viewList.get(position);
            Button go_Into = (Button) view.findViewById(R.id.go_into);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(list.get(position));
            // Only the last page shows the go_into button; with four pages, that is position 3.
            if (position == (viewList.size() - 1)) {
                go_Into.setVisibility(View.VISIBLE);
            } else {
                go_Into.setVisibility(View.GONE);
            }

            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }
    };

    @Override
    public int setContentView() {
        // With this flag on API 19 and above, the layout draws under a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        first_publish = (ImageView) findViewById(R.id.first_publish);
        relativeLayout = (RelativeLayout) findViewById(R.id.splash_layout);

        // Fades out over 1500 ms and stays at zero through fillAfter; it runs first on the
        // background cover and again on the name at 500 ms, so the end listener below belongs to
        // an animation shared by both views.
        bgAnim = new AlphaAnimation(1.0f, 0f);
        bgAnim.setDuration(1500);
        bgAnim.setFillAfter(true);

        //标语执行动画
        AlphaAnimation showAnim = new AlphaAnimation(0, 1f);
        // The slogan keeps a fixed x of 1 px and rises from one to 0.8 of its own height below its
        // place; a 100 px slogan moves up from 100 px to 80 px while fading in, the set's 1500 ms
        // applying to both parts.
        TranslateAnimation sloganTranslateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 1f,
                Animation.ABSOLUTE, 1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.8f
        );
        sloganAnimSet = new AnimationSet(true);
        sloganAnimSet.addAnimation(showAnim);
        sloganAnimSet.addAnimation(sloganTranslateAnim);
        sloganAnimSet.setDuration(1500);
        sloganAnimSet.setFillAfter(true);

        //整个背景放大动画
        bgScaleAnim = new ScaleAnimation(
                1f, 1.01f,
                1f, 1.01f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        bgScaleAnim.setDuration(2000);
        bgScaleAnim.setFillAfter(true);

        //LOGO移动、缩小动画
        ScaleAnimation logoScaleAnim = new ScaleAnimation(
                1.0f, 0.8f,
                1.0f, 0.8f,
                0.9f, 0.9f
        );
        TranslateAnimation logoTranslateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.ABSOLUTE, 1f,
                Animation.ABSOLUTE, 0.6f
        );
        logoAnimSet = new AnimationSet(true);
        logoAnimSet.addAnimation(logoScaleAnim);
        logoAnimSet.addAnimation(logoTranslateAnim);
        logoAnimSet.setDuration(2500);
        logoAnimSet.setFillAfter(true);

        // Starts the sequence: the cover fades now, and the name/logo step and the background
        // enlarge are queued on the handler.
        splashBgView.startAnimation(bgAnim);
        handler.sendEmptyMessageDelayed(SPLASH_HIDE_NAME, SPLASH_HIDE_NAME_DELAY);
        handler.sendEmptyMessageDelayed(SPLASH_ENLARGE_BG, SPLASH_ENLARGE_BG_DELAY);
        bgAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the cover fade ends, the cover is removed from the layout and the slogan
                // rises in; clearing first drops the held fade from the view.
                splashBgView.clearAnimation();
                splashBgView.setVisibility(View.GONE);
                splashSloganIv.startAnimation(sloganAnimSet);
                splashSloganIv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The condition is always true, so this runs on every launch; mSPUtil is set here before
        // the delayed decision that reads it, and the splash layout stays shown with the guide
        // pager hidden until then.
        if (!"null".equals(null)) {
            mSPUtil = SPUtil.getInstance();
            MobclickAgent.setCatchUncaughtExceptions(true);// 友盟崩溃统计
            MobclickAgent.openActivityDurationTrack(true);
            MobclickAgent.updateOnlineConfig(this);
            AnalyticsConfig.setChannel(PhoneUtils.getChannel(this));
            relativeLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            delayStartMainActivity();
      }
    }

    /**
     * Builds four guide pages from one layout, one per drawable, and makes the whole last page
     * clickable to go to registration; the flag written at the end makes later launches skip the
     * guide.
     */
    private void showGuide() {
        list = new ArrayList<Integer>();
        list.add(Integer.valueOf(R.drawable.splash_guide_bg1));
        list.add(Integer.valueOf(R.drawable.splash_guide_bg2));
        list.add(Integer.valueOf(R.drawable.splash_guide_bg3));
        list.add(Integer.valueOf(R.drawable.splash_guide_bg4));
        LayoutInflater lf = getLayoutInflater().from(this);
        viewList = new ArrayList<View>();
        for (int i = 0; i < list.size(); i++) {
            View view = lf.inflate(R.layout.splash_guide_layout, null);
            if (i == list.size() - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageCtrl.startRegisterActivity(mContext);
                        finish();
                    }
                });
            }
            viewList.add(view);

        }
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int state = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // State 1 is dragging: a drag while the last page is current, such as swiping past
                // the end, goes to registration, once per drag however often this is called.
                if (list.size() - 1 == position && state == 1 && !isFinishing()) {
                    PageCtrl.startRegisterActivity(mContext);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.state = state;
            }
        });
        mSPUtil.putBoolean("app_first_entry", true);

    }

    /**
     * After 3000 ms the runnable reads the guide flag: false on first launch shows the guide in
     * place of the splash layout, otherwise isLogin picks the main screen or registration, and the
     * activity finishes in both cases so Back does not return here.
     */
    private void delayStartMainActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean guideAlreadyShown = mSPUtil.getBoolean("app_first_entry", false);
                SPUtil.getInstance().getBoolean("is_register", false);
                if (!guideAlreadyShown) {
                    relativeLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    showGuide();
                } else {
                    if (requestManager.isLogin()) {
                        PageCtrl.startMainActivity(mContext);
                        finish();
                    } else {
                        PageCtrl.startRegisterActivity(mContext);
                        finish();
                    }
                }
            }
        }, SPLASH_DISPLAY_TIME);
    }

    /**
     * Clicks on a go_into view that reach this method open the login screen and close the splash.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_into:
                PageCtrl.startLoginActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Left before the splash time is up (back pressed): nothing opens after the user has gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the two timed animation steps by message code, receiving the activity through
     * BaseHandler; any other code is ignored.
     */
    private class MyHandler extends BaseHandler<SplashActivity> {

        public MyHandler(SplashActivity splashActivity) {
            super(splashActivity);
        }

        @Override
        public void onHandleMessage(Message msg, SplashActivity splashActivity) {
            switch (msg.what) {
                case SPLASH_HIDE_NAME:
                    splashNameIv.startAnimation(bgAnim);
                    splashIconIv.startAnimation(logoAnimSet);
                    break;
                case SPLASH_ENLARGE_BG:
                    splashBgIv.startAnimation(bgScaleAnim);
                    break;
                default:
                    break;
            }
        }
    }
}
