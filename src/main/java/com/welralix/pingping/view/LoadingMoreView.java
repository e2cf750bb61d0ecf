/*
 * Builds a list footer in code: a small spinner next to a status text, given list-item params so
 * it can be placed in an AbsListView. loading and loadDataOver switch between the spinning and
 * finished states. hide collapses the footer in place rather than removing it.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welralix.pingping.R;

public class LoadingMoreView extends LinearLayout {

	private ProgressBar mProgressBar = null;
	private TextView mTextView = null;
	private Context context = null;
	
	public LoadingMoreView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public LoadingMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setBackgroundResource(R.color.common_activity_bg);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Padding and text margins are raw pixels, unlike the spinner size below, which is
		// converted from dp.
		setPadding(10, 10, 10, 10);
		// List-item params size the footer to the full list width and to the height of its
		// content.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		
		LayoutParams progress_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progress_lp.gravity = Gravity.CENTER_HORIZONTAL;
		DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
		// 24 dp is converted to pixels by screen density; at density 2.0 it becomes 48 px.
		progress_lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, mDisplayMetrics);
		progress_lp.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, mDisplayMetrics);
		mProgressBar = new ProgressBar(context);
		mProgressBar.setLayoutParams(progress_lp);
		addView(mProgressBar);
		
		LayoutParams text_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text_lp.setMargins(10, 10, 10, 10);
		mTextView = new TextView(context);
		mTextView.setLayoutParams(text_lp);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTextView.setTextColor(context.getResources().getColor(R.color.common_subtitle_text));
		mTextView.setText(context.getString(R.string.data_loading));
		addView(mTextView);
	}
	
	public void loading() {
		mProgressBar.setVisibility(VISIBLE);
		mTextView.setText(context.getString(R.string.data_loading));
	}
	
	@SuppressWarnings("unused")
	private void loadFail() {
	}
	
	public void loadDataOver() {
		// GONE removes the spinner from the layout so the finished text centres on its own.
		mProgressBar.setVisibility(GONE);
		mTextView.setText(context.getString(R.string.data_load_successed));
	}
	
	public void hide() {
		if (context != null) {
			// Shrinks the footer to 1 by 1 pixel so it takes almost no space while staying in the
			// list; neither loading nor loadDataOver restores the size.
			setLayoutParams(new AbsListView.LayoutParams(1, 1));
		}
	}
}
