/*
 * Lists the user's medals in a grid over a full-window background and opens a popup with a medal's
 * details when one is tapped. Unlike the other screens here, it extends BaseActivity and sets up
 * its own transparent toolbar, title and menu. initData attaches the adapter and starts one
 * request whose parsed list fills it. showMedalDetail later reads items back from that same
 * adapter by position.
 */
package com.welralix.pingping.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MedalAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.MedalBean;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.MedalDetailPopupWindow;

import java.util.ArrayList;

/**
 * 勋章列表
 */
public class UserMedalActivity extends BaseActivity {
    @Bind(R.id.toolbar_main)
    Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * 勋章列表
     */
    @Bind(R.id.medal_gv)
    GridView medalGv;

    private MedalAdapter mAdapter;
    private MedalDetailPopupWindow medalDetailPopupWindow;

    @Override
    public int setContentView() {
        return R.layout.activity_user_medal;
    }

    @Override
    protected void initView() {
        // The transparent toolbar lets the window background show through behind the title.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(R.drawable.login_back);
        setSupportActionBar(toolbar);

        toolbarTitle.setText("勋章列表");
        toolbarTitle.setTextColor(Color.WHITE);

        // The status bar is made transparent and the medal background is applied only on Lollipop
        // and later, where the window can draw the system bar area; older versions keep the
        // theme's window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 由窗口绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 透明状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setBackgroundDrawableResource(R.drawable.medal_bg);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mAdapter = new MedalAdapter(mContext);
        medalGv.setAdapter(mAdapter);

        getMedalList();
    }

    @Override
    public void onClick(View v) {

    }

    @OnItemClick(R.id.medal_gv)
    public void showMedalDetail(int position) {
        // A new popup is built on every tap, and the field keeps only the latest one. The grid has
        // no header, so the position indexes the adapter directly.
        medalDetailPopupWindow = new MedalDetailPopupWindow(mContext, mAdapter.getItem(position));
        // Centred over the view with id user_medal_main, which must exist in this layout for
        // findViewById to return it.
        medalDetailPopupWindow.showAtLocation(findViewById(R.id.user_medal_main), Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common, menu);
        // The shared menu's right-hand item is shown but disabled here, and onOptionsItemSelected
        // handles only the home button.
        menu.findItem(R.id.menu_right_operation).setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home finishes the activity, then still falls through to the superclass call below.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取勋章列表
     */
    private void getMedalList() {
        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whether the call succeeds or fails.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getMedalList(), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                loadingDialog.dismiss();
                BaseBean<ArrayList<MedalBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<MedalBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An unparseable reply gives a null bean and the server error toast, and a status
                // other than 200 shows the server's msg. Only a 200 reply replaces the adapter's
                // data.
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    mAdapter.setData(bean.getResult());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                // Failures to reach the server use the network error prompt, not the server one.
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }
}
