/*
 * Hosts three tab fragments in one container and switches between them by showing one and hiding
 * the rest as the radio group changes. On start it reuses any fragments already held under each
 * tag, creates the missing ones, shows the first tab and asks the server for the new-message
 * count. That count is then passed to every tab fragment, and results from other screens either
 * refresh it or send the user to login.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseFragment;
import com.welralix.pingping.bean.NewMsgBean;
import com.welralix.pingping.fragment.MovieTraceFragment;
import com.welralix.pingping.fragment.RecommendMainFragment;
import com.welralix.pingping.fragment.SquareFragment;
import com.welralix.pingping.interfaces.FragmentSwitchListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;

/**
 * 主页面：首页、广场、推荐三个页面，新消息数目分发给各页面
 */
public class MainV2Activity extends BaseActivity implements FragmentSwitchListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Fragment tags, in tab order; index i here matches index i in tabFragments and in the showTab
     * calls.
     */
    private static final String[] TAB_TAGS = new String[]{"home", "square", "recommend"};

    private RadioGroup mainTabRg;
    private BaseFragment[] tabFragments = new BaseFragment[TAB_TAGS.length];

    @Override
    public int setContentView() {
        return R.layout.activity_main_v2;
    }

    @Override
    protected void initView() {
        mainTabRg = (RadioGroup) findViewById(R.id.main_v2_tab_rg);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // Looking fragments up by tag first means that, after the activity is recreated, the
            // fragments the system restored are reused instead of being added a second time on top
            // of them.
            tabFragments[i] = (BaseFragment) fm.findFragmentByTag(TAB_TAGS[i]);
            if (tabFragments[i] == null) {
                // Index 0 is the home fragment, 1 the square and 2 the recommend one, matching
                // TAB_TAGS.
                tabFragments[i] = i == 0 ? new MovieTraceFragment() : i == 1 ? new SquareFragment() : new RecommendMainFragment();
                ft.add(R.id.main_v2_fl, tabFragments[i], TAB_TAGS[i]);
            }
        }
        ft.commit();
        // showTab commits a second transaction after this one, and transactions run in commit
        // order, so the adds take effect before the show and hide calls.
        showTab(0);
        getNewMsgNum();
    }

    @Override
    protected void setListener() {
        mainTabRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_v2_home_rb:
                showTab(0);
                break;
            case R.id.main_v2_square_rb:
                showTab(1);
                break;
            case R.id.main_v2_recommend_rb:
                showTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void switchSquare2Home() {
        // Checking the home button triggers onCheckedChanged, which then shows tab 0, so the
        // visible tab and the radio group stay in step.
        mainTabRg.check(R.id.main_v2_home_rb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (17 == requestCode) {
            // 从我的消息返回，重新获取新消息数目
            getNewMsgNum();
        } else if (18 == requestCode && RESULT_OK == resultCode) {
            // 个人中心退出登录
            PageCtrl.startLoginActivity(this);
            finish();
        }
    }

    /**
     * Every fragment except the one at index is hidden, so one tab is visible; e.g. showTab(1)
     * shows square and hides home and recommend, while an index outside 0 to 2 hides all three.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == index) {
                ft.show(tabFragments[i]);
            } else {
                ft.hide(tabFragments[i]);
            }
        }
        ft.commit();
    }

    /**
     * 获取新消息数目
     */
    private void getNewMsgNum() {
        requestManager.requestServer(RequestBuilder.getNewMsgNum(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<NewMsgBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<NewMsgBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The count is forwarded only when parsing worked, the status is 200 and a result
                // is present; parse errors and request failures leave the fragments unchanged.
                if (bean != null && 200 == bean.getStatus() && bean.getResult() != null) {
                    for (BaseFragment fragment : tabFragments) {
                        fragment.updateData(bean.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

            }
        });
    }
}
