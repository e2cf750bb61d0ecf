/*
 * Builds a title row with an optional arrow from a layout. When inflated from XML it reads the
 * title text and arrow visibility from attributes, and code can replace the title later through
 * either setter.
 */
package com.welralix.pingping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

public class FansItemHeadView extends RelativeLayout {

	private TextView fansTitleTv = null;
	private ImageView arrowIv = null;
	
	public FansItemHeadView(Context context) {
		super(context);
		init(context, null);
	}
	
	public FansItemHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public FansItemHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@SuppressLint("InflateParams")
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout attributes are dropped and addView below
		// gives it default params.
		View rootView = mInflater.inflate(R.layout.fans_item_head_title_tv, null, false);
		fansTitleTv = (TextView)rootView.findViewById(R.id.fans_head_title_tv);
		arrowIv = (ImageView)rootView.findViewById(R.id.fans_head_arrow_iv);
		// Without attrs, as in the one-argument constructor, the title and arrow keep whatever the
		// layout file sets.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FansTitleView);
			// index 0: title text, index 1: whether the arrow is shown
			String fansTitleText = ta.getString(0);
			// The arrow is shown when the attribute is absent.
			boolean isShowArrow = ta.getBoolean(1, true);
			fansTitleTv.setText(fansTitleText);
			if (isShowArrow) {
				arrowIv.setVisibility(View.VISIBLE);
			} else {
				arrowIv.setVisibility(View.GONE);
			}
			// The TypedArray is recycled only after both values have been read.
			ta.recycle();
		}
		addView(rootView);
	}
	
	public void setFansTitleText(String titleText) {
		fansTitleTv.setText(titleText);
	}
	
	public void setFansTitleText(int strId) {
		fansTitleTv.setText(strId);
	}
}
