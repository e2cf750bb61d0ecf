/*
 * Adapter for FansCommonMovieBean items whose getView inflates adapter_eventv2_item_layout for a
 * new row, looks up one image and two text views into a HoldView kept as the row's tag, and reuses
 * that holder when the list hands back a recycled row.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.FansCommonMovieBean;

import java.util.List;

public class EventV2Adapter extends VBaseAdapter<FansCommonMovieBean> {

	public EventV2Adapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Passes the starting list to the base adapter; the list is raw, so the types of its elements
	 * are not checked at compile time.
	 */
	public EventV2Adapter(Context mContext, List datas) {
		super(mContext, datas);
	}


	public class HoldView {
		private ImageView iv;
		private TextView tv;
		private TextView tv2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv = null;
		if (convertView == null) {
			hv = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_eventv2_item_layout, null);
			hv.iv = ((ImageView) convertView.findViewById(R.id.iv));
			hv.tv = ((TextView) convertView.findViewById(R.id.tv));
			hv.tv2 = ((TextView) convertView.findViewById(R.id.tv2));
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}

		return convertView;
	}

}
