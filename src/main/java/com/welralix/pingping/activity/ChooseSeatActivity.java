/*
 * Hosts a seat-picking web page for one event in a WebView and turns the page's answer into an
 * order. The event id arrives through the intent and is appended to the page URL. Tapping the
 * image calls a JavaScript function in the page. The page reports the chosen seats by navigating
 * to a pseudo-URL, which the WebViewClient intercepts. It then starts the order screen with the
 * seats and closes this one.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welralix.pingping.R;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.ToastUtils;

public class ChooseSeatActivity extends Activity implements View.OnClickListener {

    private ImageView chooseSeatImageView;
    private WebView webView;
    private String eventId;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_choose_seat);
        initView();
        initData();
    }

    protected void initView() {
        webView = (WebView) findViewById(R.id.pop_choose_seat_wv);
        chooseSeatImageView = (ImageView) findViewById(R.id.pop_choose_seat_iv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        chooseSeatImageView.setOnClickListener(this);
    }

    public void initData() {
        // If the extra is missing, eventId is null and string concatenation puts the text "null"
        // into the URL.
        eventId = getIntent().getStringExtra(EVENT_ID);
        initWebView();
        webView.loadUrl("http://www.cinema-app.example/app/snowman_act_info.html?activity=" + eventId);
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // The WebView starts transparent. onPageStarted switches it to an opaque background once a
        // load begins.
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.setWebViewClient(new WebViewClient() {

            // The page reports the chosen seats by navigating to this pseudo-URL
            String defaultStr = "http://seat/?s=";

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setBackgroundColor(getResources().getColor(R.color.order_option_area_bg));
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("URL:" + url);

                if (url.contains(defaultStr)) {
                    String selectSeats = url.replace(defaultStr, "").replace("/", "");
                    L.i("你选座：" + selectSeats);
                    if (!TextUtils.isEmpty(selectSeats)) {
                        PageCtrl.startOrderActivity(ChooseSeatActivity.this, eventId, selectSeats, true);
                        // Finishing here means returning from the order screen does not reopen the
                        // seat page.
                        ChooseSeatActivity.this.finish();
                    } else {
                        ToastUtils.show(ChooseSeatActivity.this, "请选择座位后下单");
                    }
                } else {
                    // Any other URL is loaded in the same WebView. Because the method always
                    // returns true, navigation never leaves this view.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                onBackPressed();
                break;
            case R.id.pop_choose_seat_iv:
                // This asks the page to report its selection. The answer comes back as the
                // pseudo-URL handled in shouldOverrideUrlLoading.
                webView.loadUrl("javascript:getSeatIdsForAndroid()");
                break;
        }
    }

    /**
     * Intent extra key that callers must use to pass the event id read in initData.
     */
    public static final String EVENT_ID = "eventId";

}
