/*
 * Runs the settings screen: it asks the server whether a newer app version exists, dials the
 * contact number, and logs the user out by clearing cookies and opening the login screen. getData
 * sends one version request and, in its success callback, parses the reply and toggles the
 * up-to-date label. The isInit flag is set just before each call and tells the callback whether
 * the check was the automatic one on load or a user tap; only a tap produces toasts or opens the
 * download link. Results from activities started for a result are handled in onActivityResult.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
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
import com.welralix.pingping.bean.UpdateBean;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

public class SettingActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.about_last_version_tv)
    TextView aboutLastVersionTv;
    @Bind(R.id.about_contact_rl)
    RelativeLayout aboutContactRl;
    @Bind(R.id.about_exit_tv)
    TextView aboutExitTv;

    @Bind(R.id.about_phone_tv)
    TextView aboutPhoneTv;

    /**
     * True for the automatic check from initData and false after a tap on the version row; the
     * asynchronous callback reads it when the reply arrives.
     */
    private boolean isInit;

    @Override
    public int setContentView() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        isInit = true;
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.about_version_rl)
    public void checkVersion() {
        isInit = false;
        getData();

    }

    @OnClick(R.id.about_contact_rl)
    public void contactOffice() {
        // Uses the number currently shown in the phone label; ACTION_DIAL opens the dialer with it
        // filled in rather than placing the call.
        Uri uri = Uri.parse("tel:" + aboutPhoneTv.getText().toString().trim());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);

    }

    @OnClick(R.id.about_exit_tv)
    public void exitAccount() {
        requestManager.clearCookie();
        PageCtrl.startLoginActivityForResult(SettingActivity.this);
    }

    private void getData() {
        requestManager.requestServer(RequestBuilder.getVersionUpdate(), new ResponseHandler() {
            @Override
            public void onSuccess(final int code, String content) {
                BaseBean<UpdateBean> bean = null;
                // The TypeToken keeps the generic argument so Gson builds an UpdateBean for the
                // result; a JsonSyntaxException leaves bean null, which leads to the error toast
                // below.
                try {
                    // 标识返回的json串的数据类型
                    java.lang.reflect.Type jsonType = new TypeToken<BaseBean<UpdateBean>>() {
                    }.getType();
                    bean = new Gson().fromJson(content, jsonType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A null bean (unparsable reply) shows a generic error, and any status other than
                // 200 shows the server's own message; both return before the result is read.
                if (bean == null) {
                    ToastUtils.show(mContext, "系统开小差去了！请稍后再试！");
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                String url = bean.getResult().getUrl();
                // An empty or null url means no newer version, so the label is shown and a tapped
                // check says the app is current; for example url "" with isInit false shows the
                // label and that toast.
                if(TextUtils.isEmpty(url)){
                    aboutLastVersionTv.setVisibility(View.VISIBLE);
                    if(!isInit){
                        ToastUtils.show(mContext, "当前版本既是最新版！");
                    }
                }else {
                    // A url means an update exists: the label hides, and only a tapped check opens
                    // the url in a browser through ACTION_VIEW.
                    aboutLastVersionTv.setVisibility(View.GONE);
                    if(!isInit){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        ToastUtils.show(mContext, "有新版本发布了！");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (4 == requestCode) {
            switch (resultCode) {
                // -1 is Activity.RESULT_OK; an isnew extra equal to 1 also opens the user info
                // screen before this one closes.
                case -1:
                    if (data != null && data.getIntExtra("isnew", 0) == 1) {
                        PageCtrl.startUserInfoActivity(mContext);
                    }
                    finish();
                    break;
                // Result 35 is passed on to this activity's caller before it closes.
                case 35:
                    setResult(35);
                    finish();
                    break;
            }

        }
    }
}
