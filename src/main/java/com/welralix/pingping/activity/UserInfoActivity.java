/*
 * Shows and edits the signed-in user's profile. initData fills the screen from the cached infoBean
 * or, when none is held, fetches it from the server and hands the parsed result to updateUI. A
 * picked photo comes back through onActivityResult and is uploaded, after which the profile is
 * fetched again. Binding Sina Weibo or WeChat starts ShareSDK authorization; its callback posts
 * the account fields to MyHandler, so thirdPartyLogin sends them to the server from the handler's
 * thread. The title bar's right button sends the edited values and closes the screen on status
 * 200.
 */
package com.welralix.pingping.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.StateBean;
import com.welralix.pingping.bean.UserInfoBean;
import com.welralix.pingping.dialog.BindPhoneNumberDialog;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Serves as the title bar listener and as the phone-number dialog's callback; setListener also
 * registers it as the click listener of userCity.
 */
public class UserInfoActivity extends BaseActivity implements BindPhoneNumberDialog.UpdatePhoneNumberListener ,TitleBar.OnTitleBarClickListener
{
    ImageView userPhoto;  //用户头像

    ImageView maleImageIcon;
    ImageView womanImageIcon;  //男，女性别

    EditText userNickName; //用户昵称

    TextView userPhoneNumber; //用户电话号码

    TextView userSinaWeibo;  //用户新浪微博
    ImageView userSinaWeiboView;
    Button bindSinaButton;   //绑定新浪微博

   @Bind(R.id.userWechat)
   TextView userWechat;  //用户微信
    @Bind(R.id.userWechatView)
    ImageView userWechatView;
    @Bind(R.id.bindWechatButton)
    Button bindWechatButton;  //绑定微信

    TextView userCity; //用户城市
    EditText userAddress; //用户地址

    @Bind(R.id.titlebar)
    TitleBar titleBar;
   /*-----------------------------------------------分界线----------------------------------------------------*/
    public static final int requestCode = 1;

    public static final String PIC_PATH = "PIC_PATH";


    /**
     * Message codes for MyHandler, also passed to thirdPartyLogin as what: REFRESH_QQ_DATA is
     * posted after WeChat authorization, REFRESH_SINA_DATA after Sina Weibo.
     */
    private static final int REFRESH_QQ_DATA = 3;
    private static final int REFRESH_SINA_DATA = 4;

    /**
     * Set only by a successful fetch in requestUserInfo; a failed fetch leaves the previous value
     * in place.
     */
    UserInfoBean infoBean;   //用户个人信息

    /*-----------------------------------------------分界线----------------------------------------------------*/
    private String userLogoPath = "";

    /**
     * Built in the field initializer while the activity is constructed, so its messages are
     * handled on the main thread, where the view updates in thirdPartyLogin's callbacks belong.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity alive; once the activity is collected the message is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<UserInfoActivity> mActivitys;
        public MyHandler(UserInfoActivity mUserInfoActivity) {
            mActivitys = new WeakReference<UserInfoActivity>(mUserInfoActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            UserInfoActivity activity = mActivitys.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // msg.what is passed on so thirdPartyLogin knows which row to mark as bound.
                case REFRESH_QQ_DATA: //微信授权完成
                case REFRESH_SINA_DATA: //新浪微博授权完成
                    // Reads the values that this message's own authorization put in msg.obj.
                    String[] authValues = (String[]) msg.obj;
                    // The index order must match the arrays built in sinaLogin and wechatLogin:
                    // user id, name, token, gender, icon, type.
                    activity.thirdPartyLogin(authValues[0], authValues[1], authValues[2], authValues[3],
                            authValues[4], authValues[5], msg.what);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /*-----------------------------------------------分界线----------------------------------------------------*/
    @Override
    public int setContentView() {
        return R.layout.activity_user_infro_layout;
    }

