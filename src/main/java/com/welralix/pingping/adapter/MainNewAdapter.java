/*
 * Supplies list rows inflated from one item layout, with the row's text view cached in a holder
 * stored as the view tag so recycled rows are reused without another lookup.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class MainNewAdapter extends VBaseAdapter {

	public MainNewAdapter(Context mContext) {
		super(mContext);
	}
	
	public MainNewAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_mainnew_item_layout, null);
			holdView.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		return convertView;
	}

	public class HoldView {
		
		/**
		 * Looked up once at inflation and reused for every later bind of the same row view.
		 */
		private TextView tv;
	}
}
