/*
 * Signs a user in either with a phone number and SMS code or through WeChat or Weibo
 * authorization, then reports the outcome to the calling screen with setResult. The phone path
 * first calls getVerificationCode, which starts a 60-second resend countdown on success, and then
 * calls login. The social path gets the platform's user data in a listener and posts it as a
 * REFRESH_DATA message to MyHandler, which calls thirdPartyLogin on the main thread. Every
 * successful login also requests user info, and the two phone requests upload the push token when
 * one exists. One MyHandler instance runs both the countdown ticks and the authorization messages,
 * and onDestroy clears it.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.StateBean;
import com.welralix.pingping.bean.UserInfoBean;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.login_code_btn)
    Button loginCodeBtn;
    @Bind(R.id.login_code_et)
    EditText loginCodeEt;
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;
    /**
     * Delay in milliseconds between countdown ticks, so each tick lasts one second.
     */
    private final int TIME_LOG = 1000;
    /**
     * Seconds the resend countdown starts from. verification_Current_time holds the seconds left
     * and is reset to this value when it reaches 0.
     */
    private int verification_Count_time = 60;
    private int verification_Current_time = 0;
    /**
     * MyHandler holds the activity only through a weak reference, and handleMessage returns early
     * once the activity has been collected.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * The what value for messages whose obj is a String[6]: user id, name, token, gender, icon URL
     * and platform type, coming from either social login.
     */
    public static final int REFRESH_DATA = 0x1;

    @Override
    public int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Focus starts in the phone field; updateVerificationTime later moves it to the code
        // field.
        loginPhoneEt.requestFocus();

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void setListener() {

    }


    @Override
    protected void initData() {

    }

    @OnClick(R.id.title_back_ib)
    public void backLogin() {
        KeyBoardUtil.hideKeyboard(this);
        // Result code 35 is reported both here and from onBackPressed, separate from the RESULT_OK
        // that a successful login sets.
        setResult(35);
        finish();
    }

    @OnClick(R.id.login_code_btn)
    public void getCode() {
        String phoneNumber = loginPhoneEt.getText().toString().trim();
        // The check is on length alone after trimming: 11 characters pass, while 10 characters,
        // for example, show the prompt and send no request.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }
        getVerificationCode(phoneNumber);

    }

    @OnClick(R.id.login_login_btn)
    public void phoneLogin() {
        String phoneNumber = loginPhoneEt.getText().toString().trim();
        String verificationCode = loginCodeEt.getText().toString().trim();
        // The checks run in this order: phone empty, code empty, then phone length. Only the first
        // check that fails shows its prompt.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(mContext, "请输入您的手机号！");
            return;
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.show(mContext, "请输入您的验证码！");
            return;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }
        // The keyboard is hidden only after all three checks pass, just before the login request
        // is sent.
        KeyBoardUtil.hideKeyboard(this);
        login(phoneNumber, verificationCode);

    }

    @OnClick(R.id.login_weixin_tv)
    public void wechatLogin() {
        // The result of authorize arrives in this listener. onComplete copies the platform's
        // stored user data into the handler message. Errors and cancellations do nothing, so the
        // user simply stays on this screen.
        Platform weixin = ShareSDK.getPlatform(this, Wechat.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                PlatformDb platDB = platform.getDb();
                // The array follows the parameter order of thirdPartyLogin: id, name, token,
                // gender and icon, then the literal type "weixin"; handleMessage reads it by index
                // 0 to 5.
                handler.obtainMessage(REFRESH_DATA, new String[]{platDB.getUserId(), platDB.getUserName(),
                        platDB.getToken(), platDB.getUserGender(), platDB.getUserIcon(), "weixin"}).sendToTarget();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weixin.authorize();
    }

    @OnClick(R.id.login_weibo_tv)
    public void weiboLogin() {
        Platform sina = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
        sina.SSOSetting(false);
        sina.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // The data is read from a newly fetched Weibo platform. If its database is null,
                // no message is sent and the screen stays as it is.
                Platform sina = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
                PlatformDb sinaDB = sina.getDb();
                if (sinaDB != null) {

                    String userName = sinaDB.getUserName(); // 获取用户名字
                    String token = sinaDB.getToken(); // 获取用户Token
                    String gender = sinaDB.getUserGender(); // 获取用户性别
                    String user_img = sinaDB.getUserIcon();
                    L.i("用户的信息是：" + userName + gender + user_img);
                    // Same array layout as the WeChat path, ending in "sina" instead of "weixin".
                    handler.obtainMessage(REFRESH_DATA, new String[]{sinaDB.getUserId(), userName, token,
                            gender, user_img, "sina"}).sendToTarget();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        sina.authorize();
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so that it is already in place when the
        // activity finishes.
        setResult(35);
        super.onBackPressed();
    }

    /**
     * The body is empty and super is not called, so the superclass's saving of view state does not
     * happen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        // Removes any queued countdown ticks and pending REFRESH_DATA messages, so none of them
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 更新验证码重发倒计时
    private void updateVerificationTime() {
        // Worked example: starting at 60, the button shows "60" and each tick every TIME_LOG ms
        // lowers the count by 1. After 60 ticks the count reaches 0, the button becomes clickable
        // again with its original label, and the counter resets to 60.
        verification_Current_time = verification_Count_time;
        loginCodeEt.requestFocus();
        // Making the button unclickable keeps getCode from sending another request while the
        // countdown runs.
        loginCodeBtn.setClickable(false);
        loginCodeBtn.setText(verification_Current_time + "秒后重发");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                verification_Current_time--;
                loginCodeBtn.setText(verification_Current_time + "秒后重发");

                if (verification_Current_time == 0) {
                    loginCodeBtn.setClickable(true);
                    loginCodeBtn.setText("获取验证码");
                    verification_Current_time = verification_Count_time;
                } else {
                    // The Runnable reposts itself every second until the counter reaches 0, and
                    // then the chain stops.
                    handler.postDelayed(this, TIME_LOG);
                }
            }
        }, TIME_LOG);
    }

    private void thirdPartyLogin(String userId, String userName, String token, String gender, String user_img, String type) {
        // Runs from MyHandler after a social authorization; the loading dialog is dismissed in
        // both callbacks before any toast is shown.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUserThirdPartyLoginRequest(userId, userName, token, gender, user_img, type), new ResponseHandler() {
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
                // A null or unparsable body here shows the network-error prompt, whereas the phone
                // paths show a server message in that case.
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    ToastUtils.show(mContext, "登录成功");
                    // requestUserInfo is started but not awaited: the activity finishes right
                    // after, and that request only shows a toast for a non-200 status.
                    requestUserInfo();
                    // An isnew value of 1 is passed to the caller as an Intent extra "isnew"=1;
                    // any other value returns RESULT_OK with no data.
                    if (bean.getIsnew() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("isnew", 1);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param phoneNumber 用户的手机号
     */
    private void getVerificationCode(String phoneNumber) {
        // No loading dialog is shown here. On success the countdown starts and, if the push SDK
        // already has a token, that token is uploaded too.
        requestManager.requestServer(RequestBuilder.getVerificationCodeRequest(phoneNumber), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null bean covers both a JSON parse failure, which is caught above, and an
                // empty response body.
                if (bean == null) {
                    ToastUtils.show(mContext, "服务器开小差去了，请稍后再试！");
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    ToastUtils.show(mContext, "验证码发送成功！");
                    updateVerificationTime();
                    String token = XGPushConfig.getToken(mContext);
                    if(!TextUtils.isEmpty(token)){
                        updateToken(token);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.showToastForActivity(LoginActivity.this, "获取验证码失败");
            }
        });
    }

    /**
     * 用户的登录
     *
     * @param phoneNumber      用户的手机号
     * @param verificationCode 用户的验证码
     */
    private void login(String phoneNumber, String verificationCode) {
        // Here the status and message come from the nested StateBean result, while isnew is read
        // from the outer bean.
        requestManager.requestServer(RequestBuilder.getLoginRequest(phoneNumber, verificationCode), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<StateBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<StateBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, "服务器开小差去了，请稍后再试！");
                } else {
                    StateBean stateBean = bean.getResult();
                    // This requires the parsed response to contain a result object, since its
                    // status and message are read without a null check.
                    int status = stateBean.getStatus();
                    String errortext = stateBean.getMsg();
                    if (200 != status) {
                        ToastUtils.show(mContext, errortext);
                    } else {
                        ToastUtils.show(mContext, "登录成功");
                        // On success the order is: request user info, upload the push token, set
                        // the result, then finish; neither request is awaited.
                        requestUserInfo();
                        String token = XGPushConfig.getToken(mContext);
                        if(!TextUtils.isEmpty(token)){
                            updateToken(token);
                        }
                        if (bean.getIsnew() == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("isnew", 1);
                            setResult(RESULT_OK, intent);
                        } else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, "登录失败,请稍后尝试");
            }
        });
    }

    static class MyHandler extends Handler {
        WeakReference<LoginActivity> mActivitys;

        public MyHandler(LoginActivity loginActivity) {
            // The weak reference lets handleMessage notice that the activity has been collected
            // and skip the message.
            mActivitys = new WeakReference(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = mActivitys.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case REFRESH_DATA:
                    // Reads the values that this message's own authorization put in msg.obj.
                    String[] authValues = (String[]) msg.obj;
                    activity.thirdPartyLogin(authValues[0], authValues[1], authValues[2], authValues[3],
                            authValues[4], authValues[5]);
                    break;
            }
            // Any message other than REFRESH_DATA is only passed to the default handling.
            super.handleMessage(msg);
        }
    }


    /**
     * 获取用户信息
     */
    private void requestUserInfo() {

        // Only a parsed response with a non-200 status produces output, a toast with the server's
        // message. Success, parse failure and network failure show nothing.
        requestManager.requestServer(RequestBuilder.getUserInfoRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<UserInfoBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<UserInfoBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean != null && 200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
            }
        });
    }

    /**
     * 更新信鸽的Token
     */
    private void updateToken(String token) {

        // Called only when XGPushConfig returned a non-empty token, which is sent to the server
        // through getUploadXGToken.
        requestManager.requestServer(RequestBuilder.getUploadXGToken(token), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<String> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {

                } else if (201 == bean.getStatus()) {
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
            }
        });
    }

}
