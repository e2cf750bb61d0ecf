/*
 * Explains how user levels work: a header view is added to the list and an adapter is attached,
 * then one server request fills the intro text and the per-item score list. The reply is parsed
 * with Gson into a BaseBean wrapper. A toast is shown for every outcome that yields no data.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.UserLevelIntroAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.UserLevelIntroBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.NoScrollListView;

/**
 * 等级说明
 */
public class UserLevelDescriptionActivity extends ToolBarActivity {
    /**
     * 等级说明
     */
    @Bind(R.id.user_level_intro_tv)
    TextView userLevelIntroTv;
    /**
     * 等级明细
     */
    @Bind(R.id.user_level_intro_lv)
    NoScrollListView userLevelIntroLv;

    private UserLevelIntroAdapter userLevelIntroAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_user_level_description;
    }

    @Override
    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the list view supplies the header's
        // layout params when it is added.
        View headerView = mInflater.inflate(R.layout.headerview_user_level_intro, null, false);
        // The header is added here, ahead of setAdapter in initData, which is the order list views
        // with headers expect.
        userLevelIntroLv.addHeaderView(headerView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        userLevelIntroAdapter = new UserLevelIntroAdapter(mContext);
        userLevelIntroLv.setAdapter(userLevelIntroAdapter);

        // The adapter must exist before the request starts, because the success callback hands the
        // score items straight to it.
        getLevelIntro();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取用户成长值等级说明
     */
    private void getLevelIntro() {
        requestManager.requestServer(RequestBuilder.getMovieTraceLevelIntro(), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                loadingDialog.dismiss();
                // Stays null when Gson throws a JsonSyntaxException, which sends malformed replies
                // to the generic server error toast.
                BaseBean<UserLevelIntroBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<UserLevelIntroBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The checks run in order: no parsed bean, then a status other than 200 (the
                // server's own msg is shown), then a missing result. Only a 200 reply with a
                // result updates the views.
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    if (bean.getResult() == null) {
                        ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
                    } else {
                        userLevelIntroTv.setText(bean.getResult().getLevel_intro());
                        userLevelIntroAdapter.setData(bean.getResult().getScore_item_list());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                // Failures to reach the server show the same server error prompt as unparseable
                // replies.
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {

    }

    @Override
    protected void rightMenuClick() {

    }
}
