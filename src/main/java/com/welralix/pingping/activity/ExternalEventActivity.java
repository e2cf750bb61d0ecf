/*
 * A web page screen whose address comes from the url extra.
 */
package com.welralix.pingping.activity;

/**
 * 外部网页：加载 "url" 传入的链接（活动、广告、资讯）
 */
public class ExternalEventActivity extends WebViewActivity {

	@Override
	protected void initView() {
		super.initView();
		url = getIntent().getStringExtra("url");
	}

}
