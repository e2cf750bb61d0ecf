/*
 * Custom RelativeLayout that wraps the custom_event_category layout and shows one line of text.
 * All three constructors funnel into init, which reads an optional string resource id from the
 * EventCategory attributes, inflates the child layout, applies that text and adds the child. The
 * two setText overloads replace the text afterwards.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

/**
 * 分类类型视图
 */

public class EventCategoryView extends RelativeLayout {

	private TextView activity_category_now_tv;
	/**
	 * -1 means no resource id was given in XML; any other value is passed to setText as a string
	 * resource id.
	 */
	private int nameId = -1;

	public EventCategoryView(Context context) {
		super(context);
		init(context, null);
	}

	public EventCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EventCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EventCategory);
			// Reads the first attribute of the EventCategory styleable as an integer, defaulting
			// to -1 when it is absent.
			nameId = ta.getInteger(0, -1);
			ta.recycle();
		}
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout_ attributes on the layout's root are ignored and
		// addView applies default layout params.
		View view = mInflater.inflate(R.layout.custom_event_category, null, false);
		activity_category_now_tv = (TextView) view.findViewById(R.id.activity_category_now_tv);
		if (nameId != -1) {
			activity_category_now_tv.setText(nameId);
		}
		addView(view);
	}

	/**
	 * 赋值.
	 * 
	 * @param resId
	 */
	public void setText(int resId) {
		if (activity_category_now_tv != null) {
			activity_category_now_tv.setText(resId);
		}
	}

	/**
	 * 赋值
	 * @param content
	 */
	public void setText(String content) {
		if (activity_category_now_tv != null) {
			activity_category_now_tv.setText(content);
		}
	}
}
