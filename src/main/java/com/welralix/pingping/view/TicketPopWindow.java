/*
 * Shows a full-screen popup for choosing how many tickets to buy for one HallBean and then
 * starting the order. Despite its name, minTicketNum holds the current quantity. init starts it at
 * the hall's per-person minimum and writes the price, quantity and payment labels. Each plus or
 * minus click moves it between that minimum and the per-person maximum, and after every click the
 * quantity and payment labels are redrawn from minTicketNum.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.bean.HallBean;
import com.welralix.pingping.utils.Arith;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.ToastUtils;

/**
 * 选择购票数量的弹出框
 */

public class TicketPopWindow extends PopupWindow implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private HallBean mHallBean;
	private TextView pop_tickets_add_tv, pop_tickets_minus_tv, pop_tickets_num_tv, pop_tickets_unitprice_tv, pop_tickets_number_tv,
			pop_tickets_total_tv;
	private ImageView pop_tickets_order_iv;
	private RelativeLayout pop_rl_layout;
	/**
	 * Current chosen quantity, kept within the hall's per-person minimum and maximum by the plus
	 * and minus handlers.
	 */
	private int minTicketNum;

	public TicketPopWindow(Context context, HallBean hallBean) {
		mContext = context;
		this.mHallBean = hallBean;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		setListener();
	}

	private void init() {
		View view = mInflater.inflate(R.layout.pop_tickets, null, false);
		pop_tickets_add_tv = (TextView) view.findViewById(R.id.pop_tickets_add_tv);
		pop_tickets_minus_tv = (TextView) view.findViewById(R.id.pop_tickets_minus_tv);
		pop_tickets_num_tv = (TextView) view.findViewById(R.id.pop_tickets_num_tv);
		pop_tickets_unitprice_tv = (TextView) view.findViewById(R.id.pop_tickets_unitprice_tv);
		pop_tickets_number_tv = (TextView) view.findViewById(R.id.pop_tickets_number_tv);
		pop_tickets_total_tv = (TextView) view.findViewById(R.id.pop_tickets_total_tv);
		pop_tickets_order_iv = (ImageView) view.findViewById(R.id.pop_tickets_order_iv);
		pop_rl_layout = (RelativeLayout) view.findViewById(R.id.pop_rl_layout);

		minTicketNum = mHallBean.getMin_ticketnum_perone();
		pop_tickets_num_tv.setText(mHallBean.getMin_ticketnum_perone() + "");
		pop_tickets_unitprice_tv.setText("价格：￥" + mHallBean.getPrice());
		pop_tickets_number_tv.setText("数量：" + mHallBean.getMin_ticketnum_perone() + "张");
		// Payment is price times quantity, computed with Arith.mul and passed to Arith.round with
		// 1; the same expression is recomputed at the end of onClick.
		pop_tickets_total_tv.setText("支付：" + Arith.round(Arith.mul(mHallBean.getPrice(), String.valueOf(minTicketNum)), 1));

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setContentView(view);
	}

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
				TicketPopWindow.this.dismiss();
				break;
			case R.id.pop_tickets_add_tv:
				// Example with minimum 2 and maximum 4: plus taps go 2, 3, 4, and the next tap
				// shows the limit toast and leaves 4.
				if (minTicketNum < mHallBean.getMax_ticketnum_perone()) {
					pop_tickets_num_tv.setText(++minTicketNum + "");
				} else {
					ToastUtils.show(mContext, "超过个人最大购票数量!");
				}
				break;
			case R.id.pop_tickets_minus_tv:
				// The quantity cannot drop below the starting minimum; at the minimum a toast
				// names the required ticket count.
				if (minTicketNum > mHallBean.getMin_ticketnum_perone()) {
					pop_tickets_num_tv.setText(--minTicketNum + "");
				} else {
					ToastUtils.show(mContext, "最少需要购" + mHallBean.getMin_ticketnum_perone() + "张票！");
				}
				break;
			case R.id.pop_tickets_order_iv:
				TicketPopWindow.this.dismiss();
				// Dismissed first, then the order screen is started with the hall id and the
				// quantity as a String.
				PageCtrl.startOrderActivity(mContext, mHallBean.getId(), minTicketNum + "");
				break;
			default:
				break;
		}
		// Runs after every branch, including dismiss and order, so these labels always match
		// minTicketNum; pop_tickets_num_tv is only updated inside the plus and minus branches.
		pop_tickets_number_tv.setText("数量：" + minTicketNum + "张");
		pop_tickets_total_tv.setText("支付：" + Arith.round(Arith.mul(mHallBean.getPrice(), String.valueOf(minTicketNum)), 1));

	}
}
