/*
 * addFragment registers a tag, and it must run before onFragmentChanged for that tag, which
 * otherwise does nothing. Each switch is one transaction that hides the last shown fragment and
 * then adds or shows the new one. mLastTab is the only record of what is shown, and addFragment
 * never sets it.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Shows one of several tagged fragments in a container and hides the others. A fragment is created
 * the first time its tag is shown; findFragmentByTag returns it at once, before the transaction has
 * run.
 */
public class FragmentChangeManager {

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
    /**
     * Null until the first switch that takes effect; onFragmentChanged uses it to find the
     * fragment to hide.
     */
    private TabInfo mLastTab;

    private static final class TabInfo {
        private final String tag;
        private final Class<? extends Fragment> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<? extends Fragment> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentChangeManager(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    /** 在 fragment 中嵌套子 fragment */
    public FragmentChangeManager(Fragment fragment, int containerId) {
        // Uses the child fragment manager, so the fragments live inside the given fragment. That
        // fragment should be attached, because getActivity supplies the context later used to
        // instantiate fragments.
        this(fragment.getActivity(), fragment.getChildFragmentManager(), containerId);
    }

    private FragmentChangeManager(Context context, FragmentManager fm, int containerId) {
        mContext = context;
        mFragmentManager = fm;
        mContainerId = containerId;
    }

    public void addFragment(String tag, Class<? extends Fragment> clss, Bundle args) {
        TabInfo info = new TabInfo(tag, clss, args);
        // 页面重建时，管理器里可能已有同 tag 的 fragment：沿用并先隐藏
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        // An already hidden fragment needs no transaction; registering the same tag twice replaces
        // the earlier TabInfo in mTabs.
        if (info.fragment != null && !info.fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.put(tag, info);
    }

    /** 显示 tag 对应的 fragment，隐藏当前的 */
    public void onFragmentChanged(String tag) {
        TabInfo newTab = mTabs.get(tag);
        // An unknown tag, or the tag already shown, is ignored, so repeated taps commit nothing.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Created once per tag from the class name and the stored args, which needs a public
            // no-argument constructor; later switches only show it.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a change may be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    public Fragment findFragmentByTag(String tag) {
        TabInfo info = mTabs.get(tag);
        return info == null ? null : info.fragment;
    }
}
