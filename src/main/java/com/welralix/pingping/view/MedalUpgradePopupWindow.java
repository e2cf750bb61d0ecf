/*
 * Shows a full-screen popup announcing a medal rank-up, with the new medal image beside the old
 * one and a prompt naming the user, film type and new level. The constructor stores the level
 * bean, init inflates the layout and hooks up the close icon, and setData fills the images and the
 * prompt. Because setData runs inside the constructor, the bean must be non-null.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MedalUpgradePopupWindow extends PopupWindow implements View.OnClickListener {

	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private UpdateInfoBean.MedalNewLevel medalNewLevel = null;
	private ImageView newMedalIv, oldMedalIv, closeIv;
	private TextView promptTv;
	
	public MedalUpgradePopupWindow(Context context, UpdateInfoBean.MedalNewLevel medalNewLevel) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.medalNewLevel = medalNewLevel;
		init();
		setData();
	}
	
	@SuppressWarnings("deprecation")
	private void init() {
		setFocusable(true);
		// The background lets the focusable full-screen popup react to outside touches and the
		// back key.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.popwindow_medal_upgrade, null, false);
		newMedalIv = (ImageView)view.findViewById(R.id.medal_upgrade_new_medal_iv);
		oldMedalIv = (ImageView)view.findViewById(R.id.medal_upgrade_old_medal_iv);
		closeIv = (ImageView)view.findViewById(R.id.medal_upgrade_close_iv);
		promptTv = (TextView)view.findViewById(R.id.medal_upgrade_prompt_tv);
		
		closeIv.setOnClickListener(this);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(view);
	}
	
	private void setData() {
		ImageLoader.getInstance().displayImage(medalNewLevel.getMedal_rank_img(), newMedalIv,
				MainApplication.getOptions(), new AnimateFirstDisplayListener());
		// An empty or null old image URL means there is no previous medal image, so a local
		// drawable is shown instead of loading one.
		if (TextUtils.isEmpty(medalNewLevel.getMedal_rank_img_old())) {
			oldMedalIv.setImageResource(R.drawable.mt_medal_not_full);
		} else {
			ImageLoader.getInstance().displayImage(medalNewLevel.getMedal_rank_img_old(), oldMedalIv,
					MainApplication.getOptions(), new AnimateFirstDisplayListener());
		}
		// The username is read from shared preferences under "user_name"; if none is stored, null
		// is passed as the first format argument.
		String user_name = SPUtil.getInstance().getString("user_name", null);
		// The argument order is user name, film type, new level, and it must match the
		// placeholders in the string resource.
		promptTv.setText(mContext.getString(R.string.medal_upgrade_prompt,
				user_name, medalNewLevel.getFilmtype(), medalNewLevel.getMedal_rank_new_level()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.medal_upgrade_close_iv:
			dismiss();
			break;
		default:
			break;
		}
	}
}
