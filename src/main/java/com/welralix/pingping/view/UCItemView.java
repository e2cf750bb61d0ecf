/*
 * Shows one row with a key label and a value that is either text or an image, inflated from
 * ucitem_layout. init fills the row once from XML attributes, and the public setters later change
 * the value text, the image or the image's selected state.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.utils.PhoneUtils;

public class UCItemView extends RelativeLayout {
	private RelativeLayout.LayoutParams lp;
	private TextView ucKeyTv, ucTextView;
	private ImageView ucImageView;
	
	public UCItemView(Context context) {
		this(context, null);
	}
	
	public UCItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public UCItemView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		// Row height comes from PhoneUtils.dip2px(context, 50f). The layout is inflated with no
		// parent, so its root params are dropped and this lp, passed to addView at the end, sets
		// the row's size.
		lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(context, 50f));
		View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ucitem_layout, null, false);
		ucKeyTv = (TextView)view.findViewById(R.id.uc_key_tv);
		ucTextView = (TextView)view.findViewById(R.id.uc_value_tv);
		ucImageView = (ImageView)view.findViewById(R.id.uc_value_iv);
		
		if (attrs != null) {
			// Attribute positions in R.styleable.UCItemView: 0 is the key text, which is required;
			// 1 is the value text; 2 is the value image, with 0 meaning none.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UCItemView);
			String leftText = ta.getString(0);
			String rightText = ta.getString(1);
			int rightSrc = ta.getResourceId(2, 0);
			ta.recycle();
			if (TextUtils.isEmpty(leftText)) {
				throw new RuntimeException("LeftText not be setting!");
			}
			ucKeyTv.setText(leftText);
			// Text takes priority: with value text, the image is GONE. The text is GONE only when
			// it is empty and an image is given. With neither, both views keep their layout
			// defaults.
			if (!TextUtils.isEmpty(rightText)) {
				ucTextView.setText(rightText);
				ucImageView.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(rightText) && rightSrc != 0) {
				ucImageView.setImageResource(rightSrc);
				ucTextView.setVisibility(View.GONE);
			}
		}
		addView(view, lp);
	}
	
	/**
	 * The null checks matter only if the layout lacked the matching ID, since findViewById then
	 * returned null.
	 */
	public void setValueText(int valueId) {
		if (ucTextView != null) {
			ucTextView.setText(valueId);
		}
	}
	
	public void setValueText(CharSequence valueText) {
		if (ucTextView != null) {
			ucTextView.setText(valueText);
		}
	}
	
	public void setValueImage(int valueId) {
		if (ucImageView != null) {
			ucImageView.setImageResource(valueId);
		}
	}
	
	/**
	 * Toggles the image's selected state, which a state-list drawable on it can show.
	 */
	public void setValueImageSelected(boolean isSelected) {
		if (ucImageView != null) {
			ucImageView.setSelected(isSelected);
		}
	}
}
