/*
 * Renders the cinema rows inside each district's nested list: the name, the address, and two badge
 * icons whose visibility follows the bean's isHasSession and isHasGroupon flags. Items arrive
 * through setData from CinemaListAdapter and are cast from the raw datas list to CinemaBean. Child
 * views are cached in a TextViewHolder stored on the row's tag, so each row layout is inflated
 * once.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.CinemaBean;

public class CinemaListForListViewAdapter extends VBaseAdapter {
	public CinemaListForListViewAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder textHolder;

		if (convertView == null) {
			textHolder = new TextViewHolder();
			convertView = View.inflate(mContext, R.layout.lv_cinema_list_item,
					null);
			textHolder.tv_cinema_name = (TextView) convertView
					.findViewById(R.id.tv_cinema_name);
			textHolder.tv_cinema_address = (TextView) convertView
					.findViewById(R.id.tv_cinema_address);
			textHolder.iv_seat = (ImageView) convertView
					.findViewById(R.id.iv_seat);
			textHolder.iv_voucher = (ImageView) convertView
					.findViewById(R.id.iv_voucher);
			convertView.setTag(textHolder);
		} else {
			textHolder = (TextViewHolder) convertView.getTag();
		}

		CinemaBean cinemaBean = (CinemaBean) datas.get(position);
		textHolder.tv_cinema_name.setText(cinemaBean.getName());
		textHolder.tv_cinema_address.setText(cinemaBean.getAddress());
		// Both branches set visibility explicitly, so a recycled row cannot keep the seat badge of
		// the cinema it showed before.
		if(cinemaBean.isHasSession()){
			textHolder.iv_seat.setVisibility(View.VISIBLE);
		}else{
			textHolder.iv_seat.setVisibility(View.GONE);
		}
		
		// The voucher badge follows the same rule: VISIBLE when the cinema has a group-buy offer,
		// otherwise GONE, so it takes up no space.
		if(cinemaBean.isHasGroupon()){
			textHolder.iv_voucher.setVisibility(View.VISIBLE);
		}else{
			textHolder.iv_voucher.setVisibility(View.GONE);
		}
		return convertView;
	}

	class TextViewHolder {
		TextView tv_cinema_name;
		TextView tv_cinema_address;
		ImageView iv_seat;
		ImageView iv_voucher;
	}
}
