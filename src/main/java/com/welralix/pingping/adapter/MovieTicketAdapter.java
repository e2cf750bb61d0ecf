/*
 * Binds MovieTicketBean vouchers to single-text rows reading name and key joined by a colon, and
 * highlights checked ones. getItemViewType derives the row type from the bean's checked flag, and
 * getView uses that type to pick the background: a drawable for checked vouchers, a plain color
 * otherwise.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MovieTicketBean;

public class MovieTicketAdapter extends VBaseAdapter<MovieTicketBean> {

	private static final int TYPE_MAX_COUNT = 1;
	private static final int TYPE_NORMAL = 1;
	private static final int TYPE_CHECKED = 2;

	public MovieTicketAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_voucher, null);
			holder = new ViewHolder();
			holder.item_voucher_tv = (TextView) convertView
					.findViewById(R.id.item_voucher_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The background is set on every bind, so a recycled row never keeps the highlight of a
		// previously checked item.
		switch (type) {
		case TYPE_NORMAL:
			holder.item_voucher_tv
					.setBackgroundResource(R.color.event_now_line_white);
			break;
		case TYPE_CHECKED:
			holder.item_voucher_tv
					.setBackgroundResource(R.drawable.dialog_order_item_checked_bg);
			break;
		default:
			break;
		}
		holder.item_voucher_tv.setText(getItem(position).getName() + ":" + getItem(position).getCdkey());
		return convertView;
	}

	static class ViewHolder {
		TextView item_voucher_tv;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: a bean whose isChecked is true yields TYPE_CHECKED, 2; otherwise TYPE_NORMAL,
		// 1.
		return getItem(position).isChecked() ? TYPE_CHECKED : TYPE_NORMAL;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}
}
