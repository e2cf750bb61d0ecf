/*
 * Shows a popup half the screen wide with three radio choices and reports which one the user
 * picked. The constructor inflates the layout first and then registers this class as the radio
 * group's check listener. Each check moves the marker icon to the chosen button, closes the window
 * and hands an index of 0, 1 or 2 to the listener set through setOnMovieTraceSelectListener. While
 * no listener is set, checks leave the icons and the window unchanged.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.interfaces.OnMovieTraceSelectListener;
import com.welralix.pingping.utils.PhoneUtils;

/**
 * 影响足迹切换视图
 */
public class MovieTraceSelectPopWindow extends PopupWindow implements OnCheckedChangeListener{

	/**
	 * Kept so that onCheckedChanged can load the selection-marker drawable from resources.
	 */
	private Context mContext;
	private LayoutInflater mInflater;

	private RadioGroup movieTraceSelectRg;
	private RadioButton movieTraceAllRb, movieTraceScoreRb, movieTraceTypeRb;

	/**
	 * Null until setOnMovieTraceSelectListener is called, and onCheckedChanged returns early while
	 * it is null.
	 */
	private OnMovieTraceSelectListener listener;

	public MovieTraceSelectPopWindow(Context context) {
		super();
		this.mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// init must run before setListener, because setListener registers on the radio group that
		// init looks up.
		init();
		setListener();
	}

	private void init() {
		setFocusable(true);
		// A non-null background together with setFocusable(true) lets outside touches and the back
		// key close the window on older platform releases.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View view = mInflater.inflate(R.layout.popwindow_movie_trace_select, null, false);
		movieTraceSelectRg = (RadioGroup) view.findViewById(R.id.movie_trace_select_rg);

		movieTraceAllRb = (RadioButton) view.findViewById(R.id.movie_trace_all_rb);
		movieTraceScoreRb = (RadioButton) view.findViewById(R.id.movie_trace_score_rb);
		movieTraceTypeRb = (RadioButton) view.findViewById(R.id.movie_trace_type_rb);

		// Half the screen width minus 20dp. For example, with screenWidth 1080 and dip2px
		// returning 60, the window is 540 - 60 = 480 pixels wide.
		setWidth(MainApplication.screenWidth / 2 - PhoneUtils.dip2px(mContext, 20));
		setHeight(LayoutParams.WRAP_CONTENT);
		setContentView(view);
	}

	private void setListener() {
		movieTraceSelectRg.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Returning here also skips the icon update and the dismiss, so the window stays open.
		if(listener == null) {
			return;
		}
		
		//如果是点击选中, 就显示图标, 取消选中, 就去除图标, 关闭窗口, 并调用回调方法;
		switch (checkedId) {
		// Each case shows the marker only on the checked button and clears it from the other two,
		// so one marker is visible at a time. The window closes before the callback runs.
		case R.id.movie_trace_all_rb:
			movieTraceAllRb.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.movie_trace_seleted), null);
			movieTraceScoreRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			movieTraceTypeRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			dismissPopWindow();
			// The index follows button order: 0 for the first, 1 for the second, 2 for the third.
			listener.onMovieTraceSelect(0);
			break;
		case R.id.movie_trace_score_rb:
			movieTraceAllRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			movieTraceScoreRb.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.movie_trace_seleted), null);
			movieTraceTypeRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			dismissPopWindow();
			listener.onMovieTraceSelect(1);
			break;
		case R.id.movie_trace_type_rb:
			movieTraceAllRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			movieTraceScoreRb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			movieTraceTypeRb.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.movie_trace_seleted), null);
			dismissPopWindow();
			listener.onMovieTraceSelect(2);
			break;
		// Any other id, such as -1 sent when the group's check is cleared, changes nothing.
		default:
			break;
		}
	}

	private void dismissPopWindow() {
		dismiss();
	}

	public void setOnMovieTraceSelectListener(OnMovieTraceSelectListener listener) {
		this.listener = listener;
	}
}
