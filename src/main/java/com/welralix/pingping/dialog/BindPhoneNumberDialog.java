/*
 * Lets the user bind a phone number: a number field and a code field drive two server requests
 * sent through the inherited requestManager. Asking for a code starts a 60-second countdown on the
 * button, run by a Handler that reposts itself each second. Binding parses the reply and, on
 * status 200, informs the listener, stores the number with SPUtil and closes the dialog. Any touch
 * the dialog window does not otherwise handle also closes it.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.SPUtil;
import com.welralix.pingping.utils.ToastUtils;

public class BindPhoneNumberDialog extends BaseDialog {
    EditText verificationCodeEditText,phoneNumberEditText;
    Button  getVerificationCodeButton,bindPhoneNumberButton;
    UpdatePhoneNumberListener phoneNumberListener;
    /**
     * Countdown tick interval in milliseconds; each tick lowers the remaining seconds by one.
     */
    private final int  TIME_LOG =1000;
    private int  verification_Count_time = 60;//验证码倒计时时间
    /**
     * Seconds left on the countdown, shared by updateVerificationTime and its self-reposting
     * Runnable; it is reset to verification_Count_time when it reaches 0.
     */
    private int  verification_Current_time = 0;//验证码现在时间
    //更新手机号监听
    public interface UpdatePhoneNumberListener{
        void updatePhoneNumberSuccess(String phonenumber);//更新手机号成功后主页刷新
    }
    //计时控制刷新发送验证码界面
    Handler handler = new Handler();
    public BindPhoneNumberDialog(Context context) {
        super(context);
    }

    /**
     * Use this constructor or setOnUpdatePhoneListener, because a successful bind calls
     * phoneNumberListener without a null check.
     */
    public BindPhoneNumberDialog(Context context,UpdatePhoneNumberListener listener) {
        super(context);
        this.phoneNumberListener = listener;
    }

    @Override
    public int setContentView() {
        return R.layout.bind_phone_number_dialog_layout;
    }

    @Override
    protected void initView() {
        verificationCodeEditText = (EditText)findViewById(R.id.dialog_phone_verification_code);
        phoneNumberEditText = (EditText)findViewById(R.id.dialog_phone_number);
        getVerificationCodeButton = (Button)findViewById(R.id.dialog_get_verification_code);
        bindPhoneNumberButton = (Button)findViewById(R.id.dialog_bind_phone_number);
        getVerificationCodeButton.setOnClickListener(this);
        bindPhoneNumberButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }
    //获取验证码接口
    private void getVerificationCode(String cellphone){
        // Success here only means the request completed; the reply body is not inspected before
        // the success toast is shown.
        requestManager.requestServer(RequestBuilder.getVerificationCodeRequest(cellphone), new ResponseHandler() {
            @Override
            public void onSuccess(int what, String message) {
                ToastUtils.show(context, "发送验证码成成功，请在五分钟内使用");
            }

            @Override
            public void onFailure(int what, String error, Throwable e) {
                ToastUtils.show(context, "获取验证码失败");
            }
        });
    }
    //绑定手机号接口
    private void bindPhoneNumber(final String cellphone,String captcha){
        requestManager.requestServer(RequestBuilder.getBindPhoneRequest(cellphone, captcha),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int what, String message) {
                        // Stays null if the reply is not valid JSON, which leads to the generic
                        // server-error toast below.
                        BaseBean mBaseBean = null;
                        try {
                            mBaseBean = new Gson().fromJson(message, BaseBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        String showString  ="服务器错误";
                        if (mBaseBean != null) {
                            // Status 200 notifies the listener, saves the number under the key
                            // cellphone and dismisses; 406 reports a wrong SMS code; any other
                            // status keeps the server-error text. The toast after the switch is
                            // shown in every case.
                            switch(mBaseBean.getStatus()){
                                case 200:
                                    showString ="绑定手机号成功";
                                    phoneNumberListener.updatePhoneNumberSuccess(cellphone);
                                    SPUtil.getInstance().putString("cellphone", cellphone);
                                    dismiss();
                                    break;
                                case 406:
                                    showString = "短信验证码不正确";
                                    break;
                            }
                        }
                        ToastUtils.show(context, showString);
                    }

                    @Override
                    public void onFailure(int what, String error, Throwable e) {
                        ToastUtils.show(context, "登录失败,请重新尝试");
                    }
                });
    }
    //更新发送验证码的时间计时
    private void updateVerificationTime() {
        // Example: with 60 seconds the button shows 60 at once and 59 after 1000 ms, and after 60
        // ticks it shows the get-code label again and becomes clickable.
        verification_Current_time = verification_Count_time;
        verificationCodeEditText.requestFocus();
        // Turning clicks off stops a second request and a second overlapping countdown while this
        // one runs.
        getVerificationCodeButton.setClickable(false);
        getVerificationCodeButton.setText(verification_Current_time + "s后重发");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                verification_Current_time--;
                getVerificationCodeButton.setText(verification_Current_time+"s后重发");
                // Only a nonzero value reposts the Runnable, so the chain stops by itself at 0 and
                // the count is restored for the next request.
                if (verification_Current_time == 0) {
                    getVerificationCodeButton.setClickable(true);
                    getVerificationCodeButton.setText("获取验证码");
                    verification_Current_time =verification_Count_time;
                } else {
                    handler.postDelayed(this, TIME_LOG);
                }
            }
        }, TIME_LOG);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the switch, so each branch sees the text as it was at the
        // moment of the click.
        String cellphone =  phoneNumberEditText.getText().toString();
        String captcha =  verificationCodeEditText.getText().toString();
        switch(v.getId()){
            case R.id.dialog_get_verification_code:
                // The number must be exactly 11 characters. The countdown starts before the
                // request is sent, so it runs even if the request later fails.
                if(!TextUtils.isEmpty(cellphone)&&cellphone.length()==11){
                    updateVerificationTime();
                    getVerificationCode(cellphone);
                }else{
                    ToastUtils.show(context,"请输入正确的手机号");
                }
                break;
            case R.id.dialog_bind_phone_number:
                if(!TextUtils.isEmpty(cellphone)&&cellphone.length()==11){
                    // An empty code sends nothing and shows no message.
                    if(!TextUtils.isEmpty(captcha)){
                        bindPhoneNumber(cellphone,captcha);
                    }
                }else{
                    ToastUtils.show(context,"请输入正确的手机号");
                }
                break;
        }
    }

    public void setOnUpdatePhoneListener(UpdatePhoneNumberListener listener){
        this.phoneNumberListener=listener;
    }
}
