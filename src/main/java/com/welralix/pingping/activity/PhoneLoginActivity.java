/*
 * Runs a login screen that takes a phone number plus an SMS code. getCode checks the number and
 * asks the server for a code; a successful reply starts a 60-second countdown on the code label,
 * driven by handler. loginApp checks both inputs and calls login. On success, login uploads the
 * push token through updateToken when one exists and then finishes with RESULT_OK. Network calls
 * go through the inherited requestManager and show the inherited loadingDialog while waiting, and
 * onDestroy drops pending countdown ticks from handler.
 */
package com.welralix.pingping.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.LoginBackgroundBean;
import com.welralix.pingping.bean.StateBean;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;

public class PhoneLoginActivity extends BaseActivity {

    @Bind(R.id.login_code_et)
    EditText loginCodeEt;
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;
    @Bind(R.id.login_bg_iv)
    ImageView loginBgIv;
    @Bind(R.id.login_account_tv)
    TextView loginAccountTv;
    @Bind(R.id.login_code_tv)
    TextView loginCodeTv;
    @Bind(R.id.login_back_ib)
    ImageButton loginBackIb;

    /**
     * Delay in milliseconds between countdown ticks, so each tick stands for one second.
     */
    private final int TIME_LOG = 1000;
    private int verification_Count_time = 60; //验证码总时间
    private int verification_Current_time = 0; //验证码当前时间

    /**
     * Created along with the activity on its thread, so posted countdown ticks run there and can
     * update views directly.
     */
    private Handler handler = new Handler();

    @Override
    public int setContentView() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Pushes the back button down 43dp because the translucent status bar lets the layout
            // draw under it; this is only done on the same API levels that set the flag.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginBackIb.getLayoutParams();
            lp.topMargin = PhoneUtils.dip2px(mContext,43);
        }

        // Underlines the account link by setting the paint flags directly; setFlags replaces all
        // existing paint flags, so anti-aliasing is switched back on afterwards.
        TextPaint mTextPaint = loginAccountTv.getPaint(); // 直接获得TextView中画笔
        mTextPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Bound to both the account link and the back button; hides the soft keyboard and closes the
     * screen without logging in.
     */
    @OnClick({R.id.login_account_tv, R.id.login_back_ib})
    public void startRegister() {
        KeyBoardUtil.hideKeyboard(mContext);
        finish();
    }

    @OnClick(R.id.login_code_tv)
    public void getCode() {
        String phoneNumber = loginPhoneEt.getText().toString().trim();

        // Accepts only exactly 11 characters after trimming, and the characters themselves are not
        // checked for digits. For example, a 10-character entry shows the phone-number error and
        // no request is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtils.show(mContext, getString(R.string.register_error_phone_number));
            return;
        }

        // Passes the phone number, despite the parameter's name in getVerificationCode.
        getVerificationCode(phoneNumber);
    }

    @OnClick(R.id.login_login_btn)
    public void loginApp() {
        String phone = loginPhoneEt.getText().toString().trim();
        String code = loginCodeEt.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty phone, then a length other than
        // 11, then an empty code, each with its own toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, getString(R.string.prompt_empty_phone));
            return;
        }

        if (11 != phone.length()) {
            ToastUtils.show(mContext, getString(R.string.register_error_phone_number));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, getString(R.string.prompt_register_code));
            return;
        }

        //清除cookie
        requestManager.clearCookie();

        KeyBoardUtil.hideKeyboard(this);

        login(phone, code);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any queued countdown tick so it cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the resend countdown after a code was sent. The label is made unclickable so getCode
     * cannot start a second countdown while one runs. Each tick fires one second later, decrements
     * the count and reposts itself until the count reaches zero. With a count of 60, the label
     * shows 60, then 59 after one second; after 60 ticks it is clickable again and shows its
     * original prompt.
     */
    private void updateVerificationTime() {
        verification_Current_time = verification_Count_time; //初始化时间
        loginCodeEt.requestFocus(); //将焦点移到验证码输入框
        loginCodeTv.setClickable(false);
        loginCodeTv.setText(verification_Current_time + "秒后重发");

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                verification_Current_time--;
                loginCodeTv.setText(verification_Current_time + "秒后重发");
                if (verification_Current_time == 0) {
                    loginCodeTv.setClickable(true);
                    loginCodeTv.setText("获取验证码");
                    verification_Current_time = verification_Count_time;
                } else {
                    handler.postDelayed(this, TIME_LOG);
                }
            }
        }, TIME_LOG);
    }

    private void login(String phoneNumber, String verificationCode) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getLoginRequest(phoneNumber, verificationCode), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                // A JsonSyntaxException is only logged, which leaves bean null so the null check
                // below reports a network error.
                BaseBean<StateBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<StateBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null || bean.getResult() == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                    return;
                }

                StateBean stateBean = bean.getResult();

                // Success is judged by the status inside the result object, not by the outer bean
                // status that the other requests check.
                int status = stateBean.getStatus();

                String errorText = stateBean.getMsg();
                if (200 != status) {
                    ToastUtils.show(mContext, errorText);
                    return;
                } else {
                    // The push token decides the exit path: with a token, updateToken finishes the
                    // screen; without one, the login finishes here directly.
                    String token = XGPushConfig.getToken(mContext);

                    if (!TextUtils.isEmpty(token)) {
                        updateToken(token);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    private void updateToken(String token) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUploadXGToken(token), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // An unparseable reply just dismisses the dialog and leaves the screen open.
                if (bean == null) {
                    return;
                }

                // Only status 201 closes the screen here; any other status leaves the user on the
                // login screen with the dialog dismissed.
                if (201 == bean.getStatus()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();

                // A failed token upload still reports RESULT_OK, so the login counts as successful
                // even when the token cannot be sent.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getVerificationCode(String verificationCode) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getVerificationCodeRequest(verificationCode), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Null means the body could not be parsed; a non-200 status shows the server's own
                // message instead. Only a 200 starts the countdown.
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }

                ToastUtils.show(mContext, getString(R.string.register_send_code_success));
                updateVerificationTime();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    private void getBackground() {
        requestManager.requestServer(RequestBuilder.getLoginBg(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<LoginBackgroundBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<LoginBackgroundBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                LoginBackgroundBean bgBean = bean.getResult();
                // The background is replaced only when the result carries a non-empty http or
                // https URL; otherwise the layout's own image stays.
                if (bgBean != null &&
                        !TextUtils.isEmpty(bgBean.getLogin_img()) && URLUtil.isNetworkUrl(bgBean.getLogin_img())) {
                    mImageLoader.displayImage(bgBean.getLogin_img(), loginBgIv, options);
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
}
