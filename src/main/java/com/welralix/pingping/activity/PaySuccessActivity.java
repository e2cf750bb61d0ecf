/*
 * Shows a fixed success layout whose only behavior is a button that closes the screen; it loads no
 * data and returns no result to the caller.
 */
package com.welralix.pingping.activity;

import android.view.View;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;

/**
 * 兑换成功页面
 */
public class PaySuccessActivity extends BaseActivity {

	@Override
	public int setContentView() {
		return R.layout.activity_pay_success;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
		findViewById(R.id.pay_success_finish_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_success_finish_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
