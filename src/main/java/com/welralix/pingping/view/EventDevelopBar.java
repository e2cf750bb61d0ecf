/*
 * Draws a fixed four-stage progress row from a layout and marks how far an item has advanced by
 * toggling the enabled state of each stage label and of the three lines between them. init
 * inflates the row, enables the first stage and disables everything else. setProgress then enables
 * stages cumulatively for a given status.
 */
package com.welralix.pingping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralix.pingping.R;

@SuppressLint("NewApi")
public class EventDevelopBar extends LinearLayout {
	
	/**
	 * Stage labels in order; the first is enabled in init and setProgress never touches it.
	 */
	private TextView develop_develop, develop_crowdfunding, develop_group, develop_viewing;
	/**
	 * Connectors between neighbouring stages; each line is enabled together with the stage that
	 * follows it.
	 */
	private View develop_line1, develop_line2, develop_line3;
	
	public EventDevelopBar(Context context) {
		super(context);
		init(context);
	}

	public EventDevelopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public EventDevelopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = mInflater.inflate(R.layout.custom_event_develop, null, false);
		develop_develop = (TextView)rootView.findViewById(R.id.develop_develop);
		develop_crowdfunding = (TextView)rootView.findViewById(R.id.develop_crowdfunding);
		develop_group = (TextView)rootView.findViewById(R.id.develop_group);
		develop_viewing = (TextView)rootView.findViewById(R.id.develop_viewing);
		develop_line1 = rootView.findViewById(R.id.develop_line1);
		develop_line2 = rootView.findViewById(R.id.develop_line2);
		develop_line3 = rootView.findViewById(R.id.develop_line3);
		// The row is inflated without a parent, so its root layout attributes are dropped and it
		// is added with this layout's default params.
		addView(rootView);
		develop_develop.setEnabled(true);
		develop_crowdfunding.setEnabled(false);
		develop_group.setEnabled(false);
		develop_viewing.setEnabled(false);
		develop_line1.setEnabled(false);
		develop_line2.setEnabled(false);
		develop_line3.setEnabled(false);
	}
	
	/**
	 * Status 1 to 3 enables that many stages after the first, plus the same number of lines. For
	 * example, status 2 enables crowdfunding, group, line1 and line2, and disables viewing and
	 * line3. Any other value, including 0, hits default and leaves the current state as it was, so
	 * it does not return the bar to its initial state.
	 */
	public void setProgress(int status) {
		switch (status) {
		case 1:
			develop_crowdfunding.setEnabled(true);
			develop_group.setEnabled(false);
			develop_viewing.setEnabled(false);
			develop_line1.setEnabled(true);
			develop_line2.setEnabled(false);
			develop_line3.setEnabled(false);
			break;
		case 2:
			develop_crowdfunding.setEnabled(true);
			develop_group.setEnabled(true);
			develop_viewing.setEnabled(false);
			develop_line1.setEnabled(true);
			develop_line2.setEnabled(true);
			develop_line3.setEnabled(false);
			break;
		case 3:
			develop_crowdfunding.setEnabled(true);
			develop_group.setEnabled(true);
			develop_viewing.setEnabled(true);
			develop_line1.setEnabled(true);
			develop_line2.setEnabled(true);
			develop_line3.setEnabled(true);
			break;
		default:
			break;
		}
	}
}
