/*
 * Collects a delivery name, phone and address and returns them to the calling activity as a
 * result, with no request of its own. The save button puts the three field texts into intent
 * extras with result code 1 and closes the screen; the back button closes it with no result.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;

public class OrderConfirmationActivity extends BaseActivity {

    /**
     * Bound in initView; click routing for these ids is assumed to come from BaseActivity, since
     * setListener registers nothing.
     */
    ImageButton saveUserInfo;
    EditText userAddress;
    EditText userPhone;
    EditText userName;


    @Override
    public int setContentView() {
        return R.layout.activity_order_confirmation_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("收货地址");
        saveUserInfo = (ImageButton) findViewById(R.id.save_user_info);
        userAddress = (EditText) findViewById(R.id.user_address);
        userPhone = (EditText) findViewById(R.id.user_phone);
        userName = (EditText) findViewById(R.id.user_name);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // The texts are taken exactly as typed, so empty fields are passed back as empty
            // strings without any check.
            case R.id.save_user_info:
                String userADDRESSFlagStr = userAddress.getText().toString();
                String userPHONEFlagStr = userPhone.getText().toString();
                String userNAMEFlagStr = userName.getText().toString();

                intent.setClass(this, OrderPayActivity.class);

                intent.putExtra("user_name_flag", userNAMEFlagStr);
                intent.putExtra("user_phone_flag", userPHONEFlagStr);
                intent.putExtra("user_address_flag", userADDRESSFlagStr);
                // Result code 1 together with the "user_*_flag" keys is what the caller must match
                // to read the values.
                setResult(1, intent);
                finish();
                break;
            case R.id.head_left_go_back:
                // Going back finishes without setting a result, then falls through to the default
                // branch.
                finish();
                // falls through
            default:
                // Only an intent with a target class is started; the fresh intent in this branch
                // has none.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
                break;
        }
    }
}
