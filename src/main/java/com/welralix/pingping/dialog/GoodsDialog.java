/*
 * Shows an explanation popup for one of three ticket kinds. setType picks which title and text
 * string resources initData puts into the two text views.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseDialog;

/**
 * Des:商品的弹出dialog框
 * 1:全场通票说明
 * 2:指定场次通票说明
 * 3:一元抵千元代金券说明
 */
public class GoodsDialog extends BaseDialog {

	TextView ticketName;
	TextView ticketContent;
	
	/**标题默认为1*/
	private int type = 1;

	public GoodsDialog(Context context) {
		super(context);
	}

	@Override
	public int setContentView() {
		return R.layout.goods_dialog_layout;
	}

	@Override
	protected void initView() {
		ticketName=(TextView) findViewById(R.id.ticketName);
		ticketContent=(TextView) findViewById(R.id.ticketContent);
	}

	@Override
	public void initData() {
		int title=R.string.ticketForAllExchangeTitle;
		int content=R.string.ticketForAllExchange;
		// Type 1, or any value other than 2 or 3, keeps the default pair set above. setType only
		// takes effect if it is called before initData runs.
		switch (getType()) {
		case 1:
			title=R.string.ticketForAllExchangeTitle;
			content=R.string.ticketForAllExchange;
			break;
		case 2:
			title=R.string.ticketForAssignSessionTitle;
			content=R.string.ticketForAssignSession;
			break;
		case 3:
			title=R.string.ticketForDeductionMoneyTitle;
			content=R.string.ticketForDeductionMoney;
		}
		ticketName.setText(title);
		ticketContent.setText(content);
	}

	@Override
	public void onClick(View v) {
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
