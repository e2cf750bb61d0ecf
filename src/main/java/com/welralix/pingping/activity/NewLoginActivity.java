/*
 * Login screen that checks the nickname and password fields and sends a username login request.
 * When the reply has status 200, it uploads the device's XG push token if one exists, then opens
 * the main page and closes itself. Tapping the phone text opens a phone-login screen for a result,
 * and a successful result also leads to the main page. Pressing back reopens registration when
 * this screen was started from there.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;

/**
 * Description 登录
 */
public class NewLoginActivity extends BaseActivity {

    @Bind(R.id.login_nickname_et)
    EditText loginNicknameEt;
    @Bind(R.id.login_password_et)
    EditText loginPasswordEt;
    @Bind(R.id.login_login_btn)
    Button loginLoginBtn;
    @Bind(R.id.login_phone_tv)
    TextView loginPhoneTv;
    @Bind(R.id.login_bg_iv)
    ImageView loginBgIv;

    /**
     * Read once from the launching intent in initData, and false when the extra is absent; it
     * decides whether back navigation reopens the registration screen.
     */
    private boolean isFromRegister;

    @Override
    public int setContentView() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat), so older devices keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        TextPaint mTextPaint;
        mTextPaint = loginPhoneTv.getPaint();
        // setFlags replaces every paint flag with just the underline flag, which is why
        // anti-aliasing has to be switched back on right after.
        mTextPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTextPaint.setAntiAlias(true);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isFromRegister = intent.getBooleanExtra("isFromRegister", false);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.login_phone_tv)
    public void startRegister() {
        // The phone-login screen is started for a result, and its outcome comes back through
        // onActivityResult.
        PageCtrl.startPhoneLoginActivityForResult(this);
    }

    @OnClick(R.id.login_login_btn)
    public void loginApp() {
        // Both inputs are trimmed first, so a field holding only spaces, such as "   ", becomes
        // empty and is rejected below with a toast.
        String username = loginNicknameEt.getText().toString().trim();
        String password = loginPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(mContext, getString(R.string.prompt_empty_nickname));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, getString(R.string.prompt_empty_password));
            return;
        }
        requestManager.clearCookie();
        KeyBoardUtil.hideKeyboard(NewLoginActivity.this);
        getLogin(username, password);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from registration, back reopens the registration screen;
        // finish runs in either case.
        super.onBackPressed();
        if (isFromRegister) {
            PageCtrl.startRegisterActivity(mContext);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 together with RESULT_OK (-1) leads to the main page and closes this
        // screen; any other combination is left to the base class.
        if (16 == requestCode && -1 == resultCode) {
            PageCtrl.startMainActivity(mContext);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getLogin(String username, String password) {
        // The dialog shown here is dismissed first in both callbacks, so it does not outlive the
        // request.
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUsernameLogin(username, password), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean baseBean = null;
                // A malformed body is caught and leaves baseBean null, which is then reported as a
                // network error instead of crashing.
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (baseBean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != baseBean.getStatus()) {
                    ToastUtils.show(mContext, baseBean.getMsg());
                } else {
                    // With a non-empty push token, navigation waits for the token upload; with no
                    // token, the main page opens at once.
                    String xgToken = XGPushConfig.getToken(mContext);
                    if (!TextUtils.isEmpty(xgToken)) {
                        updateToken(xgToken);
                    } else {
                        PageCtrl.startMainActivity(mContext);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * 上传信鸽token
     *
     * @param xgToken
     */
    private void updateToken(String xgToken) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUploadXGToken(xgToken), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Whatever the upload reply holds, the main page opens and this screen closes.
                // onFailure does the same, so the token upload never blocks a completed login.
                PageCtrl.startMainActivity(mContext);
                finish();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                PageCtrl.startMainActivity(mContext);
                finish();
            }
        });
    }

    /**
     * Fetches a login background image URL and loads it into loginBgIv with the base class's image
     * loader and options; no loading dialog is shown for this request.
     */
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
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    LoginBackgroundBean backgroundBean = bean.getResult();
                    if (backgroundBean != null) {
                        // The image is loaded only for a non-empty http or https URL; any other
                        // value leaves the current background as it is.
                        if (!TextUtils.isEmpty(backgroundBean.getLogin_img()) && URLUtil.isNetworkUrl(backgroundBean.getLogin_img())) {
                            mImageLoader.displayImage(backgroundBean.getLogin_img(), loginBgIv, options);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
}
