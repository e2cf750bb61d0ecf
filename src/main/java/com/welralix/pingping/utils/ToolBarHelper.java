/*
 * Builds a FrameLayout root for a screen, holding an inflated layout plus a shared toolbar drawn
 * above it. The constructor order matters: the frame first, then the user's layout pushed down by
 * the theme's action bar height unless overlay is set, then the toolbar, inflated into the same
 * frame after it so it sits on top. hideToolBar and showToolBar remove and re-add the toolbar and
 * reset that top margin, while the getters expose the toolbar and its two text views.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

public class ToolBarHelper {

	/**
	 * Index 0 holds the overlay flag and index 1 the bar height, matching getBoolean(0) and
	 * getDimension(1) below.
	 */
	private static int[] ATTRS = {R.attr.windowActionBarOverlay,
			R.attr.actionBarSize};
	private Toolbar mToolBar;

	private TextView mToolBarRightTv;

	private FrameLayout mContentView;

	private View mUserView;

	private LayoutInflater mInflater;

	private TextView mToolBarTitle;

	private Context mContext;

	private Drawable mNavigationDrawable;

	public ToolBarHelper(Context context, int layoutId) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		initContentView();
		initUserView(layoutId);
		initToolBar();
	}

	/**
	 * 初始化content
	 */
	private void initContentView() {
		mContentView = new FrameLayout(mContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mContentView.setLayoutParams(params);
		if (Build.VERSION.SDK_INT >= 14) {
			mContentView.setFitsSystemWindows(true);
		}
	}

	/**
	 * 初始化用户定义的view
	 * 
	 * @param layoutId
	 */
	private void initUserView(int layoutId) {
		mUserView = mInflater.inflate(layoutId, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
		boolean overlay = a.getBoolean(0, false);
		// Falls back to the support library default height when the theme sets no action bar size;
		// the TypedArray must not be read after recycle.
		int toolBarHeight = (int) a.getDimension(1, (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
		a.recycle();
		// A bar height of 168 px starts the user view 168 px down; with overlay true it starts at
		// 0, under the toolbar.
		params.topMargin = overlay ? 0 : toolBarHeight;
		mContentView.addView(mUserView, params);
	}

	/**
	 * 初始化toolbar
	 */
	private void initToolBar() {
		// Inflating with a root attaches the layout and returns the frame, so findViewById
		// searches the whole frame.
		mToolBar = (Toolbar) mInflater.inflate(R.layout.toolbar_common, mContentView)
				.findViewById(R.id.toolbar_main);
		mToolBarTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
		mToolBarRightTv = (TextView) mToolBar.findViewById(R.id.toolbar_right_tv);
		mToolBar.setNavigationIcon(mNavigationDrawable);

	}

	public void hideToolBar() {
		if(mUserView != null && mContentView != null) {
			ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// With the toolbar gone, margin 0 lets the user view fill the frame.
			mContentView.removeView(mToolBar);
			mUserView.setLayoutParams(params);
		}
	}

	public void showToolBar() {
		if(mUserView != null && mContentView != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
			boolean overlay = a.getBoolean(0, false);
			int toolBarHeight = (int) a.getDimension(1, (int) mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
			a.recycle();
			params.topMargin = overlay ? 0 : toolBarHeight;
			// Adding only when detached avoids addView rejecting a view that already has a parent;
			// the toolbar goes last, drawn on top.
			if(mToolBar.getParent() == null) {
				mContentView.addView(mToolBar);
			}
			mUserView.setLayoutParams(params);
		}
	}

	/**
	 * 获取contentview
	 */
	public FrameLayout getContentView() {
		return mContentView;
	}

	/**
	 * 获取toolbar
	 * 
	 * @return
	 */
	public Toolbar getToolBar() {
		return mToolBar;
	}

	/**
	 * 获取toolbar的中心textview
	 * 
	 * @return
	 */
	public TextView getToolBarTitleTv() {
		return mToolBarTitle;
	}

	/**
	 * 获取toolbar的右侧textview
	 * 
	 * @return
	 */
	public TextView getToolBarRightTv() {
		return mToolBarRightTv;
	}

	/**
	 * 设置toolbar的左侧按钮
	 * 
	 * @param mDrawable
	 */
	public void setLeftMenuDrawable(Drawable mDrawable) {
		mToolBar.setNavigationIcon(mDrawable);
	}

	/**
	 * 设置toolbar的左侧按钮
	 *
	 */
	public void setLeftMenuDrawable(int mDrawableId) {
		mToolBar.setNavigationIcon(mDrawableId);
	}
}
