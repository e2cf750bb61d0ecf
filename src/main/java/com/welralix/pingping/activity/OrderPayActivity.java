/*
 * Shows an exchange order for a points-shop item for confirmation and places it through a chain of
 * three server requests. initData fills the ticket views from the item bean in the launching
 * intent and from the address stored in shared preferences. onActivityResult replaces the address
 * text with the name, phone and address returned from OrderConfirmationActivity. Pressing the
 * order button opens a progress dialog. goodsIsExchange then checks the item can be exchanged,
 * saveOrderInfo creates the order and gets its id, and payExchangeOrder settles it and opens
 * PaySuccessActivity. ticketNum and ticketId are sent with all three requests.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.CreditsShopItemBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.SharedPreferenceManager;
import com.welralix.pingping.utils.ToastUtils;

public class OrderPayActivity extends BaseActivity {

    /**
     * Views bound in initView; when an item bean is present, ticketImageView is shown in place of
     * ticketName.
     */
    TextView ticketName;
    TextView ticketData;
    TextView ticketCount;
    TextView ticketType;
    TextView userOrderInfo;
    TextView ticketNumber;
    ImageView ticketImageView;

    /**
     * ticketNum is the quantity from the launching intent and is shown after "数量：". ticketId comes
     * from the item bean and stays 0 when no bean was passed.
     */
    String ticketNum;
    String userOrderStr;
    int ticketId;

    /**
     * userName and phone are set only in onActivityResult, so they keep their default null if no
     * address was picked on this screen. address is overwritten from the displayed text when the
     * order button is pressed.
     */
    String userName;
    String phone;
    String address;

    /**
     * Extra keys: the ticket number key is read from the launching intent, and the name, phone and
     * address keys are read from the result intent.
     */
    public static final String USER_TICKET_NUMBER_FLAG = "USER_TICKET_NUMBER_FLAG";
    public static final String USER_NAME_FLAG = "user_name_flag";
    public static final String USER_PHONE_FLAG = "user_phone_flag";
    public static final String USER_ADDRESS_FLAG = "user_address_flag";
    /**
     * Passed to startActivityForResult so that onActivityResult can recognise the address picker's
     * reply.
     */
    public static final int REQUEST_CODE = 0x1;

    @Override
    public int setContentView() {
        return R.layout.activity_order_pay_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("订单确认");

        ticketName = (TextView) findViewById(R.id.ticketName);
        ticketData = (TextView) findViewById(R.id.ticketData);
        ticketCount = (TextView) findViewById(R.id.ticketCount);
        ticketType = (TextView) findViewById(R.id.ticketType);
        ticketNumber = (TextView) findViewById(R.id.ticket_number);

        LinearLayout ticket_ll = (LinearLayout) findViewById(R.id.ticket_ll);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        ticketImageView = (ImageView) findViewById(R.id.ticket_image_view);

        userOrderInfo = (TextView) findViewById(R.id.user_order_info);

        // The selected states drive state-dependent drawables and colours in the layout.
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
        ticketNum = getIntent().getStringExtra(USER_TICKET_NUMBER_FLAG);
        // Reads the saved address string, defaulting to "". An empty value leaves the address text
        // blank, so the order button shows the empty-address toast until an address is picked.
        userOrderStr = SharedPreferenceManager.read(this, "app_user_center", "app__user_center_user_address", "");
        userOrderInfo.setText(userOrderStr);

        // When this extra is missing, the ticket views keep their layout defaults and ticketId
        // stays 0.
        CreditsShopItemBean creditsDetailItemBean = (CreditsShopItemBean)
                getIntent().getSerializableExtra("CREDITS_SHOP_ITEM_BEAN");

        if (creditsDetailItemBean != null) {
            ticketId = creditsDetailItemBean.getId();
            ticketName.setText("观影券");
            ticketType.setText(creditsDetailItemBean.getDescription());
            ticketCount.setText("兑换价格：");
            ticketData.setText(creditsDetailItemBean.getScore() + "积分");
            ticketNumber.setText("数量：" + ticketNum);

            // INVISIBLE rather than GONE, so the name view still takes its space while the image
            // is shown in its place.
            ticketName.setVisibility(View.INVISIBLE);
            ticketImageView.setVisibility(View.VISIBLE);

            ticketImageView.setSelected(true);
            // mImageLoader and options are inherited from BaseActivity.
            mImageLoader.displayImage(creditsDetailItemBean.getImgurl(), ticketImageView, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked; any non-null reply carrying this request code replaces
        // the address.
        if (null != data && REQUEST_CODE == requestCode) {
            userName = data.getStringExtra(USER_NAME_FLAG);
            phone = data.getStringExtra(USER_PHONE_FLAG);
            address = data.getStringExtra(USER_ADDRESS_FLAG);

            // Builds the displayed text with the address on its own line: for example, name "A",
            // phone "123" and address "B" give "A 123 \nB".
            userOrderStr = userName + " " + phone + " \n" + address;
            userOrderInfo.setText(userOrderStr);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.head_left_go_back:
                onBackPressed();
                break;
            // All three views open the same address picker.
            case R.id.send_address:
            case R.id.address_warning:
            case R.id.user_order_info:
                intent.setClass(this, OrderConfirmationActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                // Returns instead of breaking, so the startActivity block at the end does not also
                // launch the picker.
                return;
            case R.id.order_button:
                initProgressDialog();
                // Takes whatever is displayed, which is either the stored preference string or the
                // combined string from onActivityResult.
                address = userOrderInfo.getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    goodsIsExchange();
                } else {
                    ToastUtils.show(this, "地址不能为空");
                }
                break;
        }

        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    private void goodsIsExchange() {
        // The id is sent as a string, so 5 becomes "5".
        requestManager.requestServer(RequestBuilder.getGoodsIsCanExchangeRequest(ticketNum, ticketId + ""), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // If parsing fails, baseBean stays null and the generic "not exchangeable" toast
                // is shown.
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null != baseBean) {
                    if (200 == baseBean.getStatus()) {
                        // The dialog is left open on this path, because the next request in the
                        // chain dismisses it.
                        saveOrderInfo();
                    } else {
                        ToastUtils.show(OrderPayActivity.this, baseBean.getMsg());
                        dismissDialog();
                    }
                } else {
                    ToastUtils.show(OrderPayActivity.this, "物品暂时不可兑换");
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
                ToastUtils.show(OrderPayActivity.this, "物品暂时不可兑换");
            }
        });
    }

    private void saveOrderInfo() {
        requestManager.requestServer(RequestBuilder.getGoodsSaveExchangeOrderRequest(ticketNum, userName, phone, address, ticketId + ""), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<Integer> baseBean = null;
                try {
                    // The TypeToken keeps the generic type, so Gson reads the result as an Integer
                    // rather than a raw number.
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<Integer>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null != baseBean) {
                    if (200 == baseBean.getStatus()) {
                        // Turns the numeric order id into a string, so 42 becomes "42" and a null
                        // result becomes "null".
                        String orderId = baseBean.getResult()+"";
                        payExchangeOrder(orderId);
                    } else {
                        ToastUtils.show(OrderPayActivity.this, baseBean.getMsg());
                        dismissDialog();
                    }
                } else {
                    ToastUtils.show(OrderPayActivity.this, "物品暂时不可兑换");
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
                ToastUtils.show(OrderPayActivity.this, "物品暂时不可兑换");
            }
        });
    }

    private void payExchangeOrder(String orderId) {
        requestManager.requestServer(RequestBuilder.getGoodsExchangeRequest(ticketNum, orderId, ticketId+""), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // This is the last request in the chain, so the dialog is dismissed before the
                // reply is examined.
                dismissDialog();
                BaseBean baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (null != baseBean) {
                    if (200 == baseBean.getStatus()) {
                        Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    // Shows the server message on both outcomes, including after the success
                    // screen has been started.
                    ToastUtils.show(OrderPayActivity.this, baseBean.getMsg());
                } else {
                    ToastUtils.show(OrderPayActivity.this, "兑换失败");
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                dismissDialog();
                ToastUtils.show(OrderPayActivity.this, "兑换失败");
            }
        });
    }
}
