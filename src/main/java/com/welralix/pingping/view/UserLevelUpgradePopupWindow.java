/*
 * Shows a full-screen popup announcing a user's new level. It inflates
 * popwindow_userlevel_upgrade, loads the new and previous level images through the shared
 * ImageLoader, and fills a prompt with the stored user name and the level. The constructor must
 * run init before setData, because setData writes into the views that init looks up. Tapping the
 * close icon dismisses the popup.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.UpdateInfoBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.utils.SPUtil;

public class UserLevelUpgradePopupWindow extends PopupWindow implements OnClickListener{

	private ImageView newLevelIv, oldLevelIv;
	private ImageView closeIv;
	private TextView promptTv;
	private UpdateInfoBean.UserNewLevel userNewLevel;
	private LayoutInflater mInflater;
	
	private Context mContext;
	
	public UserLevelUpgradePopupWindow(Context mContext, UpdateInfoBean.UserNewLevel userNewLevel) {
		this.mContext = mContext;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.userNewLevel = userNewLevel;
		init();
		setData();
	}
	
	private void init() {
		setFocusable(true);
		// A non-null background with focusable set is the common way to let a PopupWindow close on
		// back press and outside touch on older Android versions.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.popwindow_userlevel_upgrade, null, false);
		newLevelIv = (ImageView) view.findViewById(R.id.userlevel_upgrade_new_level_iv);
		oldLevelIv = (ImageView) view.findViewById(R.id.userlevel_upgrade_old_level_iv);
		closeIv = (ImageView) view.findViewById(R.id.userlevel_upgrade_close_iv);
		promptTv = (TextView) view.findViewById(R.id.userlevel_upgrade_prompt_tv);
		closeIv.setOnClickListener(this);
		
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setContentView(view);
	}
	
	private void setData() {
		ImageLoader.getInstance().displayImage(userNewLevel.getLevel_img(), newLevelIv, MainApplication.getOptions(), new AnimateFirstDisplayListener());
		// With no old level image URL, a local medal drawable is shown instead.
		if (TextUtils.isEmpty(userNewLevel.getLevel_img_old())) {
			oldLevelIv.setImageResource(R.drawable.mt_medal_not_full);
		} else {
			ImageLoader.getInstance().displayImage(userNewLevel.getLevel_img_old(), oldLevelIv, MainApplication.getOptions(), new AnimateFirstDisplayListener());
		}
		// The name is read from SPUtil under "user_name" and is null if never saved. It fills the
		// prompt string's first format argument, and the level fills the second.
		String nickname = SPUtil.getInstance().getString("user_name", null);
		promptTv.setText(mContext.getString(R.string.userlevel_upgrade_prompt, nickname, userNewLevel.getLevel()));
	}

	@Override
	public void onClick(View v) {
		// Only the close icon has this listener, so any other ID falls through with no action.
		switch (v.getId()) {
		case R.id.userlevel_upgrade_close_iv:
			dismiss();
			break;
		}
	}
	
}
