/*
 * Builds the user-center menu rows from a list whose items are shown as String.valueOf text. That
 * text decides the layout: "积分" also shows the score, "退出" shows only the logout text, and an
 * empty string becomes a blank spacer row. The row position, not the text, picks the right icon.
 * setScore stores the value and calls notifyDataSetChanged so the credits row is drawn again.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class UserCenterAdapter extends VBaseAdapter
{
	private String score = "";
	private final int right_icon_position_credits = 0;//积分排在第零位
	private final int right_icon_position_goods = 1;//兑换商品排在第一位
	private final int right_icon_position_doneEvent = 3;//预约过的品定所排在第三位
	private final int right_icon_position_joinEvent = 4;//参加的品定所排在第四位

	public UserCenterAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.user_center_item_layout, null);
			holdView.typeName = (TextView) convertView.findViewById(R.id.user_center_item_type_name);
			holdView.credits = (TextView) convertView.findViewById(R.id.user_credits);
			holdView.logOut = (TextView) convertView.findViewById(R.id.logOut);
			holdView.emptyView = (ImageView) convertView.findViewById(R.id.user_center_empty_view);
			holdView.eventLayout = (RelativeLayout) convertView.findViewById(R.id.user_event_layout);
			holdView.rightIcon = (ImageView) convertView.findViewById(R.id.item_right_icon);
			holdView.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
			convertView.setTag(holdView);
		}
		else{
			holdView = (HoldView) convertView.getTag();
		}
		
		// String.valueOf turns a null item into "null", so a null item is drawn as a normal row
		// and not as a spacer.
		String typeNameText = String.valueOf(datas.get(position));
		holdView.typeName.setText(typeNameText);
		
		if ("积分".equals(typeNameText))
		{
            holdView.credits.setVisibility(View.VISIBLE);
            holdView.credits.setText(getScore());
		}
		else
		{
			holdView.credits.setVisibility(View.GONE);
		}

		// Every visibility is set in both branches because rows are recycled: a view reused after
		// showing "退出" would otherwise keep its labels and icons hidden.
		if ("退出".equals(typeNameText))
		{
            holdView.logOut.setVisibility(View.VISIBLE);
            holdView.rightIcon.setVisibility(View.GONE);
            holdView.arrow.setVisibility(View.GONE);
            holdView.typeName.setVisibility(View.GONE);
		}
			else
		{
			holdView.logOut.setVisibility(View.GONE);
            holdView.rightIcon.setVisibility(View.VISIBLE);
            holdView.arrow.setVisibility(View.VISIBLE);
            holdView.typeName.setVisibility(View.VISIBLE);
		}
		
		if (TextUtils.isEmpty(typeNameText))
		{
			//空白分隔项设为可点击，自己消费点击事件
			holdView.emptyView.setVisibility(View.VISIBLE);
			holdView.eventLayout.setVisibility(View.GONE);
			convertView.setClickable(true);
		}
		else
		{
			holdView.emptyView.setVisibility(View.GONE);
			holdView.eventLayout.setVisibility(View.VISIBLE);
			convertView.setClickable(false);
		}

		// Any position other than 0, 1 or 4 keeps this credits icon as its default.
		int rightIcon = R.drawable.user_center_credits_icon;

		// Icons depend on list order, so reordering the items also requires updating the position
		// constants.
		switch (position)
		{
			case right_icon_position_credits:
				rightIcon = R.drawable.user_center_credits_icon;
				break;
			case right_icon_position_goods:
				rightIcon = R.drawable.user_center_goods_icon;
				break;
			case right_icon_position_joinEvent:
				rightIcon = R.drawable.user_center_join_event_icon;
				break;
			default:
				break;
		}
		holdView.rightIcon.setImageResource(rightIcon);
		
		return convertView;
	}

	public String getScore() {
		return score;
	}

	/**
	 * notifyDataSetChanged redraws every visible row, and the credits row then reads the new value
	 * through getScore.
	 */
	public void setScore(String score) {
		this.score = score;
		notifyDataSetChanged();
	}
	
	public class HoldView
	{
		private TextView typeName, credits,logOut;
		private ImageView emptyView;
		private RelativeLayout eventLayout;
		private ImageView rightIcon, arrow;
	}

}
