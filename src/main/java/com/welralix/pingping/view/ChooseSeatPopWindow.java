/*
 * Shows a full-screen popup whose content is a WebView loading a seat page for one event. The
 * constructor stores the event id and the inflater, then calls init. init inflates pop_choose_seat
 * and looks up its views, then calls initWebView before setting the content view, since
 * initWebView relies on webView already being found. The event id is appended unencoded to the
 * page URL as its activity query parameter.
 */
package com.welralix.pingping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.welralix.pingping.R;

public class ChooseSeatPopWindow extends PopupWindow {

	private Context mContext;
	private LayoutInflater mInflater;
	private WebView webView;
	/**
	 * Concatenated as is into the query string; a null id becomes the text "null" in the URL.
	 */
	private String eventId;
	private ImageView chooseSeatImageView;

	public ChooseSeatPopWindow(Context context, String eventId) {
		mContext = context;
		this.eventId = eventId;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {
		View view = mInflater.inflate(R.layout.pop_choose_seat, null, false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 座位数据
		webView = (WebView) view.findViewById(R.id.pop_choose_seat_wv);
		chooseSeatImageView = (ImageView) view.findViewById(R.id.pop_choose_seat_iv);

		initWebView();
		setContentView(view);
	}

	/**
	 * Configures scrolling, zoom and JavaScript, then starts loading; the load begins during
	 * construction, before the popup is shown.
	 */
	private void initWebView() {
		webView.setVerticalScrollBarEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		// Wide viewport together with overview mode opens the page zoomed out to its full width,
		// and built-in zoom lets the user enlarge it.
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);

		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes this popup object to page scripts under the global name getSeatIdsForAndroid.
		webView.addJavascriptInterface(this, "getSeatIdsForAndroid");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each followed link in this same WebView and reports it handled, so
				// navigation stays inside the popup instead of opening a browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});

		webView.loadUrl("http://www.seat-host.example/app/snowman_act_info.html?activity=" + eventId);

	}
}
