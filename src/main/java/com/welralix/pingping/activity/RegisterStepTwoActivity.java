/*
 * Second registration screen: it takes the nickname, gender and head image URL passed in the
 * intent, collects phone number, verification code and password, and sends them all in one
 * register request. Tapping the code link checks the phone number and asks the server for a code.
 * On success it starts a 60-second countdown on the link and uploads the XG push token if one
 * exists. Each request shows loadingDialog and dismisses it in both callbacks; responses are
 * parsed with Gson into BaseBean, where status 200 means success. A successful register stores the
 * is_register flag and opens the main screen.
 */
package com.welralix.pingping.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.SPUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;

public class RegisterStepTwoActivity extends BaseActivity {
    @Bind(R.id.register_password_et)
    EditText registerPasswordEt;
    @Bind(R.id.register_code_et)
    EditText registerCodeEt;
    @Bind(R.id.register_phone_et)
    EditText registerPhoneEt;
    @Bind(R.id.register_code_tv)
    TextView registerCodeTv;
    @Bind(R.id.register_back_ib)
    ImageButton registerBackIb;

    /**
     * These three are filled from the intent in initData and read only by register when it builds
     * the request.
     */
    private String nickname;
    private int gender;
    private String userHead;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private final int TIME_LOG = 1000;
    private int verification_Count_time = 60;  //默认验证时间60s
    /**
     * Seconds left as shown on registerCodeTv; 0 means no countdown has started yet.
     */
    private int verification_Current_time = 0;
    /**
     * Created while the activity is constructed on the UI thread, so countdown ticks run there and
     * may update views directly.
     */
    private Handler handler = new Handler();

    @Override
    public int setContentView() {
        return R.layout.activity_register_steptwo;
    }

    @Override
    protected void initView() {
        // android 4.4以上版本才有的属性
        if (Build.VERSION.SDK_INT >= 19) {
            // The translucent status bar lets content draw underneath it, which is why the back
            // button is then pushed down.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) registerBackIb.getLayoutParams();
            lp.topMargin = PhoneUtils.dip2px(mContext, 43); //透明状态栏下返回按钮下移43dp
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        nickname = getIntent().getStringExtra("username");
        // Gender falls back to 0 when the caller put no gender extra.
        gender = getIntent().getIntExtra("gender",0);
        userHead = getIntent().getStringExtra("portrait_imgurl");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable does not update registerCodeTv after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Starts the countdown at 60 and disables the link. Each tick runs TIME_LOG ms after the
     * previous one, so with the defaults the link reads 60, 59, … 1 and becomes clickable again 60
     * s after the code was sent.
     */
    private void updateVerificationTime() {
        verification_Current_time = verification_Count_time;
        registerCodeEt.requestFocus();
        registerCodeTv.setClickable(false);
        registerCodeTv.setText(verification_Current_time + "秒后重发");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verification_Current_time--;
                registerCodeTv.setText(verification_Current_time + "秒后重发");
                // At zero the link is re-enabled and its text reset, and the runnable returns
                // without reposting, which ends the countdown; the "0" text set just above is
                // overwritten at once.
                if (verification_Current_time == 0) {
                    registerCodeTv.setClickable(true);
                    registerCodeTv.setText("获取验证码");
                    verification_Current_time = verification_Count_time;
                    return;
                }
                handler.postDelayed(this, TIME_LOG);
            }
        }, TIME_LOG);
    }

    @OnClick(R.id.register_back_ib)
    public void backRegister() {
        KeyBoardUtil.hideKeyboard(this);
        PageCtrl.startRegisterActivity(mContext);
        finish();
    }

    @OnClick(R.id.register_code_tv)
    public void getCode(){
        String phoneNumber = registerPhoneEt.getText().toString().trim();
        // Only an 11-character trimmed value passes; its characters are not checked for digits
        // here.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtils.show(mContext, getString(R.string.register_error_phone_number));
            return;
        }
        getVerificationCode(phoneNumber);
    }

    @OnClick(R.id.register_start_tv)
    public void registerApp() {
        String phoneNumber = registerPhoneEt.getText().toString().trim();
        String code = registerCodeEt.getText().toString().trim();
        String password = registerPasswordEt.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one toast shows: empty phone,
        // wrong length, empty code, then empty password.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(mContext, getString(R.string.prompt_empty_phone));
        } else if (11 != phoneNumber.length()) {
            ToastUtils.show(mContext, getString(R.string.register_error_phone_number));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, getString(R.string.prompt_register_code));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, getString(R.string.prompt_empty_password));
        } else {
            register(phoneNumber, code, password);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key leaves through PageCtrl.startRegisterActivity like the back button does,
        // but without hiding the keyboard.
        super.onBackPressed();
        PageCtrl.startRegisterActivity(mContext);
        finish();
    }

    private void register(String mobile,String code,String password){
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.register(nickname,userHead,gender, mobile,code,password), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                // A body that is not valid JSON leaves bean null and is reported as a network
                // error rather than thrown.
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                } else if(200!=bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    // The is_register flag is saved through SPUtil before the main screen opens.
                    SPUtil.getInstance().putBoolean("is_register", true);
                    PageCtrl.startMainActivity(mContext);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
    /**
     * Receives the phone number from getCode and requests a code for it.
     */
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
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.net_error_prompt));
                }
                else if(200!=bean.getStatus()){
                    ToastUtils.show(mContext, bean.getMsg());
                }
                else {
                    ToastUtils.show(mContext, getString(R.string.register_send_code_success));
                    // The countdown starts only after the server confirms the code was sent, so a
                    // failed request leaves the link clickable.
                    updateVerificationTime();
                    // The push token is uploaded only when XGPushConfig already returns a
                    // non-empty one.
                    String xgToken = XGPushConfig.getToken(mContext);
                    if (!TextUtils.isEmpty(xgToken)) {
                        updateToken(xgToken);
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
    /**
     * Shows loadingDialog again right after getVerificationCode dismissed it; both callbacks
     * dismiss it, and neither outcome shows a toast.
     */
    private void updateToken(String xg_token) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUploadXGToken(xg_token), new ResponseHandler() {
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
                if (bean == null || 201 == bean.getStatus()) {

                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
            }
        });
    }
}
