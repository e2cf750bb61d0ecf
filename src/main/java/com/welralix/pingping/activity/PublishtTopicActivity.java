/*
 * Posts a message with an optional picture for the event whose id comes in as the "eventId" extra.
 * The add button opens SelectPicsActivity, onActivityResult stores the returned path and shows a
 * preview, and the remove button clears it. Publishing needs text or a picture. publishAppMsg
 * builds the request from eventId, the trimmed text and the path, then reads the status from the
 * JSON reply.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 发布留言界面
 */
public class PublishtTopicActivity extends BaseActivity {
    public static final String PIC_PATH = "PIC_PATH";
    /**
     * Request code for the picture picker; onActivityResult has a parameter of the same name, so
     * it compares against this constant through the class name.
     */
    public static final int requestCode = 1;//选择图片
    private EditText publish_topic_input_et;//留言输入框
    private ImageView publish_topic_add_iv;//添加图片的ImageView
    private ImageView publish_topic_remove_iv;//删除选择的图片
    private String imgPath;//选择图片文件路径
    private boolean isChoosePic = false;//是否选择了图片
    private String eventId;//发布留言，活动留言的ID值
    private String msgContent;//留言的内容

    @Override
    public int setContentView() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void initView() {
        setHeadTitle("发言");
        setHeadRightImageViewBg(R.drawable.discussion_publish_selector);
        publish_topic_input_et = (EditText) findViewById(R.id.publish_topic_input_et);
        publish_topic_add_iv = (ImageView) findViewById(R.id.publish_topic_add_iv);
        publish_topic_remove_iv = (ImageView) findViewById(R.id.publish_topic_remove_iv);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        eventId = getIntent().getStringExtra("eventId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                // Going back reports RESULT_CANCELED so the caller knows nothing was posted.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.head_right_button:
                //点击发表按钮

                //隐藏软键盘
                KeyBoardUtil.hideKeyboard(this);

                msgContent = publish_topic_input_et.getText().toString().trim();
                // A message may be text only, picture only or both; the toast appears only when
                // both are missing.
                if (TextUtils.isEmpty(msgContent) && !isChoosePic) {
                    ToastUtils.show(mContext, "请输入您的留言内容！");
                } else {
                    publishAppMsg();
                }
                break;
            case R.id.publish_topic_add_iv:
                //选择图片
                Intent intent = new Intent(this, SelectPicsActivity.class);
                // The chosen path comes back as the "PHOTO_PATH" extra, read in onActivityResult.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.publish_topic_remove_iv:
                //删除图片
                imgPath = null;
                isChoosePic = false;
                publish_topic_add_iv.setImageResource(R.drawable.discussion_pubnlis_add_pic);
                publish_topic_remove_iv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result or another request code only clears the flag.
        if (PublishtTopicActivity.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                isChoosePic = false;
            } else {
                imgPath = data.getStringExtra("PHOTO_PATH");
                L.i("picPath:" + imgPath);
                // An empty path is treated as a broken picture.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.show(PublishtTopicActivity.this, "图片已经损坏,请重新选择 ");
                    isChoosePic = false;
                } else {
                    mImageLoader.displayImage("file://" + imgPath, publish_topic_add_iv, options);
                    publish_topic_remove_iv.setVisibility(View.VISIBLE);
                    isChoosePic = true;
                }
            }
        } else {
            isChoosePic = false;
        }
    }

    /**
     * 发表留言
     */
    private void publishAppMsg() {
        RequestBuilder requestBuilder;
        try {
            // Building the request can throw FileNotFoundException when the picture file is
            // missing; the method then returns before any dialog appears.
            requestBuilder = RequestBuilder.getPublishAppMsg(eventId, msgContent, imgPath);
        } catch (FileNotFoundException e1) {
            ToastUtils.show(PublishtTopicActivity.this, "图片已经损坏，请重新选择！");
            e1.printStackTrace();
            return;
        }

        this.initProgressDialog();
        progressDialog.setMessage("发表留言中...");
        progressDialog.show();
        requestManager.requestServer(requestBuilder, new ResponseHandler() {

            @Override
            public void onSuccess(int code, String content) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    int status = jsonObj.getInt("status");
                    // 201 means posted, so the caller gets RESULT_OK and the screen closes. 403
                    // asks for login and opens the login screen while keeping this one. Any other
                    // status only dismisses the dialog.
                    switch (status) {
                        case 201:
                            ToastUtils.show(PublishtTopicActivity.this.mContext, "留言成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        case 403:
                            ToastUtils.show(PublishtTopicActivity.this.mContext, "请登录");
                            PageCtrl.startLoginActivity(PublishtTopicActivity.this.mContext);
                            break;
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or lacks an int "status" is reported as a server
                    // error.
                    e.printStackTrace();
                    ToastUtils.show(mContext, "服务器错误");
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // The dialog is dismissed here too, so a failed send leaves the input in place for
                // a retry.
                progressDialog.dismiss();
                ToastUtils.show(mContext, "留言发表失败，请重试！");
            }
        });
    }

}
