/*
 * Shows a full-screen popup for choosing how many units of a credits-shop item to redeem. The
 * constructor runs init, which inflates the layout and writes the fixed labels and the starting
 * count, and then setListener, which attaches click handling. count is the only state the buttons
 * change. The item must be supplied through setCreditsShopItemBean before the redeem button is
 * pressed. Redeeming checks the quantity and the user's points from MainApplication, then
 * dismisses and opens OrderPayActivity with the item and quantity.
 */
package com.welralix.pingping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.activity.OrderPayActivity;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.CreditsShopItemBean;
import com.welralix.pingping.bean.HallBean;
import com.welralix.pingping.utils.ToastUtils;

/**
 * 选择兑换票券数目的弹出框(积分兑换)
 */
@SuppressLint("InflateParams")
public class ConvertTicketPopWindow extends PopupWindow implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private HallBean mHallBean;
	private TextView pop_tickets_add_tv, pop_tickets_minus_tv, pop_tickets_num_tv, pop_tickets_unitprice_tv, pop_tickets_number_tv,
			pop_tickets_total_tv;
	private ImageView pop_tickets_order_iv;
	private RelativeLayout pop_rl_layout;
	private int minTicketNum;

	/**
	 * Starts at 1; plus raises it with no upper limit, and minus never lets it go below 0.
	 */
	private int count = 1;

	public CreditsShopItemBean getCreditsShopItemBean() {
		return creditsShopItemBean;
	}

	public void setCreditsShopItemBean(CreditsShopItemBean creditsShopItemBean) {
		this.creditsShopItemBean = creditsShopItemBean;
	}

	/**
	 * Null until setCreditsShopItemBean is called; the redeem branch dereferences it without a
	 * check.
	 */
	CreditsShopItemBean creditsShopItemBean;

	public ConvertTicketPopWindow(Context context, HallBean hallBean) {
		mContext = context;
		this.mHallBean = hallBean;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		setListener();
	}

	private void init() {
		View view = mInflater.inflate(R.layout.pop_credits_select_tickets, null, false);
		pop_tickets_add_tv = (TextView) view.findViewById(R.id.pop_tickets_add_tv);
		pop_tickets_minus_tv = (TextView) view.findViewById(R.id.pop_tickets_minus_tv);
		pop_tickets_num_tv = (TextView) view.findViewById(R.id.pop_tickets_num_tv);
		pop_tickets_unitprice_tv = (TextView) view.findViewById(R.id.pop_tickets_unitprice_tv);
		pop_tickets_number_tv = (TextView) view.findViewById(R.id.pop_tickets_number_tv);
		pop_tickets_total_tv = (TextView) view.findViewById(R.id.pop_tickets_total_tv);
		pop_tickets_order_iv = (ImageView) view.findViewById(R.id.pop_tickets_order_iv);
		pop_rl_layout = (RelativeLayout) view.findViewById(R.id.pop_rl_layout);

		//设置固定格式
		pop_tickets_unitprice_tv.setText("兑换数量：");

		// This label shows the bare count in a larger red style, next to the fixed quantity prefix
		// written just above.
		pop_tickets_number_tv.setTextSize(20);
		pop_tickets_number_tv.setTextColor(mContext.getResources().getColor(R.color.common_red));
		pop_tickets_order_iv.setImageResource(R.drawable.credits_exchange_button_bg);

		//初始化信息
		changeNumberText(count);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setContentView(view);
	}

	/**
	 * 改变数字
	 */
	private void changeNumberText(int count) {
		// Keeps both count displays in step; every change to count must go through here, or the
		// two labels disagree.
		pop_tickets_number_tv.setText(count + "");
		pop_tickets_num_tv.setText(count + "");
	}


	/**
	 * 添加监听事件
	 */
	private void setListener() {
		pop_tickets_add_tv.setOnClickListener(this);
		pop_tickets_minus_tv.setOnClickListener(this);
		pop_tickets_order_iv.setOnClickListener(this);
		pop_rl_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pop_rl_layout:
				ConvertTicketPopWindow.this.dismiss();
				break;
			//添加数量
			case R.id.pop_tickets_add_tv:
				count++;
				changeNumberText(count);
				break;
			//减少数量
			case R.id.pop_tickets_minus_tv:
				count--;
				// Clamps at zero, so repeated minus taps from 1 stay at 0 instead of going
				// negative; zero is then rejected at redeem time.
				if (count < 0) {
					count = 0;
				}
				changeNumberText(count);
				break;
			//点击兑换
			case R.id.pop_tickets_order_iv:

				final int userScore = MainApplication.userScore;

				// Computed before the count check, so a missing item bean throws even when count
				// is 0. Example: 3 units at 300 points each need 900 points.
				final int goodsCountScore = count * getCreditsShopItemBean().getScore();

				//兑换所需积分超出用户积分时提示
				if (count <= 0) {
					ToastUtils.show(mContext, "数量必须大于0");
				} else {
					// With 800 points the 900-point example fails here. A user with 0 points is
					// refused even when the item costs 0 points.
					if (userScore == 0 || userScore < goodsCountScore) {
						ToastUtils.show(mContext, "积分不够");
					} else {
						// Dismissed before the activity starts. The quantity goes into the intent
						// as a String extra, not as an int.
						ConvertTicketPopWindow.this.dismiss();
						//在这里打开订单界面activity
						Intent intent = new Intent(mContext, OrderPayActivity.class);
						intent.putExtra("CREDITS_SHOP_ITEM_BEAN", getCreditsShopItemBean());
						intent.putExtra("USER_TICKET_NUMBER_FLAG", count + "");
						mContext.startActivity(intent);
					}
				}

				break;
			default:
				break;
		}

	}
}
