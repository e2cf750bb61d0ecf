/*
 * Lets the user pick one of two ticket kinds, enter an 11-character phone number and a code, and
 * submit them to the server for activation. The two kind buttons behave as a pair where selecting
 * one clears the other. Submission is checked locally first, then sent with a type string chosen
 * from the selected button. The server's status code in the parsed reply decides which toast is
 * shown. The listeners set in setListener rely on initView having already assigned the button
 * fields.
 */
package com.welralix.pingping.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.ActivationBean;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;

public class ActivationActivity extends BaseActivity {
    Button viewingTicket;
    Button cashTicket;
    Button activationButton;
    EditText phoneNumberET;
    EditText ticketIdET;

    @Override
    public int setContentView() {
        return R.layout.activity_activation_layout;
    }

    @Override
    protected void initView() {
        TextView titleTV = (TextView) findViewById(R.id.head_title);
        titleTV.setText("激活");
        // The right header button is not used on this screen.
        findViewById(R.id.head_right_button).setVisibility(View.GONE);
        viewingTicket = (Button) findViewById(R.id.viewing_ticket);
        cashTicket = (Button) findViewById(R.id.cash_ticket);
        activationButton = (Button) findViewById(R.id.activation_button);
        phoneNumberET = (EditText) findViewById(R.id.phone_number);
        ticketIdET = (EditText) findViewById(R.id.ticket_Id);
        // Initial focus goes to the submit button instead of either input field.
        activationButton.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        viewingTicket.setOnClickListener(this);
        cashTicket.setOnClickListener(this);
        activationButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                break;

            // Selecting one kind clears the other, so at most one of the pair is ever selected at
            // a time.
            case R.id.viewing_ticket:
                if (cashTicket.isSelected()) {
                    cashTicket.setSelected(false);
                }
                viewingTicket.setSelected(true);
                break;

            case R.id.cash_ticket:
                if (viewingTicket.isSelected()) {
                    viewingTicket.setSelected(false);
                }
                cashTicket.setSelected(true);
                break;

            case R.id.activation_button:
                // The text is not trimmed, so spaces count toward the length check below.
                String phoneNum = phoneNumberET.getText().toString();
                String code = ticketIdET.getText().toString();

                if (!viewingTicket.isSelected() && !cashTicket.isSelected()) {
                    ToastUtils.show(this, "请选择 激活券 的类型");
                    return;
                }

                // Only the length is checked, not the characters. For example, a 10-digit entry is
                // rejected, while any 11-character entry passes.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入 激活券");
                    return;
                }

                // The first check guarantees that one kind is selected. The default covers the
                // viewing-ticket button, and the cash-ticket button switches the type.
                String type = "commoncode";
                if (cashTicket.isSelected()) {
                    type = "redenvelope";
                }
                requestActivation(type, phoneNum, code);
        }

    }

    /**
     * Sends the activation request and reports the outcome as a toast. A reply that cannot be
     * parsed produces no toast at all.
     */
    private void requestActivation(String type, String phoneNumber, String code) {
        requestManager.requestServer(RequestBuilder.getActivationRequest(type, phoneNumber, code), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                L.i("content:" + content);
                // The code field is cleared as soon as any reply arrives, before it is parsed, so
                // it empties even when parsing fails.
                ticketIdET.setText("");
                BaseBean<ActivationBean> bean = null;
                try {
                    // On malformed JSON the exception is only printed, bean stays null, and the
                    // method returns without telling the user.
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ActivationBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    return;
                }
                bean.getCode_list();
                String toastText = "";
                // Status 200 is success, 429 is a wrong code and 430 is a code that was already
                // bound. Any other status falls through to the generic retry message.
                switch (bean.getStatus()) {
                    case 200:
                        toastText = "恭喜您，绑定激活码成功";
                        break;

                    case 429:
                        toastText = "激活码输入错误哦";
                        break;

                    case 430:
                        toastText = "亲，您的激活码已经绑定过了！";
                        break;

                    default:
                        toastText = "未知错误，请重试";
                        break;


                }
                ToastUtils.show(ActivationActivity.this, toastText);

            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // A network or HTTP failure shows the same generic retry text as an unknown
                // status.
                ToastUtils.show(ActivationActivity.this, "未知错误，请重试");
            }
        });
    }
}
