/*
 * Shows a web page in a WebView, with the page chosen by a flag in the launching intent. initView
 * reads the flag, sets the title and url only when it equals CREDITS_URL, and looks up the
 * WebView; initData then configures the WebView and loads url, so initView must run first.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
	protected String url;
	/**
	 * Intent extra key whose value selects which page to show.
	 */
	public static final String CATEGORY_FLAG = "Category_flag";
	public static String CREDITS_URL;//赚积分说明页面
	static{
		CREDITS_URL = "http://static.movieapp.example/app/mine_score_what.html";
	}
	private WebView webView;
	
	@Override
	public int setContentView() {
		return R.layout.activity_webview_layout;
	}

	@Override
	protected void initView() {
		String category_flag = getIntent().getStringExtra(CATEGORY_FLAG);
		hideHeadRightImageView();
		// The constant is the receiver of equals, so a missing extra is simply a mismatch; any
		// other flag leaves url unset.
		if(CREDITS_URL.equals(category_flag)){
			setHeadTitle("赚积分");
			url = CREDITS_URL;
		}
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		initWebView();
		webView.loadUrl(url);
	}

	/**初始化WebView*/
	private void initWebView() {
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setGeolocationEnabled(true);
		
		// Loading the URL here and returning true keeps followed links inside this WebView instead
		// of handing them to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The header's back view closes the screen; other clicks are ignored.
		case R.id.head_left_go_back:
			finish();
			break;

		default:
			break;
		}
	}

}
