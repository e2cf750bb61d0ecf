/*
 * Shows a popup describing one medal: its image, trace count, film type, rank, and the two
 * requirements for the next rank, each followed by a coloured completion status. The constructor
 * stores the medal, init inflates the layout and sizes the window from the screen width, and
 * setData fills every view from the bean. Because setData runs inside the constructor, the bean
 * must be non-null when the popup is built. The close icon dismisses the popup.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.MedalBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;

public class MedalDetailPopupWindow extends PopupWindow implements View.OnClickListener {

	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private MedalBean medalBean = null;
	private ImageView medalIv, closeIv;
	private TextView countTv, typeTv, levelTv, upgradeTraceTv, upgradeLevelTv;
	
	public MedalDetailPopupWindow(Context context, MedalBean medalBean) {
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.medalBean = medalBean;
		init();
		setData();
	}
	
	@SuppressWarnings("deprecation")
	private void init() {
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.popwindow_medal_detail, null, false);
		medalIv = (ImageView)view.findViewById(R.id.medal_detail_medal_iv);
		closeIv = (ImageView)view.findViewById(R.id.medal_detail_close_iv);
		countTv = (TextView)view.findViewById(R.id.medal_detail_count_tv);
		typeTv = (TextView)view.findViewById(R.id.medal_detail_type_tv);
		levelTv = (TextView)view.findViewById(R.id.medal_detail_level_tv);
		upgradeTraceTv = (TextView)view.findViewById(R.id.medal_detail_upgrade_trace_tv);
		upgradeLevelTv = (TextView)view.findViewById(R.id.medal_detail_upgrade_level_tv);
		
		closeIv.setOnClickListener(this);
		// Width is 57/72 of the screen and height is 52/31 of the width, with each integer
		// division done first. On a 1080 px screen: 1080/72 = 15, width = 855, then 855/31 = 27,
		// height = 1404.
		int width = (MainApplication.screenWidth / 72)*57;
		int height = (width / 31)*52;
		setWidth(width);
		setHeight(height);
		setContentView(view);
	}
	
	private void setData() {
		// One builder is reused for both requirement lines and cleared after each one is set on
		// its TextView.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The green span marks a met requirement and the grey one an unmet one; the same span
		// objects serve both lines.
		ForegroundColorSpan green_span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.medal_detail_condition_complete));
		ForegroundColorSpan grey_span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.medal_detail_condition_not_complete));
		// Loads the medal image asynchronously with the app's shared display options.
		ImageLoader.getInstance().displayImage(medalBean.getMedal_rank_img(), medalIv,
				MainApplication.getOptions(), new AnimateFirstDisplayListener());
		countTv.setText(mContext.getString(R.string.medal_detail_trace_num, medalBean.getTrace_num()));
		typeTv.setText(mContext.getString(R.string.medal_detail_type, medalBean.getFilm_type_name()));
		levelTv.setText(mContext.getString(R.string.medal_detail_level, medalBean.getMedal_rank_name()));
		ssb.append(mContext.getString(R.string.medal_detail_upgrade_trace, medalBean.getTo_next_need_trace_num()));
		// Only a value of exactly 1 counts as reached; any other value appends the not-complete
		// text.
		if (1 == medalBean.getTrace_reached()) {
			ssb.append(mContext.getString(R.string.medal_detail_upgrade_complete));
			// The span covers the last five characters, which is the status text just appended, so
			// both status strings are expected to be five characters long. The requirement text
			// before the status stays uncoloured.
			ssb.setSpan(green_span, ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ssb.append(mContext.getString(R.string.medal_detail_upgrade_not_complete));
			ssb.setSpan(grey_span, ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		upgradeTraceTv.setText(ssb);
		// clear removes both the text and its spans, so the level line starts from an empty
		// builder.
		ssb.clear();
		ssb.append(mContext.getString(R.string.medal_detail_upgrade_level, medalBean.getTo_next_need_user_level()));
		// The user-level requirement follows the same reached-equals-1 rule and the same colouring
		// as the trace line.
		if (1 == medalBean.getUser_level_reached()) {
			ssb.append(mContext.getString(R.string.medal_detail_upgrade_complete));
			ssb.setSpan(green_span, ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ssb.append(mContext.getString(R.string.medal_detail_upgrade_not_complete));
			ssb.setSpan(grey_span, ssb.length() - 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		upgradeLevelTv.setText(ssb);
		ssb.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.medal_detail_close_iv:
			dismiss();
			break;
		default:
			break;
		}
	}
}
