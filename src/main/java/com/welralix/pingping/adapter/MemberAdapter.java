/*
 * Binds UserBean members to list rows showing avatar, gender icon, nickname, viewing count, a
 * one-based position number and a has-seat badge. Every bind first calls the holder's reset to
 * restore defaults, then applies the item's values, so nothing from a recycled row's previous
 * member remains.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.UserBean;

public class MemberAdapter extends VBaseAdapter<UserBean> {

	public MemberAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the view, which the list does itself.
			convertView = mInflater.inflate(R.layout.item_member, parent,
					false);
			holder.item_member_head_iv = (ImageView) convertView
					.findViewById(R.id.item_member_head_iv);
			holder.item_member_sex_iv = (ImageView) convertView
					.findViewById(R.id.item_member_sex_iv);
			holder.item_member_name_tv = (TextView) convertView
					.findViewById(R.id.item_member_name_tv);
			holder.item_member_viewcount_tv = (TextView) convertView
					.findViewById(R.id.item_member_viewcount_tv);
			holder.item_member_order_tv = (TextView) convertView
					.findViewById(R.id.item_member_order_tv);
			holder.item_member_isselseat_tv = (TextView) convertView
					.findViewById(R.id.item_member_isselseat_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reset();
		// 头像
		String imgUrl = getItem(position).getImgurl();
		// Both an empty URL and the literal text "null" count as no avatar; then any pending load
		// for this view is cancelled so an earlier member's image cannot arrive after reset set
		// the default head.
		if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null")) {
			mImageLoader.displayImage(imgUrl, holder.item_member_head_iv,
					options);
		} else {
			mImageLoader.cancelDisplayTask(holder.item_member_head_iv);
		}
		// 性别
		if (!"1".equals(getItem(position).getGender())) {
			// Any gender other than "1", including null, gets the female icon; only "1" reaches
			// the male branch.
			holder.item_member_sex_iv
					.setImageResource(R.drawable.user_gender_woman);
		} else {
			holder.item_member_sex_iv
					.setImageResource(R.drawable.user_gender_male);
		}
		// 昵称
		holder.item_member_name_tv.setText(getItem(position).getUsername());
		// 观影人次
		holder.item_member_viewcount_tv.setText("观影："
				+ getItem(position).getCountact() + " 部");
		// 序号
		holder.item_member_order_tv.setText(String.valueOf(position + 1));
		// 是否有座
		if (getItem(position).getIsselseat() == 1) {
			// The badge shows only when isselseat equals exactly 1.
			holder.item_member_isselseat_tv.setVisibility(View.VISIBLE);
		} else {
			holder.item_member_isselseat_tv.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView item_member_head_iv;
		ImageView item_member_sex_iv;
		TextView item_member_name_tv;
		TextView item_member_viewcount_tv;
		TextView item_member_order_tv;
		TextView item_member_isselseat_tv;

		/**
		 * Restores the default avatar and male icon, hides the seat badge and clears name and
		 * count text; getView calls it before binding. The order number is not reset because every
		 * bind overwrites it.
		 */
		void reset() {
			item_member_head_iv
					.setImageResource(R.drawable.default_event_item_creater_head);
			item_member_sex_iv
					.setImageResource(R.drawable.user_gender_male);
			item_member_isselseat_tv.setVisibility(View.GONE);
			item_member_name_tv.setText(null);
			item_member_viewcount_tv.setText(null);
		}
	}

}
