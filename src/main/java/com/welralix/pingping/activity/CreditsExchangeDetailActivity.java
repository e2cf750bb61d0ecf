/*
 * Shows one credit-shop prize, passed in through the intent extra keyed by CREDITS_SHOP_ITEM_BEAN,
 * with its description, price in credits, introduction and image. Pressing the exchange button
 * opens a ConvertTicketPopWindow for that prize at the bottom of the screen. Back presses, from
 * the system or the header, close that popup before they close the screen.
 */
package com.welralix.pingping.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.CreditsShopItemBean;
import com.welralix.pingping.view.ConvertTicketPopWindow;

/**
 * 积分兑换详情
 */
public class CreditsExchangeDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the serializable prize to show.
     */
    public static final String CREDITS_SHOP_ITEM_BEAN = "CREDITS_SHOP_ITEM_BEAN";
    CreditsShopItemBean creditsDetailItemBean;
    TextView ticketName;
    TextView ticketData;
    ImageView ticketImageView;
    TextView ticketCount;
    TextView ticketType;
    TextView ticketIntroduce;
    ConvertTicketPopWindow ticketPopWindow;

    @Override
    public int setContentView() {
        return R.layout.activity_credits_exchange_detail_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("我的积分");

        ticketName = (TextView) findViewById(R.id.ticketName);
        ticketData = (TextView) findViewById(R.id.ticketData);
        ticketCount = (TextView) findViewById(R.id.ticketCount);
        ticketType = (TextView) findViewById(R.id.ticketType);
        ticketIntroduce = (TextView) findViewById(R.id.ticket_introduce);
        LinearLayout ticket_ll = (LinearLayout) findViewById(R.id.ticket_ll);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        ticketImageView = (ImageView) findViewById(R.id.ticket_image_view);
        // The price text is drawn in the common red colour. The setSelected calls below put these
        // views in the selected state, which state-dependent drawables and colours render
        // differently.
        ticketData.setTextColor(getResources().getColor(R.color.common_red));
        ticketType.setSelected(true);
        ticketName.setSelected(true);
        imageView.setSelected(true);
        ticket_ll.setSelected(true);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        creditsDetailItemBean = (CreditsShopItemBean) getIntent().getSerializableExtra(CREDITS_SHOP_ITEM_BEAN);
        // Without the extra, the views keep their layout defaults.
        if (creditsDetailItemBean != null) {
            ticketName.setText("观影券");
            ticketType.setText(creditsDetailItemBean.getDescription());
            ticketCount.setText("兑换价格：");
            ticketData.setText(creditsDetailItemBean.getScore() + "积分");
            ticketIntroduce.setText("奖品介绍: \n" + creditsDetailItemBean.getContent());

            // The name text is hidden but keeps its space (INVISIBLE, not GONE). The image is
            // shown in its place and loaded from the prize's image URL.
            ticketName.setVisibility(View.INVISIBLE);
            ticketImageView.setVisibility(View.VISIBLE);
            ticketImageView.setSelected(true);
            mImageLoader.displayImage(creditsDetailItemBean.getImgurl(), ticketImageView, options);
        }
    }

    @Override
    public void onBackPressed() {
        // A showing popup takes the first back press; only a second press leaves the screen.
        if (ticketPopWindow != null && ticketPopWindow.isShowing()) {
            ticketPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                // Routed through onBackPressed so the header button also closes an open popup
                // first.
                onBackPressed();
                break;
            case R.id.exchange_button:
                // A new popup is built on each press and replaces the field's reference. It is
                // then anchored to the bottom of the root view with no offset.
                ticketPopWindow = new ConvertTicketPopWindow(this, null);
                ticketPopWindow.setCreditsShopItemBean(creditsDetailItemBean);
                ticketPopWindow.showAtLocation(findViewById(R.id.order_pay_root_view), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