    @Override
    protected void initView() {
        // setListener and updateUI dereference these views, so they must be assigned before either
        // runs.
        userPhoto = (ImageView)findViewById(R.id.userPhoto);
        maleImageIcon =(ImageView)findViewById(R.id.maleImageIcon);
        womanImageIcon = (ImageView)findViewById(R.id.womanImageIcon);
        userNickName = (EditText)findViewById(R.id.userNickName);
        userPhoneNumber = (TextView)findViewById(R.id.userPhoneNumber);
        userSinaWeibo = (TextView)findViewById(R.id.userSinaWeibo);
        userCity = (TextView)findViewById(R.id.userCity);
        userAddress = (EditText)findViewById(R.id.userAddress);
        userSinaWeiboView = (ImageView)findViewById(R.id.userSinaWeiboView);
        bindSinaButton = (Button)findViewById(R.id.bindSinaButton);
    }
    @Override
    protected void setListener() {
        // 注册监听器
        userCity.setOnClickListener(this);
        // titleBar is a @Bind field, so it stays null until the view binder has run.
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        // On a fresh activity infoBean is still null, so the first call always goes to the server.
        if (infoBean!=null) {
            updateUI(infoBean);
        }else{
            requestUserInfo();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        editUserInfo();
    }

    private void updateUI(UserInfoBean userInfoBean){
        if(userInfoBean!=null){
            String userLogo = userInfoBean.getPortrait_imgurl();
            // RoundedBitmapDisplayer(20) draws the avatar with rounded corners of radius 20
            // pixels.
            DisplayImageOptions options = imageLoaderBuilder.displayer(new RoundedBitmapDisplayer(20)).build();
            // With no portrait URL, a bundled drawable URI is displayed instead.
            if (TextUtils.isEmpty(userLogo)){
                userLogo = "drawable://2130837889";
            }
            mImageLoader.displayImage(userLogo, userPhoto , options);
            userNickName.setText(userInfoBean.getUsername());
            userPhoneNumber.setText(userInfoBean.getPhonenum());
            userWechat.setText(userInfoBean.getWeixin());
            userSinaWeibo.setText(userInfoBean.getSina());
            userCity.setText(userInfoBean.getCity().getCity_name());
            userAddress.setText(userInfoBean.getAddress());
            String sexText = userInfoBean.getGender();
            // Gender "0" selects the female icon and "1" the male one; any other value leaves both
            // icons as they were.
            if ("0".equals(sexText)){
                womanImageIcon.setSelected(true);
                maleImageIcon.setSelected(false);
            }else if ("1".equals(sexText)){
                womanImageIcon.setSelected(false);
                maleImageIcon.setSelected(true);
            }
            // Bound state comes only from whether each account string is empty, not from a
            // separate flag.
            String weixin = userInfoBean.getWeixin();
            String sina = userInfoBean.getSina();
            resetWeixinAndSinaState(weixin,sina);
        }else{
            // A null bean clears the text fields, gender and both bound icons, then reports the
            // failure; the avatar is left unchanged.
            userNickName.setText("");
            userPhoneNumber.setText("");
            userWechat.setText("");
            userSinaWeibo.setText("");
            userCity.setText("");
            userAddress.setText("");
            womanImageIcon.setSelected(false);
            maleImageIcon.setSelected(false);
            userWechatView.setSelected(false);
            userSinaWeiboView.setSelected(false);
            ToastUtils.show(this,"获取用户信息失败");
        }
    }

    //根据返回的数据重置微信和新浪的选择状态
    private void resetWeixinAndSinaState(String weixin , String sina){
        // TextUtils.isEmpty treats null and "" alike, so either shows the unbound text and
        // deselects the icon.
        if (!TextUtils.isEmpty(weixin)){
            userWechatView.setSelected(true);
            bindWechatButton.setText(getString(R.string.user_info_bind_text));
        }else{
            userWechatView.setSelected(false);
            bindWechatButton.setText(getString(R.string.user_info_no_bind_text));
        }
        if (!TextUtils.isEmpty(sina)){
            userSinaWeiboView.setSelected(true);
            bindSinaButton.setText(getString(R.string.user_info_bind_text));
        }else{
            userSinaWeiboView.setSelected(false);
            bindSinaButton.setText(getString(R.string.user_info_no_bind_text));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 请求用户信息接口
    private  void requestUserInfo(){
        // The callback both caches and displays the result. A parse error, a non-zero code or a
        // network failure all end in updateUI(null).
        requestManager.requestServer(RequestBuilder.getUserInfoRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<UserInfoBean> userInfoBean = null;
                try {
                    // The anonymous TypeToken keeps the generic BaseBean<UserInfoBean> type, so
                    // Gson builds the nested result object rather than a plain map.
                    userInfoBean = new Gson().fromJson(content, new TypeToken<BaseBean<UserInfoBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                //请求成功后更新信息
                if (userInfoBean!=null && userInfoBean.getCode()==0){
                    infoBean = userInfoBean.getResult();
                    updateUI(infoBean);
                }else{
                    updateUI(null);
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
               updateUI(null);
            }
        });
    }

    /**
     * 选择图片结果回调
     * @param requestCode 作用：请求对应的请求码
     * @param resultCode 结果码 resultOK 表示正常结束  result_cancel 表示用户未结束 系统返回键 直接返回到当前activity
     * @param data 数据
     */
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started with requestCode 1 that ended with RESULT_OK and
        // returned data; cancellations fall through silently.
        if (UserInfoActivity.requestCode==requestCode&&resultCode== Activity.RESULT_OK&&data!=null)
        {
            if (null!=data)
            {
                // The picker returns the path under the PHOTO_PATH extra; an empty path is
                // reported as a damaged image, and nothing is uploaded.
                String picPath = data.getStringExtra("PHOTO_PATH");   // 返回图片路径
                L.i("picPath:"+picPath);
                if (!TextUtils.isEmpty(picPath))
                {
                    // userLogoPath keeps the most recently picked path.
                    userLogoPath = picPath;
                    uploadUserImage(userLogoPath);
                }else{
                    ToastUtils.show(this,"图片已经损坏");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each of the three photo ids opens the picker with the same request code, so
            // onActivityResult accepts the result from any of them.
            case R.id.user_photo_layout:
            case R.id.user_info_image_arrow:
            case R.id.userPhoto: //选择图片
                Intent intent = new Intent(this, SelectPicsActivity.class);
                startActivityForResult(intent,UserInfoActivity.requestCode);
                break;
            case R.id.maleImageIcon: //设置性别
                // The gender icons behave as a radio pair: tapping one selects it and clears the
                // other, and tapping the selected one changes nothing. The choice reaches the
                // server only when editUserInfo runs.
                if (maleImageIcon.isSelected()==false){
                    maleImageIcon.setSelected(true);
                    womanImageIcon.setSelected(false);
                }
                break;
            case R.id.womanImageIcon:
                if (womanImageIcon.isSelected()==false){
                    womanImageIcon.setSelected(true);
                    maleImageIcon.setSelected(false);
                }
                break;
            case R.id.bindPhoneNumber: //绑定新的手机号码
                // The activity is passed both as the context and as the UpdatePhoneNumberListener
                // implementation.
                BindPhoneNumberDialog dialog = new BindPhoneNumberDialog(this,this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.userSinaWeiboView: //无论点击图片还是按钮，都调用新浪微博登录接口进行绑定
            case R.id.bindSinaButton:
                sinaLogin();
                break;
            case R.id.userCity:
                selectCityDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the authorized account to the server and, on success, marks the row named by what as
     * bound. The loading dialog is dismissed first on both the success and failure paths.
     */
    private void thirdPartyLogin(String userId, final String userName, String token, String gender, String user_img, String type, final int what) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getUserThirdPartyLoginRequest(userId,userName,token,gender,user_img,type),new ResponseHandler(){
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                StateBean stateBean = null;
                try{
                    // A parse error leaves stateBean null, which is reported below as an unknown
                    // login failure.
                    stateBean = new Gson().fromJson(content, new TypeToken<StateBean>(){}.getType());
                }catch (JsonSyntaxException e){

                }
                if (stateBean!=null) {
                    int states = stateBean.getStatus();
                    String errorText = stateBean.getMsg();
                    // Status 404 is handled the same as 200, so both mark the row bound and show
                    // the success toast.
                    if (states == 200 || states == 404){
                        // REFRESH_QQ_DATA updates the WeChat views and REFRESH_SINA_DATA the Sina
                        // Weibo ones; any other value only shows the toast.
                        switch (what){
                            case REFRESH_QQ_DATA:
                                userWechatView.setSelected(true);
                                bindWechatButton.setText(getString(R.string.user_info_bind_text));
                                break;
                            case REFRESH_SINA_DATA:
                                userSinaWeiboView.setSelected(true);
                                bindSinaButton.setText(getString(R.string.user_info_bind_text));
                                break;
                        }
                        ToastUtils.show(mContext,"绑定成功");
                    }else{
                        // Any other status shows the server's msg text, and the row stays
                        // unchanged.
                        ToastUtils.show(mContext,errorText);
                    }
                } else {
                    ToastUtils.show(mContext,"登录失败，未知原因");
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext,"登录失败,请重新尝试");
            }
        });
    }


    // sina登录
    private void sinaLogin() {
        Platform sinaWeibo =ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
        sinaWeibo.SSOSetting(false);
        sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reads the account fields from the platform's PlatformDb and posts them to the
                // handler as REFRESH_SINA_DATA with type "sina".
                Platform sinaWeibo =ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
                PlatformDb sinaWeiboDB = sinaWeibo.getDb();
                // With no PlatformDb nothing is posted, so no server call follows.
                if (sinaWeiboDB!=null){
                    String name =sinaWeiboDB.getUserName();// 获取用户名字
                    String token =sinaWeiboDB.getToken();   //Token
                    String gender =sinaWeiboDB.getUserGender();   //性别
                    String userIcon =sinaWeiboDB.getUserIcon();   //用户头像
                    L.i("用户的信息是："+name+gender+userIcon);
                   handler.obtainMessage(REFRESH_SINA_DATA, new String[]{sinaWeiboDB.getUserId(), name, token,
                           gender, userIcon, "sina"}).sendToTarget();
               }
            }

            // Errors and cancellations post no message, so the screen stays as it was.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // authorize() only starts the flow; results arrive later through the listener set above.
        sinaWeibo.authorize();//单独授权

    }
    /**
     * 微信登录
     */
    @OnClick({R.id.userWechatView,R.id.bindWechatButton})
    public void wechatLogin(){
        // Reached from both the WeChat icon and the bind button through the generated binder's
        // listeners.
        Platform wechatPf = ShareSDK.getPlatform(this, Wechat.NAME);
        wechatPf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reads the fields from the platform passed to the callback and posts them under
                // REFRESH_QQ_DATA with type "weixin".
                PlatformDb platDB = platform.getDb();
                //获取用户资料
                handler.obtainMessage(REFRESH_QQ_DATA, new String[]{platDB.getUserId(), platDB.getUserName(),
                        platDB.getToken(), platDB.getUserGender(), platDB.getUserIcon(), "weixin"}).sendToTarget();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechatPf.authorize();//单独授权
    }

    /**
     * 选择城市
     * @return void
     */
    private void selectCityDialog(){
        // Only two labels are offered. The chosen one is written into userCity and later mapped to
        // a server id in editUserInfo.
        final CharSequence[] items={"北京","天津"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择城市").setItems(items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the index of the tapped row in items, so 0 gives "北京" and 1 gives "天津".
                userCity.setText(items[item]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 上传用户图片
     *
     * @param userImagePath
     * @return void
     */
    private void uploadUserImage(String userImagePath)
    {
        // A null builder is treated as an unreadable file, and no request is sent.
        RequestBuilder requestBuilder = RequestBuilder.getUploadImageRequest(userImagePath);
        if (null == requestBuilder)
        {
            ToastUtils.show(this,"文件已经损坏");
        } else
        {
            // initProgressDialog prepares progressDialog before its message is set and it is
            // shown.
            initProgressDialog();
            progressDialog.setMessage("上传图片中...");
            progressDialog.show();
            requestManager.requestServer(requestBuilder, new ResponseHandler()
            {
                @Override
                public void onSuccess(int code, String content)
                {
                    progressDialog.dismiss();
                    // Only code 200 counts as success; the profile is then fetched again so the
                    // new avatar URL is displayed.
                    if (code == 200)
                    {
                        requestUserInfo();
                        ToastUtils.show(UserInfoActivity.this,"上传图片成功");
                    } else
                    {
                        ToastUtils.show(UserInfoActivity.this,"服务器错误");
                    }
                }

                @Override
                public void onFailure(int code, String errorContent, Throwable throwable)
                {
                    progressDialog.dismiss();
                    ToastUtils.show(UserInfoActivity.this,"上传图片失败，请重试");
                }
            });
        }
    }
    //将修改的个人信息进行涮新
    private void editUserInfo(){
        // Reads the current screen values rather than infoBean, so unsaved edits are what get
        // sent.
        String nickName = userNickName.getText().toString();
        String wechat = userWechat.getText().toString();
        String sinaWeibo = userSinaWeibo.getText().toString();
        String city = userCity.getText().toString();
        String address = userAddress.getText().toString();
        // sex is 1 when the male icon is selected and 0 otherwise, including when neither icon is
        // selected.
        int sex = 1;//maleImageIcon
        if (maleImageIcon.isSelected()==false){
            sex = 0;
        }
        // The city label becomes a server id: "天津" gives "296", and any other text, including "北京"
        // or an empty label, gives "183".
        if("天津".equals(city))
        {
            city="296";
        }else{
            city="183";
        }

        requestManager.requestServer(RequestBuilder.getEditUserRequest(nickName,sex,wechat,sinaWeibo,city,address), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean bean = null;
                try{
                    // Parsed as a raw BaseBean, since only its status and msg are read.
                    bean = new Gson().fromJson(content,BaseBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(UserInfoActivity.this,"服务器错误");
                    return;
                }
                int status = bean.getStatus();
                String text = bean.getMsg();
                // On status 200 the activity finishes and the toast shows a fixed success text.
                // Any other status shows the server's msg and keeps the screen open; the keyboard
                // is hidden in both cases.
                if (status==200){
                    text="修改信息成功";
                    finish();
                }
                ToastUtils.show(UserInfoActivity.this,text);
                //隐藏输入法
                hideInputMethod();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                // Network failures keep the screen open with the edits intact.
                ToastUtils.show(UserInfoActivity.this,"服务器错误");
            }
        });
    }
    /**
     * 描述：隐藏输入法
     * @return void
     */
    private void hideInputMethod() {
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is no token, so nothing is done.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updatePhoneNumberSuccess(String phoneNumber) {
        // Shows the new number at once, then fetches the profile again so infoBean matches the
        // server.
        userPhoneNumber.setText(phoneNumber);
        requestUserInfo();
    }
}
