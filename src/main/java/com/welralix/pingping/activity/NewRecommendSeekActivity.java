/*
 * Lets the user type a recommendation request, with a live count of remaining characters out of
 * 70. A right title-bar click posts the trimmed text to the server. On a status of 201 the
 * activity optionally shares the text to WeChat Moments, sets RESULT_OK and finishes. The
 * isChecked flag is written by the checkbox listener and read later in the response callback,
 * which decides whether to share. The view fields are filled by the generated binder, and
 * setListener relies on them being set.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.StorageUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.Utils;
import com.welralix.pingping.view.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class NewRecommendSeekActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.rc_seek_input_et)
    EditText rcSeekInputEt;
    @Bind(R.id.rc_seek_cb)
    CheckBox rcSeekCb;
    @Bind(R.id.rc_seek_contentnum_tv)
    TextView rcSeekContentnumTv;

    /**
     * Starts as true whatever the checkbox shows in the layout, and changes only when a
     * check-change event arrives.
     */
    private boolean isChecked = true;

    @Override
    public int setContentView() {
        return R.layout.activity_recommend_seek_new;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        rcSeekCb.setOnCheckedChangeListener(this);
    }

    /**
     * Counts the trimmed text, so spaces at either end are not counted. It then picks one of three
     * cases: at the limit, empty, or a remaining count.
     */
    @OnTextChanged(R.id.rc_seek_input_et)
    public void writeRecommend(Editable s){
        rcSeekInputEt.setGravity(Gravity.TOP);
        String requestText = s.toString().trim();
        int requestTextLength=requestText.length();
        // At 70 or more characters a fixed message replaces the count. The input itself is not
        // shortened here.
        if (requestTextLength>=70){
            rcSeekContentnumTv.setText("已经到最大限度了");

        }else if (requestTextLength==0){
            // Empty or all-whitespace input clears the counter and sets the text back to centered
            // vertically, undoing the TOP gravity set at the start of this method.
            rcSeekContentnumTv.setText(null);
            rcSeekInputEt.setGravity(Gravity.CENTER_VERTICAL);
        }else {
            // For example, 40 trimmed characters give 70 - 40 = 30 remaining.
            int remainingChars=70-requestTextLength;
            rcSeekContentnumTv.setText("还剩"+remainingChars+"字");
            ForegroundColorSpan fc=null;
            fc=new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red));
            // highlight the remaining count in red when only a few characters are left
            if (remainingChars<=5){
                SpannableStringBuilder style=new SpannableStringBuilder(rcSeekContentnumTv.getText().toString().trim());
                // The counter text is two characters, then the number, then one more character.
                // When 5 or fewer remain the number is a single digit at index 2, so the span
                // covers just that digit. For example, 67 characters gives 3 remaining, and the
                // "3" at index 2 is colored red.
                style.setSpan(fc, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcSeekContentnumTv.setText(style);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only records the choice. It is read when the create request succeeds.
        this.isChecked = isChecked;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        String content = rcSeekInputEt.getText().toString().trim();
        // The check runs on the trimmed text, so whitespace-only input shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入您的求推荐要求！");
        } else {
            getData(content);
        }
    }

    /**
     * Shows the loading dialog before the request. Both the success and failure callbacks dismiss
     * it before doing anything else.
     */
    private void getData(final String contentStr) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getRecommendCreate(null, null
                , contentStr), new ResponseHandler() {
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
                // bean stays null when the JSON cannot be parsed. In that case the user gets no
                // message and the screen stays open.
                if (bean != null) {
                    // Only 201 counts as a successful create. Any other status shows the server's
                    // message and keeps the screen open.
                    if (bean.getStatus() != 201) {
                        ToastUtils.show(mContext, bean.getMsg());
                    } else {
                        ToastUtils.show(mContext, "推片发布成功!");
                        if (isChecked) {
                            shareMoment(contentStr);
                        }
                        // The share is started before RESULT_OK is set and the activity finishes,
                        // so the share's result arrives through its listener afterwards.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                // A failed request only closes the dialog. No message is shown and the user can
                // try again.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Uses the posted text as the share title, together with a fixed link and the icon path from
     * getShareIcon. The share result is reported through the listener below.
     */
    private void shareMoment(String title) {
        final WechatMoments.ShareParams moSp = new WechatMoments.ShareParams();
        moSp.title = title;
        moSp.url = "http://static.download.example/dl/";
        moSp.imagePath = getShareIcon();
        moSp.shareType = 4;
        Platform momentsPlatform = ShareSDK.getPlatform(mContext, WechatMoments.NAME);
        momentsPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                L.i("发布成功：" + platform.getName() + ", i=" + i);
                String platformName = platform.getName();
                String str;
                // Picks the toast text by the reporting platform's name.
                if (platformName.equals(WechatMoments.NAME)) {
                    str = "成功分享到朋友圈";
                } else {
                    str = "分享成功";
                }
                ToastUtils.show(mContext, str);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                L.i("发布失败：" + platform.getName() + ", i=" + i + ", throwable" + throwable);
                ToastUtils.show(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancelled share is only logged. Unlike completion or error, it shows no toast.
                L.i("取消发送：" + platform.getName() + ", i=" + i);
            }
        });
        momentsPlatform.share(moSp);
    }

    /**
     * Copies the bundled asset share image through StorageUtil. If that write reports success it
     * returns a path under the ShareSDK disk cache directory. Otherwise, or on an IOException, it
     * returns an empty string.
     */
    private String getShareIcon() {
        String shareIconPath;
        try {
            InputStream inputStream = getAssets().open("share/default_share_img.png");
            boolean fileState = StorageUtil.write2SDFromInput(mContext, inputStream);
            shareIconPath = fileState ? Utils.getDiskCacheDir(mContext, "ShareSDK") + "/pingping" : "";
        } catch (IOException e) {
            e.printStackTrace();
            shareIconPath = "";
        }
        return shareIconPath;
    }
}
