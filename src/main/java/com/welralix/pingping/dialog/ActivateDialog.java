/*
 * Collects a phone number and a code, checks them locally, and submits an activation request whose
 * reply decides whether the dialog closes. The type string from setType picks the title and is
 * sent with the request. On success the listener receives that type with the first returned code
 * item. The submit view is made unclickable while a request is in flight and clickable again when
 * either callback arrives. The title is chosen only when initView runs, so setType must come
 * before that to match.
 */
package com.welralix.pingping.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseDialog;
import com.welralix.pingping.bean.ActivationBean;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ActivateSuccessListener;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Des:输入激活码的弹出dialog框
 */
public class ActivateDialog extends BaseDialog implements View.OnClickListener {
    private EditText dialog_activate_phone_et;
    private EditText dialog_activate_code_et;
    private TextView dialog_activate_tv;
    private TextView dialog_activate_title_tv;
    /**
     * Defaults to "commoncode"; only "commoncode" and "redenvelope" set a title, and any other
     * value leaves the layout's own title text.
     */
    private String activateType = "commoncode";
    private Context mContext;


    private ActivateSuccessListener mActivateSuccessListener;

    public ActivateDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_activate;
    }

    @Override
    public void initData() {

    }


    @Override
    protected void initView() {
        dialog_activate_phone_et = (EditText) findViewById(R.id.dialog_activate_phone_et);
        dialog_activate_code_et = (EditText) findViewById(R.id.dialog_activate_code_et);
        dialog_activate_title_tv = (TextView) findViewById(R.id.dialog_activate_title_tv);
        dialog_activate_tv = (TextView) findViewById(R.id.dialog_activate_tv);
        dialog_activate_tv.setOnClickListener(this);

        if (activateType.equals("commoncode")) {
            dialog_activate_title_tv.setText("激活观影券");
        } else if (activateType.equals("redenvelope")) {
            dialog_activate_title_tv.setText("激活代金券");
        }
    }

    public void setType(String type) {
        this.activateType = type;
    }

    public void setActivateSuccessListener(ActivateSuccessListener listener) {
        mActivateSuccessListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_activate_tv:
                String  activatePhone = dialog_activate_phone_et.getText().toString().trim();
                String  activateCode  = dialog_activate_code_et.getText().toString().trim();

                // Checks run in order: empty phone, empty code, then format, so only the first
                // problem found is shown.
                if (TextUtils.isEmpty(activatePhone)) {
                    ToastUtils.show(mContext, "请输入您的手机号码！");
                } else if (TextUtils.isEmpty(activateCode)) {
                    ToastUtils.show(mContext, "请输入您的券码！");
                } else if (activatePhone.length() != 11 || !activatePhone.startsWith("1")) {
                    ToastUtils.show(mContext, "请输入正确的手机号！");
                } else {
                    requestActivation(activateType, activatePhone, activateCode);
                    // Disabled after the request is issued so repeated taps cannot send
                    // duplicates; both callbacks enable it again.
                    dialog_activate_tv.setClickable(false);
                }
                break;
        }
    }

    /**
     * 请求激活
     *
     * @param activateType  激活类型
     * @param phone         电话号码
     * @param identify_code 激活码
     */
    private void requestActivation(String activateType, final String phone, final String identify_code) {
        requestManager.requestServer(RequestBuilder.getActivationRequest(activateType, phone, identify_code), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // Enabled first so every outcome below, including a parse failure, leaves the
                // button usable again.
                dialog_activate_tv.setClickable(true);
                L.i("content:" + content);
                Gson gson = new Gson();
                BaseBean<ActivationBean> baseBean = null;
                try {
                    //解析json 数据
                    baseBean =
                            gson.fromJson(content, new TypeToken<BaseBean<ActivationBean>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Null covers unparseable JSON and null or empty content, since Gson returns null
                // for empty input.
                if (baseBean == null) {
                    ToastUtils.show(mContext, "未知错误，请重试");
                    return;
                }
                ArrayList<ActivationBean> code_list = baseBean.getCode_list();
                String toastStr = "";
                // Status 200 closes the dialog and notifies the listener, and 429 and 430 map to
                // their own messages. Any other status passes an empty string to the toast.
                switch (baseBean.getStatus()) {
                    case 200:
                        toastStr = "恭喜您，绑定激活码成功";
                        dismissDialog();
                        // Passes only the first entry of code_list, with the dialog's type field;
                        // here it holds the same value as the shadowing parameter.
                        mActivateSuccessListener.activateSuccess(ActivateDialog.this.activateType, code_list.get(0));
                        break;
                    case 429:
                        toastStr = "激活码输入错误哦";
                        break;
                    case 430:
                        toastStr = "亲，您的激活码已经绑定过了！";
                        break;
                    default:
                        break;
                }

                ToastUtils.show(mContext, toastStr);
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // A network or HTTP failure shows the same generic message as a parse error.
                ToastUtils.show(mContext, "未知错误，请重试");
                dialog_activate_tv.setClickable(true);
            }
        });
    }


    private void dismissDialog() {
        this.dismiss();
    }
}
