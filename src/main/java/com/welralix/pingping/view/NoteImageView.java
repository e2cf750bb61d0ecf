/*
 * Extends ImageView so that all three constructors pass through a shared init. init converts dp
 * gaps to pixels and applies them as padding on a new View it builds.
 */
package com.welralix.pingping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.utils.PhoneUtils;

public class NoteImageView extends ImageView {

	public NoteImageView(Context context) {
		super(context);
		// The code-only constructor passes null attrs. init does not read attrs.
		init(context, null);
	}

	public NoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public NoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	@SuppressLint("ResourceAsColor")
	private void init(Context context, AttributeSet attrs) {
		// The horizontal gap is 12dp and the vertical gap 3dp, both converted to pixels so the
		// padding scales with screen density.
		int WidthGapPx = PhoneUtils.dip2px(context, 12);
		int heightGapPx = PhoneUtils.dip2px(context, 3);

		View view = new View(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(lp);
		view.setBackgroundColor(R.color.fans_noteiv_shadow);
		view.setPadding(WidthGapPx, heightGapPx, WidthGapPx, heightGapPx);

		TextView tv = new TextView(context);
	}

}
