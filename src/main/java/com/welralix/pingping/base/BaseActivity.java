/*
 * Sets up subclass activities in one fixed sequence. onCreate inflates the layout id returned by
 * setContentView(), binds ButterKnife views and fetches the shared request manager, image loader
 * and display options. It then creates the loading dialog, initialises ShareSDK, and calls
 * initView, initData and setListener in that order. Subclasses supply those hooks plus onClick.
 * Helpers write to a common title bar whose views must exist in the inflated layout. onResume and
 * onPause forward lifecycle events to the Umeng analytics agent.
 */
package com.welralix.pingping.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.utils.RequestManager;
import com.welralix.pingping.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("InlinedApi")
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener {

    protected RequestManager requestManager;
    protected LoadingDialog loadingDialog;// 自定义的加载动画
    protected ProgressDialog progressDialog;
    protected DisplayImageOptions.Builder imageLoaderBuilder;
    protected Context mContext;

    protected ImageLoader mImageLoader;
    protected DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife can bind only after the layout is inflated. The three subclass hooks run
        // last so they see bound views and ready fields.
        setContentView(setContentView());
        ButterKnife.bind(this);
        mContext = this;
        requestManager = RequestManager.getInstance();
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();
        imageLoaderBuilder = MainApplication.imageLoaderBuilder;
        loadingDialog = new LoadingDialog(this);
        ShareSDK.initSDK(this);// 必须设置
        initView();
        initData();
        setListener();

    }

    /**
     * Builds the progress dialog without showing it, using the Holo light theme on API 11 and
     * above. Until this runs, dismissDialog has nothing to close.
     */
    protected void initProgressDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog = new ProgressDialog(this,
                    ProgressDialog.THEME_HOLO_LIGHT);
        } else {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("加载中....");
    }

    protected void dismissDialog() {
        // The null and isShowing checks let this be called before initProgressDialog, or twice in
        // a row, without error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 返回 View 而不是泛型，页面把结果直接传给 showAtLocation 这类重载方法时不会有歧义 */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** 公共标题栏：设置标题 */
    protected void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.head_title)).setText(title);
    }

    /** 公共标题栏：隐藏右侧按钮 */
    protected void hideHeadRightImageView() {
        // Throws NullPointerException if the inflated layout has no head_right_button view.
        findViewById(R.id.head_right_button).setVisibility(View.GONE);
    }

    /** 公共标题栏：设置右侧按钮的图片 */
    protected void setHeadRightImageViewBg(int resId) {
        ((ImageView) findViewById(R.id.head_right_button)).setImageResource(resId);
    }

    public abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void onClick(View v);

    protected abstract void setListener();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
