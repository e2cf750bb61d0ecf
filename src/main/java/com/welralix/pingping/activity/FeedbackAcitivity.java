/*
 * Lets a user type feedback and send it to the server from the toolbar's right menu item.
 * setRightMenuDrawable titles that item with the submit string. Tapping it trims the field's text
 * and either shows an empty-input prompt or calls feedback. feedback shows the loading dialog,
 * sends the request, and dismisses the dialog in both callbacks before any toast. Only a parsed
 * response with status 200 closes the screen.
 */
package com.welralix.pingping.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

public class FeedbackAcitivity extends ToolBarActivity {


    @Bind(R.id.feedback_et)
    EditText feedbackEt;

    @Override
    public int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        item.setTitle(R.string.submit);
    }

    @Override
    protected void rightMenuClick() {
        // Because the text is trimmed, input made only of spaces counts as empty and is rejected
        // before any request is made.
        String content = feedbackEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, getString(R.string.feedback_empty_prompt));
        } else {
            feedback(content);
        }
    }


    private void feedback(String content) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.feedback(content), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                // Stays null when Gson throws on malformed JSON, and Gson also returns null for an
                // empty body, so both cases reach the server-error toast.
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));

                } else if (200 != bean.getStatus()) {
                    // Any status other than 200 shows the server's own message and leaves the
                    // screen open, so the user can edit and submit again.
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    ToastUtils.show(mContext, getString(R.string.feedback_success_prompt));
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
