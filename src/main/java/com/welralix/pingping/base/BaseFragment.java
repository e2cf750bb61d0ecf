/*
 * Gives fragments a shared lifecycle. onCreateView inflates the layout id from
 * setFragmentContentView and binds ButterKnife fields. It fetches the shared request manager,
 * image loader and display options and creates a loading dialog. It then calls initView, initData
 * and setListener in that order. The host activity is held from onAttach to onDetach, and the
 * bindings are released in onDestroyView.
 */
package com.welralix.pingping.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.NewMsgBean;
import com.welralix.pingping.utils.RequestManager;
import com.welralix.pingping.view.LoadingDialog;

/**
 * Fragment counterpart of BaseActivity: subclasses supply the layout id and the init hooks, which
 * onCreateView calls in the same order as BaseActivity.onCreate.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;
    protected RequestManager requestManager;
    protected LoadingDialog loadingDialog;// 自定义的加载动画
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions options;

    private View mRootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView runs after onAttach, so the loading dialog is built with a non-null
        // activity.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setFragmentContentView(), container, false);
        // Binding comes before initView, so annotated view fields are filled when subclass code
        // first reads them.
        ButterKnife.bind(this, mRootView);
        requestManager = RequestManager.getInstance();
        mImageLoader = ImageLoader.getInstance();
        options = MainApplication.getOptions();
        loadingDialog = new LoadingDialog(mActivity);
        initView();
        initData();
        setListener();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references once the view hierarchy is gone, since the fragment
        // instance can outlive it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /** 在本页面的根布局中查找控件 */
    public View findViewById(int id) {
        // mRootView is null until onCreateView has run, so calling this earlier throws.
        return mRootView.findViewById(id);
    }

    /** 主页面把新消息数目分发给各页面，子类按需显示 */
    public void updateData(NewMsgBean newMsgBean) {
    }

    protected abstract int setFragmentContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    public abstract void onClick(View v);
}
